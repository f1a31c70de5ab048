package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

public final class StatusSwitchFunction implements Function<List, LiveData> {
    public final MainViewModel viewModel;
    public final CustomsClearanceStatus status;

    @Override
    public final LiveData apply(List lorveFenList) {
        // Each new beldaZoList value builds a fresh source that carries the current quota
        // list, so both lists reach CustomsStatusSwitch together.
        return Transformations.switchMap(
                viewModel.beldaZoList,
                new CustomsStatusSwitch(viewModel, status, lorveFenList)
        );
    }

    public StatusSwitchFunction(MainViewModel viewModel, CustomsClearanceStatus status) {
        this.viewModel = viewModel;
        this.status = status;
    }
}
