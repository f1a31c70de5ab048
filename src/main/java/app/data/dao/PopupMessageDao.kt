/*
 * Declares Room access to POPUP_MESSAGE. get reads once and observe returns LiveData that emits
 * again when the table changes; both take only the first row and give null on an empty table. An
 * insert and two UPDATEs without a WHERE clause, which change every row, complete the set.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage

/**
 * POPUP_MESSAGE holds one row: the latest message and the id of the last one the user hid.
 */
@Dao
interface PopupMessageDao {
    @Query("SELECT * FROM POPUP_MESSAGE LIMIT 1")
    suspend fun get(): PopupMessage?

    @Query("SELECT * FROM POPUP_MESSAGE LIMIT 1")
    fun observe(): LiveData<PopupMessage?>

    @Insert
    suspend fun insert(popupMessage: PopupMessage): Long

    @Query("UPDATE POPUP_MESSAGE SET TITLE = :title, TEXT = :text, SHOULD_BE_SHOWN = :shouldBeShown, POPUP_ID = :hashedContent")
    suspend fun updatePopup(title: String, text: String, shouldBeShown: Boolean, hashedContent: Int)

    @Query("UPDATE POPUP_MESSAGE SET LAST_HIDDEN_POPUP_ID = :popupId")
    suspend fun markAsDismissed(popupId: Int)
}
