/*
 * Room's concrete implementation of SponsorsDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates the single table, drops it, runs registered callbacks and checks the
 * schema after a migration. The open helper factory from the configuration builds the SQLite
 * helper around that callback. When the database opens, the invalidation tracker is started; it
 * watches SponsorsTable so observed queries re-run after writes. The DAO is created lazily and
 * shared by every caller.
 */
package com.alrira.sponsors;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.SponsorsDao;
import com.alrira.Room.Daos.SponsorsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for SponsorsDatabase at schema version 1: SponsorsTable, keyed by sponsorId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SponsorsDatabase_Impl extends SponsorsDatabase {
  // volatile so the unlocked read in sponsorsDao sees a DAO that another thread has fully built
  // inside the synchronized block.
  private volatile SponsorsDao _sponsorsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version (1) must match the schema these statements create. RoomOpenHelper
    // compares the identity hash stored in room_master_table with the one passed here when it
    // opens an existing file, and migrates or fails when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must stay identical to the map in validateMigration: NOT NULL marks the
        // integer columns, and sponsorId alone is the primary key, so inserting an existing
        // sponsorId conflicts with the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SponsorsTable` (`sponsorId` INTEGER NOT NULL, `ConferenceID` INTEGER NOT NULL, `sponsorTypeID` INTEGER NOT NULL, `logo` TEXT, `website` TEXT, `displayOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `creationMoment` TEXT, `revisionMoment` TEXT, `name` TEXT, `address` TEXT, `description` TEXT, `medTourismId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `contactName` TEXT, `title` TEXT, `email` TEXT, `phoneNumber` TEXT, `advertiseLogo` TEXT, `type` TEXT, `typeId` INTEGER NOT NULL, `companyName` TEXT, `interests` TEXT, `companyStatus` INTEGER NOT NULL, `subConferenceName` TEXT, `boothNumber` TEXT, `sponsorTypeLogo` TEXT, `viewMap` TEXT, PRIMARY KEY(`sponsorId`))");
        // Room's own bookkeeping table, where the schema identity is kept between app runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f60d51c3bb122e50bcaf18d625e7ca5e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only SponsorsTable is dropped; Room calls this on a destructive fallback before
        // createAllTables builds the table again.
        _db.execSQL("DROP TABLE IF EXISTS `SponsorsTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the database was built without any added callback, so the null
        // check guards both loops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, and both must be ready
        // before user callbacks run, so the callbacks see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 28 matches the number of columns put below. The last argument of each
        // TableInfo.Column is its position in the primary key: 1 for sponsorId, 0 for every other
        // column.
        final HashMap<String, TableInfo.Column> _columnsSponsorsTable = new HashMap<String, TableInfo.Column>(28);
        _columnsSponsorsTable.put("sponsorId", new TableInfo.Column("sponsorId", "INTEGER", true, 1));
        _columnsSponsorsTable.put("ConferenceID", new TableInfo.Column("ConferenceID", "INTEGER", true, 0));
        _columnsSponsorsTable.put("sponsorTypeID", new TableInfo.Column("sponsorTypeID", "INTEGER", true, 0));
        _columnsSponsorsTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsSponsorsTable.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsSponsorsTable.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsSponsorsTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        _columnsSponsorsTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsSponsorsTable.put("revisionMoment", new TableInfo.Column("revisionMoment", "TEXT", false, 0));
        _columnsSponsorsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSponsorsTable.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSponsorsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSponsorsTable.put("medTourismId", new TableInfo.Column("medTourismId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsSponsorsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSponsorsTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsSponsorsTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsSponsorsTable.put("advertiseLogo", new TableInfo.Column("advertiseLogo", "TEXT", false, 0));
        _columnsSponsorsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSponsorsTable.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsSponsorsTable.put("interests", new TableInfo.Column("interests", "TEXT", false, 0));
        _columnsSponsorsTable.put("companyStatus", new TableInfo.Column("companyStatus", "INTEGER", true, 0));
        _columnsSponsorsTable.put("subConferenceName", new TableInfo.Column("subConferenceName", "TEXT", false, 0));
        _columnsSponsorsTable.put("boothNumber", new TableInfo.Column("boothNumber", "TEXT", false, 0));
        _columnsSponsorsTable.put("sponsorTypeLogo", new TableInfo.Column("sponsorTypeLogo", "TEXT", false, 0));
        _columnsSponsorsTable.put("viewMap", new TableInfo.Column("viewMap", "TEXT", false, 0));
        // No foreign keys or indices are expected, so the table found in the file must not have
        // any either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSponsorsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSponsorsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSponsorsTable = new TableInfo("SponsorsTable", _columnsSponsorsTable, _foreignKeysSponsorsTable, _indicesSponsorsTable);
        // Reads the schema actually present in the file after the migration ran, to compare it
        // with the expected one.
        final TableInfo _existingSponsorsTable = TableInfo.read(_db, "SponsorsTable");
        // TableInfo equality compares the columns, foreign keys and indices. A column with another
        // type or nullability, or a missing or extra column, makes them differ.
        if (! _infoSponsorsTable.equals(_existingSponsorsTable)) {
          // Throwing here stops the database from opening. The message prints both schemas so the
          // differing column can be found.
          throw new IllegalStateException("Migration didn't properly handle SponsorsTable(com.alrira.bo.Sponsor_BO).\n"
                  + " Expected:\n" + _infoSponsorsTable + "\n"
                  + " Found:\n" + _existingSponsorsTable);
        }
      }
    }, "f60d51c3bb122e50bcaf18d625e7ca5e", "19e474e84e57d93993c0756732e0ac2e");
    // The helper is named after the configuration's database name and uses the Room callback above
    // for create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SponsorsTable is tracked, the one table this database declares.
    return new InvalidationTracker(this, "SponsorsTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries, since
    // the delete and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so it either empties the table completely or, on
      // failure, leaves every row.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SponsorsTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the change into the main file, so
      // the VACUUM that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SponsorsDao sponsorsDao() {
    // Fast path without the lock once the DAO exists; the synchronized block below re-checks so
    // two threads racing here still share one SponsorsDao_Impl.
    if (_sponsorsDao != null) {
      return _sponsorsDao;
    } else {
      synchronized(this) {
        if(_sponsorsDao == null) {
          _sponsorsDao = new SponsorsDao_Impl(this);
        }
        return _sponsorsDao;
      }
    }
  }
}
