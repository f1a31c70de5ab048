/*
 * Maps a clearance id to the live stream of that clearance so it can serve as a switchMap
 * function: each id emitted upstream becomes the DAO's observeById query on the view model's
 * customs clearance repository.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import app.repository.CustomsClearanceRepository;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

public final class ClearanceIdLookup implements Function<Long, LiveData<CustomsClearance>> {
    public final PaymentViewModel viewModel;

    @Override
    public final LiveData<CustomsClearance> apply(Long value) {
        PaymentViewModel viewModel = this.viewModel;
        Long it = (Long)value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        CustomsClearanceRepository repository = viewModel.customsClearanceRepository;
        // A null id throws here, before it is unboxed, rather than failing later inside the DAO
        // query.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        long longValue = it;
        return repository.customsClearanceDao.observeById(longValue);
    }

    public ClearanceIdLookup(PaymentViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
