/*
 * Updates the payment screen from each DeclareResult, unless the view model's customs clearance is
 * already COMPLETED, in which case the emission is ignored. While the clearance is not completed,
 * the header's right button is enabled only for DeclareCode.DECLARE. The fee text is filled in
 * only when the result carries a fee.
 */
package app.payment;

import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import java.math.BigDecimal;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import app.ui.binding.ContentBinding;

public final class PaymentStateObserver implements Observer {
    public final PaymentFragment fragment;

    public PaymentStateObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        DeclareResult declareResult = (DeclareResult) obj;
        CustomsClearance customsClearance = (CustomsClearance) this$0.getPaymentViewModel().customsClearance.getValue();
        // A missing clearance counts as not completed, so the screen still updates before a
        // clearance is loaded.
        if ((customsClearance == null ? null : customsClearance.getStatus()) != CustomsClearanceStatus.COMPLETED) {
            ContentBinding currentBinding = this$0.binding;
            currentBinding.header.rightButton.setEnabled(declareResult.code == DeclareCode.DECLARE);
            BigDecimal fee = declareResult.fee;
            if (fee != null) {
                // The fee is formatted by SharedHelpers.formatToString and inserted into the
                // payment_fee_number string. A null fee leaves whatever text the view already
                // shows.
                currentBinding.info.feeText.setText(this$0.getString(R.string.payment_fee_number, SharedHelpers.formatToString(fee, false, 1)));
            }
        }
    }
}
