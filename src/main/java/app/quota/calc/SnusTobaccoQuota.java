/*
 * Snus and tobacco quota, halved for Norwegian residents. Its limit falls by unitsPerLimit for
 * each cigarette-group unit and can go negative.
 */
package app.quota.calc;

public final class SnusTobaccoQuota extends FixedGroup {
    public SnusTobaccoQuota(boolean norwegianResident) {
        super(ProductGroup.SNUS_TOBAKK_SIGAR, norwegianResident ? GroupLimits.snusQuota / 2 : GroupLimits.snusQuota);
    }

    @Override
    public final int limit(Basket basket) {
        return (basket.limitUnits - basket.cigaretteGroup.countUnits()) * unitsPerLimit;
    }
}
