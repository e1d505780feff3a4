/*
 * Stores, updates, deletes and reads QR code records in the SQLite table QRCodeTable through the
 * Room database handed to the constructor. The constructor builds four reusable statements: an
 * insert-or-replace, an update keyed on id, and two deletes filtered by confId. The write methods
 * run these inside their own transactions. Reads filter by personId and confId. The two list
 * queries return LiveData that reruns the query whenever QRCodeTable changes, while the count runs
 * once on the calling thread.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.QRCodeBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements QRCodeDao. One instance holds the database handle and the statement holders, and
 * every method call reuses them.
 */
@SuppressWarnings({"ALL", "CatchMayIgnoreException", "SameParameterValue"})
public final class QRCodeDao_Impl implements QRCodeDao {
  // Every statement and query runs against this database. It also supplies the transaction calls,
  // the query executor and the invalidation tracker.
  private final RoomDatabase __db;

  // Writes one or many QRCodeBo rows with INSERT OR REPLACE, so a constraint conflict replaces the
  // existing row instead of raising an error.
  private final EntityInsertionAdapter __insertionAdapterOfQRCodeBo;

  // Rewrites every column of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQRCodeBo;

  // Holds one compiled statement. Each use must acquire it before binding and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQRCodeById;

  // Same acquire and release rule as the statement above, but it deletes every row of one confId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQRCodesByConfId;

