/*
 * Reads and writes rows of AGENDA_OPTIONS_TABLE through Room. It offers a batch insert that
 * replaces rows it collides with, and a delete of every row for one conference id. It also has two
 * reads that run a query built by the caller: one returns the list at once, the other returns
 * LiveData that reruns when the table changes. Both reads map cursor rows with the same lenient
 * converter, so the caller's query may select any subset of columns. The insert adapter and the
 * delete statement are built once in the constructor against the given RoomDatabase and reused by
 * every call.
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

import com.alrira.Room.Tables.AgendaOptionsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AgendaOptionsDao_Impl implements AgendaOptionsDao {
  private final RoomDatabase __db;

  /**
   * Binds one AgendaOptionsRT per row into the INSERT OR REPLACE statement, so a row whose key
   * matches an existing row replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaOptionsRT;

  /**
   * Compiled once and shared across calls; each use must acquire it and release it when done so
   * the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaOptionTable;

  public AgendaOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaOptionsRT = new EntityInsertionAdapter<AgendaOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an __Id of 0 as NULL, so an entity whose id was never set does not
        // insert the literal key 0.
        return "INSERT OR REPLACE INTO `AGENDA_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`AGENDAOPTIONSONE`,`AGENDAOPTIONSTWO`,`AGENDAOPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaOptionsRT value) {
        // Placeholders 1 to 8 follow the column list of the INSERT in order, so a column added
        // there must be bound here at the same position; a null string field goes in as SQL NULL.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __Id is bound as a number with no null check; a value of 0 becomes NULL through the
        // nullif in the statement.
        stmt.bindLong(2, value.__Id);
        if (value.AGENDAOPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AGENDAOPTIONSONE);
        }
        if (value.AGENDAOPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDAOPTIONSTWO);
        }
        if (value.AGENDAOPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDAOPTIONSTHREE);
        }
        if (value.OPTIONDISPLAYNAME == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.OPTIONDISPLAYNAME);
        }
        if (value.OPTIONNAME == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.OPTIONNAME);
        }
        if (value.OPTIONURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.OPTIONURL);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaOptionsRT> TableList) {
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the entire batch. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaOptionsRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaOptionTable(String id) {
    // The shared statement is released in the finally block, so it goes back for reuse even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaOptionTable.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and CONFERENCE_ID = NULL is never true in SQL, so that call deletes
      // no rows.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaOptionTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AgendaOptionsRT>> getAllAgendaOptionsRts(SupportSQLiteQuery _internalQuery) {
    // compute runs on Room's query executor, not on the caller's thread, and the returned LiveData
    // carries the latest list it produced.
    return new ComputableLiveData<List<AgendaOptionsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaOptionsRT> compute() {
        // The observer is created and registered only on the first compute, so recomputes do not
        // stack observers; the weak registration lets the tracker drop it once this LiveData is no
        // longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_OPTIONS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to AGENDA_OPTIONS_TABLE marks the result stale and schedules compute
              // again; changes to other tables the query may read do not.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // Presized from getCount; an empty cursor yields an empty list, never null.
          final List<AgendaOptionsRT> _result = new ArrayList<AgendaOptionsRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaOptionsRT _entity = __entityCursorConverter_comAlriraRoomTablesAgendaOptionsRT(_cursor);
            _result.add(_entity);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<AgendaOptionsRT> getAllAgendaOptions(SupportSQLiteQuery query) {
    // Runs on the calling thread and returns a new list; the cursor is closed even if mapping a
    // row throws.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaOptionsRT> _result = new ArrayList<AgendaOptionsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaOptionsRT _entity = __entityCursorConverter_comAlriraRoomTablesAgendaOptionsRT(_cursor);
        _result.add(_entity);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private AgendaOptionsRT __entityCursorConverter_comAlriraRoomTablesAgendaOptionsRT(Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and that field is then
    // skipped. For example, SELECT OPTIONNAME FROM AGENDA_OPTIONS_TABLE reads only OPTIONNAME, and
    // the other fields keep the values a new AgendaOptionsRT starts with.
    final int cONFERENCE_ID = cursor.getColumnIndex("CONFERENCE_ID");
    final int __Id = cursor.getColumnIndex("__Id");
    final int AGENDAOPTIONSONE = cursor.getColumnIndex("AGENDAOPTIONSONE");
    final int AGENDAOPTIONSTWO = cursor.getColumnIndex("AGENDAOPTIONSTWO");
    final int AGENDAOPTIONSTHREE = cursor.getColumnIndex("AGENDAOPTIONSTHREE");
    final int OPTIONDISPLAYNAME = cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int OPTIONNAME = cursor.getColumnIndex("OPTIONNAME");
    final int OPTIONURL = cursor.getColumnIndex("OPTIONURL");
    final AgendaOptionsRT _res;
    _res = new AgendaOptionsRT();
    if (cONFERENCE_ID != -1) {
      final String _tmpCONFERENCE_ID;
      _tmpCONFERENCE_ID = cursor.getString(cONFERENCE_ID);
      _res.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (__Id != -1) {
      _res.__Id = cursor.getInt(__Id);
    }
    if (AGENDAOPTIONSONE != -1) {
      final String _tmpAGENDAOPTIONSONE;
      _tmpAGENDAOPTIONSONE = cursor.getString(AGENDAOPTIONSONE);
      _res.AGENDAOPTIONSONE = _tmpAGENDAOPTIONSONE;
    }
    if (AGENDAOPTIONSTWO != -1) {
      final String _tmpAGENDAOPTIONSTWO;
      _tmpAGENDAOPTIONSTWO = cursor.getString(AGENDAOPTIONSTWO);
      _res.AGENDAOPTIONSTWO = _tmpAGENDAOPTIONSTWO;
    }
    if (AGENDAOPTIONSTHREE != -1) {
      final String _tmpAGENDAOPTIONSTHREE;
      _tmpAGENDAOPTIONSTHREE = cursor.getString(AGENDAOPTIONSTHREE);
      _res.AGENDAOPTIONSTHREE = _tmpAGENDAOPTIONSTHREE;
    }
    if (OPTIONDISPLAYNAME != -1) {
      final String _tmpOPTIONDISPLAYNAME;
      _tmpOPTIONDISPLAYNAME = cursor.getString(OPTIONDISPLAYNAME);
      _res.OPTIONDISPLAYNAME = _tmpOPTIONDISPLAYNAME;
    }
    if (OPTIONNAME != -1) {
      final String _tmpOPTIONNAME;
      _tmpOPTIONNAME = cursor.getString(OPTIONNAME);
      _res.OPTIONNAME = _tmpOPTIONNAME;
    }
    if (OPTIONURL != -1) {
      final String _tmpOPTIONURL;
      _tmpOPTIONURL = cursor.getString(OPTIONURL);
      _res.OPTIONURL = _tmpOPTIONURL;
    }
    return _res;
  }
}
