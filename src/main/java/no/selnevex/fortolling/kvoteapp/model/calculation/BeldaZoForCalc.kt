/*
 * Immutable record describing one goods entry with its tax rate, display sort order and enabled
 * flag.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class BeldaZoForCalc(
        val goodsId: Int,
        val iconName: String,
        val name: String,
        val description: String,
        val taxRate: Double,
        val sortOrder: Int,
        val enabled: Boolean
)
