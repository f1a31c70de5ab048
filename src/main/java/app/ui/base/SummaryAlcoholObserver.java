/*
 * Fills the alcTobCard summary from a declaration result on each change. With no LorveFen lines
 * above quota, it shows only the no-items text. Otherwise it shows a three-column header with bold
 * labels and builds one row per goods type in the main view model's lorveFenList. Each row sums
 * the quantities and floored values of the declared lines with that goods id. Rows with zero
 * amount are dropped, the result's total fee is shown, and a new adapter is attached whose clicks
 * go through SummaryAlcoholNavigation.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedHelpers;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

import app.model.declaration.DeclareResult;
import app.flow.SharedViewModel;
import app.ui.adapters.LorveFenSummaryAdapter;
import app.ui.binding.FragmentSummaryBinding;
import app.ui.binding.OrderRowBinding;
import app.ui.binding.SummaryCardBinding;

/**
 * The observed value must be a DeclareResult, or the cast in onChanged fails.
 */
public final class SummaryAlcoholObserver implements Observer {
    public final SummaryCardBinding cardBinding;
    public final SummaryFragment fragment;

    public SummaryAlcoholObserver(SummaryCardBinding summaryCardBinding, SummaryFragment summaryFragment) {
        this.cardBinding = summaryCardBinding;
        this.fragment = summaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SummaryCardBinding card = this.cardBinding;
        SummaryFragment fragment = this.fragment;
        DeclareResult result = (DeclareResult) obj;
        // With no quota goods lines, only the "no items" text is shown.
        if (result.customsClearanceAboveQuota.getLorveFenLines().isEmpty()) {
            Group constraintLayout = card.itemGroup;
            constraintLayout.setVisibility(View.GONE);
            TextView textView = card.noItemText;
            textView.setText(fragment.getString(R.string.summary_no_alc_tob_items));
            textView.setVisibility(View.VISIBLE);
            return;
        }
        Group constraintLayout2 = card.itemGroup;
        constraintLayout2.setVisibility(View.VISIBLE);
        TextView textView2 = card.noItemText;
        textView2.setVisibility(View.GONE);
        FragmentSummaryBinding binding = fragment.getBinding();
        SummaryCardBinding left = binding.alcTobCard;
        OrderRowBinding orderRowBinding = left.summaryHeaderBinding;
        TextView textView3 = orderRowBinding.goods;
        textView3.setText(fragment.getString(R.string.summary_product));
        TextView textView4 = orderRowBinding.amount;
        // Unlike the travel goods card, this header labels the amount column.
        textView4.setText(fragment.getString(R.string.summary_amount));
        TextView textView5 = orderRowBinding.price;
        textView5.setText(fragment.getString(R.string.summary_fee));
        ConstraintLayout constraintLayout3 = orderRowBinding.row;
        // Header labels are shown in bold
        Sequence headerTextViews = SequencesKt.filter(ViewGroupKt.getChildren(constraintLayout3), IsTextViewPredicate.instance);
        Iterator it = headerTextViews.iterator();
        while (it.hasNext()) {
            ((TextView) it.next()).setTypeface(Typeface.DEFAULT_BOLD);
        }

        SharedViewModel summaryViewModel = fragment.getSharedViewModel();
        Iterable<LorveFenForCalc> collection = (List<LorveFenForCalc>) fragment.getMainViewModel().lorveFenList.getValue();
        // An unset lorveFenList is treated as empty. No rows are then built, and the list shows
        // nothing even though declared lines exist.
        if (collection == null) {
            collection = new ArrayList<>();
        }
        CustomsClearanceForCalc customsClearanceForCalc = result.customsClearanceAboveQuota;
        Objects.requireNonNull(summaryViewModel);
        // One summary line per quota goods type, adding up all declared lines of that type
        ArrayList<LorveFenSummaryLine> summaryLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
        // Rows follow the order of lorveFenList, not of the declared lines. A line whose product's
        // goods id matches no goods type is left out.
        for (LorveFenForCalc lorveFenForCalc : collection) {
            ArrayList<LorveFenLineForCalc> matchingLines = new ArrayList<>();
            // Every goods type scans all declared lines, so the work grows with the number of
            // types times the number of lines.
            for (LorveFenLineForCalc lorveFenLineForCalc : (Iterable<LorveFenLineForCalc>) customsClearanceForCalc.getLorveFenLines()) {
                if (lorveFenLineForCalc.getProduct().getGoodsId() == lorveFenForCalc.getGoodsId()) {
                    matchingLines.add(lorveFenLineForCalc);
                }
            }
            String name = lorveFenForCalc.getName();
            ArrayList<BigDecimal> quantities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingLines, 10));
            for (LorveFenLineForCalc lorveFenLineForCalc : matchingLines) {
                quantities.add(lorveFenLineForCalc.getTotalQuantity());
            }
            // Quantities are added exactly as BigDecimal, starting from zero. Lines of 0.7 and 1.0
            // give 1.7, and a type with no matching lines totals 0.
            BigDecimal bigDecimal = BigDecimal.valueOf(0);
            for (BigDecimal bigDecimal2 : quantities) {
                bigDecimal = bigDecimal.add(bigDecimal2);
            }

            double doubleValue = bigDecimal.doubleValue();
            // The unit comes from the goods type's quota and not from the lines, so each row has
            // one unit.
            String unit = lorveFenForCalc.getQuota().getQuantity().getUnit().getUnitSymbol();
            double doubleValue2 = 0.0;
            for (LorveFenLineForCalc lorveFenLineForCalc : matchingLines) {
                // The fee column sums each matching line's floored value as a double. For example,
                // floored values 120.0 and 80.0 give 200.0.
                doubleValue2 = lorveFenLineForCalc.getFlooredValue() + doubleValue2;
            }

            summaryLines.add(new LorveFenSummaryLine(name, doubleValue, unit, doubleValue2));
        }

        ArrayList<LorveFenSummaryLine> lorveFenLine = new ArrayList<>();
        for (LorveFenSummaryLine summaryLine : summaryLines) {
            // Rows whose summed quantity is exactly 0.0 are dropped. This removes every goods type
            // with no matching lines, and also any type whose quantities add up to zero.
            boolean zero = summaryLine.getAmount() == 0.0;
            if (!zero) lorveFenLine.add(summaryLine);
        }

        FragmentSummaryBinding binding2 = fragment.getBinding();
        TextView textView6 = binding2.alcTobCard.totalFeeBinding.totalFeeNumber;
        Object[] objArr = new Object[1];
        BigDecimal bigDecimal3 = result.fee;
        // The card's total is the result's overall fee, formatted by SharedHelpers.formatToString
        // when it is not null, not a sum of the row fees.
        objArr[0] = bigDecimal3 == null ? null : SharedHelpers.formatToString(bigDecimal3, false, 1);
        textView6.setText(fragment.getString(R.string.summary_fee_number, objArr));
        FragmentSummaryBinding binding3 = fragment.getBinding();
        RecyclerView recyclerView = binding3.alcTobCard.summaryList;
        Context requireContext = fragment.requireContext();
        SummaryAlcoholNavigation summaryAlcoholNavigation = new SummaryAlcoholNavigation(fragment);
        recyclerView.setAdapter(new LorveFenSummaryAdapter(requireContext, lorveFenLine, summaryAlcoholNavigation));
    }
}
