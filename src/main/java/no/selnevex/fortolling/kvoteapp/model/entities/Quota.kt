/*
 * Maps a QUOTA row. It ties a description to a Quantity row that holds the amount and to a
 * QuotaGroup row, both by ID. QUOTA_GOODS rows point here through their QUOTA column.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the referenced Quantity or QuotaGroup row sets the matching column to null, so code
 * that reads quantity or quotaGroup must handle null.
 */
@Entity(
        tableName = "QUOTA",
        foreignKeys = [
            ForeignKey(
                    entity = Quantity::class,
                    childColumns = ["QUANTITY"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            ),
            ForeignKey(
                    entity = QuotaGroup::class,
                    childColumns = ["QUOTA_GROUP"],
                    parentColumns = ["ID"],
                    onDelete = ForeignKey.SET_NULL
            )
        ],
        indices = [
            Index("QUANTITY"),
            Index("QUOTA_GROUP")
        ]
)
/**
 * id defaults to null, so SQLite assigns the key on insert; quotaId is a separate column that is
 * never generated.
 */
data class Quota(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long? = null,
        @ColumnInfo(name = "DESCRIPTION") val description: String?,
        @ColumnInfo(name = "QUANTITY") val quantity: Long?,
        @ColumnInfo(name = "QUOTA_GROUP") val quotaGroup: Long?,
        @ColumnInfo(name = "QUOTA_ID") val quotaId: Int?
)
