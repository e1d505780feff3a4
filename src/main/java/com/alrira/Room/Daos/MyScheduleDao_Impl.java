/*
 * Implements MyScheduleDao on Room for MYSCHEDULE_TABLE, whose rows pair a CONFERENCE_ID with a
 * session id. Inserts go through one adapter, either a single row returning its row id or a whole
 * list in one transaction, and the two deletes each use their own pooled statement.
 * getScheduledIdsData hands back LiveData that runs its query on Room's query executor and runs it
 * again whenever Room reports a change to MYSCHEDULE_TABLE, while getAllKEY_MY_SESSIONID runs a
 * caller-built query just once.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.MyScheduleRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MyScheduleDao_Impl implements MyScheduleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMyScheduleRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMyScheduleTable;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMyschedule;

  public MyScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyScheduleRT = new EntityInsertionAdapter<MyScheduleRT>(__db) {
      @Override
      public String createQuery() {
        // nullif writes a __ID of 0 as SQL NULL and keeps any other value; OR REPLACE replaces a
        // row that clashes on a unique or primary key.
        return "INSERT OR REPLACE INTO `MYSCHEDULE_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_MY_SESSIONID`) VALUES (?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyScheduleRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__ID);
        if (value.KEY_MY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_MY_SESSIONID);
        }
      }
    };
    this.__preparedStmtOfDeleteMyScheduleTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MYSCHEDULE_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMyschedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MYSCHEDULE_TABLE WHERE KEY_MY_SESSIONID = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertSingleObj(MyScheduleRT scheduleRT) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row; the transaction commits only
      // if the insert did not throw.
      long _result = __insertionAdapterOfMyScheduleRT.insertAndReturnId(scheduleRT);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<MyScheduleRT> TableList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyScheduleRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMyScheduleTable(String conferenceID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyScheduleTable.acquire();
    __db.beginTransaction();
    try {
      if (conferenceID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conferenceID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMyScheduleTable.release(_stmt);
    }
  }

  @Override
  public void removeMyschedule(String sessionID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMyschedule.acquire();
    // No CONFERENCE_ID filter applies, so the session id is removed from every conference; a null
    // sessionID binds NULL and matches no row.
    __db.beginTransaction();
    try {
      if (sessionID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveMyschedule.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getScheduledIdsData(String conferenceid) {
    final String _sql = "SELECT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= ?";
    // The argument is bound once here and the same query object is run on every recompute, which
    // is why it is released only in finalize rather than after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conferenceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conferenceid);
    }
    return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<String> compute() {
        // The observer is created and registered on the first compute only; addWeakObserver holds
        // it weakly, so this field keeps it alive as long as the LiveData source, and each change
        // to MYSCHEDULE_TABLE calls invalidate, which schedules a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MYSCHEDULE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column the query selects; a NULL value gives a null entry in
            // the list.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<String> getAllKEY_MY_SESSIONID(SupportSQLiteQuery sql) {
    final Cursor _cursor = __db.query(sql);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only the first column of each row is read, so the caller's query must select the session
        // id first; any other columns are ignored.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
