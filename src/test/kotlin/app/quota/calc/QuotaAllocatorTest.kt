package app.quota.calc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.LinkedList

/**
 * J50: the steps QuotaResultSuspend runs for a clearance that is not in progress, with GroupLimits' stored defaults: 1 l spirits, 1.5 l wine
 * per traveller, and an unused litre of spirits exchanged for 1.5 l more.
 */
class QuotaAllocatorTest {

    private fun allocate(travellers: Int, vararg goods: Pair<ProductType, Int>): Basket {
        val cart = Cart()
        goods.forEach { (type, count) -> repeat(count) { cart.items.lines.add(LorveFenLine2(type)) } }
        val allocator = QuotaAllocator(travellers, true, cart)
        val basket = Basket(allocator.maxAmount, allocator.allowSplit)
        val units = LinkedList<LorveFenLine2>()
        Cart.splitIntoUnits(units, allocator.scratch.items.lines)
        allocator.assignAllGroups(basket, units)
        basket.allGroups.forEach { it.excludedLines.addAll(it.lines) }
        basket.spiritsGroup.excludedLines.clear()
        basket.wineGroup.excludedLines.clear()
        assertTrue(allocator.filterFit(basket, units).isEmpty())
        if (basket.totalValue() > 0) allocator.balance(basket)
        basket.distributeItems()
        return basket
    }

    private fun Basket.declared() = extraGroups.flatMap { it.lines }.map { it.product to it.amount }

    @Test
    fun withinAndOverTheSpiritsQuota() {
        assertEquals(0L, allocate(1, ProductType.BRENNEVIN_STOR to 1).totalValue())
        // 1.4 l for one traveller: 0.4 l above the quota is declared, as spirits by the litre
        assertEquals(listOf(ProductType.BRENNEVIN_ENHET to 40), allocate(1, ProductType.BRENNEVIN_STOR to 2).declared())
        assertEquals(0L, allocate(2, ProductType.BRENNEVIN_STOR to 2).totalValue())
    }

    @Test
    fun unusedSpiritsQuotaIsTakenAsWine() {
        assertEquals(0L, allocate(1, ProductType.VIN_FLASKE to 4).totalValue())
        assertEquals(listOf(ProductType.VIN_ENHET to 75), allocate(1, ProductType.VIN_FLASKE to 5).declared())
    }

    @Test
    fun dearestGoodsFillTheQuotaFirst() {
        // with the spirits quota used, 1.5 l of wine is free: the fortified bottle (dearer per cl) is
        // one of them and a plain bottle is declared, whichever order they were entered in
        val declared = allocate(1, ProductType.VIN_FLASKE to 2, ProductType.STERKVIN_STOR to 1, ProductType.BRENNEVIN_LITER to 1)
        assertEquals(listOf(ProductType.VIN_ENHET to 75), declared.declared())
        assertEquals(declared.declared(),
            allocate(1, ProductType.BRENNEVIN_LITER to 1, ProductType.STERKVIN_STOR to 1, ProductType.VIN_FLASKE to 2).declared())
    }
}
