/*
 * Stores and reads CONFIG_PARAM name/value rows through Room with suspending calls. insert and
 * deleteAll run in explicit transactions through an adapter and a shared statement built in the
 * constructor. getValue runs a one-parameter read. Every call resolves through
 * CoroutinesRoom.execute on the given continuation.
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
import no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam;

/**
 * Implements ConfigParamDao. getValue reads the VALUE of the first row with the NAME.
 */
public final class ConfigParamDaoImpl implements ConfigParamDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ConfigParam> __insertionAdapterOfConfigParam;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ConfigParamDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigParam = new EntityInsertionAdapter<ConfigParam>(__db) {
            @Override
            public String createQuery() {
                // With the ABORT rule, a second row carrying an existing ID fails instead of
                // overwriting the first.
                return "INSERT OR ABORT INTO `CONFIG_PARAM` (`ID`,`NAME`,`VALUE`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigParam value) {
                // Each property is null-checked, so a missing ID, name or value is bound as NULL
                // rather than failing the bind.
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
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CONFIG_PARAM";
            }
        };
    }

    @Override
    public Object insert(final ConfigParam value, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Resolves with the new rowid; a constraint failure skips
                    // setTransactionSuccessful, so the row is rolled back and the exception
                    // reaches the caller.
                    long _result = __insertionAdapterOfConfigParam.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getValue(final String config, final Continuation<? super String> continuation) {
        final String _sql = "SELECT VALUE FROM CONFIG_PARAM WHERE NAME = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name binds NULL, and NAME = NULL is never true in SQL, so getValue(null) always
        // resolves to null.
        if (config == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, config);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read run outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // With several rows of one name and no ORDER BY, which row comes first is up
                    // to SQLite.
                    if (_cursor.moveToFirst()) {
                        // A missing row and a row whose VALUE is NULL both resolve to null, so
                        // callers cannot tell them apart.
                        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The pooled query is released together with the cursor because this read runs
                    // only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the transaction and released in finally after endTransaction,
                // so it goes back even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Empties the table; deleting from an empty table succeeds, and the row count
                    // is dropped.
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
}
