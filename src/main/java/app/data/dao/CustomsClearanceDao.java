/*
 * Declares the operations on CUSTOMS_CLEARANCE. These are whole-row insert and update,
 * single-column updates that skip rows already holding the value, and delete and read by status.
 * Two LiveData observers re-read whenever the table changes. Every method except the observers is
 * a suspend function that takes a Continuation.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;

@Dao
public interface CustomsClearanceDao {
    @Insert
    Object insert(CustomsClearance customsClearance, Continuation<? super Long> continuation);

    @Update
    Object update(CustomsClearance customsClearance, Continuation<? super Unit> continuation);

    /**
     * Keyed by the int EXTERNAL_ID rather than the long ID, so one call can touch several rows or
     * none.
     */
    @Query("UPDATE CUSTOMS_CLEARANCE SET CONTROL_IMAGE = :controlImage WHERE EXTERNAL_ID = :externalId")
    Object updateControlImage(int externalId, byte[] controlImage, Continuation<? super Unit> continuation);

    /**
     * The guard uses LIKE rather than =, so a stored status that differs only in letter case
     * counts as unchanged and is left alone.
     */
    @Query("UPDATE CUSTOMS_CLEARANCE SET STATUS = :status WHERE ID = :id AND STATUS NOT LIKE :status")
    Object updateStatus(long id, CustomsClearanceStatus status, Continuation<? super Unit> continuation);

    @Query("UPDATE CUSTOMS_CLEARANCE SET NUMBER_OF_TRAVELLERS = :numberOfTravellers WHERE ID = :id "
           + "AND NUMBER_OF_TRAVELLERS != :numberOfTravellers")
    Object updateNumberOfTravellers(long id, int numberOfTravellers, Continuation<? super Unit> continuation);

    @Query("UPDATE CUSTOMS_CLEARANCE SET NORWEGIAN_RESIDENT = :norwegianResident WHERE ID = :id "
           + "AND NORWEGIAN_RESIDENT != :norwegianResident")
    Object updateNorwegianResident(long id, boolean norwegianResident, Continuation<? super Unit> continuation);

    /**
     * Unlike the != guards above, IS NOT also overwrites a stored NULL.
     */
    @Query("UPDATE CUSTOMS_CLEARANCE SET ABOVE_24_HOURS = :above24Hours WHERE ID = :id "
           + "AND ABOVE_24_HOURS IS NOT :above24Hours")
    Object updateAbove24Hours(long id, boolean above24Hours, Continuation<? super Unit> continuation);

    @Query("UPDATE CUSTOMS_CLEARANCE SET PAYMENT_URL = NULL WHERE ID = :id AND PAYMENT_URL IS NOT NULL")
    Object clearPaymentUrl(long id, Continuation<? super Unit> continuation);

    /**
     * Removes every row holding the status, not just one.
     */
    @Query("DELETE FROM CUSTOMS_CLEARANCE WHERE STATUS = :status")
    Object deleteByStatus(CustomsClearanceStatus status, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM CUSTOMS_CLEARANCE WHERE STATUS = :status")
    Object getByStatus(CustomsClearanceStatus status, Continuation<? super List<CustomsClearance>> continuation);

    /**
     * Returns at once without suspending. The LiveData emits null while no row holds the status.
     */
    @Query("SELECT * FROM CUSTOMS_CLEARANCE WHERE STATUS = :status LIMIT 1")
    LiveData<CustomsClearance> observeByStatus(CustomsClearanceStatus status);

    @Query("SELECT * FROM CUSTOMS_CLEARANCE WHERE ID = :customsClearanceId")
    LiveData<CustomsClearance> observeById(long customsClearanceId);
}
