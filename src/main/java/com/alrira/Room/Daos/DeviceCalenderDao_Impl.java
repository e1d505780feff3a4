/*
 * Stores rows of DEVICECALENDER_TABLE and runs raw statements that the caller builds against it.
 * insertSingleObj and deleteDeviceCalanderTable each run in their own transaction on __db.
 * getCalendarIdByEventId maps every cursor row to a DeviceCalenderInfoRT through the private
 * converter, which fills only the columns the query returns. UpdateCalenderID and DeleteContent
 * share one shape: they read a single long from the first row and return 0 when the statement
 * gives no rows.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of DeviceCalenderDao on DEVICECALENDER_TABLE. UpdateCalenderID and
 * DeleteContent run the caller's statement through a cursor; the statement takes effect when the
 * cursor is first moved.
 */
@SuppressWarnings("unchecked")
public final class DeviceCalenderDao_Impl implements DeviceCalenderDao {
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT OR REPLACE and binds it again for each insertSingleObj call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceCalenderInfoRT;

  /**
   * Holds one compiled DELETE, so each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceCalanderTable;

  public DeviceCalenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceCalenderInfoRT = new EntityInsertionAdapter<DeviceCalenderInfoRT>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders match the ten columns in order. nullif turns an id__ of 0 into NULL
        // so SQLite assigns a new key.
        return "INSERT OR REPLACE INTO `DEVICECALENDER_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_CALENDARID`,`DEVICECALENDERINFOONE`,`DEVICECALENDERINFOTWO`,`DEVICECALENDERINFOTHREE`,`KEY_EVENTID`,`KEY_CONFERENCEID`,`KEY_EVENTTYPE`,`KEY_CALENDARTYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCalenderInfoRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is bound as a number with no null check. Every other column is a String and gets
        // bindNull when it is null.
        stmt.bindLong(2, value.id__);
        if (value.KEY_CALENDARID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_CALENDARID);
        }
        if (value.DEVICECALENDERINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DEVICECALENDERINFOONE);
        }
        if (value.DEVICECALENDERINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DEVICECALENDERINFOTWO);
        }
        if (value.DEVICECALENDERINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DEVICECALENDERINFOTHREE);
        }
        if (value.KEY_EVENTID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_EVENTID);
        }
        if (value.KEY_CONFERENCEID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_CONFERENCEID);
        }
        if (value.KEY_EVENTTYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_EVENTTYPE);
        }
        if (value.KEY_CALENDARTYPE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_CALENDARTYPE);
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceCalanderTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DEVICECALENDER_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public long insertSingleObj(DeviceCalenderInfoRT obj) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row's ID, or -1 if the insert fails without throwing.
      // Under OR REPLACE a clashing row is removed first, so the ID returned is that of the row
      // that replaced it.
      long _result = __insertionAdapterOfDeviceCalenderInfoRT.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeviceCalanderTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceCalanderTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL never matches, so nothing is deleted. A
      // real id removes every row of that conference.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteDeviceCalanderTable.release(_stmt);
    }
  }

  @Override
  public List<DeviceCalenderInfoRT> getCalendarIdByEventId(SupportSQLiteQuery _internalQuery) {
    // Runs without a transaction on the caller's SELECT. No matching rows gives an empty list,
    // never null.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<DeviceCalenderInfoRT> _result = new ArrayList<DeviceCalenderInfoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceCalenderInfoRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesDeviceCalenderInfoRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the first column of the first row, or 0 when the statement gives no rows, as an UPDATE
   * does.
   */
  @Override
  public long UpdateCalenderID(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final long _result;
      // moveToFirst is what executes the statement. An UPDATE gives no rows, so the result is 0
      // whatever it changed: updating 3 rows still returns 0.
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

  @Override
  public long DeleteContent(SupportSQLiteQuery _internalQuery) {
    // This reads the result the same way as UpdateCalenderID. A DELETE gives no rows, so it
    // returns 0 and not the number of rows removed. A SELECT passed here would return its first
    // column.
    final Cursor _cursor = __db.query(_internalQuery);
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
   * Columns are looked up by name for each row. A -1 index means the projection lacks that column,
   * and the field keeps its value from new DeviceCalenderInfoRT(). For example, SELECT
   * KEY_CALENDARID fills only KEY_CALENDARID.
   */
  private DeviceCalenderInfoRT __entityCursorConverter_comAlriraRoomTablesDeviceCalenderInfoRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfid = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYCALENDARID = cursor.getColumnIndex("KEY_CALENDARID");
    final int _cursorIndexOfDEVICECALENDERINFOONE = cursor.getColumnIndex("DEVICECALENDERINFOONE");
    final int _cursorIndexOfDEVICECALENDERINFOTWO = cursor.getColumnIndex("DEVICECALENDERINFOTWO");
    final int _cursorIndexOfDEVICECALENDERINFOTHREE = cursor.getColumnIndex("DEVICECALENDERINFOTHREE");
    final int _cursorIndexOfKEYEVENTID = cursor.getColumnIndex("KEY_EVENTID");
    final int _cursorIndexOfKEYCONFERENCEID = cursor.getColumnIndex("KEY_CONFERENCEID");
    final int _cursorIndexOfKEYEVENTTYPE = cursor.getColumnIndex("KEY_EVENTTYPE");
    final int _cursorIndexOfKEYCALENDARTYPE = cursor.getColumnIndex("KEY_CALENDARTYPE");
    final DeviceCalenderInfoRT _entity = new DeviceCalenderInfoRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfid != -1) {
      _entity.id__ = cursor.getInt(_cursorIndexOfid);
    }
    if (_cursorIndexOfKEYCALENDARID != -1) {
      _entity.KEY_CALENDARID = cursor.getString(_cursorIndexOfKEYCALENDARID);
    }
    if (_cursorIndexOfDEVICECALENDERINFOONE != -1) {
      _entity.DEVICECALENDERINFOONE = cursor.getString(_cursorIndexOfDEVICECALENDERINFOONE);
    }
    if (_cursorIndexOfDEVICECALENDERINFOTWO != -1) {
      _entity.DEVICECALENDERINFOTWO = cursor.getString(_cursorIndexOfDEVICECALENDERINFOTWO);
    }
    if (_cursorIndexOfDEVICECALENDERINFOTHREE != -1) {
      _entity.DEVICECALENDERINFOTHREE = cursor.getString(_cursorIndexOfDEVICECALENDERINFOTHREE);
    }
    if (_cursorIndexOfKEYEVENTID != -1) {
      _entity.KEY_EVENTID = cursor.getString(_cursorIndexOfKEYEVENTID);
    }
    if (_cursorIndexOfKEYCONFERENCEID != -1) {
      _entity.KEY_CONFERENCEID = cursor.getString(_cursorIndexOfKEYCONFERENCEID);
    }
    if (_cursorIndexOfKEYEVENTTYPE != -1) {
      _entity.KEY_EVENTTYPE = cursor.getString(_cursorIndexOfKEYEVENTTYPE);
    }
    if (_cursorIndexOfKEYCALENDARTYPE != -1) {
      _entity.KEY_CALENDARTYPE = cursor.getString(_cursorIndexOfKEYCALENDARTYPE);
    }
    return _entity;
  }
}
