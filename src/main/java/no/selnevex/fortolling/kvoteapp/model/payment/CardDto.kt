package no.selnevex.fortolling.kvoteapp.model.payment

import n.b.c.u.b

/**
 * Every field is nullable, and property names differ from the strings passed to b.
 */
data class CardDto(
    @b("id") val agreementId: Int?,
    @b("maskedCardNumber") val cardNumber: String?,
    @b("paymentMethod") val cardType: String?,
    @b("paymentMethodExpireDate") val expireDate: String?,
)
