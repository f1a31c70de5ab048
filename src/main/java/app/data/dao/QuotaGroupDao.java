/*
 * Declares QUOTA_GROUP's suspend-style operations: a bulk insert, a full clear, and three lookups
 * that rely on a group's own row having CHANGEABLE_TO_QUOTA_GROUP_ID 0.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup;

@Dao
public interface QuotaGroupDao {
    @Insert
    Object insert(List<QuotaGroup> groups, Continuation<? super Unit> continuation);

    @Query("DELETE FROM QUOTA_GROUP")
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * The group's own row, the one with CHANGEABLE_TO_QUOTA_GROUP_ID 0.
     */
    @Query("SELECT * FROM QUOTA_GROUP WHERE QUOTA_GROUP_ID = :quotaGroupId AND CHANGEABLE_TO_QUOTA_GROUP_ID = 0 LIMIT 1")
    Object findByQuotaGroupId(int quotaGroupId, Continuation<? super QuotaGroup> continuation);

    /**
     * Matches the ID column rather than QUOTA_GROUP_ID, so it can return any row, including one
     * that names a change target.
     */
    @Query("SELECT * FROM QUOTA_GROUP WHERE ID = :id")
    Object findById(long id, Continuation<? super QuotaGroup> continuation);

    /**
     * The own rows of the groups this group can be changed to.
     */
    @Query("SELECT * FROM QUOTA_GROUP WHERE CHANGEABLE_TO_QUOTA_GROUP_ID = 0 AND QUOTA_GROUP_ID IN "
           + "(SELECT CHANGEABLE_TO_QUOTA_GROUP_ID FROM QUOTA_GROUP WHERE QUOTA_GROUP_ID = :groupId "
           + "AND CHANGEABLE_TO_QUOTA_GROUP_ID <> 0)")
    Object findTargetGroups(int groupId, Continuation<? super List<QuotaGroup>> continuation);
}
