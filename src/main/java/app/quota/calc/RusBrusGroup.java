package app.quota.calc;

public final class RusBrusGroup extends ClearedGroup {

    public RusBrusGroup() {
        super(ProductGroup.OL_RUSBRUS, 0);
    }

    @Override
    public final int limit(Basket basket) {
        // Shares room with wineClearedGroup, whose amount lowers this limit.
        return GroupLimits.rusBrusRestriction * basket.limitUnits - basket.wineClearedGroup.totalAmount();
    }
}
