/*
 * Reads and writes sponsor rows for the dashboard table through one Room database handle shared by
 * every method. Inserts go through one reusable insertion adapter inside a transaction, and
 * deletion goes through one shared prepared statement; both are built once in the constructor. The
 * fixed lookups bind a conference id, run a query and copy only the first matching row into a
 * DashboardSponsorTableRT, returning null when nothing matches, while the count lookup reads a
 * single integer. The raw-query lookup accepts a query built by the caller and maps every row with
 * a lenient converter that tolerates missing columns. Cursors and pooled query objects are closed
 * or released in finally blocks, so they are freed even when mapping throws.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DashboardSponsorTableRT;

import java.util.ArrayList;
import java.util.List;

public final class DashboardSponsorDao_Impl implements DashboardSponsorDao {
  /**
   * Database handle used for every transaction and query, and the one the insert adapter and
   * delete statement below are built against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAll, so the insert SQL is prepared a single time rather than on
   * each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardSponsorTableRT;

  /**
   * Shared delete statement; each use must pair acquire with release so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDashboardSponsorTable;

  public DashboardSponsorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardSponsorTableRT = new EntityInsertionAdapter<DashboardSponsorTableRT>(__db) {
      // An id__ of 0 is stored as NULL so the database assigns a new key
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a uniqueness constraint on this table
        // overwrites the stored row instead of failing the insert; the eleven placeholders match
        // the column list in order.
        return "INSERT OR REPLACE INTO `DASHBOARDSPONSOR_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_IMAGEURL`,`KEY_WEBSITEE`,`SplashMenuId`,`KeyName`,`SplashType`,`DisplayTime`,`DisplayCount`,`CloseButtonColor`,`WebsiteURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field to the placeholder at its position in the column list; string fields are
      // checked and bound as NULL when unset.
      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardSponsorTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // Bound even when zero; the nullif in the SQL turns a 0 at position 2 into NULL, so 0
        // itself never reaches the column.
        stmt.bindLong(2, value.id__);
        if (value.KEY_IMAGEURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_IMAGEURL);
        }
        if (value.KEY_WEBSITEE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.KEY_WEBSITEE);
        }
        // Primitive fields cannot be null, so they are bound directly with no check; an int never
        // set is written as 0.
        stmt.bindLong(5, value.splashMenuId);
        if (value.keyName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.keyName);
        }
        if (value.splashType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.splashType);
        }
        stmt.bindLong(8, value.displayTime);
        if (value.displayCount == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.displayCount);
        }
        if (value.closeButtonColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.closeButtonColor);
        }
        if (value.websiteURL == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.websiteURL);
        }
      }
    };
    // Removes every row of one conference; its single placeholder is filled by
    // deleteDashboardSponsorTable.
    this.__preparedStmtOfDeleteDashboardSponsorTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=?";
      }
    };
  }

  @Override
  public void insertAll(List<DashboardSponsorTableRT> TableList) {
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls every row back, so the table never keeps a partial list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardSponsorTableRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDashboardSponsorTable(String confId) {
    // The statement is acquired before the transaction opens and released last in finally, after
    // endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashboardSponsorTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL, and CONFERENCE_ID=NULL is never true in SQL, so a null argument
      // deletes nothing.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDashboardSponsorTable.release(_stmt);
    }
  }

  @Override
  public int getDashboardSponsorsCount(String confid) {
    // COUNT on a column counts only non-null values: for three rows of conference A where one has
    // a null KEY_IMAGEURL, the result is 2.
    final String _sql = "SELECT  COUNT(KEY_IMAGEURL) FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate with no GROUP BY yields one row, so the 0 fallback only guards an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor and hands the pooled query object back; the statement must not be used
      // after release.
      _statement.release();
    }
  }

  @Override
  public DashboardSponsorTableRT getSplashData(String confId) {
    // The KeyName filter is a fixed literal, so only rows stored with exactly that key are found;
    // with no ORDER BY, which of several matches comes first is up to SQLite.
    final String _sql = "SELECT  * FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=? AND KeyName='UponLoginSplash'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before reading; a missing column throws here rather
      // than leaving a field silently unset, unlike the lenient converter used for raw queries.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id__");
      final int _cursorIndexOfKEYIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_IMAGEURL");
      final int _cursorIndexOfKEYWEBSITEE = _cursor.getColumnIndexOrThrow("KEY_WEBSITEE");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfWebsiteURL = _cursor.getColumnIndexOrThrow("WebsiteURL");
      final DashboardSponsorTableRT _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DashboardSponsorTableRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.id__ = _cursor.getInt(_cursorIndexOfId);
        _result.KEY_IMAGEURL = _cursor.getString(_cursorIndexOfKEYIMAGEURL);
        _result.KEY_WEBSITEE = _cursor.getString(_cursorIndexOfKEYWEBSITEE);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.websiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
      } else {
        // No match gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DashboardSponsorTableRT getGridDashboardBanner(String confId) {
    // Same steps as getSplashData, differing only in the fixed KeyName value matched.
    final String _sql = "SELECT  * FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=? AND KeyName='Grid Dashboard Banner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id__");
      final int _cursorIndexOfKEYIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_IMAGEURL");
      final int _cursorIndexOfKEYWEBSITEE = _cursor.getColumnIndexOrThrow("KEY_WEBSITEE");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfWebsiteURL = _cursor.getColumnIndexOrThrow("WebsiteURL");
      final DashboardSponsorTableRT _result;
      if(_cursor.moveToFirst()) {
        _result = new DashboardSponsorTableRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.id__ = _cursor.getInt(_cursorIndexOfId);
        _result.KEY_IMAGEURL = _cursor.getString(_cursorIndexOfKEYIMAGEURL);
        _result.KEY_WEBSITEE = _cursor.getString(_cursorIndexOfKEYWEBSITEE);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.websiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DashboardSponsorTableRT getMenuSplash(String confId, int dashboardMenuId) {
    // Matches on conference and menu id rather than KeyName, so a row is found whatever key name
    // it was stored under.
    final String _sql = "SELECT  * FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=? AND SplashMenuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    _argIndex = 2;
    // The int menu id is widened to long and bound at position 2, after the conference id at
    // position 1.
    _statement.bindLong(_argIndex, dashboardMenuId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id__");
      final int _cursorIndexOfKEYIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_IMAGEURL");
      final int _cursorIndexOfKEYWEBSITEE = _cursor.getColumnIndexOrThrow("KEY_WEBSITEE");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfWebsiteURL = _cursor.getColumnIndexOrThrow("WebsiteURL");
      final DashboardSponsorTableRT _result;
      if(_cursor.moveToFirst()) {
        _result = new DashboardSponsorTableRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.id__ = _cursor.getInt(_cursorIndexOfId);
        _result.KEY_IMAGEURL = _cursor.getString(_cursorIndexOfKEYIMAGEURL);
        _result.KEY_WEBSITEE = _cursor.getString(_cursorIndexOfKEYWEBSITEE);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.websiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DashboardSponsorTableRT> getAllDashboardSponsors(SupportSQLiteQuery query) {
    // The caller supplies the whole query and its arguments; this method only runs it and maps the
    // rows, with no transaction around the read.
    final Cursor _cursor = __db.query(query);
    try {
      // Sized to the row count up front; an empty result yields an empty list, never null.
      final List<DashboardSponsorTableRT> _result = new ArrayList<DashboardSponsorTableRT>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first
      // included.
      while(_cursor.moveToNext()) {
        final DashboardSponsorTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesDashboardSponsorTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Raw queries may not select every column, so missing ones are skipped
  private DashboardSponsorTableRT __entityCursorConverter_comAlriraRoomTablesDashboardSponsorTableRT(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, which the checks below use
    // to skip that field.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int _cursorIndexOfKEYWEBSITEE = cursor.getColumnIndex("KEY_WEBSITEE");
    final int _cursorIndexOfSplashMenuId = cursor.getColumnIndex("SplashMenuId");
    final int _cursorIndexOfKeyName = cursor.getColumnIndex("KeyName");
    final int _cursorIndexOfSplashType = cursor.getColumnIndex("SplashType");
    final int _cursorIndexOfDisplayTime = cursor.getColumnIndex("DisplayTime");
    final int _cursorIndexOfDisplayCount = cursor.getColumnIndex("DisplayCount");
    final int _cursorIndexOfCloseButtonColor = cursor.getColumnIndex("CloseButtonColor");
    final int _cursorIndexOfWebsiteURL = cursor.getColumnIndex("WebsiteURL");

    // Fields whose column is absent keep whatever value the no-argument constructor gives them.
    final DashboardSponsorTableRT _result = new DashboardSponsorTableRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _result.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _result.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfKEYIMAGEURL != -1) {
      _result.KEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
    }
    if (_cursorIndexOfKEYWEBSITEE != -1) {
      _result.KEY_WEBSITEE = cursor.getString(_cursorIndexOfKEYWEBSITEE);
    }
    if (_cursorIndexOfSplashMenuId != -1) {
      _result.splashMenuId = cursor.getInt(_cursorIndexOfSplashMenuId);
    }
    if (_cursorIndexOfKeyName != -1) {
      _result.keyName = cursor.getString(_cursorIndexOfKeyName);
    }
    if (_cursorIndexOfSplashType != -1) {
      _result.splashType = cursor.getString(_cursorIndexOfSplashType);
    }
    if (_cursorIndexOfDisplayTime != -1) {
      _result.displayTime = cursor.getInt(_cursorIndexOfDisplayTime);
    }
    if (_cursorIndexOfDisplayCount != -1) {
      _result.displayCount = cursor.getString(_cursorIndexOfDisplayCount);
    }
    if (_cursorIndexOfCloseButtonColor != -1) {
      _result.closeButtonColor = cursor.getString(_cursorIndexOfCloseButtonColor);
    }
    if (_cursorIndexOfWebsiteURL != -1) {
      _result.websiteURL = cursor.getString(_cursorIndexOfWebsiteURL);
    }
    return _result;
  }
}
