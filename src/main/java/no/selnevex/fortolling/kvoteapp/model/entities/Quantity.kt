/*
 * Maps a QUANTITY row: an amount with an optional link to a UNIT row. QuantityRestriction and
 * Quota reach it through their ID columns.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a QuantityUnit row keeps the amount but sets UNIT to null, so a quantity can lose its
 * unit.
 */
@Entity(
        tableName = "QUANTITY",
        foreignKeys = [
            ForeignKey(
                    entity = QuantityUnit::class,
                    childColumns = ["UNIT"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            )],
        indices = [
            Index("UNIT")
        ]
)
data class Quantity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long? = null,
        @ColumnInfo(name = "QUANTITY_ID") val quantityId: Int?,
        @ColumnInfo(name = "AMOUNT") val amount: Double?,
        @ColumnInfo(name = "UNIT") val unit: Long?
)
