/*
 * Declares the Room queries on the ICON table as suspending calls: insert one row and get back its
 * rowid, delete every row, and look up one file name by id.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Icon;

@Dao
public interface IconDao {
    @Insert
    Object insert(Icon icon, Continuation<? super Long> continuation);

    @Query("DELETE FROM ICON")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT FILE_NAME FROM ICON WHERE ID = :id")
    Object getFileName(long id, Continuation<? super String> continuation);
}
