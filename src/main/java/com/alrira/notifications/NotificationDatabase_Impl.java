/*
 * Provides the Room database for the single `NotificationTable`. `createOpenHelper` builds the
 * SQLite helper, and its version-1 delegate creates, drops and validates the schema.
 * `createInvalidationTracker` makes observed queries on that table refresh after writes. One
 * `NotificationDao` is created lazily and shared. On open, the delegate records the database and
 * starts invalidation tracking before any user callbacks run. `clearAllTables` deletes every row
 * in a transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.alrira.notifications;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.NotificationDao;
import com.alrira.Room.Daos.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Volatile so that the unlocked read in `notificationDao` sees a fully constructed DAO published
   * by another thread.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two hash strings passed after the delegate are the identity and legacy
    // hashes that `RoomOpenHelper` compares with the value stored in `room_master_table` to detect
    // a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is composite in the order `id`, `userId`, `confId`, so the same
        // notification id can exist once per user and conference; `validateMigration` expects
        // exactly this order as key positions 1, 2 and 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationTable` (`id` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `entityId` INTEGER, `senderId` INTEGER, `receiverId` INTEGER, `notificationType` TEXT, `message` TEXT, `photoGuid` TEXT, `status` TEXT, `alertType` TEXT, `isAlertOrNotification` TEXT, `photoGUIDText` TEXT, `creationMoment` TEXT, `targetType` TEXT, `rowNum` INTEGER, `totalCount` INTEGER, PRIMARY KEY(`id`, `userId`, `confId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single fixed row is overwritten rather than duplicated, so the stored identity hash
        // always matches the one this helper checks on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"34522144e3c70cac249cd685e5c4d285\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; `room_master_table` is left for the helper to rewrite
        // when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `NotificationTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list can be null when the database builder received no callbacks, so each
        // loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and invalidation tracking set up before user `onOpen`
        // callbacks run, so that queries they issue already see a tracked database.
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
        // Describes the expected table; the last `Column` argument is the primary-key position,
        // with 0 meaning not part of the key (`id` is 1, `userId` is 2, `confId` is 3).
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(17);
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 3));
        _columnsNotificationTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2));
        _columnsNotificationTable.put("entityId", new TableInfo.Column("entityId", "INTEGER", false, 0));
        _columnsNotificationTable.put("senderId", new TableInfo.Column("senderId", "INTEGER", false, 0));
        _columnsNotificationTable.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", false, 0));
        _columnsNotificationTable.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0));
        _columnsNotificationTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotificationTable.put("photoGuid", new TableInfo.Column("photoGuid", "TEXT", false, 0));
        _columnsNotificationTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNotificationTable.put("alertType", new TableInfo.Column("alertType", "TEXT", false, 0));
        _columnsNotificationTable.put("isAlertOrNotification", new TableInfo.Column("isAlertOrNotification", "TEXT", false, 0));
        _columnsNotificationTable.put("photoGUIDText", new TableInfo.Column("photoGUIDText", "TEXT", false, 0));
        _columnsNotificationTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsNotificationTable.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0));
        _columnsNotificationTable.put("rowNum", new TableInfo.Column("rowNum", "INTEGER", false, 0));
        _columnsNotificationTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("NotificationTable", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final TableInfo _existingNotificationTable = TableInfo.read(_db, "NotificationTable");
        // Any difference in column name, type, nullability, key position, foreign keys or indices
        // fails the open with both schemas in the message, instead of running on a table that a
        // migration left wrong.
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          throw new IllegalStateException("Migration didn't properly handle NotificationTable(com.alrira.model.NotificationBo).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
      }
    }, "34522144e3c70cac249cd685e5c4d285", "e7fb081c3941c211a7fb4be934116e70");
    // The helper is created by the configured factory under the configured name, with
    // `_openCallback` handling create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only `NotificationTable` is observed, so LiveData queries over it are re-run after writes to
    // that table.
    return new InvalidationTracker(this, "NotificationTable");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the delete, checkpoint and vacuum below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the deleted pages in the WAL reach the
      // main file; VACUUM is skipped if an outer transaction is still open, since SQLite rejects
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
