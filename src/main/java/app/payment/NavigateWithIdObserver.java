/*
 * Watches a Resource whose outcome leads to the receipt screen for a fixed id. While the status is
 * LOADING it shows the progress indicator. Any other status hides the indicator and navigates with
 * PaymentToReceiptDirections, built from the id given at construction.
 */
package app.payment;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.model.Status;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.ui.base.BaseFragment;

public final class NavigateWithIdObserver implements Observer {
    public final PaymentFragment fragment;
    public final long id;

    public NavigateWithIdObserver(PaymentFragment fragment, long id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment this$0 = this.fragment;
        long id = this.id;
        Resource resource = (Resource) obj;
        if (resource.getStatus() == Status.LOADING) {
            this$0.showProgress();
        } else {
            this$0.hideProgress();
            this$0.navigateTo(new PaymentToReceiptDirections(id));
        }
    }
}
