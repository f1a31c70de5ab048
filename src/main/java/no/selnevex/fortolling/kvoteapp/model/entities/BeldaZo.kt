/*
 * Room entity for one row of the TRAVEL_GOODS table. Every column is nullable and defaults to
 * null, so an instance can be built with any subset of fields.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * ICON holds the ID of an Icon row. Deleting that Icon sets ICON to null here instead of deleting
 * this row. The index on ICON lets that foreign-key check avoid scanning the whole table.
 */
@Entity(
        tableName = "TRAVEL_GOODS", foreignKeys = [
            ForeignKey(
                    entity = Icon::class,
                    parentColumns = arrayOf("ID"),
                    childColumns = arrayOf("ICON"),
                    onDelete = ForeignKey.SET_NULL)
        ],
        indices = [
            Index(value = ["ICON"])
        ])
/**
 * A null id lets Room assign a generated key on insert.
 */
data class BeldaZo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long? = null,
    @ColumnInfo(name = "DESCRIPTION")
    val description: String? = null,
    @ColumnInfo(name = "GOODS_ID")
    val goodsId: Int? = null,
    @ColumnInfo(name = "GOODS_NUMBER")
    val goodsNumber: String? = null,
    @ColumnInfo(name = "ICON")
    val icon: Long? = null,
    @ColumnInfo(name = "NAME")
    val name: String? = null,
    @ColumnInfo(name = "SORT_ORDER")
    val sortOrder: Int? = null,
    @ColumnInfo(name = "TAX_RATE")
    val taxRate: Double? = null,
    @ColumnInfo(name = "ENABLED")
    val enabled: Boolean? = null
)
