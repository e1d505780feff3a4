/*
 * Stores and reads speaker rows of SPEAKRES_TABLE through a RoomDatabase, scoped by CONFERENCE_ID.
 * The constructor builds one insert adapter and one reusable delete statement, and the write
 * methods share them. Reads either bind a conference id into fixed SQL or run a query the caller
 * builds. Every speaker row read is turned into a SpeakersRT by the private cursor converter,
 * which maps columns by name. The two LiveData methods register a table observer on their first
 * compute, so later writes to SPEAKRES_TABLE rerun the query on the database's query executor.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.SpeakersRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SpeakersDao_Impl implements SpeakersDao {
  /**
   * Database that every statement, cursor query, transaction and invalidation tracker in this
   * class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll; it turns each SpeakersRT into one bound
   * INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSpeakersRT;

  /**
   * Delete-by-conference statement shared across calls; each use must acquire it first and release
   * it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpeakersTable;

  public SpeakersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeakersRT = new EntityInsertionAdapter<SpeakersRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing. nullif(?, 0) stores NULL when id__ is 0: a SpeakersRT with id__ 0
        // writes NULL into id__, while id__ 7 writes 7.
        return "INSERT OR REPLACE INTO `SPEAKRES_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_PERSONID`,`SPEAKERSINFOONE`,`SPEAKERSINFOTWO`,`SPEAKERSINFOTHREE`,`KEY_COMPANYID`,`KEY_PHONE`,`KEY_EMAIL`,`KEY_FIRSTNAME`,`KEY_LASTNAME`,`KEY_NAME`,`KEY_JOBTITLE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_TYPE`,`KEY_IMAGEURL`,`KEY_DESC`,`PHOTOGUIDTEXT`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakersRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is bound with no null check; a value of 0 becomes NULL through nullif in the SQL.
        stmt.bindLong(2, value.id__);
        if (value.KEY_PERSONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_PERSONID);
        }
        // The FULL_IMG_URL field is written into the SPEAKERSINFOONE column, which is the column
        // getAllimageUrls reads back.
        if (value.FULL_IMG_URL == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.FULL_IMG_URL);
        }
        if (value.SPEAKERSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.SPEAKERSINFOTWO);
        }
        if (value.SPEAKERSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.SPEAKERSINFOTHREE);
        }
        if (value.KEY_COMPANYID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_COMPANYID);
        }
        if (value.KEY_PHONE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_PHONE);
        }
        if (value.KEY_EMAIL == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_EMAIL);
        }
        if (value.KEY_FIRSTNAME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_FIRSTNAME);
        }
        if (value.KEY_LASTNAME == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_LASTNAME);
        }
        if (value.KEY_NAME == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_NAME);
        }
        if (value.KEY_JOBTITLE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_JOBTITLE);
        }
        if (value.KEY_COMPANYNAME == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_COMPANYNAME);
        }
        if (value.KEY_ADDRESS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_ADDRESS);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_TYPE);
        }
        if (value.KEY_IMAGEURL == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_IMAGEURL);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.KEY_DESC);
        }
        if (value.PHOTOGUIDTEXT == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.PHOTOGUIDTEXT);
        }
        if (value.LINKEDIN == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.LINKEDIN);
        }
        if (value.FACEBOOK == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.FACEBOOK);
        }
        if (value.TWITTER == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.TWITTER);
        }
        if (value.BLOG == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.BLOG);
        }
      }
    };
    // Parameter 1 is the conference id. The statement is reused between calls instead of being
    // compiled each time.
    this.__preparedStmtOfDeleteSpeakersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SPEAKRES_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SpeakersRT> TableList) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped, and endTransaction in finally rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpeakersRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSpeakersTable(String confId) {
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpeakersTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so nothing is
      // deleted in that case.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      // The number of removed rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSpeakersTable.release(_stmt);
    }
  }

  @Override
  public List<String> getAllimageUrls(String confId) {
    // Returns the SPEAKERSINFOONE column, which insertAll fills from FULL_IMG_URL, with one entry
    // per speaker row of the conference. An entry is null where that field was stored as null.
    final String _sql = "SELECT SPEAKRES_TABLE.SPEAKERSINFOONE FROM SPEAKRES_TABLE where CONFERENCE_ID=?";
    // Takes a pooled query with one argument slot; the release in finally hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null confId matches no rows, so the result is an empty list.
    if (confId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized by the cursor's row count so the list does not grow while it is filled.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSpeakersSize(String confId) {
    // COUNT(*) always yields exactly one row, so a conference with no speakers, or a null confId,
    // gives 0 read from that row.
    final String _sql = "SELECT COUNT(*) FROM SPEAKRES_TABLE where CONFERENCE_ID=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (confId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SpeakersRT>> getAllSpeakers(final SupportSQLiteQuery _internalQuery) {
    // compute runs on the database's query executor, not on the caller's thread. The returned
    // LiveData starts computing once it becomes active.
    return new ComputableLiveData<List<SpeakersRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SpeakersRT> compute() {
        // The observer is created and registered only on the first compute, so reruns do not add
        // duplicates. Only writes to SPEAKRES_TABLE call invalidate() and rerun compute; a passed
        // query that reads other tables is not refreshed when only those tables change.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SPEAKRES_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration lets this LiveData be garbage-collected without removing the
          // observer by hand.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // _internalQuery runs as given, so its projection decides which SpeakersRT fields the
        // converter fills.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<SpeakersRT> _result = new ArrayList<SpeakersRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeakersRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesSpeakersRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<SpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery supportSQLiteQuery) {
    // Runs synchronously on the calling thread with no transaction. It returns a one-time snapshot
    // that does not update.
    final Cursor _cursor = __db.query(supportSQLiteQuery);
    try {
      final List<SpeakersRT> _result = new ArrayList<SpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public LiveData<List<SpeakersRT>> getSpeakersBySessionsearch(
      final SupportSQLiteQuery _internalQuery) {
    // Works like getAllSpeakers: a weak observer on SPEAKRES_TABLE is registered on the first
    // compute, and the caller's query reruns on the query executor after each write.
    return new ComputableLiveData<List<SpeakersRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SpeakersRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SPEAKRES_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<SpeakersRT> _result = new ArrayList<SpeakersRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeakersRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesSpeakersRT(_cursor);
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
   * Column positions are looked up by name for every row, so queries with any column order or any
   * subset of columns work. getColumnIndex gives -1 for a missing column, and that field keeps
   * whatever the SpeakersRT constructor set.
   */
  private SpeakersRT __entityCursorConverter_comAlriraRoomTablesSpeakersRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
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
    final com.alrira.Room.Tables.SpeakersRT _result = new com.alrira.Room.Tables.SpeakersRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfCONFERENCEID);
      _result.CONFERENCE_ID = _tmp;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmp;
      // SQLite cursors return 0 from getInt for a NULL value, so a row whose id__ is NULL reads
      // back with id__ 0.
      _tmp = cursor.getInt(_cursorIndexOfId);
      _result.id__ = _tmp;
    }
    if (_cursorIndexOfKEYPERSONID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYPERSONID);
      _result.KEY_PERSONID = _tmp;
    }
    if (_cursorIndexOfSPEAKERSINFOONE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSPEAKERSINFOONE);
      // Read from SPEAKERSINFOONE into FULL_IMG_URL, mirroring how bind writes it.
      _result.FULL_IMG_URL = _tmp;
    }
    if (_cursorIndexOfSPEAKERSINFOTWO != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSPEAKERSINFOTWO);
      _result.SPEAKERSINFOTWO = _tmp;
    }
    if (_cursorIndexOfSPEAKERSINFOTHREE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSPEAKERSINFOTHREE);
      _result.SPEAKERSINFOTHREE = _tmp;
    }
    if (_cursorIndexOfKEYCOMPANYID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYCOMPANYID);
      _result.KEY_COMPANYID = _tmp;
    }
    if (_cursorIndexOfKEYPHONE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYPHONE);
      _result.KEY_PHONE = _tmp;
    }
    if (_cursorIndexOfKEYEMAIL != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYEMAIL);
      _result.KEY_EMAIL = _tmp;
    }
    if (_cursorIndexOfKEYFIRSTNAME != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYFIRSTNAME);
      _result.KEY_FIRSTNAME = _tmp;
    }
    if (_cursorIndexOfKEYLASTNAME != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYLASTNAME);
      _result.KEY_LASTNAME = _tmp;
    }
    if (_cursorIndexOfKEYNAME != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYNAME);
      _result.KEY_NAME = _tmp;
    }
    if (_cursorIndexOfKEYJOBTITLE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYJOBTITLE);
      _result.KEY_JOBTITLE = _tmp;
    }
    if (_cursorIndexOfKEYCOMPANYNAME != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
      _result.KEY_COMPANYNAME = _tmp;
    }
    if (_cursorIndexOfKEYADDRESS != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYADDRESS);
      _result.KEY_ADDRESS = _tmp;
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYTYPE);
      _result.KEY_TYPE = _tmp;
    }
    if (_cursorIndexOfKEYIMAGEURL != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYIMAGEURL);
      _result.KEY_IMAGEURL = _tmp;
    }
    if (_cursorIndexOfKEYDESC != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYDESC);
      _result.KEY_DESC = _tmp;
    }
    if (_cursorIndexOfPHOTOGUIDTEXT != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfPHOTOGUIDTEXT);
      _result.PHOTOGUIDTEXT = _tmp;
    }
    if (_cursorIndexOfLINKEDIN != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfLINKEDIN);
      _result.LINKEDIN = _tmp;
    }
    if (_cursorIndexOfFACEBOOK != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfFACEBOOK);
      _result.FACEBOOK = _tmp;
    }
    if (_cursorIndexOfTWITTER != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfTWITTER);
      _result.TWITTER = _tmp;
    }
    if (_cursorIndexOfBLOG != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfBLOG);
      _result.BLOG = _tmp;
    }
    return _result;
  }
}
