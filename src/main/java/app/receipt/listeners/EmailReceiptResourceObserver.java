/*
 * Reacts to each state of an e-mail receipt request for EmailReceiptFragment. It changes a view's
 * visibility, then either confirms with a toast and closes the dialog, or reports the error. The
 * branch is picked by the status enum's ordinal, so reordering that enum changes which branch
 * runs.
 */
package app.receipt.listeners;

import app.util.AppUtils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import errors.ErrorMessageMapper;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment;

public final class EmailReceiptResourceObserver implements Observer {

    public final View view;
    public final EmailReceiptFragment fragment;

    public EmailReceiptResourceObserver(View v, EmailReceiptFragment f) {
        view = v;
        fragment = f;
    }

    @Override
    public final void onChanged(Object value) {
        View sendButton = this.view;
        EmailReceiptFragment fragment = this.fragment;
        Resource resource = (Resource) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only ordinals 0 to 2 are handled; any other status leaves the screen unchanged.
        switch (resource.getStatus().ordinal()) {
            case 0:
               // The view is hidden in both finished states.
               sendButton.setVisibility(View.GONE);

               // The toast uses the fragment's context, taken before the dialog is dismissed.
               Context context = fragment.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               SharedHelpers.showToast(context, R.string.receipt_email_sent);
               fragment.dismiss();
               break;
            case 1:
               sendButton.setVisibility(View.GONE);
               FragmentActivity activity = fragment.requireActivity();
               // Error display goes to AppUtils.handleError with ErrorMessageMapper, and the
               // dialog stays open.
               AppUtils.handleError(activity, "requireActivity()", resource, ErrorMessageMapper.INSTANCE, activity);
               break;
            case 2:
               // Ordinal 2 is the only branch that brings the view back.
               sendButton.setVisibility(View.VISIBLE);
         }
    }
}
