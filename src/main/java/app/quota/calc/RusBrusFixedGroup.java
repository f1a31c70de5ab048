/*
 * OL_RUSBRUS quota box that also takes unused wine quota: at limitUnits 1, wine limit 150 with 50
 * used plus its own 200 gives 300.
 */
package app.quota.calc;

public final class RusBrusFixedGroup extends FixedGroup {
    public RusBrusFixedGroup() {
        super(ProductGroup.OL_RUSBRUS, GroupLimits.rusBrusQuota);
    }

    @Override
    public final int limit(Basket basket) {
        int brusGoodsLimit = unitsPerLimit * basket.limitUnits;
        return basket.wineGroup.limit(basket) + brusGoodsLimit - basket.wineGroup.totalAmount();
    }
}
