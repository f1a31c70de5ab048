/*
 * Adapter callback for choosing a product. It receives the product, a quantity and a quota share,
 * and writes them into the current customs clearance through the alcohol view model, with false as
 * the last flag.
 */
package app.lorvefen.alcohol;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

public final class ProductSelectedHandler extends kotlin.jvm.internal.Lambda implements Function3 {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        ProductForCalc product = (ProductForCalc)p1;
        double quantity = ((Number)p2).doubleValue();
        int quotaShare = ((Number)p3).intValue();

        CustomsClearanceForCalc currentClearance = fragment.getMainViewModel().customsClearance.getValue();
        // With no clearance yet, the selection is ignored and nothing else happens.
        if (currentClearance != null) {
            fragment.getAlcoholViewModel().updateProductInCustomsClearance(currentClearance.getId(), product, quantity, quotaShare, false);
        }
        return Unit.INSTANCE;
    }

    public ProductSelectedHandler(AlcoholTobaccoFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
