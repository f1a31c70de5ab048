/*
 * Holds twelve boxes of goods lines: six quota boxes, which FixedGroup makes worth zero, and six
 * customs-cleared boxes, whose values totalValue sums. Each box's limit scales with limitUnits and
 * some limits read other boxes, which is why CategoryGroup.canAdd rechecks every box in allGroups.
 * copyBasket and copyItemsFrom duplicate the line lists of all twelve boxes, removeItems drops
 * lines from all of them, and distributeItems regroups each box's lines into whole packages plus a
 * remainder.
 */
package app.quota.calc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

public final class Basket {

    /**
     * Multiplier applied to every box's per-unit limit by CategoryGroup.limit; with limitUnits 2 a
     * unitsPerLimit of 100 gives room for 200.
     */
    public final int limitUnits;
    /**
     * Halves the PAPIR quota here and is handed to the cigarette and snus quota boxes; the cleared
     * boxes never receive it.
     */
    public final boolean norwegianResident;
    
    /**
     * All twelve boxes, the six quota ones first; canAdd, removeItems and distributeItems walk
     * this list.
     */
    public final Collection<CategoryGroup> allGroups = new ArrayList<CategoryGroup>();
    
    public final Collection<FixedGroup> quotaGroups = new ArrayList<FixedGroup>();
    
    public final Collection<ClearedGroup> clearedGroups = new ArrayList<ClearedGroup>();
    
    /**
     * Named handles on the same box objects held in the collections, so a line added through one
     * is seen through the other; RusBrusFixedGroup.limit reads wineGroup directly.
     */
    public final RusBrusFixedGroup rusBrusGroup;
    public final WineFixedGroup wineGroup;
    public final FixedGroup brennevinGroup;
    public final FixedGroup papirGroup;
    public final CigaretteQuota cigaretteGroup;
    public final SnusTobaccoQuota snusGroup;

    /**
     * RusBrusGroup.limit subtracts wineClearedGroup's amount, so the cleared wine and OL_RUSBRUS
     * boxes share one room.
     */
    public final RusBrusGroup rusBrusClearedGroup;
    public final WineGroup wineClearedGroup;
    public final ClearedGroup brennevinClearedGroup;
    public final ClearedGroup papirClearedGroup;
    public final ClearedGroup cigaretteClearedGroup;
    public final ClearedGroup snusClearedGroup;

    public Basket(int limitUnits, boolean norwegianResident) {
        this.limitUnits = limitUnits;
        this.norwegianResident = norwegianResident;

        // Quota boxes.
        rusBrusGroup = new RusBrusFixedGroup();
        wineGroup = new WineFixedGroup();
        brennevinGroup = new FixedGroup(ProductGroup.BRENNEVIN, GroupLimits.brennevinQuota);
        // Norwegian residents get half the PAPIR allowance, so papirQuota 200 gives 100.
        papirGroup = new FixedGroup(ProductGroup.PAPIR, norwegianResident ? GroupLimits.papirQuota / 2 : GroupLimits.papirQuota);
        cigaretteGroup = new CigaretteQuota(norwegianResident);
        snusGroup = new SnusTobaccoQuota(norwegianResident);

        // findQuotaGroup returns the first box whose group matches, and toString lists boxes in this
        // order.
        quotaGroups.add(rusBrusGroup);
        quotaGroups.add(wineGroup);
        quotaGroups.add(brennevinGroup);
        quotaGroups.add(papirGroup);
        quotaGroups.add(cigaretteGroup);
        quotaGroups.add(snusGroup);

        // Customs-cleared boxes.
        rusBrusClearedGroup = new RusBrusGroup();
        wineClearedGroup = new WineGroup();
        brennevinClearedGroup = new ClearedGroup(ProductGroup.BRENNEVIN, GroupLimits.brennevinRestriction);
        papirClearedGroup = new ClearedGroup(ProductGroup.PAPIR, GroupLimits.papirRestriction);
        cigaretteClearedGroup = new ClearedGroup(ProductGroup.SIGARETTER, GroupLimits.cigaretteRestriction);
        snusClearedGroup = new ClearedGroup(ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusRestriction);

        // Cleared boxes in the order findClearedGroup and toString walk them, matching the quota
        // order above.
        clearedGroups.add(rusBrusClearedGroup);
        clearedGroups.add(wineClearedGroup);
        clearedGroups.add(brennevinClearedGroup);
        clearedGroups.add(papirClearedGroup);
        clearedGroups.add(cigaretteClearedGroup);
        clearedGroups.add(snusClearedGroup);

        // Aggregate.
        allGroups.addAll(quotaGroups);
        allGroups.addAll(clearedGroups);
    }

