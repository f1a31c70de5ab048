/*
 * Updates the summary screen's travel note, payment button and status bar from a declaration
 * result on each change. The note is picked from four strings by traveller count and the
 * over-24-hours flag, with a residence string inserted. The status bar turns yellow for DECLARE
 * and red for CAN_NOT_DECLARE when the fee is not zero. EMPTY, WITHIN_QUOTA and a zero fee fall
 * back to the fragment's showNotOverQuota.
 */
package app.ui.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.math.BigDecimal;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import app.ui.binding.FragmentSummaryBinding;
import app.ui.binding.SimpleCardBinding;

public final class SummaryTravelInfoObserver implements Observer {
    public final SummaryFragment fragment;

    public SummaryTravelInfoObserver(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {

        SummaryFragment fragment = this.fragment;
        DeclareResult result = (DeclareResult) value;
        FragmentSummaryBinding detailBinding = fragment.getBinding();
        TextView textView = detailBinding.note;
        CustomsClearanceForCalc cc = result.customsClearanceAboveQuota;
        boolean norwegian = cc.getNorwegianResident();
        String resName;
        if (norwegian) {
            resName = fragment.getString(R.string.summary_travel_norway);
        } else {
            resName = fragment.getString(R.string.summary_travel_abroad);
        }

        String text;
        // Any traveller count other than 1, including 0, uses the strings for two travellers.
        if (cc.getNumberOfTravellers() == 1) {
            // Boolean.TRUE.equals treats a null over-24-hours flag as false, so an unknown
            // duration gets the under-24 text.
            text = Boolean.TRUE.equals(cc.getAbove24Hours()) ? fragment.getString(R.string.summary_travel_info_one_over24, resName) : fragment.getString(R.string.summary_travel_info_one_under24, resName);
        } else {
            text = Boolean.TRUE.equals(cc.getAbove24Hours()) ? fragment.getString(R.string.summary_travel_info_two_over24, resName) : fragment.getString(R.string.summary_travel_info_two_under24, resName);
        }

        textView.setText(text);

        FragmentSummaryBinding binding = fragment.getBinding();
        LinearLayout constraintLayout = binding.bottomNav.rightButton;
        DeclareCode code = result.code;
        // Payment is only possible when something must be declared and a fee is due
        boolean z = false;
        if (code == DeclareCode.DECLARE) {
            BigDecimal bigDecimal = result.fee;
            if (bigDecimal != null) {
                if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                    z = true;
                }
            }
        }
        // The button state is set on every change. DECLARE with a fee of 150 enables it, while
        // DECLARE with a fee of 0 or null, or any other code, disables it.
        constraintLayout.setEnabled(z);
        DeclareCode resultCode = result.code;
        if (resultCode != DeclareCode.EMPTY) {
            if (resultCode != DeclareCode.WITHIN_QUOTA) {
                BigDecimal amount = result.fee;
                // intValue drops the fraction, so a fee of 0.5 counts as zero here. A null fee
                // counts as non-zero.
                boolean it1 = amount != null && amount.intValue() == 0;
                if (!it1) {
                    DeclareCode declareCode = result.code;
                    if (declareCode == DeclareCode.DECLARE) {
                        int c = ContextCompat.getColor(fragment.requireContext(), R.color.white_yellow);
                        FragmentSummaryBinding binding1 = fragment.getBinding();
                        SimpleCardBinding simpleCardBinding = binding1.statusBar;
                        simpleCardBinding.innerLayout.setBackgroundColor(c);
                        simpleCardBinding.label.setText(R.string.over_quota);
                    } else if (declareCode == DeclareCode.CAN_NOT_DECLARE) {
                        int c = ContextCompat.getColor(fragment.requireContext(), R.color.white_red);
                        FragmentSummaryBinding binding1 = fragment.getBinding();
                        SimpleCardBinding simpleCardBinding = binding1.statusBar;
                        simpleCardBinding.innerLayout.setBackgroundColor(c);
                        simpleCardBinding.label.setText(R.string.above_quota_limit);
                    }
                    // Codes other than DECLARE and CAN_NOT_DECLARE with a non-zero fee return here
                    // and leave the status bar unchanged.
                    return;
                }
            }
            fragment.showNotOverQuota();
        } else {
            fragment.showNotOverQuota();
        }

    }
}
