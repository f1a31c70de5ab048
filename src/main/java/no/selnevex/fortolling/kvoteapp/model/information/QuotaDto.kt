/*
 * Describes a quota with its text, a QuantityDto amount and a QuotaGroupDto.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class QuotaDto(
    val description              : String,
    val quantity                 : QuantityDto,
    val quotaGroup               : QuotaGroupDto,
    @SerializedName("id")
    val quotaId                  : Int
)
