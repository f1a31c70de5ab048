/*
 * Room entity that stores name and value strings as rows of CONFIG_PARAM.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No unique index is declared on NAME, so the table itself allows duplicate names.
 */
@Entity(tableName = "CONFIG_PARAM")
data class ConfigParam(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val id: Long? = null,
        @ColumnInfo(name = "NAME")
        val name: String?,
        @ColumnInfo(name = "VALUE")
        val value: String?
)
