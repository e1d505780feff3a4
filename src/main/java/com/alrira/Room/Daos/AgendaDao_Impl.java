/*
 * Maps agenda rows between the AGENDA_TABLE store and AgendaRT objects, and turns the results of
 * caller-built SQL into AgendaRT, SponsorsRT, AbstractInfoRT or String lists. Writes go through a
 * prepared INSERT OR REPLACE adapter and a shared DELETE statement, and each write runs inside its
 * own transaction on the one RoomDatabase held by the class. Reads come in two kinds: plain
 * methods that run the query at once on the caller's thread, and LiveData methods that run it on
 * the database's query executor and run it again whenever the table tracker reports a change.
 * Every read that builds an entity goes through a private cursor converter, which looks columns up
 * by name, so a query may select only some of the columns.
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
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The insertion adapter field has a raw type, so calling insert on it with a typed list compiles
 * as an unchecked call; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class AgendaDao_Impl implements AgendaDao {
  /**
   * Shared by every method: it opens transactions, runs queries, supplies the background executor
   * and gives access to the invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertAll call, so the INSERT text is
   * compiled only once per adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaRT;

  /**
   * A single reusable DELETE statement; a caller must acquire it before binding and release it
   * afterward, and deleteAgendaTable does this in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaTable;

  /**
   * Builds both write helpers up front from the given database; no query runs here, so creating
   * the DAO costs nothing at the SQL level.
   */
  public AgendaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose bind method must fill the 27 placeholders in the same order as the
    // column list in createQuery.
    this.__insertionAdapterOfAgendaRT = new EntityInsertionAdapter<AgendaRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key replaces it
        // instead of failing. The nullif sends an id__ of 0 as NULL, so a zero id is never written
        // as-is and the column's own rules decide the stored value; any other id is written
        // unchanged.
        return "INSERT OR REPLACE INTO `AGENDA_TABLE`(`CONFERENCE_ID`,`id__`,`AGENDAONE`,`AGENDATWO`,`AGENDATHREE`,`KEY_SESSIONID`,`KEY_SESSIONTAG`,`KEY_LOCATION`,`KEY_STARTTIME`,`KEY_ENDTIME`,`KEY_DESC`,`KEY_TRACKNAME`,`KEY_TRACKIMAGE`,`KEY_TITLE`,`KEY_DATE`,`KEY_SERVER_DATE`,`KEY_NEWSDATE`,`KEY_AGENDASPONSORS`,`KEY_AGENDA_COLORCODE`,`KEY_ISLINK`,`LEVELS`,`AGENDATYPES`,`CATEGORIES`,`AUDIENCE`,`MasterSessionId`,`SubSessionsCount`,`new_exta`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one AgendaRT into the 27 placeholders, one per column, in column-list order. Each
      // nullable String is bound with bindNull when it is null so the column stores SQL NULL, and
      // with bindString otherwise.
      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is a primitive, so it is always bound as a long with no null check; a value of 0
        // turns into NULL through the nullif in the SQL.
        stmt.bindLong(2, value.id__);
        // Position 3 is the AGENDAONE column, but its value comes from the SUBCONFID field. The
        // cursor converter reads that column back into the same field, so the round trip stays
        // consistent.
        if (value.SUBCONFID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.SUBCONFID);
        }
        if (value.AGENDATWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDATWO);
        }
        // Position 5 is the AGENDATHREE column and is fed from WebsiteUrl; the converter maps
        // AGENDATHREE back to WebsiteUrl.
        if (value.WebsiteUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.WebsiteUrl);
        }
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.KEY_SESSIONID);
        }
        if (value.KEY_SESSIONTAG == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_SESSIONTAG);
        }
        if (value.KEY_LOCATION == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_LOCATION);
        }
        if (value.KEY_STARTTIME == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_STARTTIME);
        }
        if (value.KEY_ENDTIME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_ENDTIME);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_DESC);
        }
        if (value.KEY_TRACKNAME == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_TRACKNAME);
        }
        if (value.KEY_TRACKIMAGE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_TRACKIMAGE);
        }
        if (value.KEY_TITLE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_TITLE);
        }
        if (value.KEY_DATE == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_DATE);
        }
        if (value.KEY_SERVER_DATE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_SERVER_DATE);
        }
        if (value.KEY_NEWSDATE == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_NEWSDATE);
        }
        if (value.KEY_AGENDASPONSORS == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.KEY_AGENDASPONSORS);
        }
        if (value.KEY_AGENDA_COLORCODE == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.KEY_AGENDA_COLORCODE);
        }
        if (value.KEY_ISLINK == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.KEY_ISLINK);
        }
        if (value.LEVELS == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.LEVELS);
        }
        if (value.AGENDATYPES == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.AGENDATYPES);
        }
        if (value.CATEGORIES == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.CATEGORIES);
        }
        if (value.AUDIENCE == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.AUDIENCE);
        }
        if (value.MasterSessionId == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.MasterSessionId);
        }
        // SubSessionsCount is a primitive and is always bound as a number, so this column never
        // receives NULL from this adapter.
        stmt.bindLong(26, value.SubSessionsCount);
        // Position 27, the last one, is the new_exta column and is filled from IconURL. The
        // converter reads new_exta back into IconURL.
        if (value.IconURL == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.IconURL);
        }
      }
    };
    // The shared statement compiles the DELETE once and hands the same compiled statement to later
    // calls, as long as each call releases it.
    this.__preparedStmtOfDeleteAgendaTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every agenda row of one conference, not a single session.
        String _query = "DELETE FROM AGENDA_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so a failure partway leaves none of the rows stored.
   * An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(List<AgendaRT> TableList) {
    // The transaction must begin before any insert so that all rows commit or roll back together.
    __db.beginTransaction();
    try {
      // The adapter binds and runs the prepared INSERT once for each element, in list order. With
      // OR REPLACE, a later element that clashes on a unique key with an earlier one overwrites
      // it.
      __insertionAdapterOfAgendaRT.insert(TableList);
      // Marked successful only when every insert has returned. If one throws, this line is skipped
      // and endTransaction rolls back all rows of this call.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed even when an insert throws; it commits or rolls
      // back depending on whether the success flag was set.
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows of one conference in a transaction and always returns the shared statement
   * afterward.
   */
  @Override
  public void deleteAgendaTable(String conf_id) {
    // Acquired before the transaction and outside the try, so a failure here leaves no transaction
    // open and nothing to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaTable.acquire();
    // Wrapping a single DELETE in a transaction gives it the same commit-or-rollback handling as
    // insertAll.
    __db.beginTransaction();
    try {
      // A null conf_id binds SQL NULL. Under SQL rules CONFERENCE_ID = NULL is never true, so that
      // call deletes no rows.
      if (conf_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conf_id);
      }
      // The count of deleted rows returned here is discarded, so callers cannot tell whether
      // anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement goes back to
      // the shared pool only after the database work is finished.
      __db.endTransaction();
      // Without this release the next acquire would build a fresh statement instead of reusing
      // this one.
      __preparedStmtOfDeleteAgendaTable.release(_stmt);
    }
  }

  /**
   * Returns how many agenda rows one conference has, by running a COUNT query synchronously on the
   * calling thread.
   */
  @Override
  public int getAgendaSize(String conferenceId) {
    // COUNT(*) without GROUP BY always yields exactly one row, so for a conference with no rows
    // the result is 0, not an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM AGENDA_TABLE where CONFERENCE_ID=? ";
    // Acquires a pooled query object sized for one argument; it is released in the finally block
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conferenceId binds NULL, which matches no row under SQL equality, so the count is 0.
    if (conferenceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conferenceId);
    }
    // Runs at once on the calling thread; unlike the LiveData methods, nothing here moves work to
    // the query executor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The fallback to 0 only matters if the cursor has no rows. Example: a conference with 12
      // agenda rows yields one row holding 12, which getInt(0) returns.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor is empty, which the COUNT query does not normally produce.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if reading
      // the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData whose value is the list of AgendaRT built from the caller's query. It is
   * recomputed on the database's query executor each time AGENDA_TABLE changes, whatever tables
   * the query actually reads.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllAgendas(final SupportSQLiteQuery _internalQuery) {
    // ComputableLiveData calls compute on the given executor when the LiveData becomes active and
    // again after each invalidate; getLiveData at the end hands out the observable side.
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and kept for the life of this LiveData, so the tracker
      // gets exactly one observer for it.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        // The null check makes registration happen only once, even though compute runs again after
        // every invalidation.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; once nothing else
          // references it, the observer can be collected and updates stop.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Registration happens before the query, so a table change that lands during this read
        // still triggers another compute.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // Sizing the list from getCount avoids regrowth; a query matching no rows gives an empty
          // list, never null.
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once, in
          // the order the query returns them.
          while(_cursor.moveToNext()) {
            final AgendaRT _item;
            // The converter matches columns by name, so a query that selects only some columns
            // still works and leaves the other fields at their defaults.
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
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
   * Same mechanism as getAllAgendas: a caller-built query, recomputed on the executor whenever
   * AGENDA_TABLE changes. Only the caller's SQL tells the two apart.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllAgendasByDate(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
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
   * Also reads AgendaRT rows through the caller's query and refreshes only on AGENDA_TABLE
   * changes, the same way as getAllAgendas.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllTracks(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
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
   * Same recompute-on-change flow as the methods above; any filtering comes entirely from the SQL
   * the caller passes in.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllTracksFilter(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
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
   * Runs the caller's query synchronously on the calling thread and returns a fresh list each
   * time. There is no observer, so later table changes are not reflected.
   */
  public List<AgendaRT> getAllAgendaSpeakers(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Turns each row of the caller's query into a SponsorsRT through the sponsor converter,
   * synchronously. The query can read any table, because this method does no table check of its
   * own.
   */
  public List<SponsorsRT> getSponcers(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SponsorsRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesSponsorsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Collects the first column of each row as a String, so the caller's query must put the wanted
   * value first; any further columns are ignored.
   */
  public List<String> getAllDates(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is read by position, not by name, so reordering the SELECT list changes what
        // this returns.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Behaves the same as getAllDates: one String per row, taken from column 0, read synchronously.
   */
  public List<String> getAllMAINDates(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Synchronous AgendaRT read of the caller's query; the result does not track later changes to
   * MYSCHEDULE_TABLE or AGENDA_TABLE.
   */
  public List<AgendaRT> getAllMySessions(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * LiveData of AbstractInfoRT rows. Its observer watches only AGENDA_TABLE, so the list refreshes
   * when agenda rows change and not on changes to other tables the query may read.
   */
  @Override
  public LiveData<List<AbstractInfoRT>> getabstracts(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AbstractInfoRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AbstractInfoRT> compute() {
        if (_observer == null) {
          // The observer's table set decides when invalidate fires; here that set holds
          // AGENDA_TABLE alone.
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AbstractInfoRT> _result = new ArrayList<AbstractInfoRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbstractInfoRT _item;
            // Each row is mapped by column name into an AbstractInfoRT, so a query may select a
            // subset of the abstract columns.
            _item = __entityCursorConverter_comAlriraRoomTablesAbstractInfoRT(_cursor);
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
   * Synchronous AgendaRT read of the caller's query, taking the same path as getAllMySessions.
   */
  public List<AgendaRT> getAllsessions(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Takes a SimpleSQLiteQuery rather than the general query interface, but reads and maps rows
   * exactly like the other synchronous AgendaRT methods.
   */
  public List<AgendaRT> getMasterIdAgenda(SimpleSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * LiveData of Strings from column 0 of each row, recomputed whenever AGENDA_TABLE changes.
   */
  @Override
  public LiveData<List<String>> getAllDateData(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<String> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // As in getAllDates, only the first selected column is used.
            _item = _cursor.getString(0);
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
   * The one LiveData read that also refreshes on schedule changes: its observer lists both
   * AGENDA_TABLE and MYSCHEDULE_TABLE, so a write to either one recomputes the list.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllMySessionsData(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          // Changes to both listed tables are reported to this observer, and each report triggers
          // one recompute.
          _observer = new InvalidationTracker.Observer("AGENDA_TABLE","MYSCHEDULE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaRT(_cursor);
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
   * Builds one AgendaRT from the cursor's current row. Each column index is looked up by name, and
   * a field is assigned only when its column is present, so columns the query does not select
   * leave the field at the value a new AgendaRT starts with.
   */
  private AgendaRT __entityCursorConverter_comAlriraRoomTablesAgendaRT(Cursor cursor) {
    // getColumnIndex returns -1 when the result set has no column of that name; every assignment
    // below checks for it.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    // The AGENDAONE column fills the SUBCONFID field, matching position 3 in the insert adapter.
    final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("AGENDAONE");
    final int _cursorIndexOfAGENDATWO = cursor.getColumnIndex("AGENDATWO");
    // The AGENDATHREE column fills WebsiteUrl, matching position 5 in the insert adapter.
    final int _cursorIndexOfWebsiteUrl = cursor.getColumnIndex("AGENDATHREE");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfKEYSESSIONTAG = cursor.getColumnIndex("KEY_SESSIONTAG");
    final int _cursorIndexOfKEYLOCATION = cursor.getColumnIndex("KEY_LOCATION");
    final int _cursorIndexOfKEYSTARTTIME = cursor.getColumnIndex("KEY_STARTTIME");
    final int _cursorIndexOfKEYENDTIME = cursor.getColumnIndex("KEY_ENDTIME");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfKEYTRACKNAME = cursor.getColumnIndex("KEY_TRACKNAME");
    final int _cursorIndexOfKEYTRACKIMAGE = cursor.getColumnIndex("KEY_TRACKIMAGE");
    final int _cursorIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
    final int _cursorIndexOfKEYDATE = cursor.getColumnIndex("KEY_DATE");
    final int _cursorIndexOfKEYSERVERDATE = cursor.getColumnIndex("KEY_SERVER_DATE");
    final int _cursorIndexOfKEYNEWSDATE = cursor.getColumnIndex("KEY_NEWSDATE");
    final int _cursorIndexOfKEYAGENDASPONSORS = cursor.getColumnIndex("KEY_AGENDASPONSORS");
    final int _cursorIndexOfKEYAGENDACOLORCODE = cursor.getColumnIndex("KEY_AGENDA_COLORCODE");
    final int _cursorIndexOfKEYISLINK = cursor.getColumnIndex("KEY_ISLINK");
    final int _cursorIndexOfLEVELS = cursor.getColumnIndex("LEVELS");
    final int _cursorIndexOfAGENDATYPES = cursor.getColumnIndex("AGENDATYPES");
    final int _cursorIndexOfCATEGORIES = cursor.getColumnIndex("CATEGORIES");
    final int _cursorIndexOfAUDIENCE = cursor.getColumnIndex("AUDIENCE");
    final int _cursorIndexOfMasterSessionId = cursor.getColumnIndex("MasterSessionId");
    final int _cursorIndexOfSubSessionsCount = cursor.getColumnIndex("SubSessionsCount");
    // The new_exta column fills IconURL, matching position 27 in the insert adapter.
    final int _cursorIndexOfIconURL = cursor.getColumnIndex("new_exta");

    final AgendaRT _item;
    _item = new AgendaRT();
    // Example: a query that selects only CONFERENCE_ID and KEY_TITLE gets real indexes for those
    // two and -1 for the rest, so just these two fields are set.
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      // id__ is read with getInt, so a stored value outside the int range would not come back
      // intact.
      _item.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfSUBCONFID != -1) {
      _item.SUBCONFID = cursor.getString(_cursorIndexOfSUBCONFID);
    }
    if (_cursorIndexOfAGENDATWO != -1) {
      _item.AGENDATWO = cursor.getString(_cursorIndexOfAGENDATWO);
    }
    if (_cursorIndexOfWebsiteUrl != -1) {
      _item.WebsiteUrl = cursor.getString(_cursorIndexOfWebsiteUrl);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _item.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfKEYSESSIONTAG != -1) {
      _item.KEY_SESSIONTAG = cursor.getString(_cursorIndexOfKEYSESSIONTAG);
    }
    if (_cursorIndexOfKEYLOCATION != -1) {
      _item.KEY_LOCATION = cursor.getString(_cursorIndexOfKEYLOCATION);
    }
    if (_cursorIndexOfKEYSTARTTIME != -1) {
      _item.KEY_STARTTIME = cursor.getString(_cursorIndexOfKEYSTARTTIME);
    }
    if (_cursorIndexOfKEYENDTIME != -1) {
      _item.KEY_ENDTIME = cursor.getString(_cursorIndexOfKEYENDTIME);
    }
    if (_cursorIndexOfKEYDESC != -1) {
      _item.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
    }
    if (_cursorIndexOfKEYTRACKNAME != -1) {
      _item.KEY_TRACKNAME = cursor.getString(_cursorIndexOfKEYTRACKNAME);
    }
    if (_cursorIndexOfKEYTRACKIMAGE != -1) {
      _item.KEY_TRACKIMAGE = cursor.getString(_cursorIndexOfKEYTRACKIMAGE);
    }
    if (_cursorIndexOfKEYTITLE != -1) {
      _item.KEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
    }
    if (_cursorIndexOfKEYDATE != -1) {
      _item.KEY_DATE = cursor.getString(_cursorIndexOfKEYDATE);
    }
    if (_cursorIndexOfKEYSERVERDATE != -1) {
      _item.KEY_SERVER_DATE = cursor.getString(_cursorIndexOfKEYSERVERDATE);
    }
    if (_cursorIndexOfKEYNEWSDATE != -1) {
      _item.KEY_NEWSDATE = cursor.getString(_cursorIndexOfKEYNEWSDATE);
    }
    if (_cursorIndexOfKEYAGENDASPONSORS != -1) {
      _item.KEY_AGENDASPONSORS = cursor.getString(_cursorIndexOfKEYAGENDASPONSORS);
    }
    if (_cursorIndexOfKEYAGENDACOLORCODE != -1) {
      _item.KEY_AGENDA_COLORCODE = cursor.getString(_cursorIndexOfKEYAGENDACOLORCODE);
    }
    if (_cursorIndexOfKEYISLINK != -1) {
      _item.KEY_ISLINK = cursor.getString(_cursorIndexOfKEYISLINK);
    }
    if (_cursorIndexOfLEVELS != -1) {
      _item.LEVELS = cursor.getString(_cursorIndexOfLEVELS);
    }
    if (_cursorIndexOfAGENDATYPES != -1) {
      _item.AGENDATYPES = cursor.getString(_cursorIndexOfAGENDATYPES);
    }
    if (_cursorIndexOfCATEGORIES != -1) {
      _item.CATEGORIES = cursor.getString(_cursorIndexOfCATEGORIES);
    }
    if (_cursorIndexOfAUDIENCE != -1) {
      _item.AUDIENCE = cursor.getString(_cursorIndexOfAUDIENCE);
    }
    if (_cursorIndexOfMasterSessionId != -1) {
      _item.MasterSessionId = cursor.getString(_cursorIndexOfMasterSessionId);
    }
    if (_cursorIndexOfSubSessionsCount != -1) {
      // SubSessionsCount is also read as an int, to match the primitive field that the adapter
      // binds with bindLong.
      _item.SubSessionsCount = cursor.getInt(_cursorIndexOfSubSessionsCount);
    }
    if (_cursorIndexOfIconURL != -1) {
      _item.IconURL = cursor.getString(_cursorIndexOfIconURL);
    }
    // The row's values are now copied into plain fields, so the returned object stays usable after
    // the cursor is closed.
    return _item;
  }

  /**
   * Same by-name approach as the agenda converter, for the sponsor columns: a missing column
   * leaves its field untouched.
   */
  private SponsorsRT __entityCursorConverter_comAlriraRoomTablesSponsorsRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfSponsors_Company_Id = cursor.getColumnIndex("SPONSORS_COMPANY_ID");
    // The SPONSORSONE column fills the SUBCONFID field of SponsorsRT.
    final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("SPONSORSONE");
    final int _cursorIndexOfSPONSORSTWO = cursor.getColumnIndex("SPONSORSTWO");
    final int _cursorIndexOfSPONSORSTHREE = cursor.getColumnIndex("SPONSORSTHREE");
    final int _cursorIndexOfSponsors_Type = cursor.getColumnIndex("SPONSORS_TYPE");
    final int _cursorIndexOfSponsors_Name = cursor.getColumnIndex("SPONSORS_NAME");
    final int _cursorIndexOfSponsors_Address = cursor.getColumnIndex("SPONSORS_ADDRESS");
    final int _cursorIndexOfSponsor_Website = cursor.getColumnIndex("SPONSOR_WEBSITE");
    final int _cursorIndexOfSponsor_Display_Order = cursor.getColumnIndex("SPONSOR_DISPLAY_ORDER");
    final int _cursorIndexOfSponsor_Id = cursor.getColumnIndex("SPONSOR_ID");
    final int _cursorIndexOfSponsor_Img_Url = cursor.getColumnIndex("SPONSOR_IMG_URL");
    final int _cursorIndexOfSponsor_Des = cursor.getColumnIndex("SPONSOR_DES");

    final SponsorsRT _item;
    _item = new SponsorsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      // id__ is the only sponsor field read as an int; all the others, SPONSOR_DISPLAY_ORDER
      // included, are read as Strings.
      _item.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfSponsors_Company_Id != -1) {
      _item.sponsors_Company_Id = cursor.getString(_cursorIndexOfSponsors_Company_Id);
    }
    if (_cursorIndexOfSUBCONFID != -1) {
      _item.SUBCONFID = cursor.getString(_cursorIndexOfSUBCONFID);
    }
    if (_cursorIndexOfSPONSORSTWO != -1) {
      _item.SPONSORSTWO = cursor.getString(_cursorIndexOfSPONSORSTWO);
    }
    if (_cursorIndexOfSPONSORSTHREE != -1) {
      _item.SPONSORSTHREE = cursor.getString(_cursorIndexOfSPONSORSTHREE);
    }
    if (_cursorIndexOfSponsors_Type != -1) {
      _item.sponsors_Type = cursor.getString(_cursorIndexOfSponsors_Type);
    }
    if (_cursorIndexOfSponsors_Name != -1) {
      _item.sponsors_Name = cursor.getString(_cursorIndexOfSponsors_Name);
    }
    if (_cursorIndexOfSponsors_Address != -1) {
      _item.sponsors_Address = cursor.getString(_cursorIndexOfSponsors_Address);
    }
    if (_cursorIndexOfSponsor_Website != -1) {
      _item.sponsor_Website = cursor.getString(_cursorIndexOfSponsor_Website);
    }
    if (_cursorIndexOfSponsor_Display_Order != -1) {
      _item.sponsor_Display_Order = cursor.getString(_cursorIndexOfSponsor_Display_Order);
    }
    if (_cursorIndexOfSponsor_Id != -1) {
      _item.sponsor_Id = cursor.getString(_cursorIndexOfSponsor_Id);
    }
    if (_cursorIndexOfSponsor_Img_Url != -1) {
      _item.sponsor_Img_Url = cursor.getString(_cursorIndexOfSponsor_Img_Url);
    }
    if (_cursorIndexOfSponsor_Des != -1) {
      _item.sponsor_Des = cursor.getString(_cursorIndexOfSponsor_Des);
    }
    return _item;
  }

  /**
   * Maps the current row into an AbstractInfoRT by column name. id__ is read as an int and every
   * other present column as a String, with absent columns skipped.
   */
  private AbstractInfoRT __entityCursorConverter_comAlriraRoomTablesAbstractInfoRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfABSTRACTSONE = cursor.getColumnIndex("ABSTRACTSONE");
    final int _cursorIndexOfABSTRACTSTWO = cursor.getColumnIndex("ABSTRACTSTWO");
    final int _cursorIndexOfABSTRACTSTHREE = cursor.getColumnIndex("ABSTRACTSTHREE");
    final int _cursorIndexOfKEYABSTRACTSID = cursor.getColumnIndex("KEY_ABSTRACTSID");
    final int _cursorIndexOfKEYABSTRACTSSESSIONID = cursor.getColumnIndex("KEY_ABSTRACTS_SESSIONID");
    final int _cursorIndexOfKEYABSTRACTTYPE = cursor.getColumnIndex("KEY_ABSTRACTTYPE");
    final int _cursorIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
    final int _cursorIndexOfKEYAUTHOR = cursor.getColumnIndex("KEY_AUTHOR");
    final int _cursorIndexOfKEYABSTRACTNUMBER = cursor.getColumnIndex("KEY_ABSTRACTNUMBER");
    final int _cursorIndexOfKEYPRESENTATIONNUMBER = cursor.getColumnIndex("KEY_PRESENTATIONNUMBER");
    final int _cursorIndexOfKEYPOSTERBOARDNUMBER = cursor.getColumnIndex("KEY_POSTERBOARDNUMBER");
    final int _cursorIndexOfKEYKEYWORDS = cursor.getColumnIndex("KEY_KEYWORDS");
    final int _cursorIndexOfKEYABSTRACT = cursor.getColumnIndex("KEY_ABSTRACT");
    final int _cursorIndexOfKEYCREATIONMOMENT = cursor.getColumnIndex("KEY_CREATIONMOMENT");
    final int _cursorIndexOfKEYGROUPNAME = cursor.getColumnIndex("KEY_GROUPNAME");
    final int _cursorIndexOfKEYTRACKNAME = cursor.getColumnIndex("KEY_TRACKNAME");
    final int _cursorIndexOfKEYCREATEDDATE = cursor.getColumnIndex("KEY_CREATEDDATE");
    final int _cursorIndexOfKEYDISPLAYDATE = cursor.getColumnIndex("KEY_DISPLAYDATE");

    final AbstractInfoRT _item;
    _item = new AbstractInfoRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      // A missing id__ column leaves the field at the value a new AbstractInfoRT starts with,
      // rather than failing.
      _item.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfABSTRACTSONE != -1) {
      _item.ABSTRACTSONE = cursor.getString(_cursorIndexOfABSTRACTSONE);
    }
    if (_cursorIndexOfABSTRACTSTWO != -1) {
      _item.ABSTRACTSTWO = cursor.getString(_cursorIndexOfABSTRACTSTWO);
    }
    if (_cursorIndexOfABSTRACTSTHREE != -1) {
      _item.ABSTRACTSTHREE = cursor.getString(_cursorIndexOfABSTRACTSTHREE);
    }
    if (_cursorIndexOfKEYABSTRACTSID != -1) {
      _item.KEY_ABSTRACTSID = cursor.getString(_cursorIndexOfKEYABSTRACTSID);
    }
    if (_cursorIndexOfKEYABSTRACTSSESSIONID != -1) {
      _item.KEY_ABSTRACTS_SESSIONID = cursor.getString(_cursorIndexOfKEYABSTRACTSSESSIONID);
    }
    if (_cursorIndexOfKEYABSTRACTTYPE != -1) {
      _item.KEY_ABSTRACTTYPE = cursor.getString(_cursorIndexOfKEYABSTRACTTYPE);
    }
    if (_cursorIndexOfKEYTITLE != -1) {
      _item.KEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
    }
    if (_cursorIndexOfKEYAUTHOR != -1) {
      _item.KEY_AUTHOR = cursor.getString(_cursorIndexOfKEYAUTHOR);
    }
    if (_cursorIndexOfKEYABSTRACTNUMBER != -1) {
      _item.KEY_ABSTRACTNUMBER = cursor.getString(_cursorIndexOfKEYABSTRACTNUMBER);
    }
    if (_cursorIndexOfKEYPRESENTATIONNUMBER != -1) {
      _item.KEY_PRESENTATIONNUMBER = cursor.getString(_cursorIndexOfKEYPRESENTATIONNUMBER);
    }
    if (_cursorIndexOfKEYPOSTERBOARDNUMBER != -1) {
      _item.KEY_POSTERBOARDNUMBER = cursor.getString(_cursorIndexOfKEYPOSTERBOARDNUMBER);
    }
    if (_cursorIndexOfKEYKEYWORDS != -1) {
      _item.KEY_KEYWORDS = cursor.getString(_cursorIndexOfKEYKEYWORDS);
    }
    if (_cursorIndexOfKEYABSTRACT != -1) {
      _item.KEY_ABSTRACT = cursor.getString(_cursorIndexOfKEYABSTRACT);
    }
    if (_cursorIndexOfKEYCREATIONMOMENT != -1) {
      _item.KEY_CREATIONMOMENT = cursor.getString(_cursorIndexOfKEYCREATIONMOMENT);
    }
    if (_cursorIndexOfKEYGROUPNAME != -1) {
      _item.KEY_GROUPNAME = cursor.getString(_cursorIndexOfKEYGROUPNAME);
    }
    if (_cursorIndexOfKEYTRACKNAME != -1) {
      _item.KEY_TRACKNAME = cursor.getString(_cursorIndexOfKEYTRACKNAME);
    }
    if (_cursorIndexOfKEYCREATEDDATE != -1) {
      _item.KEY_CREATEDDATE = cursor.getString(_cursorIndexOfKEYCREATEDDATE);
    }
    if (_cursorIndexOfKEYDISPLAYDATE != -1) {
      _item.KEY_DISPLAYDATE = cursor.getString(_cursorIndexOfKEYDISPLAYDATE);
    }
    return _item;
  }
}
