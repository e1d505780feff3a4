/*
 * Implements FaqDao over FAQ_TABLE for one RoomDatabase. Inserts upsert a whole list of FaqRT in
 * one transaction through a reusable insertion adapter. Deletes clear one conference's rows
 * through a shared statement that is acquired and released on each call. Both reads run a query
 * built by the caller synchronously on the calling thread and map each row through one private
 * converter, so they differ only in the SQL the caller passes.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.FaqRT;

import java.util.ArrayList;
import java.util.List;

public final class FaqDao_Impl implements FaqDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFaqRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFaqsTable;

  public FaqDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaqRT = new EntityInsertionAdapter<FaqRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists. nullif(?, 0) writes an id__
        // of 0 as NULL and writes any other value as given: 0 becomes NULL, while 5 stays 5.
        return "INSERT OR REPLACE INTO `FAQ_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_fAQID`,`FAQSINFOONE`,`FAQSINFOTWO`,`FAQSINFOTHREE`,`KEY_QUESTION`,`KEY_ANSWER`,`CategoryName`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaqRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_fAQID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_fAQID);
        }
        if (value.FAQSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.FAQSINFOONE);
        }
        if (value.FAQSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.FAQSINFOTWO);
        }
        if (value.FAQSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.FAQSINFOTHREE);
        }
        if (value.KEY_QUESTION == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_QUESTION);
        }
        if (value.KEY_ANSWER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_ANSWER);
        }
        if (value.categoryName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.categoryName);
        }
      }
    };
    this.__preparedStmtOfDeleteFaqsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM FAQ_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<FaqRT> TableList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaqRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFaqsTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaqsTable.acquire();
    __db.beginTransaction();
    try {
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the statement is returned even if the
      // delete throws.
      __preparedStmtOfDeleteFaqsTable.release(_stmt);
    }
  }

  @Override
  public List<FaqRT> getAllFaqs(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<FaqRT> _result = new ArrayList<FaqRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FaqRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesFaqRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FaqRT> getAllCategories(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<FaqRT> _result = new ArrayList<FaqRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FaqRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesFaqRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one FaqRT from the cursor's current row. A column the query did not select gives index
   * -1, and its field is left untouched.
   */
  private FaqRT __entityCursorConverter_comAlriraRoomTablesFaqRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYFAQID = cursor.getColumnIndex("KEY_fAQID");
    final int _cursorIndexOfFAQSINFOONE = cursor.getColumnIndex("FAQSINFOONE");
    final int _cursorIndexOfFAQSINFOTWO = cursor.getColumnIndex("FAQSINFOTWO");
    final int _cursorIndexOfFAQSINFOTHREE = cursor.getColumnIndex("FAQSINFOTHREE");
    final int _cursorIndexOfKEYQUESTION = cursor.getColumnIndex("KEY_QUESTION");
    final int _cursorIndexOfKEYANSWER = cursor.getColumnIndex("KEY_ANSWER");
    final int _cursorIndexOfCATEGORYNAME = cursor.getColumnIndex("CategoryName");
    final FaqRT _entity = new com.alrira.Room.Tables.FaqRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmpCONFERENCEID;
      _tmpCONFERENCEID = cursor.getString(_cursorIndexOfCONFERENCEID);
      _entity.CONFERENCE_ID = _tmpCONFERENCEID;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpid__;
      _tmpid__ = cursor.getInt(_cursorIndexOfId);
      _entity.id__ = _tmpid__;
    }
    if (_cursorIndexOfKEYFAQID != -1) {
      final String _tmpKEY_fAQID;
      _tmpKEY_fAQID = cursor.getString(_cursorIndexOfKEYFAQID);
      _entity.KEY_fAQID = _tmpKEY_fAQID;
    }
    if (_cursorIndexOfFAQSINFOONE != -1) {
      final String _tmpFAQSINFOONE;
      _tmpFAQSINFOONE = cursor.getString(_cursorIndexOfFAQSINFOONE);
      _entity.FAQSINFOONE = _tmpFAQSINFOONE;
    }
    if (_cursorIndexOfFAQSINFOTWO != -1) {
      final String _tmpFAQSINFOTWO;
      _tmpFAQSINFOTWO = cursor.getString(_cursorIndexOfFAQSINFOTWO);
      _entity.FAQSINFOTWO = _tmpFAQSINFOTWO;
    }
    if (_cursorIndexOfFAQSINFOTHREE != -1) {
      final String _tmpFAQSINFOTHREE;
      _tmpFAQSINFOTHREE = cursor.getString(_cursorIndexOfFAQSINFOTHREE);
      _entity.FAQSINFOTHREE = _tmpFAQSINFOTHREE;
    }
    if (_cursorIndexOfKEYQUESTION != -1) {
      final String _tmpKEY_QUESTION;
      _tmpKEY_QUESTION = cursor.getString(_cursorIndexOfKEYQUESTION);
      _entity.KEY_QUESTION = _tmpKEY_QUESTION;
    }
    if (_cursorIndexOfKEYANSWER != -1) {
      final String _tmpKEY_ANSWER;
      _tmpKEY_ANSWER = cursor.getString(_cursorIndexOfKEYANSWER);
      _entity.KEY_ANSWER = _tmpKEY_ANSWER;
    }
    if (_cursorIndexOfCATEGORYNAME != -1) {
      final String _tmpCategoryName;
      _tmpCategoryName = cursor.getString(_cursorIndexOfCATEGORYNAME);
      _entity.categoryName = _tmpCategoryName;
    }
    return _entity;
  }
}
