/*
 * Injection entry point: HiltReceiptFragment casts its fragment component to this interface and
 * passes the fragment in.
 */
package app.receipt.listeners;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public interface ReceiptFragmentInjector {
    void inject(ReceiptFragment receiptFragment);
}
