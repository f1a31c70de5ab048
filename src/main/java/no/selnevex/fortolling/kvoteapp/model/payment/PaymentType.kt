/*
 * Lists the two payment types a PaymentMethod can carry.
 */
package no.selnevex.fortolling.kvoteapp.model.payment

enum class PaymentType {
    SWEDBANKPAY,
    VIPPS
}
