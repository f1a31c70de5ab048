/*
 * Queries for goods lines grouped by PARENT_ID, where rows are addressed by PARENT_ID alone or
 * together with PRODUCT_ID. The writes suspend, while getByParentId yields LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine;

@Dao
public interface LorveFenLineDao {

    /**
     * With IGNORE, a line that clashes with an existing key leaves the old row in place, and the
     * insert resumes with -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(LorveFenLine product, Continuation<? super Long> continuation);

    @Query("SELECT * FROM QUOTA_GOODS_LINE WHERE PARENT_ID = :ccId")
    LiveData<List<LorveFenLine>> getByParentId(long ccId);

    @Query("DELETE FROM QUOTA_GOODS_LINE WHERE PARENT_ID = :ccId")
    Object deleteByParentId(long ccId, Continuation<? super Unit> continuation);

    /**
     * The parameter order, with amount before count, differs from the SET clause; the names, not
     * the positions, link them.
     */
    @Query("UPDATE QUOTA_GOODS_LINE SET COUNT = :count, AMOUNT = :amount "
           + "WHERE PARENT_ID = :ccId AND PRODUCT_ID = :productId")
    Object updateCountAndAmount(long ccId, int productId, double amount, int count,
        Continuation<? super Unit> continuation);

    @Query("DELETE FROM QUOTA_GOODS_LINE WHERE PARENT_ID = :ccId AND PRODUCT_ID = :productId")
    Object deleteByParentAndProductId(long ccId, int productId, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM QUOTA_GOODS_LINE WHERE PARENT_ID = :ccId AND PRODUCT_ID = :productId"
           + " LIMIT 1")
    Object getByParentAndProductId(long ccId, int productId,
        Continuation<? super LorveFenLine> continuation);
}
