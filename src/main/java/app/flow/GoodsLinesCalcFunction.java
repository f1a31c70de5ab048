/*
 * Turns a list emission into a LiveData of the clearances in one status. It switchMaps over the
 * DAO's observation for that status, so each change to those rows goes through a new
 * ClearanceSwitchMapper built with the repository and the two lists captured at construction. The
 * earlier DAO source is dropped when apply runs again.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import app.repository.ClearanceSwitchMapper;
import app.repository.CustomsClearanceRepository;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

public final class GoodsLinesCalcFunction implements Function<List, LiveData> {
    public final MainViewModel viewModel;
    public final CustomsClearanceStatus status;
    public final List lorveFenList;
    public final List beldaZoList;

    @Override
    public final LiveData apply(List input) {
        CustomsClearanceRepository repository = viewModel.customsClearanceRepository;
        return Transformations.switchMap(
                repository.customsClearanceDao.observeByStatus(status),
                new ClearanceSwitchMapper(repository, lorveFenList, beldaZoList)
        );
    }

    public GoodsLinesCalcFunction(MainViewModel viewModel, CustomsClearanceStatus status, List lorveFenList,
            List beldaZoList) {
        this.viewModel = viewModel;
        this.status = status;
        this.lorveFenList = lorveFenList;
        this.beldaZoList = beldaZoList;
    }
}
