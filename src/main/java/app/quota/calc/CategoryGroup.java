/*
 * Abstract box of goods lines for one product group, marked as quota or cleared, with a limit of
 * unitsPerLimit times the basket's limitUnits that subclasses may override. canAdd admits a line
 * only if it fits this box and leaves every box in the basket within its limit.
 */
package app.quota.calc;

import app.util.SharedHelpers;

public abstract class CategoryGroup extends GoodsLineList {

    public final ProductGroup category;
    public final boolean isQuota;
    public final int unitsPerLimit;

    public CategoryGroup(boolean isQuota, ProductGroup category, int unitsPerLimit) {
        this.category = category;
        this.isQuota = isQuota;
        this.unitsPerLimit = unitsPerLimit;
    }

    /**
     * Rejects a line of another group or one larger than the room left, e.g. limit 100 with 70
     * held refuses a line of 40 since 40 > 30. A zero-amount line passes without being stored.
     * Otherwise the line is added tentatively and every box is rechecked, since some limits read
     * other boxes' amounts; if any box is over, the line is taken out again and false is returned.
     */
    public final boolean canAdd(LorveFenLine2 line, Basket basket) {
        if (exceedsLimit(line, basket)) {
            return false;
        }
        if (line.amount == 0)
            return true;
        lines.add(line);
        boolean allSatisfied = true;
        for (CategoryGroup group : basket.allGroups) {
            boolean isSatisfied = group.totalAmount() <= group.limit(basket);
            allSatisfied &= isSatisfied;
            if (!allSatisfied) {
                break;
            }
        }
        if (allSatisfied) {
            return true;
        } else {
            lines.remove(line);
            return false;
        }
    }

    public abstract long value();

    public int limit(Basket basket) {
        return unitsPerLimit * basket.limitUnits;
    }

    public final boolean matchesGroup(ProductType product) {
        return category.equals(product.gruppe);
    }

    public final boolean exceedsLimit(LorveFenLine2 line, Basket basket) {
        return !matchesGroup(line.product) || line.amount > limit(basket) - totalAmount();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Eske: ");
        builder.append(isQuota ? "Kvote" : "Fortollet");
        builder.append(" ");
        builder.append(totalAmount());
        builder.append(" av ");
        builder.append(category.name());
        builder.append(isQuota ? " Spart" : " Pris");
        builder.append(String.format(": %.2f", SharedHelpers.microToKroner(totalValue())));
        builder.append(" -- Varer (");
        builder.append(lines.size());
        builder.append("):");
        for (LorveFenLine2 line: lines) {
            builder.append(" ");
            builder.append(line.toString());
        }
        return builder.toString();
    }

}
