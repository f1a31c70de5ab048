/*
 * Hilt entry point that HiltDialogFragment uses to inject a ControlImageFragment.
 */
package app.receipt.listeners;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;

public interface ControlImageInjector {
    void inject(ControlImageFragment controlImageFragment);

}
