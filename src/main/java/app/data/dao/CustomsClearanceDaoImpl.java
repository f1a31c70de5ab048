/*
 * Maps CustomsClearance objects to and from the thirteen columns of CUSTOMS_CLEARANCE. The
 * constructor prepares one insertion adapter, one whole-row update adapter and seven shared
 * single-purpose statements. Each suspend write borrows one of these, binds its arguments,
 * executes it and hands it back in finally. getByStatus releases its pooled query after a single
 * pass, while the two observe methods keep theirs bound for as long as their LiveData lives.
 * Status values pass through one StatusConverter on every path, and the row-to-entity mapping is
 * written out three times, so all three copies must be kept identical.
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

import app.data.StatusConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;

/**
 * Data access for the CUSTOMS_CLEARANCE table. Each write runs in its own transaction. Reads come
 * back either once, as a suspend result, or as LiveData that re-queries whenever the table
 * changes. Methods that take a Continuation are Kotlin suspend functions seen from Java, so their
 * Object result is either the value or the coroutine suspension marker.
 */
public final class CustomsClearanceDaoImpl implements CustomsClearanceDao {
    /**
     * The database every adapter and statement below belongs to; the write methods call
     * beginTransaction and endTransaction on it directly.
     */
    public final RoomDatabase __db;
    /**
     * Writes all thirteen columns with INSERT OR ABORT; only insert uses it.
     */
    public final EntityInsertionAdapter<CustomsClearance> __insertionAdapterOfCustomsClearance;
    /**
     * Overwrites all thirteen columns of the row whose ID matches the entity's id; only update
     * uses it.
     */
    public final EntityDeletionOrUpdateAdapter<CustomsClearance> __updateAdapterOfCustomsClearance;
    /**
     * Each shared statement is compiled once and lent out by acquire(). Every caller releases it
     * in a finally block so the next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateTravellers;
    /**
     * Writes NORWEGIAN_RESIDENT as 1 or 0 and skips a row that already holds that number.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateResident;
    /**
     * Writes ABOVE_24_HOURS as 1 or 0. Its IS NOT guard also lets it overwrite a stored NULL.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAbove24Hours;
    /**
     * Sets or clears CONTROL_IMAGE for every row matching an EXTERNAL_ID.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateControlImage;
    /**
     * Writes STATUS as the converter's string, guarded by NOT LIKE against that same string.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
    /**
     * Sets PAYMENT_URL to a literal NULL for one ID, skipping rows where it is already NULL.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearPaymentUrl;
    /**
     * Deletes every row whose STATUS equals the bound string.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

    /**
     * One converter serves both directions, so the string written for a status is the same one
     * later compared in WHERE clauses and parsed back on reads. Changing its mapping leaves rows
     * written earlier holding strings that no longer match.
     */
    public final StatusConverter statusConverter = new StatusConverter();

