/*
 * Second stage of the receipt stream: for each beldaZo list it observes the clearance with the
 * captured id. Every clearance emission is mapped, together with the earlier lines and that
 * beldaZo list, through a ReceiptBuilderFunction. map is enough here because the builder returns a
 * plain value rather than another stream.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.repository.CustomsClearanceRepository;
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel;

public final class ReceiptLinesMapper implements Function {
    public final ReceiptViewModel viewModel;
    public final Long ccId;
    public final List lines;

    @Override
    public final Object apply(Object o) {
        ReceiptViewModel viewModel = this.viewModel;
        Long ccId = this.ccId;
        List lines = this.lines;
        List beldaZoList = (List)o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        CustomsClearanceRepository repository = viewModel.customsClearanceRepository;
        // Throws if ccId is null, before it is unboxed for the DAO query.
        Intrinsics.checkNotNullExpressionValue(ccId, "ccId");
        long longValue = ccId;
        return Transformations.map(repository.customsClearanceDao.observeById(longValue), (Function)(new ReceiptBuilderFunction(lines, beldaZoList, ccId)));
    }

    public ReceiptLinesMapper(ReceiptViewModel viewModel, Long ccId, List lines) {
        this.viewModel = viewModel;
        this.ccId = ccId;
        this.lines = lines;
    }
}
