/*
 * Stores and reads sponsor rows of SPONSERS_TABLE through Room. The constructor builds two
 * reusable statements on the given database: an insert adapter that binds every SponsorsRT field
 * to its column, and a delete by conference id. Writes run inside transactions. Reads run either
 * once on the calling thread or, through getAllSponcerss, as LiveData that recomputes whenever the
 * table changes. Both reads that take a caller-built query share one cursor converter, which
 * copies only the columns the query actually returned.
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

import com.alrira.Room.Tables.SponsorsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of SponcersDao on SPONSERS_TABLE. The SponsorsRT fields carry other names
 * than their columns (SUBCONFID is stored in SPONSORSONE); the insert and the converter map them
 * the same way.
 */
@SuppressWarnings("unchecked")
public final class SponcersDao_Impl implements SponcersDao {
  /**
   * Database that every statement, query and transaction here runs on; it also owns the
   * invalidation tracker used by the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT statement once and binds one SponsorsRT per row; insertAll drives it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSponsorsRT;

  /**
   * Reusable DELETE statement; each use acquires it and releases it afterwards so later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSponcersTable;

  public SponcersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSponsorsRT = new EntityInsertionAdapter<SponsorsRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing one replace it instead of
        // failing. nullif(?, 0) stores the id as NULL when it is 0, so id__ = 0 writes NULL while
        // id__ = 7 writes 7.
        return "INSERT OR REPLACE INTO `SPONSERS_TABLE`(`CONFERENCE_ID`,`id__`,`SPONSORS_COMPANY_ID`,`SPONSORSONE`,`SPONSORSTWO`,`SPONSORSTHREE`,`SPONSORS_TYPE`,`SPONSORS_NAME`,`SPONSORS_ADDRESS`,`SPONSOR_WEBSITE`,`SPONSOR_DISPLAY_ORDER`,`SPONSOR_ID`,`SPONSOR_IMG_URL`,`SPONSOR_DES`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SponsorsRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is a primitive int, so it is always bound as a number; a 0 here becomes NULL
        // through the nullif in the query.
        stmt.bindLong(2, value.id__);
        if (value.sponsors_Company_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sponsors_Company_Id);
        }
        if (value.SUBCONFID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFID);
        }
        if (value.SPONSORSTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.SPONSORSTWO);
        }
        if (value.SPONSORSTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.SPONSORSTHREE);
        }
        if (value.sponsors_Type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sponsors_Type);
        }
        if (value.sponsors_Name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sponsors_Name);
        }
        if (value.sponsors_Address == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sponsors_Address);
        }
        if (value.sponsor_Website == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sponsor_Website);
        }
        if (value.sponsor_Display_Order == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sponsor_Display_Order);
        }
        if (value.sponsor_Id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sponsor_Id);
        }
        if (value.sponsor_Img_Url == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sponsor_Img_Url);
        }
        if (value.sponsor_Des == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sponsor_Des);
        }
      }
    };
    this.__preparedStmtOfDeleteSponcersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SPONSERS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SponsorsRT> TableList) {
    // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSponsorsRT.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSponcersTable(String confId) {
    // The statement is taken before the transaction and released in finally, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSponcersTable.acquire();
    __db.beginTransaction();
    try {
      // A null confId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so no row is
      // deleted.
      if (confId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSponcersTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SponsorsRT>> getAllSponcerss(final SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<SponsorsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SponsorsRT> compute() {
        // The observer is registered lazily on the first compute and only once per LiveData. It is
        // weak, so it does not keep this LiveData alive, and each invalidation calls invalidate()
        // to run compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SPONSERS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // Sized from the row count; an empty result gives an empty list, never null.
          final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SponsorsRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesSponsorsRT(_cursor);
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
  public int getSponcersSize(String confId) {
    final String _sql = "SELECT COUNT(*) FROM SPONSERS_TABLE where CONFERENCE_ID=?";
    // Taken from Room's pool with one argument slot and released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null confId matches no row, so the count is 0.
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row; the 0 fallback covers a cursor with none.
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
  public List<SponsorsRT> getSponcerFromAgendaSponcer(SupportSQLiteQuery _internalQuery) {
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SponsorsRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesSponsorsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Called once per row. Each column is looked up by name, and getColumnIndex gives -1 when the
   * query did not select it; such fields keep whatever value a new SponsorsRT has. For example, a
   * query selecting only SPONSORS_NAME yields entities with sponsors_Name set and every other
   * field untouched.
   */
  private SponsorsRT __entityCursorConverter_comAlriraRoomTablesSponsorsRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfid = cursor.getColumnIndex("id__");
    final int _cursorIndexOfSPONSORSCOMPANYID = cursor.getColumnIndex("SPONSORS_COMPANY_ID");
    final int _cursorIndexOfSPONSORSONE = cursor.getColumnIndex("SPONSORSONE");
    final int _cursorIndexOfSPONSORSTWO = cursor.getColumnIndex("SPONSORSTWO");
    final int _cursorIndexOfSPONSORSTHREE = cursor.getColumnIndex("SPONSORSTHREE");
    final int _cursorIndexOfSPONSORSTYPE = cursor.getColumnIndex("SPONSORS_TYPE");
    final int _cursorIndexOfSPONSORSNAME = cursor.getColumnIndex("SPONSORS_NAME");
    final int _cursorIndexOfSPONSORSADDRESS = cursor.getColumnIndex("SPONSORS_ADDRESS");
    final int _cursorIndexOfSPONSORWEBSITE = cursor.getColumnIndex("SPONSOR_WEBSITE");
    final int _cursorIndexOfSPONSORDISPLAYORDER = cursor.getColumnIndex("SPONSOR_DISPLAY_ORDER");
    final int _cursorIndexOfSPONSORID = cursor.getColumnIndex("SPONSOR_ID");
    final int _cursorIndexOfSPONSORIMGURL = cursor.getColumnIndex("SPONSOR_IMG_URL");
    final int _cursorIndexOfSPONSORDES = cursor.getColumnIndex("SPONSOR_DES");
    final SponsorsRT _entity = new SponsorsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfid != -1) {
      _entity.id__ = cursor.getInt(_cursorIndexOfid);
    }
    if (_cursorIndexOfSPONSORSCOMPANYID != -1) {
      _entity.sponsors_Company_Id = cursor.getString(_cursorIndexOfSPONSORSCOMPANYID);
    }
    if (_cursorIndexOfSPONSORSONE != -1) {
      _entity.SUBCONFID = cursor.getString(_cursorIndexOfSPONSORSONE);
    }
    if (_cursorIndexOfSPONSORSTWO != -1) {
      _entity.SPONSORSTWO = cursor.getString(_cursorIndexOfSPONSORSTWO);
    }
    if (_cursorIndexOfSPONSORSTHREE != -1) {
      _entity.SPONSORSTHREE = cursor.getString(_cursorIndexOfSPONSORSTHREE);
    }
    if (_cursorIndexOfSPONSORSTYPE != -1) {
      _entity.sponsors_Type = cursor.getString(_cursorIndexOfSPONSORSTYPE);
    }
    if (_cursorIndexOfSPONSORSNAME != -1) {
      _entity.sponsors_Name = cursor.getString(_cursorIndexOfSPONSORSNAME);
    }
    if (_cursorIndexOfSPONSORSADDRESS != -1) {
      _entity.sponsors_Address = cursor.getString(_cursorIndexOfSPONSORSADDRESS);
    }
    if (_cursorIndexOfSPONSORWEBSITE != -1) {
      _entity.sponsor_Website = cursor.getString(_cursorIndexOfSPONSORWEBSITE);
    }
    if (_cursorIndexOfSPONSORDISPLAYORDER != -1) {
      _entity.sponsor_Display_Order = cursor.getString(_cursorIndexOfSPONSORDISPLAYORDER);
    }
    if (_cursorIndexOfSPONSORID != -1) {
      _entity.sponsor_Id = cursor.getString(_cursorIndexOfSPONSORID);
    }
    if (_cursorIndexOfSPONSORIMGURL != -1) {
      _entity.sponsor_Img_Url = cursor.getString(_cursorIndexOfSPONSORIMGURL);
    }
    if (_cursorIndexOfSPONSORDES != -1) {
      _entity.sponsor_Des = cursor.getString(_cursorIndexOfSPONSORDES);
    }
    return _entity;
  }
}
