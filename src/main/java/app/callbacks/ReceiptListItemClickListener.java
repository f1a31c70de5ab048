/*
 * Turns a receipt-list row click, delivered as a one-argument Kotlin function, into a call that
 * opens the clicked receipt in the owning fragment.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public final class ReceiptListItemClickListener extends Lambda implements Function1 {
    public final ReceiptListFragment fragment;

    public ReceiptListItemClickListener(ReceiptListFragment receiptListFragment) {
        // Arity 1 tells the Kotlin runtime this lambda takes exactly one argument.
        super(1);
        this.fragment = receiptListFragment;
    }

    // The index only tells which list the row is in (0 upcoming, 1 active); every row opens its receipt.
    public ReceiptListItemClickListener(int list, ReceiptListFragment receiptListFragment) {
        this(receiptListFragment);
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and converted with longValue(). A non-Number throws
        // ClassCastException.
        long id = ((Number) value).longValue();
        ReceiptListFragment.openReceipt(this.fragment, id);
        // Callers get Unit for every click that does not throw.
        return Unit.INSTANCE;
    }
}
