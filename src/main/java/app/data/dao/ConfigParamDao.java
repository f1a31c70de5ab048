/*
 * Suspending access to named configuration values: insert adds one row, getValue resumes with the
 * VALUE stored under a NAME, and deleteAll empties the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam;

@Dao
public interface ConfigParamDao {
    @Insert
    Object insert(ConfigParam param, Continuation<? super Long> continuation);

    @Query("SELECT VALUE FROM CONFIG_PARAM WHERE NAME = :config")
    Object getValue(String config, Continuation<? super String> continuation);

    @Query("DELETE FROM CONFIG_PARAM")
    Object deleteAll(Continuation<? super Unit> continuation);
}
