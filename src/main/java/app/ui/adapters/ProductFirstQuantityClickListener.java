/*
 * On click, reports a regular product update through the owning LorveFenAdapter's
 * onRegularProductUpdate. It sends the captured product, a fixed 1.0, and the product's first add
 * interval plus the captured offset.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;

public final
class ProductFirstQuantityClickListener
implements View.OnClickListener {

    public ProductFirstQuantityClickListener(LorveFenAdapter owner, ProductForCalc product, int offset) {
        this.owner = owner;
        this.product = product;
        this.offset = offset;
    }
    public final LorveFenAdapter owner;
    public final ProductForCalc product;
    public final int offset;

    @Override
    public final void onClick(View view) {
        LorveFenAdapter owner = this.owner;
        ProductForCalc product = this.product;
        int offset = this.offset;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        // Needs at least one add interval; with a first interval of 6 and an offset of 2, the
        // callback gets 8.
        owner.onRegularProductUpdate.invoke(product, 1.0, product.getAddIntervals().get(0).intValue() + offset);
    }
}
