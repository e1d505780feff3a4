/*
 * Stores conference events in MyEventsTable and per-event themes in ThemeTable through a Room
 * database, and reads them back as MyEventsBo and ThemeBo objects matched by confId. The
 * constructor compiles the insert and delete statements once, and the write methods reuse them.
 * Each write runs in its own transaction, so a batch insert or a delete commits whole or not at
 * all. Reads map cursor columns onto entity fields by column name. getAllEvents returns LiveData
 * that reruns its query on a background executor whenever MyEventsTable changes, while the other
 * reads query once on the calling thread and return plain values.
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

import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EventsDao_Impl implements EventsDao {
  /**
   * Every statement, transaction and query goes through this database; it also supplies the query
   * executor and invalidation tracker that getAllEvents relies on.
   */
  private final RoomDatabase __db;

  /**
   * Writes each MyEventsBo with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique key replaces it instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyEventsBo;

  /**
   * Same replace-on-conflict insert for ThemeBo rows in ThemeTable.
   */
  private final EntityInsertionAdapter __insertionAdapterOfThemeBo;

  /**
   * Each use pairs acquire with release, so Room can hand back one compiled statement and not
   * recompile it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTheme;

  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyEventsBo = new EntityInsertionAdapter<MyEventsBo>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 19; bind must fill them in exactly this
        // order.
        return "INSERT OR REPLACE INTO `MyEventsTable`(`confId`,`confName`,`stDate`,`endDate`,`location`,`country`,`confIcon2x`,`appBanner`,`appType`,`loginBtnText`,`loginBtnColor`,`eventCode`,`languages`,`isCustomTheme`,`userAccessStDate`,`userAccessEndDate`,`themeLastUpdated`,`splashUrl`,`themeCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every placeholder position must match the column list in createQuery, so adding or moving
      // a column means changing both. Null String fields take bindNull because the platform's
      // bindString rejects a null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyEventsBo value) {
        // confId is bound as a number with no null branch, so every written row carries a concrete
        // confId value.
        stmt.bindLong(1, value.confId);
        if (value.confName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.confName);
        }
        // The field startDate goes to column stDate; the names differ, and the reads map stDate
        // back to startDate, so renaming either side must keep this pairing.
        if (value.startDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.endDate);
        }
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        if (value.country == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.country);
        }
        if (value.confIcon2x == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.confIcon2x);
        }
        if (value.appBanner == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.appBanner);
        }
        if (value.appType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.appType);
        }
        if (value.loginBtnText == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.loginBtnText);
        }
        if (value.loginBtnColor == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.loginBtnColor);
        }
        if (value.eventCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.eventCode);
        }
        if (value.languages == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.languages);
        }
        // SQLite has no boolean type, so isCustomTheme is stored as 1 or 0; the reads turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isCustomTheme ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.userAccessStDate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userAccessStDate);
        }
        if (value.userAccessEndDate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userAccessEndDate);
        }
        if (value.themeLastUpdated == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.themeLastUpdated);
        }
        if (value.splashUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.splashUrl);
        }
        // themeCount, like confId, is bound directly with bindLong and has no null branch.
        stmt.bindLong(19, value.themeCount);
      }
    };
    this.__insertionAdapterOfThemeBo = new EntityInsertionAdapter<ThemeBo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ThemeTable`(`confId`,`dbUrl`,`loginUrl`,`loginBtnText`,`loginBtnColor`,`remeberText`,`remeberColor`,`retrieveBtnText`,`retrieveBtnColor`,`personNameFontColor`,`happeningNowStripColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 11 placeholders of the ThemeBo insert in the order of its column list; the null
      // rule is the same as for events.
      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeBo value) {
        stmt.bindLong(1, value.confId);
        if (value.dbUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dbUrl);
        }
        if (value.loginUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.loginUrl);
        }
        if (value.loginBtnText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.loginBtnText);
        }
        if (value.loginBtnColor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.loginBtnColor);
        }
        if (value.remeberText == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.remeberText);
        }
        if (value.remeberColor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.remeberColor);
        }
        if (value.retrieveBtnText == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.retrieveBtnText);
        }
        if (value.retrieveBtnColor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.retrieveBtnColor);
        }
        if (value.personNameFontColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.personNameFontColor);
        }
        if (value.happeningNowStripColor == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.happeningNowStripColor);
        }
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A confId with no matching row deletes nothing and raises no error.
        final String _query = "DELETE FROM MyEventsTable where confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every event row is removed, but ThemeTable is untouched and its rows
        // stay until deleteTheme removes them.
        final String _query = "DELETE FROM MyEventsTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTheme = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ThemeTable where confId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MyEventsBo> TableList) {
    // The adapter inserts the items one by one inside this transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row from the list;
    // an empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyEventsBo.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MyEventsBo eventsBo) {
    // Wrapped in a transaction like the batch form, so the single replace either lands fully or
    // not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyEventsBo.insert(eventsBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllThemes(List<ThemeBo> eventsBos) {
    // Same all-or-nothing batch as insertAll, applied to ThemeTable.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeBo.insert(eventsBos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTheme(ThemeBo themeBo) {
    // Single theme write; a theme already stored for that confId is replaced only if the table's
    // unique key clashes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeBo.insert(themeBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(int confId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws. Example:
    // deleteEvent(7) binds 7 and removes the MyEventsTable row with confId 7, while the theme row
    // for 7 remains.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Nothing is bound, as the query has no placeholder; release still runs in finally so the
    // shared statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteTheme(int confId) {
    // Removes only the theme for this confId; the event row with the same confId is kept.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTheme.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTheme.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MyEventsBo>> getAllEvents() {
    // The query object is acquired once and kept for the life of the returned LiveData, because
    // compute can run many times; it is released only in finalize.
    final String _sql = "SELECT * FROM MyEventsTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor when the LiveData becomes active and again
    // after each invalidate, and its result is posted to observers.
    return new ComputableLiveData<List<MyEventsBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyEventsBo> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so this field keeps it alive while the LiveData is reachable; a change to
        // MyEventsTable calls invalidate, which schedules a fresh compute and a new list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyEventsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws if the
        // result lacks a column, so a schema mismatch fails loudly instead of reading wrong data.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfConfName = _cursor.getColumnIndexOrThrow("confName");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("stDate");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfConfIcon2x = _cursor.getColumnIndexOrThrow("confIcon2x");
          final int _cursorIndexOfAppBanner = _cursor.getColumnIndexOrThrow("appBanner");
          final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
          final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
          final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
          final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
          final int _cursorIndexOfLanguages = _cursor.getColumnIndexOrThrow("languages");
          final int _cursorIndexOfIsCustomTheme = _cursor.getColumnIndexOrThrow("isCustomTheme");
          final int _cursorIndexOfUserAccessStDate = _cursor.getColumnIndexOrThrow("userAccessStDate");
          final int _cursorIndexOfUserAccessEndDate = _cursor.getColumnIndexOrThrow("userAccessEndDate");
          final int _cursorIndexOfThemeLastUpdated = _cursor.getColumnIndexOrThrow("themeLastUpdated");
          final int _cursorIndexOfSplashUrl = _cursor.getColumnIndexOrThrow("splashUrl");
          final int _cursorIndexOfThemeCount = _cursor.getColumnIndexOrThrow("themeCount");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<MyEventsBo> _result = new ArrayList<MyEventsBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyEventsBo _item;
            _item = new MyEventsBo();
            _item.confId = _cursor.getInt(_cursorIndexOfConfId);
            _item.confName = _cursor.getString(_cursorIndexOfConfName);
            _item.startDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.country = _cursor.getString(_cursorIndexOfCountry);
            _item.confIcon2x = _cursor.getString(_cursorIndexOfConfIcon2x);
            _item.appBanner = _cursor.getString(_cursorIndexOfAppBanner);
            _item.appType = _cursor.getString(_cursorIndexOfAppType);
            _item.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
            _item.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
            _item.eventCode = _cursor.getString(_cursorIndexOfEventCode);
            _item.languages = _cursor.getString(_cursorIndexOfLanguages);
            final int _tmp;
            // Reverses the 1/0 encoding used on insert: 0 gives false and any other value gives
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsCustomTheme);
            _item.isCustomTheme = _tmp != 0;
            _item.userAccessStDate = _cursor.getString(_cursorIndexOfUserAccessStDate);
            _item.userAccessEndDate = _cursor.getString(_cursorIndexOfUserAccessEndDate);
            _item.themeLastUpdated = _cursor.getString(_cursorIndexOfThemeLastUpdated);
            _item.splashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
            _item.themeCount = _cursor.getInt(_cursorIndexOfThemeCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query object stays for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query object back to Room's pool once the LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public MyEventsBo getEventByConfId(int confId) {
    // Runs synchronously on the calling thread. Only the first matching row is read; when no row
    // matches, moveToFirst fails and null is returned, so an unknown confId gives null rather than
    // an exception.
    final String _sql = "SELECT * FROM MyEventsTable where confId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfConfName = _cursor.getColumnIndexOrThrow("confName");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("stDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfConfIcon2x = _cursor.getColumnIndexOrThrow("confIcon2x");
      final int _cursorIndexOfAppBanner = _cursor.getColumnIndexOrThrow("appBanner");
      final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
      final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
      final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfLanguages = _cursor.getColumnIndexOrThrow("languages");
      final int _cursorIndexOfIsCustomTheme = _cursor.getColumnIndexOrThrow("isCustomTheme");
      final int _cursorIndexOfUserAccessStDate = _cursor.getColumnIndexOrThrow("userAccessStDate");
      final int _cursorIndexOfUserAccessEndDate = _cursor.getColumnIndexOrThrow("userAccessEndDate");
      final int _cursorIndexOfThemeLastUpdated = _cursor.getColumnIndexOrThrow("themeLastUpdated");
      final int _cursorIndexOfSplashUrl = _cursor.getColumnIndexOrThrow("splashUrl");
      final int _cursorIndexOfThemeCount = _cursor.getColumnIndexOrThrow("themeCount");
      final MyEventsBo _result;
      if(_cursor.moveToFirst()) {
        _result = new MyEventsBo();
        _result.confId = _cursor.getInt(_cursorIndexOfConfId);
        _result.confName = _cursor.getString(_cursorIndexOfConfName);
        _result.startDate = _cursor.getString(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.location = _cursor.getString(_cursorIndexOfLocation);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.confIcon2x = _cursor.getString(_cursorIndexOfConfIcon2x);
        _result.appBanner = _cursor.getString(_cursorIndexOfAppBanner);
        _result.appType = _cursor.getString(_cursorIndexOfAppType);
        _result.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
        _result.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
        _result.eventCode = _cursor.getString(_cursorIndexOfEventCode);
        _result.languages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustomTheme);
        _result.isCustomTheme = _tmp != 0;
        _result.userAccessStDate = _cursor.getString(_cursorIndexOfUserAccessStDate);
        _result.userAccessEndDate = _cursor.getString(_cursorIndexOfUserAccessEndDate);
        _result.themeLastUpdated = _cursor.getString(_cursorIndexOfThemeLastUpdated);
        _result.splashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
        _result.themeCount = _cursor.getInt(_cursorIndexOfThemeCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the query object are released in finally, even if mapping a column
      // throws.
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllEventsConfIds() {
    // Reads only column 0, which is confId. The query has no ORDER BY, so the ids come in whatever
    // order SQLite returns: rows with confId 3 and 5 give [3, 5] or [5, 3].
    final String _sql = "SELECT confId FROM MyEventsTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL in the column becomes a null Integer in the list rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThemeBo getThemeByConfId(int confId) {
    // Same first-row-or-null pattern as getEventByConfId, applied to ThemeTable.
    final String _sql = "SELECT * FROM ThemeTable where confId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfDbUrl = _cursor.getColumnIndexOrThrow("dbUrl");
      final int _cursorIndexOfLoginUrl = _cursor.getColumnIndexOrThrow("loginUrl");
      final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
      final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
      final int _cursorIndexOfRemeberText = _cursor.getColumnIndexOrThrow("remeberText");
      final int _cursorIndexOfRemeberColor = _cursor.getColumnIndexOrThrow("remeberColor");
      final int _cursorIndexOfRetrieveBtnText = _cursor.getColumnIndexOrThrow("retrieveBtnText");
      final int _cursorIndexOfRetrieveBtnColor = _cursor.getColumnIndexOrThrow("retrieveBtnColor");
      final int _cursorIndexOfPersonNameFontColor = _cursor.getColumnIndexOrThrow("personNameFontColor");
      final int _cursorIndexOfHappeningNowStripColor = _cursor.getColumnIndexOrThrow("happeningNowStripColor");
      final ThemeBo _result;
      if(_cursor.moveToFirst()) {
        _result = new ThemeBo();
        _result.confId = _cursor.getInt(_cursorIndexOfConfId);
        _result.dbUrl = _cursor.getString(_cursorIndexOfDbUrl);
        _result.loginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        _result.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
        _result.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
        _result.remeberText = _cursor.getString(_cursorIndexOfRemeberText);
        _result.remeberColor = _cursor.getString(_cursorIndexOfRemeberColor);
        _result.retrieveBtnText = _cursor.getString(_cursorIndexOfRetrieveBtnText);
        _result.retrieveBtnColor = _cursor.getString(_cursorIndexOfRetrieveBtnColor);
        _result.personNameFontColor = _cursor.getString(_cursorIndexOfPersonNameFontColor);
        _result.happeningNowStripColor = _cursor.getString(_cursorIndexOfHappeningNowStripColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
