/*
 * Forwards a click on any view to the owning LorveFenSummaryAdapter's onClick callback, which
 * takes no arguments, so the clicked view is ignored.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final
class ActionClickListener
implements View.OnClickListener {

    public ActionClickListener(LorveFenSummaryAdapter owner) {
        this.owner = owner;
    }
    public final LorveFenSummaryAdapter owner;

    @Override public final void onClick(View view) {
        LorveFenSummaryAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onClick.invoke();
    }
}
