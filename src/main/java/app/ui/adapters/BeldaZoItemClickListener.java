/*
 * Turns a click into a delete request: the captured line's id goes to the owning BeldaZoAdapter's
 * deleteTravelItem callback.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;

public final
class BeldaZoItemClickListener
implements View.OnClickListener {

    public BeldaZoItemClickListener(BeldaZoAdapter owner, BeldaZoLineForCalc travelItem) {
        this.owner = owner;
        this.travelItem = travelItem;
    }

    public final BeldaZoAdapter owner;
    public final BeldaZoLineForCalc travelItem;

    @Override public final void onClick(View view) {
        BeldaZoAdapter owner = this.owner;
        BeldaZoLineForCalc travelItem = this.travelItem;

        // Both captures must be non-null; a null owner or line throws before getId is read.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(travelItem, "$travelItem");
        owner.deleteTravelItem.invoke(travelItem.getId());
    }
}
