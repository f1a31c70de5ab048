package app.quota.calc;

public class QuotaGroup2 extends CategoryGroup {
    public QuotaGroup2(ProductGroup parametr, int unitsPerLimit) {
        super(false, parametr, unitsPerLimit);
    }

    @Override
    public final long value() {
        return totalValue();
    }
}
