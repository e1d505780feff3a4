/*
 * Writes and reads exhibitor option rows. insertAll passes a list through one reusable INSERT OR
 * REPLACE adapter, and deleteExhibitorsOptionTable clears one conference's rows with a shared
 * compiled DELETE. getAllExhibitorsOptionsRts runs a SELECT built by the caller and maps each row
 * through the private converter, which sets only the fields whose columns that SELECT returns.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.ExhibitorOptionsRT;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ExhibitorOptionssDao on EXHIBITORS_OPTIONS_TABLE. Reads close their
 * cursor before returning, and writes run inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class ExhibitorOptionssDao_Impl implements ExhibitorOptionssDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the insert once and binds it again for every row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExhibitorOptionsRT;

  /**
   * Holds one compiled DELETE for reuse, so each acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExhibitorsOptionTable;

  public ExhibitorOptionssDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExhibitorOptionsRT = new EntityInsertionAdapter<ExhibitorOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders line up with the eight columns in order. nullif stores an __Id of
        // 0 as NULL so SQLite assigns a new key, while a nonzero __Id is kept and may replace a
        // clashing row.
        return "INSERT OR REPLACE INTO `EXHIBITORS_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`EXHIBITOROPTIONSONE`,`EXHIBITOROPTIONSTWO`,`EXHIBITOROPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExhibitorOptionsRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __Id is primitive and bound without a null check. The String columns around it switch to
        // bindNull when null.
        stmt.bindLong(2, value.__Id);
        if (value.EXHIBITOROPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.EXHIBITOROPTIONSONE);
        }
        if (value.EXHIBITOROPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.EXHIBITOROPTIONSTWO);
        }
        if (value.EXHIBITOROPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.EXHIBITOROPTIONSTHREE);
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
    this.__preparedStmtOfDeleteExhibitorsOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EXHIBITORS_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ExhibitorOptionsRT> TableList) {
    // If any row in the list throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back the rows already inserted, so the list is stored whole or not at all. An empty list
    // commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExhibitorOptionsRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExhibitorsOptionTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExhibitorsOptionTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL never matches, so nothing is deleted.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction inside finally hands the statement back even when the
      // delete fails.
      __preparedStmtOfDeleteExhibitorsOptionTable.release(_stmt);
    }
  }

  @Override
  public List<ExhibitorOptionsRT> getAllExhibitorsOptionsRts(SupportSQLiteQuery _internalQuery) {
    // The caller's query sets columns, filter and order. No matching rows gives an empty list,
    // never null.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<ExhibitorOptionsRT> _result = new ArrayList<ExhibitorOptionsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExhibitorOptionsRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesExhibitorOptionsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * A column missing from the projection gets index -1, and its field keeps its value from new
   * ExhibitorOptionsRT(). For example, SELECT OPTIONNAME, OPTIONURL fills just those two fields.
   */
  private ExhibitorOptionsRT __entityCursorConverter_comAlriraRoomTablesExhibitorOptionsRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfEXHIBITOROPTIONSONE = cursor.getColumnIndex("EXHIBITOROPTIONSONE");
    final int _cursorIndexOfEXHIBITOROPTIONSTWO = cursor.getColumnIndex("EXHIBITOROPTIONSTWO");
    final int _cursorIndexOfEXHIBITOROPTIONSTHREE = cursor.getColumnIndex("EXHIBITOROPTIONSTHREE");
    final int _cursorIndexOfOPTIONDISPLAYNAME = cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int _cursorIndexOfOPTIONNAME = cursor.getColumnIndex("OPTIONNAME");
    final int _cursorIndexOfOPTIONURL = cursor.getColumnIndex("OPTIONURL");
    final ExhibitorOptionsRT _entity = new ExhibitorOptionsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _entity.__Id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfEXHIBITOROPTIONSONE != -1) {
      _entity.EXHIBITOROPTIONSONE = cursor.getString(_cursorIndexOfEXHIBITOROPTIONSONE);
    }
    if (_cursorIndexOfEXHIBITOROPTIONSTWO != -1) {
      _entity.EXHIBITOROPTIONSTWO = cursor.getString(_cursorIndexOfEXHIBITOROPTIONSTWO);
    }
    if (_cursorIndexOfEXHIBITOROPTIONSTHREE != -1) {
      _entity.EXHIBITOROPTIONSTHREE = cursor.getString(_cursorIndexOfEXHIBITOROPTIONSTHREE);
    }
    if (_cursorIndexOfOPTIONDISPLAYNAME != -1) {
      _entity.OPTIONDISPLAYNAME = cursor.getString(_cursorIndexOfOPTIONDISPLAYNAME);
    }
    if (_cursorIndexOfOPTIONNAME != -1) {
      _entity.OPTIONNAME = cursor.getString(_cursorIndexOfOPTIONNAME);
    }
    if (_cursorIndexOfOPTIONURL != -1) {
      _entity.OPTIONURL = cursor.getString(_cursorIndexOfOPTIONURL);
    }
    return _entity;
  }
}
