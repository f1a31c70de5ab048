/*
 * Describes one goods category: its products, icon, quota, quantity restriction, sort order and
 * quota calculation map name.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class LorveFenDto(
    val description              : String,
    @SerializedName("id")
    val goodsId                  : Int,
    val goodsNumber              : String,
    val products                 : List<ProductDto>,
    val icon                     : IconDto,
    val name                     : String,
    val quantityRestriction      : QuantityRestrictionDto,
    val quota                    : QuotaDto,
    val quotaCalculationMapName  : String,
    val sortOrder                : Int
)
