/*
 * Describes one product: its price, quantity, add intervals and sort order, flags for custom unit,
 * regulation and sale, and the goodsId that ties it to its category.
 */
package no.selnevex.fortolling.kvoteapp.model.information

import com.google.gson.annotations.SerializedName

data class ProductDto(
    val addIntervals             : List<Int>,
    val customUnit               : Boolean,
    val definedInRegulations     : Boolean,
    val forSale                  : Boolean,
    val goodsId                  : Int,
    val icon                     : IconDto,
    val name                     : String,
    val price                    : Double,
    @SerializedName("id")
    val productId                : Int,
    val quantity                 : QuantityDto,
    val quotaCalculationMapName  : String,
    val sortOrder                : Int
)
