/*
 * Immutable value record for one line: id, name, price with its currency, priceInNOK, category and
 * fee.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

import java.math.BigDecimal

data class BeldaZoLineForCalc(val id: Long, val name: String, val price: BigDecimal, val currency: String,
                                  val priceInNOK: BigDecimal, val category: BeldaZoForCalc,
                                  val fee: BigDecimal)
