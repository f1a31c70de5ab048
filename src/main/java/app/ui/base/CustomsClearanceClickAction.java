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
 * LAMBDA: A method used for clicking on 'declaration calc' button
 *
 * @param number - number of items in the declaration; when positive a delete dialog may be shown
 * @param fragment - reference to current fragment
 */
public final class CustomsClearanceClickAction extends Lambda implements Function1 {
    public final Integer number;
    public final StartFragment fragment;

    public CustomsClearanceClickAction(final Integer number, final StartFragment fragment) {
        super(1);
        this.number = number;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View)view, "it");
        Intrinsics.checkNotNullExpressionValue(number, "number");
        // With items present and declaration enabled, the mode is set to DECLARATION before the
        // delete-items dialog opens.
        if(number.intValue() > 0) {
            if(fragment.getStartViewModel().declarationEnabled) {
                fragment.getMainViewModel().setCalculationMode(CalculationMode.DECLARATION);
                fragment.navigateToAction(R.id.action_startFragment_to_deleteItemsDialog);
            }
            else {
                // Declaration disabled: mode selection goes ahead directly, with false as the
                // flag.
                StartFragment.onModeSelected(fragment, false);
            }
        }
        else {
            // No items: the same direct path, with false, where CalculatorClickAction passes true.
            StartFragment.onModeSelected(fragment, false);
        }
        return Unit.INSTANCE;
    }
}
