/*
 * Stores and reads Card rows through Room. The constructor builds one insert adapter, one delete
 * adapter and one shared update statement over the given database. Each write wraps its statement
 * in begin, mark-successful and end transaction calls, so a thrown error rolls the change back.
 * insert and delete run as coroutine work via CoroutinesRoom.execute, while setActive runs on the
 * caller's thread. getAll returns LiveData that re-runs its query whenever the CARD table changes.
 */
package app.data.dao;

import android.database.Cursor;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;

public final class CardDaoImpl implements CardDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Card> __insertionAdapterOfCard;
    public final EntityDeletionOrUpdateAdapter<Card> __deletionAdapterOfCard;
    /**
     * Kept for the life of the object so setActive reuses one compiled statement; each use must
     * acquire it, bind it and release it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetActive;

    public CardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint clash, such as a duplicate ID, throws rather than
                // replacing the row, which skips setTransactionSuccessful in insert and rolls the
                // insert back.
                return "INSERT OR ABORT INTO `CARD` (`ID`,`ACTIVE`,`AGREEMENT_ID`,`CARD_NUMBER`,`CARD_TYPE`,`EXPIRE_DATE`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Card value) {
                // Parameters are bound by position and must follow the column order in
                // createQuery, 1 for ID through 6 for EXPIRE_DATE; each null field becomes SQL
                // NULL instead of throwing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                // The Boolean flag is stored as an integer: true becomes 1, false becomes 0 and
                // null stays NULL; getAll maps it back.
                final Integer _tmp;
                if (value.getActive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getActive() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }

                if (value.getAgreementId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getAgreementId());
                }

                if (value.getCardNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCardNumber());
                }

                if (value.getCardType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCardType());
                }

                if (value.getExpireDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExpireDate());
                }
            }
        };
        this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CARD` WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Card value) {
                // A null id binds NULL, and ID = NULL is never true in SQL, so deleting a card
                // without an id removes no row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfSetActive = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE CARD SET ACTIVE = CASE WHEN ID = ? THEN 1 ELSE 0 END";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Card card, final Continuation<? super Long> continuation) {
        // The true flag asks Room to run the callable as transactional work; the continuation is
        // resumed with the callable's return value, here the new row id.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The id is kept in result so it can be returned once the transaction is
                    // marked successful; endTransaction in finally then commits.
                    long result = __insertionAdapterOfCard.insertAndReturnId(card);
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Card card, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfCard.handle(card);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void setActive(final long id) {
        // setActive is blocking, and this check rejects a call made from inside a suspending Room
        // transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetActive.acquire();
        int _argIndex = 1;
        // With cards 1, 2 and 3, setActive(2) leaves ACTIVE at 0, 1 and 0, because the CASE
        // expression rewrites every row and not just the chosen one.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally hands the shared statement back even when the update throws, so
            // the next setActive can acquire it.
            __preparedStmtOfSetActive.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Card>> getAll() {
        final String _sql = "SELECT * FROM CARD ORDER BY ID DESC";
        // The query has no arguments, hence 0 slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker re-runs the callable each time CARD is invalidated, so changes made through
        // insert, delete or setActive reach observers; false means the read is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CARD"}, false,
            new Callable<List<Card>>() {
                @Override
                public List<Card> call() throws Exception {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
                        final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "AGREEMENT_ID");
                        final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NUMBER");
                        final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TYPE");
                        final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRE_DATE");
                        // One Card per row, newest ID first (for example 5, 3, 1); an empty table
                        // gives an empty list rather than null.
                        final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Card _item;
                            final Long _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final Boolean _tmpActive;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfActive)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfActive);
                            }
                            // Any nonzero ACTIVE reads as true, so 2 gives true and 0 gives false,
                            // and NULL stays null.
                            _tmpActive = _tmp == null ? null : _tmp != 0;
                            final Integer _tmpAgreementId;
                            if (_cursor.isNull(_cursorIndexOfAgreementId)) {
                                _tmpAgreementId = null;
                            } else {
                                _tmpAgreementId = _cursor.getInt(_cursorIndexOfAgreementId);
                            }
                            final String _tmpCardNumber;
                            _tmpCardNumber = _cursor.isNull(_cursorIndexOfCardNumber) ? null : _cursor.getString(_cursorIndexOfCardNumber);
                            final String _tmpCardType;
                            _tmpCardType = _cursor.isNull(_cursorIndexOfCardType) ? null : _cursor.getString(_cursorIndexOfCardType);
                            final String _tmpExpireDate;
                            _tmpExpireDate = _cursor.isNull(_cursorIndexOfExpireDate) ? null : _cursor.getString(_cursorIndexOfExpireDate);
                            _item = new Card(_tmpId,_tmpActive,_tmpAgreementId,_tmpCardNumber,_tmpCardType,_tmpExpireDate);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed after every run, but _statement stays acquired
                        // because the callable runs again on each invalidation.
                        _cursor.close();
                    }
                }

                @Override
                public void finalize() {
                    // The query object goes back to Room's pool only when this callable is garbage
                    // collected, after nothing refers to the LiveData any more.
                    _statement.release();
                }
            });
    }
}
