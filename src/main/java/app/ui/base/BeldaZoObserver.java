/*
 * Fills the travel goods summary card from a declaration result each time the observed value
 * changes. With no BeldaZo lines above quota, it hides the item group and shows the no-items text.
 * Otherwise it shows the group and writes a header row with bold labels. It then turns each line
 * into a name-and-fee summary line, shows the result's total fee and attaches a new list adapter
 * whose clicks go through SummaryTravelNavigation.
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
import java.util.Objects;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

import app.model.declaration.DeclareResult;
import app.flow.SharedViewModel;
import app.ui.adapters.BeldaZoSummaryAdapter;
import app.ui.binding.FragmentSummaryBinding;
import app.ui.binding.OrderRowBinding;
import app.ui.binding.SummaryCardBinding;

/**
 * The observed value must be a DeclareResult. Any other type fails the cast in onChanged, and a
 * null value fails when its lines are read.
 */
public final class BeldaZoObserver implements Observer {
    public final SummaryCardBinding cardBinding;
    public final SummaryFragment fragment;

    public BeldaZoObserver(SummaryCardBinding summaryCardBinding, SummaryFragment summaryFragment) {
        this.cardBinding = summaryCardBinding;
        this.fragment = summaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SummaryCardBinding card = this.cardBinding;
        SummaryFragment fragment = this.fragment;
        DeclareResult result = (DeclareResult) obj;
        if (result.customsClearanceAboveQuota.getBeldaZoLines().isEmpty()) {
            Group constraintLayout = card.itemGroup;
            // GONE rather than INVISIBLE, so the hidden group takes no layout space and the text
            // can sit in its place.
            constraintLayout.setVisibility(View.GONE);
            TextView textView = card.noItemText;
            textView.setText(fragment.getString(R.string.summary_no_travel_goods));
            textView.setVisibility(View.VISIBLE);
            return;
        }
        Group constraintLayout2 = card.itemGroup;
        constraintLayout2.setVisibility(View.VISIBLE);
        TextView textView2 = card.noItemText;
        textView2.setVisibility(View.GONE);
        FragmentSummaryBinding binding = fragment.getBinding();
        // Header, total and list are written through binding.beldaZoCard, and only the two visibility
        // changes use the card passed in.
        SummaryCardBinding right = binding.beldaZoCard;
        OrderRowBinding orderRowBinding = right.summaryHeaderBinding;
        TextView textView3 = orderRowBinding.goods;
        textView3.setText(fragment.getString(R.string.summary_product));
        TextView textView4 = orderRowBinding.amount;
        // This card's header has no amount column label, so the amount cell is set to an empty
        // string.
        textView4.setText("");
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
        CustomsClearanceForCalc customsClearanceForCalc = result.customsClearanceAboveQuota;
        Objects.requireNonNull(summaryViewModel);
        Iterable<BeldaZoLineForCalc> beldaZoLines = customsClearanceForCalc.getBeldaZoLines();
        // The initial capacity is the line count when the iterable is a Collection, and 10
        // otherwise.
        ArrayList<BeldaZoSummaryLine> summaryLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(beldaZoLines, 10));
        for (BeldaZoLineForCalc beldaZoLineForCalc : beldaZoLines) {
            String name = beldaZoLineForCalc.getName();
            // The fee is held as a double in the summary line, so digits beyond double precision
            // are lost in the conversion.
            double doubleValue = beldaZoLineForCalc.getFee().doubleValue();
            summaryLines.add(new BeldaZoSummaryLine(name, doubleValue));
        }

        TextView textView6 = binding.beldaZoCard.totalFeeBinding.totalFeeNumber;
        Object[] objArr = new Object[1];
        BigDecimal bigDecimal = result.fee;
        // A null total fee is passed on as a null format argument. Otherwise it is formatted by
        // SharedHelpers.formatToString before being inserted into the fee string.
        objArr[0] = bigDecimal == null ? null : SharedHelpers.formatToString(bigDecimal, false, 1);
        textView6.setText(fragment.getString(R.string.summary_fee_number, objArr));
        RecyclerView recyclerView = binding.beldaZoCard.summaryList;
        Context requireContext = fragment.requireContext();
        SummaryTravelNavigation summaryTravelNavigation = new SummaryTravelNavigation(fragment);
        // A new adapter replaces the old one on every change, so the list is rebuilt from the
        // current result each time.
        recyclerView.setAdapter(new BeldaZoSummaryAdapter(requireContext, summaryLines, summaryTravelNavigation));
    }
}
