/*
 * Styles the start fragment's receipts button from the observed count of active receipts and
 * attaches its click action. Each change rebinds the safe click listener to a ReceiptsClickAction.
 * It then picks the active text, bold face and white_green tint when the count is above zero.
 * Otherwise it uses the inactive text, normal face and white tint.
 */
package app.ui.base;

import android.graphics.Typeface;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

import app.ui.binding.FragmentStartBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class extending {@link Observer} used for observing 'receipts' button state
 *
 * @param fragment - reference to current fragment
 */
public final class ReceiptsButtonObserver implements Observer {
    public final StartFragment fragment;

    public ReceiptsButtonObserver(final StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Integer activeReceipts = (Integer) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final FragmentStartBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        Button receiptsBtn = binding.buttonMyReceipts;
        Intrinsics.checkNotNullExpressionValue(receiptsBtn, "");
        // The listener is attached before the count is checked for null, so it is set even if that
        // check then throws.
        SharedHelpers.setOnSafeClickListener(receiptsBtn, new ReceiptsClickAction(fragment));
        Intrinsics.checkNotNullExpressionValue(activeReceipts, "it");
        // Example: 2 active receipts give the active, bold, white_green style; 0 gives the
        // inactive one.
        if(activeReceipts > 0) {
            receiptsBtn.setText(R.string.start_page_my_receipts_active);
            receiptsBtn.setTypeface(null, Typeface.BOLD);
            // requireContext throws if the fragment is no longer attached to a context.
            receiptsBtn.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.white_green));
        }
        else {
            receiptsBtn.setText(R.string.start_page_my_receipts_inactive);
            receiptsBtn.setTypeface(null, Typeface.NORMAL);
            receiptsBtn.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.white));
        }
    }
}
