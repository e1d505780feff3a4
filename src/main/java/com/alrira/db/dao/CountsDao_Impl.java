/*
 * Implements the counter storage on a Room database. One insertion adapter and one shared delete
 * statement are built once in the constructor and reused on every call. Each read builds its own
 * pooled query instead. Writes run inside a transaction that commits only if the statement
 * finishes without throwing. The observable read registers an invalidation observer on CountTable
 * at its first compute, so later writes to that table re-run the same bound query. The one-shot
 * read runs synchronously on the calling thread.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.db.entities.CountEntity;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountsDao_Impl implements CountsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCountEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteTheme;

    public CountsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // With INSERT OR REPLACE, a row that clashes with an existing unique or primary key
        // replaces that row instead of failing, so inserting is also the way a count gets updated.
        this.__insertionAdapterOfCountEntity = new EntityInsertionAdapter<CountEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CountTable`(`confId`,`personId`,`count`,`type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CountEntity countEntity) {
                supportSQLiteStatement.bindLong(1, countEntity.confId);
                if (countEntity.personId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, countEntity.personId);
                }
                supportSQLiteStatement.bindLong(3, countEntity.count);
                if (countEntity.type == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, countEntity.type);
                }
            }
        };
        // The statement is compiled once and shared. Each acquire must be paired with a release
        // before the next caller can reuse it.
        this.__preparedStmtOfDeleteTheme = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM CountTable where confId=? AND personId=?";
            }
        };
    }

    // Returns the row id reported by the adapter. The finally block ends the transaction even when
    // the insert throws, and that rolls back because setTransactionSuccessful was never reached.
    public long insertCount(CountEntity countEntity) {
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfCountEntity.insertAndReturnId(countEntity);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteTheme(int confId, String personId) {
        // The statement is acquired before the transaction begins. It is released in the finally
        // block after endTransaction, so it returns to the shared slot on failure as well.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteTheme.acquire();
        this.__db.beginTransaction();
        try {
            acquire.bindLong(1, confId);
            // In SQL, personId=NULL never matches, so a null personId deletes no rows.
            if (personId == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, personId);
            }
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTheme.release(acquire);
        }
    }

    // The query is bound now but only runs later on the database query executor, once the returned
    // LiveData is observed.
    public LiveData<Integer> getNotificationCount(int confId, String personId, String type) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count FROM CountTable where confId=? AND personId=? AND type=?", 3);
        acquire.bindLong(1, confId);
        if (personId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, personId);
        }
        if (type == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, type);
        }
        return new ComputableLiveData<Integer>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created lazily on the first compute and added as a weak
                // observer, so the tracker does not keep this LiveData alive. Any write to
                // CountTable calls invalidate, which runs compute again.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("CountTable") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    CountsDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = CountsDao_Impl.this.__db.query(acquire);
                try {
                    // Yields null when no row matches or the count column is NULL. For example, no
                    // row for confId 1, person "p" and type "x" gives null. If several rows match,
                    // only the first is read.
                    return (!query.moveToFirst() || query.isNull(0)) ? null : query.getInt(0);
                } finally {
                    query.close();
                }
            }

            // The pooled query is reused on every recompute, so it is released only once this
            // object is finalized.
            @Override
            protected void finalize() {
                acquire.release();
            }
        }.getLiveData();
    }

    // Synchronous counterpart of getNotificationCount. It returns 0 instead of null when no row
    // matches.
    public int getNotificationOpenCount(int confId, String personId, String type) {
        int i = 0;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count FROM CountTable where confId=? AND personId=? AND type=?", 3);
        acquire.bindLong(1, confId);
        if (personId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, personId);
        }
        if (type == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, type);
        }
        Cursor query = this.__db.query(acquire);
        try {
            if (query.moveToFirst()) {
                i = query.getInt(0);
            }
            return i;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both the normal and
            // the throwing path.
            query.close();
            acquire.release();
        }
    }
}
