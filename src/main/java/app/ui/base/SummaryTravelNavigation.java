package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

/**
 * LAMBDA: A method used for clicking on 'Travel' listItem on summary page
 *
 * @param fragment - reference to current fragment
 */
public final class SummaryTravelNavigation extends Lambda implements Function0 {
    public final SummaryFragment fragment;

    public SummaryTravelNavigation(final SummaryFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.navigateToAction(R.id.action_summaryFragment_to_beldaZoFragment);
        return Unit.INSTANCE;
    }
}
