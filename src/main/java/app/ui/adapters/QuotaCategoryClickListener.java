/*
 * On click, passes the position captured at construction to the owning LorveFenAdapter's
 * onChosenProductRemove.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final
class QuotaCategoryClickListener
implements View.OnClickListener {

    public QuotaCategoryClickListener(LorveFenAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final LorveFenAdapter owner;
    /**
     * Fixed when the listener is made, so it can differ from the row's current adapter position if
     * items shift later.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        LorveFenAdapter owner = this.owner;
        int position = this.position;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onChosenProductRemove.invoke(position);
    }
}
