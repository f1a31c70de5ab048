/*
 * Room access contract for QUANTITY rows: insert one, delete all, fetch one by ID. Each method is
 * a Kotlin suspend function seen from Java.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Quantity;

@Dao
public interface QuantityDao {
    /**
     * Uses Room's default ABORT strategy, so a clashing key makes the insert throw.
     */
    @Insert
    Object insert(Quantity quantity, Continuation<? super Long> continuation);

    @Query("DELETE FROM QUANTITY")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM QUANTITY WHERE ID = :id")
    Object getQuantityById(long id, Continuation<? super Quantity> continuation);
}
