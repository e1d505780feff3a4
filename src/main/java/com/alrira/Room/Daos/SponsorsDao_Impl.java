/*
 * Stores and reads rows of SponsorsTable through a Room database handle, turning each Sponsor_BO
 * into 28 bound column values on insert and back into a Sponsor_BO on read. The constructor
 * prepares one insertion adapter and two reusable delete statements, which later calls borrow and
 * return, and each write runs inside its own transaction. The two getAllSponsors methods return
 * LiveData that re-runs its query on the database's query executor whenever SponsorsTable changes.
 * The two getSponsorsCount methods query once, on the calling thread. Rows are filtered either by
 * ConferenceID alone or by ConferenceID together with medTourismId.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.Sponsor_BO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room-backed implementation of SponsorsDao; every method goes through the single RoomDatabase
 * passed to the constructor, so all statements and observers here share that database's
 * connection, transactions and invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class SponsorsDao_Impl implements SponsorsDao {
  /**
   * Database that owns the connection, transactions, query executor and table-change tracking used
   * by every method.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and binds one Sponsor_BO per execution;
   * insertAllSponsors drives it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSponsorBo;

  /**
   * Shared statement for deleting every sponsor of one conference; it is borrowed with acquire()
   * and must be handed back with release() after each use.
   */
  private final SharedSQLiteStatement __deleteAllSponsorsByConfIdStatement;

  /**
   * Shared statement for deleting sponsors that match both a conference id and a medTourismId
   * value.
   */
  private final SharedSQLiteStatement __deleteAllSponsorsByConfIdAndSubConfIdStatement;

  /**
   * Only builds the statement holders; no SQL runs here, because each createQuery is called only
   * when its statement is first acquired.
   */
  public SponsorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes the SQL from createQuery and calls bind once per entity, so the column
    // list and the bind indices must stay in the same order.
    this.__insertionAdapterOfSponsorBo = new EntityInsertionAdapter<Sponsor_BO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a primary or unique key be deleted and replaced
        // by the new one, so re-inserting the same sponsors overwrites them instead of failing.
        return "INSERT OR REPLACE INTO `SponsorsTable`(`sponsorId`,`ConferenceID`,`sponsorTypeID`,`logo`,`website`,`displayOrder`,`isActive`,`creationMoment`,`revisionMoment`,`name`,`address`,`description`,`medTourismId`,`companyId`,`contactName`,`title`,`email`,`phoneNumber`,`advertiseLogo`,`type`,`typeId`,`companyName`,`interests`,`companyStatus`,`subConferenceName`,`boothNumber`,`sponsorTypeLogo`,`viewMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 28 placeholders in the column order of the INSERT; index n is the n-th column
      // listed, for example index 10 is name and index 28 is viewMap.
      @Override
      public void bind(SupportSQLiteStatement stmt, Sponsor_BO value) {
        // Integer getters are bound straight as longs; only object-typed String values need the
        // null check used below.
        stmt.bindLong(1, value.getSponsorId());
        stmt.bindLong(2, value.getConferenceID());
        stmt.bindLong(3, value.getSponsorTypeID());
        // A null String is stored as SQL NULL, and reading it back with getString yields null
        // again.
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebsite());
        }
        // displayOrder is kept as a plain integer, so any int value, including negatives,
        // round-trips unchanged.
        stmt.bindLong(6, value.getDisplayOrder());
        final int _tmp;
        // SQLite has no boolean type, so isActive is stored as 1 for true and 0 for false; the
        // read side treats any non-zero value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getCreationMoment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreationMoment());
        }
        if (value.getRevisionMoment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRevisionMoment());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        // medTourismId is bound here as an integer, while the filtering methods bind their
        // subConfId argument against this same column.
        stmt.bindLong(13, value.getMedTourismId());
        stmt.bindLong(14, value.getCompanyId());
        if (value.getContactName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContactName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        if (value.getAdvertiseLogo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAdvertiseLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        // typeId is stored separately from the text type column bound just above; the two are not
        // tied together in this code.
        stmt.bindLong(21, value.getTypeId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompanyName());
        }
        if (value.getInterests() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInterests());
        }
        final int _tmp_1;
        // companyStatus uses the same 1/0 encoding as isActive.
        _tmp_1 = value.isCompanyStatus() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        if (value.getSubConferenceName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubConferenceName());
        }
        if (value.getBoothNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBoothNumber());
        }
        // sponsorTypeLogo is read directly as a field rather than through a getter, and the read
        // side writes it the same way.
        if (value.sponsorTypeLogo == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.sponsorTypeLogo);
        }
        // viewMap is the last placeholder; adding a column means extending both the column list
        // and this index sequence.
        if (value.getViewMap() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getViewMap());
        }
      }
    };
    // Holder for the conference-wide delete; its SQL has one placeholder, bound by
    // deleteAllSponsorsByConfId.
    this.__deleteAllSponsorsByConfIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SponsorsTable where ConferenceID=?";
        return _query;
      }
    };
    // Holder for the delete narrowed by medTourismId; its two placeholders are bound in order as
    // conference id, then the sub-conference value.
    this.__deleteAllSponsorsByConfIdAndSubConfIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so rows of the same conference with another medTourismId are
        // kept.
        final String _query = "DELETE FROM SponsorsTable where ConferenceID=? AND medTourismId=?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of this call.
   */
  @Override
  public void insertAllSponsors(List<Sponsor_BO> sponsor_bos) {
    __db.beginTransaction();
    try {
      // The adapter loops over the list, binding and executing its compiled statement once per
      // element; an empty list runs no insert and commits nothing.
      __insertionAdapterOfSponsorBo.insert(sponsor_bos);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure, which is what commits or rolls back and frees the
      // connection for other callers.
      __db.endTransaction();
    }
  }

  /**
   * Removes every sponsor whose ConferenceID equals confId; a confId with no rows deletes nothing
   * and does not fail.
   */
  @Override
  public void deleteAllSponsorsByConfId(int confId) {
    // The statement is borrowed before the transaction and returned in the finally block, so a
    // failure cannot leave it marked as in use.
    final SupportSQLiteStatement _stmt = __deleteAllSponsorsByConfIdStatement.acquire();
    __db.beginTransaction();
    try {
      // Placeholder positions are 1-based, so the single conference id goes to index 1.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      // executeUpdateDelete returns the number of deleted rows, but the value is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for the next call to reuse instead of
      // compiling it again.
      __deleteAllSponsorsByConfIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes only rows matching both confId and subConftId, inside one transaction like the
   * conference-wide delete.
   */
  @Override
  public void deleteAllSponsorsByConfIdAndSubConfId(int confId, String subConftId) {
    final SupportSQLiteStatement _stmt = __deleteAllSponsorsByConfIdAndSubConfIdStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _argIndex = 2;
      // A null subConftId binds SQL NULL; since a comparison with NULL is never true in SQL, that
      // case deletes no rows.
      if (subConftId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subConftId);
      }
      // Nothing is deleted when no row matches both values, and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllSponsorsByConfIdAndSubConfIdStatement.release(_stmt);
    }
  }

  /**
   * Returns observable data rather than a list; the query runs only when the LiveData needs a
   * value, and runs again after each change to SponsorsTable.
   */
  @Override
  public LiveData<List<Sponsor_BO>> getAllSponsors(int confId) {
    final String _sql = "SELECT * FROM SponsorsTable where ConferenceID=?";
    // Borrows a pooled query object sized for one argument; it is kept for the life of the
    // LiveData because every recomputation reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // compute() runs on the database's query executor, not the caller's thread, and each result is
    // posted to the LiveData's observers.
    return new ComputableLiveData<List<Sponsor_BO>>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and kept in this field, because the tracker holds it
      // only weakly and a local variable would let it be collected.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Sponsor_BO> compute() {
        // Registering inside compute, not earlier, means no change tracking starts until the data
        // is first requested.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SponsorsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to SponsorsTable, from any method here or elsewhere, marks the data
              // stale and schedules another compute.
              invalidate();
            }
          };
          // A weak registration lets the observer be dropped once this LiveData and its observer
          // field become unreachable, without a matching remove call.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT synchronously on the executor thread; the cursor is closed in the
        // finally block even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query instead of once per row; a
          // missing column throws IllegalArgumentException here, before any rows are read.
          final int _cursorIndexOfSponsorId = _cursor.getColumnIndexOrThrow("sponsorId");
          final int _cursorIndexOfConferenceID = _cursor.getColumnIndexOrThrow("ConferenceID");
          final int _cursorIndexOfSponsorTypeID = _cursor.getColumnIndexOrThrow("sponsorTypeID");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfRevisionMoment = _cursor.getColumnIndexOrThrow("revisionMoment");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMedTourismId = _cursor.getColumnIndexOrThrow("medTourismId");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAdvertiseLogo = _cursor.getColumnIndexOrThrow("advertiseLogo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfInterests = _cursor.getColumnIndexOrThrow("interests");
          final int _cursorIndexOfCompanyStatus = _cursor.getColumnIndexOrThrow("companyStatus");
          final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
          final int _cursorIndexOfBoothNumber = _cursor.getColumnIndexOrThrow("boothNumber");
          final int _cursorIndexOfSponsorTypeLogo = _cursor.getColumnIndexOrThrow("sponsorTypeLogo");
          final int _cursorIndexOfViewMap = _cursor.getColumnIndexOrThrow("viewMap");
          // Presizing to the cursor's row count keeps the list from growing while it is filled; no
          // matching rows gives an empty list, never null.
          final List<Sponsor_BO> _result = new ArrayList<Sponsor_BO>(_cursor.getCount());
          // Each row becomes a new Sponsor_BO, added in the order SQLite returns the rows, since
          // the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final Sponsor_BO _item;
            _item = new Sponsor_BO();
            final int _tmpSponsorId;
            // Integer columns are read with getInt; a NULL stored there reads as 0.
            _tmpSponsorId = _cursor.getInt(_cursorIndexOfSponsorId);
            _item.setSponsorId(_tmpSponsorId);
            final int _tmpConferenceID;
            _tmpConferenceID = _cursor.getInt(_cursorIndexOfConferenceID);
            _item.setConferenceID(_tmpConferenceID);
            final int _tmpSponsorTypeID;
            _tmpSponsorTypeID = _cursor.getInt(_cursorIndexOfSponsorTypeID);
            _item.setSponsorTypeID(_tmpSponsorTypeID);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            _item.setDisplayOrder(_tmpDisplayOrder);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Decodes the stored flag: 0 gives false and any other value gives true, so both 1 and
            // 2 read as active.
            _tmpIsActive = _tmp != 0;
            _item.setActive(_tmpIsActive);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpRevisionMoment;
            _tmpRevisionMoment = _cursor.getString(_cursorIndexOfRevisionMoment);
            _item.setRevisionMoment(_tmpRevisionMoment);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpMedTourismId;
            _tmpMedTourismId = _cursor.getInt(_cursorIndexOfMedTourismId);
            _item.setMedTourismId(_tmpMedTourismId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpAdvertiseLogo;
            _tmpAdvertiseLogo = _cursor.getString(_cursorIndexOfAdvertiseLogo);
            _item.setAdvertiseLogo(_tmpAdvertiseLogo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpInterests;
            _tmpInterests = _cursor.getString(_cursorIndexOfInterests);
            _item.setInterests(_tmpInterests);
            final boolean _tmpCompanyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompanyStatus);
            // companyStatus is decoded with the same non-zero rule as isActive.
            _tmpCompanyStatus = _tmp_1 != 0;
            _item.setCompanyStatus(_tmpCompanyStatus);
            final String _tmpSubConferenceName;
            _tmpSubConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
            _item.setSubConferenceName(_tmpSubConferenceName);
            final String _tmpBoothNumber;
            _tmpBoothNumber = _cursor.getString(_cursorIndexOfBoothNumber);
            _item.setBoothNumber(_tmpBoothNumber);
            final String _tmpSponsorTypeLogo;
            _tmpSponsorTypeLogo = _cursor.getString(_cursorIndexOfSponsorTypeLogo);
            // Assigned directly to the field, matching how the insert side reads it.
            _item.sponsorTypeLogo = _tmpSponsorTypeLogo;
            final String _tmpViewMap;
            _tmpViewMap = _cursor.getString(_cursorIndexOfViewMap);
            _item.setViewMap(_tmpViewMap);
            _result.add(_item);
          }
          // The list is a fresh object on each compute, so observers get a new instance after
          // every table change.
          return _result;
        } finally {
          // Closing here frees the cursor after every compute, while the query object itself stays
          // held for the next run.
          _cursor.close();
        }
      }

      // The pooled query object can only be returned once nothing will recompute with it, so it is
      // handed back when this object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same observable query as the single-argument version, narrowed to rows whose medTourismId also
   * matches subConfId.
   */
  @Override
  public LiveData<List<Sponsor_BO>> getAllSponsors(int confId, String subConfId) {
    // The two placeholders are filled in order: ConferenceID first, then medTourismId.
    final String _sql = "SELECT * FROM SponsorsTable where ConferenceID=?  AND medTourismId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    // A null subConfId binds SQL NULL, and the resulting medTourismId = NULL test matches no rows,
    // so the LiveData then holds an empty list.
    if (subConfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subConfId);
    }
    // The observer below watches the whole SponsorsTable, so a change to any conference's sponsors
    // also re-runs this narrower query.
    return new ComputableLiveData<List<Sponsor_BO>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Sponsor_BO> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SponsorsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound above; the arguments stay fixed for the life of this
        // LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSponsorId = _cursor.getColumnIndexOrThrow("sponsorId");
          final int _cursorIndexOfConferenceID = _cursor.getColumnIndexOrThrow("ConferenceID");
          final int _cursorIndexOfSponsorTypeID = _cursor.getColumnIndexOrThrow("sponsorTypeID");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfRevisionMoment = _cursor.getColumnIndexOrThrow("revisionMoment");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMedTourismId = _cursor.getColumnIndexOrThrow("medTourismId");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAdvertiseLogo = _cursor.getColumnIndexOrThrow("advertiseLogo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfInterests = _cursor.getColumnIndexOrThrow("interests");
          final int _cursorIndexOfCompanyStatus = _cursor.getColumnIndexOrThrow("companyStatus");
          final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
          final int _cursorIndexOfBoothNumber = _cursor.getColumnIndexOrThrow("boothNumber");
          final int _cursorIndexOfSponsorTypeLogo = _cursor.getColumnIndexOrThrow("sponsorTypeLogo");
          final int _cursorIndexOfViewMap = _cursor.getColumnIndexOrThrow("viewMap");
          // Mapping matches getAllSponsors(int) field for field, so a change to the column set
          // must be applied to both methods.
          final List<Sponsor_BO> _result = new ArrayList<Sponsor_BO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sponsor_BO _item;
            _item = new Sponsor_BO();
            final int _tmpSponsorId;
            _tmpSponsorId = _cursor.getInt(_cursorIndexOfSponsorId);
            _item.setSponsorId(_tmpSponsorId);
            final int _tmpConferenceID;
            _tmpConferenceID = _cursor.getInt(_cursorIndexOfConferenceID);
            _item.setConferenceID(_tmpConferenceID);
            final int _tmpSponsorTypeID;
            _tmpSponsorTypeID = _cursor.getInt(_cursorIndexOfSponsorTypeID);
            _item.setSponsorTypeID(_tmpSponsorTypeID);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            _item.setDisplayOrder(_tmpDisplayOrder);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setActive(_tmpIsActive);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpRevisionMoment;
            _tmpRevisionMoment = _cursor.getString(_cursorIndexOfRevisionMoment);
            _item.setRevisionMoment(_tmpRevisionMoment);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpMedTourismId;
            _tmpMedTourismId = _cursor.getInt(_cursorIndexOfMedTourismId);
            _item.setMedTourismId(_tmpMedTourismId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpAdvertiseLogo;
            _tmpAdvertiseLogo = _cursor.getString(_cursorIndexOfAdvertiseLogo);
            _item.setAdvertiseLogo(_tmpAdvertiseLogo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpInterests;
            _tmpInterests = _cursor.getString(_cursorIndexOfInterests);
            _item.setInterests(_tmpInterests);
            final boolean _tmpCompanyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompanyStatus);
            _tmpCompanyStatus = _tmp_1 != 0;
            _item.setCompanyStatus(_tmpCompanyStatus);
            final String _tmpSubConferenceName;
            _tmpSubConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
            _item.setSubConferenceName(_tmpSubConferenceName);
            final String _tmpBoothNumber;
            _tmpBoothNumber = _cursor.getString(_cursorIndexOfBoothNumber);
            _item.setBoothNumber(_tmpBoothNumber);
            final String _tmpSponsorTypeLogo;
            _tmpSponsorTypeLogo = _cursor.getString(_cursorIndexOfSponsorTypeLogo);
            // The field is written directly, as in the other read method.
            _item.sponsorTypeLogo = _tmpSponsorTypeLogo;
            final String _tmpViewMap;
            _tmpViewMap = _cursor.getString(_cursorIndexOfViewMap);
            _item.setViewMap(_tmpViewMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the two-argument query object to the pool when this LiveData's source is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Counts sponsors of one conference with a single synchronous query on the calling thread; the
   * query object is released as soon as the count is read.
   */
  @Override
  public int getSponsorsCount(int confId) {
    // COUNT(sponsorId) counts only rows whose sponsorId is not NULL; three rows with ConferenceID
    // 5 give 3 for confId 5.
    final String _sql = "SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // Unlike the LiveData methods, nothing here observes the table, so the number is a one-time
    // snapshot.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always returns one row, so moveToFirst normally succeeds and a
      // conference with no sponsors gives 0 from the row itself.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 if the cursor is unexpectedly empty, so the method never fails for lack
        // of a row.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if reading
      // the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts sponsors matching both confId and the medTourismId value in subConfId, synchronously.
   */
  @Override
  public int getSponsorsCount(int confId, String subConfId) {
    final String _sql = "SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=? AND medTourismId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    // A null subConfId binds SQL NULL, which matches no rows, so the count is 0.
    if (subConfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subConfId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A single aggregate row is expected; column 0 holds the count.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to the pool so later calls can reuse it.
      _statement.release();
    }
  }
}
