/*
 * Observer of the Vipps Intent resource. It launches the Intent through the fragment's result
 * launcher, reports errors, and toggles progress.
 */
package app.payment;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import errors.ErrorMessageMapper;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

import app.util.AppUtils;

public final class VippsLaunchObserver implements Observer {

  public final PaymentFragment paymentFragment;

  public VippsLaunchObserver(PaymentFragment paymentFragment) {
    this.paymentFragment = paymentFragment;
  }

  @Override
  public final void onChanged(Object o) {
    final PaymentFragment paymentFragment = this.paymentFragment;
    final Resource resource = (Resource) o;
    int ordinal = resource.getStatus().ordinal();
    // Ordinal 0 launches the Intent when one is present, and a null Intent does nothing. Progress
    // is not hidden on this path.
    if (ordinal == 0) {
      Intent vippsIntent = (Intent) resource.getData();
      if (vippsIntent != null) {
        ActivityResultLauncher<Intent> vippsLauncher = paymentFragment.vippsLauncher;
        vippsLauncher.launch(vippsIntent);
      }
    } else if (ordinal == 1) {
      // Ordinal 1 hides progress and passes the resource to AppUtils.handleError with
      // ErrorMessageMapper. Ordinal 2 shows progress.
      paymentFragment.hideProgress();
      ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
      FragmentActivity requireActivity = paymentFragment.requireActivity();
      AppUtils.handleError(requireActivity, "requireActivity()", resource,
          errorMessageMapper, requireActivity);
    } else if (ordinal == 2) {
      paymentFragment.showProgress();
    }
  }
}
