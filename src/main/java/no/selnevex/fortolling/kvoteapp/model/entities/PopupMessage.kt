/*
 * Room entity for a POPUP_MESSAGE row holding a popup's title, text and display flag, plus popupId
 * and lastHiddenPopupId. Every column is nullable with a default, so PopupMessage() alone is a
 * valid row.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "POPUP_MESSAGE")
data class PopupMessage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long? = null,
    @ColumnInfo(name = "TITLE")
    val title: String? = null,
    @ColumnInfo(name = "TEXT")
    val text: String? = null,
    @ColumnInfo(name = "SHOULD_BE_SHOWN")
    val shouldBeShown: Boolean? = null,
    @ColumnInfo(name = "POPUP_ID")
    val popupId: Int? = null,
    @ColumnInfo(name = "LAST_HIDDEN_POPUP_ID")
    val lastHiddenPopupId: Int? = null
)
