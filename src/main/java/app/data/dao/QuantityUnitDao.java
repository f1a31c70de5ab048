/*
 * Room access contract for the UNIT table, which holds QuantityUnit rows: insert one, delete all,
 * fetch one by ID. Each method is a Kotlin suspend function seen from Java.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityUnit;

@Dao
public interface QuantityUnitDao {
    /**
     * Room's default ABORT strategy applies, so a clashing key throws.
     */
    @Insert
    Object insert(QuantityUnit quantityUnit, Continuation<? super Long> continuation);

    @Query("DELETE FROM UNIT")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM UNIT WHERE ID = :id")
    Object getById(long id, Continuation<? super QuantityUnit> continuation);
}
