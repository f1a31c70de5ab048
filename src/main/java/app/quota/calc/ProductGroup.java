package app.quota.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum of the product groups
 */
public enum ProductGroup {
    OL_RUSBRUS,
    VIN_STERKVIN,
    BRENNEVIN,
    SNUS_TOBAKK_SIGAR,
    SIGARETTER,
    PAPIR;

    /**
     * filter a given list by the given product group
     * @param goodsLineList a list of goodsLines
     * @return a list of items matching the group
     */
    public List<LorveFenLine2> filter(List<LorveFenLine2> goodsLineList) {
        // Returns a new list and leaves the given one unchanged. Lines match by their product's
        // group.
        ArrayList<LorveFenLine2> resultList = new ArrayList();
        for (LorveFenLine2 next : goodsLineList) {
            if (next.product.gruppe.equals(this)) {
                resultList.add(next);
            }
        }
        return resultList;
    }
}
