/*
 * Room entity for a product in PRODUCT, linked through its QUANTITY column to the ID of a Quantity
 * row.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a Quantity row sets QUANTITY to null in the products that referenced it instead of
 * deleting those products. The QUANTITY index lets that lookup avoid a full table scan. PRODUCT_ID
 * is unique, so inserting a second row with productId 5 breaks the index. SQLite still allows many
 * rows whose productId is null.
 */
@Entity(
    tableName = "PRODUCT",
    foreignKeys = [
        ForeignKey(
            entity = Quantity::class,
            parentColumns = ["ID"],
            childColumns = ["QUANTITY"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [
        Index(value = ["QUANTITY"]),
        Index(unique = true, value = ["PRODUCT_ID"])
    ]
)
/**
 * icon and quantity are both Long columns, but only quantity is declared a foreign key.
 */
data class Product(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long? = null,
    @ColumnInfo(name = "ADD_INTERVALS_STRING")
    val addIntervalsString: String? = null,
    @ColumnInfo(name = "CUSTOM_UNIT")
    val customUnit: Boolean? = null,
    @ColumnInfo(name = "DEFINED_IN_REGULATIONS")
    val definedInRegulations: Boolean? = null,
    @ColumnInfo(name = "FOR_SALE")
    val forSale: Boolean? = null,
    @ColumnInfo(name = "GOODS_ID")
    val goodsId: Int? = null,
    @ColumnInfo(name = "ICON")
    val icon: Long? = null,
    @ColumnInfo(name = "NAME")
    val name: String? = null,
    @ColumnInfo(name = "PRICE")
    val price: Double? = null,
    @ColumnInfo(name = "PRODUCT_ID")
    val productId: Int? = null,
    @ColumnInfo(name = "QUANTITY")
    val quantity: Long? = null,
    @ColumnInfo(name = "QUOTA_CALCULATION_MAP_NAME")
    val quotaCalculationMapName: String? = null,
    @ColumnInfo(name = "SORT_ORDER")
    val sortOrder: Int? = null
)
