package no.selnevex.fortolling.kvoteapp.model.vipps

/**
 * Data class that holds the value for vipps payment
 *
 * @property customsClearanceId unique id of the declaration
 * @property statusSale holds the order status
 */
data class OrderStatusDto(
    val customsClearanceId: Int?,
    val statusSale: Boolean?
)
