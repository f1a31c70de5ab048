/*
 * A wine group whose limit depends on how much rusBrusClearedGroup has used. It passes 0 as
 * unitsPerLimit, which limit here does not read.
 */
package app.quota.calc;

/**
 * Allowance is rusBrusRestriction per basket limit unit, minus what rusBrusClearedGroup already used; the result
 * goes negative once usage exceeds it.
 */
public final class WineGroup extends ClearedGroup {
    public WineGroup() {
        super(ProductGroup.VIN_STERKVIN, 0);
    }

    @Override
    public final int limit(Basket basket) {
        // For example, limitUnits 2 and a used total of 5 give twice rusBrusRestriction minus 5.
        return (GroupLimits.rusBrusRestriction * basket.limitUnits) - basket.rusBrusClearedGroup.totalAmount();
    }
}
