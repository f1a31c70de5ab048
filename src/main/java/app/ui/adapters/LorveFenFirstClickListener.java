/*
 * Handles a click for the first add interval of a LorveFen product row. It calls the row holder's
 * notifyCustomProductUpdated with the captured LorveFenForCalc, ProductForCalc and line, plus the
 * product's first add interval. The clicked view is not used.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

public final
class LorveFenFirstClickListener
implements View.OnClickListener {

    public LorveFenFirstClickListener(LorveFenAdapter.ProductAmountHolder owner, LorveFenForCalc lorveFen, ProductForCalc product, LorveFenLineForCalc lorveFenLine) {
        this.owner = owner;
        this.lorveFen = lorveFen;
        this.product = product;
        this.lorveFenLine = lorveFenLine;
    }

    /**
     * The owner is the row's holder, not the adapter, unlike the Product quantity listeners.
     */
    public final LorveFenAdapter.ProductAmountHolder owner;
    public final LorveFenForCalc lorveFen;
    public final ProductForCalc product;
    public final LorveFenLineForCalc lorveFenLine;
    @Override
    public final void onClick(View view) {
        LorveFenAdapter.ProductAmountHolder owner = this.owner;
        LorveFenForCalc lorveFen = this.lorveFen;
        ProductForCalc product = this.product;
        LorveFenLineForCalc lorveFenLine = this.lorveFenLine;

        // lorveFenLine is the one capture left unchecked. It may be null and reaches the holder
        // as is.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(lorveFen, "$lorveFen");
        Intrinsics.checkNotNullParameter(product, "$product");

        // Index 0 needs at least one entry in getAddIntervals, or get throws
        // IndexOutOfBoundsException; with intervals 1, 6 and 12 this sends 1.
        owner.notifyCustomProductUpdated(lorveFen, product, lorveFenLine, product.getAddIntervals().get(0).intValue());
    }
}
