/*
 * Pairs an amount with its unit, for example 1.5 with a litre unit; Gson fills quantityId from the
 * JSON field "id".
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class QuantityDto(
    @SerializedName("id")
    val quantityId               : Int,
    val amount                   : Double,
    val unit                     : QuantityUnitDto
)
