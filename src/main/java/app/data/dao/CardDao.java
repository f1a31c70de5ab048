/*
 * Room access to Card rows: insert and delete suspend and resume with the new row id or Unit,
 * setActive blocks the caller, and getAll returns observable LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;

@Dao
public interface CardDao {

    @Insert
    Object insert(Card card, Continuation<? super Long> continuation);

    @Delete
    Object delete(Card card, Continuation<? super Unit> continuation);

    /**
     * Afterwards at most one card is active; an id that matches no card leaves every card
     * inactive.
     */
    @Query("UPDATE CARD SET ACTIVE = CASE WHEN ID = :id THEN 1 ELSE 0 END")
    void setActive(long id);

    @Query("SELECT * FROM CARD ORDER BY ID DESC")
    LiveData<List<Card>> getAll();
}
