/*
 * Room access contract for QUANTITY_RESTRICTION rows: insert one, delete all, fetch one by ID.
 * Each method is a Kotlin suspend function seen from Java.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityRestriction;

@Dao
public interface QuantityRestrictionDao {
    /**
     * With Room's default ABORT strategy, inserting a row whose key already exists throws instead
     * of replacing or skipping it.
     */
    @Insert
    Object insert(QuantityRestriction quantityRestriction, Continuation<? super Long> continuation);

    @Query("DELETE FROM QUANTITY_RESTRICTION")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM QUANTITY_RESTRICTION WHERE ID = :id")
    Object getById(long id, Continuation<? super QuantityRestriction> continuation);
}
