/*
 * Redraws the BeldaZoFragment's status bar and bottom navigation on each new DeclareResult. It
 * first flags the adapter's add action as disabled when the code is CAN_NOT_DECLARE. It then picks
 * one of four layouts: EMPTY shows a white prompt, and within quota shows a green summary. DECLARE
 * shows a yellow pay button with the formatted fee. CAN_NOT_DECLARE shows a red over-limit group
 * and disables the right bottom button. The fragment's adapter must exist before a result arrives,
 * since it is used unchecked.
 */
package app.beldazo.nav;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import java.math.BigDecimal;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.ui.binding.AddGoodsStatusBinding;
import app.binding.ExpandableListBinding;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import app.ui.adapters.BeldaZoAdapter;

public final class BeldaZoStatusObserver implements Observer {

    public final BeldaZoFragment fragment;

    public BeldaZoStatusObserver(BeldaZoFragment beldaZoFragment) {
        this.fragment = beldaZoFragment;
    }

    @Override
    public final void onChanged(Object o) {
        BeldaZoFragment beldaZoFragment = this.fragment;
        DeclareResult declareResult = (DeclareResult) o;
        BeldaZoAdapter beldaZoAdapter = beldaZoFragment.adapter;
        // Stays null when the result has no fee, and the pay text is then formatted with null as
        // its argument.
        String feeText = null;
        DeclareCode code = declareResult.code;
        DeclareCode declareCode = DeclareCode.CAN_NOT_DECLARE;
        // Set on every result, not only in the CAN_NOT_DECLARE branch, so the add action comes
        // back once the code changes.
        beldaZoAdapter.addDisabled = code == declareCode;
        // Redraws the rows so they pick up the new addDisabled flag.
        beldaZoAdapter.notifyDataSetChanged();
        // A code that matches no branch below leaves the status bar unchanged; only the adapter
        // flag and refresh above apply.
        if (declareResult.code == DeclareCode.EMPTY) {
            ExpandableListBinding expandableListBinding = beldaZoFragment.binding;
            AddGoodsStatusBinding addGoodsStatusBinding = expandableListBinding.statusBar;
            // Calculator mode and declaration mode get different subtitle prompts.
            boolean isCalculator = beldaZoFragment.getMainViewModel().isCalculator();
            addGoodsStatusBinding.rootView.setBackgroundColor(ContextCompat.getColor(beldaZoFragment.requireContext(), R.color.white));
            addGoodsStatusBinding.addGoodsTextTitle.setText(R.string.travel_goods_status_empty_title);
            // INVISIBLE groups keep their layout space.
            addGoodsStatusBinding.addGoodsTextTitle.setVisibility(View.VISIBLE);
            addGoodsStatusBinding.addGoodsTextSubtitle.setText(isCalculator ? R.string.travel_goods_status_empty_subtitle_calculator : R.string.travel_goods_status_empty_subtitle_declaration);
            addGoodsStatusBinding.addGoodsTextSubtitle.setVisibility(View.VISIBLE);
            // Both result groups are hidden so only the empty prompt shows.
            addGoodsStatusBinding.underLimitGroup.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding.overLimitGroup.setVisibility(View.INVISIBLE);
            ExpandableListBinding expandableListBinding2 = beldaZoFragment.binding;
            expandableListBinding2.bottomNav.rightButton.setEnabled(true);
        } else if (declareResult.code == DeclareCode.WITHIN_QUOTA || (declareResult.fee != null && declareResult.fee.intValue() == 0)) {
            // A fee whose integer part is zero also counts as within quota
            int color = ContextCompat.getColor(beldaZoFragment.requireContext(), R.color.white_green);
            // Example: code DECLARE with fee 0.40 has intValue 0, so it lands here and shows the
            // within-quota summary, not a pay button. This works only because this branch is
            // tested before the DECLARE branch.
            ExpandableListBinding expandableListBinding3 = beldaZoFragment.binding;
            AddGoodsStatusBinding addGoodsStatusBinding2 = expandableListBinding3.statusBar;
            addGoodsStatusBinding2.rootView.setBackgroundColor(color);
            addGoodsStatusBinding2.addGoodsTextTitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding2.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding2.overLimitGroup.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding2.underLimitGroup.setVisibility(View.VISIBLE);
            addGoodsStatusBinding2.statusText.setText(R.string.travel_goods_status_within_quota);
            addGoodsStatusBinding2.statusButton.setText(R.string.status_summary);
            ExpandableListBinding expandableListBinding4 = beldaZoFragment.binding;
            expandableListBinding4.bottomNav.rightButton.setEnabled(true);
        } else if (declareResult.code == DeclareCode.DECLARE) {
            // Quota mode says the goods are above quota; any other mode says they must be
            // declared.
            boolean isQuota = beldaZoFragment.getMainViewModel().calculationMode.getValue() == CalculationMode.QUOTA;
            int color2 = ContextCompat.getColor(beldaZoFragment.requireContext(), R.color.white_yellow);
            ExpandableListBinding expandableListBinding5 = beldaZoFragment.binding;
            AddGoodsStatusBinding addGoodsStatusBinding3 = expandableListBinding5.statusBar;
            addGoodsStatusBinding3.rootView.setBackgroundColor(color2);
            addGoodsStatusBinding3.addGoodsTextTitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding3.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding3.overLimitGroup.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding3.underLimitGroup.setVisibility(View.VISIBLE);
            addGoodsStatusBinding3.statusText.setText(isQuota ? R.string.travel_goods_status_above_quota : R.string.travel_goods_status_need_declare);
            Button button = addGoodsStatusBinding3.statusButton;
            Object[] formatArgs = new Object[1];
            BigDecimal fee = declareResult.fee;
            if (fee != null) {
                feeText = SharedHelpers.formatToString(fee, false, 1);
            }
            formatArgs[0] = feeText;
            // The status_pay string takes the formatted fee as its single format argument.
            button.setText(beldaZoFragment.getString(R.string.status_pay, formatArgs));
            ExpandableListBinding expandableListBinding6 = beldaZoFragment.binding;
            expandableListBinding6.bottomNav.rightButton.setEnabled(true);
        } else if (declareResult.code == declareCode) {
            ExpandableListBinding expandableListBinding7 = beldaZoFragment.binding;
            AddGoodsStatusBinding addGoodsStatusBinding4 = expandableListBinding7.statusBar;
            addGoodsStatusBinding4.rootView.setBackgroundColor(ContextCompat.getColor(beldaZoFragment.requireContext(), R.color.white_red));
            addGoodsStatusBinding4.addGoodsTextTitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding4.addGoodsTextSubtitle.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding4.underLimitGroup.setVisibility(View.INVISIBLE);
            addGoodsStatusBinding4.overLimitGroup.setVisibility(View.VISIBLE);
            addGoodsStatusBinding4.statusText.setText(R.string.travel_goods_status_above_limit);
            // GONE removes the status button from the layout entirely rather than leaving its
            // space.
            addGoodsStatusBinding4.statusButton.setVisibility(View.GONE);
            ExpandableListBinding expandableListBinding8 = beldaZoFragment.binding;
            // Only this branch disables the right bottom button; every other branch enables it.
            expandableListBinding8.bottomNav.rightButton.setEnabled(false);
        }
    }
}
