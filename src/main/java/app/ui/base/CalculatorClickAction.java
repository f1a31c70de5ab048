package app.ui.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

/**
 * LAMBDA: A method used for clicking on 'quota calc' button
 *
 * @param number - number of items in the calculator; when positive a delete dialog may be shown
 * @param fragment - reference to current fragment
 */
public final class CalculatorClickAction extends Lambda implements Function1 {
    public final Integer number;
    public final StartFragment fragment;

    public CalculatorClickAction(final Integer number, final StartFragment fragment) {
        super(1);
        this.number = number;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View)view, "it");
        // A null count throws a NullPointerException before any branch runs.
        Intrinsics.checkNotNullExpressionValue(number, "number");
        // With items present and quota enabled, the mode is set to QUOTA before the delete-items
        // dialog opens.
        if(number.intValue() > 0) {
            if(fragment.getStartViewModel().quotaEnabled) {
                fragment.getMainViewModel().setCalculationMode(CalculationMode.QUOTA);
                fragment.navigateToAction(R.id.action_startFragment_to_deleteItemsDialog);
            }
            else {
                // Quota disabled: mode selection goes ahead directly, with true as the flag.
                StartFragment.onModeSelected(fragment, true);
            }
        }
        else {
            // No items: the same direct path, with true, where CustomsClearanceClickAction passes
            // false.
            StartFragment.onModeSelected(fragment, true);
        }
        return Unit.INSTANCE;
    }
}
