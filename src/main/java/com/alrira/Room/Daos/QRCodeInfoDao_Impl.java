/*
 * Implements QRCodeInfoDao over a RoomDatabase for QRCODE_INFO_TABLE. Inserts go through one
 * shared insertion adapter, and deletes by conference id go through one reusable statement, each
 * inside a transaction on the same database. getAllQRCodeInfos returns LiveData that reruns its
 * query whenever the table is invalidated, while the count and raw-query methods read a cursor
 * once and return plain values. Readers map the columns QRCODEINFOONE and QRCODEINFOTWO to the
 * fields IS_SYNC and KEY_QR_ID, which matches how the adapter binds them.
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

import com.alrira.Room.Tables.QRCodeInfoTableRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class QRCodeInfoDao_Impl implements QRCodeInfoDao {
  private final RoomDatabase __db;

  /**
   * Builds the INSERT once and binds each QRCodeInfoTableRT into it; insertSingleObj and insertAll
   * both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQRCodeInfoTableRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQRCodeTable;

  public QRCodeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeInfoTableRT = new EntityInsertionAdapter<QRCodeInfoTableRT>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below. The field IS_SYNC is stored in
        // QRCODEINFOONE and KEY_QR_ID in QRCODEINFOTWO, so renaming a field or column on only one
        // side breaks the round trip with both readers. nullif(?, 0) writes NULL for an __Id of 0.
        return "INSERT OR REPLACE INTO `QRCODE_INFO_TABLE`(`CONFERENCE_ID`,`__Id`,`KEY_API_ID`,`QRCODEINFOONE`,`QRCODEINFOTWO`,`QRCODEINFOTHREE`,`KEY_TITLE_TEXT`,`KEY_JSON_TEXT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeInfoTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.KEY_API_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_API_ID);
        }
        if (value.IS_SYNC == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IS_SYNC);
        }
        if (value.KEY_QR_ID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.KEY_QR_ID);
        }
        if (value.QRCODEINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.QRCODEINFOTHREE);
        }
        if (value.KEY_TITLE_TEXT == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TITLE_TEXT);
        }
        if (value.KEY_JSON_TEXT == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_JSON_TEXT);
        }
      }
    };
    // One compiled DELETE that is shared between calls; each call takes it with acquire and
    // returns it with release.
    this.__preparedStmtOfDeleteQRCodeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QRCODE_INFO_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public long insertSingleObj(QRCodeInfoTableRT singleObj) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQRCodeInfoTableRT.insertAndReturnId(singleObj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<QRCodeInfoTableRT> TableList) {
    // The whole list goes in one transaction, so a failure part-way through rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeInfoTableRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteQRCodeTable(String confId) {
    // The statement taken here is given back by release in finally, after the transaction has
    // ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQRCodeTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, which matches no CONFERENCE_ID, so nothing is deleted.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQRCodeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QRCodeInfoTableRT>> getAllQRCodeInfos(String confId) {
    final String _sql = "SELECT * FROM QRCODE_INFO_TABLE where CONFERENCE_ID = ? ";
    // The query is bound once and kept for every recompute of the LiveData. That is why it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    // ComputableLiveData runs compute on the database's query executor when the LiveData becomes
    // active, and runs it again after each invalidate.
    return new ComputableLiveData<List<QRCodeInfoTableRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QRCodeInfoTableRT> compute() {
        // The observer is created and registered only on the first compute; later runs reuse it.
        // The tracker holds it only weakly, so this field is what keeps it alive for as long as
        // this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCODE_INFO_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to QRCODE_INFO_TABLE marks the data stale, so compute runs again and
              // observers receive a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws on a missing column, unlike the converter below, which
          // skips it. SELECT * returns every column, so each lookup here is expected to find its
          // column.
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
          final int _cursorIndexOf__Id = _cursor.getColumnIndexOrThrow("__Id");
          final int _cursorIndexOfKEYAPIID = _cursor.getColumnIndexOrThrow("KEY_API_ID");
          // QRCODEINFOONE feeds IS_SYNC, matching bind index 4 in the adapter.
          final int _cursorIndexOfISSYNC = _cursor.getColumnIndexOrThrow("QRCODEINFOONE");
          final int _cursorIndexOfQRCODEINFOTWO = _cursor.getColumnIndexOrThrow("QRCODEINFOTWO");
          final int _cursorIndexOfQRCODEINFOTHREE = _cursor.getColumnIndexOrThrow("QRCODEINFOTHREE");
          final int _cursorIndexOfQRTITLETEXT = _cursor.getColumnIndexOrThrow("KEY_TITLE_TEXT");
          final int _cursorIndexOfQRJSONTEXT = _cursor.getColumnIndexOrThrow("KEY_JSON_TEXT");
          // Sized from getCount. No matching rows gives an empty list.
          final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeInfoTableRT _item;
            _item = new QRCodeInfoTableRT();
            final String _tmpConferenceId;
            _tmpConferenceId = _cursor.getString(_cursorIndexOfConferenceId);
            _item.CONFERENCE_ID = _tmpConferenceId;
            final int _tmp__Id;
            _tmp__Id = _cursor.getInt(_cursorIndexOf__Id);
            _item.__Id = _tmp__Id;
            final String _tmpKEYAPIID;
            _tmpKEYAPIID = _cursor.getString(_cursorIndexOfKEYAPIID);
            _item.KEY_API_ID = _tmpKEYAPIID;
            final String _tmpISSYNC;
            _tmpISSYNC = _cursor.getString(_cursorIndexOfISSYNC);
            _item.IS_SYNC = _tmpISSYNC;
            final String _tmpQRCODEINFOTWO;
            _tmpQRCODEINFOTWO = _cursor.getString(_cursorIndexOfQRCODEINFOTWO);
            // QRCODEINFOTWO feeds KEY_QR_ID, matching bind index 5 in the adapter.
            _item.KEY_QR_ID = _tmpQRCODEINFOTWO;
            final String _tmpQRCODEINFOTHREE;
            _tmpQRCODEINFOTHREE = _cursor.getString(_cursorIndexOfQRCODEINFOTHREE);
            _item.QRCODEINFOTHREE = _tmpQRCODEINFOTHREE;
            final String _tmpQRTITLETEXT;
            _tmpQRTITLETEXT = _cursor.getString(_cursorIndexOfQRTITLETEXT);
            _item.KEY_TITLE_TEXT = _tmpQRTITLETEXT;
            final String _tmpQRJSONTEXT;
            _tmpQRJSONTEXT = _cursor.getString(_cursorIndexOfQRJSONTEXT);
            _item.KEY_JSON_TEXT = _tmpQRJSONTEXT;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs only when the garbage collector reclaims this object. It returns the bound query to
      // RoomSQLiteQuery's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getAllQRCodesCount(String confId) {
    final String _sql = "SELECT COUNT(__Id) FROM QRCODE_INFO_TABLE  where CONFERENCE_ID = ?";
    // The statement comes from RoomSQLiteQuery's pool and is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT without GROUP BY yields exactly one row, so the 0 branch covers only a cursor with
      // no rows. A conference with 3 rows returns 3.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> getAllNotSycnedQrCodes(SupportSQLiteQuery canQuery) {
    final Cursor _cursor = __db.query(canQuery);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long deleteQRCodeById(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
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

  @Override
  public boolean isAPIAlreadyExists(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final boolean _result;
      // For example, a query that returns 2 gives true, while 0 or no rows gives false.
      if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
        _result = true;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same cursor-to-list loop as getAllNotSycnedQrCodes; only the caller's SQL differs.
   */
  @Override
  public List<QRCodeInfoTableRT> isQrcodeExist(SupportSQLiteQuery canQuery) {
    final Cursor _cursor = __db.query(canQuery);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> isQrcodeExistWithJSon(SupportSQLiteQuery canQuery) {
    final Cursor _cursor = __db.query(canQuery);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> isQrcodeExistById(SupportSQLiteQuery canQuery) {
    final Cursor _cursor = __db.query(canQuery);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the rows the caller's query selects, converted into a new list by the shared
   * converter.
   */
  @Override
  public List<QRCodeInfoTableRT> updateISSYNCAllrows(SupportSQLiteQuery canQuery) {
    final Cursor _cursor = __db.query(canQuery);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up the columns by name on every call. A column missing from the caller's SELECT gives
   * -1, and the matching field keeps whatever a new QRCodeInfoTableRT sets. The column-to-field
   * pairs are the same as in getAllQRCodeInfos, including QRCODEINFOONE to IS_SYNC.
   */
  private QRCodeInfoTableRT __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(
      Cursor cursor) {
    final int _cursorIndexOfConferenceId = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOf__Id = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfKEYAPIID = cursor.getColumnIndex("KEY_API_ID");
    final int _cursorIndexOfISSYNC = cursor.getColumnIndex("QRCODEINFOONE");
    final int _cursorIndexOfQRCODEINFOTWO = cursor.getColumnIndex("QRCODEINFOTWO");
    final int _cursorIndexOfQRCODEINFOTHREE = cursor.getColumnIndex("QRCODEINFOTHREE");
    final int _cursorIndexOfQRTITLETEXT = cursor.getColumnIndex("KEY_TITLE_TEXT");
    final int _cursorIndexOfQRJSONTEXT = cursor.getColumnIndex("KEY_JSON_TEXT");
    final QRCodeInfoTableRT _item;
    _item = new QRCodeInfoTableRT();
    if (_cursorIndexOfConferenceId != -1) {
      final String _tmpConferenceId;
      _tmpConferenceId = cursor.getString(_cursorIndexOfConferenceId);
      _item.CONFERENCE_ID = _tmpConferenceId;
    }
    if (_cursorIndexOf__Id != -1) {
      final int _tmp__Id;
      _tmp__Id = cursor.getInt(_cursorIndexOf__Id);
      _item.__Id = _tmp__Id;
    }
    if (_cursorIndexOfKEYAPIID != -1) {
      final String _tmpKEYAPIID;
      _tmpKEYAPIID = cursor.getString(_cursorIndexOfKEYAPIID);
      _item.KEY_API_ID = _tmpKEYAPIID;
    }
    if (_cursorIndexOfISSYNC != -1) {
      final String _tmpISSYNC;
      _tmpISSYNC = cursor.getString(_cursorIndexOfISSYNC);
      _item.IS_SYNC = _tmpISSYNC;
    }
    if (_cursorIndexOfQRCODEINFOTWO != -1) {
      final String _tmpQRCODEINFOTWO;
      _tmpQRCODEINFOTWO = cursor.getString(_cursorIndexOfQRCODEINFOTWO);
      _item.KEY_QR_ID = _tmpQRCODEINFOTWO;
    }
    if (_cursorIndexOfQRCODEINFOTHREE != -1) {
      final String _tmpQRCODEINFOTHREE;
      _tmpQRCODEINFOTHREE = cursor.getString(_cursorIndexOfQRCODEINFOTHREE);
      _item.QRCODEINFOTHREE = _tmpQRCODEINFOTHREE;
    }
    if (_cursorIndexOfQRTITLETEXT != -1) {
      final String _tmpQRTITLETEXT;
      _tmpQRTITLETEXT = cursor.getString(_cursorIndexOfQRTITLETEXT);
      _item.KEY_TITLE_TEXT = _tmpQRTITLETEXT;
    }
    if (_cursorIndexOfQRJSONTEXT != -1) {
      final String _tmpQRJSONTEXT;
      _tmpQRJSONTEXT = cursor.getString(_cursorIndexOfQRJSONTEXT);
      _item.KEY_JSON_TEXT = _tmpQRJSONTEXT;
    }
    return _item;
  }
}