    /**
     * Only clearedGroups are summed.
     */
    public final long totalValue() {
        // The sum is a long; quota boxes would add nothing anyway, since FixedGroup.value is fixed
        // at 0. An empty basket yields 0.
        long sum = 0;
        for (CategoryGroup group : clearedGroups) {
            sum += group.value();
        }
        return sum;
    }

    /**
     * Returns the first cleared box matching the line's group. A group without a box throws
     * NoSuchElementException.
     */
    public final CategoryGroup findClearedGroup(LorveFenLine2 line) {
        ProductType product = line.product;
        for (CategoryGroup group : clearedGroups) {
            if (group.category.equals(product.gruppe))
                return group;
        }
        throw new NoSuchElementException("Skal aldri skje!");
    }

    /**
     * Same search over the quota boxes: returns the first whose category equals the line's product
     * group, else throws NoSuchElementException.
     */
    public final CategoryGroup findQuotaGroup(LorveFenLine2 line) {
        ProductType product = line.product;
        for (CategoryGroup group : quotaGroups) {
            if (group.category.equals(product.gruppe))
                return group;
        }
        throw new NoSuchElementException("Skal aldri skje!");
    }

    /**
     * Removes every line equal to any of items from all twelve boxes; boxes holding none are left
     * as they were, and an empty items changes nothing.
     */
    public final void removeItems(Collection<LorveFenLine2> items) {
        for (CategoryGroup group : allGroups) {
            group.lines.removeAll(items);
        }
    }

    /**
     * Overwrites each box's lines with the matching box's lines in other, clearing first so
     * nothing is doubled; limitUnits and residency stay this basket's own and the line objects are
     * shared. Passing this basket itself empties each box before reading it, leaving the basket
     * empty.
     */
    public final void copyItemsFrom(Basket other) {
        rusBrusGroup.lines.clear();
        rusBrusGroup.lines.addAll(other.rusBrusGroup.lines);

        wineGroup.lines.clear();
        wineGroup.lines.addAll(other.wineGroup.lines);

        brennevinGroup.lines.clear();
        brennevinGroup.lines.addAll(other.brennevinGroup.lines);

        papirGroup.lines.clear();
        papirGroup.lines.addAll(other.papirGroup.lines);

        cigaretteGroup.lines.clear();
        cigaretteGroup.lines.addAll(other.cigaretteGroup.lines);

        snusGroup.lines.clear();
        snusGroup.lines.addAll(other.snusGroup.lines);

        rusBrusClearedGroup.lines.clear();
        rusBrusClearedGroup.lines.addAll(other.rusBrusClearedGroup.lines);

        wineClearedGroup.lines.clear();
        wineClearedGroup.lines.addAll(other.wineClearedGroup.lines);

        brennevinClearedGroup.lines.clear();
        brennevinClearedGroup.lines.addAll(other.brennevinClearedGroup.lines);

        papirClearedGroup.lines.clear();
        papirClearedGroup.lines.addAll(other.papirClearedGroup.lines);

        cigaretteClearedGroup.lines.clear();
        cigaretteClearedGroup.lines.addAll(other.cigaretteClearedGroup.lines);

        snusClearedGroup.lines.clear();
        snusClearedGroup.lines.addAll(other.snusClearedGroup.lines);
    }

