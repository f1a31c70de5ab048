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
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LorveFen> insertAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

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
                LorveFen lorveFen2 = lorveFen;
                if (lorveFen2.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, lorveFen2.getId().longValue());
                }
                if (lorveFen2.getDescription() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, lorveFen2.getDescription());
                }
                if (lorveFen2.getGoodsId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // goodsId and sortOrder are Integer fields widened to long here; getAll reads
                    // them back with getInt.
                    supportSQLiteStatement.bindLong(3, (long) lorveFen2.getGoodsId().intValue());
                }
                if (lorveFen2.getGoodsNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lorveFen2.getGoodsNumber());
                }
                if (lorveFen2.getIcon() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, lorveFen2.getIcon().longValue());
                }
                if (lorveFen2.getName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, lorveFen2.getName());
                }
                if (lorveFen2.getQuantityRestriction() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, lorveFen2.getQuantityRestriction().longValue());
                }
                if (lorveFen2.getQuota() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, lorveFen2.getQuota().longValue());
                }
                if (lorveFen2.getQuotaCalculationMapName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, lorveFen2.getQuotaCalculationMapName());
                }
                if (lorveFen2.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, (long) lorveFen2.getSortOrder().intValue());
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
    public Object insert(LorveFen lorveFen, Continuation<? super Long> continuation) {
        final LorveFen lorveFen2 = lorveFen;
        // The true flag marks a write. setTransactionSuccessful must run before endTransaction, or
        // the insert is rolled back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                LorveFenDaoImpl.this.database.beginTransaction();
                try {
                    // The returned value is the rowid of the new row.
                    long insertAndReturnId = LorveFenDaoImpl.this.insertAdapter.insertAndReturnId(lorveFen2);
                    LorveFenDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    LorveFenDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement is returned even when the delete throws.
                SupportSQLiteStatement acquire = LorveFenDaoImpl.this.deleteAllStatement.acquire();
                LorveFenDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    LorveFenDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LorveFenDaoImpl.this.database.endTransaction();
                    LorveFenDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<LorveFen>> continuation) {
        // The query has zero bind arguments. It is released in the finally of call, so it is not
        // released if the callable never runs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM QUOTA_GOODS", 0);
        // The false flag runs this outside a transaction. The cancellation signal lets cancelling
        // the coroutine abort the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<LorveFen>>() {
            @Override
            public List<LorveFen> call() throws Exception {
                Cursor query = DBUtil.query(LorveFenDaoImpl.this.database, acquire, false, null);
                try {
                    // Columns are looked up by name once, before the loop. A missing column throws
                    // instead of reading the wrong one, so the select does not depend on column
                    // order.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ID");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "DESCRIPTION");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "GOODS_ID");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "GOODS_NUMBER");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ICON");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "QUANTITY_RESTRICTION");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "QUOTA");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "QUOTA_CALCULATION_MAP_NAME");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "SORT_ORDER");
                    // An empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Without the isNull checks, getLong and getInt would turn SQL NULL into
                        // 0.
                        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        Integer valueOf2 = query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3));
                        String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        Long valueOf3 = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                        String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        Long valueOf4 = query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7));
                        Long valueOf5 = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        Integer valueOf6 = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                        LorveFen lorveFen = new LorveFen(valueOf, string, valueOf2, string2, valueOf3, string3, valueOf4, valueOf5, string4, valueOf6);
                        arrayList.add(lorveFen);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
