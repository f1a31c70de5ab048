/*
 * Replaces back navigation on the receipt list. When a back press reaches this callback, it
 * navigates to the start screen through a navigation action instead of using the default back
 * behaviour.
 */
package app.receipt.listeners;

import androidx.activity.OnBackPressedCallback;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public final class ReceiptListBackCallback extends OnBackPressedCallback {
    public final ReceiptListFragment this$0;

    public ReceiptListBackCallback(ReceiptListFragment receiptListFragment) {
        // true enables the callback from the start, so it takes back presses as soon as it is
        // registered.
        super(true);
        this.this$0 = receiptListFragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.this$0.navigateToAction(R.id.action_receiptListFragment_to_startFragment);
    }
}
