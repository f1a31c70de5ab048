/*
 * Runs with the PaymentMethod the user picks in PaymentMethodFragment. It stores that choice in
 * the PaymentViewModel's selectedPaymentMethod, then dismisses the fragment. It returns Unit, as a
 * Kotlin function value must.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

public final class PaymentMethodSelectionLambda extends Lambda implements Function1 {
    public final PaymentMethodFragment fragment;

    public PaymentMethodSelectionLambda(PaymentMethodFragment fragment) {
        // Arity 1 matches the single PaymentMethod argument that invoke receives.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        PaymentMethod paymentMethod = (PaymentMethod) obj;
        PaymentViewModel viewModel = this.fragment.getPaymentViewModel();
        // The value is set before dismiss, so the choice is already in the view model when the
        // fragment closes.
        viewModel.selectedPaymentMethod.setValue(paymentMethod);
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
