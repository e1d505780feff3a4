/*
 * Implements QrCodeDatabase on Room by describing QRCodeTable to the open helper. On a fresh file
 * the helper creates the table and records the schema hash in room_master_table. After a migration
 * it checks the table against the expected columns. The open callback stores the database handle
 * and starts the invalidation tracker before any builder callbacks run. clearAllTables empties the
 * table off the main thread, and qrCodeDao lazily creates one DAO that is shared for the life of
 * this database object.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.QRCodeDao;
import com.alrira.db.dao.QRCodeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for QrCodeDatabase at schema version 1: QRCodeTable, keyed by the code id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QrCodeDatabase_Impl extends QrCodeDatabase {
  // Created on the first call to qrCodeDao. It is volatile so that the unlocked fast path sees a
  // fully constructed DAO.
  private volatile QRCodeDao _qRCodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the @Database version. RoomOpenHelper compares the two
    // trailing strings with the hash stored in room_master_table when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is id alone, so two rows with the same id cannot coexist. personId,
        // confId and personDetailsId are NOT NULL integers, and every TEXT column may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QRCodeTable` (`id` INTEGER NOT NULL, `title` TEXT, `qRCodeValue` TEXT, `personId` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `companyName` TEXT, `creationMoment` TEXT, `personDetailsId` INTEGER NOT NULL, `note` TEXT, `APIId` TEXT, `qrType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c2eec9d937043bb401879c127ab7b8f3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `QRCodeTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder, such as the one in
        // QrCodeDatabase.buildDatabase. It is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the builder callbacks run, so a
        // callback that queries already sees a working database.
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
        final HashMap<String, TableInfo.Column> _columnsQRCodeTable = new HashMap<String, TableInfo.Column>(11);
        // Each Column takes a name, a SQLite type, a NOT NULL flag and a position in the primary
        // key. That position is 1 for id and 0 for columns outside the key.
        _columnsQRCodeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQRCodeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsQRCodeTable.put("qRCodeValue", new TableInfo.Column("qRCodeValue", "TEXT", false, 0));
        _columnsQRCodeTable.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsQRCodeTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsQRCodeTable.put("personDetailsId", new TableInfo.Column("personDetailsId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsQRCodeTable.put("APIId", new TableInfo.Column("APIId", "TEXT", false, 0));
        _columnsQRCodeTable.put("qrType", new TableInfo.Column("qrType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQRCodeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQRCodeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQRCodeTable = new TableInfo("QRCodeTable", _columnsQRCodeTable, _foreignKeysQRCodeTable, _indicesQRCodeTable);
        // Reads the table as it exists on disk. Any difference in columns, types, nullability,
        // key, foreign keys or indices stops the open with the IllegalStateException below.
        final TableInfo _existingQRCodeTable = TableInfo.read(_db, "QRCodeTable");
        if (! _infoQRCodeTable.equals(_existingQRCodeTable)) {
          throw new IllegalStateException("Migration didn't properly handle QRCodeTable(com.alrira.bo.QRCodeBo).\n"
                  + " Expected:\n" + _infoQRCodeTable + "\n"
                  + " Found:\n" + _existingQRCodeTable);
        }
      }
    }, "c2eec9d937043bb401879c127ab7b8f3", "c239662d001587042aaa68f18d386061");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "QRCodeTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QRCodeTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file, but only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QRCodeDao qrCodeDao() {
    // The first caller builds QRCodeDao_Impl under this object's lock. Later calls return that
    // same instance without taking the lock.
    if (_qRCodeDao != null) {
      return _qRCodeDao;
    } else {
      synchronized(this) {
        if(_qRCodeDao == null) {
          _qRCodeDao = new QRCodeDao_Impl(this);
        }
        return _qRCodeDao;
      }
    }
  }
}
