/*
 * For each DeclareResult, returns the view model's travel result mapped through
 * DeclarationSumFunction. Each travel result emission is merged with that fixed DeclareResult as
 * the source, so the codes are combined and the fees summed.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.model.declaration.DeclareResult;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

public final class ReceiptMapFunction implements Function<DeclareResult, LiveData> {
    public final MainViewModel viewModel;

    @Override
    public final LiveData apply(DeclareResult declareResult) {
        return Transformations.map(
                viewModel.getTravelResult(),
                new DeclarationSumFunction(declareResult)
        );
    }

    public ReceiptMapFunction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
