package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

/**
 * LAMBDA: A method used for clicking on 'alcohol/tobacco quantity' listItem on summary page
 *
 * @param fragment - reference to current fragment
 */
public final class SummaryAlcoholNavigation extends Lambda implements Function0 {
    public final SummaryFragment fragment;

    public SummaryAlcoholNavigation(final SummaryFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Navigates by action id, which fails if the current destination has no such action.
        fragment.navigateToAction(R.id.action_summaryFragment_to_alcoholTobaccoFragment);
        return Unit.INSTANCE;
    }
}
