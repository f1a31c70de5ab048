/*
 * Pairs a payment agreement id with its verification URL, both non-null.
 */
package no.selnevex.fortolling.kvoteapp.model.payment

data class Agreement(
    val agreementId: Int,
    val verificationUrl: String
)
