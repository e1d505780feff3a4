/*
 * Reads and writes note rows in the NOTES_TABLE SQLite table through a Room database. The
 * constructor prepares two reusable pieces: an insert adapter that binds each NotesRT field to a
 * column, and a shared delete statement. The insert and delete methods run these inside a
 * transaction. getAllNotes binds a conference id and maps each row by column name, throwing if a
 * column is absent, while the methods taking a SupportSQLiteQuery run the caller's SQL as given
 * and map rows through convertNotesRT, which tolerates missing columns. Every cursor opened here
 * is closed, and every statement acquired here released, in a finally block.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.NotesRT;

import java.util.ArrayList;
import java.util.List;

public final class NotesDao_Impl implements NotesDao {
  /**
   * Database every query and transaction runs on; given to the constructor and shared by all
   * methods.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement and its NotesRT binding, used by both insert methods.
   */
  private final EntityInsertionAdapter insertionAdapterOfNotesRT;

  /**
   * Reusable compiled delete statement; it must be acquired before binding and released after use,
   * as deleteNotesTable does.
   */
  private final SharedSQLiteStatement deleteNotesTableStatement;

  public NotesDao_Impl(RoomDatabase _db) {
    this.db = _db;
    this.insertionAdapterOfNotesRT = new EntityInsertionAdapter<NotesRT>(_db) {
      @Override
      public String createQuery() {
        // An __Id of 0 becomes NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `NOTES_TABLE`(`CONFERENCE_ID`,`__Id`,`KEY_NOTE`,`NOTEONE`,`NOTETWO`,`NOTETHREE`,`KEY_TO_PERSONID`,`KEY_CREATED_AT`,`KEY_TYPE`,`KEY_NOTE_NAME`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Binds fields in the column order of the INSERT, slots 1 to 10, and a null String field
      // binds SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, NotesRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __Id is bound with no null check; any nonzero value, e.g. 7, is written as given, and OR
        // REPLACE then overwrites a row that clashes with it on a unique key.
        stmt.bindLong(2, value.__Id);
        if (value.KEY_NOTE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_NOTE);
        }
        if (value.NOTEONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.NOTEONE);
        }
        if (value.NOTETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.NOTETWO);
        }
        if (value.NOTETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.NOTETHREE);
        }
        if (value.KEY_TO_PERSONID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TO_PERSONID);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_CREATED_AT);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TYPE);
        }
        if (value.KEY_NOTE_NAME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_NOTE_NAME);
        }
      }
    };
    // The single placeholder is filled on each call in deleteNotesTable.
    this.deleteNotesTableStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NOTES_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction and returns the row id SQLite reports for it;
   * the return happens before endTransaction, which still runs from finally.
   */
  @Override
  public long insertSingleObj(NotesRT singleObj) {
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfNotesRT.insertAndReturnId(singleObj);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and the transaction rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any insert
   * throws, none are.
   */
  @Override
  public void insertAll(List<NotesRT> TableList) {
    db.beginTransaction();
    try {
      insertionAdapterOfNotesRT.insert(TableList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes every row whose CONFERENCE_ID equals id. A null id binds NULL, and CONFERENCE_ID=NULL
   * is never true in SQL, so nothing is deleted.
   */
  @Override
  public void deleteNotesTable(String id) {
    // Acquired outside the try so finally only releases a statement that was actually obtained.
    final SupportSQLiteStatement _stmt = deleteNotesTableStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction so the shared statement can serve the next call.
      deleteNotesTableStatement.release(_stmt);
    }
  }

  /**
   * Loads all notes of one conference id; as with the delete, a null id matches no rows and yields
   * an empty list.
   */
  @Override
  public List<NotesRT> getAllNotes(String id) {
    final String _sql = "SELECT * FROM NOTES_TABLE where CONFERENCE_ID=? ";
    // Acquires a pooled query object sized for one bound argument; it is handed back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws here rather
      // than leaving a field unset.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("__Id");
      final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndexOrThrow("KEY_NOTE");
      final int _cursorIndexOfNOTEONE = _cursor.getColumnIndexOrThrow("NOTEONE");
      final int _cursorIndexOfNOTETWO = _cursor.getColumnIndexOrThrow("NOTETWO");
      final int _cursorIndexOfNOTETHREE = _cursor.getColumnIndexOrThrow("NOTETHREE");
      final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndexOrThrow("KEY_TO_PERSONID");
      final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndexOrThrow("KEY_CREATED_AT");
      final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndexOrThrow("KEY_TYPE");
      final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndexOrThrow("KEY_NOTE_NAME");
      // Presized to the row count, so a query with no rows returns an empty list, never null.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item;
        _item = new NotesRT();
        _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.__Id = _cursor.getInt(_cursorIndexOfId);
        _item.KEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
        _item.NOTEONE = _cursor.getString(_cursorIndexOfNOTEONE);
        _item.NOTETWO = _cursor.getString(_cursorIndexOfNOTETWO);
        _item.NOTETHREE = _cursor.getString(_cursorIndexOfNOTETHREE);
        _item.KEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
        _item.KEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
        _item.KEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
        _item.KEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the caller's query and returns the first column of its first row as a long, e.g. a single
   * row holding 3 gives 3, while a query with no rows gives 0. The query object is not released
   * here; it stays with the caller.
   */
  @Override
  public long updateTable(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row the caller's query returns; which rows come back depends wholly on that SQL,
   * since no filter is added here.
   */
  @Override
  public List<NotesRT> getNotesById(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item = this.convertNotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same row mapping as getNotesById; columns the query does not select keep their NotesRT
   * defaults.
   */
  @Override
  public List<NotesRT> getNotesByType(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item = this.convertNotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same mapping again; a query matching nothing gives an empty list.
   */
  @Override
  public List<NotesRT> getNotesByName(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item = this.convertNotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Like the other raw-query readers, the SQL text and its arguments come entirely from the
   * caller.
   */
  @Override
  public List<NotesRT> getnotefromsearch(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item = this.convertNotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the caller's query through db.query and returns its rows as NotesRT objects, mapped like
   * the other raw-query methods; it binds and executes no delete of its own.
   */
  @Override
  public List<NotesRT> deleteNoteByID(SupportSQLiteQuery _query) {
    final Cursor _cursor = db.query(_query);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesRT _item = this.convertNotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one NotesRT from the cursor's current row. Unlike getAllNotes it uses getColumnIndex,
   * which returns -1 for a column the query did not select, so e.g. SELECT KEY_NOTE fills only
   * KEY_NOTE and leaves the other fields at their defaults. Indexes are looked up again on every
   * call, so once per row.
   */
  private NotesRT convertNotesRT(Cursor _cursor) {
    final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = _cursor.getColumnIndex("__Id");
    final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndex("KEY_NOTE");
    final int _cursorIndexOfNOTEONE = _cursor.getColumnIndex("NOTEONE");
    final int _cursorIndexOfNOTETWO = _cursor.getColumnIndex("NOTETWO");
    final int _cursorIndexOfNOTETHREE = _cursor.getColumnIndex("NOTETHREE");
    final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndex("KEY_TO_PERSONID");
    final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndex("KEY_CREATED_AT");
    final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndex("KEY_NOTE_NAME");
    NotesRT _item;
    _item = new NotesRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _item.__Id = _cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfKEYNOTE != -1) {
      _item.KEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
    }
    if (_cursorIndexOfNOTEONE != -1) {
      _item.NOTEONE = _cursor.getString(_cursorIndexOfNOTEONE);
    }
    if (_cursorIndexOfNOTETWO != -1) {
      _item.NOTETWO = _cursor.getString(_cursorIndexOfNOTETWO);
    }
    if (_cursorIndexOfNOTETHREE != -1) {
      _item.NOTETHREE = _cursor.getString(_cursorIndexOfNOTETHREE);
    }
    if (_cursorIndexOfKEYTOPERSONID != -1) {
      _item.KEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
    }
    if (_cursorIndexOfKEYCREATEDAT != -1) {
      _item.KEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      _item.KEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
    }
    if (_cursorIndexOfKEYNOTENAME != -1) {
      _item.KEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
    }
    return _item;
  }
}
