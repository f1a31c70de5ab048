/*
 * Room entity for one row of TRAVEL_GOODS_LINE, tied to a parent CustomsClearance row through
 * PARENT_ID.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Deleting the parent CustomsClearance also deletes its lines (CASCADE). The PARENT_ID index
 * speeds up that lookup.
 */
@Entity(
    tableName = "TRAVEL_GOODS_LINE",
    foreignKeys = [ForeignKey(
        entity = CustomsClearance::class,
        parentColumns = arrayOf("ID"),
        childColumns = arrayOf("PARENT_ID"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["PARENT_ID"])]

)
/**
 * An id of 0 counts as unset, so Room generates a key on insert. Storing the BigDecimal price
 * needs a Room type converter. FEE falls back to 0.0.
 */
data class BeldaZoLine(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long = 0L,
    @ColumnInfo(name = "NAME")
    val name: String,
    @ColumnInfo(name = "PRICE")
    val price: BigDecimal,
    @ColumnInfo(name = "CURRENCY")
    val currency: String,
    @ColumnInfo(name = "FEE")
    val fee: Double = 0.0,
    @ColumnInfo(name = "PARENT_ID")
    val parentId: Long,
    @ColumnInfo(name = "GOODS_ID")
    val goodsId: Int
)
