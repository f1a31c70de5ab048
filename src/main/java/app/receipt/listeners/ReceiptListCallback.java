/*
 * Callback contract whose one method, accept, receives a ReceiptListFragment.
 */
package app.receipt.listeners;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public interface ReceiptListCallback {
    void accept(ReceiptListFragment instance);
}
