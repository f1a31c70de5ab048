/*
 * Maps each status ordinal of a Resource onto ReceiptFragment. Ordinal 0 hides the progress
 * indicator and navigates to the control image screen, 1 hides it and reports the failure, and 2
 * shows it.
 */
package app.receipt.listeners;

import app.util.AppUtils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import errors.ErrorMessageMapper;
import errors.StatusCodeException;
import app.ui.dialog.AlertDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public final class ReceiptResourceObserver implements Observer {

    public final ReceiptFragment fragment;

    public ReceiptResourceObserver(ReceiptFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged(Object value) {
        ReceiptFragment fragment = this.fragment;
        Resource resource = (Resource) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        switch (resource.getStatus().ordinal()) {
            case 0:
               // Progress is hidden before navigating so the indicator shown for ordinal 2 does
               // not stay up.
               fragment.hideProgress();
               fragment.navigateToAction(R.id.action_receiptFragment_to_controlImageFragment);
               return;
            case 1:
                fragment.hideProgress();
                // A StatusCodeException gets a fixed title and message from resources instead of
                // the mapped error text.
                if (resource.getException() instanceof StatusCodeException) {
                    Number error = R.string.control_button_error_title;
                    Number errorMessage = R.string.control_button_error_message;
                    AlertDialogFragment alertDialog = new AlertDialogFragment();
                    Bundle bundle = new Bundle();
                    // The string resource ids are passed as arguments under the keys TITLE and
                    // MESSAGE.
                    bundle.putInt("TITLE", error.intValue());
                    bundle.putInt("MESSAGE", errorMessage.intValue());
                    alertDialog.setArguments(bundle);
                    // Shown on the activity's fragment manager under the tag "alert dialog".
                    alertDialog.show(fragment.requireActivity().getSupportFragmentManager(), "alert dialog");
                    return;
                }

                    FragmentActivity activity = fragment.requireActivity();
                    // Every other exception goes through AppUtils.handleError with
                    // ErrorMessageMapper.
                    AppUtils.handleError(activity, "requireActivity()", resource, ErrorMessageMapper.INSTANCE, activity);
                    return;
            case 2:
                fragment.showProgress();
                return;
            // Other ordinals are ignored.
            default:
                return;
        }
    }
}
