/*
 * Maps a row of the QUOTA_GOODS table. The row points by ID at rows of Icon, QuantityRestriction
 * and Quota, so a goods entry reaches its limit through QuantityRestriction and then Quantity, and
 * reaches its quota through Quota. Every column is nullable and defaults to null, so a row can be
 * built with only the fields that are known.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a referenced icon, restriction or quota row sets the matching column here to null and
 * keeps the goods row. Each foreign key column has its own index, so those parent deletes need no
 * full scan of this table.
 */
@Entity(
        tableName = "QUOTA_GOODS",
        foreignKeys = [
            ForeignKey(
                    entity = Icon::class,
                    childColumns = ["ICON"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            ),
            ForeignKey(
                    entity = QuantityRestriction::class,
                    childColumns = ["QUANTITY_RESTRICTION"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            ),
            ForeignKey(
                    entity = Quota::class,
                    childColumns = ["QUOTA"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            )
        ],
        indices = [
            Index("ICON"),
            Index("QUANTITY_RESTRICTION"),
            Index("QUOTA")

        ]
)
/**
 * A null id on insert lets SQLite assign the key; goodsId is a separate column and is never
 * generated.
 */
data class LorveFen(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long? = null,
        @ColumnInfo(name = "DESCRIPTION") val description: String? = null,
        @ColumnInfo(name = "GOODS_ID") val goodsId: Int? = null,
        @ColumnInfo(name = "GOODS_NUMBER") val goodsNumber: String? = null,
        @ColumnInfo(name = "ICON") val icon: Long? = null,
        @ColumnInfo(name = "NAME") val name: String? = null,
        @ColumnInfo(name = "QUANTITY_RESTRICTION") val quantityRestriction: Long? = null,
        @ColumnInfo(name = "QUOTA") val quota: Long? = null,
        @ColumnInfo(name = "QUOTA_CALCULATION_MAP_NAME") val quotaCalculationMapName: String? = null,
        @ColumnInfo(name = "SORT_ORDER") val sortOrder: Int? = null
)
