/*
 * Immutable line with an id, an amount, its currency and product name.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

import java.math.BigDecimal

data class BeldaZoLineDto(val beldaZoId: Int, val value: BigDecimal, val currency: String, val productName: String)
