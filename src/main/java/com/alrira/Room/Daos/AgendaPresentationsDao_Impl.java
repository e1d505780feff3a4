/*
 * Stores and reads presentation rows of AGENDA_PRESENTATIONS_TABLE through Room. Writes are a
 * transactional batch INSERT OR REPLACE and a delete of every row that matches a conference id.
 * One read is a fixed SELECT * that maps columns strictly. The other read takes a query built by
 * the caller, returns it as LiveData, maps columns leniently and refreshes when the table changes.
 * The insert adapter and the delete statement are built once in the constructor and shared by
 * every call on the instance.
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

import com.alrira.Room.Tables.AgendaPresentationsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaPresentationsDao_Impl implements AgendaPresentationsDao {
  private final RoomDatabase __db;

  // Binds one AgendaPresentationsRT per row into the INSERT OR REPLACE statement, so a row whose
  // key matches an existing row overwrites it.
  private final EntityInsertionAdapter __insertionAdapterOfAgendaPresentationsRT;

  // One compiled DELETE shared across calls; each use acquires it and must release it so later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaPresentationsTable;

  public AgendaPresentationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaPresentationsRT = new EntityInsertionAdapter<AgendaPresentationsRT>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an __ID of 0 into NULL, so an entity without an assigned id is not
        // stored under the literal key 0.
        return "INSERT OR REPLACE INTO `AGENDA_PRESENTATIONS_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`KEY_FILE_NAME`,`AGENDAPRESENTATIONSONE`,`AGENDAPRESENTATIONSTWO`,`AGENDAPRESENTATIONSTHREE`,`KEY_FILE_PATH`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaPresentationsRT value) {
        // Placeholders 1 to 8 match the column list of the INSERT position by position, so the two
        // must change together; null string fields are bound as SQL NULL.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is bound as a number with no null check; 0 reaches the table as NULL through the
        // nullif.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.KEY_FILE_NAME == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.KEY_FILE_NAME);
        }
        if (value.AGENDAPRESENTATIONSONE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDAPRESENTATIONSONE);
        }
        if (value.AGENDAPRESENTATIONSTWO == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDAPRESENTATIONSTWO);
        }
        if (value.AGENDAPRESENTATIONSTHREE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.AGENDAPRESENTATIONSTHREE);
        }
        if (value.KEY_FILE_PATH == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_FILE_PATH);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaPresentationsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_PRESENTATIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaPresentationsRT> TableList) {
    // All rows commit together or not at all: an exception skips setTransactionSuccessful, and
    // endTransaction then rolls back the batch. An empty list changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaPresentationsRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaPresentationsTable(String id) {
    // Releasing in the finally block returns the shared statement for reuse even if
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaPresentationsTable.acquire();
    __db.beginTransaction();
    try {
      // Binding NULL makes the WHERE clause CONFERENCE_ID = NULL, which matches no row, so a null
      // id deletes nothing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaPresentationsTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaPresentationsRT> getAllAgendaPresentations() {
    final String _sql = "SELECT * FROM AGENDA_PRESENTATIONS_TABLE ";
    // The fixed SQL has no placeholders, hence 0 arguments; the pooled query object is released in
    // the finally block together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException at once if a column is missing,
      // unlike the converter below, which skips missing columns; the indexes are looked up once
      // and reused for every row.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("__ID");
      final int _cursorIndexOfKEYSESSIONID = _cursor.getColumnIndexOrThrow("KEY_SESSIONID");
      final int _cursorIndexOfKEYFILENAME = _cursor.getColumnIndexOrThrow("KEY_FILE_NAME");
      final int _cursorIndexOfAGENDAPRESENTATIONSONE = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSONE");
      final int _cursorIndexOfAGENDAPRESENTATIONSTWO = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSTWO");
      final int _cursorIndexOfAGENDAPRESENTATIONSTHREE = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSTHREE");
      final int _cursorIndexOfKEYFILEPATH = _cursor.getColumnIndexOrThrow("KEY_FILE_PATH");
      final List<AgendaPresentationsRT> _result = new ArrayList<AgendaPresentationsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaPresentationsRT _item;
        _item = new AgendaPresentationsRT();
        final String _tmpCONFERENCE_ID;
        // getString returns null for SQL NULL, so nullable columns arrive as null fields rather
        // than empty strings.
        _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
        _item.__ID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpKEY_SESSIONID;
        _tmpKEY_SESSIONID = _cursor.getString(_cursorIndexOfKEYSESSIONID);
        _item.KEY_SESSIONID = _tmpKEY_SESSIONID;
        final String _tmpKEY_FILE_NAME;
        _tmpKEY_FILE_NAME = _cursor.getString(_cursorIndexOfKEYFILENAME);
        _item.KEY_FILE_NAME = _tmpKEY_FILE_NAME;
        final String _tmpAGENDAPRESENTATIONSONE;
        _tmpAGENDAPRESENTATIONSONE = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSONE);
        _item.AGENDAPRESENTATIONSONE = _tmpAGENDAPRESENTATIONSONE;
        final String _tmpAGENDAPRESENTATIONSTWO;
        _tmpAGENDAPRESENTATIONSTWO = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTWO);
        _item.AGENDAPRESENTATIONSTWO = _tmpAGENDAPRESENTATIONSTWO;
        final String _tmpAGENDAPRESENTATIONSTHREE;
        _tmpAGENDAPRESENTATIONSTHREE = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTHREE);
        _item.AGENDAPRESENTATIONSTHREE = _tmpAGENDAPRESENTATIONSTHREE;
        final String _tmpKEY_FILE_PATH;
        _tmpKEY_FILE_PATH = _cursor.getString(_cursorIndexOfKEYFILEPATH);
        _item.KEY_FILE_PATH = _tmpKEY_FILE_PATH;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AgendaPresentationsRT>> getPresentationsBySessionId(
      SupportSQLiteQuery _internalQuery) {
    // compute runs on Room's query executor rather than the caller's thread; observers of the
    // LiveData receive each new list.
    return new ComputableLiveData<List<AgendaPresentationsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaPresentationsRT> compute() {
        // Created and registered only on the first compute, so recomputes do not add more
        // observers; the weak registration does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_PRESENTATIONS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Only a change to AGENDA_PRESENTATIONS_TABLE schedules a recompute; tables joined
              // in the caller's query are not watched.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The caller's query runs unchanged, so whatever filter and bound arguments it carries
        // decide which rows come back.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // Presized from getCount; a query that matches nothing gives an empty list, not null.
          final List<AgendaPresentationsRT> _result = new ArrayList<AgendaPresentationsRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaPresentationsRT _entity = __entityCursorConverter_comAlriraRoomTablesAgendaPresentationsRT(_cursor);
            _result.add(_entity);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  private AgendaPresentationsRT __entityCursorConverter_comAlriraRoomTablesAgendaPresentationsRT(
      Cursor cursor) {
    // Missing columns give -1 and their fields are skipped, so partial projections work. For
    // example, SELECT KEY_FILE_NAME, KEY_FILE_PATH FROM AGENDA_PRESENTATIONS_TABLE fills only
    // those two fields, and the rest keep a new AgendaPresentationsRT's starting values.
    final int cONFERENCE_ID = cursor.getColumnIndex("CONFERENCE_ID");
    final int __ID = cursor.getColumnIndex("__ID");
    final int KEY_SESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int KEY_FILE_NAME = cursor.getColumnIndex("KEY_FILE_NAME");
    final int AGENDAPRESENTATIONSONE = cursor.getColumnIndex("AGENDAPRESENTATIONSONE");
    final int AGENDAPRESENTATIONSTWO = cursor.getColumnIndex("AGENDAPRESENTATIONSTWO");
    final int AGENDAPRESENTATIONSTHREE = cursor.getColumnIndex("AGENDAPRESENTATIONSTHREE");
    final int KEY_FILE_PATH = cursor.getColumnIndex("KEY_FILE_PATH");
    final AgendaPresentationsRT _res;
    _res = new AgendaPresentationsRT();
    if (cONFERENCE_ID != -1) {
      final String _tmpCONFERENCE_ID;
      _tmpCONFERENCE_ID = cursor.getString(cONFERENCE_ID);
      _res.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (__ID != -1) {
      _res.__ID = cursor.getInt(__ID);
    }
    if (KEY_SESSIONID != -1) {
      final String _tmpKEY_SESSIONID;
      _tmpKEY_SESSIONID = cursor.getString(KEY_SESSIONID);
      _res.KEY_SESSIONID = _tmpKEY_SESSIONID;
    }
    if (KEY_FILE_NAME != -1) {
      final String _tmpKEY_FILE_NAME;
      _tmpKEY_FILE_NAME = cursor.getString(KEY_FILE_NAME);
      _res.KEY_FILE_NAME = _tmpKEY_FILE_NAME;
    }
    if (AGENDAPRESENTATIONSONE != -1) {
      final String _tmpAGENDAPRESENTATIONSONE;
      _tmpAGENDAPRESENTATIONSONE = cursor.getString(AGENDAPRESENTATIONSONE);
      _res.AGENDAPRESENTATIONSONE = _tmpAGENDAPRESENTATIONSONE;
    }
    if (AGENDAPRESENTATIONSTWO != -1) {
      final String _tmpAGENDAPRESENTATIONSTWO;
      _tmpAGENDAPRESENTATIONSTWO = cursor.getString(AGENDAPRESENTATIONSTWO);
      _res.AGENDAPRESENTATIONSTWO = _tmpAGENDAPRESENTATIONSTWO;
    }
    if (AGENDAPRESENTATIONSTHREE != -1) {
      final String _tmpAGENDAPRESENTATIONSTHREE;
      _tmpAGENDAPRESENTATIONSTHREE = cursor.getString(AGENDAPRESENTATIONSTHREE);
      _res.AGENDAPRESENTATIONSTHREE = _tmpAGENDAPRESENTATIONSTHREE;
    }
    if (KEY_FILE_PATH != -1) {
      final String _tmpKEY_FILE_PATH;
      _tmpKEY_FILE_PATH = cursor.getString(KEY_FILE_PATH);
      _res.KEY_FILE_PATH = _tmpKEY_FILE_PATH;
    }
    return _res;
  }
}
