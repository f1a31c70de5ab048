/*
 * Observer of a load Resource that toggles the fragment's progress indicator by status and shows a
 * load-error toast.
 */
package app.payment;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

/**
 * Shows an error toast when the load fails or returns false.
 */
public final class PaymentErrorObserver implements Observer {

  public final PaymentFragment paymentFragment;

  public PaymentErrorObserver(PaymentFragment fragment) {
    this.paymentFragment = fragment;
  }

  @Override
  public final void onChanged(Object o) {
    final PaymentFragment fragment = this.paymentFragment;
    final Resource resource = (Resource) o;
    int ordinal = resource.getStatus().ordinal();
    // Ordinal 0 hides progress and toasts only when the data is exactly Boolean.FALSE. Null or
    // TRUE data returns quietly.
    if (ordinal == 0) {
      fragment.hideProgress();
      if (!Boolean.FALSE.equals(resource.getData())) {
        return;
      }
      Context requireContext = fragment.requireContext();
      SharedHelpers.showToast(requireContext, R.string.error_could_not_load_data);
    } else if (ordinal == 1) {
      fragment.hideProgress();
      Context requireContext2 = fragment.requireContext();
      SharedHelpers.showToast(requireContext2, R.string.error_could_not_load_data);
    } else if (ordinal == 2) {
      fragment.showProgress();
    }
  }
}
