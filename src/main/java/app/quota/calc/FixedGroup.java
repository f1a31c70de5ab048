/*
 * Quota box worth 0 in value(); countUnits rounds its amount up to whole unitsPerLimit, so 250
 * with 100 gives 3.
 */
package app.quota.calc;

public class FixedGroup extends CategoryGroup {

	public FixedGroup(ProductGroup category, int unitsPerLimit) {
		super(true, category, unitsPerLimit);
	}

	@Override
	public final long value() {
		return 0;
	}

	public final int countUnits() {
		return totalAmount() / unitsPerLimit + (remainderUnits() == 0 ? 0 : 1);
	}

	public final int remainderUnits() {
		return totalAmount() % unitsPerLimit;
	}
}
