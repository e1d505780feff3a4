/*
 * Implements the announcement DAO against a RoomDatabase given at construction. An insertion
 * adapter binds nine columns per AnouncementRT into an INSERT OR REPLACE. A shared DELETE
 * statement is reused to clear one conference's announcements. Both writes run in a transaction
 * that commits only if every step completes, and the single read maps each cursor row through a
 * name-based converter.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AnouncementRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnouncementDao_Impl implements AnouncementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAnouncementRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnouncementsTable;

  public AnouncementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnouncementRT = new EntityInsertionAdapter<AnouncementRT>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 2 wraps id__ in nullif, so an id__ of 0 is stored as NULL and, say, 12 is
        // stored as 12. OR REPLACE swaps out any row that collides on a key rather than failing.
        // The bind indexes below follow this column order.
        return "INSERT OR REPLACE INTO `ANOUNCEMENT_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_ANNOUNCEMENT_ID`,`ANOUNCEMENTSINFOONE`,`ANOUNCEMENTSINFOTWO`,`ANOUNCEMENTSINFOTHREE`,`KEY_TITLE`,`KEY_DESC`,`KEY_CREATED_AT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnouncementRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is a primitive, so it is always bound as a number; the remaining fields bind NULL
        // when absent.
        stmt.bindLong(2, value.id__);
        if (value.KEY_ANNOUNCEMENT_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_ANNOUNCEMENT_ID);
        }
        if (value.ANOUNCEMENTSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ANOUNCEMENTSINFOONE);
        }
        if (value.ANOUNCEMENTSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ANOUNCEMENTSINFOTWO);
        }
        if (value.ANOUNCEMENTSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ANOUNCEMENTSINFOTHREE);
        }
        if (value.KEY_TITLE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TITLE);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_DESC);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_CREATED_AT);
        }
      }
    };
    this.__preparedStmtOfDeleteAnouncementsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ANOUNCEMENT_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AnouncementRT> TableList) {
    // One transaction covers the whole list: a failure on any row skips setTransactionSuccessful,
    // and endTransaction then rolls back every row inserted so far.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnouncementRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAnouncementsTable(String confid) {
    // The shared statement is acquired before the transaction and released in finally, so later
    // calls can reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnouncementsTable.acquire();
    __db.beginTransaction();
    try {
      // A null confid binds NULL, which matches no row under CONFERENCE_ID=?, so nothing is
      // deleted.
      if (confid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnouncementsTable.release(_stmt);
    }
  }

  @Override
  public List<AnouncementRT> getAllAnouncements(SupportSQLiteQuery query) {
    // The caller's query alone decides which rows and columns come back.
    final Cursor _cursor = __db.query(query);
    try {
      // getCount only presizes the list, and no rows yields an empty list. The cursor is closed in
      // finally even if a row fails to map.
      final List<AnouncementRT> _result = new ArrayList<AnouncementRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnouncementRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAnouncementRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Fills a new AnouncementRT from the current row, looking each column up by name. Any column the
  // raw query left out returns -1, and that field stays as the new object set it.
  private AnouncementRT __entityCursorConverter_comAlriraRoomTablesAnouncementRT(Cursor cursor) {
    final int _columnIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _columnIndexOfId = cursor.getColumnIndex("id__");
    final int _columnIndexOfKEYANNOUNCEMENTID = cursor.getColumnIndex("KEY_ANNOUNCEMENT_ID");
    final int _columnIndexOfANOUNCEMENTSINFOONE = cursor.getColumnIndex("ANOUNCEMENTSINFOONE");
    final int _columnIndexOfANOUNCEMENTSINFOTWO = cursor.getColumnIndex("ANOUNCEMENTSINFOTWO");
    final int _columnIndexOfANOUNCEMENTSINFOTHREE = cursor.getColumnIndex("ANOUNCEMENTSINFOTHREE");
    final int _columnIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
    final int _columnIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _columnIndexOfKEYCREATEDAT = cursor.getColumnIndex("KEY_CREATED_AT");
    final AnouncementRT _cursorObject = new AnouncementRT();
    if (_columnIndexOfCONFERENCEID != -1) {
      _cursorObject.CONFERENCE_ID = cursor.getString(_columnIndexOfCONFERENCEID);
    }
    if (_columnIndexOfId != -1) {
      // id__ is the one column read as an int; all others are strings.
      _cursorObject.id__ = cursor.getInt(_columnIndexOfId);
    }
    if (_columnIndexOfKEYANNOUNCEMENTID != -1) {
      _cursorObject.KEY_ANNOUNCEMENT_ID = cursor.getString(_columnIndexOfKEYANNOUNCEMENTID);
    }
    if (_columnIndexOfANOUNCEMENTSINFOONE != -1) {
      _cursorObject.ANOUNCEMENTSINFOONE = cursor.getString(_columnIndexOfANOUNCEMENTSINFOONE);
    }
    if (_columnIndexOfANOUNCEMENTSINFOTWO != -1) {
      _cursorObject.ANOUNCEMENTSINFOTWO = cursor.getString(_columnIndexOfANOUNCEMENTSINFOTWO);
    }
    if (_columnIndexOfANOUNCEMENTSINFOTHREE != -1) {
      _cursorObject.ANOUNCEMENTSINFOTHREE = cursor.getString(_columnIndexOfANOUNCEMENTSINFOTHREE);
    }
    if (_columnIndexOfKEYTITLE != -1) {
      _cursorObject.KEY_TITLE = cursor.getString(_columnIndexOfKEYTITLE);
    }
    if (_columnIndexOfKEYDESC != -1) {
      _cursorObject.KEY_DESC = cursor.getString(_columnIndexOfKEYDESC);
    }
    if (_columnIndexOfKEYCREATEDAT != -1) {
      _cursorObject.KEY_CREATED_AT = cursor.getString(_columnIndexOfKEYCREATEDAT);
    }
    return _cursorObject;
  }
}
