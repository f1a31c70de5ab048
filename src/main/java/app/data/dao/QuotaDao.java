/*
 * Declares the QUOTA table's suspend-style operations. Each method takes a Kotlin Continuation and
 * returns Object, so callers use it as a suspend function that inserts one row, clears the table
 * or reads one row.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Quota;

@Dao
public interface QuotaDao {
    @Insert
    Object insert(Quota quota, Continuation<? super Long> continuation);

    @Query("DELETE FROM QUOTA")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM QUOTA WHERE ID = :id")
    Object getById(long id, Continuation<? super Quota> continuation);
}
