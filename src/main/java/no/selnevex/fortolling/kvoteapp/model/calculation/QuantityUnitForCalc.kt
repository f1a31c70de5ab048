/*
 * Record of a unit where only unitSymbol is readable and name stays private.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class QuantityUnitForCalc(
        private val name: String,
        val unitSymbol: String
)
