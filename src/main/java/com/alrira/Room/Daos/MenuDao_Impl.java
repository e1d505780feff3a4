/*
 * Implements MenuDao on Room: menu rows are written in a batch through an insertion adapter,
 * deleted per CONFERENCE_ID through a shared statement, and read back by running caller-built
 * queries. getAllMenus and getHybridMenu turn every row into a MenuTableRT, while getMenuByTitile
 * and checkIsHybridTabByTitle keep only the first row. All four reads share one private converter
 * that looks columns up by name, and each write wraps its work in a transaction on the shared
 * RoomDatabase.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.MenuTableRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MenuDao_Impl implements MenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMenuTableRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuTable;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 12 must stay in step with the column list in createQuery; the boolean
    // ISHYBRIDMENU is stored as an integer at position 7.
    this.__insertionAdapterOfMenuTableRT = new EntityInsertionAdapter<MenuTableRT>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id__ of 0 as SQL NULL and keeps any other id; OR REPLACE replaces a row
        // that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `MENU_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_M_ID`,`MENUTABLEONE`,`MENUTABLETWO`,`MENUTABLETHREE`,`ISHYBRIDMENU`,`KEY_M_TITLE`,`KEY_M_DP_TITLE`,`KEY_M_DP_ORDER`,`KEY_M_ICON_URL`,`GRID_IMAGE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_M_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_M_ID);
        }
        // The fields isSplashAvailable, subMenuIds and isSubMenu go into the columns MENUTABLEONE,
        // MENUTABLETWO and MENUTABLETHREE at positions 4 to 6, and the converter reads them back
        // from the same columns.
        if (value.isSplashAvailable == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isSplashAvailable);
        }
        if (value.subMenuIds == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subMenuIds);
        }
        if (value.isSubMenu == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isSubMenu);
        }
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.ISHYBRIDMENU ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.KEY_M_TITLE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_M_TITLE);
        }
        if (value.KEY_M_DP_TITLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_M_DP_TITLE);
        }
        if (value.KEY_M_DP_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_M_DP_ORDER);
        }
        if (value.KEY_M_ICON_URL == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_M_ICON_URL);
        }
        if (value.GRID_IMAGE == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.GRID_IMAGE);
        }
      }
    };
    // Shared delete statement, compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteMenuTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MENU_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MenuTableRT> TableList) {
    // The whole list is written in one transaction; if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuTableRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMenuTable(String conferenceID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuTable.acquire();
    __db.beginTransaction();
    try {
      // A null conferenceID binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so no rows
      // are deleted.
      if (conferenceID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conferenceID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to the pool only after the transaction ends, on success and on
      // failure alike.
      __preparedStmtOfDeleteMenuTable.release(_stmt);
    }
  }

  @Override
  public List<MenuTableRT> getAllMenus(SupportSQLiteQuery menudata) {
    final Cursor _cursor = __db.query(menudata);
    try {
      // Sized from the row count; no matching rows gives an empty list rather than null.
      final List<MenuTableRT> _result = new ArrayList<MenuTableRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MenuTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesMenuTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MenuTableRT> getHybridMenu(SupportSQLiteQuery tabarray) {
    final Cursor _cursor = __db.query(tabarray);
    try {
      final List<MenuTableRT> _result = new ArrayList<MenuTableRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MenuTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesMenuTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MenuTableRT getMenuByTitile(SupportSQLiteQuery subtabarray) {
    final Cursor _cursor = __db.query(subtabarray);
    try {
      final MenuTableRT _result;
      // Only the first row is read: further rows are ignored and an empty result gives null, so
      // callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraRoomTablesMenuTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MenuTableRT checkIsHybridTabByTitle(SupportSQLiteQuery title) {
    final Cursor _cursor = __db.query(title);
    try {
      final MenuTableRT _result;
      // Same first-row-or-null rule as getMenuByTitile; the caller's query decides which row comes
      // first.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraRoomTablesMenuTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Columns are looked up by name, so a raw query may select any subset; a missing column gives -1
   * and its field keeps the default from MenuTableRT. For example, a query selecting only
   * KEY_M_TITLE and ISHYBRIDMENU fills just those two fields.
   */
  private MenuTableRT __entityCursorConverter_comAlriraRoomTablesMenuTableRT(Cursor cursor) {
    final int _columnIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _columnIndexOfId__ = cursor.getColumnIndex("id__");
    final int _columnIndexOfKEYMID = cursor.getColumnIndex("KEY_M_ID");
    final int _columnIndexOfMENUTABLEONE = cursor.getColumnIndex("MENUTABLEONE");
    final int _columnIndexOfMENUTABLETWO = cursor.getColumnIndex("MENUTABLETWO");
    final int _columnIndexOfMENUTABLETHREE = cursor.getColumnIndex("MENUTABLETHREE");
    final int _columnIndexOfISHYBRIDMENU = cursor.getColumnIndex("ISHYBRIDMENU");
    final int _columnIndexOfKEYMTITLE = cursor.getColumnIndex("KEY_M_TITLE");
    final int _columnIndexOfKEYMDPTITLE = cursor.getColumnIndex("KEY_M_DP_TITLE");
    final int _columnIndexOfKEYMDPORDER = cursor.getColumnIndex("KEY_M_DP_ORDER");
    final int _columnIndexOfKEYMICONURL = cursor.getColumnIndex("KEY_M_ICON_URL");
    final int _columnIndexOfGRIDIMAGE = cursor.getColumnIndex("GRID_IMAGE");
    final MenuTableRT _item = new MenuTableRT();
    if (_columnIndexOfCONFERENCEID != -1) {
      final String _tmpCONFERENCE_ID;
      _tmpCONFERENCE_ID = cursor.getString(_columnIndexOfCONFERENCEID);
      _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (_columnIndexOfId__ != -1) {
      final int _tmpId__;
      _tmpId__ = cursor.getInt(_columnIndexOfId__);
      _item.id__ = _tmpId__;
    }
    if (_columnIndexOfKEYMID != -1) {
      final String _tmpKEY_M_ID;
      _tmpKEY_M_ID = cursor.getString(_columnIndexOfKEYMID);
      _item.KEY_M_ID = _tmpKEY_M_ID;
    }
    if (_columnIndexOfMENUTABLEONE != -1) {
      final String _tmpIsSplashAvailable;
      _tmpIsSplashAvailable = cursor.getString(_columnIndexOfMENUTABLEONE);
      _item.isSplashAvailable = _tmpIsSplashAvailable;
    }
    if (_columnIndexOfMENUTABLETWO != -1) {
      final String _tmpSubMenuId;
      _tmpSubMenuId = cursor.getString(_columnIndexOfMENUTABLETWO);
      _item.subMenuIds = _tmpSubMenuId;
    }
    if (_columnIndexOfMENUTABLETHREE != -1) {
      final String _tmpIsSubMenu;
      _tmpIsSubMenu = cursor.getString(_columnIndexOfMENUTABLETHREE);
      _item.isSubMenu = _tmpIsSubMenu;
    }
    if (_columnIndexOfISHYBRIDMENU != -1) {
      final boolean _tmpISHYBRIDMENU;
      final int _tmp;
      _tmp = cursor.getInt(_columnIndexOfISHYBRIDMENU);
      // Any nonzero value reads as true: a stored 1 gives true, 0 gives false, and a value such as
      // 2 would also give true.
      _tmpISHYBRIDMENU = _tmp != 0;
      _item.ISHYBRIDMENU = _tmpISHYBRIDMENU;
    }
    if (_columnIndexOfKEYMTITLE != -1) {
      final String _tmpKEY_M_TITLE;
      _tmpKEY_M_TITLE = cursor.getString(_columnIndexOfKEYMTITLE);
      _item.KEY_M_TITLE = _tmpKEY_M_TITLE;
    }
    if (_columnIndexOfKEYMDPTITLE != -1) {
      final String _tmpKEY_M_DP_TITLE;
      _tmpKEY_M_DP_TITLE = cursor.getString(_columnIndexOfKEYMDPTITLE);
      _item.KEY_M_DP_TITLE = _tmpKEY_M_DP_TITLE;
    }
    if (_columnIndexOfKEYMDPORDER != -1) {
      final String _tmpKEY_M_DP_ORDER;
      _tmpKEY_M_DP_ORDER = cursor.getString(_columnIndexOfKEYMDPORDER);
      _item.KEY_M_DP_ORDER = _tmpKEY_M_DP_ORDER;
    }
    if (_columnIndexOfKEYMICONURL != -1) {
      final String _tmpKEY_M_ICON_URL;
      _tmpKEY_M_ICON_URL = cursor.getString(_columnIndexOfKEYMICONURL);
      _item.KEY_M_ICON_URL = _tmpKEY_M_ICON_URL;
    }
    if (_columnIndexOfGRIDIMAGE != -1) {
      final String _tmpGRID_IMAGE;
      _tmpGRID_IMAGE = cursor.getString(_columnIndexOfGRIDIMAGE);
      _item.GRID_IMAGE = _tmpGRID_IMAGE;
    }
    return _item;
  }
}
