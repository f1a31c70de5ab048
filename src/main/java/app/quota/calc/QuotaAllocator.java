package app.quota.calc;

import app.util.SharedHelpers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves goods lines between quota groups and cleared groups of a basket. A change is kept only when
 * all lines still fit, and in rebalance only when the basket's totalValue drops.
 */
public final class QuotaAllocator {

    public final Cart scratch = new Cart();
    public final int travellers;
    public final boolean norwegianResident;

    public QuotaAllocator(int travellers, boolean norwegianResident, Cart source) {
        this.travellers = travellers;
        this.norwegianResident = norwegianResident;
        // Only the list is copied, so both carts refer to the same line objects.
        scratch.items.lines.addAll(source.items.lines);
    }

    /**
     * Moves up to the given amount from one group to another, splitting a line where needed.
     * The move is undone when the basket is no longer feasible afterwards.
     * @return whether a move was made and kept
     */
    public final boolean distribute(Basket basket, CategoryGroup from, CategoryGroup to, int amount, boolean roomy) {
        ArrayList<LorveFenLine2> moved = new ArrayList();
        ArrayList<LorveFenLine2> split = new ArrayList();
        // A zero or negative amount leaves both groups untouched.
        if (amount <= 0) {
            return false;
        }
        // Iterates a copy so that from.lines can change inside the loop.
        List<LorveFenLine2> active = new ArrayList<>(from.activeLines());
        // With roomy the cheapest lines per unit go first; otherwise the dearest go first.
        Collections.sort(active, new LorveFenLine2.PriceComparator(roomy));
        Iterator<LorveFenLine2> it = active.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            LorveFenLine2 item = it.next();
            int used;
            if (item.amount <= amount) {
                moved.add(item);
                to.lines.add(item);
                from.lines.remove(item);
                used = item.amount;
            } else {
                // Only part of this line is needed, so the first part goes to `to` and the rest
                // stays in `from`. Example: with 70 still wanted from a line of 100, 70 moves and
                // 30 stays.
                LorveFenLine2[] split2 = item.split(amount);
                from.lines.remove(item);
                from.lines.add(split2[1]);
                to.lines.add(split2[0]);
                // The original line is recorded rather than its parts, so a rollback puts it back
                // whole.
                moved.add(item);
                split.add(split2[0]);
                split.add(split2[1]);
                used = split2[0].amount;
            }
            int amount2 = amount - used;
            if (amount2 <= 0) {
                break;
            }
            amount = amount2;
        }
        // On failure the moved originals and both split parts come out of the basket, and the
        // originals return to from.
        if (!commitIfFeasible(basket)) {
            basket.removeItems(moved);
            basket.removeItems(split);
            from.lines.addAll(moved);
            return false;
        }
        return true;
    }

    public final void balance(Basket basket) {
        fillLiquor(basket);
        rebalance(basket);
        // Runs only when the cigarette group and the snus cleared group hold lines, and the snus
        // cleared group is worth at least 2 * sigarettPrice.
        if (!basket.cigaretteGroup.isEmpty() && !basket.snusClearedGroup.isEmpty() && basket.snusClearedGroup.totalValue() >= 2L * GroupLimits.sigarettPrice) {
            ArrayList<LorveFenLine2> cigs = new ArrayList<>(basket.cigaretteGroup.activeLines());
            ArrayList<LorveFenLine2> snus = new ArrayList<>(basket.snusClearedGroup.activeLines());
            basket.removeItems(cigs);
            basket.removeItems(snus);
            // Snus is placed before cigarettes, and whatever fits in neither pass is tried once
            // more.
            List<LorveFenLine2> remaining = filterFit(basket, snus);
            remaining.addAll(filterFit(basket, cigs));
            if (!filterFit(basket, remaining).isEmpty()) {
                basket.removeItems(cigs);
                basket.removeItems(snus);
                basket.cigaretteGroup.lines.addAll(cigs);
                basket.snusClearedGroup.lines.addAll(snus);
            }
        }
    }

    /**
     * Repeats until neither estimate is positive or a move is not kept. A tie goes to liquor.
     */
    public final void fillLiquor(Basket basket) {
        long drinkCost = estimateCost(basket, ProductType.INTERN_CL_BRENNEVIN, basket.brennevinGroup, basket.brennevinClearedGroup, GroupLimits.brennevinChangeableQuantity);
        long tobaccoCost = estimateCost(basket, ProductType.INTERN_G_TOBAKK, basket.snusGroup, basket.snusClearedGroup, 150);
        if (drinkCost >= tobaccoCost && drinkCost > 0) {
            if (!distribute(basket, basket.brennevinGroup, basket.brennevinClearedGroup, SharedHelpers.minOf(GroupLimits.brennevinChangeableQuantity, basket.brennevinGroup.remainderUnits(), basket.brennevinClearedGroup.limit(basket) - basket.brennevinClearedGroup.totalAmount()), true)) {
                return;
            }
        } else if (drinkCost < tobaccoCost && tobaccoCost > 0) {
            if (!distribute(basket, basket.snusGroup, basket.snusClearedGroup, SharedHelpers.minOf(150, basket.snusGroup.remainderUnits(), basket.snusClearedGroup.limit(basket) - basket.snusClearedGroup.totalAmount()), true)) {
                return;
            }
        } else {
            return;
        }
        // Recurses after each kept move, so both estimates are taken again from the new state.
        fillLiquor(basket);
    }

    /**
     * excess is the amount of the cleared group's active lines, capped at one
     * quotaGroup.unitsPerLimit. Nothing happens when it is zero.
     */
    public final void fillQuotaGroup(Basket basket, ClearedGroup clearedGroup, FixedGroup quotaGroup, int capacity) {
        List<LorveFenLine2> active = clearedGroup.activeLines();
        ArrayList<LorveFenLine2> active1 = new ArrayList();
        ArrayList<LorveFenLine2> split = new ArrayList();
        active1.addAll(active);
        int excess = 0;
        Iterator<LorveFenLine2> it = active1.iterator();
        while (it.hasNext()) {
            excess += it.next().amount;
        }
        int excess2 = Math.min(excess, quotaGroup.unitsPerLimit);
        if (excess2 <= 0) {
            return;
        }
        // This is the room left for drinks within limitUnits * rusBrusRestriction after the cleared
        // rusbrus and wine lines.
        int allowance = (basket.limitUnits * GroupLimits.rusBrusRestriction) - (basket.rusBrusClearedGroup.totalAmount() + basket.wineClearedGroup.totalAmount());
        int drinks = SharedHelpers.minOf(capacity - quotaGroup.unitsPerLimit + excess2, allowance, basket.rusBrusGroup.totalAmount() + basket.wineGroup.totalAmount());
        if (drinks <= 0) {
            return;
        }
        // Dearest lines move first.
        distribute(basket, clearedGroup, quotaGroup, drinks - capacity + quotaGroup.unitsPerLimit, false);
    }

    /**
     * Tries three changes, each from the starting basket, and keeps the one with the lowest
     * totalValue. It repeats while a change lowered it.
     */
    public final void rebalance(Basket basket) {
        Basket bestBasket1 = basket.copyBasket();
        fillQuotaGroup(basket, basket.snusClearedGroup, basket.snusGroup, 150);
        // A lower totalValue counts as better, and a tie keeps the starting basket.
        Basket bestBasket = basket.totalValue() < bestBasket1.totalValue() ? basket.copyBasket() : bestBasket1;
        // Each try starts over from the starting basket.
        basket.copyItemsFrom(bestBasket1);
        // Iterates a copy because lines move between groups inside the loop.
        Iterator it = new ArrayList(basket.cigaretteClearedGroup.activeLines()).iterator();
        while (it.hasNext()) {
            LorveFenLine2 line = (LorveFenLine2) it.next();
            // Skips lines that their quota group reports as over its limit.
            if (!basket.findQuotaGroup(line).exceedsLimit(line, basket)) {
                int cigCount = line.amount;
                int cigs = SharedHelpers.minOf(cigCount, basket.rusBrusGroup.totalAmount() + basket.wineGroup.totalAmount(), 150);
                // A line moves only when the cleared rusbrus group accepts INTERN_CL_OL and has room for
                // cigs. Taking cigs units from the cleared wine and rusbrus lines must also cost no
                // more than the line itself.
                if ((basket.rusBrusClearedGroup.matchesGroup(ProductType.INTERN_CL_OL) && cigs <= basket.rusBrusClearedGroup.limit(basket) - basket.rusBrusClearedGroup.totalAmount()) && estimateCostForAmount(basket, cigs) <= line.totalPrice()) {
                    basket.findClearedGroup(line).lines.remove(line);
                    basket.findQuotaGroup(line).lines.add(line);
                    // The move is undone when the lines no longer fit.
                    if (!commitIfFeasible(basket)) {
                        basket.findClearedGroup(line).lines.add(line);
                        basket.findQuotaGroup(line).lines.remove(line);
                    }
                }
            }
        }
        if (basket.totalValue() < bestBasket.totalValue()) {
            bestBasket = basket.copyBasket();
        }
        basket.copyItemsFrom(bestBasket1);
        fillQuotaGroup(basket, basket.brennevinClearedGroup, basket.brennevinGroup, GroupLimits.brennevinChangeableQuantity);
        if (basket.totalValue() < bestBasket.totalValue()) {
            bestBasket = basket.copyBasket();
        } else {
            // When the brennevin try was better, basket already equals it.
            basket.copyItemsFrom(bestBasket);
        }
        // These totals can differ only when a try was strictly lower, so the recursion stops once
        // no try improves.
        if (bestBasket.totalValue() != bestBasket1.totalValue()) {
            rebalance(basket);
        }
    }

    /**
     * Returns minus the value of the quota group's leftover units, cheapest first. To that it adds
     * the value of up to capacity units of cleared wine and rusbrus lines, dearest first.
     */
    public final long estimateCost(Basket basket, ProductType productType, FixedGroup quotaGroup, ClearedGroup clearedGroup, int capacity) {
        int remainder = quotaGroup.remainderUnits();
        long cost = -calculateValue(remainder, quotaGroup.activeLines(), true);
        if (cost == 0) {
            return 0;
        }

        // Returns 0 unless the cleared group belongs to the product type's group and the whole
        // remainder fits in it.
        if (!(clearedGroup.category.equals(productType.gruppe) && remainder <= clearedGroup.limit(basket) - clearedGroup.totalAmount())) {
            return 0;
        }

        return cost + estimateCostForAmount(basket, Math.min(capacity, (basket.wineClearedGroup.limit(basket) - basket.wineClearedGroup.totalAmount()) + (basket.rusBrusClearedGroup.limit(basket) - basket.rusBrusClearedGroup.totalAmount())));
    }

    /**
     * This is the value of the dearest `amount` units among the cleared wine and rusbrus lines, with
     * excluded lines included.
     */
    public final long estimateCostForAmount(Basket basket, int amount) {
        ArrayList<LorveFenLine2> all = new ArrayList();
        all.addAll(basket.wineClearedGroup.lines);
        all.addAll(basket.rusBrusClearedGroup.lines);
        return calculateValue(amount, all, false);
    }

    /**
     * Places the given lines, dearest first, into their quota groups (toQuota) or cleared groups,
     * splitting a line where only part of it fits. The given list is emptied on the way.
     * @return the lines or parts of lines that could not be placed
     */
    public final List<LorveFenLine2> collectUnfit(boolean toQuota, Basket basket, List<LorveFenLine2> items, List<LorveFenLine2> rejected) {
        // Sorts dearest first. Collections.sort is stable, so lines of equal price keep their
        // incoming order.
        Collections.sort(items, new LorveFenLine2.PriceComparator(false));
        Iterator<LorveFenLine2> lineItor = items.iterator();
        while (lineItor.hasNext()) {
            LorveFenLine2 lorveFenLine2 = lineItor.next();
            CategoryGroup group1;
            if (toQuota){
                group1 = basket.findQuotaGroup(lorveFenLine2);
            } else {
                group1 = basket.findClearedGroup(lorveFenLine2);
            }
            // Every line leaves items, whether it is placed or not.
            lineItor.remove();
            // room is measured before canAdd is tried.
            int room = group1.limit(basket) - group1.totalAmount();
            if (!group1.canAdd(lorveFenLine2, basket)) {
                if (room > 0 && lorveFenLine2.amount > room) {
                    // Example: room 30 and a line of 50 give parts of 30 and 20. When the 30 is
                    // accepted, the 20 is rejected.
                    LorveFenLine2[] pair = lorveFenLine2.split(room);
                    if (group1.canAdd(pair[0], basket)) {
                        rejected.add(pair[1]);
                        // Returns at once, so this iterator is not used after the recursive call
                        // has changed items.
                        return collectUnfit(toQuota, basket, items, rejected);
                    }
                    // If the first part is refused too, the whole line is rejected.
                    rejected.add(lorveFenLine2);
                } else {
                    rejected.add(lorveFenLine2);
                }
            }
        }
        return rejected;
    }

    /**
     * Places the lines first in the quota groups, then what is left in the cleared groups.
     * @return the lines that fit nowhere
     */
    public final List<LorveFenLine2> filterFit(Basket basket, List<LorveFenLine2> lines) {
        // Each pass gets a fresh list of its own, and lines is emptied on the way.
        return collectUnfit(false, basket, collectUnfit(true, basket, lines, new LinkedList<>()), new LinkedList<>());
    }

    /**
     * Sums unit price times units over the first `units` units and sorts items in place. invert
     * takes the cheapest first. Example: 120 units over 100 at 5 and 50 at 8 give 100*5 + 20*8 =
     * 660. A units value of 0 gives 0.
     */
    public final long calculateValue(int units, List<LorveFenLine2> items, boolean invert) {
        Collections.sort(items, new LorveFenLine2.PriceComparator(invert));
        long total = 0;
        int remaining = units;
        Iterator<LorveFenLine2> lineidor = items.iterator();
        while (true) {
            if (!lineidor.hasNext()) {
                break;
            }
            LorveFenLine2 line1 = lineidor.next();
            long availableUnits = Math.min(remaining, line1.amount);
            // availableUnits never exceeds remaining, so the cast loses nothing.
            remaining = (int) (remaining - availableUnits);
            total += line1.pricePerUnit() * availableUnits;
            if (remaining == 0) {
                break;
            }
        }
        return total;
    }

    /**
     * Takes all active rusbrus and wine lines, quota and cleared, out and places them anew. When it
     * returns true the new placement stays.
     */
    public final boolean commitIfFeasible(Basket basket) {
        ArrayList<LorveFenLine2> rusBrus = new ArrayList(basket.rusBrusGroup.activeLines());
        ArrayList<LorveFenLine2> rusBrusCleared  = new ArrayList(basket.rusBrusClearedGroup.activeLines());
        ArrayList<LorveFenLine2> wine = new ArrayList(basket.wineGroup.activeLines());
        ArrayList<LorveFenLine2> wineCleared = new ArrayList(basket.wineClearedGroup.activeLines());
        List<LorveFenLine2> candidates = new LinkedList();
        // This order matters only between lines of equal unit price.
        candidates.addAll(rusBrus);
        candidates.addAll(wine);
        candidates.addAll(rusBrusCleared);
        candidates.addAll(wineCleared);
        // The lines are removed first so that they do not count against their own room.
        basket.removeItems(candidates);
        Basket emptied = basket.copyBasket();
        if (filterFit(basket, candidates).isEmpty()) {
            return true;
        }
        // filterFit has emptied candidates, so the lines it placed, split parts included, are
        // taken out by going back to the basket as it was before it ran.
        basket.copyItemsFrom(emptied);
        // What gets restored are the copies taken before the attempt.
        basket.rusBrusGroup.lines.addAll(rusBrus);
        basket.rusBrusClearedGroup.lines.addAll(rusBrusCleared);
        basket.wineGroup.lines.addAll(wine);
        basket.wineClearedGroup.lines.addAll(wineCleared);
        return false;
    }

    /**
     * Takes the lines of one or two product groups out of items. Above capacity + tolerance it
     * throws QuotaException. Above capacity, the dearest lines go into their quota groups until the
     * rest fits. The unplaced lines are appended to items.
     */
    public final List<LorveFenLine2> assignGroup(ProductGroup productGroup, ProductGroup productGroup2, Basket basket, List<LorveFenLine2> items, int tolerance, int capacity) {
        List<LorveFenLine2> groupOneItems = productGroup.filter(items);
        ArrayList<LorveFenLine2> inScope = new ArrayList();
        ArrayList<LorveFenLine2> deferred = new ArrayList();
        inScope.addAll(groupOneItems);
        if (productGroup2 != null) {
            inScope.addAll(productGroup2.filter(items));
        }
        items.removeAll(inScope);
        int totalUnits = 0;
        Iterator<LorveFenLine2> it = inScope.iterator();
        while (it.hasNext()) {
            totalUnits += it.next().amount;
        }
        // Callers pass the quota group's free room as tolerance.
        if (totalUnits > capacity + tolerance) {
            throw new QuotaException();
        }
        if (totalUnits > capacity) {
            Collections.sort(inScope, new LorveFenLine2.PriceComparator(false));
        }
        int overflow = totalUnits;
        while (overflow > capacity) {
            LorveFenLine2 last = null;
            if (!inScope.isEmpty()) {
                // After the sort, index 0 holds the dearest line.
                last = inScope.get(0);
                inScope.remove(last);
            }
            // Throws when the total is still over capacity and no lines are left.
            if (last == null) {
                throw new QuotaException();
            }
            CategoryGroup quotaGroup = basket.findQuotaGroup(last);
            int available = quotaGroup.limit(basket) - quotaGroup.totalAmount();
            if (available <= 0) {
                // Deferred lines do not lower overflow.
                deferred.add(last);
            } else if (last.amount > available) {
                LorveFenLine2[] split = last.split(available);
                if (basket.findQuotaGroup(last).canAdd(split[0], basket)) {
                    // Example: with overflow 140, capacity 100 and a dearest line of 80 with 50
                    // free, 50 is placed. overflow drops to 90 and the 30 rejoins inScope.
                    overflow -= split[0].amount;
                    inScope.add(split[1]);
                    Collections.sort(inScope, new LorveFenLine2.PriceComparator(false));
                } else {
                    deferred.add(last);
                }
            } else if (basket.findQuotaGroup(last).canAdd(last, basket)) {
                overflow -= last.amount;
            } else {
                deferred.add(last);
            }
        }
        items.addAll(inScope);
        items.addAll(deferred);
        return items;
    }

    /**
     * The order of the calls matters, because each one takes its lines out of items and hands the
     * unplaced ones back. The last call counts the wine lines left over by the call before it
     * together with OL_RUSBRUS.
     */
    public final List<LorveFenLine2> assignAllGroups(Basket basket, List<LorveFenLine2> items) {
        assignGroup(ProductGroup.PAPIR, null, basket, items, basket.papirGroup.limit(basket) - basket.papirGroup.totalAmount(), basket.papirClearedGroup.unitsPerLimit * basket.limitUnits);
        assignGroup(ProductGroup.SIGARETTER, null, basket, items, basket.cigaretteGroup.limit(basket) - basket.cigaretteGroup.totalAmount(), basket.cigaretteClearedGroup.unitsPerLimit * basket.limitUnits);
        assignGroup(ProductGroup.SNUS_TOBAKK_SIGAR, null, basket, items, basket.snusGroup.limit(basket) - basket.snusGroup.totalAmount(), basket.snusClearedGroup.unitsPerLimit * basket.limitUnits);
        assignGroup(ProductGroup.BRENNEVIN, null, basket, items, basket.brennevinGroup.limit(basket) - basket.brennevinGroup.totalAmount(), basket.brennevinClearedGroup.unitsPerLimit * basket.limitUnits);
        ProductGroup productGroup = ProductGroup.VIN_STERKVIN;
        assignGroup(productGroup, null, basket, items, basket.wineGroup.limit(basket) - basket.wineGroup.totalAmount(), basket.limitUnits * GroupLimits.rusBrusRestriction);
        ProductGroup productGroup2 = ProductGroup.OL_RUSBRUS;
        assignGroup(productGroup2, productGroup, basket, items, basket.rusBrusGroup.limit(basket) - basket.rusBrusGroup.totalAmount(), basket.limitUnits * GroupLimits.rusBrusRestriction);
        return items;
    }

    /**
     * Thrown when a group's lines exceed what its cleared and quota room can hold.
     */
    public static final class QuotaException extends RuntimeException {
    }

}
