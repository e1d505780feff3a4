/*
 * Stores per-conference rows of the data-update table through one Room database handle. Writes use
 * a single insertion adapter, built once in the constructor, that replaces conflicting rows;
 * single and batch inserts each run in their own transaction. Deletion by conference uses a shared
 * prepared statement acquired and released around each call. The three read methods run a query
 * built by the caller: one maps every row, one reads a single integer, and one maps only the first
 * row, the two mapping ones through a converter that skips columns the query did not select.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DataUpdateTableRT;

import java.util.ArrayList;
import java.util.List;

public final class DataUpdateTablesDao_Impl implements DataUpdateTablesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDataUpdateTableRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataUpdateTables;

  public DataUpdateTablesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataUpdateTableRT = new EntityInsertionAdapter<DataUpdateTableRT>(__db) {
      // An id__ of 0 is stored as NULL so the database assigns a new key
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list; OR REPLACE overwrites a stored row that
        // clashes on a uniqueness constraint instead of failing the insert.
        return "INSERT OR REPLACE INTO `DATAUPDATETABLE`(`CONFERENCE_ID`,`id__`,`KEY_TAB_NAME`,`DATAUPDATESTABLEONE`,`DATAUPDATESTABLETWO`,`DATAUPDATESTABLETHREE`,`KEY_LAST_UPDATE`,`KEY_IS_UPDATED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataUpdateTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_TAB_NAME == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_TAB_NAME);
        }
        // The field DataUpdatesTable is written to the column DATAUPDATESTABLEONE at position 4,
        // and the converter reads it back from that same column.
        if (value.DataUpdatesTable == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DataUpdatesTable);
        }
        if (value.DATAUPDATESTABLETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DATAUPDATESTABLETWO);
        }
        if (value.DATAUPDATESTABLETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DATAUPDATESTABLETHREE);
        }
        if (value.KEY_LAST_UPDATE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_LAST_UPDATE);
        }
        if (value.KEY_IS_UPDATED == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_IS_UPDATED);
        }
      }
    };
    this.__preparedStmtOfDeleteDataUpdateTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DATAUPDATETABLE where CONFERENCE_ID=?";
      }
    };
  }

  @Override
  public long insertSingleObj(DataUpdateTableRT singleObj) {
    long _result;
    __db.beginTransaction();
    try {
      // Returns the row id that insertAndReturnId reports for the written row; the value is taken
      // before the commit and returned once endTransaction has run in finally.
      _result = __insertionAdapterOfDataUpdateTableRT.insertAndReturnId(singleObj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DataUpdateTableRT> TableList) {
    __db.beginTransaction();
    try {
      // One transaction for the whole list, so a failure part-way through rolls back every row of
      // the batch.
      __insertionAdapterOfDataUpdateTableRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataUpdateTables(String CONFERENCE_ID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataUpdateTables.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL, which no CONFERENCE_ID comparison matches, so nothing is
      // deleted.
      if (CONFERENCE_ID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CONFERENCE_ID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement returns to reuse even if the
      // delete throws.
      __preparedStmtOfDeleteDataUpdateTables.release(_stmt);
    }
  }

  @Override
  public List<DataUpdateTableRT> getAllDataUpdateTables(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<DataUpdateTableRT> _result = new ArrayList<DataUpdateTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataUpdateTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int updateSingleObj(SupportSQLiteQuery query) {
    // Runs the query and reads the first column of its first row as an int, for example 5 when
    // that cell holds 5; an empty result returns 0, and no transaction is opened around it.
    final Cursor _cursor = __db.query(query);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public DataUpdateTableRT getTableByTabName(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final DataUpdateTableRT _result;
      // Only the first row is mapped, so a query matching several rows yields just the one SQLite
      // returns first; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Raw queries may not select every column, so missing ones are skipped
  private DataUpdateTableRT __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(
      Cursor cursor) {
    // A DATAUPDATESTABLEONE column, when present, fills the DataUpdatesTable field; any absent
    // column leaves its field at the value the constructor gives it.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYTABNAME = cursor.getColumnIndex("KEY_TAB_NAME");
    final int _cursorIndexOfDataUpdatesTable = cursor.getColumnIndex("DATAUPDATESTABLEONE");
    final int _cursorIndexOfDATAUPDATESTABLETWO = cursor.getColumnIndex("DATAUPDATESTABLETWO");
    final int _cursorIndexOfDATAUPDATESTABLETHREE = cursor.getColumnIndex("DATAUPDATESTABLETHREE");
    final int _cursorIndexOfKEYLASTUPDATE = cursor.getColumnIndex("KEY_LAST_UPDATE");
    final int _cursorIndexOfKEYISUPDATED = cursor.getColumnIndex("KEY_IS_UPDATED");

    final DataUpdateTableRT _result = new DataUpdateTableRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _result.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _result.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfKEYTABNAME != -1) {
      _result.KEY_TAB_NAME = cursor.getString(_cursorIndexOfKEYTABNAME);
    }
    if (_cursorIndexOfDataUpdatesTable != -1) {
      _result.DataUpdatesTable = cursor.getString(_cursorIndexOfDataUpdatesTable);
    }
    if (_cursorIndexOfDATAUPDATESTABLETWO != -1) {
      _result.DATAUPDATESTABLETWO = cursor.getString(_cursorIndexOfDATAUPDATESTABLETWO);
    }
    if (_cursorIndexOfDATAUPDATESTABLETHREE != -1) {
      _result.DATAUPDATESTABLETHREE = cursor.getString(_cursorIndexOfDATAUPDATESTABLETHREE);
    }
    if (_cursorIndexOfKEYLASTUPDATE != -1) {
      _result.KEY_LAST_UPDATE = cursor.getString(_cursorIndexOfKEYLASTUPDATE);
    }
    if (_cursorIndexOfKEYISUPDATED != -1) {
      _result.KEY_IS_UPDATED = cursor.getString(_cursorIndexOfKEYISUPDATED);
    }
    return _result;
  }
}
