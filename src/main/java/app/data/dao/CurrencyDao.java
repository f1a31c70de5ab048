/*
 * Declares suspend access to CURRENCY: read every row, remove every row, or write a batch in which
 * a conflicting row is replaced rather than rejected.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.OnConflictStrategy;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Currency;

@Dao
public interface CurrencyDao {
    /**
     * There is no ORDER BY, so the list comes back in whatever order SQLite returns.
     */
    @Query("SELECT * FROM CURRENCY")
    Object getCurrencies(Continuation<? super List<Currency>> continuation);

    @Query("DELETE FROM CURRENCY")
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * CODE is the key, so a currency listed twice keeps its last rate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<Currency> currencies, Continuation<? super Unit> continuation);
}
