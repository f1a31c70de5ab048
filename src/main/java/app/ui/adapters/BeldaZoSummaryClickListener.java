/*
 * Forwards a click on a summary row to the owning BeldaZoSummaryAdapter's onItemClick and ignores
 * which view was clicked; a null owner throws first.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final
class BeldaZoSummaryClickListener
implements View.OnClickListener {

    public BeldaZoSummaryClickListener(BeldaZoSummaryAdapter owner) {
        this.owner = owner;
    }

    public final BeldaZoSummaryAdapter owner;

    @Override public final void onClick(View view) {
        BeldaZoSummaryAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onItemClick.invoke();
    }
}
