/*
 * Describes a quantity restriction with descriptive text and a limiting QuantityDto amount.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class QuantityRestrictionDto(
    val description              : String,
    @SerializedName("id")
    val quantityRestrictionId    : Int,
    val restrictionAmount        : QuantityDto
)
