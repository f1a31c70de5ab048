/*
 * Declares read-only queries that build receipts and their line summaries. Each returns LiveData,
 * so observers get a fresh list when the tables behind it change.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt;

/**
 * Reads receipts out of the clearance tables; it has no table of its own.
 */
@Dao
public interface ReceiptDao {
    /**
     * The total fee of a receipt is the sum of its quota goods lines' HISTORICAL_PRICE and its
     * travel goods lines' FEE.
     */
    @Query("SELECT c.ID AS id, c.TIME_FOR_CROSSING AS timeForCrossing, c.REFERENCE_NUMBER AS referenceNumber, "
           + "c.BONG_NUMBER AS bongNumber, IFNULL((SELECT SUM(q.HISTORICAL_PRICE) FROM QUOTA_GOODS_LINE q WHERE q.PARENT_ID = c.ID), 0) "
           + "+ IFNULL((SELECT SUM(t.FEE) FROM TRAVEL_GOODS_LINE t WHERE t.PARENT_ID = c.ID), 0) AS totalFee "
           + "FROM CUSTOMS_CLEARANCE c WHERE c.STATUS = :status")
    LiveData<List<SimpleReceipt>> findReceiptsByStatus(CustomsClearanceStatus status);

    /**
     * LEFT JOINs keep every quota goods line of the clearance even when its product, quantity or
     * unit row is missing; name or unit then comes back null. The aliases are the names the result
     * is mapped from.
     */
    @Query("SELECT p.NAME AS name, l.HISTORICAL_AMOUNT AS amount, u.UNIT_SYMBOL AS unit, l.HISTORICAL_PRICE AS fee "
           + "FROM QUOTA_GOODS_LINE l LEFT JOIN PRODUCT p ON p.PRODUCT_ID = l.PRODUCT_ID LEFT JOIN QUANTITY q ON q.ID = p.QUANTITY "
           + "LEFT JOIN UNIT u ON u.ID = q.UNIT WHERE l.PARENT_ID = :ccId")
    LiveData<List<LorveFenSummaryLine>> loadClearance(long ccId);

    /**
     * Travel goods lines carry their own name and fee, so no join is needed.
     */
    @Query("SELECT NAME AS name, FEE AS fee FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = :ccId")
    LiveData<List<BeldaZoSummaryLine>> getBeldaZoLines(long ccId);
}
