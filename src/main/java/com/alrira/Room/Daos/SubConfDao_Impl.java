/*
 * Stores and reads sub-conference rows of SUB_CONF_TABLE through Room, mapping each SubConfBoRT
 * field to one column. Writes go through an insertion adapter and a shared delete statement, both
 * built once in the constructor and each run inside a transaction on the same database handle.
 * Reads either bind one id into a fixed SELECT and map the first row, or run a caller-built query
 * and map every row with a helper that skips columns the query did not return. Flags are kept as 1
 * or 0 integers, and some fields sit under column names unlike their own, such as
 * IS_MULTI_SUB_CONF under SUBCONF_ONE.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.SubConfBoRT;

import java.util.ArrayList;
import java.util.List;

public final class SubConfDao_Impl implements SubConfDao {
  /**
   * Database handle used by every method; all transactions and queries here run on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its INSERT text and the bind order in bind() must stay
   * in step, placeholder for placeholder.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubConfBoRT;

  /**
   * One reusable DELETE statement; each use must acquire it and hand it back with release, as
   * deleteSubconfTable does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubconfTable;

  /**
   * Only builds the statement helpers; no SQL runs until a DAO method is called.
   */
  public SubConfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubConfBoRT = new EntityInsertionAdapter<SubConfBoRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored one
        // instead of failing. nullif turns an __Id of 0 into NULL, so __Id 0 is written as NULL
        // while __Id 7 is written as 7.
        return "INSERT OR REPLACE INTO `SUB_CONF_TABLE`(`CONFERENCE_ID`,`__Id`,`SUBCONFID`,`SUBCONFERENCENAME`,`MOBILELOGO`,`CANDISPLAYINPROFILES`,`CANDISPLAYINAGENDA`,`CANDISPLAYINSPONSORS`,`CANDISPLAYINSOCIALMEDIA`,`CanDisplayInSpeakers`,`CanDisplayInExhibitors`,`DISPLAY_ORDER`,`SUBCONF_ONE`,`SUBCONF_TWO`,`SUBCONF_THREE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubConfBoRT value) {
        // Placeholders are numbered from 1 in the column order of the INSERT; each null string
        // field goes through bindNull instead of bindString.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // Bound even when 0; the nullif in the query does the 0-to-NULL step, not this code.
        stmt.bindLong(2, value.__Id);
        if (value.subConfId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subConfId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.logo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.logo);
        }
        final int _tmp;
        // Flags are stored as integers, true as 1 and false as 0; both readers treat any nonzero
        // value as true.
        _tmp = value.CanDisplayInProfiles ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.CanDisplayInAgenda ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.CanDisplayInSponsors ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.CanDisplayInSocialMedia ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.CanDisplayInSpeakers ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.CanDisplayInExhibitors ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        if (value.DISPLAY_ORDER == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DISPLAY_ORDER);
        }
        // From here field names and column names part ways: IS_MULTI_SUB_CONF goes to SUBCONF_ONE
        // and navigateURL to SUBCONF_TWO, and both read paths use the same pairing.
        if (value.IS_MULTI_SUB_CONF == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.IS_MULTI_SUB_CONF);
        }
        if (value.navigateURL == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.navigateURL);
        }
        if (value.SUBCONF_THREE == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.SUBCONF_THREE);
        }
      }
    };
    this.__preparedStmtOfDeleteSubconfTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one conference; the id is bound fresh on each call.
        final String _query = "DELETE FROM SUB_CONF_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SubConfBoRT> TableList) {
    // The whole list goes in under one transaction, so an exception on any row skips
    // setTransactionSuccessful and endTransaction rolls back every row of the call. An empty list
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubConfBoRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubconfTable(String CONFERENCE_ID) {
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // statement goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubconfTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and CONFERENCE_ID=NULL matches no row in SQL, so nothing is deleted.
      if (CONFERENCE_ID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CONFERENCE_ID);
      }
      // The number of deleted rows comes back from this call but is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubconfTable.release(_stmt);
    }
  }

  @Override
  public SubConfBoRT getSubConfById(String subconfId) {
    // Fixed one-parameter query; acquire(_sql, 1) reserves one bind slot for the id.
    final String _sql = "Select * From SUB_CONF_TABLE where SUBCONFID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null id compares against NULL and finds no row, so the method returns
    // null.
    if (subconfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subconfId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the result lacks any mapped column, even when no row
      // matches.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfIdI = _cursor.getColumnIndexOrThrow("__Id");
      final int _cursorIndexOfSubConfId = _cursor.getColumnIndexOrThrow("SUBCONFID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("SUBCONFERENCENAME");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("MOBILELOGO");
      final int _cursorIndexOfCanDisplayInProfiles = _cursor.getColumnIndexOrThrow("CANDISPLAYINPROFILES");
      final int _cursorIndexOfCanDisplayInAgenda = _cursor.getColumnIndexOrThrow("CANDISPLAYINAGENDA");
      final int _cursorIndexOfCanDisplayInSponsors = _cursor.getColumnIndexOrThrow("CANDISPLAYINSPONSORS");
      final int _cursorIndexOfCanDisplayInSocialMedia = _cursor.getColumnIndexOrThrow("CANDISPLAYINSOCIALMEDIA");
      final int _cursorIndexOfCanDisplayInSpeakers = _cursor.getColumnIndexOrThrow("CanDisplayInSpeakers");
      final int _cursorIndexOfCanDisplayInExhibitors = _cursor.getColumnIndexOrThrow("CanDisplayInExhibitors");
      final int _cursorIndexOfDISPLAYORDER = _cursor.getColumnIndexOrThrow("DISPLAY_ORDER");
      final int _cursorIndexOfSUBCONFONE = _cursor.getColumnIndexOrThrow("SUBCONF_ONE");
      final int _cursorIndexOfSUBCONFTWO = _cursor.getColumnIndexOrThrow("SUBCONF_TWO");
      final int _cursorIndexOfSUBCONFTHREE = _cursor.getColumnIndexOrThrow("SUBCONF_THREE");
      final SubConfBoRT _result;
      // Only the first matching row is mapped; further rows with the same SUBCONFID are ignored.
      // With no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new SubConfBoRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.__Id = _cursor.getInt(_cursorIndexOfIdI);
        _result.subConfId = _cursor.getString(_cursorIndexOfSubConfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.logo = _cursor.getString(_cursorIndexOfLogo);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanDisplayInProfiles);
        // For example a stored 1 or 2 reads back as true, a stored 0 as false.
        _result.CanDisplayInProfiles = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDisplayInAgenda);
        _result.CanDisplayInAgenda = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDisplayInSponsors);
        _result.CanDisplayInSponsors = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDisplayInSocialMedia);
        _result.CanDisplayInSocialMedia = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanDisplayInSpeakers);
        _result.CanDisplayInSpeakers = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanDisplayInExhibitors);
        _result.CanDisplayInExhibitors = _tmp_5 != 0;
        _result.DISPLAY_ORDER = _cursor.getString(_cursorIndexOfDISPLAYORDER);
        _result.IS_MULTI_SUB_CONF = _cursor.getString(_cursorIndexOfSUBCONFONE);
        _result.navigateURL = _cursor.getString(_cursorIndexOfSUBCONFTWO);
        _result.SUBCONF_THREE = _cursor.getString(_cursorIndexOfSUBCONFTHREE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and query released in finally, so both are freed on a normal return and on
      // an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubConfBoRT> getAllSubconfrs( SupportSQLiteQuery _supportSQL) {
    // The caller builds the SQL, so the selected columns may be any subset of the table; that is
    // why rows are mapped by convertSubConfBoRT, which tolerates missing columns.
    final Cursor _cursor = __db.query(_supportSQL);
    try {
      // Sized from the row count; an empty result gives an empty list, never null.
      List<SubConfBoRT> _result = new ArrayList<SubConfBoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubConfBoRT _item;
        _item = convertSubConfBoRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SubConfBoRT> getSubConfListByType(SupportSQLiteQuery _supportSQL) {
    // Same mapping path as getAllSubconfrs; the two differ only in the query the caller passes.
    final Cursor _cursor = __db.query(_supportSQL);
    try {
      List<SubConfBoRT> _result = new ArrayList<SubConfBoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubConfBoRT _item;
        _item = convertSubConfBoRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps the cursor's current row, so the caller must already have moved the cursor onto a row.
   * Column indexes are looked up again on every call, that is once per row.
   */
  private SubConfBoRT convertSubConfBoRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfIdI = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfSubConfId = cursor.getColumnIndex("SUBCONFID");
    final int _cursorIndexOfName = cursor.getColumnIndex("SUBCONFERENCENAME");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("MOBILELOGO");
    final int _cursorIndexOfCanDisplayInProfiles = cursor.getColumnIndex("CANDISPLAYINPROFILES");
    final int _cursorIndexOfCanDisplayInAgenda = cursor.getColumnIndex("CANDISPLAYINAGENDA");
    final int _cursorIndexOfCanDisplayInSponsors = cursor.getColumnIndex("CANDISPLAYINSPONSORS");
    final int _cursorIndexOfCanDisplayInSocialMedia = cursor.getColumnIndex("CANDISPLAYINSOCIALMEDIA");
    final int _cursorIndexOfCanDisplayInSpeakers = cursor.getColumnIndex("CanDisplayInSpeakers");
    final int _cursorIndexOfCanDisplayInExhibitors = cursor.getColumnIndex("CanDisplayInExhibitors");
    final int _cursorIndexOfDISPLAYORDER = cursor.getColumnIndex("DISPLAY_ORDER");
    final int _cursorIndexOfSUBCONFONE = cursor.getColumnIndex("SUBCONF_ONE");
    final int _cursorIndexOfSUBCONFTWO = cursor.getColumnIndex("SUBCONF_TWO");
    final int _cursorIndexOfSUBCONFTHREE = cursor.getColumnIndex("SUBCONF_THREE");

    final SubConfBoRT _item;
    _item = new SubConfBoRT();
    // getColumnIndex gives -1 for a column the query did not select; such fields stay as new
    // SubConfBoRT() left them, e.g. a query selecting only SUBCONFID fills subConfId alone.
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfIdI != -1) {
      _item.__Id = cursor.getInt(_cursorIndexOfIdI);
    }
    if (_cursorIndexOfSubConfId != -1) {
      _item.subConfId = cursor.getString(_cursorIndexOfSubConfId);
    }
    if (_cursorIndexOfName != -1) {
      _item.name = cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfLogo != -1) {
      _item.logo = cursor.getString(_cursorIndexOfLogo);
    }
    // Same 0/nonzero reading as getSubConfById, applied only when the flag column was selected.
    if (_cursorIndexOfCanDisplayInProfiles != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfCanDisplayInProfiles);
      _item.CanDisplayInProfiles = _tmp != 0;
    }
    if (_cursorIndexOfCanDisplayInAgenda != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfCanDisplayInAgenda);
      _item.CanDisplayInAgenda = _tmp_1 != 0;
    }
    if (_cursorIndexOfCanDisplayInSponsors != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfCanDisplayInSponsors);
      _item.CanDisplayInSponsors = _tmp_2 != 0;
    }
    if (_cursorIndexOfCanDisplayInSocialMedia != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfCanDisplayInSocialMedia);
      _item.CanDisplayInSocialMedia = _tmp_3 != 0;
    }
    if (_cursorIndexOfCanDisplayInSpeakers != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfCanDisplayInSpeakers);
      _item.CanDisplayInSpeakers = _tmp_4 != 0;
    }
    if (_cursorIndexOfCanDisplayInExhibitors != -1) {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfCanDisplayInExhibitors);
      _item.CanDisplayInExhibitors = _tmp_5 != 0;
    }
    if (_cursorIndexOfDISPLAYORDER != -1) {
      _item.DISPLAY_ORDER = cursor.getString(_cursorIndexOfDISPLAYORDER);
    }
    // Same field-to-column pairing as the insert: SUBCONF_ONE fills IS_MULTI_SUB_CONF and
    // SUBCONF_TWO fills navigateURL.
    if (_cursorIndexOfSUBCONFONE != -1) {
      _item.IS_MULTI_SUB_CONF = cursor.getString(_cursorIndexOfSUBCONFONE);
    }
    if (_cursorIndexOfSUBCONFTWO != -1) {
      _item.navigateURL = cursor.getString(_cursorIndexOfSUBCONFTWO);
    }
    if (_cursorIndexOfSUBCONFTHREE != -1) {
      _item.SUBCONF_THREE = cursor.getString(_cursorIndexOfSUBCONFTHREE);
    }
    return _item;
  }
}
