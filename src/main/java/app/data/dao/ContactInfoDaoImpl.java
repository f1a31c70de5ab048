/*
 * Carries out ContactInfoDao's three operations against CONTACT_INFO through one RoomDatabase. The
 * constructor builds an insertion adapter and a shared DELETE statement once. insert and deleteAll
 * then reuse these inside their own write transactions. fetchContactInfo takes a pooled query,
 * maps at most one row to a ContactInfo, and hands the pooled objects back in a finally block.
 * Every method passes a Callable to CoroutinesRoom.execute, which runs it and resumes the caller's
 * continuation with its result.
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
import no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo;

/**
 * Implements ContactInfoDao over CONTACT_INFO.
 */
public final class ContactInfoDaoImpl implements ContactInfoDao {
    /**
     * Every statement and query below is tied to this database, and every transaction begins and
     * ends on it.
     */
    public final RoomDatabase __db;
    /**
     * Its SQL is compiled on first use and reused by every later insert. bind fills the nine
     * placeholders from one ContactInfo.
     */
    public final EntityInsertionAdapter<ContactInfo> __insertionAdapterOfContactInfo;
    /**
     * Lent out by acquire and taken back by release, so deleteAll must always release what it
     * acquired before the next caller can use it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ContactInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactInfo = new EntityInsertionAdapter<ContactInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo this statement, leaving the
                // stored row as it was. The column order here fixes bind indexes 1 to 9 below, so
                // adding or moving a column means shifting every index after it.
                return "INSERT OR ABORT INTO `CONTACT_INFO` (`ID`,`PHONE_NUMBER`,`PHONE_KEY_SELECTION`,`PHONE_OPENING_HOURS`,`WEBSITE`,`WEBSITE_DESCRIPTION`,`FACEBOOK_APP_LINK`,`FACEBOOK_WEB_LINK`,`FACEBOOK_DESCRIPTION`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
                // Every field is nullable, so each one gets its own null check and is bound as SQL
                // NULL when absent. A null id is written as NULL rather than a number, and
                // insertAndReturnId then reports the row id SQLite gave the row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhoneNumber());
                }
                if (value.getPhoneKeySelection() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhoneKeySelection());
                }
                if (value.getPhoneOpeningHours() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoneOpeningHours());
                }
                if (value.getWebsite() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWebsite());
                }
                if (value.getWebsiteDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWebsiteDescription());
                }
                if (value.getFacebookAppLink() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFacebookAppLink());
                }
                if (value.getFacebookWebLink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFacebookWebLink());
                }
                if (value.getFacebookDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFacebookDescription());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CONTACT_INFO";
            }
        };
    }

    @Override
    public Object insert(final ContactInfo value, final Continuation<? super Long> continuation) {
        // The true flag sends the callable down Room's write path. The explicit begin and end
        // below make the insert commit only when insertAndReturnId returns normally.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in finally rolls the row back, so a failed insert leaves the table as it
                    // was.
                    long _result = __insertionAdapterOfContactInfo.insertAndReturnId(value);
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
                // The statement is acquired before the transaction and released after
                // endTransaction in the same finally, so it goes back for reuse whether the delete
                // succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Deleting from an empty table is not an error; it changes no rows and still
                    // commits. The affected-row count is discarded.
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
    public Object fetchContactInfo(final Continuation<? super ContactInfo> continuation) {
        // There is no ORDER BY, so when more than one row is stored, SQLite decides which one
        // LIMIT 1 returns.
        final String _sql = "SELECT * FROM CONTACT_INFO LIMIT 1";
        // Acquired with zero bind arguments from Room's pool. It is released in the finally block
        // below once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContactInfo>() {
            @Override
            public ContactInfo call() throws Exception {
                // This is a plain read outside any transaction; the false flag asks DBUtil not to
                // copy the cursor first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name in the SELECT * result, so a renamed or missing
                    // column throws here instead of filling the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_NUMBER");
                    final int _cursorIndexOfPhoneKeySelection = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_KEY_SELECTION");
                    final int _cursorIndexOfPhoneOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_OPENING_HOURS");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "WEBSITE");
                    final int _cursorIndexOfWebsiteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "WEBSITE_DESCRIPTION");
                    final int _cursorIndexOfFacebookAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "FACEBOOK_APP_LINK");
                    final int _cursorIndexOfFacebookWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "FACEBOOK_WEB_LINK");
                    final int _cursorIndexOfFacebookDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "FACEBOOK_DESCRIPTION");
                    final ContactInfo _result;
                    // On an empty table, moveToFirst returns false and the result is null.
                    // Otherwise only the first row is read.
                    if (_cursor.moveToFirst()) {
                        // isNull is checked before every getter, so a NULL ID becomes a null Long
                        // rather than the 0 that getLong would give.
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPhoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpPhoneKeySelection = _cursor.isNull(_cursorIndexOfPhoneKeySelection) ? null : _cursor.getString(_cursorIndexOfPhoneKeySelection);
                        final String _tmpPhoneOpeningHours = _cursor.isNull(_cursorIndexOfPhoneOpeningHours) ? null : _cursor.getString(_cursorIndexOfPhoneOpeningHours);
                        final String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                        final String _tmpWebsiteDescription = _cursor.isNull(_cursorIndexOfWebsiteDescription) ? null : _cursor.getString(_cursorIndexOfWebsiteDescription);
                        final String _tmpFacebookAppLink = _cursor.isNull(_cursorIndexOfFacebookAppLink) ? null : _cursor.getString(_cursorIndexOfFacebookAppLink);
                        final String _tmpFacebookWebLink = _cursor.isNull(_cursorIndexOfFacebookWebLink) ? null : _cursor.getString(_cursorIndexOfFacebookWebLink);
                        final String _tmpFacebookDescription = _cursor.isNull(_cursorIndexOfFacebookDescription) ? null : _cursor.getString(_cursorIndexOfFacebookDescription);
                        // Arguments follow the INSERT's column order. Swapping two of the String
                        // fields here would still compile and silently exchange their values.
                        _result = new ContactInfo(_tmpId, _tmpPhoneNumber, _tmpPhoneKeySelection, _tmpPhoneOpeningHours, _tmpWebsite, _tmpWebsiteDescription, _tmpFacebookAppLink, _tmpFacebookWebLink, _tmpFacebookDescription);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed first, then the pooled query is released. Both happen
                    // on the normal path and when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
