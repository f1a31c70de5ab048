/*
 * Immutable pair of a name and a Double fee; the class body is empty.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class BeldaZoSummaryLine(val name: String, val fee: Double) {}
