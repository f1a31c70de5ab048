/*
 * Updates the list footer and the header's right button from each declaration result. The result
 * code selects one of four looks: empty (white, title and subtitle text), within quota (green,
 * summary button), declare (yellow, pay button with the fee) and cannot declare (red, status
 * button hidden). Only cannot declare disables the header's right button; every other case that
 * changes the display enables it.
 */
package app.lorvefen.alcohol;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import java.math.BigDecimal;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

import app.ui.binding.AddGoodsStatusBinding;
import app.ui.binding.ExpandableListBinding;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;

public final class AlcoholTobaccoStatusObserver implements Observer {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final DeclareResult declaration = (DeclareResult) obj;
        // The empty case returns early, before any fee check.
        if (declaration.code == DeclareCode.EMPTY) {
            ExpandableListBinding expandableListBinding = this.fragment.binding;
            AddGoodsStatusBinding addGoodsStatusBinding = expandableListBinding.footerBinding;
            // The subtitle differs between calculator use and declaration use; the title is the
            // same for both.
            final boolean isCalculator = this.fragment.getMainViewModel().isCalculator();
            addGoodsStatusBinding.rootView.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white));
            addGoodsStatusBinding.addGoodsTextTitle.setText(R.string.quota_goods_status_empty_title);
            addGoodsStatusBinding.addGoodsTextTitle.setVisibility(View.VISIBLE);
            int subtitleText = isCalculator ? R.string.quota_goods_status_empty_subtitle_calculator : R.string.quota_goods_status_empty_subtitle_declaration;
            addGoodsStatusBinding.addGoodsTextSubtitle.setText(subtitleText);
            addGoodsStatusBinding.addGoodsTextSubtitle.setVisibility(View.VISIBLE);
            // Both status groups are hidden, so only the title and subtitle remain in the empty
            // state.
            addGoodsStatusBinding.underLimitGroup.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding.overLimitGroup.setVisibility(View.INVISIBLE);
            ExpandableListBinding bottomBinding = this.fragment.binding;
            bottomBinding.headerBinding.rightButton.setEnabled(true);
            return;
        }
        boolean withinQuota = declaration.code == DeclareCode.WITHIN_QUOTA;
        if (!withinQuota) {
            // A null fee is treated as nonzero here. intValue truncates, so a fee of 0.4 also
            // counts as zero and, whatever the code, falls through to the green within-quota
            // display below.
            BigDecimal fee = declaration.fee;
            // A zero fee is shown like a result within the quota
            if (fee == null || fee.intValue() != 0) {
                // Declare: yellow background with the under-limit group. The status text says
                // above quota in quota mode and need to declare in the other modes.
                if (declaration.code == DeclareCode.DECLARE) {
                    final boolean isQuota = this.fragment.getMainViewModel().calculationMode.getValue() == CalculationMode.QUOTA;
                    final int color = ContextCompat.getColor(this.fragment.requireContext(), R.color.white_yellow);
                    final ExpandableListBinding expandableListBinding = this.fragment.binding;
                    AddGoodsStatusBinding statusBinding = expandableListBinding.footerBinding;
                    statusBinding.rootView.setBackgroundColor(color);
                    statusBinding.addGoodsTextTitle.setVisibility(View.INVISIBLE);
                    statusBinding.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
                    statusBinding.overLimitGroup.setVisibility(View.INVISIBLE);
                    statusBinding.underLimitGroup.setVisibility(View.VISIBLE);
                    statusBinding.statusText.setText(isQuota ? R.string.quota_goods_status_above_quota : R.string.quota_goods_status_need_declare);
                    Button button = statusBinding.statusButton;
                    BigDecimal payFee = declaration.fee;
                    // The fee is formatted by SharedHelpers.formatToString with false and 1 and
                    // passed as the single argument of the status_pay string.
                    button.setText(this.fragment.getString(R.string.status_pay, new Object[]{payFee == null ? null : SharedHelpers.formatToString(payFee, false, 1)}));
                    final ExpandableListBinding bottomBinding = this.fragment.binding;
                    bottomBinding.headerBinding.rightButton.setEnabled(true);
                    return;
                }
                // Cannot declare: red background with the over-limit group, the status button
                // removed from the layout and the header's right button disabled.
                if (declaration.code == DeclareCode.CAN_NOT_DECLARE) {
                    final ExpandableListBinding expandableListBinding = this.fragment.binding;
                    final AddGoodsStatusBinding statusBinding = expandableListBinding.footerBinding;
                    statusBinding.rootView.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white_red));
                    statusBinding.addGoodsTextTitle.setVisibility(View.INVISIBLE);
                    statusBinding.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
                    statusBinding.underLimitGroup.setVisibility(View.INVISIBLE);
                    statusBinding.overLimitGroup.setVisibility(View.VISIBLE);
                    statusBinding.statusText.setText(R.string.quota_goods_status_above_limit);
                    statusBinding.statusButton.setVisibility(View.GONE);
                    ExpandableListBinding bottomBinding = this.fragment.binding;
                    bottomBinding.headerBinding.rightButton.setEnabled(false);
                }
                // Any other code with a nonzero or null fee returns here and leaves the footer as
                // it was.
                return;
            }
        }
        // Reached for WITHIN_QUOTA, or for any code whose fee truncates to zero; for example,
        // DECLARE with a fee of 0 shows green with the summary button.
        int color = ContextCompat.getColor(this.fragment.requireContext(), R.color.white_green);
        ExpandableListBinding expandableListBinding = this.fragment.binding;
        AddGoodsStatusBinding statusBinding = expandableListBinding.footerBinding;
        statusBinding.rootView.setBackgroundColor(color);
        statusBinding.addGoodsTextTitle.setVisibility(View.INVISIBLE);
        statusBinding.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
        statusBinding.overLimitGroup.setVisibility(View.INVISIBLE);
        statusBinding.underLimitGroup.setVisibility(View.VISIBLE);
        statusBinding.statusText.setText(R.string.quota_goods_status_within_quota);
        statusBinding.statusButton.setText(R.string.status_summary);
        ExpandableListBinding bottomBinding = this.fragment.binding;
        bottomBinding.headerBinding.rightButton.setEnabled(true);
    }

    public AlcoholTobaccoStatusObserver(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
