/*
 * Persists goods lines in the QUOTA_GOODS_LINE table, grouped by PARENT_ID and identified within a
 * parent by PRODUCT_ID on the update, delete and single-row lookup paths. The constructor prepares
 * an insertion adapter and three shared statements. Each write acquires a shared statement, binds
 * it by position, executes it inside a transaction and releases it in finally. Reads work two
 * ways: getByParentId returns LiveData that re-queries whenever the table changes, and
 * getByParentAndProductId resumes a coroutine with at most one line, or null.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine;

/**
 * Implements LorveFenLineDao. Every write goes through CoroutinesRoom.execute with inTransaction
 * true. Each write also opens its own transaction, which commits only after
 * setTransactionSuccessful.
 */
public final class LorveFenLineDaoImpl implements LorveFenLineDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LorveFenLine> __insertionAdapterOfLorveFenLine;
    /**
     * These shared statements are reused across calls; each method releases its statement in
     * finally so the next call can take the cached one again.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCountAndAmount;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByParentAndProduct;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByParent;

    public LorveFenLineDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLorveFenLine = new EntityInsertionAdapter<LorveFenLine>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so 0 stands for a line with no id yet,
                // while an id such as 7 is stored as 7. OR IGNORE drops a conflicting row instead
                // of throwing.
                return "INSERT OR IGNORE INTO `QUOTA_GOODS_LINE` (`ID`,`AMOUNT`,`COUNT`,`HISTORICAL_AMOUNT`,`HISTORICAL_PRICE`,`PARENT_ID`,`PRODUCT_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LorveFenLine value) {
                // Every field is a primitive, so nothing is null-checked; positions 1 to 7 must
                // follow the column list in createQuery.
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getAmount());
                stmt.bindLong(3, value.getCount());
                stmt.bindDouble(4, value.getHistoricalAmount());
                stmt.bindLong(5, value.getHistoricalPrice());
                stmt.bindLong(6, value.getParentId());
                stmt.bindLong(7, value.getProductId());
            }
        };
        // The delete and update adapters are built but never kept.
        new EntityDeletionOrUpdateAdapter<LorveFenLine>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `QUOTA_GOODS_LINE` WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LorveFenLine value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<LorveFenLine>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `QUOTA_GOODS_LINE` SET `ID` = ?,`AMOUNT` = ?,`COUNT` = ?,`HISTORICAL_AMOUNT` = ?,`HISTORICAL_PRICE` = ?,`PARENT_ID` = ?,`PRODUCT_ID` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LorveFenLine value) {
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getAmount());
                stmt.bindLong(3, value.getCount());
                stmt.bindDouble(4, value.getHistoricalAmount());
                stmt.bindLong(5, value.getHistoricalPrice());
                stmt.bindLong(6, value.getParentId());
                stmt.bindLong(7, value.getProductId());
                stmt.bindLong(8, value.getId());
            }
        };
        // The column order here, COUNT and then AMOUNT, fixes the bind positions that
        // updateCountAndAmount uses.
        this.__preparedStmtOfUpdateCountAndAmount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE QUOTA_GOODS_LINE SET COUNT = ?, AMOUNT = ? WHERE PARENT_ID = ? AND PRODUCT_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByParentAndProduct = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM QUOTA_GOODS_LINE WHERE PARENT_ID = ? AND PRODUCT_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByParent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM QUOTA_GOODS_LINE WHERE PARENT_ID = ?";
                return _query;
            }
        };
    }

    @Override
    public Object deleteByParentId(final long parentId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before beginTransaction and released after
                // endTransaction, both inside this callable, so it is never held between calls.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParent.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, parentId);
                __db.beginTransaction();
                try {
                    // Removes every line of the parent; a parent with no lines changes nothing and
                    // does not throw.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByParent.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LorveFenLine>> getByParentId(long ccId) {
        final String _sql = "SELECT * FROM QUOTA_GOODS_LINE WHERE PARENT_ID = ?";
        // One argument slot, for PARENT_ID.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ccId);
        // Invalidation works on the whole table, so a change to another parent's lines also
        // re-runs this query and observers may receive an unchanged list again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"QUOTA_GOODS_LINE"},
            false, new Callable<List<LorveFenLine>>() {
                @Override
                public List<LorveFenLine> call() throws Exception {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AMOUNT");
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT");
                        final int _cursorIndexOfHistoricalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "HISTORICAL_AMOUNT");
                        final int _cursorIndexOfHistoricalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "HISTORICAL_PRICE");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
                        // One LorveFenLine per row; a parent with no lines gives an empty list.
                        final List<LorveFenLine> _result = new ArrayList<LorveFenLine>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LorveFenLine _item;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final double _tmpAmount;
                            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                            final int _tmpCount;
                            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                            final double _tmpHistoricalAmount;
                            _tmpHistoricalAmount = _cursor.getDouble(_cursorIndexOfHistoricalAmount);
                            final int _tmpHistoricalPrice;
                            _tmpHistoricalPrice = _cursor.getInt(_cursorIndexOfHistoricalPrice);
                            final long _tmpParentId;
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                            final int _tmpProductId;
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                            _item = new LorveFenLine(_tmpId,_tmpAmount,_tmpCount,_tmpHistoricalAmount,_tmpHistoricalPrice,_tmpParentId,_tmpProductId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed after each run, but the query object stays acquired
                        // for the next run and is released only in finalize.
                        _cursor.close();
                    }
                }

                @Override
                public void finalize() {
                    _statement.release();
                }
            });
    }

    @Override
    public Object insert(final LorveFenLine line, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Because of OR IGNORE, a row dropped on conflict makes insertAndReturnId
                    // return -1 instead of a row id, and the transaction still commits.
                    long result = __insertionAdapterOfLorveFenLine.insertAndReturnId(line);
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCountAndAmount(final long ccId, final int productId, final double amount,
        final int count, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountAndAmount.acquire();
                int _argIndex = 1;
                // Bind positions follow the SQL and not the parameter list, so count goes to slot
                // 1 and amount to slot 2. For ccId 4, productId 12, amount 99.5 and count 3, the
                // update sets COUNT to 3 and AMOUNT to 99.5 on each line with PARENT_ID 4 and
                // PRODUCT_ID 12.
                _stmt.bindLong(_argIndex, count);
                _argIndex = 2;
                _stmt.bindDouble(_argIndex, amount);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, ccId);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, productId);
                __db.beginTransaction();
                try {
                    // The count of changed rows is discarded; when no line matches, nothing
                    // changes and no error is raised.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateCountAndAmount.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByParentAndProductId(final long ccId, final int productId,
        final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentAndProduct.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, ccId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, productId);
                __db.beginTransaction();
                try {
                    // Deletes every line that matches both keys; when none matches, this is not an
                    // error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByParentAndProduct.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByParentAndProductId(final long ccId, final int productId,
        final Continuation<? super LorveFenLine> continuation) {
        final String _sql = "SELECT * FROM QUOTA_GOODS_LINE WHERE PARENT_ID = ? AND PRODUCT_ID = ? LIMIT 1";
        // Two argument slots, PARENT_ID first and then PRODUCT_ID.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ccId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, productId);
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: this read runs without a transaction, unlike the writes.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LorveFenLine>() {
            @Override
            public LorveFenLine call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AMOUNT");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT");
                    final int _cursorIndexOfHistoricalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "HISTORICAL_AMOUNT");
                    final int _cursorIndexOfHistoricalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "HISTORICAL_PRICE");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
                    final LorveFenLine _result;
                    // LIMIT 1 together with moveToFirst yields only the first match; if several
                    // lines share the parent and the product, the query does not fix which one is
                    // returned.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final double _tmpHistoricalAmount;
                        _tmpHistoricalAmount = _cursor.getDouble(_cursorIndexOfHistoricalAmount);
                        final int _tmpHistoricalPrice;
                        _tmpHistoricalPrice = _cursor.getInt(_cursorIndexOfHistoricalPrice);
                        final long _tmpParentId;
                        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final int _tmpProductId;
                        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        _result = new LorveFenLine(_tmpId,_tmpAmount,_tmpCount,_tmpHistoricalAmount,_tmpHistoricalPrice,_tmpParentId,_tmpProductId);
                    } else {
                        // When no line matches, the continuation resumes with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the LiveData query, this query runs only once, so its statement is
                    // released as soon as the cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
