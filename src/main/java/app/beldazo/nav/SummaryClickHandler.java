/*
 * One-argument click function that uses the clicked view only for a null check and navigates the
 * fragment to the summary destination.
 */
package app.beldazo.nav;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

public final class SummaryClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final BeldaZoFragment fragment;

    public SummaryClickHandler(BeldaZoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        // A null view throws before navigating; every non-null view leads to the same destination.
        Intrinsics.checkNotNullParameter(view, "it");
        fragment.navigateToAction(R.id.action_beldaZoFragment_to_summaryFragment);
        return kotlin.Unit.INSTANCE;
    }
}
