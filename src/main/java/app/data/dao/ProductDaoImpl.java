/*
 * Carries out ProductDao's three operations on a RoomDatabase by handing each one to
 * CoroutinesRoom.execute, which runs the work away from the caller and resumes the coroutine with
 * the result. The constructor builds two reusable statement holders once. The first is an
 * insertion adapter whose bind step maps each Product getter to a numbered placeholder; the second
 * is a shared delete statement. Writes wrap their single statement in begin, set-successful and
 * end, so a thrown error rolls back. The read binds goodsId into a pooled query, rebuilds Product
 * objects row by row, and always closes the cursor and releases the query.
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
import no.selnevex.fortolling.kvoteapp.model.entities.Product;

/**
 * Implements ProductDao over PRODUCT. PRODUCT_ID is unique, so an insert of a product
 * already stored is skipped and returns -1.
 */
public final class ProductDaoImpl implements ProductDao {
    /**
     * Every statement, transaction and query in this class runs against this database, including
     * the adapter and delete statement built in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Holds the compiled insert SQL and binds a fresh Product into it on each insert call.
     */
    public final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;
    /**
     * A single compiled DELETE reused across calls. Each caller acquires it and must release it
     * afterwards so a later call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the order that bind must follow, with position 1 for ID
                // and position 13 for SORT_ORDER. OR IGNORE matches the IGNORE strategy declared
                // on ProductDao.insert.
                return "INSERT OR IGNORE INTO `PRODUCT` (`ID`,`ADD_INTERVALS_STRING`,`CUSTOM_UNIT`,`DEFINED_IN_REGULATIONS`,`FOR_SALE`,`GOODS_ID`,`ICON`,`NAME`,`PRICE`,`PRODUCT_ID`,`QUANTITY`,`QUOTA_CALCULATION_MAP_NAME`,`SORT_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Placeholders are 1-based. Each nullable field is checked first because passing a
                // null wrapper to bindLong would throw on unboxing. A null field is stored as SQL
                // NULL instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getAddIntervalsString() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddIntervalsString());
                }
                if (value.getCustomUnit() == null) {
                    stmt.bindNull(3);
                } else {
                    // Booleans are stored as integers, true as 1 and false as 0. The read path
                    // turns any nonzero value back into true.
                    stmt.bindLong(3, value.getCustomUnit() ? 1 : 0);
                }
                if (value.getDefinedInRegulations() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getDefinedInRegulations() ? 1 : 0);
                }
                if (value.getForSale() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getForSale() ? 1 : 0);
                }
                if (value.getGoodsId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getGoodsId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getIcon());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.getPrice());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getProductId());
                }
                if (value.getQuantity() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getQuantity());
                }
                if (value.getQuotaCalculationMapName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getQuotaCalculationMapName());
                }
                if (value.getSortOrder() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getSortOrder());
                }
            }
        };
        // Shared so that repeated deleteAll calls reuse the compiled SQL instead of preparing it
        // again each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PRODUCT";
            }
        };
    }

    @Override
    public Object insert(final Product value, final Continuation<? super Long> continuation) {
        // The true flag asks Room to run the callable on its transaction dispatcher. The
        // continuation is resumed with the returned row ID, or with the exception if one is
        // thrown.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and the
                // endTransaction in finally rolls the write back. A row skipped by OR IGNORE is
                // not an error, so that case still commits.
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfProduct.insertAndReturnId(value);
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
                // The statement is acquired before the transaction opens and released only after
                // it ends, so no other deleteAll can take it while it is in use.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The count of removed rows is discarded. On an already empty table this
                    // deletes nothing and the transaction still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    // A suspend function returning Unit resumes with this singleton.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getProductsByGoodsId(final int goodsId, final Continuation<? super List<Product>> continuation) {
        final String _sql = "SELECT * FROM PRODUCT WHERE GOODS_ID = ?";
        // Takes a pooled query object with one argument slot. It must go back through release once
        // the cursor is closed, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int goodsId widens to long for binding, and GOODS_ID is read back with getInt.
        _statement.bindLong(1, goodsId);
        // Handed to execute so that cancelling the calling coroutine can also cancel the running
        // query; false means a plain read skips the transaction dispatcher.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws IllegalArgumentException rather than silently reading the
                    // wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfAddIntervalsString = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_INTERVALS_STRING");
                    final int _cursorIndexOfCustomUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_UNIT");
                    final int _cursorIndexOfDefinedInRegulations = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFINED_IN_REGULATIONS");
                    final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "FOR_SALE");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_ID");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "PRICE");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "QUANTITY");
                    final int _cursorIndexOfQuotaCalculationMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "QUOTA_CALCULATION_MAP_NAME");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ORDER");
                    // Sized to the row count. With no matching rows the loop never runs and an
                    // empty list is returned.
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        // Each column is tested with isNull first so that SQL NULL becomes a null
                        // field rather than 0, 0.0 or false.
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAddIntervalsString = _cursor.isNull(_cursorIndexOfAddIntervalsString) ? null : _cursor.getString(_cursorIndexOfAddIntervalsString);
                        // Any nonzero integer reads as true: a stored 1 gives true and 0 gives
                        // false.
                        final Boolean _tmpCustomUnit = _cursor.isNull(_cursorIndexOfCustomUnit) ? null : _cursor.getInt(_cursorIndexOfCustomUnit) != 0;
                        final Boolean _tmpDefinedInRegulations = _cursor.isNull(_cursorIndexOfDefinedInRegulations) ? null : _cursor.getInt(_cursorIndexOfDefinedInRegulations) != 0;
                        final Boolean _tmpForSale = _cursor.isNull(_cursorIndexOfForSale) ? null : _cursor.getInt(_cursorIndexOfForSale) != 0;
                        final Integer _tmpGoodsId = _cursor.isNull(_cursorIndexOfGoodsId) ? null : _cursor.getInt(_cursorIndexOfGoodsId);
                        final Long _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getLong(_cursorIndexOfIcon);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final Double _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getDouble(_cursorIndexOfPrice);
                        final Integer _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getInt(_cursorIndexOfProductId);
                        final Long _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : _cursor.getLong(_cursorIndexOfQuantity);
                        final String _tmpQuotaCalculationMapName = _cursor.isNull(_cursorIndexOfQuotaCalculationMapName) ? null : _cursor.getString(_cursorIndexOfQuotaCalculationMapName);
                        final Integer _tmpSortOrder = _cursor.isNull(_cursorIndexOfSortOrder) ? null : _cursor.getInt(_cursorIndexOfSortOrder);
                        // The arguments follow Product's constructor order, which matches the
                        // INSERT column list. Reordering either side would swap fields without
                        // error wherever their types agree.
                        _item = new Product(_tmpId, _tmpAddIntervalsString, _tmpCustomUnit, _tmpDefinedInRegulations, _tmpForSale, _tmpGoodsId, _tmpIcon, _tmpName, _tmpPrice, _tmpProductId, _tmpQuantity, _tmpQuotaCalculationMapName, _tmpSortOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even when reading a column throws, so the cursor is closed and the
                    // query returned to its pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
