/*
 * Implements PopupMessageDao on one RoomDatabase. The constructor prepares an insertion adapter
 * and two shared UPDATE statements. insert, updatePopup and markAsDismissed run these inside write
 * transactions through CoroutinesRoom.execute, which hands each result to the caller's
 * continuation. get and observe run the same LIMIT 1 query and map the row identically: get
 * acquires a fresh query and releases it after a single read, while observe keeps one query for
 * the life of its LiveData and runs it again whenever the table is invalidated. Both UPDATEs
 * change nothing until insert has created a row.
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

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage;

/**
 * Implements PopupMessageDao over POPUP_MESSAGE, a table of one row.
 */
public final class PopupMessageDaoImpl implements PopupMessageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PopupMessage> __insertionAdapterOfPopupMessage;
    /**
     * Compiled once and reused; updatePopup binds its four values into it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdatePopup;
    /**
     * Compiled once and reused; markAsDismissed binds its single id into it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkAsDismissed;

    public PopupMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPopupMessage = new EntityInsertionAdapter<PopupMessage>(__db) {
            @Override
            public String createQuery() {
                // Six columns, bound at indexes 1 to 6 in this order. OR ABORT makes an insert
                // that conflicts, for example on ID, throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `POPUP_MESSAGE` (`ID`,`TITLE`,`TEXT`,`SHOULD_BE_SHOWN`,`POPUP_ID`,`LAST_HIDDEN_POPUP_ID`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PopupMessage value) {
                // Each nullable field binds SQL NULL explicitly instead of being unboxed, which
                // would throw for null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                if (value.getShouldBeShown() == null) {
                    stmt.bindNull(4);
                } else {
                    // Booleans are stored as 1 or 0. get and observe read any non-zero integer
                    // back as true.
                    stmt.bindLong(4, value.getShouldBeShown() ? 1 : 0);
                }
                if (value.getPopupId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPopupId());
                }
                if (value.getLastHiddenPopupId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getLastHiddenPopupId());
                }
            }
        };
        this.__preparedStmtOfUpdatePopup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is updated, which matches a single-row table. On
                // an empty table the update changes nothing and creates no row.
                return "UPDATE POPUP_MESSAGE SET TITLE = ?, TEXT = ?, SHOULD_BE_SHOWN = ?, POPUP_ID = ?";
            }
        };
        this.__preparedStmtOfMarkAsDismissed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Overwrites LAST_HIDDEN_POPUP_ID in every row and leaves POPUP_ID alone. After
                // markAsDismissed(7) on a row whose POPUP_ID is 7, the two columns hold the same
                // value.
                return "UPDATE POPUP_MESSAGE SET LAST_HIDDEN_POPUP_ID = ?";
            }
        };
    }

    @Override
    public Object get(final Continuation<? super PopupMessage> continuation) {
        final String _sql = "SELECT * FROM POPUP_MESSAGE LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // This is a read, so it runs outside a transaction, and cancelling the coroutine fires the
        // signal. The query is released in the finally block of call.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PopupMessage>() {
            @Override
            public PopupMessage call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * works whatever the column order
                    // in the table. A missing column throws instead of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TEXT");
                    final int _cursorIndexOfShouldBeShown = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_SHOWN");
                    final int _cursorIndexOfPopupId = CursorUtil.getColumnIndexOrThrow(_cursor, "POPUP_ID");
                    final int _cursorIndexOfLastHiddenPopupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_HIDDEN_POPUP_ID");
                    final PopupMessage _result;
                    // LIMIT 1 returns at most one row, so an empty table gives null rather than an
                    // exception.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
                        // A NULL value stays null. A stored 0 reads as false and any other integer
                        // as true, so a stored 2 also reads as true.
                        final Boolean _tmpShouldBeShown = _cursor.isNull(_cursorIndexOfShouldBeShown) ? null : _cursor.getInt(_cursorIndexOfShouldBeShown) != 0;
                        final Integer _tmpPopupId = _cursor.isNull(_cursorIndexOfPopupId) ? null : _cursor.getInt(_cursorIndexOfPopupId);
                        final Integer _tmpLastHiddenPopupId = _cursor.isNull(_cursorIndexOfLastHiddenPopupId) ? null : _cursor.getInt(_cursorIndexOfLastHiddenPopupId);
                        _result = new PopupMessage(_tmpId, _tmpTitle, _tmpText, _tmpShouldBeShown, _tmpPopupId, _tmpLastHiddenPopupId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<PopupMessage> observe() {
        final String _sql = "SELECT * FROM POPUP_MESSAGE LIMIT 1";
        // Acquired once for the whole life of the LiveData rather than on each run, because every
        // re-query reuses this same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker runs the callable again whenever POPUP_MESSAGE changes while
        // the LiveData is active. The false flag means the callable does not run inside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"POPUP_MESSAGE"}, false, new Callable<PopupMessage>() {
            @Override
            public PopupMessage call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TEXT");
                    final int _cursorIndexOfShouldBeShown = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_SHOWN");
                    final int _cursorIndexOfPopupId = CursorUtil.getColumnIndexOrThrow(_cursor, "POPUP_ID");
                    final int _cursorIndexOfLastHiddenPopupId = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_HIDDEN_POPUP_ID");
                    final PopupMessage _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
                        final Boolean _tmpShouldBeShown = _cursor.isNull(_cursorIndexOfShouldBeShown) ? null : _cursor.getInt(_cursorIndexOfShouldBeShown) != 0;
                        final Integer _tmpPopupId = _cursor.isNull(_cursorIndexOfPopupId) ? null : _cursor.getInt(_cursorIndexOfPopupId);
                        final Integer _tmpLastHiddenPopupId = _cursor.isNull(_cursorIndexOfLastHiddenPopupId) ? null : _cursor.getInt(_cursorIndexOfLastHiddenPopupId);
                        _result = new PopupMessage(_tmpId, _tmpTitle, _tmpText, _tmpShouldBeShown, _tmpPopupId, _tmpLastHiddenPopupId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement has to outlive each run,
                    // because later invalidations query it again.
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
    public Object insert(final PopupMessage value, final Continuation<? super Long> continuation) {
        // The true flag marks a write. The rowid from insertAndReturnId reaches the caller only if
        // setTransactionSuccessful runs before endTransaction; otherwise the insert is rolled
        // back.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfPopupMessage.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePopup(final String title, final String text, final boolean shouldBeShown, final int hashedContent, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All four values are bound before the transaction begins, and the statement is
                // released in finally whichever way the update ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePopup.acquire();
                // The Kotlin declaration takes non-null strings, so Kotlin callers never reach
                // these null branches. A Java caller can still pass null, which stores NULL.
                if (title == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, title);
                }
                if (text == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, text);
                }
                _stmt.bindLong(3, shouldBeShown ? 1 : 0);
                // hashedContent is stored in POPUP_ID. The int is widened to long, so a negative
                // value such as -5 is stored as -5.
                _stmt.bindLong(4, hashedContent);
                __db.beginTransaction();
                try {
                    // The count of updated rows is not used. It is zero when the table has no row
                    // yet.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdatePopup.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object markAsDismissed(final int popupId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsDismissed.acquire();
                // The id is bound before beginTransaction, and the statement is released after
                // endTransaction in finally even when the update throws.
                _stmt.bindLong(1, popupId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkAsDismissed.release(_stmt);
                }
            }
        }, continuation);
    }
}
