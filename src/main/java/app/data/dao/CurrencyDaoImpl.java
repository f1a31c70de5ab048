/*
 * Carries out CurrencyDao against CURRENCY, turning each Currency into four columns and back
 * again. The constructor prepares a shared DELETE statement and an INSERT OR REPLACE adapter.
 * deleteAll and insertAll each run theirs in a write transaction, while getCurrencies maps every
 * row through a pooled query. The exchange rate travels as text both ways, so the write side and
 * the read side must keep one format.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import no.selnevex.fortolling.kvoteapp.model.entities.Currency;

/**
 * Implements CurrencyDao over CURRENCY. EXCHANGE_RATE is TEXT holding the BigDecimal's plain string.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
    /**
     * All statements, queries and transactions in this class run on this database.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Because of INSERT OR REPLACE, a row that hits a uniqueness conflict is removed and the new
     * row is written in its place; nothing throws for the conflict.
     */
    public final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency_1;

    public CurrencyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CURRENCY";
            }
        };
        this.__insertionAdapterOfCurrency_1 = new EntityInsertionAdapter<Currency>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CURRENCY` (`CODE`,`NAME`,`CONVERSION_UNIT`,`EXCHANGE_RATE`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Currency value) {
                // Code, name and rate are bound without null checks, so every Currency written
                // must carry values for them.
                stmt.bindString(1, value.getCode());
                stmt.bindString(2, value.getName());
                // The int conversion unit is widened to long for binding, and getCurrencies reads
                // it back with getInt.
                stmt.bindLong(3, value.getConversionUnit());
                // BigDecimal is stored as its plain text, so no digits are lost.
                stmt.bindString(4, value.getExchangeRate().toPlainString());
            }
        };
    }

    @Override
    public Object getCurrencies(final Continuation<? super List<Currency>> continuation) {
        final String _sql = "SELECT * FROM CURRENCY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag makes this a plain read outside a transaction. The query was bound with
        // no arguments and is released in finally.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Currency>>() {
            @Override
            public List<Currency> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    final int _cursorIndexOfConversionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "CONVERSION_UNIT");
                    final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXCHANGE_RATE");
                    // The list is sized from the row count. An empty table gives an empty list,
                    // never null.
                    final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Currency _item;
                        final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpConversionUnit = _cursor.getInt(_cursorIndexOfConversionUnit);
                        // The stored text is parsed back with its scale, so "0.0950" returns as
                        // 0.0950, and a rate written as 1.05E+1 comes back as 10.5. Text that is
                        // not a number makes this constructor throw NumberFormatException, which
                        // fails the whole read.
                        final BigDecimal _tmpExchangeRate = new BigDecimal(_cursor.getString(_cursorIndexOfExchangeRate));
                        _item = new Currency(_tmpCode, _tmpName, _tmpConversionUnit, _tmpExchangeRate);
                        _result.add(_item);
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
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released after endTransaction in finally, so
                // the shared statement is returned even if the delete throws.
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
    public Object insertAll(final List<Currency> values, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written under one transaction. If any row throws,
                    // endTransaction rolls back the rows already written. An empty list writes
                    // nothing and still commits.
                    __insertionAdapterOfCurrency_1.insert(values);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
