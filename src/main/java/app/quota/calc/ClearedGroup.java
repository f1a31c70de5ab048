/*
 * A category group whose value is its total value; the false flag is passed to CategoryGroup
 * unchanged.
 */
package app.quota.calc;

public class ClearedGroup extends CategoryGroup {
    public ClearedGroup(ProductGroup category, int unitsPerLimit) {
        super(false, category, unitsPerLimit);
    }

    @Override
    public final long value() {
        return totalValue();
    }
}
