/*
 * Opens the SocialFeedDatabase file and keeps its single table, SocialFeedTable, in the exact
 * schema this class expects. createOpenHelper hands RoomOpenHelper a delegate that creates or
 * drops the table, forwards create and open events to registered callbacks, and checks after a
 * migration that the table's columns still match. The invalidation tracker watches SocialFeedTable
 * so that observers refresh after writes. socialFeedDao builds one DAO on first use and hands the
 * same instance to every caller.
 */
package com.alrira.socialfeed.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for SocialFeedDatabase at schema version 1: SocialFeedTable, keyed by status id
 * and conference id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialFeedDatabase_Impl extends SocialFeedDatabase {
  // Marked volatile so the unlocked first read in socialFeedDao sees a DAO fully built by another
  // thread.
  private volatile SocialFeedDao _socialFeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version compared with the one stored in the file. The first hash passed
    // at the end must equal the one written into room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per post and conference. profileUpdatesList holds the list as text, written and read
        // back through ProfileUpdatesListDataConverter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialFeedTable` (`PKStatusID` INTEGER NOT NULL, `FKConferenceID` INTEGER NOT NULL, `PKPersonId` INTEGER NOT NULL, `Message` TEXT, `EntityType` TEXT, `EntityId` INTEGER NOT NULL, `LikesCount` INTEGER NOT NULL, `IsStickyPost` INTEGER NOT NULL, `Title` TEXT, `Path` TEXT, `ThumbnailImage` TEXT, `PhotoGuid` TEXT, `PersonName` TEXT, `CompanyName` TEXT, `Role` TEXT, `PostedDate` TEXT, `NoofComments` INTEGER NOT NULL, `IsLiked` TEXT, `MessageCount` INTEGER NOT NULL, `ToPersonId` INTEGER NOT NULL, `ToPersonName` TEXT, `PhotoGUIDText` TEXT, `CommentedDate` TEXT, `FollowCount` INTEGER NOT NULL, `profileUpdatesList` TEXT, PRIMARY KEY(`PKStatusID`, `FKConferenceID`))");
        // The identity hash is stored under a fixed row id, so INSERT OR REPLACE always overwrites
        // that one row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"84a12b6b22c3b84d885669eeebf83b95\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays, and createAllTables rewrites
        // its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `SocialFeedTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback is told of the creation in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // a callback that queries sees a working database.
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
        // Each entry gives column name, type, not-null flag and primary-key position. PKStatusID
        // is 1 and FKConferenceID is 2, matching PRIMARY KEY(PKStatusID, FKConferenceID), while 0
        // marks a column outside the key. Any change to the table must match both here and in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSocialFeedTable = new HashMap<String, TableInfo.Column>(25);
        _columnsSocialFeedTable.put("PKStatusID", new TableInfo.Column("PKStatusID", "INTEGER", true, 1));
        _columnsSocialFeedTable.put("FKConferenceID", new TableInfo.Column("FKConferenceID", "INTEGER", true, 2));
        _columnsSocialFeedTable.put("PKPersonId", new TableInfo.Column("PKPersonId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("Message", new TableInfo.Column("Message", "TEXT", false, 0));
        _columnsSocialFeedTable.put("EntityType", new TableInfo.Column("EntityType", "TEXT", false, 0));
        _columnsSocialFeedTable.put("EntityId", new TableInfo.Column("EntityId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("LikesCount", new TableInfo.Column("LikesCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("IsStickyPost", new TableInfo.Column("IsStickyPost", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsSocialFeedTable.put("Path", new TableInfo.Column("Path", "TEXT", false, 0));
        _columnsSocialFeedTable.put("ThumbnailImage", new TableInfo.Column("ThumbnailImage", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PhotoGuid", new TableInfo.Column("PhotoGuid", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PersonName", new TableInfo.Column("PersonName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("Role", new TableInfo.Column("Role", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PostedDate", new TableInfo.Column("PostedDate", "TEXT", false, 0));
        _columnsSocialFeedTable.put("NoofComments", new TableInfo.Column("NoofComments", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("IsLiked", new TableInfo.Column("IsLiked", "TEXT", false, 0));
        _columnsSocialFeedTable.put("MessageCount", new TableInfo.Column("MessageCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("ToPersonId", new TableInfo.Column("ToPersonId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("ToPersonName", new TableInfo.Column("ToPersonName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PhotoGUIDText", new TableInfo.Column("PhotoGUIDText", "TEXT", false, 0));
        _columnsSocialFeedTable.put("CommentedDate", new TableInfo.Column("CommentedDate", "TEXT", false, 0));
        _columnsSocialFeedTable.put("FollowCount", new TableInfo.Column("FollowCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("profileUpdatesList", new TableInfo.Column("profileUpdatesList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialFeedTable = new TableInfo("SocialFeedTable", _columnsSocialFeedTable, _foreignKeysSocialFeedTable, _indicesSocialFeedTable);
        final TableInfo _existingSocialFeedTable = TableInfo.read(_db, "SocialFeedTable");
        // A difference in any column, type, nullability or key position stops the open with an
        // exception that lists both schemas, rather than running on a table the DAO cannot read.
        if (! _infoSocialFeedTable.equals(_existingSocialFeedTable)) {
          throw new IllegalStateException("Migration didn't properly handle SocialFeedTable(com.alrira.socialfeed.bo.SocialFeedNewBo).\n"
                  + " Expected:\n" + _infoSocialFeedTable + "\n"
                  + " Found:\n" + _existingSocialFeedTable);
        }
      }
    }, "84a12b6b22c3b84d885669eeebf83b95", "298108382d0444f3f3ac8696eda6017c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; the database file itself is opened only when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SocialFeedTable is tracked, so writes to it notify LiveData and other observers of
    // queries on that table.
    return new InvalidationTracker(this, "SocialFeedTable");
  }

  @Override
  public void clearAllTables() {
    // This check refuses to run the delete on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so the table is emptied all at once or not at all.
      _db.execSQL("DELETE FROM `SocialFeedTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves changes into the main file, and
      // VACUUM then shrinks it. VACUUM cannot run inside a transaction, hence the inTransaction
      // check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SocialFeedDao socialFeedDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // check inside the lock stops two threads from each creating one.
    if (_socialFeedDao != null) {
      return _socialFeedDao;
    } else {
      synchronized(this) {
        if(_socialFeedDao == null) {
          _socialFeedDao = new SocialFeedDao_Impl(this);
        }
        return _socialFeedDao;
      }
    }
  }
}