    /**
     * Slår sammen varelinjene i hver eske til hele pakker pluss rest.
     */
    public void distributeItems() {
        // Two passes per box: Cart.splitIntoUnits first packs a smaller set of types using
        // delType, then this loop re-sums each type's amounts and cuts them again, now using
        // finnEnhetVareslag for split lines.
        for (CategoryGroup group : allGroups) {
            List<LorveFenLine2> newLines = new ArrayList<LorveFenLine2>();
            List<LorveFenLine2> units = new ArrayList<LorveFenLine2>();
            Cart.splitIntoUnits(units, group.lines);
            for (ProductType element : ProductType.values()) {
                boolean isCommon;
                // Varetyper som pakkes i hele pakker; de andre legges inn uendret.
                switch (element.ordinal()) {
                    case 1:
                    case 2:
                    case 6:
                    case 7:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 18:
                    case 19:
                    case 21:
                    case 23:
                    case 25:
                    case 27:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        isCommon = false;
                        break;
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 20:
                    case 24:
                    case 26:
                        isCommon = true;
                        break;
                    default:
                        // Types in neither list pass their first-pass lines through unchanged.
                        newLines.addAll(element.filter(units));
                        continue;
                }
                // Disse skal vi alltid legge opp i hele pakker!
                List<LorveFenLine2> lines = element.filter(units);
                List<LorveFenLine2> baseLines = new ArrayList<LorveFenLine2>();
                List<LorveFenLine2> unitLines = new ArrayList<LorveFenLine2>();
                
                baseLines.addAll(lines);
                int everything = 0;
                for (LorveFenLine2 line : baseLines) {
                    everything += line.amount;
                }
                
                // Example with helMengde 6 and amounts 4 and 5: everything 9 gives wholeUnits 1
                // and remains 3, so one line of 6 and one of 3. A packed type with helMengde 0
                // would throw ArithmeticException here.
                int wholeUnits = everything / element.helMengde;
                int remains = everything % element.helMengde;
                if (wholeUnits > 0) {
                    // The whole-package line keeps the type itself only for the isCommon types;
                    // for the rest it takes finnEnhetVareslag(), as the remainder always does.
                    unitLines.add(new LorveFenLine2(isCommon ? element : element.finnEnhetVareslag(),
                        wholeUnits * element.helMengde));
                }
                if (remains > 0) {
                    unitLines.add(new LorveFenLine2(element.finnEnhetVareslag(),
                        remains));
                }
                newLines.addAll(unitLines);
            }
            // The box now holds its lines regrouped in ProductType declaration order; a packed
            // type whose amounts sum to 0 leaves no line at all.
            group.lines.clear();
            group.lines.addAll(newLines);
        }
    }

    /**
     * Builds a fresh basket with the same limitUnits and residency and appends each box's lines to
     * its counterpart; the new box lists are independent, but the line objects in them are shared
     * with this basket.
     */
    public final Basket copyBasket() {
        Basket newBasket = new Basket(limitUnits, norwegianResident);

        newBasket.rusBrusGroup.lines.addAll(rusBrusGroup.lines);
        newBasket.wineGroup.lines.addAll(wineGroup.lines);
        newBasket.brennevinGroup.lines.addAll(brennevinGroup.lines);
        newBasket.papirGroup.lines.addAll(papirGroup.lines);
        newBasket.cigaretteGroup.lines.addAll(cigaretteGroup.lines);
        newBasket.snusGroup.lines.addAll(snusGroup.lines);
        newBasket.rusBrusClearedGroup.lines.addAll(rusBrusClearedGroup.lines);
        newBasket.wineClearedGroup.lines.addAll(wineClearedGroup.lines);
        newBasket.brennevinClearedGroup.lines.addAll(brennevinClearedGroup.lines);
        newBasket.papirClearedGroup.lines.addAll(papirClearedGroup.lines);
        newBasket.cigaretteClearedGroup.lines.addAll(cigaretteClearedGroup.lines);
        newBasket.snusClearedGroup.lines.addAll(snusClearedGroup.lines);

        return newBasket;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ESKER:");
        for (CategoryGroup group : quotaGroups) {
            if (!group.isEmpty()) {
                builder.append("\n\t");
                builder.append(group.toString());
            }
        }
        for (CategoryGroup group : clearedGroups) {
            if (!group.isEmpty()) {
                builder.append("\n\t");
                builder.append(group.toString());
            }
        }
        return builder.toString();
    }
}
