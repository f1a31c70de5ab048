/*
 * Declares the single inject call through which a PaymentMethodFragment receives its dependencies.
 */
package app.payment;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;

public interface PaymentMethodFragmentInjector {
    void inject(PaymentMethodFragment paymentMethodFragment);
}
