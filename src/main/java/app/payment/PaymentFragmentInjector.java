/*
 * Declares the single inject call through which a PaymentFragment receives its dependencies.
 */
package app.payment;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

public interface PaymentFragmentInjector {
    void inject(PaymentFragment paymentFragment);
}
