/*
 * Stores and reads MISC_TABLE rows through Room: insertAll writes a batch of MISCRT objects
 * through the insertion adapter, deleteMISCTable and getMISCSize act on the rows of one
 * CONFERENCE_ID, and getAllMISCs and getdataBykey run queries built by the caller. Both read
 * methods turn each cursor row into a MISCRT with the same private converter, which matches
 * columns by name. Every write runs inside its own transaction on the shared RoomDatabase, and
 * each pooled statement or query is released in a finally block once it is done.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.MISCRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MISCDao_Impl implements MISCDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMISCRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMISCTable;

  public MISCDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement and binder for MISCRT; bind positions 1 to 9 follow the column list in
    // createQuery, so adding or reordering a column means changing both together.
    this.__insertionAdapterOfMISCRT = new EntityInsertionAdapter<MISCRT>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id__ of 0 into SQL NULL while any other id is written as given; with OR
        // REPLACE, a row that clashes on a unique or primary key replaces the old row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `MISC_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_MISC_KEY`,`MISCINFOONE`,`MISCINFOTWO`,`MISCINFOTHREE`,`KEY_MISC_TITLE`,`KEY_MISC_VALUE`,`KEY_TYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MISCRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_MISC_KEY == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_MISC_KEY);
        }
        // The SUBCONFERENCEID field goes into the MISCINFOONE column at position 4, and the
        // converter reads it back from that same column.
        if (value.SUBCONFERENCEID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFERENCEID);
        }
        if (value.MISCINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.MISCINFOTWO);
        }
        if (value.MISCINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.MISCINFOTHREE);
        }
        if (value.KEY_MISC_TITLE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_MISC_TITLE);
        }
        if (value.KEY_MISC_VALUE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_MISC_VALUE);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TYPE);
        }
      }
    };
    // Shared delete statement, compiled once and handed out through acquire and release.
    this.__preparedStmtOfDeleteMISCTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MISC_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MISCRT> TableList) {
    // One transaction covers the whole list: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMISCRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMISCTable(String conferenceID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMISCTable.acquire();
    __db.beginTransaction();
    try {
      // A null conferenceID binds NULL, and since CONFERENCE_ID=NULL is never true in SQL, the
      // call then deletes no rows.
      if (conferenceID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conferenceID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally, after the transaction ends, returns the statement to the pool on
      // both success and failure.
      __preparedStmtOfDeleteMISCTable.release(_stmt);
    }
  }

  @Override
  public int getMISCSize(String conferenceID) {
    final String _sql = "SELECT COUNT(*) FROM MISC_TABLE where CONFERENCE_ID=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conferenceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conferenceID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields a single row, holding 0 when nothing matches or conferenceID is null; the
      // else branch only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the query back to Room's pool, so _statement must not be used after this
      // line.
      _statement.release();
    }
  }

  @Override
  public List<MISCRT> getAllMISCs(SupportSQLiteQuery supportSQLiteQuery) {
    final Cursor _cursor = __db.query(supportSQLiteQuery);
    try {
      // The list is sized from the row count; a query with no matching rows gives an empty list,
      // never null.
      final List<MISCRT> _result = new ArrayList<MISCRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MISCRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesMISCRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same row mapping as getAllMISCs; the caller's query alone decides which rows and columns come
   * back.
   */
  @Override
  public List<MISCRT> getdataBykey(SupportSQLiteQuery misckey) {
    final Cursor _cursor = __db.query(misckey);
    try {
      final List<MISCRT> _result = new ArrayList<MISCRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MISCRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesMISCRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Columns are found by name, so a raw query may return any subset of them; a column absent from
   * the result gives -1 and its field keeps whatever MISCRT sets by default. For example, SELECT
   * KEY_MISC_KEY, KEY_MISC_VALUE FROM MISC_TABLE fills just those two fields.
   */
  private MISCRT __entityCursorConverter_comAlriraRoomTablesMISCRT(Cursor cursor) {
    final int _columnIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _columnIndexOfId__ = cursor.getColumnIndex("id__");
    final int _columnIndexOfKEYMISCKEY = cursor.getColumnIndex("KEY_MISC_KEY");
    final int _columnIndexOfSUBCONFERENCEID = cursor.getColumnIndex("MISCINFOONE");
    final int _columnIndexOfMISCINFOTWO = cursor.getColumnIndex("MISCINFOTWO");
    final int _columnIndexOfMISCINFOTHREE = cursor.getColumnIndex("MISCINFOTHREE");
    final int _columnIndexOfKEYMISCTITLE = cursor.getColumnIndex("KEY_MISC_TITLE");
    final int _columnIndexOfKEYMISCVALUE = cursor.getColumnIndex("KEY_MISC_VALUE");
    final int _columnIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
    final MISCRT _item = new MISCRT();
    if (_columnIndexOfCONFERENCEID != -1) {
      final String _tmpCONFERENCE_ID;
      // getString returns null for a NULL column value, so nullable columns come back as null
      // fields.
      _tmpCONFERENCE_ID = cursor.getString(_columnIndexOfCONFERENCEID);
      _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (_columnIndexOfId__ != -1) {
      final int _tmpId__;
      _tmpId__ = cursor.getInt(_columnIndexOfId__);
      _item.id__ = _tmpId__;
    }
    if (_columnIndexOfKEYMISCKEY != -1) {
      final String _tmpKEY_MISC_KEY;
      _tmpKEY_MISC_KEY = cursor.getString(_columnIndexOfKEYMISCKEY);
      _item.KEY_MISC_KEY = _tmpKEY_MISC_KEY;
    }
    if (_columnIndexOfSUBCONFERENCEID != -1) {
      final String _tmpMISCINFOONE;
      _tmpMISCINFOONE = cursor.getString(_columnIndexOfSUBCONFERENCEID);
      _item.SUBCONFERENCEID = _tmpMISCINFOONE;
    }
    if (_columnIndexOfMISCINFOTWO != -1) {
      final String _tmpMISCINFOTWO;
      _tmpMISCINFOTWO = cursor.getString(_columnIndexOfMISCINFOTWO);
      _item.MISCINFOTWO = _tmpMISCINFOTWO;
    }
    if (_columnIndexOfMISCINFOTHREE != -1) {
      final String _tmpMISCINFOTHREE;
      _tmpMISCINFOTHREE = cursor.getString(_columnIndexOfMISCINFOTHREE);
      _item.MISCINFOTHREE = _tmpMISCINFOTHREE;
    }
    if (_columnIndexOfKEYMISCTITLE != -1) {
      final String _tmpKEY_MISC_TITLE;
      _tmpKEY_MISC_TITLE = cursor.getString(_columnIndexOfKEYMISCTITLE);
      _item.KEY_MISC_TITLE = _tmpKEY_MISC_TITLE;
    }
    if (_columnIndexOfKEYMISCVALUE != -1) {
      final String _tmpKEY_MISC_VALUE;
      _tmpKEY_MISC_VALUE = cursor.getString(_columnIndexOfKEYMISCVALUE);
      _item.KEY_MISC_VALUE = _tmpKEY_MISC_VALUE;
    }
    if (_columnIndexOfKEYTYPE != -1) {
      final String _tmpKEY_TYPE;
      _tmpKEY_TYPE = cursor.getString(_columnIndexOfKEYTYPE);
      _item.KEY_TYPE = _tmpKEY_TYPE;
    }
    return _item;
  }
}
