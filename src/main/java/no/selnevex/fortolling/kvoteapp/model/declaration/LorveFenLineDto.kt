/*
 * Immutable line pairing a product id with a Double amount and count.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

data class LorveFenLineDto(val productId: Int, val amount: Double, val count: Int)
