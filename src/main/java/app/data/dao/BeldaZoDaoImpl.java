/*
 * Runs every BeldaZoDao call through CoroutinesRoom.execute, which suspends the caller until Room
 * has run the given Callable. Writes use an insertion adapter or a shared DELETE statement inside
 * an explicit transaction. The read opens a cursor on a pooled query and maps each row field by
 * field into a BeldaZo. The adapter and shared statement are built once in the constructor and
 * reused by every call against the one RoomDatabase.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZo;

/**
 * Implements BeldaZoDao over TRAVEL_GOODS.
 */
public final class BeldaZoDaoImpl implements BeldaZoDao {
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR ABORT statement, so inserting a row whose ID already exists
     * fails with a constraint error instead of overwriting it.
     */
    public final EntityInsertionAdapter<BeldaZo> __insertionAdapterOfBeldaZo;
    /**
     * acquire hands out the compiled DELETE when it is free and a new one otherwise, and release
     * gives it back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BeldaZoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBeldaZo = new EntityInsertionAdapter<BeldaZo>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind indexes 1 to 9 used in bind below, and getBeldaZo
                // builds the entity in the same order.
                return "INSERT OR ABORT INTO `TRAVEL_GOODS` (`ID`,`DESCRIPTION`,`GOODS_ID`,`GOODS_NUMBER`,`ICON`,`NAME`,`SORT_ORDER`,`TAX_RATE`,`ENABLED`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BeldaZo value) {
                // Every property is null-checked so an absent value is stored as SQL NULL, which
                // getBeldaZo turns back into null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
                if (value.getGoodsId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGoodsId());
                }
                if (value.getGoodsNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGoodsNumber());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getIcon());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getSortOrder() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getSortOrder());
                }
                if (value.getTaxRate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getTaxRate());
                }
                if (value.getEnabled() == null) {
                    stmt.bindNull(9);
                } else {
                    // Booleans are stored as 1 or 0; getBeldaZo reads any non-zero value back as
                    // true.
                    stmt.bindLong(9, value.getEnabled() ? 1 : 0);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TRAVEL_GOODS";
            }
        };
    }

    @Override
    public Object insert(final BeldaZo value, final Continuation<? super Long> continuation) {
        // true asks Room to run the Callable as a transaction on its transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives the SQLite rowid of the new row, boxed into the Long
                    // the continuation receives.
                    long _result = __insertionAdapterOfBeldaZo.insertAndReturnId(value);
                    // Without this call endTransaction rolls the insert back; an exception skips
                    // it, so a failed insert leaves no row.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // it goes back even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row; an empty table is not an error, and the count of deleted
                    // rows is dropped.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getBeldaZo(final Continuation<? super List<BeldaZo>> continuation) {
        final String _sql = "SELECT * FROM TRAVEL_GOODS";
        // Taken from Room's pool with zero bind arguments and released in the Callable's finally
        // once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BeldaZo>>() {
            @Override
            public List<BeldaZo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query; a missing column throws
                    // before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_ID");
                    final int _cursorIndexOfGoodsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_NUMBER");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ORDER");
                    final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX_RATE");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ENABLED");
                    // Sized from the row count; with no rows the result is an empty list, never
                    // null.
                    final List<BeldaZo> _result = new ArrayList<BeldaZo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BeldaZo _item;
                        // Each column is tested with isNull first, so a NULL stays null in the
                        // entity rather than being read as a number or text.
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        final Integer _tmpGoodsId = _cursor.isNull(_cursorIndexOfGoodsId) ? null : _cursor.getInt(_cursorIndexOfGoodsId);
                        final String _tmpGoodsNumber = _cursor.isNull(_cursorIndexOfGoodsNumber) ? null : _cursor.getString(_cursorIndexOfGoodsNumber);
                        final Long _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getLong(_cursorIndexOfIcon);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final Integer _tmpSortOrder = _cursor.isNull(_cursorIndexOfSortOrder) ? null : _cursor.getInt(_cursorIndexOfSortOrder);
                        final Double _tmpTaxRate = _cursor.isNull(_cursorIndexOfTaxRate) ? null : _cursor.getDouble(_cursorIndexOfTaxRate);
                        // ENABLED maps 0 to false, any other integer to true, and NULL to null.
                        final Boolean _tmpEnabled = _cursor.isNull(_cursorIndexOfEnabled) ? null : _cursor.getInt(_cursorIndexOfEnabled) != 0;
                        // Arguments follow the same nine-column order as the insert statement.
                        _item = new BeldaZo(_tmpId, _tmpDescription, _tmpGoodsId, _tmpGoodsNumber, _tmpIcon, _tmpName, _tmpSortOrder, _tmpTaxRate, _tmpEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on every path, including
                    // a failure while mapping rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
