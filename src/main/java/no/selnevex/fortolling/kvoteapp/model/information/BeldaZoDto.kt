/*
 * Holds one Gson-parsed goods entry, with the JSON "id" field read into goodsId.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class BeldaZoDto(
    val description: String,
    @SerializedName("id") val goodsId: Int,
    val goodsNumber: String,
    val icon: IconDto,
    val name: String,
    val sortOrder: Int,
    val enabled: Boolean,
    val taxRate: Double
)
