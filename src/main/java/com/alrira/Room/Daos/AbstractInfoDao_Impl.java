/*
 * Implements AbstractInfoDao directly on a RoomDatabase. The constructor builds an insert adapter
 * for an INSERT OR REPLACE statement and a shared DELETE statement, and insertAll and
 * deleteAbstractsTable each run inside a transaction. The two raw-query readers wrap the caller's
 * query in ComputableLiveData. On its first computation that wrapper registers a weak observer on
 * ABSTRACT_TABLE, and each run maps every cursor row to an AbstractInfoRT through
 * entityCursorConverter. As a result, writes made through this DAO make active LiveData readers
 * recompute.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AbstractInfoRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AbstractInfoDao_Impl implements AbstractInfoDao {
    /**
     * Source of every statement, transaction, query executor and the invalidation tracker used
     * below.
     */
    private final RoomDatabase db;
    /**
     * Raw-typed adapter reused for every insert. It compiles the SQL from createQuery and calls
     * bind once per entity before executing.
     */
    private final EntityInsertionAdapter insertionAdapterOfAbstractInfoRT;
    /**
     * Shared delete statement; the acquire/release pairs let repeated deletes reuse one compiled
     * statement.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAbstractsTable;

    public AbstractInfoDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapterOfAbstractInfoRT = new EntityInsertionAdapter<AbstractInfoRT>(roomDatabase) {
            // Bind indices 1 to 20 must follow the column order in createQuery, or values land in
            // the wrong columns. Each string field that is null is bound as SQL NULL rather than
            // passed to bindString.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AbstractInfoRT abstractInfoRT) {
                if (abstractInfoRT.CONFERENCE_ID == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, abstractInfoRT.CONFERENCE_ID);
                }
                // id__ is a primitive and is always bound. The nullif(?, 0) in the query turns 0
                // into NULL, so an entity with id__ 0 stores NULL, while id__ 7 stores 7.
                supportSQLiteStatement.bindLong(2, abstractInfoRT.id__);
                if (abstractInfoRT.ABSTRACTSONE == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, abstractInfoRT.ABSTRACTSONE);
                }
                if (abstractInfoRT.ABSTRACTSTWO == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, abstractInfoRT.ABSTRACTSTWO);
                }
                if (abstractInfoRT.ABSTRACTSTHREE == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, abstractInfoRT.ABSTRACTSTHREE);
                }
                if (abstractInfoRT.KEY_ABSTRACTSID == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, abstractInfoRT.KEY_ABSTRACTSID);
                }
                if (abstractInfoRT.KEY_ABSTRACTS_SESSIONID == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, abstractInfoRT.KEY_ABSTRACTS_SESSIONID);
                }
                if (abstractInfoRT.KEY_ABSTRACTTYPE == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, abstractInfoRT.KEY_ABSTRACTTYPE);
                }
                if (abstractInfoRT.KEY_TITLE == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, abstractInfoRT.KEY_TITLE);
                }
                if (abstractInfoRT.KEY_AUTHOR == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, abstractInfoRT.KEY_AUTHOR);
                }
                if (abstractInfoRT.KEY_ABSTRACTNUMBER == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, abstractInfoRT.KEY_ABSTRACTNUMBER);
                }
                if (abstractInfoRT.KEY_PRESENTATIONNUMBER == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, abstractInfoRT.KEY_PRESENTATIONNUMBER);
                }
                if (abstractInfoRT.KEY_POSTERBOARDNUMBER == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, abstractInfoRT.KEY_POSTERBOARDNUMBER);
                }
                if (abstractInfoRT.KEY_KEYWORDS == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, abstractInfoRT.KEY_KEYWORDS);
                }
                if (abstractInfoRT.KEY_ABSTRACT == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, abstractInfoRT.KEY_ABSTRACT);
                }
                if (abstractInfoRT.KEY_CREATIONMOMENT == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, abstractInfoRT.KEY_CREATIONMOMENT);
                }
                if (abstractInfoRT.KEY_GROUPNAME == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, abstractInfoRT.KEY_GROUPNAME);
                }
                if (abstractInfoRT.KEY_TRACKNAME == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, abstractInfoRT.KEY_TRACKNAME);
                }
                if (abstractInfoRT.KEY_CREATEDDATE == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, abstractInfoRT.KEY_CREATEDDATE);
                }
                if (abstractInfoRT.KEY_DISPLAYDATE == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, abstractInfoRT.KEY_DISPLAYDATE);
                }
            }

            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key replaces the
                // stored row instead of failing the batch.
                return "INSERT OR REPLACE INTO `ABSTRACT_TABLE`(`CONFERENCE_ID`,`id__`,`ABSTRACTSONE`,`ABSTRACTSTWO`,`ABSTRACTSTHREE`,`KEY_ABSTRACTSID`,`KEY_ABSTRACTS_SESSIONID`,`KEY_ABSTRACTTYPE`,`KEY_TITLE`,`KEY_AUTHOR`,`KEY_ABSTRACTNUMBER`,`KEY_PRESENTATIONNUMBER`,`KEY_POSTERBOARDNUMBER`,`KEY_KEYWORDS`,`KEY_ABSTRACT`,`KEY_CREATIONMOMENT`,`KEY_GROUPNAME`,`KEY_TRACKNAME`,`KEY_CREATEDDATE`,`KEY_DISPLAYDATE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.preparedStmtOfDeleteAbstractsTable = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // The single parameter is the conference id bound in deleteAbstractsTable.
                return "DELETE FROM ABSTRACT_TABLE where CONFERENCE_ID=?";
            }
        };
    }

    /**
     * The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of the batch. An empty list commits nothing.
     */
    public void insertAll(List<AbstractInfoRT> list) {
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfAbstractInfoRT.insert( list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void deleteAbstractsTable(String str) {
        // acquire hands out the shared compiled statement, and the release in finally returns it
        // even when the delete throws. The transaction ends before release.
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteAbstractsTable.acquire();
        this.db.beginTransaction();
        try {
            // A null id is bound as NULL. Because CONFERENCE_ID = NULL is never true in SQL, that
            // call deletes no rows, not even rows whose CONFERENCE_ID is null.
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAbstractsTable.release(acquire);
        }
    }
    /**
     * The LiveData refreshes on any change to ABSTRACT_TABLE, whatever tables the caller's query
     * actually reads.
     */
    public LiveData<List<AbstractInfoRT>> getAllAbstrcts(SupportSQLiteQuery internalQuery) {
        // ComputableLiveData runs compute on the database query executor, off the main thread,
        // once the LiveData becomes active and again after each invalidate.
        return new ComputableLiveData<List<AbstractInfoRT>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            protected List<AbstractInfoRT> compute() {
                // The observer is created on the first compute and kept in this field, so it is
                // registered only once per LiveData. addWeakObserver holds it weakly, so this
                // field is what keeps it alive.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("ABSTRACT_TABLE") {
                        public void onInvalidated(Set<String> tables) {
                            // invalidate schedules compute again, so observers get a fresh list
                            // after any write to ABSTRACT_TABLE, such as insertAll or
                            // deleteAbstractsTable.
                            invalidate();
                        }
                    };
                    AbstractInfoDao_Impl.this.db.getInvalidationTracker().addWeakObserver(observer);
                }
                Cursor cursor = AbstractInfoDao_Impl.this.db.query(internalQuery);
                try {
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    List<AbstractInfoRT> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AbstractInfoRT _item = entityCursorConverter(cursor);
                        list.add(_item);
                    }
                    return list;
                } finally {
                    // The cursor is closed in finally, even when converting a row throws.
                    cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * The body is identical to getAllAbstrcts; the two differ only in the query the caller passes.
     */
    public LiveData<List<AbstractInfoRT>> getSerchList(SupportSQLiteQuery internalQuery) {
        return new ComputableLiveData<List<AbstractInfoRT>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            protected List<AbstractInfoRT> compute() {
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("ABSTRACT_TABLE") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    AbstractInfoDao_Impl.this.db.getInvalidationTracker().addWeakObserver(observer);
                }
                Cursor cursor = AbstractInfoDao_Impl.this.db.query(internalQuery);
                try {
                    List<AbstractInfoRT> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AbstractInfoRT _item = entityCursorConverter(cursor);
                        list.add(_item);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Columns are looked up by name, so the query may select any subset of columns in any order.
     * getColumnIndex returns -1 for an absent column, and that field keeps the default of a
     * freshly built AbstractInfoRT. For example, SELECT KEY_TITLE FROM ABSTRACT_TABLE fills only
     * KEY_TITLE.
     */
    private AbstractInfoRT entityCursorConverter(Cursor cursor) {
        int columnIndexOrThrow = cursor.getColumnIndex("CONFERENCE_ID");
        int columnIndexOrThrow2 = cursor.getColumnIndex("id__");
        int columnIndexOrThrow3 = cursor.getColumnIndex("ABSTRACTSONE");
        int columnIndexOrThrow4 = cursor.getColumnIndex("ABSTRACTSTWO");
        int columnIndexOrThrow5 = cursor.getColumnIndex("ABSTRACTSTHREE");
        int columnIndexOrThrow6 = cursor.getColumnIndex("KEY_ABSTRACTSID");
        int columnIndexOrThrow7 = cursor.getColumnIndex("KEY_ABSTRACTS_SESSIONID");
        int columnIndexOrThrow8 = cursor.getColumnIndex("KEY_ABSTRACTTYPE");
        int columnIndexOrThrow9 = cursor.getColumnIndex("KEY_TITLE");
        int columnIndexOrThrow10 = cursor.getColumnIndex("KEY_AUTHOR");
        int columnIndexOrThrow11 = cursor.getColumnIndex("KEY_ABSTRACTNUMBER");
        int columnIndexOrThrow12 = cursor.getColumnIndex("KEY_PRESENTATIONNUMBER");
        int columnIndexOrThrow13 = cursor.getColumnIndex("KEY_POSTERBOARDNUMBER");
        int columnIndexOrThrow14 = cursor.getColumnIndex("KEY_KEYWORDS");
        int columnIndexOrThrow15 = cursor.getColumnIndex("KEY_ABSTRACT");
        int columnIndexOrThrow16 = cursor.getColumnIndex("KEY_CREATIONMOMENT");
        int columnIndexOrThrow17 = cursor.getColumnIndex("KEY_GROUPNAME");
        int columnIndexOrThrow18 = cursor.getColumnIndex("KEY_TRACKNAME");
        int columnIndexOrThrow19 = cursor.getColumnIndex("KEY_CREATEDDATE");
        int columnIndexOrThrow20 = cursor.getColumnIndex("KEY_DISPLAYDATE");
        // A new entity is built per row, so rows never share state.
        AbstractInfoRT _entity = new AbstractInfoRT();
        if (columnIndexOrThrow != -1) {
            _entity.CONFERENCE_ID = cursor.getString(columnIndexOrThrow);
        }
        if (columnIndexOrThrow2 != -1) {
            _entity.id__ = cursor.getInt(columnIndexOrThrow2);
        }
        if (columnIndexOrThrow3 != -1) {
            // Cursor.getString returns null for a SQL NULL, so absent values map back to null
            // fields, mirroring the null binding in the insert adapter.
            _entity.ABSTRACTSONE = cursor.getString(columnIndexOrThrow3);
        }
        if (columnIndexOrThrow4 != -1) {
            _entity.ABSTRACTSTWO = cursor.getString(columnIndexOrThrow4);
        }
        if (columnIndexOrThrow5 != -1) {
            _entity.ABSTRACTSTHREE = cursor.getString(columnIndexOrThrow5);
        }
        if (columnIndexOrThrow6 != -1) {
            _entity.KEY_ABSTRACTSID = cursor.getString(columnIndexOrThrow6);
        }
        if (columnIndexOrThrow7 != -1) {
            _entity.KEY_ABSTRACTS_SESSIONID = cursor.getString(columnIndexOrThrow7);
        }
        if (columnIndexOrThrow8 != -1) {
            _entity.KEY_ABSTRACTTYPE = cursor.getString(columnIndexOrThrow8);
        }
        if (columnIndexOrThrow9 != -1) {
            _entity.KEY_TITLE = cursor.getString(columnIndexOrThrow9);
        }
        if (columnIndexOrThrow10 != -1) {
            _entity.KEY_AUTHOR = cursor.getString(columnIndexOrThrow10);
        }
        if (columnIndexOrThrow11 != -1) {
            _entity.KEY_ABSTRACTNUMBER = cursor.getString(columnIndexOrThrow11);
        }
        if (columnIndexOrThrow12 != -1) {
            _entity.KEY_PRESENTATIONNUMBER = cursor.getString(columnIndexOrThrow12);
        }
        if (columnIndexOrThrow13 != -1) {
            _entity.KEY_POSTERBOARDNUMBER = cursor.getString(columnIndexOrThrow13);
        }
        if (columnIndexOrThrow14 != -1) {
            _entity.KEY_KEYWORDS = cursor.getString(columnIndexOrThrow14);
        }
        if (columnIndexOrThrow15 != -1) {
            _entity.KEY_ABSTRACT = cursor.getString(columnIndexOrThrow15);
        }
        if (columnIndexOrThrow16 != -1) {
            _entity.KEY_CREATIONMOMENT = cursor.getString(columnIndexOrThrow16);
        }
        if (columnIndexOrThrow17 != -1) {
            _entity.KEY_GROUPNAME = cursor.getString(columnIndexOrThrow17);
        }
        if (columnIndexOrThrow18 != -1) {
            _entity.KEY_TRACKNAME = cursor.getString(columnIndexOrThrow18);
        }
        if (columnIndexOrThrow19 != -1) {
            _entity.KEY_CREATEDDATE = cursor.getString(columnIndexOrThrow19);
        }
        if (columnIndexOrThrow20 != -1) {
            _entity.KEY_DISPLAYDATE = cursor.getString(columnIndexOrThrow20);
        }
        return _entity;
    }
}
