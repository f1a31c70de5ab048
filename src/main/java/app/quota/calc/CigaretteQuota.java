package app.quota.calc;

public final class CigaretteQuota extends FixedGroup {

    public CigaretteQuota(boolean norwegianResident) {
        // true halves the units per limit, rounding down.
        super(ProductGroup.SIGARETTER, norwegianResident ? GroupLimits.cigaretteQuota / 2 : GroupLimits.cigaretteQuota);
    }

    @Override
    public final int limit(Basket basket) {
        // Each unit counted by the snus group takes off one unitsPerLimit. The result can be
        // negative.
        return (basket.limitUnits - basket.snusGroup.countUnits()) * unitsPerLimit;
    }
}
