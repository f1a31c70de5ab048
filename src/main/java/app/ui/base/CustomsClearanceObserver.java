/*
 * Turns each observed customs clearance into an item count on the start view model and sets the
 * calculation mode. The count is the number of other-goods lines plus the summed counts of the
 * quota lines. It is posted to calculationCount or inProgressCount depending on the clearance
 * status. Any status other than IN_PROGRESS also switches the main view model to DECLARATION mode.
 * postValue delivers the counts to their observers asynchronously rather than during this call.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel;

/**
 * An observer class extending {@link Observer} used for observing the customs clearance
 *
 * @param fragment - reference to current fragment
 */
public final class CustomsClearanceObserver implements Observer {
    public final StartFragment fragment;

    public CustomsClearanceObserver(final StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object customsClearanceObj) {
        CustomsClearanceForCalc customsClearance = (CustomsClearanceForCalc) customsClearanceObj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        StartViewModel startViewModel = fragment.getStartViewModel();
        Intrinsics.checkNotNullExpressionValue(customsClearance, "it");
        Objects.requireNonNull(startViewModel);
        Intrinsics.checkNotNullParameter(customsClearance, "customsClearance");
        // Item count combines the values of the quota goods lines with the other goods lines
        Iterable lorveFenLines = customsClearance.getLorveFenLines();
        // The list is presized to the line collection's size, or to 10 when the lines are not a
        // Collection.
        ArrayList<Integer> quantities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lorveFenLines, 10));
        for(LorveFenLineForCalc line : (Iterable<LorveFenLineForCalc>) lorveFenLines) {
            quantities.add(Integer.valueOf(line.getCount()));
        }
        // Quota lines add their counts, not their number: two lines with counts 2 and 3 add 5.
        int quotaCount = kotlin.collections.CollectionsKt.sumOfInt(quantities);
        // Example: one other-goods line plus quota counts 2 and 3 gives an item count of 6.
        int itemCount = customsClearance.getBeldaZoLines().size() + quotaCount;
        // A status other than CALCULATION or IN_PROGRESS posts nothing, leaving both counts at
        // their earlier values.
        if(customsClearance.getStatus() == CustomsClearanceStatus.CALCULATION) {
            startViewModel.calculationCount.postValue(itemCount);
        }
        else if(customsClearance.getStatus() == CustomsClearanceStatus.IN_PROGRESS) {
            startViewModel.inProgressCount.postValue(itemCount);
        }
        // DECLARATION mode is set for every status except IN_PROGRESS, CALCULATION included.
        if(customsClearance.getStatus() != CustomsClearanceStatus.IN_PROGRESS) {
            fragment.getMainViewModel().setCalculationMode(CalculationMode.DECLARATION);
        }
    }
}
