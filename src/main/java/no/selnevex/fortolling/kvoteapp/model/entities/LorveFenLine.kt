/*
 * Maps a row of QUOTA_GOODS_LINE: one line per product under a CustomsClearance row, with an
 * amount, a count and a historical amount and price.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Lines belong to their clearance, so deleting the clearance deletes its lines. The unique
 * PARENT_ID plus PRODUCT_ID index allows each product at most once per clearance, and a second
 * insert for the same pair breaks the constraint.
 */
@Entity(tableName = "QUOTA_GOODS_LINE",
        foreignKeys = [
            ForeignKey(
                    entity = CustomsClearance::class,
                    childColumns = ["PARENT_ID"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.CASCADE
            )],
        indices = [
            Index("PARENT_ID"),
            Index(value = ["PARENT_ID", "PRODUCT_ID"], unique = true)
        ]
)
/**
 * An id of 0 counts as unset, so SQLite assigns the key on insert. parentId and productId have no
 * default and must be given.
 */
data class LorveFenLine(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val id: Long = 0L,
        @ColumnInfo(name = "AMOUNT")
        val amount: Double = 0.0,
        @ColumnInfo(name = "COUNT")
        val count: Int = 0,
        @ColumnInfo(name = "HISTORICAL_AMOUNT")
        val historicalAmount: Double = 0.0,
        @ColumnInfo(name = "HISTORICAL_PRICE")
        val historicalPrice: Int = 0,
        @ColumnInfo(name = "PARENT_ID")
        val parentId: Long,
        @ColumnInfo(name = "PRODUCT_ID")
        val productId: Int
)
