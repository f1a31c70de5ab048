package app.receipt.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public final class ReceiptListIdHandler extends Lambda implements Function1 {
    public final ReceiptListFragment fragment;

    public ReceiptListIdHandler(ReceiptListFragment receiptListFragment) {
        super(1);
        this.fragment = receiptListFragment;
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and converted with longValue(). A non-Number throws
        // ClassCastException.
        long id = ((Number) value).longValue();
        ReceiptListFragment.openReceipt(this.fragment, id);
        return Unit.INSTANCE;
    }
}
