/*
 * Declares the Room queries on QUOTA_GOODS, mapped to LorveFen, as suspending calls: insert one
 * row and get its rowid, clear the table, and read every row.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFen;

@Dao
public interface LorveFenDao {
    @Insert
    Object insert(LorveFen lorveFen, Continuation<? super Long> continuation);

    @Query("DELETE FROM QUOTA_GOODS")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM QUOTA_GOODS")
    Object getAll(Continuation<? super List<LorveFen>> continuation);
}
