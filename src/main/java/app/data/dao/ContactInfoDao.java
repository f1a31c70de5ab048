/*
 * Declares suspend access to the CONTACT_INFO table: add one row and get its row id back, remove
 * every row, or read a single row.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo;

@Dao
public interface ContactInfoDao {
    @Insert
    Object insert(ContactInfo contactInfo, Continuation<? super Long> continuation);

    @Query("DELETE FROM CONTACT_INFO")
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Resolves to null when no contact info is stored.
     */
    @Query("SELECT * FROM CONTACT_INFO LIMIT 1")
    Object fetchContactInfo(Continuation<? super ContactInfo> continuation);
}
