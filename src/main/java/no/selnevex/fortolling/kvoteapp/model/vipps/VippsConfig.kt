package no.selnevex.fortolling.kvoteapp.model.vipps

/**
 * Data class that holds the value for vipps payment.
 */
@Suppress("UNUSED")
data class VippsConfig(
    private val merchantSerialNumber: String,
    private val merchantAppId: String
)
