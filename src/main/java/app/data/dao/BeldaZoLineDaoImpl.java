/*
 * Backs the line DAO with two insertion adapters that differ only in their conflict rule, two
 * shared DELETE statements with one bound id each, and a LiveData query. Each suspending write
 * goes through CoroutinesRoom.execute and an explicit transaction that commits only if the
 * statement returns normally. The query builds its LiveData from the invalidation tracker, which
 * re-runs the mapping Callable after changes to the table. Everything is created once in the
 * constructor and shared by all calls on this instance.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine;

/**
 * Implements BeldaZoLineDao over TRAVEL_GOODS_LINE. PRICE is TEXT holding the BigDecimal's plain
 * string. An ID of 0 lets SQLite assign one; save replaces the row with the line's own ID.
 */
public final class BeldaZoLineDaoImpl implements BeldaZoLineDao {
    public final RoomDatabase __db;
    /**
     * Used by insert: with the ABORT rule, a non-zero ID that already exists fails the insert.
     */
    public final EntityInsertionAdapter<BeldaZoLine> __insertionAdapterOfBeldaZoLine;
    /**
     * Used by save: with the REPLACE rule, a row holding the same ID is deleted and the new one
     * written in its place.
     */
    public final EntityInsertionAdapter<BeldaZoLine> __insertionAdapterOfBeldaZoLine_1;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public BeldaZoLineDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBeldaZoLine = new EntityInsertionAdapter<BeldaZoLine>(__db) {
            @Override
            public String createQuery() {
                // For example, id 0 binds NULL in the ID column, while id 7 is written as 7 and
                // aborts if row 7 already exists.
                return "INSERT OR ABORT INTO `TRAVEL_GOODS_LINE` (`ID`,`NAME`,`PRICE`,`CURRENCY`,`FEE`,`PARENT_ID`,`GOODS_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BeldaZoLine value) {
                stmt.bindLong(1, value.getId());
                // Every property is bound without a null check, so a line must carry a name, price
                // and currency.
                stmt.bindString(2, value.getName());
                // BigDecimal is stored as its plain text, so no digits are lost.
                stmt.bindString(3, value.getPrice().toPlainString());
                stmt.bindString(4, value.getCurrency());
                stmt.bindDouble(5, value.getFee());
                stmt.bindLong(6, value.getParentId());
                stmt.bindLong(7, value.getGoodsId());
            }
        };
        this.__insertionAdapterOfBeldaZoLine_1 = new EntityInsertionAdapter<BeldaZoLine>(__db) {
            @Override
            public String createQuery() {
                // Same bindings as the ABORT adapter. Because nullif still turns id 0 into NULL,
                // save with id 0 inserts a new row rather than replacing one.
                return "INSERT OR REPLACE INTO `TRAVEL_GOODS_LINE` (`ID`,`NAME`,`PRICE`,`CURRENCY`,`FEE`,`PARENT_ID`,`GOODS_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BeldaZoLine value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getName());
                // BigDecimal is stored as its plain text, so no digits are lost.
                stmt.bindString(3, value.getPrice().toPlainString());
                stmt.bindString(4, value.getCurrency());
                stmt.bindDouble(5, value.getFee());
                stmt.bindLong(6, value.getParentId());
                stmt.bindLong(7, value.getGoodsId());
            }
        };
        // Compiled once; each delete acquires it, binds its id, and releases it in finally after
        // endTransaction.
        this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TRAVEL_GOODS_LINE WHERE ID = ?";
            }
        };
    }

    @Override
    public Object insert(final BeldaZoLine value, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Resolves with the inserted row's rowid; a constraint failure skips
                    // setTransactionSuccessful, so nothing is kept.
                    long _result = __insertionAdapterOfBeldaZoLine.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object save(final BeldaZoLine value, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Plain insert, since save resolves with Unit rather than an id.
                    __insertionAdapterOfBeldaZoLine_1.insert(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByParentId(final long ccId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentId.acquire();
                // The parent id is bound on each call, before the transaction opens, because
                // acquire may hand back a statement an earlier call used.
                _stmt.bindLong(1, ccId);
                __db.beginTransaction();
                try {
                    // Deletes every line under that parent; when none match, nothing changes and
                    // the call still completes with Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByParentId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // A missing id deletes nothing, and the call still completes with Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<BeldaZoLine>> findTravelLinesByClearanceId(final long ccId) {
        final String _sql = "SELECT * FROM TRAVEL_GOODS_LINE WHERE PARENT_ID = ?";
        // ccId is bound once here, and the same bound query is re-run on every invalidation, so
        // one LiveData always follows one parent.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ccId);
        // Only TRAVEL_GOODS_LINE is watched, and false means the query runs outside a transaction.
        // Room runs the Callable while the LiveData is active and again after writes to that
        // table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TRAVEL_GOODS_LINE"}, false, new Callable<List<BeldaZoLine>>() {
            @Override
            public List<BeldaZoLine> call() throws Exception {
                // The cursor is closed after each run while the query itself is kept, since the
                // tracker calls this Callable again.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "PRICE");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENCY");
                    final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "FEE");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_ID");
                    final List<BeldaZoLine> _result = new ArrayList<BeldaZoLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BeldaZoLine _item;
                        // No isNull checks are made, so stored rows are expected to be complete;
                        // PRICE in particular must hold decimal text for the BigDecimal parse.
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        // Text written as 1000 for a price of 1E+3 is parsed back as 1000 with
                        // scale 0, so compareTo sees the same value but equals does not.
                        final BigDecimal _tmpPrice = new BigDecimal(_cursor.getString(_cursorIndexOfPrice));
                        final String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        final double _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                        final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final int _tmpGoodsId = _cursor.getInt(_cursorIndexOfGoodsId);
                        _item = new BeldaZoLine(_tmpId, _tmpName, _tmpPrice, _tmpCurrency, _tmpFee, _tmpParentId, _tmpGoodsId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when this Callable is finalized, because the
                // LiveData may re-run it until then.
                _statement.release();
            }
        });
    }
}
