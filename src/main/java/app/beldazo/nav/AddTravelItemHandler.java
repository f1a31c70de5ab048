/*
 * Kotlin two-argument function object that records a chosen category and line on the fragment's
 * view model, then navigates from this fragment to the add-travel-item destination.
 */
package app.beldazo.nav;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel;

public final class AddTravelItemHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BeldaZoFragment fragment;

    public AddTravelItemHandler(BeldaZoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public kotlin.Unit invoke(BeldaZoForCalc beldaZoForCalc, BeldaZoLineForCalc lineForCalc) {
        // Only the category is null-checked; a null line passes through and is stored as is.
        Intrinsics.checkNotNullParameter(beldaZoForCalc, "category");
        BeldaZoViewModel viewModel = fragment.getBeldaZoViewModel();
        Objects.requireNonNull(viewModel);
        // Both selections are written before navigation is requested, so they are already set when
        // the navigation call runs.
        viewModel.selectedCategory = beldaZoForCalc;
        viewModel.selectedLine = lineForCalc;
        fragment.navigateToAction(R.id.action_beldaZoFragment_to_addTravelItemFragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Bridge for untyped callers: arguments of other types throw ClassCastException before the
        // typed invoke runs.
        return invoke((BeldaZoForCalc) p1, (BeldaZoLineForCalc) p2);
    }
}
