/*
 * Carries out QuantityUnitDao over a RoomDatabase, with each call delegated to
 * CoroutinesRoom.execute, which performs the work and then resumes the waiting coroutine. The
 * constructor prepares an insertion adapter for a QuantityUnit's three fields and a reusable
 * DELETE statement. Insert and deleteAll use these inside their own transactions. getById binds
 * the ID into a pooled query and turns at most one row into a QuantityUnit.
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

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityUnit;

/**
 * Implements QuantityUnitDao over UNIT. Each write runs in its own transaction; a read
 * by ID resolves to null when no row has that ID.
 */
public final class QuantityUnitDaoImpl implements QuantityUnitDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<QuantityUnit> __insertionAdapterOfQuantityUnit;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuantityUnitDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuantityUnit = new EntityInsertionAdapter<QuantityUnit>(__db) {
            @Override
            public String createQuery() {
                // The placeholders follow the column order ID, NAME, UNIT_SYMBOL that bind relies
                // on. OR ABORT makes a constraint clash throw.
                return "INSERT OR ABORT INTO `UNIT` (`ID`,`NAME`,`UNIT_SYMBOL`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuantityUnit value) {
                // A null field is stored as SQL NULL. The checks keep bindLong and bindString from
                // receiving a null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getUnitSymbol() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUnitSymbol());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UNIT";
            }
        };
    }

    @Override
    public Object insert(final QuantityUnit value, final Continuation<? super Long> continuation) {
        // true selects Room's transaction dispatcher. The new row ID or a thrown exception resumes
        // the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // A throw inside the try skips setTransactionSuccessful, so endTransaction
                // discards the insert.
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfQuantityUnit.insertAndReturnId(value);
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
                // Kept from before the transaction until after it ends, then released so the next
                // deleteAll can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The count of removed rows is not used. An empty UNIT table still commits.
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
    public Object getById(final long id, final Continuation<? super QuantityUnit> continuation) {
        final String _sql = "SELECT * FROM UNIT WHERE ID = ?";
        // A pooled query with one slot, handed back through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Lets a cancelled coroutine cancel the query it started.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuantityUnit>() {
            @Override
            public QuantityUnit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Resolved by name once. A column absent from the result throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    final int _cursorIndexOfUnitSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIT_SYMBOL");
                    final QuantityUnit _result;
                    // Only the first row is mapped. An unknown ID leaves the cursor empty, so the
                    // result is null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final String _tmpUnitSymbol = _cursor.isNull(_cursorIndexOfUnitSymbol) ? null : _cursor.getString(_cursorIndexOfUnitSymbol);
                        // The argument order must match QuantityUnit's constructor: ID, NAME, then
                        // UNIT_SYMBOL.
                        _result = new QuantityUnit(_tmpId, _tmpName, _tmpUnitSymbol);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs on every exit path, so the cursor is closed and the query returned even
                    // if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
