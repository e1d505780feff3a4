/*
 * Implements CountsDatabase for Room by building the SQLite open helper that creates, checks and
 * opens a single CountTable, by setting up change tracking on that table and by handing out one
 * shared CountsDao. Room calls createOpenHelper when the database is built, and the delegate's
 * hooks run as SQLite creates or opens the file, forwarding to any callbacks registered on the
 * builder, such as the one added in CountsDatabase. clearAllTables empties the table inside a
 * transaction and then compacts the file.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.CountsDao;
import com.alrira.db.dao.CountsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountsDatabase_Impl extends CountsDatabase {
  private volatile CountsDao _countsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version, and the two hash strings let the helper check that the
    // stored schema matches the one this class expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key allows one count row per conference, person and type; inserting a
        // second row with all three equal breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountTable` (`confId` INTEGER NOT NULL, `personId` TEXT NOT NULL, `count` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`confId`, `personId`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity into Room's bookkeeping table so that later opens can compare
        // against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0d7078b69f32b8de73bbbedc32b013c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CountTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before change tracking starts and before the callbacks run,
        // so both work against a live connection.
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
        // The last number is the column's position in the primary key, with 0 meaning it is not
        // part of the key: confId 1, personId 2, type 3, count 0.
        final HashMap<String, TableInfo.Column> _columnsCountTable = new HashMap<String, TableInfo.Column>(4);
        _columnsCountTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsCountTable.put("personId", new TableInfo.Column("personId", "TEXT", true, 2));
        _columnsCountTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsCountTable.put("type", new TableInfo.Column("type", "TEXT", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountTable = new TableInfo("CountTable", _columnsCountTable, _foreignKeysCountTable, _indicesCountTable);
        final TableInfo _existingCountTable = TableInfo.read(_db, "CountTable");
        // Any difference in columns, types, nullability, key order, foreign keys or indices makes
        // the open fail here instead of running on a mismatched table.
        if (! _infoCountTable.equals(_existingCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle CountTable(com.alrira.db.entities.CountEntity).\n"
                  + " Expected:\n" + _infoCountTable + "\n"
                  + " Found:\n" + _existingCountTable);
        }
      }
    }, "d0d7078b69f32b8de73bbbedc32b013c", "3d433135ecc17640f7e4333dd022f36a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only CountTable is watched, so queries observing it are told when it changes.
    return new InvalidationTracker(this, "CountTable");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though the builder otherwise allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CountTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then VACUUM, run only when no outer
      // transaction is open, reclaim the space freed by the delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountsDao countsDao() {
    // Same double-checked pattern as getInstance: the volatile field lets later calls skip the
    // lock once the DAO exists.
    if (_countsDao != null) {
      return _countsDao;
    } else {
      synchronized(this) {
        if(_countsDao == null) {
          _countsDao = new CountsDao_Impl(this);
        }
        return _countsDao;
      }
    }
  }
}
