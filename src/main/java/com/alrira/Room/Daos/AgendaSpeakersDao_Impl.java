/*
 * Writes and reads the rows that link agenda sessions to speakers, using Room's database handle.
 * insertAll stores a batch with INSERT OR REPLACE inside one transaction, and
 * deleteAgendaSpeakersTable removes every row of one conference through a reusable prepared
 * statement. The three read methods run whatever SupportSQLiteQuery the caller passes and turn
 * each cursor row into an entity through two private converters. The converters look columns up by
 * name and skip any that are absent. The insert adapter and delete statement are built once in the
 * constructor and shared by all calls on this instance.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of AgendaSpeakersDao on AGENDA_SPEAKERS_TABLE, the links between sessions
 * and their speakers. getSpeakers maps its rows to SpeakersRT, reading SPEAKERSINFOONE into
 * FULL_IMG_URL as SpeakersDao_Impl does.
 */
@SuppressWarnings("unchecked")
public final class AgendaSpeakersDao_Impl implements AgendaSpeakersDao {
  /**
   * Database that every method queries and that owns the transactions; the adapter and shared
   * statement below are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAll, so the insert SQL is not rebuilt for each batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaSpeakersRT;

  /**
   * One compiled DELETE reused across calls; each call acquires it and must release it afterwards
   * so later callers can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaSpeakersTable;

  public AgendaSpeakersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaSpeakersRT = new EntityInsertionAdapter<AgendaSpeakersRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key collides with an existing row overwrite it
        // instead of failing the batch. nullif(?, 0) sends NULL in place of an __ID of 0, so an
        // entity with __ID 0 is stored without a literal 0 key, while __ID 5 is stored as 5.
        return "INSERT OR REPLACE INTO `AGENDA_SPEAKERS_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`AGENDASPEAKERSINFOONE`,`AGENDASPEAKERSINFOTWO`,`AGENDASPEAKERSINFOTHREE`,`KEY_DP_ORDER`,`KEY_PERSONID`,`KEY_PERSONTYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaSpeakersRT value) {
        // Bind positions 1 to 9 follow the column list in createQuery, so reordering one requires
        // reordering the other. Each String field is tested for null and bound with bindNull,
        // because bindString does not accept null.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is a primitive and so is never null; the 0 case is handled by nullif in the SQL
        // instead.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.AGENDASPEAKERSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDASPEAKERSINFOONE);
        }
        if (value.AGENDASPEAKERSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDASPEAKERSINFOTWO);
        }
        if (value.AGENDASPEAKERSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDASPEAKERSINFOTHREE);
        }
        if (value.KEY_DP_ORDER == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_DP_ORDER);
        }
        if (value.KEY_PERSONID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_PERSONID);
        }
        if (value.KEY_PERSONTYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_PERSONTYPE);
        }
      }
    };
    // Parameter 1 is the conference id bound by deleteAgendaSpeakersTable.
    this.__preparedStmtOfDeleteAgendaSpeakersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_SPEAKERS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaSpeakersRT> TableList) {
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaSpeakersRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaSpeakersTable(String id) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaSpeakersTable.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. In SQL, CONFERENCE_ID=NULL is never true, so a null id deletes no
      // rows.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaSpeakersTable.release(_stmt);
    }
  }

  @Override
  public List<SpeakersRT> getSpeakers(SupportSQLiteQuery _internalQuery) {
    // The SQL is chosen entirely by the caller. Because the converter maps columns by name, a
    // query may select any subset of columns, and the fields it omits keep SpeakersRT's defaults.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      // The list is sized from the row count. A query that matches nothing yields an empty list,
      // never null.
      final List<SpeakersRT> _result = new ArrayList<SpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a converter throws partway through the rows.
      _cursor.close();
    }
  }

  @Override
  public List<AgendaSpeakersRT> getAll(SupportSQLiteQuery _internalQuery) {
    // Reads AgendaSpeakersRT rows with the same name-based mapping; which rows and columns come
    // back depends only on the passed query.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaSpeakersRT> _result = new ArrayList<AgendaSpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AgendaSpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery _internalQuery) {
    // The body is identical to getAll. Any filtering by session has to be written into the passed
    // query, because this method adds none.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<AgendaSpeakersRT> _result = new ArrayList<AgendaSpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The column indices are looked up again for every row, because this is called once per cursor
   * position. An index of -1 means the query did not select that column, and the matching field is
   * left untouched.
   */
  private SpeakersRT __entityCursorConverter_comAlriraRoomTablesSpeakersRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    // The speaker key column is read as id__, unlike __ID in the agenda table, so a join result
    // must expose it under this exact name.
    final int _cursorIndexOfid = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYPERSONID = cursor.getColumnIndex("KEY_PERSONID");
    final int _cursorIndexOfSPEAKERSINFOONE = cursor.getColumnIndex("SPEAKERSINFOONE");
    final int _cursorIndexOfSPEAKERSINFOTWO = cursor.getColumnIndex("SPEAKERSINFOTWO");
    final int _cursorIndexOfSPEAKERSINFOTHREE = cursor.getColumnIndex("SPEAKERSINFOTHREE");
    final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _cursorIndexOfKEYPHONE = cursor.getColumnIndex("KEY_PHONE");
    final int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
    final int _cursorIndexOfKEYFIRSTNAME = cursor.getColumnIndex("KEY_FIRSTNAME");
    final int _cursorIndexOfKEYLASTNAME = cursor.getColumnIndex("KEY_LASTNAME");
    final int _cursorIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
    final int _cursorIndexOfKEYJOBTITLE = cursor.getColumnIndex("KEY_JOBTITLE");
    final int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
    final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _cursorIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfPHOTOGUIDTEXT = cursor.getColumnIndex("PHOTOGUIDTEXT");
    final int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
    final int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
    final int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
    final int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");
    final SpeakersRT _entity = new SpeakersRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfid != -1) {
      // The value is read as an int, so the column is expected to hold integer values.
      _entity.id__ = cursor.getInt(_cursorIndexOfid);
    }
    if (_cursorIndexOfKEYPERSONID != -1) {
      _entity.KEY_PERSONID = cursor.getString(_cursorIndexOfKEYPERSONID);
    }
    if (_cursorIndexOfSPEAKERSINFOONE != -1) {
      // The column and field names differ here; renaming either side silently stops this value
      // from being copied.
      _entity.FULL_IMG_URL = cursor.getString(_cursorIndexOfSPEAKERSINFOONE);
    }
    if (_cursorIndexOfSPEAKERSINFOTWO != -1) {
      _entity.SPEAKERSINFOTWO = cursor.getString(_cursorIndexOfSPEAKERSINFOTWO);
    }
    if (_cursorIndexOfSPEAKERSINFOTHREE != -1) {
      _entity.SPEAKERSINFOTHREE = cursor.getString(_cursorIndexOfSPEAKERSINFOTHREE);
    }
    if (_cursorIndexOfKEYCOMPANYID != -1) {
      _entity.KEY_COMPANYID = cursor.getString(_cursorIndexOfKEYCOMPANYID);
    }
    if (_cursorIndexOfKEYPHONE != -1) {
      _entity.KEY_PHONE = cursor.getString(_cursorIndexOfKEYPHONE);
    }
    if (_cursorIndexOfKEYEMAIL != -1) {
      _entity.KEY_EMAIL = cursor.getString(_cursorIndexOfKEYEMAIL);
    }
    if (_cursorIndexOfKEYFIRSTNAME != -1) {
      _entity.KEY_FIRSTNAME = cursor.getString(_cursorIndexOfKEYFIRSTNAME);
    }
    if (_cursorIndexOfKEYLASTNAME != -1) {
      _entity.KEY_LASTNAME = cursor.getString(_cursorIndexOfKEYLASTNAME);
    }
    if (_cursorIndexOfKEYNAME != -1) {
      _entity.KEY_NAME = cursor.getString(_cursorIndexOfKEYNAME);
    }
    if (_cursorIndexOfKEYJOBTITLE != -1) {
      _entity.KEY_JOBTITLE = cursor.getString(_cursorIndexOfKEYJOBTITLE);
    }
    if (_cursorIndexOfKEYCOMPANYNAME != -1) {
      _entity.KEY_COMPANYNAME = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
    }
    if (_cursorIndexOfKEYADDRESS != -1) {
      _entity.KEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      _entity.KEY_TYPE = cursor.getString(_cursorIndexOfKEYTYPE);
    }
    if (_cursorIndexOfKEYIMAGEURL != -1) {
      _entity.KEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
    }
    if (_cursorIndexOfKEYDESC != -1) {
      _entity.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
    }
    if (_cursorIndexOfPHOTOGUIDTEXT != -1) {
      _entity.PHOTOGUIDTEXT = cursor.getString(_cursorIndexOfPHOTOGUIDTEXT);
    }
    if (_cursorIndexOfLINKEDIN != -1) {
      _entity.LINKEDIN = cursor.getString(_cursorIndexOfLINKEDIN);
    }
    if (_cursorIndexOfFACEBOOK != -1) {
      _entity.FACEBOOK = cursor.getString(_cursorIndexOfFACEBOOK);
    }
    if (_cursorIndexOfTWITTER != -1) {
      _entity.TWITTER = cursor.getString(_cursorIndexOfTWITTER);
    }
    if (_cursorIndexOfBLOG != -1) {
      _entity.BLOG = cursor.getString(_cursorIndexOfBLOG);
    }
    return _entity;
  }

  /**
   * The column names match the insert list in createQuery. A SELECT * on AGENDA_SPEAKERS_TABLE
   * therefore fills all nine fields that insertAll wrote.
   */
  private AgendaSpeakersRT __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfID = cursor.getColumnIndex("__ID");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfAGENDASPEAKERSINFOONE = cursor.getColumnIndex("AGENDASPEAKERSINFOONE");
    final int _cursorIndexOfAGENDASPEAKERSINFOTWO = cursor.getColumnIndex("AGENDASPEAKERSINFOTWO");
    final int _cursorIndexOfAGENDASPEAKERSINFOTHREE = cursor.getColumnIndex("AGENDASPEAKERSINFOTHREE");
    final int _cursorIndexOfKEYDPORDER = cursor.getColumnIndex("KEY_DP_ORDER");
    final int _cursorIndexOfKEYPERSONID = cursor.getColumnIndex("KEY_PERSONID");
    final int _cursorIndexOfKEYPERSONTYPE = cursor.getColumnIndex("KEY_PERSONTYPE");
    final AgendaSpeakersRT _entity = new AgendaSpeakersRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfID != -1) {
      // __ID is bound as a long on insert but read back with getInt, so ids are assumed to fit in
      // an int.
      _entity.__ID = cursor.getInt(_cursorIndexOfID);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _entity.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOONE != -1) {
      _entity.AGENDASPEAKERSINFOONE = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOONE);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOTWO != -1) {
      _entity.AGENDASPEAKERSINFOTWO = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOTWO);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOTHREE != -1) {
      _entity.AGENDASPEAKERSINFOTHREE = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOTHREE);
    }
    if (_cursorIndexOfKEYDPORDER != -1) {
      // KEY_DP_ORDER is kept as a String. Ordering by it in SQL compares text, so for example "10"
      // sorts before "9".
      _entity.KEY_DP_ORDER = cursor.getString(_cursorIndexOfKEYDPORDER);
    }
    if (_cursorIndexOfKEYPERSONID != -1) {
      _entity.KEY_PERSONID = cursor.getString(_cursorIndexOfKEYPERSONID);
    }
    if (_cursorIndexOfKEYPERSONTYPE != -1) {
      _entity.KEY_PERSONTYPE = cursor.getString(_cursorIndexOfKEYPERSONTYPE);
    }
    return _entity;
  }
}
