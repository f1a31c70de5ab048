/*
 * Carries out QuantityRestrictionDao on a RoomDatabase, with every operation run through
 * CoroutinesRoom.execute so the coroutine resumes once the database work finishes. An insertion
 * adapter and a shared DELETE statement are built once in the constructor and reused on each call.
 * Writes run inside a begin, commit and end block. getById binds the ID into a pooled query, reads
 * at most one row, and rebuilds a QuantityRestriction from its four columns.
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
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityRestriction;

/**
 * Implements QuantityRestrictionDao over QUANTITY_RESTRICTION. Each write runs in its own transaction; a read
 * by ID resolves to null when no row has that ID.
 */
public final class QuantityRestrictionDaoImpl implements QuantityRestrictionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<QuantityRestriction> __insertionAdapterOfQuantityRestriction;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuantityRestrictionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuantityRestriction = new EntityInsertionAdapter<QuantityRestriction>(__db) {
            @Override
            public String createQuery() {
                // The four columns fix the placeholder order used by bind. OR ABORT makes a
                // constraint clash throw, which undoes the surrounding transaction.
                return "INSERT OR ABORT INTO `QUANTITY_RESTRICTION` (`ID`,`DESCRIPTION`,`QUANTITY_RESTRICTION_ID`,`RESTRICTION_AMOUNT`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuantityRestriction value) {
                // Each nullable field becomes SQL NULL when absent. Checking first keeps bindLong
                // from unboxing a null wrapper, which would throw.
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
                if (value.getQuantityRestrictionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getQuantityRestrictionId());
                }
                if (value.getRestrictionAmount() == null) {
                    stmt.bindNull(4);
                } else {
                    // RESTRICTION_AMOUNT is bound as an integer and read back with getLong, so a
                    // value such as 3 round-trips as 3.
                    stmt.bindLong(4, value.getRestrictionAmount());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM QUANTITY_RESTRICTION";
            }
        };
    }

    @Override
    public Object insert(final QuantityRestriction value, final Continuation<? super Long> continuation) {
        // The true flag runs the callable on Room's transaction dispatcher. The row ID, or any
        // thrown exception, is passed to the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // If this throws, the commit mark below is skipped and endTransaction rolls
                    // the insert back.
                    long _result = __insertionAdapterOfQuantityRestriction.insertAndReturnId(value);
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
                // Acquired before the transaction begins and released after it ends, so no other
                // caller takes this compiled statement mid-delete.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The affected-row count is ignored. Clearing an empty table succeeds and
                    // commits.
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
    public Object getById(final long id, final Continuation<? super QuantityRestriction> continuation) {
        final String _sql = "SELECT * FROM QUANTITY_RESTRICTION WHERE ID = ?";
        // A pooled one-argument query that must be released after use; the finally block below
        // does this.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Tied to execute so that cancelling the coroutine can stop the query in flight; false
        // means no transaction for a read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuantityRestriction>() {
            @Override
            public QuantityRestriction call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by name. A missing column throws
                    // IllegalArgumentException instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfQuantityRestrictionId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUANTITY_RESTRICTION_ID");
                    final int _cursorIndexOfRestrictionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "RESTRICTION_AMOUNT");
                    final QuantityRestriction _result;
                    // Only the first row counts. An ID with no row makes moveToFirst return false,
                    // giving null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        final Integer _tmpQuantityRestrictionId = _cursor.isNull(_cursorIndexOfQuantityRestrictionId) ? null : _cursor.getInt(_cursorIndexOfQuantityRestrictionId);
                        final Long _tmpRestrictionAmount = _cursor.isNull(_cursorIndexOfRestrictionAmount) ? null : _cursor.getLong(_cursorIndexOfRestrictionAmount);
                        // The argument order ID, DESCRIPTION, QUANTITY_RESTRICTION_ID,
                        // RESTRICTION_AMOUNT must track the constructor's parameter order.
                        _result = new QuantityRestriction(_tmpId, _tmpDescription, _tmpQuantityRestrictionId, _tmpRestrictionAmount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Always runs, so even a failed column read closes the cursor and returns the
                    // query to its pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
