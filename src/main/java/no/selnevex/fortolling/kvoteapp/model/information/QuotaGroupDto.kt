package no.selnevex.fortolling.kvoteapp.model.information

import n.b.c.u.b

/**
 * Each entry of changeableToQuotaGroups is itself a full QuotaGroupDto, so groups can nest to any
 * depth.
 */
data class QuotaGroupDto(
    val changeableQuantity: Double,
    val changeableToQuotaGroups: List<QuotaGroupDto>,
    val description: String,
    val interChangeable: Boolean,
    val partiallyChangeable: Boolean,
    @b("id")val quotaGroupId: Int
)
