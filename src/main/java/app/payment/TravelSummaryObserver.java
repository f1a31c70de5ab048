/*
 * Writes a one-sentence travel summary into the payment screen's caption, using the above-quota
 * clearance in each DeclareResult. The wording is chosen first by residence, then by traveller
 * count and length of stay.
 */
package app.payment;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.model.declaration.DeclareResult;
import app.ui.binding.ContentBinding;

public final class TravelSummaryObserver implements Observer {
    public final PaymentFragment fragment;

    public TravelSummaryObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        DeclareResult declareResult = (DeclareResult) obj;
        ContentBinding binding = this$0.binding;
        TextView textView = binding.caption;
        CustomsClearanceForCalc customsClearanceForCalc = declareResult.customsClearanceAboveQuota;
        // Residence selects the summary_travel_norway or summary_travel_abroad text, which then
        // becomes the format argument of the chosen info string.
        String string = customsClearanceForCalc.getNorwegianResident() ? this$0.getString(R.string.summary_travel_norway) : this$0.getString(R.string.summary_travel_abroad);
        // Exactly one traveller selects a one_ string; any other count selects a two_ string. The
        // over24 form is used only when getAbove24Hours is Boolean.TRUE, so both false and null
        // select under24. E.g. a resident travelling alone whose flag is TRUE gets
        // summary_travel_info_one_over24 filled with the Norway text.
        String info = customsClearanceForCalc.getNumberOfTravellers() == 1 ? Intrinsics.areEqual(customsClearanceForCalc.getAbove24Hours(), Boolean.TRUE) ? this$0.getString(R.string.summary_travel_info_one_over24, new Object[]{string}) : this$0.getString(R.string.summary_travel_info_one_under24, new Object[]{string}) : Intrinsics.areEqual(customsClearanceForCalc.getAbove24Hours(), Boolean.TRUE) ? this$0.getString(R.string.summary_travel_info_two_over24, new Object[]{string}) : this$0.getString(R.string.summary_travel_info_two_under24, new Object[]{string});
        textView.setText(info);
    }
}
