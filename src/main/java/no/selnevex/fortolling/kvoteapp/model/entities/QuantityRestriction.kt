/*
 * Maps a QUANTITY_RESTRICTION row. Its RESTRICTION_AMOUNT column holds the ID of a Quantity row,
 * not a number, so the limit's amount and unit are read from that row.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * When that Quantity row is deleted, the restriction stays and RESTRICTION_AMOUNT becomes null,
 * leaving a restriction with no amount.
 */
@Entity(
        tableName = "QUANTITY_RESTRICTION",
        foreignKeys = [
            ForeignKey(
                    entity = Quantity::class,
                    childColumns = ["RESTRICTION_AMOUNT"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            )
        ],
        indices = [
            Index("RESTRICTION_AMOUNT")
        ]
)
data class QuantityRestriction(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long? = null,
        @ColumnInfo(name = "DESCRIPTION") val description: String?,
        @ColumnInfo(name = "QUANTITY_RESTRICTION_ID") val quantityRestrictionId: Int?,
        @ColumnInfo(name = "RESTRICTION_AMOUNT") val restrictionAmount: Long?
)
