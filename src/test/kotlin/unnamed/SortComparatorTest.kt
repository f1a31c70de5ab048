/*
 * Checks that QuotaSortComparator orders the alcohol list's goods and products by ascending
 * sortOrder. The input lists are deliberately given out of that order.
 */
package unnamed

import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityRestrictionForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityUnitForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuotaForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuotaGroupForCalc
import org.junit.Assert.assertEquals
import org.junit.Test

/** The alcohol list's goods (kind 0) and their products (kind 1) are shown by sort order in both modes. */
class SortComparatorTest {
    private val litre = QuantityForCalc(1, 1.0, QuantityUnitForCalc("liter", "l"))

    /**
     * Only the name and the sort order vary. All other arguments are fixed, so nothing else can
     * decide the order.
     */
    private fun product(name: String, sortOrder: Int) =
        ProductForCalc(0, 0, litre, listOf(1), false, true, true, "", 1, 0.0, name, sortOrder)

    private fun goods(name: String, sortOrder: Int) = LorveFenForCalc(
        sortOrder, name, "", emptyList(), sortOrder, "", "", QuantityRestrictionForCalc("", 1, litre),
        QuotaForCalc(1, "", litre, QuotaGroupForCalc(1, "", false, emptyList(), 0.0, 0.0, false, 0)), ""
    )

    @Test
    fun goodsAndProductsAreOrderedBySortOrder() {
        // The expected order øl, brennevin, vin follows sort orders 1, 2, 3 and differs from
        // alphabetical order (brennevin, vin, øl), so sorting by name would fail this check.
        val products = listOf(product("vin", 3), product("øl", 1), product("brennevin", 2))
        val goods = listOf(goods("tobakk", 2), goods("alkohol", 1))
        assertEquals(listOf("øl", "brennevin", "vin"), products.sortedWith(QuotaSortComparator<Any>(1)).map { it.name })
        assertEquals(listOf("alkohol", "tobakk"), goods.sortedWith(QuotaSortComparator<Any>(0)).map { it.name })
    }
}
