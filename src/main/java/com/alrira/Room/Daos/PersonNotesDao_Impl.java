/*
 * Implements PersonNotesDao against PERSON_NOTES_TABLE using the RoomDatabase passed to the
 * constructor. Inserts go through one INSERT OR REPLACE adapter, single-note deletion goes through
 * an adapter keyed on __ID, and per-conference deletion uses a shared statement that each call
 * acquires and releases. getAllPersonNotes and updateNote query synchronously on the calling
 * thread, and every write runs in its own transaction.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.PersonNotesRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonNotesDao_Impl implements PersonNotesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPersonNotesRT;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPersonNotesRT;

  private final SharedSQLiteStatement __preparedStmtOfDeletePersonNotesTable;

  public PersonNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns a zero __ID into NULL, so SQLite assigns a new key and a new note can be
    // inserted with __ID left at 0. Any other __ID replaces the stored row with that key. For
    // example, inserting a note with __ID 0 adds a row and insertSingleObj returns its new id, and
    // inserting again with that id overwrites the row.
    this.__insertionAdapterOfPersonNotesRT = new EntityInsertionAdapter<PersonNotesRT>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PERSON_NOTES_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_NOTE`,`PERSONNOTESONE`,`PERSONNOTESTWO`,`PERSONNOTESTHREE`,`KEY_TYPE`,`KEY_NOTE_NAME`,`KEY_TO_PERSONID`,`KEY_CREATED_AT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonNotesRT value) {
        // CONFERENCE_ID is text in this table, so it is bound with bindString, or as NULL when
        // absent.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is bound without a null check, and position 2 feeds the nullif in the query.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_NOTE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_NOTE);
        }
        if (value.PERSONNOTESONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.PERSONNOTESONE);
        }
        if (value.PERSONNOTESTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.PERSONNOTESTWO);
        }
        if (value.PERSONNOTESTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.PERSONNOTESTHREE);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TYPE);
        }
        if (value.KEY_NOTE_NAME == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_NOTE_NAME);
        }
        if (value.KEY_TO_PERSONID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TO_PERSONID);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_CREATED_AT);
        }
      }
    };
    // Only __ID is bound, so DeleteNote removes the row with that key whatever the other fields
    // hold. A note whose __ID matches no row deletes nothing.
    this.__deletionAdapterOfPersonNotesRT = new EntityDeletionOrUpdateAdapter<PersonNotesRT>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PERSON_NOTES_TABLE` WHERE `__ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonNotesRT value) {
        stmt.bindLong(1, value.__ID);
      }
    };
    this.__preparedStmtOfDeletePersonNotesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PERSON_NOTES_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public long insertSingleObj(PersonNotesRT singleObj) {
    // insertAndReturnId returns the rowid of the inserted row, which for a zero __ID is the newly
    // assigned key.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPersonNotesRT.insertAndReturnId(singleObj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<PersonNotesRT> TableList) {
    // The whole list is written in one transaction, so either every note is written or none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonNotesRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteNote(PersonNotesRT noteBo) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPersonNotesRT.handle(noteBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePersonNotesTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonNotesTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null confId binds NULL, and CONFERENCE_ID = NULL is never true in SQL, so that call
      // deletes no rows rather than every row.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement goes back to its pool, and both steps sit in
      // finally so a failure still releases it.
      __db.endTransaction();
      __preparedStmtOfDeletePersonNotesTable.release(_stmt);
    }
  }

  @Override
  public List<PersonNotesRT> getAllPersonNotes() {
    final String _sql = "SELECT * FROM PERSON_NOTES_TABLE ";
    // The query has no placeholders, so it is acquired with zero arguments and released right
    // after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("__ID");
      final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndexOrThrow("KEY_NOTE");
      final int _cursorIndexOfPERSONNOTESONE = _cursor.getColumnIndexOrThrow("PERSONNOTESONE");
      final int _cursorIndexOfPERSONNOTESTWO = _cursor.getColumnIndexOrThrow("PERSONNOTESTWO");
      final int _cursorIndexOfPERSONNOTESTHREE = _cursor.getColumnIndexOrThrow("PERSONNOTESTHREE");
      final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndexOrThrow("KEY_TYPE");
      final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndexOrThrow("KEY_NOTE_NAME");
      final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndexOrThrow("KEY_TO_PERSONID");
      final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndexOrThrow("KEY_CREATED_AT");
      // Every column except __ID is read with getString, so NULL text columns arrive as null
      // fields. An empty table yields an empty list.
      final List<PersonNotesRT> _result = new ArrayList<PersonNotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonNotesRT _item;
        _item = new PersonNotesRT();
        final String _tmpCONFERENCE_ID;
        _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
        final int _tmp__ID;
        _tmp__ID = _cursor.getInt(_cursorIndexOfID);
        _item.__ID = _tmp__ID;
        final String _tmpKEY_NOTE;
        _tmpKEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
        _item.KEY_NOTE = _tmpKEY_NOTE;
        final String _tmpPERSONNOTESONE;
        _tmpPERSONNOTESONE = _cursor.getString(_cursorIndexOfPERSONNOTESONE);
        _item.PERSONNOTESONE = _tmpPERSONNOTESONE;
        final String _tmpPERSONNOTESTWO;
        _tmpPERSONNOTESTWO = _cursor.getString(_cursorIndexOfPERSONNOTESTWO);
        _item.PERSONNOTESTWO = _tmpPERSONNOTESTWO;
        final String _tmpPERSONNOTESTHREE;
        _tmpPERSONNOTESTHREE = _cursor.getString(_cursorIndexOfPERSONNOTESTHREE);
        _item.PERSONNOTESTHREE = _tmpPERSONNOTESTHREE;
        final String _tmpKEY_TYPE;
        _tmpKEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
        _item.KEY_TYPE = _tmpKEY_TYPE;
        final String _tmpKEY_NOTE_NAME;
        _tmpKEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
        _item.KEY_NOTE_NAME = _tmpKEY_NOTE_NAME;
        final String _tmpKEY_TO_PERSONID;
        _tmpKEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
        _item.KEY_TO_PERSONID = _tmpKEY_TO_PERSONID;
        final String _tmpKEY_CREATED_AT;
        _tmpKEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
        _item.KEY_CREATED_AT = _tmpKEY_CREATED_AT;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long updateNote(SupportSQLiteQuery query) {
    // Runs whatever SQL the caller built, without a transaction. It returns the first column of
    // the first result row as a long, or 0 when the query yields no rows.
    final Cursor _cursor = __db.query(query);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
