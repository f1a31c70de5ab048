/*
 * Runs the QuotaDao operations against a RoomDatabase. Each one goes through
 * CoroutinesRoom.execute, so it completes through the caller's Continuation instead of blocking.
 * The constructor builds two reusable statement holders bound to the same database: the insertion
 * adapter and the shared DELETE. The write methods use these inside a begin, success, end
 * transaction bracket. getById instead takes a pooled RoomSQLiteQuery per call, maps the first
 * cursor row column by column into a Quota, and returns the query to the pool once the cursor is
 * closed.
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
import no.selnevex.fortolling.kvoteapp.model.entities.Quota;

/**
 * Implements QuotaDao over QUOTA. Each write runs in its own transaction; a read
 * by ID resolves to null when no row has that ID.
 */
public final class QuotaDaoImpl implements QuotaDao {
    /**
     * Database that every statement here is compiled against and every transaction is opened on;
     * the adapter and the shared statement below are tied to this same instance.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Quota> __insertionAdapterOfQuota;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuotaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a Quota to the five placeholders in column order, ID first. Each null getter
        // becomes SQL NULL, so a Quota with a null quantity stores NULL in QUANTITY rather than 0.
        this.__insertionAdapterOfQuota = new EntityInsertionAdapter<Quota>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, fail the
                // statement with an exception instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `QUOTA` (`ID`,`DESCRIPTION`,`QUANTITY`,`QUOTA_GROUP`,`QUOTA_ID`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Quota value) {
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
                if (value.getQuantity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getQuantity());
                }
                if (value.getQuotaGroup() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getQuotaGroup());
                }
                if (value.getQuotaId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getQuotaId());
                }
            }
        };
        // One compiled DELETE kept for reuse; acquire hands it out and release gives it back, so
        // deleteAll calls that do not overlap share it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM QUOTA";
            }
        };
    }

    @Override
    public Object insert(final Quota value, final Continuation<? super Long> continuation) {
        // The true flag runs the callable on Room's transaction executor. execute returns either
        // the id or the coroutine-suspended marker, which is why the return type is Object.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the SQLite row id of the new row. If the insert
                    // throws, setTransactionSuccessful is skipped and endTransaction in the
                    // finally block rolls back, so no partial write remains.
                    long _result = __insertionAdapterOfQuota.insertAndReturnId(value);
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
                // The statement is acquired before the transaction and released only after
                // endTransaction, in the finally block, so it goes back for reuse even when the
                // delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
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
    public Object getById(final long id, final Continuation<? super Quota> continuation) {
        final String _sql = "SELECT * FROM QUOTA WHERE ID = ?";
        // Pooled query with one bind slot. It is acquired and bound on the calling thread and
        // released in the callable's finally block after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Quota>() {
            @Override
            public Quota call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name because the statement selects *.
                    // getColumnIndexOrThrow fails the read with an exception if a column such as
                    // QUOTA_ID no longer exists.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "QUANTITY");
                    final int _cursorIndexOfQuotaGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_GROUP");
                    final int _cursorIndexOfQuotaId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_ID");
                    final Quota _result;
                    // Only the first row is mapped. With no row the result is null, so asking for
                    // an ID that has no row gives null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        // Each column is checked with isNull first, so SQL NULL becomes a null
                        // field instead of a number. QUOTA_ID is read as an int and the other
                        // numeric columns as long.
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        final Long _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : _cursor.getLong(_cursorIndexOfQuantity);
                        final Long _tmpQuotaGroup = _cursor.isNull(_cursorIndexOfQuotaGroup) ? null : _cursor.getLong(_cursorIndexOfQuotaGroup);
                        final Integer _tmpQuotaId = _cursor.isNull(_cursorIndexOfQuotaId) ? null : _cursor.getInt(_cursorIndexOfQuotaId);
                        _result = new Quota(_tmpId, _tmpDescription, _tmpQuantity, _tmpQuotaGroup, _tmpQuotaId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, and both happen on every
                    // path, including when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
