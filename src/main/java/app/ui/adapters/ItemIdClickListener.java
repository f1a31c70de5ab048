/*
 * On click, passes the item id captured at construction to the owning ReceiptSummaryAdapter's
 * navigateToReceipt callback.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final
class ItemIdClickListener
implements View.OnClickListener {

    public ItemIdClickListener(ReceiptSummaryAdapter owner, long itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final ReceiptSummaryAdapter owner;
    /**
     * Fixed when the listener is built, so pointing a row at another item needs a new listener.
     */
    public final long itemId;
    @Override public final void onClick(View view) {
        ReceiptSummaryAdapter owner = this.owner;
        long itemId = this.itemId;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.navigateToReceipt.invoke(itemId);

    }
}
