/*
 * On click, reports a regular product update through the owning LorveFenAdapter's
 * onRegularProductUpdate. It sends the captured product, a fixed 1.0, and the product's third add
 * interval plus the captured offset.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;

public final
class ProductThirdQuantityClickListener
implements View.OnClickListener {

    public ProductThirdQuantityClickListener(LorveFenAdapter owner, ProductForCalc product, int offset) {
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
        // Needs at least three add intervals; with a third interval of 24 and an offset of 0, the
        // callback gets 24.
        owner.onRegularProductUpdate.invoke(product, 1.0, product.getAddIntervals().get(2).intValue() + offset);
    }
}
