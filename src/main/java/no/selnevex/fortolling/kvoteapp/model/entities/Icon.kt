/*
 * Room entity for an ICON row holding a file name; a null id lets Room generate the key.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ICON")
data class Icon(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long? = null,
    @ColumnInfo(name = "FILE_NAME")
    val fileName: String?
)
