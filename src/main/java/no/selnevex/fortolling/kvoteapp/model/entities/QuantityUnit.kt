/*
 * Maps a UNIT row with a name and a symbol; Quantity rows refer to it through their UNIT column.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UNIT")
data class QuantityUnit(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long? = null,
        @ColumnInfo(name = "NAME") val name: String?,
        @ColumnInfo(name = "UNIT_SYMBOL") val unitSymbol: String?
)
