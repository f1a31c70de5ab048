/*
 * Runs the QuotaGroupDao operations on a RoomDatabase through CoroutinesRoom.execute, so each
 * completes via the caller's Continuation. Writes reuse two statement holders built in the
 * constructor: the insertion adapter for whole lists and the shared DELETE, each used inside a
 * begin, success, end transaction. The three reads each acquire a pooled RoomSQLiteQuery, bind one
 * integer, and map cursor rows into QuotaGroup with the same seven-column conversion. Each
 * releases its query once the cursor is closed. findByQuotaGroupId and findById keep only the
 * first row, while findTargetGroups returns every matching row.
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
import no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup;

/**
 * Implements QuotaGroupDao over QUOTA_GROUP. A group's own row has CHANGEABLE_TO_QUOTA_GROUP_ID 0;
 * each other row names one group it can be changed to.
 */
public final class QuotaGroupDaoImpl implements QuotaGroupDao {
    /**
     * Shared by both statement holders and by every read; all queries and transactions go through
     * this one database.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<QuotaGroup> __insertionAdapterOfQuotaGroup;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuotaGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a QuotaGroup to the seven placeholders in the order the INSERT names its columns;
        // each null getter becomes SQL NULL.
        this.__insertionAdapterOfQuotaGroup = new EntityInsertionAdapter<QuotaGroup>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception. Because insert wraps the
                // whole list in one transaction, one conflicting group rolls back every group of
                // that call.
                return "INSERT OR ABORT INTO `QUOTA_GROUP` (`ID`,`CHANGEABLE_QUANTITY`,`CHANGEABLE_TO_QUOTA_GROUP_ID`,`DESCRIPTION`,`INTER_CHANGEABLE`,`PARTIALLY_CHANGEABLE`,`QUOTA_GROUP_ID`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuotaGroup value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getChangeableQuantity() == null) {
                    stmt.bindNull(2);
                } else {
                    // CHANGEABLE_QUANTITY is the only column bound as a double, so a fractional
                    // amount such as 2.5 is stored as it is.
                    stmt.bindDouble(2, value.getChangeableQuantity());
                }
                if (value.getChangeableToQuotaGroupId() == null) {
                    stmt.bindNull(3);
                } else {
                    // Zero here marks the group's own row, which the lookups filter on. A null is
                    // stored as NULL, which matches neither "= 0" nor "<> 0" in those queries, so
                    // such a row is never returned by findByQuotaGroupId or findTargetGroups.
                    stmt.bindLong(3, value.getChangeableToQuotaGroupId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getInterChangeable() == null) {
                    stmt.bindNull(5);
                } else {
                    // Booleans are stored as 1 or 0 and null stays NULL, so the reads below can
                    // tell false apart from unset.
                    stmt.bindLong(5, value.getInterChangeable() ? 1 : 0);
                }
                if (value.getPartiallyChangeable() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPartiallyChangeable() ? 1 : 0);
                }
                if (value.getQuotaGroupId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getQuotaGroupId());
                }
            }
        };
        // Reused compiled DELETE, acquired and released around each deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM QUOTA_GROUP";
            }
        };
    }

    @Override
    public Object insert(final List<QuotaGroup> values, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter runs its one compiled INSERT once per element. An empty list
                    // inserts nothing and the transaction still commits.
                    __insertionAdapterOfQuotaGroup.insert(values);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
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
                // Acquired before the transaction and released only after it ends, so the
                // statement is returned even when the delete fails.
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
    public Object findByQuotaGroupId(final int quotaGroupId, final Continuation<? super QuotaGroup> continuation) {
        // LIMIT 1 means that if several own rows share a QUOTA_GROUP_ID, only one comes back, and
        // with no ORDER BY nothing fixes which one.
        final String _sql = "SELECT * FROM QUOTA_GROUP WHERE QUOTA_GROUP_ID = ? AND CHANGEABLE_TO_QUOTA_GROUP_ID = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, quotaGroupId);
        // The false flag reads without opening a transaction; the signal is handed to execute
        // together with the callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuotaGroup>() {
            @Override
            public QuotaGroup call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by name once per read because SELECT * leaves the
                    // column order to the table. A renamed or dropped column makes
                    // getColumnIndexOrThrow throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfChangeableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_QUANTITY");
                    final int _cursorIndexOfChangeableToQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_TO_QUOTA_GROUP_ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfInterChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "INTER_CHANGEABLE");
                    final int _cursorIndexOfPartiallyChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTIALLY_CHANGEABLE");
                    final int _cursorIndexOfQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_GROUP_ID");
                    final QuotaGroup _result;
                    // No matching row yields null. A quotaGroupId that has only target rows and no
                    // own row therefore also comes back null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final Double _tmpChangeableQuantity = _cursor.isNull(_cursorIndexOfChangeableQuantity) ? null : _cursor.getDouble(_cursorIndexOfChangeableQuantity);
                        final Integer _tmpChangeableToQuotaGroupId = _cursor.isNull(_cursorIndexOfChangeableToQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfChangeableToQuotaGroupId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        // Any nonzero stored value reads as true, so a stored 2 maps to true,
                        // while NULL stays null rather than false.
                        final Boolean _tmpInterChangeable = _cursor.isNull(_cursorIndexOfInterChangeable) ? null : _cursor.getInt(_cursorIndexOfInterChangeable) != 0;
                        final Boolean _tmpPartiallyChangeable = _cursor.isNull(_cursorIndexOfPartiallyChangeable) ? null : _cursor.getInt(_cursorIndexOfPartiallyChangeable) != 0;
                        final Integer _tmpQuotaGroupId = _cursor.isNull(_cursorIndexOfQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfQuotaGroupId);
                        _result = new QuotaGroup(_tmpId, _tmpChangeableQuantity, _tmpChangeableToQuotaGroupId, _tmpDescription, _tmpInterChangeable, _tmpPartiallyChangeable, _tmpQuotaGroupId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor and pooled query are both given back on every path, including when
                    // mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(final long id, final Continuation<? super QuotaGroup> continuation) {
        // ID is matched directly, so unlike findByQuotaGroupId the row found may be a target row
        // with a nonzero CHANGEABLE_TO_QUOTA_GROUP_ID.
        final String _sql = "SELECT * FROM QUOTA_GROUP WHERE ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuotaGroup>() {
            @Override
            public QuotaGroup call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfChangeableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_QUANTITY");
                    final int _cursorIndexOfChangeableToQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_TO_QUOTA_GROUP_ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfInterChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "INTER_CHANGEABLE");
                    final int _cursorIndexOfPartiallyChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTIALLY_CHANGEABLE");
                    final int _cursorIndexOfQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_GROUP_ID");
                    final QuotaGroup _result;
                    // moveToFirst keeps only the first row; when no row has this ID the result is
                    // null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final Double _tmpChangeableQuantity = _cursor.isNull(_cursorIndexOfChangeableQuantity) ? null : _cursor.getDouble(_cursorIndexOfChangeableQuantity);
                        final Integer _tmpChangeableToQuotaGroupId = _cursor.isNull(_cursorIndexOfChangeableToQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfChangeableToQuotaGroupId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        final Boolean _tmpInterChangeable = _cursor.isNull(_cursorIndexOfInterChangeable) ? null : _cursor.getInt(_cursorIndexOfInterChangeable) != 0;
                        final Boolean _tmpPartiallyChangeable = _cursor.isNull(_cursorIndexOfPartiallyChangeable) ? null : _cursor.getInt(_cursorIndexOfPartiallyChangeable) != 0;
                        final Integer _tmpQuotaGroupId = _cursor.isNull(_cursorIndexOfQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfQuotaGroupId);
                        _result = new QuotaGroup(_tmpId, _tmpChangeableQuantity, _tmpChangeableToQuotaGroupId, _tmpDescription, _tmpInterChangeable, _tmpPartiallyChangeable, _tmpQuotaGroupId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor, then returns the query to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findTargetGroups(final int groupId, final Continuation<? super List<QuotaGroup>> continuation) {
        // Example: rows (5, 0), (5, 7), (5, 7) and (5, 9) for groupId 5 give the subquery 7, 7, 9.
        // IN ignores the repeat, so group 7's own row appears once, next to group 9's.
        final String _sql = "SELECT * FROM QUOTA_GROUP WHERE CHANGEABLE_TO_QUOTA_GROUP_ID = 0 AND QUOTA_GROUP_ID IN (SELECT CHANGEABLE_TO_QUOTA_GROUP_ID FROM QUOTA_GROUP WHERE QUOTA_GROUP_ID = ? AND CHANGEABLE_TO_QUOTA_GROUP_ID <> 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, groupId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuotaGroup>>() {
            @Override
            public List<QuotaGroup> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfChangeableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_QUANTITY");
                    final int _cursorIndexOfChangeableToQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGEABLE_TO_QUOTA_GROUP_ID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    final int _cursorIndexOfInterChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "INTER_CHANGEABLE");
                    final int _cursorIndexOfPartiallyChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTIALLY_CHANGEABLE");
                    final int _cursorIndexOfQuotaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_GROUP_ID");
                    // Sized from getCount to hold every row. A group with no targets yields an
                    // empty list, never null.
                    final List<QuotaGroup> _result = new ArrayList<QuotaGroup>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once.
                    // The order is whatever SQLite returns, since the query has no ORDER BY.
                    while (_cursor.moveToNext()) {
                        final QuotaGroup _item;
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final Double _tmpChangeableQuantity = _cursor.isNull(_cursorIndexOfChangeableQuantity) ? null : _cursor.getDouble(_cursorIndexOfChangeableQuantity);
                        final Integer _tmpChangeableToQuotaGroupId = _cursor.isNull(_cursorIndexOfChangeableToQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfChangeableToQuotaGroupId);
                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        final Boolean _tmpInterChangeable = _cursor.isNull(_cursorIndexOfInterChangeable) ? null : _cursor.getInt(_cursorIndexOfInterChangeable) != 0;
                        final Boolean _tmpPartiallyChangeable = _cursor.isNull(_cursorIndexOfPartiallyChangeable) ? null : _cursor.getInt(_cursorIndexOfPartiallyChangeable) != 0;
                        final Integer _tmpQuotaGroupId = _cursor.isNull(_cursorIndexOfQuotaGroupId) ? null : _cursor.getInt(_cursorIndexOfQuotaGroupId);
                        // Same field conversion as the two single-row reads, applied to every row.
                        _item = new QuotaGroup(_tmpId, _tmpChangeableQuantity, _tmpChangeableToQuotaGroupId, _tmpDescription, _tmpInterChangeable, _tmpPartiallyChangeable, _tmpQuotaGroupId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor, then returns the pooled query, whether the loop finished
                    // or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