    /**
     * The constructor only builds the adapters and statements. Each createQuery string is compiled
     * on first use, so a wrong column name shows up at the first call of that method, not here.
     */
    public CustomsClearanceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // insertAndReturnId binds one entity through bind below, executes the statement and
        // returns the new row id.
        this.__insertionAdapterOfCustomsClearance = new EntityInsertionAdapter<CustomsClearance>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the key for the table to
                // assign; any other id is written as given. OR ABORT makes a constraint conflict,
                // such as a repeated ID, abort the statement and throw instead of replacing the
                // row.
                return "INSERT OR ABORT INTO `CUSTOMS_CLEARANCE` (`ID`,`BONG_NUMBER`,`CARD_NUMBER`,`CONTROL_IMAGE`,`EXTERNAL_ID`,`NUMBER_OF_TRAVELLERS`,`NORWEGIAN_RESIDENT`,`ABOVE_24_HOURS`,`REFERENCE_NUMBER`,`STATUS`,`TIME_FOR_CROSSING`,`VALIDITY_TIME`,`PAYMENT_URL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomsClearance value) {
                // Bind indexes follow the column order of the INSERT above. Adding or moving a
                // column means shifting every index after it.
                stmt.bindLong(1, value.getId());
                if (value.getBongNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    // BONG_NUMBER is an Integer widened to long for binding. The readers take it
                    // back with getInt, so only values in the int range make the round trip.
                    stmt.bindLong(2, value.getBongNumber());
                }
                if (value.getCardNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardNumber());
                }
                if (value.getControlImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindBlob(4, value.getControlImage());
                }
                if (value.getExternalId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getExternalId());
                }
                // numberOfTravellers is a primitive int, so there is no null branch, and the
                // column always receives a number.
                stmt.bindLong(6, value.getNumberOfTravellers());
                // Booleans are stored as 1 and 0, and reads treat any non-zero value as true.
                final int _tmp = value.getNorwegianResident() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final Integer _tmp_1;
                // ABOVE_24_HOURS has three states: a null Boolean is kept as SQL NULL rather than
                // folded into false.
                if (value.getAbove24Hours() == null) {
                    _tmp_1 = null;
                } else {
                    // true binds 1 and false binds 0, while null goes to bindNull below. The three
                    // states stay distinct in the column.
                    _tmp_1 = value.getAbove24Hours() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                if (value.getReferenceNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getReferenceNumber());
                }
                // A status the converter maps to null is stored as NULL. Such rows can never be
                // found by the status queries below, since STATUS = NULL is never true.
                final String _tmp_2 = statusConverter.statusToString(value.getStatus());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (value.getTimeForCrossing() == null) {
                    stmt.bindNull(11);
                } else {
                    // TIME_FOR_CROSSING is a Long bound at full width. VALIDITY_TIME below is an
                    // Integer widened to long, and the readers take it back with getInt.
                    stmt.bindLong(11, value.getTimeForCrossing());
                }
                if (value.getValidityTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getValidityTime());
                }
                if (value.getPaymentUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPaymentUrl());
                }
            }
        };
        // Binds the whole entity, so every column is overwritten, including NULL for any field the
        // entity leaves unset.
        this.__updateAdapterOfCustomsClearance = new EntityDeletionOrUpdateAdapter<CustomsClearance>(__db) {
            @Override
            public String createQuery() {
                // ID is both set and matched, and index 14 binds the same id, so the key never
                // changes. An entity whose id has no row updates nothing and raises no error.
                return "UPDATE OR ABORT `CUSTOMS_CLEARANCE` SET `ID` = ?,`BONG_NUMBER` = ?,`CARD_NUMBER` = ?,`CONTROL_IMAGE` = ?,`EXTERNAL_ID` = ?,`NUMBER_OF_TRAVELLERS` = ?,`NORWEGIAN_RESIDENT` = ?,`ABOVE_24_HOURS` = ?,`REFERENCE_NUMBER` = ?,`STATUS` = ?,`TIME_FOR_CROSSING` = ?,`VALIDITY_TIME` = ?,`PAYMENT_URL` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomsClearance value) {
                // Unlike the insert, the id is bound as it is, with no nullif. An entity whose id
                // is 0 therefore targets only a row whose ID is 0.
                stmt.bindLong(1, value.getId());
                if (value.getBongNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getBongNumber());
                }
                if (value.getCardNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardNumber());
                }
                if (value.getControlImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindBlob(4, value.getControlImage());
                }
                if (value.getExternalId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getExternalId());
                }
                stmt.bindLong(6, value.getNumberOfTravellers());
                // Booleans, the three-state flag and the status go through the same conversions as
                // in the insert, so a row written by update reads back exactly like one written by
                // insert.
                final int _tmp = value.getNorwegianResident() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final Integer _tmp_1;
                if (value.getAbove24Hours() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getAbove24Hours() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                if (value.getReferenceNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getReferenceNumber());
                }
                final String _tmp_2 = statusConverter.statusToString(value.getStatus());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (value.getTimeForCrossing() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getTimeForCrossing());
                }
                if (value.getValidityTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getValidityTime());
                }
                if (value.getPaymentUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPaymentUrl());
                }
                // Key for the WHERE clause
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfUpdateTravellers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The != guard leaves the row untouched when the value already matches, so a no-op
                // call changes no row.
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET NUMBER_OF_TRAVELLERS = ? WHERE ID = ? AND NUMBER_OF_TRAVELLERS != ?";
                return _query;
            }
        };
        // Same guard pattern as the travellers statement. Since only 1 or 0 is ever bound, a row
        // holding some other non-zero number still differs from the bound value and is rewritten
        // to 1 or 0.
        this.__preparedStmtOfUpdateResident = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET NORWEGIAN_RESIDENT = ? WHERE ID = ? AND NORWEGIAN_RESIDENT != ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAbove24Hours = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This uses IS NOT rather than != because the column may hold NULL. NULL != 1
                // yields NULL and would skip the row, while NULL IS NOT 1 is true, so a NULL is
                // still overwritten.
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET ABOVE_24_HOURS = ? WHERE ID = ? AND ABOVE_24_HOURS IS NOT ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateControlImage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on EXTERNAL_ID, not ID, so every row sharing that external id gets the
                // image, and rows whose EXTERNAL_ID is NULL are never reached. There is no
                // unchanged-value guard, so the write always happens, and a null image clears the
                // column.
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET CONTROL_IMAGE = ? WHERE EXTERNAL_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // NOT LIKE compares ASCII letters without regard to case and treats % and _ in the
                // status string as wildcards. A row whose STATUS is NULL yields NULL here and is
                // never updated. A status the converter maps to null also matches no row, so
                // neither case can change a status.
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET STATUS = ? WHERE ID = ? AND STATUS NOT LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearPaymentUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows that still hold a URL are touched, so clearing an already empty URL
                // writes nothing.
                final String _query = "UPDATE CUSTOMS_CLEARANCE SET PAYMENT_URL = NULL WHERE ID = ? AND PAYMENT_URL IS NOT NULL";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding NULL here deletes nothing, because STATUS = NULL is never true.
                final String _query = "DELETE FROM CUSTOMS_CLEARANCE WHERE STATUS = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final CustomsClearance customsClearance, Continuation<? super Long> continuation) {
        // The true flag runs the callable on Room's transaction path. The explicit begin and end
        // below make the single insert commit or roll back as one.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns the row id of the new row. A failed insert throws before
                    // setTransactionSuccessful, so endTransaction rolls it back.
                    long _result = __insertionAdapterOfCustomsClearance.insertAndReturnId(customsClearance);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CustomsClearance customsClearance, Continuation<? super Unit> continuation) {
        // Uses the same transaction wrapping as insert. Every column is replaced from the entity,
        // so a caller holding an older copy will overwrite single-column changes made since, such
        // as a new status or a cleared payment URL.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected-row count is dropped, so callers cannot tell whether a row was
                    // updated.
                    __updateAdapterOfCustomsClearance.handle(customsClearance);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateControlImage(final int externalId, final byte[] controlImage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Arguments are bound before the transaction starts. Release comes after
                // endTransaction in the same finally, so the statement is returned even when the
                // update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateControlImage.acquire();
                int _argIndex = 1;
                if (controlImage == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindBlob(_argIndex, controlImage);
                }
                _argIndex = 2;
                // externalId is an int, widened to long for the WHERE match against EXTERNAL_ID.
                _stmt.bindLong(_argIndex, externalId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateControlImage.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final long id, final CustomsClearanceStatus status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
                int _argIndex = 1;
                // The same status is bound twice: once as the new value and once for the NOT LIKE
                // guard. Setting a row to the status it already has therefore writes nothing.
                final String _tmp = statusConverter.statusToString(status);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                _argIndex = 2;
                // The row is chosen by the long ID here, whereas updateControlImage matches on
                // EXTERNAL_ID.
                _stmt.bindLong(_argIndex, id);
                _argIndex = 3;
                final String _tmp_1 = statusConverter.statusToString(status);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp_1);
                }
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows changed, but the number is thrown
                    // away. A guarded no-op and an unknown id both end the same way, with a normal
                    // commit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNumberOfTravellers(final long id, final int numberOfTravellers,
                                           Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTravellers.acquire();
                int _argIndex = 1;
                // Bound twice: index 1 is the new value and index 3 feeds the != guard. For
                // example, setting 3 on a row that holds 3 changes no row.
                _stmt.bindLong(_argIndex, numberOfTravellers);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, numberOfTravellers);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateTravellers.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNorwegianResident(final long id, final boolean norwegianResident,
                                          Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResident.acquire();
                int _argIndex = 1;
                // true and false become 1 and 0, matching how the insert stores this column.
                final int _tmp = norwegianResident ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                _argIndex = 3;
                // Example: setting true on a row holding 1 finds 1 != 1 false and writes nothing;
                // on a row holding 0 it writes 1.
                final int _tmp_1 = norwegianResident ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp_1);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateResident.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAbove24Hours(final long id, final boolean above24Hours,
                                     Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAbove24Hours.acquire();
                int _argIndex = 1;
                // Uses the same 1/0 encoding as the insert, but only 1 or 0 is ever bound here, so
                // this method can set the flag but never return it to NULL.
                final int _tmp = above24Hours ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                _argIndex = 3;
                final int _tmp_1 = above24Hours ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp_1);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateAbove24Hours.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearPaymentUrl(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentUrl.acquire();
                int _argIndex = 1;
                // The id is the only argument; the NULL in the SET clause is literal SQL.
                _stmt.bindLong(_argIndex, id);
                __db.beginTransaction();
                try {
                    // An unknown id and a URL that is already NULL both change zero rows and still
                    // commit normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearPaymentUrl.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByStatus(final CustomsClearanceStatus status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
                int _argIndex = 1;
                // A status the converter maps to null binds NULL, which matches no row.
                final String _tmp = statusConverter.statusToString(status);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                __db.beginTransaction();
                try {
                    // All rows with the status go in this one statement. After the table is
                    // invalidated, an observeById LiveData watching one of those rows emits null.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The status is converted and bound when getByStatus is called, before the work is handed to
     * CoroutinesRoom.execute, so the query is fixed by the time it runs.
     */
    @Override
    public Object getByStatus(final CustomsClearanceStatus status,
                              Continuation<? super List<CustomsClearance>> continuation) {
        // Returns every matching row. There is no ORDER BY, so their order is up to SQLite.
        final String _sql = "SELECT * FROM CUSTOMS_CLEARANCE WHERE STATUS = ?";
        // The 1 is the number of bind arguments. The pooled query must be released once the cursor
        // is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = statusConverter.statusToString(status);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The signal lets coroutine cancellation interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this is a plain read, not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomsClearance>>() {
            @Override
            public List<CustomsClearance> call() throws Exception {
                // Each call opens a new cursor over the rows present at that moment. Later changes
                // are not reflected in the returned list.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name from SELECT *, so a missing column
                    // throws here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfBongNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BONG_NUMBER");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NUMBER");
                    final int _cursorIndexOfControlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTROL_IMAGE");
                    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTERNAL_ID");
                    final int _cursorIndexOfNumberOfTravellers = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_OF_TRAVELLERS");
                    final int _cursorIndexOfNorwegianResident = CursorUtil.getColumnIndexOrThrow(_cursor, "NORWEGIAN_RESIDENT");
                    final int _cursorIndexOfAbove24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOVE_24_HOURS");
                    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_NUMBER");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
                    final int _cursorIndexOfTimeForCrossing = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_FOR_CROSSING");
                    final int _cursorIndexOfValidityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VALIDITY_TIME");
                    final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_URL");
                    // The list is sized from the row count so it does not grow while filling. No
                    // matching rows gives an empty list, never null.
                    final List<CustomsClearance> _result = new ArrayList<CustomsClearance>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and skips the loop body entirely when nothing matches.
                    while (_cursor.moveToNext()) {
                        final CustomsClearance _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpBongNumber;
                        // Every nullable column is checked with isNull first, so SQL NULL reaches
                        // the entity as null rather than as whatever the cursor getter returns for
                        // NULL.
                        if (_cursor.isNull(_cursorIndexOfBongNumber)) {
                            _tmpBongNumber = null;
                        } else {
                            // BONG_NUMBER, EXTERNAL_ID, REFERENCE_NUMBER and VALIDITY_TIME are all
                            // read with getInt into an Integer, matching the int-range values the
                            // writers bind.
                            _tmpBongNumber = _cursor.getInt(_cursorIndexOfBongNumber);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final byte[] _tmpControlImage;
                        if (_cursor.isNull(_cursorIndexOfControlImage)) {
                            _tmpControlImage = null;
                        } else {
                            _tmpControlImage = _cursor.getBlob(_cursorIndexOfControlImage);
                        }
                        final Integer _tmpExternalId;
                        if (_cursor.isNull(_cursorIndexOfExternalId)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
                        }
                        final int _tmpNumberOfTravellers;
                        // NUMBER_OF_TRAVELLERS and NORWEGIAN_RESIDENT are read without a NULL
                        // check; the insert always binds a value for both.
                        _tmpNumberOfTravellers = _cursor.getInt(_cursorIndexOfNumberOfTravellers);
                        final boolean _tmpNorwegianResident;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNorwegianResident);
                        _tmpNorwegianResident = _tmp != 0;
                        final Boolean _tmpAbove24Hours;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAbove24Hours)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfAbove24Hours);
                        }
                        // Two steps keep the three states apart: NULL gives a null Boolean, 0
                        // gives false, and any other number gives true.
                        if (_tmp_1 == null) {
                            _tmpAbove24Hours = null;
                        } else {
                            _tmpAbove24Hours = _tmp_1 != 0;
                        }
                        final Integer _tmpReferenceNumber;
                        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
                            _tmpReferenceNumber = null;
                        } else {
                            _tmpReferenceNumber = _cursor.getInt(_cursorIndexOfReferenceNumber);
                        }
                        final CustomsClearanceStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // The converter receives null when STATUS is NULL.
                        _tmpStatus = statusConverter.statusFromString(_tmp_2);
                        final Long _tmpTimeForCrossing;
                        if (_cursor.isNull(_cursorIndexOfTimeForCrossing)) {
                            _tmpTimeForCrossing = null;
                        } else {
                            // Read with getLong to match the Long written by insert and update, so
                            // the full range comes back.
                            _tmpTimeForCrossing = _cursor.getLong(_cursorIndexOfTimeForCrossing);
                        }
                        final Integer _tmpValidityTime;
                        if (_cursor.isNull(_cursorIndexOfValidityTime)) {
                            _tmpValidityTime = null;
                        } else {
                            // VALIDITY_TIME comes back through getInt, matching the Integer field
                            // it was written from.
                            _tmpValidityTime = _cursor.getInt(_cursorIndexOfValidityTime);
                        }
                        final String _tmpPaymentUrl;
                        if (_cursor.isNull(_cursorIndexOfPaymentUrl)) {
                            _tmpPaymentUrl = null;
                        } else {
                            _tmpPaymentUrl = _cursor.getString(_cursorIndexOfPaymentUrl);
                        }
                        // Constructor arguments are in the same order as the INSERT column list.
                        // Swapping two arguments of the same type, such as the bong number and
                        // external id, would still compile and silently mix up fields.
                        _item = new CustomsClearance(_tmpId,_tmpBongNumber,_tmpCardNumber,_tmpControlImage,_tmpExternalId,_tmpNumberOfTravellers,_tmpNorwegianResident,_tmpAbove24Hours,_tmpReferenceNumber,_tmpStatus,_tmpTimeForCrossing,_tmpValidityTime,_tmpPaymentUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The pooled query is released after this single run, while the LiveData
                    // readers below keep theirs across runs.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<CustomsClearance> observeByStatus(CustomsClearanceStatus status) {
        // Without ORDER BY, which row LIMIT 1 returns when several share a status is not fixed.
        final String _sql = "SELECT * FROM CUSTOMS_CLEARANCE WHERE STATUS = ? LIMIT 1";
        // The pooled query is acquired and bound once, here, not inside call. It outlives this
        // method and is reused by every re-run of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The status is converted once, when the LiveData is built. To observe a different status,
        // call this method again.
        final String _tmp = statusConverter.statusToString(status);
        if (_tmp == null) {
            // A status the converter maps to null binds NULL. Since STATUS = NULL is never true,
            // this LiveData then only ever emits null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The callable re-runs whenever CUSTOMS_CLEARANCE is invalidated while the LiveData is
        // active. false means the query does not run in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CUSTOMS_CLEARANCE"}, false, new Callable<CustomsClearance>() {
            @Override
            public CustomsClearance call() throws Exception {
                // The statement is not released after each run, because the same bound query
                // serves every re-run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfBongNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BONG_NUMBER");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NUMBER");
                    final int _cursorIndexOfControlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTROL_IMAGE");
                    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTERNAL_ID");
                    final int _cursorIndexOfNumberOfTravellers = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_OF_TRAVELLERS");
                    final int _cursorIndexOfNorwegianResident = CursorUtil.getColumnIndexOrThrow(_cursor, "NORWEGIAN_RESIDENT");
                    final int _cursorIndexOfAbove24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOVE_24_HOURS");
                    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_NUMBER");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
                    final int _cursorIndexOfTimeForCrossing = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_FOR_CROSSING");
                    final int _cursorIndexOfValidityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VALIDITY_TIME");
                    final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_URL");
                    // The mapping below repeats getByStatus column for column. A change to the
                    // entity or the table must be made in all three readers.
                    final CustomsClearance _result;
                    // When no row matches, the LiveData emits null, so observers must handle null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpBongNumber;
                        if (_cursor.isNull(_cursorIndexOfBongNumber)) {
                            _tmpBongNumber = null;
                        } else {
                            _tmpBongNumber = _cursor.getInt(_cursorIndexOfBongNumber);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final byte[] _tmpControlImage;
                        if (_cursor.isNull(_cursorIndexOfControlImage)) {
                            _tmpControlImage = null;
                        } else {
                            _tmpControlImage = _cursor.getBlob(_cursorIndexOfControlImage);
                        }
                        final Integer _tmpExternalId;
                        if (_cursor.isNull(_cursorIndexOfExternalId)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
                        }
                        final int _tmpNumberOfTravellers;
                        _tmpNumberOfTravellers = _cursor.getInt(_cursorIndexOfNumberOfTravellers);
                        final boolean _tmpNorwegianResident;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNorwegianResident);
                        _tmpNorwegianResident = _tmp != 0;
                        final Boolean _tmpAbove24Hours;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAbove24Hours)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfAbove24Hours);
                        }
                        if (_tmp_1 == null) {
                            _tmpAbove24Hours = null;
                        } else {
                            _tmpAbove24Hours = _tmp_1 != 0;
                        }
                        final Integer _tmpReferenceNumber;
                        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
                            _tmpReferenceNumber = null;
                        } else {
                            _tmpReferenceNumber = _cursor.getInt(_cursorIndexOfReferenceNumber);
                        }
                        final CustomsClearanceStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = statusConverter.statusFromString(_tmp_2);
                        final Long _tmpTimeForCrossing;
                        if (_cursor.isNull(_cursorIndexOfTimeForCrossing)) {
                            _tmpTimeForCrossing = null;
                        } else {
                            _tmpTimeForCrossing = _cursor.getLong(_cursorIndexOfTimeForCrossing);
                        }
                        final Integer _tmpValidityTime;
                        if (_cursor.isNull(_cursorIndexOfValidityTime)) {
                            _tmpValidityTime = null;
                        } else {
                            _tmpValidityTime = _cursor.getInt(_cursorIndexOfValidityTime);
                        }
                        final String _tmpPaymentUrl;
                        if (_cursor.isNull(_cursorIndexOfPaymentUrl)) {
                            _tmpPaymentUrl = null;
                        } else {
                            _tmpPaymentUrl = _cursor.getString(_cursorIndexOfPaymentUrl);
                        }
                        // Built from the first matching row only; other rows that share the status
                        // are never read.
                        _result = new CustomsClearance(_tmpId,_tmpBongNumber,_tmpCardNumber,_tmpControlImage,_tmpExternalId,_tmpNumberOfTravellers,_tmpNorwegianResident,_tmpAbove24Hours,_tmpReferenceNumber,_tmpStatus,_tmpTimeForCrossing,_tmpValidityTime,_tmpPaymentUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every re-run of the LiveData, so it is released only when the callable is collected
            @Override
            public void finalize() {
                // Releasing any earlier would return the bound query to the pool while this
                // LiveData can still re-run it, letting another caller rebind it underneath.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<CustomsClearance> observeById(final long customsClearanceId) {
        // The id is bound once here and stays fixed for the life of this LiveData; observing
        // another id needs a new call.
        final String _sql = "SELECT * FROM CUSTOMS_CLEARANCE WHERE ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, customsClearanceId);
        // A write that changes any row of CUSTOMS_CLEARANCE re-runs this query, even one for a
        // different ID. If the observed row is deleted, the LiveData emits null.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CUSTOMS_CLEARANCE"}, false, new Callable<CustomsClearance>() {
            @Override
            public CustomsClearance call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfBongNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BONG_NUMBER");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NUMBER");
                    final int _cursorIndexOfControlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTROL_IMAGE");
                    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTERNAL_ID");
                    final int _cursorIndexOfNumberOfTravellers = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_OF_TRAVELLERS");
                    final int _cursorIndexOfNorwegianResident = CursorUtil.getColumnIndexOrThrow(_cursor, "NORWEGIAN_RESIDENT");
                    final int _cursorIndexOfAbove24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOVE_24_HOURS");
                    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_NUMBER");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
                    final int _cursorIndexOfTimeForCrossing = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_FOR_CROSSING");
                    final int _cursorIndexOfValidityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VALIDITY_TIME");
                    final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_URL");
                    final CustomsClearance _result;
                    // Only the first row is read, and any further rows with the same ID would be
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        // The WHERE clause guarantees this always equals customsClearanceId.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpBongNumber;
                        if (_cursor.isNull(_cursorIndexOfBongNumber)) {
                            _tmpBongNumber = null;
                        } else {
                            _tmpBongNumber = _cursor.getInt(_cursorIndexOfBongNumber);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final byte[] _tmpControlImage;
                        if (_cursor.isNull(_cursorIndexOfControlImage)) {
                            _tmpControlImage = null;
                        } else {
                            _tmpControlImage = _cursor.getBlob(_cursorIndexOfControlImage);
                        }
                        final Integer _tmpExternalId;
                        if (_cursor.isNull(_cursorIndexOfExternalId)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
                        }
                        final int _tmpNumberOfTravellers;
                        _tmpNumberOfTravellers = _cursor.getInt(_cursorIndexOfNumberOfTravellers);
                        final boolean _tmpNorwegianResident;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNorwegianResident);
                        _tmpNorwegianResident = _tmp != 0;
                        final Boolean _tmpAbove24Hours;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAbove24Hours)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfAbove24Hours);
                        }
                        if (_tmp_1 == null) {
                            _tmpAbove24Hours = null;
                        } else {
                            _tmpAbove24Hours = _tmp_1 != 0;
                        }
                        final Integer _tmpReferenceNumber;
                        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
                            _tmpReferenceNumber = null;
                        } else {
                            _tmpReferenceNumber = _cursor.getInt(_cursorIndexOfReferenceNumber);
                        }
                        final CustomsClearanceStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = statusConverter.statusFromString(_tmp_2);
                        final Long _tmpTimeForCrossing;
                        if (_cursor.isNull(_cursorIndexOfTimeForCrossing)) {
                            _tmpTimeForCrossing = null;
                        } else {
                            _tmpTimeForCrossing = _cursor.getLong(_cursorIndexOfTimeForCrossing);
                        }
                        final Integer _tmpValidityTime;
                        if (_cursor.isNull(_cursorIndexOfValidityTime)) {
                            _tmpValidityTime = null;
                        } else {
                            _tmpValidityTime = _cursor.getInt(_cursorIndexOfValidityTime);
                        }
                        final String _tmpPaymentUrl;
                        if (_cursor.isNull(_cursorIndexOfPaymentUrl)) {
                            _tmpPaymentUrl = null;
                        } else {
                            _tmpPaymentUrl = _cursor.getString(_cursorIndexOfPaymentUrl);
                        }
                        // Same constructor call and argument order as the other two readers; keep
                        // all three in step.
                        _result = new CustomsClearance(_tmpId,_tmpBongNumber,_tmpCardNumber,_tmpControlImage,_tmpExternalId,_tmpNumberOfTravellers,_tmpNorwegianResident,_tmpAbove24Hours,_tmpReferenceNumber,_tmpStatus,_tmpTimeForCrossing,_tmpValidityTime,_tmpPaymentUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every re-run of the LiveData, so it is released only when the callable is collected
            @Override
            public void finalize() {
                // Same release-on-collection rule as observeByStatus. Until the callable is
                // collected, this pooled query stays out of the pool.
                _statement.release();
            }
        });
    }
}
