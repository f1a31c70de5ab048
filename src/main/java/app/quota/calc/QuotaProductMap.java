/*
 * Holds two maps between product types and the calculation's product objects, one for each
 * direction, plus a Cart, as public shared state.
 */
package app.quota.calc;

import java.util.HashMap;
import java.util.Map;

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

public final class QuotaProductMap {
    public Map<ProductType, ProductForCalc> productsByType = new HashMap();
    public Map<ProductForCalc, ProductType> typesByProduct = new HashMap();
    public Cart cache = new Cart();

    /**
     * A line is active only when its amount and its count are both above zero.
     */
    public final boolean isActiveLine(LorveFenLineForCalc lorveFenLineForCalc) {
        return lorveFenLineForCalc.getAmount() > 0.0d && lorveFenLineForCalc.getCount() > 0;
    }
}
