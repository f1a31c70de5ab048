/*
 * Stores LorveFen entities in the QUOTA_GOODS table and loads them back. The constructor prepares
 * two reusable pieces: an insertion adapter whose bind writes ten entity fields to positional
 * parameters, and a shared DELETE statement. insert and deleteAll each run one of these in its own
 * write transaction. getAll acquires a query on each call, maps every cursor row back into a
 * LorveFen by column name, and returns the list. The adapter's bind and getAll's row mapping must
 * agree on column names and value types, because together they decide which value ends up in which
 * field across a write and a later read.
 */
package app.data.dao;

import android.database.Cursor;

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

import no.selnevex.fortolling.kvoteapp.model.entities.LorveFen;

/**
 * Room DAO for QUOTA_GOODS. Each method returns through CoroutinesRoom.execute, so the result
 * reaches the caller through the given continuation rather than the return value.
 */
public final class LorveFenDaoImpl implements LorveFenDao {
    /**
     * The one database that every method's callable runs on. Its transactions wrap both write
     * methods.
     */
    public final RoomDatabase database;
    /**
     * Holds the INSERT for QUOTA_GOODS. On each insert call, bind fills it from the given
     * LorveFen.
     */
    public final EntityInsertionAdapter<LorveFen> insertAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * The constructor only creates the adapter and the shared statement objects. No SQL runs until
     * a method's callable runs.
     */
    public LorveFenDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<LorveFen>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row, such as a duplicate key, fail the insert with
                // an exception instead of replacing it. The placeholder order must match the bind
                // indexes 1 to 10.
                return "INSERT OR ABORT INTO `QUOTA_GOODS` (`ID`,`DESCRIPTION`,`GOODS_ID`,`GOODS_NUMBER`,`ICON`,`NAME`,`QUANTITY_RESTRICTION`,`QUOTA`,`QUOTA_CALCULATION_MAP_NAME`,`SORT_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LorveFen lorveFen) {
                // Indexes are 1-based and follow the column list in createQuery, so reordering one
                // without the other puts values in the wrong columns. Every null field binds SQL
                // NULL explicitly.
                if (lorveFen.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    // Worked example of the positional mapping: an entity with id 5, goodsId 42
                    // and a null icon binds 5 at index 1, 42 at index 3 and NULL at index 5.
                    supportSQLiteStatement.bindLong(1, lorveFen.getId().longValue());
                }
                if (lorveFen.getDescription() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, lorveFen.getDescription());
                }
                if (lorveFen.getGoodsId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // goodsId and sortOrder are Integer fields widened to long here; getAll reads
                    // them back with getInt.
                    supportSQLiteStatement.bindLong(3, lorveFen.getGoodsId().intValue());
                }
                if (lorveFen.getGoodsNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lorveFen.getGoodsNumber());
                }
                if (lorveFen.getIcon() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // icon, quantityRestriction and quota are bound as 64-bit values, and getAll
                    // reads them back as Long.
                    supportSQLiteStatement.bindLong(5, lorveFen.getIcon().longValue());
                }
                if (lorveFen.getName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, lorveFen.getName());
                }
                if (lorveFen.getQuantityRestriction() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, lorveFen.getQuantityRestriction().longValue());
                }
                if (lorveFen.getQuota() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, lorveFen.getQuota().longValue());
                }
                if (lorveFen.getQuotaCalculationMapName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, lorveFen.getQuotaCalculationMapName());
                }
                if (lorveFen.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, lorveFen.getSortOrder().intValue());
                }
            }
        };
        // This statement is compiled once and reused by every deleteAll call through acquire and
        // release.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM QUOTA_GOODS";
            }
        };
    }

    @Override
    public Object insert(final LorveFen lorveFen, Continuation<? super Long> continuation) {
        // The true flag marks a write. setTransactionSuccessful must run before endTransaction, or
        // the insert is rolled back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // beginTransaction sits before the try, so the finally block ends only a
                // transaction that actually began.
                LorveFenDaoImpl.this.database.beginTransaction();
                try {
                    // The returned value is the rowid of the new row.
                    long rowId = LorveFenDaoImpl.this.insertAdapter.insertAndReturnId(lorveFen);
                    LorveFenDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    LorveFenDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // This follows the same write path as insert, but the Unit result only signals that the
        // delete finished.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement is returned even when the delete throws.
                SupportSQLiteStatement _stmt = LorveFenDaoImpl.this.deleteAllStatement.acquire();
                LorveFenDaoImpl.this.database.beginTransaction();
                try {
                    // Without a WHERE clause every row is removed, and an empty table simply stays
                    // empty. The row count returned here is not used.
                    _stmt.executeUpdateDelete();
                    LorveFenDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LorveFenDaoImpl.this.database.endTransaction();
                    LorveFenDaoImpl.this.deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<LorveFen>> continuation) {
        // The query has zero bind arguments. It is released in the finally of call, so it is not
        // released if the callable never runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QUOTA_GOODS", 0);
        // The false flag runs this outside a transaction. The cancellation signal lets cancelling
        // the coroutine abort the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<LorveFen>>() {
            @Override
            public List<LorveFen> call() throws Exception {
                Cursor _cursor = DBUtil.query(LorveFenDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop. A missing column throws
                    // instead of reading the wrong one, so the select does not depend on column
                    // order.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
                    int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_ID");
                    int _cursorIndexOfGoodsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_NUMBER");
                    int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    int _cursorIndexOfQuantityRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "QUANTITY_RESTRICTION");
                    int _cursorIndexOfQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA");
                    int _cursorIndexOfQuotaCalculationMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_CALCULATION_MAP_NAME");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ORDER");
                    // An empty table yields an empty list, never null.
                    ArrayList<LorveFen> _result = new ArrayList<>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once, including the first, and ends the loop after the last.
                    while (_cursor.moveToNext()) {
                        // Without the isNull checks, getLong and getInt would turn SQL NULL into
                        // 0.
                        Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        Integer _tmpGoodsId = _cursor.isNull(_cursorIndexOfGoodsId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGoodsId));
                        String _tmpGoodsNumber = _cursor.isNull(_cursorIndexOfGoodsNumber) ? null : _cursor.getString(_cursorIndexOfGoodsNumber);
                        Long _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfIcon));
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        Long _tmpQuantityRestriction = _cursor.isNull(_cursorIndexOfQuantityRestriction) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfQuantityRestriction));
                        Long _tmpQuota = _cursor.isNull(_cursorIndexOfQuota) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfQuota));
                        String _tmpQuotaCalculationMapName = _cursor.isNull(_cursorIndexOfQuotaCalculationMapName) ? null : _cursor.getString(_cursorIndexOfQuotaCalculationMapName);
                        Integer _tmpSortOrder = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        // The arguments are passed by position in the order id, description,
                        // goodsId, goodsNumber, icon, name, quantityRestriction, quota,
                        // quotaCalculationMapName, sortOrder. Swapping two Long or two String
                        // arguments would still compile but would put values in the wrong fields.
                        LorveFen lorveFen = new LorveFen(_tmpId, _tmpDescription, _tmpGoodsId, _tmpGoodsNumber, _tmpIcon, _tmpName, _tmpQuantityRestriction, _tmpQuota, _tmpQuotaCalculationMapName, _tmpSortOrder);
                        _result.add(lorveFen);
                    }
                    // Rows come back in whatever order SQLite returns them, because the query has
                    // no ORDER BY. SORT_ORDER is loaded as a field but is not used to sort the
                    // list.
                    return _result;
                } finally {
                    // The cursor is closed before the query is released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
