/*
 * Implements PersonOptionsDao over a RoomDatabase for PERSON_OPTIONS_TABLE. It writes lists of
 * PersonOptionsRT rows, deletes the rows of one conference id, and reads rows back from a query
 * the caller builds. The constructor builds one insertion adapter and one reusable delete
 * statement, both tied to the same database, and both write methods wrap their statement in a
 * transaction on that database. Reading goes through a private converter that copies each cursor
 * row, field by field, into a new PersonOptionsRT.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.PersonOptionsRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PersonOptionsDao_Impl implements PersonOptionsDao {
  /**
   * Database shared by the adapter, the delete statement and the raw query; every transaction in
   * this class begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT once and binds each PersonOptionsRT into it; it is reused across insertAll
   * calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPersonOptionsRT;

  private final SharedSQLiteStatement __preparedStmtOfDeletePersonOptionTable;

  public PersonOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonOptionsRT = new EntityInsertionAdapter<PersonOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key clashes with an existing one overwrite that row
        // rather than fail. nullif(?, 0) writes NULL for an __Id of 0, so an entity with __Id 0
        // stores NULL there, while __Id 7 stores 7.
        return "INSERT OR REPLACE INTO `PERSON_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`MPERSONOPTIONSONE`,`MPERSONOPTIONSTWO`,`MPERSONOPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonOptionsRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.MPERSONOPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.MPERSONOPTIONSONE);
        }
        if (value.MPERSONOPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.MPERSONOPTIONSTWO);
        }
        if (value.MPERSONOPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.MPERSONOPTIONSTHREE);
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
    // SharedSQLiteStatement hands out one compiled DELETE at a time and keeps it for reuse once it
    // is released.
    this.__preparedStmtOfDeletePersonOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PERSON_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PersonOptionsRT> TableList) {
    // The whole list goes in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the list back, so a list of 10 rows is stored completely or
    // not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonOptionsRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePersonOptionTable(String confId) {
    // The acquired statement is handed back by release in the finally block; if it were not, later
    // calls would compile a fresh statement instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonOptionTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so a null id
      // deletes no rows.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePersonOptionTable.release(_stmt);
    }
  }

  @Override
  public List<PersonOptionsRT> getAllPersonOptionsRts(SupportSQLiteQuery canQuery) {
    // The caller supplies the full SQL and its arguments, and no transaction is opened. The cursor
    // is closed in finally even if conversion throws.
    final Cursor _cursor = __db.query(canQuery);
    try {
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<PersonOptionsRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonOptionsRT _item = __entityCursorConverter_comAlriraRoomTablesPersonOptionsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * getColumnIndex returns -1 for a column the query did not select, and the matching field then
   * keeps whatever a new PersonOptionsRT sets. For example, SELECT OPTIONNAME fills only
   * OPTIONNAME. The indexes are looked up again for every row.
   */
  private PersonOptionsRT __entityCursorConverter_comAlriraRoomTablesPersonOptionsRT(Cursor cursor) {
    final int _cursorIndexOfConferenceId = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOf__Id = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfMPERSONOPTIONSONE = cursor.getColumnIndex("MPERSONOPTIONSONE");
    final int _cursorIndexOfMPERSONOPTIONSTWO = cursor.getColumnIndex("MPERSONOPTIONSTWO");
    final int _cursorIndexOfMPERSONOPTIONSTHREE = cursor.getColumnIndex("MPERSONOPTIONSTHREE");
    final int _cursorIndexOfOPTIONDISPLAYNAME = cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int _cursorIndexOfOPTIONNAME = cursor.getColumnIndex("OPTIONNAME");
    final int _cursorIndexOfOPTIONURL = cursor.getColumnIndex("OPTIONURL");
    final PersonOptionsRT _item;
    _item = new PersonOptionsRT();
    if (_cursorIndexOfConferenceId != -1) {
      final String _tmpCONFERENCE_ID;
      _tmpCONFERENCE_ID = cursor.getString(_cursorIndexOfConferenceId);
      _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (_cursorIndexOf__Id != -1) {
      final int _tmp__Id;
      // __Id is read back with getInt, although the adapter binds it with bindLong.
      _tmp__Id = cursor.getInt(_cursorIndexOf__Id);
      _item.__Id = _tmp__Id;
    }
    if (_cursorIndexOfMPERSONOPTIONSONE != -1) {
      final String _tmpMPERSONOPTIONSONE;
      _tmpMPERSONOPTIONSONE = cursor.getString(_cursorIndexOfMPERSONOPTIONSONE);
      _item.MPERSONOPTIONSONE = _tmpMPERSONOPTIONSONE;
    }
    if (_cursorIndexOfMPERSONOPTIONSTWO != -1) {
      final String _tmpMPERSONOPTIONSTWO;
      _tmpMPERSONOPTIONSTWO = cursor.getString(_cursorIndexOfMPERSONOPTIONSTWO);
      _item.MPERSONOPTIONSTWO = _tmpMPERSONOPTIONSTWO;
    }
    if (_cursorIndexOfMPERSONOPTIONSTHREE != -1) {
      final String _tmpMPERSONOPTIONSTHREE;
      _tmpMPERSONOPTIONSTHREE = cursor.getString(_cursorIndexOfMPERSONOPTIONSTHREE);
      _item.MPERSONOPTIONSTHREE = _tmpMPERSONOPTIONSTHREE;
    }
    if (_cursorIndexOfOPTIONDISPLAYNAME != -1) {
      final String _tmpOPTIONDISPLAYNAME;
      _tmpOPTIONDISPLAYNAME = cursor.getString(_cursorIndexOfOPTIONDISPLAYNAME);
      _item.OPTIONDISPLAYNAME = _tmpOPTIONDISPLAYNAME;
    }
    if (_cursorIndexOfOPTIONNAME != -1) {
      final String _tmpOPTIONNAME;
      _tmpOPTIONNAME = cursor.getString(_cursorIndexOfOPTIONNAME);
      _item.OPTIONNAME = _tmpOPTIONNAME;
    }
    if (_cursorIndexOfOPTIONURL != -1) {
      final String _tmpOPTIONURL;
      _tmpOPTIONURL = cursor.getString(_cursorIndexOfOPTIONURL);
      _item.OPTIONURL = _tmpOPTIONURL;
    }
    return _item;
  }
}
