/*
 * Observes declare results on the payment screen and leaves the screen for the travel goods graph
 * when the result code is CAN_NOT_DECLARE.
 */
package app.payment;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import app.ui.base.BaseFragment;

public final class QuotaStatusObserver implements Observer {
    public final PaymentFragment fragment;

    public QuotaStatusObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // navigateToAction is reached through the BaseFragment type, which PaymentFragment
        // extends.
        BaseFragment this$0 = this.fragment;
        // Values are cast unchecked, so only DeclareResult objects may be posted to the observed
        // data.
        DeclareResult declareResult = (DeclareResult) obj;
        // Only CAN_NOT_DECLARE sends the user back to the travel-goods flow; other codes are left
        // to other observers.
        if (declareResult.code == DeclareCode.CAN_NOT_DECLARE) {
            this$0.navigateToAction(R.id.action_paymentFragment_to_travel_goods_nav_graph);
        }
    }
}
