/*
 * Room access contract for PRODUCT rows: insert one, delete all, list those with a given GOODS_ID.
 * Each method is a Kotlin suspend function seen from Java, so its result arrives through the
 * Continuation.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.OnConflictStrategy;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Product;

@Dao
public interface ProductDao {
    /**
     * PRODUCT_ID is unique: a product the server lists twice is stored once.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(Product product, Continuation<? super Long> continuation);

    @Query("DELETE FROM PRODUCT")
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * No matching row gives an empty list, never null.
     */
    @Query("SELECT * FROM PRODUCT WHERE GOODS_ID = :goodsId")
    Object getProductsByGoodsId(int goodsId, Continuation<? super List<Product>> continuation);
}
