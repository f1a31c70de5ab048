/*
 * Record linking a restriction id to its limiting quantity; description is private.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class QuantityRestrictionForCalc(
        private val description: String,
        val quantityRestrictionId: Int,
        val restrictionAmount: QuantityForCalc
)
