/*
 * Gson-parsed quota group; JSON "id" fills quotaGroupId, and changeableToQuotaGroups nests further
 * groups of this same type.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class QuotaGroupDto(
    val changeableQuantity: Double,
    val changeableToQuotaGroups: List<QuotaGroupDto>,
    val description: String,
    val interChangeable: Boolean,
    val partiallyChangeable: Boolean,
    @SerializedName("id")val quotaGroupId: Int
)
