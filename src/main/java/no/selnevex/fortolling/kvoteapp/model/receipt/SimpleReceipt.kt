/*
 * Short receipt summary; every field, including id, may be null.
 */
package no.selnevex.fortolling.kvoteapp.model.receipt

data class SimpleReceipt(
    val id: Long?,
    val timeForCrossing: Long?,
    val referenceNumber: Int?,
    val bongNumber: Int?,
    val totalFee: Double?
)
