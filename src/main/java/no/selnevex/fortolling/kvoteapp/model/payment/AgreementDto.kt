/*
 * Same fields as Agreement, but either one may be null.
 */
package no.selnevex.fortolling.kvoteapp.model.payment

data class AgreementDto(
    val agreementId: Int?,
    val verificationUrl: String?
)
