/*
 * Turns a clearance id into a LiveData of its receipt: apply loads the clearance through the view
 * model's receipt repository and switch-maps each loaded value through ReceiptByCcIdSwitch, which
 * is given the view model and the same id.
 */
package app.flow;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.repository.ReceiptRepository;
import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt;
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel;

public final class ReceiptLookupFunction implements Function<Long, LiveData<CompleteReceipt>> {
    public final ReceiptViewModel viewModel;

    public ReceiptLookupFunction(ReceiptViewModel receiptViewModel) {
        this.viewModel = receiptViewModel;
    }

    @Override
    public final LiveData<CompleteReceipt> apply(Long ccId) {
        ReceiptViewModel receiptViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(receiptViewModel, "this$0");
        ReceiptRepository receiptRepository = receiptViewModel.receiptRepository;
        // A null id fails here, before any query is issued.
        Intrinsics.checkNotNullExpressionValue(ccId, "ccId");
        // switchMap drops the LiveData built for an earlier emission once the clearance emits
        // again, so observers see only the one built from the newest clearance value.
        return Transformations.switchMap(receiptRepository.receiptDao.loadClearance(ccId.longValue()), new ReceiptByCcIdSwitch(receiptViewModel, ccId));
    }
}
