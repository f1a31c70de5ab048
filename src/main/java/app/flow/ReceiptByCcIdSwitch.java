/*
 * First stage of the receipt stream for one clearance id: each emitted list of lines is paired
 * with the receipt DAO's beldaZo lines for that id, and a ReceiptLinesMapper carries both forward.
 * A new lines list drops the previous inner query in favour of a fresh one.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.repository.ReceiptRepository;
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel;

public final class ReceiptByCcIdSwitch implements Function {
    public final ReceiptViewModel viewModel;
    public final Long ccId;

    @Override
    public final Object apply(Object o) {
        ReceiptViewModel viewModel = this.viewModel;
        Long ccId = this.ccId;
        List lines = (List)o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        ReceiptRepository receiptRepository = viewModel.receiptRepository;
        // A null ccId throws here, before it is unboxed for the DAO call.
        Intrinsics.checkNotNullExpressionValue(ccId, "ccId");
        long longValue = ccId;
        return Transformations.switchMap(receiptRepository.receiptDao.getBeldaZoLines(longValue), (Function)(new ReceiptLinesMapper(viewModel, ccId, lines)));
    }

    public ReceiptByCcIdSwitch(ReceiptViewModel viewModel, Long ccId) {
        this.viewModel = viewModel;
        this.ccId = ccId;
    }
}
