/*
 * Stores and reads agenda track rows. Writes go through a reusable insert adapter and a shared
 * delete statement, and reads turn each cursor row into an AgendaTypeRT through one private
 * converter. insertAll and deleteAgendaTypesTable each wrap their work in a transaction on __db,
 * so a failure rolls the whole call back. Both readers run whatever SELECT the caller builds, and
 * the converter fills only the fields whose columns that query returns. The LiveData reader uses
 * the same conversion but runs again on the query executor after the table changes.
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

import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of AgendaTypeDao on AGENDA_TYPE_TABLE. The SUBCONFID field is stored in
 * column AGENDATYPEONE, and the cursor converter reads it back from there.
 */
@SuppressWarnings("unchecked")
public final class AgendaTypeDao_Impl implements AgendaTypeDao {
  /**
   * Every transaction, query and statement in this class goes through this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAgendaTypeRT;

  /**
   * Holds one compiled DELETE for reuse, so each acquire must be paired with a release, as
   * deleteAgendaTypesTable does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaTypesTable;

  public AgendaTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaTypeRT = new EntityInsertionAdapter<AgendaTypeRT>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an __ID of 0 as NULL, so SQLite hands out a new key.
        return "INSERT OR REPLACE INTO `AGENDA_TYPE_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`AGENDATYPEONE`,`AGENDATYPETWO`,`AGENDATYPETHREE`,`KEY_AT_TRACKNAME`,`KEY_AT_IMAGEURL`,`KEY_AT_COLORCODE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Bind indexes follow the column order in createQuery one to one, so adding or moving a
      // column means changing both together. Each String that may be null is bound with bindNull
      // instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaTypeRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is primitive, so it gets no null check. A value of 0 becomes NULL through nullif,
        // while a value such as 7 is stored as given, and under OR REPLACE it replaces a row that
        // already holds 7 in a unique column.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.SUBCONFID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFID);
        }
        if (value.AGENDATYPETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDATYPETWO);
        }
        if (value.AGENDATYPETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDATYPETHREE);
        }
        if (value.KEY_AT_TRACKNAME == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_AT_TRACKNAME);
        }
        if (value.KEY_AT_IMAGEURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_AT_IMAGEURL);
        }
        if (value.KEY_AT_COLORCODE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_AT_COLORCODE);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaTypesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_TYPE_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaTypeRT> TableList) {
    // The whole list runs in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so the list is stored
    // entirely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaTypeRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaTypesTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaTypesTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so nothing is
      // deleted.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and inside finally, so the statement is handed back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteAgendaTypesTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaTypeRT> getAllDistrintTracks(SupportSQLiteQuery _internalQuery) {
    // Runs without a transaction. An empty result gives an empty list, never null.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaTypeRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same rows as getAllDistrintTracks, as LiveData that runs the query again on the query executor
   * whenever AGENDA_TYPE_TABLE changes.
   */
  @Override
  public LiveData<List<AgendaTypeRT>> getAllDistrintTracksData(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AgendaTypeRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaTypeRT> compute() {
        // The observer is created on the first compute only, so later recomputes reuse it instead
        // of registering again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TYPE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so compute runs again and the new list reaches active
              // observers.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so the _observer field keeps it alive for as
          // long as this LiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaTypeRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Looks up columns by name, so any projection works. getColumnIndex gives -1 for an absent
   * column, and that field keeps its value from new AgendaTypeRT(). For example, SELECT
   * KEY_AT_TRACKNAME fills only KEY_AT_TRACKNAME.
   */
  private AgendaTypeRT __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfID = cursor.getColumnIndex("__ID");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfAGENDATYPEONE = cursor.getColumnIndex("AGENDATYPEONE");
    final int _cursorIndexOfAGENDATYPETWO = cursor.getColumnIndex("AGENDATYPETWO");
    final int _cursorIndexOfAGENDATYPETHREE = cursor.getColumnIndex("AGENDATYPETHREE");
    final int _cursorIndexOfKEYATTRACKNAME = cursor.getColumnIndex("KEY_AT_TRACKNAME");
    final int _cursorIndexOfKEYATIMAGEURL = cursor.getColumnIndex("KEY_AT_IMAGEURL");
    final int _cursorIndexOfKEYATCOLORCODE = cursor.getColumnIndex("KEY_AT_COLORCODE");
    final AgendaTypeRT _entity = new AgendaTypeRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfID != -1) {
      _entity.__ID = cursor.getInt(_cursorIndexOfID);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _entity.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfAGENDATYPEONE != -1) {
      _entity.SUBCONFID = cursor.getString(_cursorIndexOfAGENDATYPEONE);
    }
    if (_cursorIndexOfAGENDATYPETWO != -1) {
      _entity.AGENDATYPETWO = cursor.getString(_cursorIndexOfAGENDATYPETWO);
    }
    if (_cursorIndexOfAGENDATYPETHREE != -1) {
      _entity.AGENDATYPETHREE = cursor.getString(_cursorIndexOfAGENDATYPETHREE);
    }
    if (_cursorIndexOfKEYATTRACKNAME != -1) {
      _entity.KEY_AT_TRACKNAME = cursor.getString(_cursorIndexOfKEYATTRACKNAME);
    }
    if (_cursorIndexOfKEYATIMAGEURL != -1) {
      _entity.KEY_AT_IMAGEURL = cursor.getString(_cursorIndexOfKEYATIMAGEURL);
    }
    if (_cursorIndexOfKEYATCOLORCODE != -1) {
      _entity.KEY_AT_COLORCODE = cursor.getString(_cursorIndexOfKEYATCOLORCODE);
    }
    return _entity;
  }
}
