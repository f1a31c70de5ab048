package app.quota.calc;

public class ClearedGroup extends CategoryGroup {
    public ClearedGroup(ProductGroup parametr, int unitsPerLimit) {
        super(false, parametr, unitsPerLimit);
    }

    @Override
    public final long value() {
        return totalValue();
    }
}
