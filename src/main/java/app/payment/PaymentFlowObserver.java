/*
 * Drives the payment screen from a Resource whose data is a Boolean outcome of a payment step. It
 * dispatches on the Status ordinal: ordinal 0 reads the data, 1 hides progress and hands the error
 * to AppUtils.handleError with the shared ErrorMessageMapper, and 2 shows progress.
 */
package app.payment;

import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import errors.ErrorMessageMapper;

public final class PaymentFlowObserver implements Observer {
    public final PaymentFragment fragment;

    public PaymentFlowObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        Resource resource = (Resource) obj;
        // The branches depend on the declaration order of Status, so reordering its constants
        // changes which branch runs. Any ordinal above 2 does nothing.
        int ordinal = resource.getStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this$0.hideProgress();
                ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
                FragmentActivity requireActivity = this$0.requireActivity();
                AppUtils.handleError(requireActivity, "requireActivity()", resource, errorMessageMapper, requireActivity);
            } else if (ordinal == 2) {
                this$0.showProgress();
            }
        } else {
            // Null data does nothing. true calls completePayment and does not hide progress here;
            // false only hides progress.
            Boolean bool = (Boolean) resource.getData();
            if (bool != null) {
                if (bool) {
                    this$0.completePayment(true);
                } else {
                    this$0.hideProgress();
                }
            }
        }
    }
}
