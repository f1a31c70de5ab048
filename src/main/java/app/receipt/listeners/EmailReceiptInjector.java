/*
 * Declares one inject method taking an EmailReceiptFragment.
 */
package app.receipt.listeners;

import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment;

public interface EmailReceiptInjector {
    void inject(EmailReceiptFragment fragment);
}
