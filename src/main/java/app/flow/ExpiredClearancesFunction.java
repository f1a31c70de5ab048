/*
 * Turns a list into a live count: apply wraps a StartViewModel and returns LiveData that yields
 * the size of the list given to apply each time the expired-clearance query on its repository
 * emits.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel;

public final class ExpiredClearancesFunction implements Function {
    public final StartViewModel viewModel;

    public ExpiredClearancesFunction(StartViewModel startViewModel) {
        this.viewModel = startViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        StartViewModel startViewModel = this.viewModel;
        List list = (List) obj;
        // Fails fast if the view model captured at construction is null, before the repository
        // chain is touched.
        Intrinsics.checkNotNullParameter(startViewModel, "this$0");
        // Transformations.map re-runs ListSizeFunction on each emission of the EXPIRED query, so
        // the output refreshes when that query changes, but the number comes from the list passed
        // in here.
        return Transformations.map(startViewModel.getCustomsClearanceRepository().customsClearanceDao.observeByStatus(CustomsClearanceStatus.EXPIRED), new ListSizeFunction(list));
    }
}
