/*
 * Declares Room access to TRAVEL_GOODS in the form Java sees of suspending calls: each method
 * takes a Continuation and delivers its result through it.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZo;

@Dao
public interface BeldaZoDao {
    /**
     * Delivers the new row's id.
     */
    @Insert
    Object insert(BeldaZo beldaZo, Continuation<? super Long> continuation);

    @Query("DELETE FROM TRAVEL_GOODS")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM TRAVEL_GOODS")
    Object getBeldaZo(Continuation<? super List<BeldaZo>> continuation);
}
