package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

public final class CalculationModeToLiveDataFunction implements Function<CalculationMode, LiveData> {
    public final MainViewModel viewModel;

    @Override
    public final LiveData apply(CalculationMode mode) {
        LiveData data;
        // RECEIPT mode gets a fresh empty MutableLiveData, which emits nothing until someone sets
        // it.
        if (mode == CalculationMode.RECEIPT) {
            data = new MutableLiveData<>();
        } else {
            // QUOTA watches CALCULATION clearances; every other non-RECEIPT mode watches
            // IN_PROGRESS.
            CustomsClearanceStatus cs = mode == CalculationMode.QUOTA
                    ? CustomsClearanceStatus.CALCULATION
                    : CustomsClearanceStatus.IN_PROGRESS;
            // switchMap rebuilds the chain on each lorveFenList emission and drops the previous
            // source.
            data = Transformations.switchMap(
                    (LiveData) viewModel.lorveFenList,
                    (Function) new StatusSwitchFunction(viewModel, cs)
            );
        }
        return data;
    }

    public CalculationModeToLiveDataFunction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
