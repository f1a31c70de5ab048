/*
 * Backs each ReceiptDao query with LiveData from Room's invalidation tracker. The SQL is bound
 * once when the method is called, and the callable re-runs that same bound query whenever a listed
 * table changes while the LiveData is observed. Each run opens a cursor, finds the aliased columns
 * by name, maps every row into its result type and closes the cursor. The pooled statement itself
 * is held until the callable is finalized. Status values are turned into strings by a
 * StatusConverter before binding.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.StatusConverter;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt;

/**
 * Implements ReceiptDao. Receipts are read from CUSTOMS_CLEARANCE and its two line tables, so each
 * LiveData watches every table its query reads.
 */
public final class ReceiptDaoImpl implements ReceiptDao {
    public final RoomDatabase __db;
    /**
     * Turns a status into the string form that findReceiptsByStatus binds against STATUS.
     */
    public final StatusConverter statusConverter = new StatusConverter();

    public ReceiptDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public LiveData<List<SimpleReceipt>> findReceiptsByStatus(final CustomsClearanceStatus status) {
        final String _sql = "SELECT c.ID AS id, c.TIME_FOR_CROSSING AS timeForCrossing, c.REFERENCE_NUMBER AS referenceNumber, c.BONG_NUMBER AS bongNumber, IFNULL((SELECT SUM(q.HISTORICAL_PRICE) FROM QUOTA_GOODS_LINE q WHERE q.PARENT_ID = c.ID), 0) + IFNULL((SELECT SUM(t.FEE) FROM TRAVEL_GOODS_LINE t WHERE t.PARENT_ID = c.ID), 0) AS totalFee FROM CUSTOMS_CLEARANCE c WHERE c.STATUS = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The status is bound once here, so this LiveData always reports receipts for this status;
        // another status needs another call.
        _statement.bindString(1, statusConverter.statusToString(status));
        // All three tables are watched because totalFee sums over both line tables. Adding or
        // removing a goods line refreshes the receipt list even when no CUSTOMS_CLEARANCE row
        // changed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"QUOTA_GOODS_LINE", "TRAVEL_GOODS_LINE", "CUSTOMS_CLEARANCE"}, false, new Callable<List<SimpleReceipt>>() {
            @Override
            public List<SimpleReceipt> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimeForCrossing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeForCrossing");
                    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
                    final int _cursorIndexOfBongNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bongNumber");
                    final int _cursorIndexOfTotalFee = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFee");
                    final List<SimpleReceipt> _result = new ArrayList<SimpleReceipt>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SimpleReceipt _item;
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpTimeForCrossing = _cursor.isNull(_cursorIndexOfTimeForCrossing) ? null : _cursor.getLong(_cursorIndexOfTimeForCrossing);
                        final Integer _tmpReferenceNumber = _cursor.isNull(_cursorIndexOfReferenceNumber) ? null : _cursor.getInt(_cursorIndexOfReferenceNumber);
                        final Integer _tmpBongNumber = _cursor.isNull(_cursorIndexOfBongNumber) ? null : _cursor.getInt(_cursorIndexOfBongNumber);
                        // The IFNULLs in the query make totalFee 0 for a clearance with no lines.
                        // For example, quota lines of 120.0 and 30.0 with no travel lines give
                        // 150.0.
                        final Double _tmpTotalFee = _cursor.isNull(_cursorIndexOfTotalFee) ? null : _cursor.getDouble(_cursorIndexOfTotalFee);
                        _item = new SimpleReceipt(_tmpId, _tmpTimeForCrossing, _tmpReferenceNumber, _tmpBongNumber, _tmpTotalFee);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement stays bound for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // Every re-run of call uses the same statement, so it is released only when the
            // callable itself is finalized, not after each query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<LorveFenSummaryLine>> loadClearance(final long ccId) {
        final String _sql = "SELECT p.NAME AS name, l.HISTORICAL_AMOUNT AS amount, u.UNIT_SYMBOL AS unit, l.HISTORICAL_PRICE AS fee FROM QUOTA_GOODS_LINE l LEFT JOIN PRODUCT p ON p.PRODUCT_ID = l.PRODUCT_ID LEFT JOIN QUANTITY q ON q.ID = p.QUANTITY LEFT JOIN UNIT u ON u.ID = q.UNIT WHERE l.PARENT_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ccId);
        // PRODUCT, QUANTITY and UNIT are watched as well because the joined name and unit come
        // from them; changing a product row refreshes the list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"QUOTA_GOODS_LINE", "PRODUCT", "QUANTITY", "UNIT"}, false, new Callable<List<LorveFenSummaryLine>>() {
            @Override
            public List<LorveFenSummaryLine> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
                    final List<LorveFenSummaryLine> _result = new ArrayList<LorveFenSummaryLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LorveFenSummaryLine _item;
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        // amount and fee go into primitive doubles without an isNull check, unlike
                        // name and unit, which may be null from the LEFT JOINs.
                        final double _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        final String _tmpUnit = _cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit);
                        final double _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                        _item = new LorveFenSummaryLine(_tmpName, _tmpAmount, _tmpUnit, _tmpFee);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the callable is finalized, because each re-run reuses this
                // bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<BeldaZoSummaryLine>> getBeldaZoLines(final long ccId) {
        final String _sql = "SELECT NAME AS name, FEE AS fee FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ccId);
        // Only TRAVEL_GOODS_LINE is read, so only changes there trigger a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TRAVEL_GOODS_LINE"}, false, new Callable<List<BeldaZoSummaryLine>>() {
            @Override
            public List<BeldaZoSummaryLine> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
                    final List<BeldaZoSummaryLine> _result = new ArrayList<BeldaZoSummaryLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BeldaZoSummaryLine _item;
                        // Name and fee are read without isNull checks and passed straight to
                        // BeldaZoSummaryLine.
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        final double _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                        _item = new BeldaZoSummaryLine(_tmpName, _tmpFee);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released with the callable, as in the other two queries, since re-runs share
                // this statement.
                _statement.release();
            }
        });
    }
}