  public QRCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeBo = new EntityInsertionAdapter<QRCodeBo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions that bind uses: id is 1, title 2 and
        // so on, up to qrType at 11. Reordering either side would write values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `QRCodeTable`(`id`,`title`,`qRCodeValue`,`personId`,`confId`,`companyName`,`creationMoment`,`personDetailsId`,`note`,`APIId`,`qrType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeBo value) {
        // The int fields are always bound, widened to long. Only the String fields can be null,
        // and each null is bound explicitly as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getQRCodeValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQRCodeValue());
        }
        stmt.bindLong(4, value.getPKPersonId());
        stmt.bindLong(5, value.getConferenceId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationMoment());
        }
        stmt.bindLong(8, value.getPersonDetailsId());
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        if (value.getAPIId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAPIId());
        }
        if (value.getQRType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQRType());
        }
      }
    };
    this.__updateAdapterOfQRCodeBo = new EntityDeletionOrUpdateAdapter<QRCodeBo>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder is the WHERE id, so the row is matched by its id and id is set
        // to that same value. OR REPLACE turns a constraint conflict during the update into
        // removing the conflicting row.
        return "UPDATE OR REPLACE `QRCodeTable` SET `id` = ?,`title` = ?,`qRCodeValue` = ?,`personId` = ?,`confId` = ?,`companyName` = ?,`creationMoment` = ?,`personDetailsId` = ?,`note` = ?,`APIId` = ?,`qrType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeBo value) {
        // Positions 1 to 11 follow the same column order as the insert adapter's bind.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getQRCodeValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQRCodeValue());
        }
        stmt.bindLong(4, value.getPKPersonId());
        stmt.bindLong(5, value.getConferenceId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationMoment());
        }
        stmt.bindLong(8, value.getPersonDetailsId());
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        if (value.getAPIId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAPIId());
        }
        if (value.getQRType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQRType());
        }
        // Binds the object's id a second time, for the WHERE clause. If no row has that id, the
        // update changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllQRCodeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is confId and parameter 2 is id, the reverse of the method's argument order.
        final String _query = "DELETE FROM QRCodeTable where confId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllQRCodesByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QRCodeTable where confId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertQRCode(QRCodeBo qrCode) {
    // setTransactionSuccessful is reached only if the insert returns normally. If the insert
    // throws, endTransaction in the finally block rolls it back and the exception propagates to
    // the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeBo.insert(qrCode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllQRCode(List<QRCodeBo> qrCodeList) {
    __db.beginTransaction();
    try {
      // All items go in one transaction. An exception on the third of five items therefore rolls
      // back the first two as well.
      __insertionAdapterOfQRCodeBo.insert(qrCodeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQRCode(QRCodeBo qrCode) {
    __db.beginTransaction();
    try {
      // handle runs the keyed update for this single object, inside the same commit-or-rollback
      // pattern as the inserts.
      __updateAdapterOfQRCodeBo.handle(qrCode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllQRCodeById(int id, int confId) {
    // The statement is acquired before the transaction starts and given back only after the
    // transaction ends, so no other call can bind it in between.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQRCodeById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // confId goes to position 1 and id to position 2 to match the SQL. For example,
      // deleteAllQRCodeById(7, 3) deletes the row with confId 3 and id 7.
      _stmt.bindLong(_argIndex, confId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block, so the holder gets the statement back even if the delete
      // throws.
      __preparedStmtOfDeleteAllQRCodeById.release(_stmt);
    }
  }

  @Override
  public void deleteAllQRCodesByConfId(int confId) {
    // Uses its own statement holder, separate from the single-row delete, so the two deletes do
    // not share bound arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQRCodesByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      // Removes every QR code of that conference, whatever its personId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllQRCodesByConfId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QRCodeBo>> getAllQRCodes(int personId, int confId) {
    // creationMoment is a text column, so DESC orders by string comparison. Rows with an equal
    // creationMoment are ordered by title ascending.
    final String _sql = "SELECT * FROM QRCodeTable where personId=? AND confId=? ORDER BY creationMoment DESC, title";
    // The statement is bound once here and reused by every recompute below. Its arguments
    // therefore stay fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    // The query runs on the database's query executor, not the caller's thread. getLiveData
    // returns at once, and the list is delivered later.
    return new ComputableLiveData<List<QRCodeBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QRCodeBo> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so the _observer field keeps the strong reference that stops it from being
        // collected while this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCodeTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to QRCodeTable marks the data stale, so compute runs again on the
              // executor and a fresh list is published.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor on the same bound statement and reads the current
        // contents of the table.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so SELECT * works whatever the physical column order
          // is. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfQRCodeValue = _cursor.getColumnIndexOrThrow("qRCodeValue");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfPersonDetailsId = _cursor.getColumnIndexOrThrow("personDetailsId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
          final int _cursorIndexOfQRType = _cursor.getColumnIndexOrThrow("qrType");
          // Sized to the row count. No matching rows give an empty list, never null.
          final List<QRCodeBo> _result = new ArrayList<QRCodeBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeBo _item;
            // A new QRCodeBo is built per row and filled field by field, mirroring the eleven
            // bound columns.
            _item = new QRCodeBo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpQRCodeValue;
            _tmpQRCodeValue = _cursor.getString(_cursorIndexOfQRCodeValue);
            _item.setQRCodeValue(_tmpQRCodeValue);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final int _tmpConferenceId;
            _tmpConferenceId = _cursor.getInt(_cursorIndexOfConferenceId);
            _item.setConferenceId(_tmpConferenceId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final int _tmpPersonDetailsId;
            _tmpPersonDetailsId = _cursor.getInt(_cursorIndexOfPersonDetailsId);
            _item.setPersonDetailsId(_tmpPersonDetailsId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmpAPIId;
            _tmpAPIId = _cursor.getString(_cursorIndexOfAPIId);
            _item.setAPIId(_tmpAPIId);
            final String _tmpQRType;
            _tmpQRType = _cursor.getString(_cursorIndexOfQRType);
            _item.setQRType(_tmpQRType);
            _result.add(_item);
          }
          // The list is returned to ComputableLiveData, which posts it to observers.
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when this object is finalized by the garbage collector, not
        // when observers detach.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<QRCodeBo>> getAllQRCodes(int personId, int confId, String searchVal) {
    // searchVal is bound unchanged for LIKE, so the caller supplies any % or _ wildcards. For
    // example, "%abc%" matches values containing abc, while a plain "abc" matches only that exact
    // value, ignoring ASCII case. The personId and confId filters and the ordering are the same as
    // in the two-argument overload.
    final String _sql = "SELECT * FROM QRCodeTable where personId=? AND confId=?  AND qRCodeValue LIKE ? ORDER BY creationMoment DESC, title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 3;
    // A null searchVal binds NULL. In SQLite, LIKE NULL is never true, so the list is then empty.
    if (searchVal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchVal);
    }
    return new ComputableLiveData<List<QRCodeBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QRCodeBo> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCodeTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, as in the two-argument overload; _observer keeps it reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfQRCodeValue = _cursor.getColumnIndexOrThrow("qRCodeValue");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfPersonDetailsId = _cursor.getColumnIndexOrThrow("personDetailsId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
          final int _cursorIndexOfQRType = _cursor.getColumnIndexOrThrow("qrType");
          // An empty result, for example when nothing matches the pattern, gives an empty list.
          final List<QRCodeBo> _result = new ArrayList<QRCodeBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeBo _item;
            _item = new QRCodeBo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpQRCodeValue;
            _tmpQRCodeValue = _cursor.getString(_cursorIndexOfQRCodeValue);
            _item.setQRCodeValue(_tmpQRCodeValue);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final int _tmpConferenceId;
            _tmpConferenceId = _cursor.getInt(_cursorIndexOfConferenceId);
            _item.setConferenceId(_tmpConferenceId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final int _tmpPersonDetailsId;
            _tmpPersonDetailsId = _cursor.getInt(_cursorIndexOfPersonDetailsId);
            _item.setPersonDetailsId(_tmpPersonDetailsId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmpAPIId;
            _tmpAPIId = _cursor.getString(_cursorIndexOfAPIId);
            _item.setAPIId(_tmpAPIId);
            final String _tmpQRType;
            _tmpQRType = _cursor.getString(_cursorIndexOfQRType);
            _item.setQRType(_tmpQRType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the three-argument statement when this LiveData source is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getAllQRCodesCount(int personId, int confId) {
    // count(id) counts rows whose id is not NULL that match both filters.
    final String _sql = "SELECT count(id) FROM QRCodeTable where personId=? AND confId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    // Runs synchronously on the calling thread and is not observed, so the count reflects the
    // table only at the moment of the call.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate without GROUP BY returns exactly one row, so the 0 fallback applies only if
      // the cursor comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, the statement is released right after its single use, after
      // the cursor is closed.
      _statement.release();
    }
  }
}
