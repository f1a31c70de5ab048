/*
 * Routes each tap on the travel screen to the fragment by the kind fixed when the handler was
 * built.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;

/**
 * Click handler for the travel screen, where kind picks the branch: 0/1 answer resident in Norway
 * or tourist (stored on the clearance), 2/3 over or under 24 hours abroad, 4 opens the tax rules.
 */
public final class ResidenceClickAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
    public final int kind;
    public final TravelFragment fragment;

    public ResidenceClickAction(int kind, TravelFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                // Kind 0 passes true and kind 1 false to both calls, and the view model is set
                // before the fragment applies the choice.
                fragment.getViewModel().setNorwegianResident(kind == 0);
                fragment.applyCurrentSelection(kind == 0);
                break;
            case 2:
            case 3:
                // Kind 2 means over 24 hours and passes true; kind 3 passes false.
                fragment.applyHoursAbroadSelection(kind == 2);
                break;
            // Any kind above 3, or below 0, opens the tax rules.
            default:
                fragment.navigateToAction(R.id.action_travelFragment_to_taxRulesFragment);
        }
        return Unit.INSTANCE;
    }
}
