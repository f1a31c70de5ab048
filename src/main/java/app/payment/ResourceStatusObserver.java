/*
 * Maps a Resource's status onto the payment screen's progress indicator and error handling,
 * without reading its data. It dispatches on the Status ordinal: 0 hides progress, 1 hides
 * progress and reports the error through AppUtils.handleError with ErrorMessageMapper.INSTANCE for
 * the hosting activity, and 2 shows progress. Any other ordinal changes nothing.
 */
package app.payment;

import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import errors.ErrorMessageMapper;

public final class ResourceStatusObserver implements Observer {
    public final PaymentFragment fragment;

    public ResourceStatusObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        Resource resource = (Resource) obj;
        int ordinal = resource.getStatus().ordinal();
        if (ordinal == 0) {
            this$0.hideProgress();
        } else if (ordinal == 1) {
            this$0.hideProgress();
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity, so this branch needs the observer to fire only while the fragment is
            // attached.
            FragmentActivity requireActivity = this$0.requireActivity();
            AppUtils.handleError(requireActivity, "requireActivity()", resource, errorMessageMapper, requireActivity);
        } else if (ordinal == 2) {
            this$0.showProgress();
        }
    }
}
