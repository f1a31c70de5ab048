/*
 * Carries out QuantityDao against a RoomDatabase by passing each operation to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the coroutine. The constructor
 * prepares an insertion adapter that binds a Quantity's four fields, plus a shared DELETE
 * statement. Insert and deleteAll reuse these inside a begin, commit and end block.
 * getQuantityById binds the ID into a pooled query and maps at most one cursor row back to a
 * Quantity.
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
import no.selnevex.fortolling.kvoteapp.model.entities.Quantity;

/**
 * Implements QuantityDao over QUANTITY. Each write runs in its own transaction; a read
 * by ID resolves to null when no row has that ID.
 */
public final class QuantityDaoImpl implements QuantityDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Quantity> __insertionAdapterOfQuantity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuantityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuantity = new EntityInsertionAdapter<Quantity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT matches the @Insert default. A constraint clash throws, and the
                // enclosing transaction rolls back because setTransactionSuccessful is never
                // reached.
                return "INSERT OR ABORT INTO `QUANTITY` (`ID`,`QUANTITY_ID`,`AMOUNT`,`UNIT`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Quantity value) {
                // Null fields are bound as SQL NULL. The checks stop a null wrapper from being
                // unboxed into bindLong or bindDouble, which would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getQuantityId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getQuantityId());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(3);
                } else {
                    // AMOUNT is the one REAL column here, so a fractional value such as 2.5 keeps
                    // its fraction.
                    stmt.bindDouble(3, value.getAmount());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUnit());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM QUANTITY";
            }
        };
    }

    @Override
    public Object insert(final Quantity value, final Continuation<? super Long> continuation) {
        // The true flag sends the callable to Room's transaction dispatcher. The continuation
        // receives the new row ID, or the exception if one is thrown.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfQuantity.insertAndReturnId(value);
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
                // Held from before the transaction until after it ends, so the compiled statement
                // belongs to this call until the delete has committed or rolled back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The number of deleted rows is discarded. An empty table still commits
                    // normally.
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
    public Object getQuantityById(final long id, final Continuation<? super Quantity> continuation) {
        final String _sql = "SELECT * FROM QUANTITY WHERE ID = ?";
        // A pooled query with one argument slot, released in the finally block after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Lets cancellation of the calling coroutine reach the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Quantity>() {
            @Override
            public Quantity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looked up by name before reading. A column missing from the result throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfQuantityId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUANTITY_ID");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AMOUNT");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIT");
                    final Quantity _result;
                    // Only the first row is read, so any further rows with the same ID would be
                    // ignored. With no rows, moveToFirst returns false and the result is null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpQuantityId = _cursor.isNull(_cursorIndexOfQuantityId) ? null : _cursor.getInt(_cursorIndexOfQuantityId);
                        final Double _tmpAmount = _cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getDouble(_cursorIndexOfAmount);
                        final Long _tmpUnit = _cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getLong(_cursorIndexOfUnit);
                        // The order ID, QUANTITY_ID, AMOUNT, UNIT must match Quantity's
                        // constructor parameters.
                        _result = new Quantity(_tmpId, _tmpQuantityId, _tmpAmount, _tmpUnit);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when a column read throws, so the cursor is always closed and the
                    // query goes back to its pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
