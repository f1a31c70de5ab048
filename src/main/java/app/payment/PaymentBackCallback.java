/*
 * Back-button handler for the payment screen. It pops the navigation back stack only when the
 * fragment reports that it can proceed.
 */
package app.payment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

/**
 * Handles Android Back button.
 */
public final class PaymentBackCallback extends OnBackPressedCallback {

  public final PaymentFragment paymentFragment;

  public PaymentBackCallback(PaymentFragment fragment) {
    super(true);
    this.paymentFragment = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    // The callback is enabled from construction, so when canProceed is false the press is consumed
    // and the screen stays open.
    if (paymentFragment.canProceed()) {
      NavController navController = FragmentKt.findNavController(paymentFragment);
      navController.popBackStack();
    }
  }
}
