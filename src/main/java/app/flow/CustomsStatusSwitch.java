/*
 * Second stage of a nested switchMap chain: each list of lines emitted upstream switches to the
 * view model's currencies stream. The lines, the captured status and the captured lorveFen list
 * then go to a GoodsLinesCalcFunction for every currency emission, and a new lines list replaces
 * the previous inner subscription.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

public final class CustomsStatusSwitch implements Function {
    public final MainViewModel viewModel;
    public final CustomsClearanceStatus status;
    public final List lorveFen;

    @Override
    public final Object apply(Object o) {
        MainViewModel viewModel = this.viewModel;
        CustomsClearanceStatus status = this.status;
        List lorveFen = this.lorveFen;
        List lines = (List)o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Only the view model and the status are checked; lorveFen and the incoming lines are
        // passed on unchecked.
        Intrinsics.checkNotNullParameter(status, "$status");

        return Transformations.switchMap(viewModel.currencies, (Function)(new GoodsLinesCalcFunction(viewModel, status, lorveFen, lines)));
    }

    public CustomsStatusSwitch(MainViewModel viewModel, CustomsClearanceStatus status, List lorveFen) {
        this.viewModel = viewModel;
        this.status = status;
        this.lorveFen = lorveFen;
    }
}
