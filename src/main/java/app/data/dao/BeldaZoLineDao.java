/*
 * Declares Room access to TRAVEL_GOODS_LINE rows grouped under a parent clearance id. It offers a
 * suspending insert, an upsert, deletes by parent or by row, and an observable query of one
 * parent's lines.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.OnConflictStrategy;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine;

@Dao
public interface BeldaZoLineDao {
    /**
     * With the default ABORT rule a duplicate ID fails the insert; otherwise it resolves with the
     * new row id.
     */
    @Insert
    Object insert(BeldaZoLine line, Continuation<? super Long> continuation);

    /**
     * Stores the line under its own ID, replacing the row that has it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object save(BeldaZoLine line, Continuation<? super Unit> continuation);

    @Query("DELETE FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = :ccId")
    Object deleteByParentId(long ccId, Continuation<? super Unit> continuation);

    @Query("DELETE FROM TRAVEL_GOODS_LINE WHERE ID = :id")
    Object deleteById(long id, Continuation<? super Unit> continuation);

    /**
     * Room re-runs this query after writes to TRAVEL_GOODS_LINE, so observers see inserts and
     * deletes without asking again.
     */
    @Query("SELECT * FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = :ccId")
    LiveData<List<BeldaZoLine>> findTravelLinesByClearanceId(long ccId);
}
