/*
 * Stores and reads the exhibitor rows of EXHIBITORS_TABLE for one RoomDatabase. Writes go through
 * an insertion adapter that upserts a whole list inside one transaction, and through a shared
 * delete statement that clears the rows of one conference. Reads take a query built by the caller
 * and run it on the database's query executor. They publish the rows as LiveData that recomputes
 * whenever EXHIBITORS_TABLE is invalidated. Both read methods pass each cursor row to one private
 * converter, which fills an ExhibitorRT field only when the query returned a column of that name.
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

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ExhibitorsDao_Impl implements ExhibitorsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; its bind order must match
   * the column list in its INSERT text, position for position.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExhibitorRT;

  /**
   * acquire hands out the compiled DELETE and release gives it back, so each acquire must be
   * paired with a release even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExhibitorsTable;

  public ExhibitorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExhibitorRT = new EntityInsertionAdapter<ExhibitorRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing key overwrite that row
        // instead of failing. nullif(?, 0) turns an id__ of 0 into NULL and passes any other value
        // through: id__ 0 is written as NULL, while id__ 12 is written as 12.
        return "INSERT OR REPLACE INTO `EXHIBITORS_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_COMPANYID`,`EXHIBITORSINFOONE`,`EXHIBITORSINFOTWO`,`EXHIBITORSINFOTHREE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_WEBSITEE`,`KEY_BOOTHNO`,`KEY_EMAIL`,`KEY_PHONENO`,`KEY_IMAGEURL`,`KEY_DESC`,`COMPANYCLASSIFICATIONS`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExhibitorRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ has no null branch because it is a plain number; the zero case is handled in SQL by
        // nullif, not here.
        stmt.bindLong(2, value.id__);
        if (value.KEY_COMPANYID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_COMPANYID);
        }
        if (value.EXHIBITORSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.EXHIBITORSINFOONE);
        }
        if (value.EXHIBITORSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.EXHIBITORSINFOTWO);
        }
        if (value.EXHIBITORSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.EXHIBITORSINFOTHREE);
        }
        if (value.KEY_COMPANYNAME == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_COMPANYNAME);
        }
        if (value.KEY_ADDRESS == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_ADDRESS);
        }
        if (value.KEY_WEBSITEE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_WEBSITEE);
        }
        if (value.KEY_BOOTHNO == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_BOOTHNO);
        }
        if (value.KEY_EMAIL == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_EMAIL);
        }
        if (value.KEY_PHONENO == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_PHONENO);
        }
        if (value.KEY_IMAGEURL == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_IMAGEURL);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_DESC);
        }
        if (value.COMPANYCLASSIFICATIONS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.COMPANYCLASSIFICATIONS);
        }
        if (value.LINKEDIN == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.LINKEDIN);
        }
        if (value.FACEBOOK == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.FACEBOOK);
        }
        if (value.TWITTER == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.TWITTER);
        }
        if (value.BLOG == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.BLOG);
        }
      }
    };
    this.__preparedStmtOfDeleteExhibitorsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is filled with the conference id on each deleteExhibitorsTable call.
        String _query = "DELETE FROM EXHIBITORS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ExhibitorRT> TableList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExhibitorRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExhibitorsTable(final String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExhibitorsTable.acquire();
    __db.beginTransaction();
    try {
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the statement goes back for reuse
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteExhibitorsTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ExhibitorRT>> getAllExhibitors(SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<ExhibitorRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ExhibitorRT> compute() {
        // The observer is created and registered on the first compute only, and later recomputes
        // reuse it. It is added weakly, so it stays registered only while this ComputableLiveData
        // still holds it in _observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("EXHIBITORS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale so that compute runs again and posts a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs synchronously inside compute, which is already off the caller's thread.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // The list is presized from getCount; a query with no matches yields an empty list, not
          // null.
          final List<ExhibitorRT> _result = new ArrayList<ExhibitorRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExhibitorRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesExhibitorRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when the converter throws part way through.
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<ExhibitorRT>> getExhibitorsBySessionsearch(SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<ExhibitorRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ExhibitorRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("EXHIBITORS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<ExhibitorRT> _result = new ArrayList<ExhibitorRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExhibitorRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesExhibitorRT(_cursor);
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
   * Maps the cursor's current row to a new ExhibitorRT without moving the cursor. Each column is
   * looked up by name, and getColumnIndex returns -1 when the query did not select that column. In
   * that case the field keeps the value the ExhibitorRT constructor gave it. For example, a query
   * that selects only KEY_COMPANYNAME and KEY_BOOTHNO fills just those two fields.
   */
  private ExhibitorRT __entityCursorConverter_comAlriraRoomTablesExhibitorRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _cursorIndexOfEXHIBITORSINFOONE = cursor.getColumnIndex("EXHIBITORSINFOONE");
    final int _cursorIndexOfEXHIBITORSINFOTWO = cursor.getColumnIndex("EXHIBITORSINFOTWO");
    final int _cursorIndexOfEXHIBITORSINFOTHREE = cursor.getColumnIndex("EXHIBITORSINFOTHREE");
    final int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
    final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _cursorIndexOfKEYWEBSITEE = cursor.getColumnIndex("KEY_WEBSITEE");
    final int _cursorIndexOfKEYBOOTHNO = cursor.getColumnIndex("KEY_BOOTHNO");
    final int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
    final int _cursorIndexOfKEYPHONENO = cursor.getColumnIndex("KEY_PHONENO");
    final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfCOMPANYCLASSIFICATIONS = cursor.getColumnIndex("COMPANYCLASSIFICATIONS");
    final int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
    final int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
    final int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
    final int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");
    final ExhibitorRT _entity = new com.alrira.Room.Tables.ExhibitorRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmpCONFERENCEID;
      _tmpCONFERENCEID = cursor.getString(_cursorIndexOfCONFERENCEID);
      _entity.CONFERENCE_ID = _tmpCONFERENCEID;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpid__;
      // id__ is read with getInt, the numeric read that pairs with the bindLong used on insert.
      _tmpid__ = cursor.getInt(_cursorIndexOfId);
      _entity.id__ = _tmpid__;
    }
    if (_cursorIndexOfKEYCOMPANYID != -1) {
      final String _tmpKEY_COMPANYID;
      _tmpKEY_COMPANYID = cursor.getString(_cursorIndexOfKEYCOMPANYID);
      _entity.KEY_COMPANYID = _tmpKEY_COMPANYID;
    }
    if (_cursorIndexOfEXHIBITORSINFOONE != -1) {
      final String _tmpEXHIBITORSINFOONE;
      _tmpEXHIBITORSINFOONE = cursor.getString(_cursorIndexOfEXHIBITORSINFOONE);
      _entity.EXHIBITORSINFOONE = _tmpEXHIBITORSINFOONE;
    }
    if (_cursorIndexOfEXHIBITORSINFOTWO != -1) {
      final String _tmpEXHIBITORSINFOTWO;
      _tmpEXHIBITORSINFOTWO = cursor.getString(_cursorIndexOfEXHIBITORSINFOTWO);
      _entity.EXHIBITORSINFOTWO = _tmpEXHIBITORSINFOTWO;
    }
    if (_cursorIndexOfEXHIBITORSINFOTHREE != -1) {
      final String _tmpEXHIBITORSINFOTHREE;
      _tmpEXHIBITORSINFOTHREE = cursor.getString(_cursorIndexOfEXHIBITORSINFOTHREE);
      _entity.EXHIBITORSINFOTHREE = _tmpEXHIBITORSINFOTHREE;
    }
    if (_cursorIndexOfKEYCOMPANYNAME != -1) {
      final String _tmpKEY_COMPANYNAME;
      _tmpKEY_COMPANYNAME = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
      _entity.KEY_COMPANYNAME = _tmpKEY_COMPANYNAME;
    }
    if (_cursorIndexOfKEYADDRESS != -1) {
      final String _tmpKEY_ADDRESS;
      _tmpKEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
      _entity.KEY_ADDRESS = _tmpKEY_ADDRESS;
    }
    if (_cursorIndexOfKEYWEBSITEE != -1) {
      final String _tmpKEY_WEBSITEE;
      _tmpKEY_WEBSITEE = cursor.getString(_cursorIndexOfKEYWEBSITEE);
      _entity.KEY_WEBSITEE = _tmpKEY_WEBSITEE;
    }
    if (_cursorIndexOfKEYBOOTHNO != -1) {
      final String _tmpKEY_BOOTHNO;
      _tmpKEY_BOOTHNO = cursor.getString(_cursorIndexOfKEYBOOTHNO);
      _entity.KEY_BOOTHNO = _tmpKEY_BOOTHNO;
    }
    if (_cursorIndexOfKEYEMAIL != -1) {
      final String _tmpKEY_EMAIL;
      _tmpKEY_EMAIL = cursor.getString(_cursorIndexOfKEYEMAIL);
      _entity.KEY_EMAIL = _tmpKEY_EMAIL;
    }
    if (_cursorIndexOfKEYPHONENO != -1) {
      final String _tmpKEY_PHONENO;
      _tmpKEY_PHONENO = cursor.getString(_cursorIndexOfKEYPHONENO);
      _entity.KEY_PHONENO = _tmpKEY_PHONENO;
    }
    if (_cursorIndexOfKEYIMAGEURL != -1) {
      final String _tmpKEY_IMAGEURL;
      _tmpKEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
      _entity.KEY_IMAGEURL = _tmpKEY_IMAGEURL;
    }
    if (_cursorIndexOfKEYDESC != -1) {
      final String _tmpKEY_DESC;
      _tmpKEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
      _entity.KEY_DESC = _tmpKEY_DESC;
    }
    if (_cursorIndexOfCOMPANYCLASSIFICATIONS != -1) {
      final String _tmpCOMPANYCLASSIFICATIONS;
      _tmpCOMPANYCLASSIFICATIONS = cursor.getString(_cursorIndexOfCOMPANYCLASSIFICATIONS);
      _entity.COMPANYCLASSIFICATIONS = _tmpCOMPANYCLASSIFICATIONS;
    }
    if (_cursorIndexOfLINKEDIN != -1) {
      final String _tmpLINKEDIN;
      _tmpLINKEDIN = cursor.getString(_cursorIndexOfLINKEDIN);
      _entity.LINKEDIN = _tmpLINKEDIN;
    }
    if (_cursorIndexOfFACEBOOK != -1) {
      final String _tmpFACEBOOK;
      _tmpFACEBOOK = cursor.getString(_cursorIndexOfFACEBOOK);
      _entity.FACEBOOK = _tmpFACEBOOK;
    }
    if (_cursorIndexOfTWITTER != -1) {
      final String _tmpTWITTER;
      _tmpTWITTER = cursor.getString(_cursorIndexOfTWITTER);
      _entity.TWITTER = _tmpTWITTER;
    }
    if (_cursorIndexOfBLOG != -1) {
      final String _tmpBLOG;
      _tmpBLOG = cursor.getString(_cursorIndexOfBLOG);
      _entity.BLOG = _tmpBLOG;
    }
    return _entity;
  }
}
