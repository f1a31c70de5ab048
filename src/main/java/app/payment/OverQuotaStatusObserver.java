package app.payment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import errors.ErrorMessageMapper;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

import app.util.AppUtils;

public final class OverQuotaStatusObserver implements Observer {

  public final PaymentFragment paymentFragment;

  public OverQuotaStatusObserver(PaymentFragment paymentFragment) {
    this.paymentFragment = paymentFragment;
  }

  @Override
  public final void onChanged(Object o) {
    final PaymentFragment paymentFragment = this.paymentFragment;
    final Resource resource = (Resource) o;
    // Ordinal 0 and 1 both hide progress; only 1 also shows the mapped error. 2 shows progress.
    // Other ordinals change nothing.
    int ordinal = resource.getStatus().ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal == 2) {
          paymentFragment.showProgress();
        }
      } else {
        paymentFragment.hideProgress();
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
        FragmentActivity requireActivity = paymentFragment.requireActivity();
        // requireActivity() throws if the fragment is detached by the time this status arrives.
        AppUtils.handleError(requireActivity, "requireActivity()", resource,
            errorMessageMapper, requireActivity);
      }
    } else {
      paymentFragment.hideProgress();
    }
  }
}
