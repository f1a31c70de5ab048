/*
 * Computes the wine group's limit from its own per-unit quota plus what brennevinGroup leaves
 * over.
 */
package app.quota.calc;

public final class WineFixedGroup extends FixedGroup {
    public WineFixedGroup() {
        super(ProductGroup.VIN_STERKVIN, GroupLimits.wineQuota);
    }

    @Override
    public final int limit(Basket basket) {
        int unitsPerLimit = this.unitsPerLimit;

        int limitUnits = basket.limitUnits;
        int unusedLimitUnits = limitUnits - basket.brennevinGroup.countUnits();

        FixedGroup brennevinGroup = basket.brennevinGroup;
        // Since limitUnits minus unusedLimitUnits equals brennevinGroup.countUnits(), this is
        // countUnits times brennevin's unitsPerLimit minus its total amount. For example,
        // limitUnits 3 and countUnits 1 give unusedLimitUnits 2, so the first product uses 1.
        int remainingLimit = ((basket.limitUnits - unusedLimitUnits) * brennevinGroup.unitsPerLimit) - brennevinGroup.totalAmount();
        return remainingLimit + (unusedLimitUnits * GroupLimits.brennevinChangeableQuantity) + (unitsPerLimit * limitUnits);
    }
}
