/*
 * Pairs a payment type with an optional Card, null by default.
 */
package no.selnevex.fortolling.kvoteapp.model.payment

import no.selnevex.fortolling.kvoteapp.model.entities.Card

data class PaymentMethod(
    val paymentType: PaymentType,
    val card: Card?=null
)
