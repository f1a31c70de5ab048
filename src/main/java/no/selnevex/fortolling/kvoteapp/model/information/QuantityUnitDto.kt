/*
 * Gives the name of a unit of measure together with its symbol.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class QuantityUnitDto(
    val name                     : String,
    val unitSymbol               : String
)
