/*
 * Callback taking one DateTime argument. It stores that value as the payment view model's selected
 * date and returns Unit, so Kotlin code can pass it anywhere a one-argument function is expected.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

import org.joda.time.DateTime;

public final class CrossingTimeListener extends Lambda implements Function1 {

  public final PaymentFragment paymentFragment;

  public CrossingTimeListener(PaymentFragment fragment) {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
    this.paymentFragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    DateTime it = (DateTime) o;
    PaymentFragment paymentFragment = this.paymentFragment;
    PaymentViewModel vm = paymentFragment.getPaymentViewModel();
    vm.selectedDate.setValue(it);
    return Unit.INSTANCE;
  }
}
