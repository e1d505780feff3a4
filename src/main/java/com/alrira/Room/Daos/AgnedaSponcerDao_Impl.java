/*
 * Implements the sponsor DAO on top of a RoomDatabase passed in at construction. One insertion
 * adapter turns each AgendaSponcerRT into an INSERT OR REPLACE row with seventeen bound columns.
 * One shared delete statement is reused across calls to clear a conference's rows. Writes run
 * inside a transaction that commits only when every step finishes. Reads run the caller's query,
 * walk the cursor, and map each row through one converter that tolerates absent columns.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaSponcerRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgnedaSponcerDao_Impl implements AgnedaSponcerDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of one entity's fields to its seventeen
  // placeholders; insertAll feeds it whole lists.
  private final EntityInsertionAdapter __insertionAdapterOfAgendaSponcerRT;

  // Reusable compiled DELETE; a caller must acquire it, bind the conference id and release it
  // again, as deleteAgendaSponcerTable does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaSponcerTable;

  public AgnedaSponcerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaSponcerRT = new EntityInsertionAdapter<AgendaSponcerRT>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indexes below. Placeholder 2 is _ID wrapped in
        // nullif, so an _ID of 0 is written as NULL while any other value, such as 7, is written
        // unchanged. Because of OR REPLACE, a row that collides with an existing key replaces it
        // instead of failing.
        return "INSERT OR REPLACE INTO `AGENDA_SPONCER_TABLE`(`CONFERENCE_ID`,`_ID`,`AGENDASPONSORSONE`,`AGENDASPONSORSTWO`,`AGENDASPONSORSTHREE`,`KEY_NAME`,`KEY_SUBCONFID`,`KEY_DESCRIPTION`,`KEY_DISPLAYORDER`,`KEY_COMPANYID`,`KEY_WEBSITE`,`KEY_LOGO`,`KEY_ADDRESS`,`KEY_SPONSORNAME`,`KEY_SPONCERID`,`KEY_AGENDAID`,`KEY_AGENDATITLE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaSponcerRT value) {
        // Each string field goes through the same null check so a missing value is stored as SQL
        // NULL; the index is the field's position in the column list above.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // _ID is a primitive and is always bound as a number; nullif in the SQL, not this line,
        // turns 0 into NULL.
        stmt.bindLong(2, value._ID);
        if (value.AGENDASPONSORSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AGENDASPONSORSONE);
        }
        if (value.AGENDASPONSORSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDASPONSORSTWO);
        }
        if (value.AGENDASPONSORSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDASPONSORSTHREE);
        }
        if (value.KEY_NAME == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.KEY_NAME);
        }
        if (value.KEY_SUBCONFID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_SUBCONFID);
        }
        if (value.KEY_DESCRIPTION == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_DESCRIPTION);
        }
        if (value.KEY_DISPLAYORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_DISPLAYORDER);
        }
        if (value.KEY_COMPANYID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_COMPANYID);
        }
        if (value.KEY_WEBSITE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_WEBSITE);
        }
        if (value.KEY_LOGO == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_LOGO);
        }
        if (value.KEY_ADDRESS == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_ADDRESS);
        }
        if (value.KEY_SPONSORNAME == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_SPONSORNAME);
        }
        if (value.KEY_SPONCERID == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_SPONCERID);
        }
        if (value.KEY_AGENDAID == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_AGENDAID);
        }
        if (value.KEY_AGENDATITLE == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_AGENDATITLE);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaSponcerTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound on each call in deleteAgendaSponcerTable.
        final String _query = "DELETE FROM AGENDA_SPONCER_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaSponcerRT> TableList) {
    // All rows of the list go in within one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back, so no
    // partial list is kept. An empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaSponcerRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is closed in every case.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaSponcerTable(String confrnceid) {
    // The shared statement is taken before the transaction and handed back in finally, so it is
    // free for the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaSponcerTable.acquire();
    __db.beginTransaction();
    try {
      // A null id binds SQL NULL; since CONFERENCE_ID=NULL is never true in SQL, such a call
      // deletes no rows.
      if (confrnceid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confrnceid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaSponcerTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaSponcerRT> getAllAgendaSponcers(SimpleSQLiteQuery query) {
    // Runs whatever SQL the caller built; the returned rows and their columns depend entirely on
    // that query.
    final Cursor _cursor = __db.query(query);
    try {
      // The row count only sizes the list up front; an empty result gives an empty list, not null.
      final List<AgendaSponcerRT> _result = new ArrayList<AgendaSponcerRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSponcerRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  public List<AgendaSponcerRT> getAgendaSponsors(SimpleSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaSponcerRT> _result = new ArrayList<AgendaSponcerRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSponcerRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Builds one entity from the cursor's current row. Columns are looked up by name on each call,
  // so a raw query may select any subset or order of columns. A column the query did not return
  // gives index -1, and its field keeps whatever a fresh AgendaSponcerRT already holds.
  private AgendaSponcerRT __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(
      Cursor cursor) {
    final int _columnIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _columnIndexOfID = cursor.getColumnIndex("_ID");
    final int _columnIndexOfAGENDASPONSORSONE = cursor.getColumnIndex("AGENDASPONSORSONE");
    final int _columnIndexOfAGENDASPONSORSTWO = cursor.getColumnIndex("AGENDASPONSORSTWO");
    final int _columnIndexOfAGENDASPONSORSTHREE = cursor.getColumnIndex("AGENDASPONSORSTHREE");
    final int _columnIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
    final int _columnIndexOfKEYSUBCONFID = cursor.getColumnIndex("KEY_SUBCONFID");
    final int _columnIndexOfKEYDESCRIPTION = cursor.getColumnIndex("KEY_DESCRIPTION");
    final int _columnIndexOfKEYDISPLAYORDER = cursor.getColumnIndex("KEY_DISPLAYORDER");
    final int _columnIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _columnIndexOfKEYWEBSITE = cursor.getColumnIndex("KEY_WEBSITE");
    final int _columnIndexOfKEYLOGO = cursor.getColumnIndex("KEY_LOGO");
    final int _columnIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _columnIndexOfKEYSPONSORNAME = cursor.getColumnIndex("KEY_SPONSORNAME");
    final int _columnIndexOfKEYSPONCERID = cursor.getColumnIndex("KEY_SPONCERID");
    final int _columnIndexOfKEYAGENDAID = cursor.getColumnIndex("KEY_AGENDAID");
    final int _columnIndexOfKEYAGENDATITLE = cursor.getColumnIndex("KEY_AGENDATITLE");
    final AgendaSponcerRT _cursorObject = new AgendaSponcerRT();
    if (_columnIndexOfCONFERENCEID != -1) {
      _cursorObject.CONFERENCE_ID = cursor.getString(_columnIndexOfCONFERENCEID);
    }
    if (_columnIndexOfID != -1) {
      // _ID is read with getInt; every other column is read as a string.
      _cursorObject._ID = cursor.getInt(_columnIndexOfID);
    }
    if (_columnIndexOfAGENDASPONSORSONE != -1) {
      _cursorObject.AGENDASPONSORSONE = cursor.getString(_columnIndexOfAGENDASPONSORSONE);
    }
    if (_columnIndexOfAGENDASPONSORSTWO != -1) {
      _cursorObject.AGENDASPONSORSTWO = cursor.getString(_columnIndexOfAGENDASPONSORSTWO);
    }
    if (_columnIndexOfAGENDASPONSORSTHREE != -1) {
      _cursorObject.AGENDASPONSORSTHREE = cursor.getString(_columnIndexOfAGENDASPONSORSTHREE);
    }
    if (_columnIndexOfKEYNAME != -1) {
      _cursorObject.KEY_NAME = cursor.getString(_columnIndexOfKEYNAME);
    }
    if (_columnIndexOfKEYSUBCONFID != -1) {
      _cursorObject.KEY_SUBCONFID = cursor.getString(_columnIndexOfKEYSUBCONFID);
    }
    if (_columnIndexOfKEYDESCRIPTION != -1) {
      _cursorObject.KEY_DESCRIPTION = cursor.getString(_columnIndexOfKEYDESCRIPTION);
    }
    if (_columnIndexOfKEYDISPLAYORDER != -1) {
      _cursorObject.KEY_DISPLAYORDER = cursor.getString(_columnIndexOfKEYDISPLAYORDER);
    }
    if (_columnIndexOfKEYCOMPANYID != -1) {
      _cursorObject.KEY_COMPANYID = cursor.getString(_columnIndexOfKEYCOMPANYID);
    }
    if (_columnIndexOfKEYWEBSITE != -1) {
      _cursorObject.KEY_WEBSITE = cursor.getString(_columnIndexOfKEYWEBSITE);
    }
    if (_columnIndexOfKEYLOGO != -1) {
      _cursorObject.KEY_LOGO = cursor.getString(_columnIndexOfKEYLOGO);
    }
    if (_columnIndexOfKEYADDRESS != -1) {
      _cursorObject.KEY_ADDRESS = cursor.getString(_columnIndexOfKEYADDRESS);
    }
    if (_columnIndexOfKEYSPONSORNAME != -1) {
      _cursorObject.KEY_SPONSORNAME = cursor.getString(_columnIndexOfKEYSPONSORNAME);
    }
    if (_columnIndexOfKEYSPONCERID != -1) {
      _cursorObject.KEY_SPONCERID = cursor.getString(_columnIndexOfKEYSPONCERID);
    }
    if (_columnIndexOfKEYAGENDAID != -1) {
      _cursorObject.KEY_AGENDAID = cursor.getString(_columnIndexOfKEYAGENDAID);
    }
    if (_columnIndexOfKEYAGENDATITLE != -1) {
      _cursorObject.KEY_AGENDATITLE = cursor.getString(_columnIndexOfKEYAGENDATITLE);
    }
    return _cursorObject;
  }
}
