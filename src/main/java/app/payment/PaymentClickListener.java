/*
 * Click handler for the pay action. It logs an analytics event, then picks one of three paths in a
 * fixed order of priority. A clearance that is already processing and has an external id resumes
 * quota-processing observation. Otherwise an unchecked Vipps order status is followed up.
 * Otherwise the declare result is observed and handed to QuotaDialogObserver.
 */
package app.payment;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.SharedHelpers;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

import app.util.AppUtils;

public final class PaymentClickListener implements View.OnClickListener {

  public final PaymentFragment paymentFragment;

  public PaymentClickListener(PaymentFragment paymentFragment) {
    this.paymentFragment = paymentFragment;
  }

  @Override
  public final void onClick(View view) {
    final PaymentFragment paymentFragment = this.paymentFragment;
    String screenName = paymentFragment.screenName;
    HashMap paymentClick =
        AppUtils.buildEventProperties(screenName, "screen", "PAYMENT_CLICKED", "action", "Action",
            "PAYMENT_CLICKED");
    Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screenName), paymentClick);
    final CustomsClearance customsClearance =
        paymentFragment.getPaymentViewModel().customsClearance.getValue();
    // Null when there is no clearance yet. Otherwise it is true only if the status is
    // QUOTA_PROCESSING or PROCESSING and an external id exists; for example, PROCESSING with a
    // null id gives false.
    Boolean valueOf =
        customsClearance != null ? Boolean.valueOf(ArraysKt.contains(
            new CustomsClearanceStatus[] {CustomsClearanceStatus.QUOTA_PROCESSING,
                CustomsClearanceStatus.PROCESSING}, customsClearance.getStatus())
            && customsClearance.getExternalId() != null) : null;
    // A null result counts as false, so a missing clearance falls through to the Vipps order check
    // and then to the declare result.
    if (valueOf != null ? valueOf.booleanValue() : false) {
      paymentFragment.observeQuotaProcessing();
    } else if (paymentFragment.getMainViewModel().getVippsRepository().hasUncheckedOrderStatus()) {
      paymentFragment.observePendingStatus();
    } else {
      LiveData liveData = paymentFragment.getMainViewModel()
          .getDeclareResult();
      LifecycleOwner viewLifecycleOwner = paymentFragment.getViewLifecycleOwner();
      SharedHelpers.observeOnce(liveData, viewLifecycleOwner,
          new QuotaDialogObserver(paymentFragment));
    }
  }
}
