/*
 * Observer of the payment view model's clearance that waits for a payment URL, then starts the
 * payment for the selected method. SwedbankPay navigates straight to its screen with the URL.
 * Vipps builds a mediator that reacts to clearance updates through ClearanceObserver and hands the
 * resulting Intent resource to VippsLaunchObserver.
 */
package app.payment;

import android.content.Intent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import app.model.declaration.DeclareResult;
import app.flow.ClearanceObserver;

import java.math.BigDecimal;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

public final class PaymentUrlObserver implements Observer {

  public final PaymentFragment paymentFragment;
  public final DeclareResult declareResult;

  public PaymentUrlObserver(PaymentFragment fragment, DeclareResult declareResult) {
    this.paymentFragment = fragment;
    this.declareResult = declareResult;
  }

  @Override
  public void onChanged(Object o) {
    final CustomsClearance customsClearanceUrl = (CustomsClearance) o;
    // Emissions with no clearance or no URL are ignored, and the observer stays registered for the
    // next one.
    if (customsClearanceUrl != null) {
      final String startUrl = customsClearanceUrl.getPaymentUrl();
      if (startUrl != null) {
        PaymentFragment fragment = this.paymentFragment;
        DeclareResult declareResult = this.declareResult;
        // Removing itself first makes the rest run at most once per registration, so later
        // clearance updates do not start a second payment.
        fragment.getPaymentViewModel().customsClearance.removeObserver(this);
        BigDecimal it = declareResult.fee;
        // With no fee in the declare result nothing is started, and since the observer is already
        // removed, it will not try again.
        if (it != null) {

          PaymentMethod value =
              fragment.getPaymentViewModel().selectedPaymentMethod.getValue();
          PaymentType paymentType = value != null ? value.getPaymentType() : null;
          // Any other or missing payment type leaves the screen as it is.
          if (paymentType == PaymentType.SWEDBANKPAY) {
            NavDirections action = new ActionPaymentToSwedbankPay(false, startUrl);
            fragment.navigateTo(action);
          } else if (paymentType == PaymentType.VIPPS) {
            PaymentViewModel vm = fragment.getPaymentViewModel();
            MediatorLiveData<Resource<Intent>> liveData = new MediatorLiveData<>();
            // The mediator starts with a loading Resource before any clearance value has arrived.
            liveData.setValue(Resource.Companion.loading(null));
            liveData.addSource(vm.customsClearance,
                new ClearanceObserver(vm, liveData, it, startUrl));
            liveData.observe(fragment.getViewLifecycleOwner(),
                new VippsLaunchObserver(fragment));
          }
        }
      }
    }
  }
}
