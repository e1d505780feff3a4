/*
 * Implements the Room plumbing for EventsDatabase: createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and validates the two tables, createInvalidationTracker names them for
 * change observers, clearAllTables empties them, and eventsDao hands out one EventsDao_Impl. On a
 * new file the delegate runs createAllTables and then onCreate, on each open it runs onOpen, and
 * after a migration validateMigration checks the live schema against the expected one. The SQL in
 * createAllTables, the TableInfo lists in validateMigration and the identity hash must change
 * together when an entity changes.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.EventsDao;
import com.alrira.db.dao.EventsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for EventsDatabase at schema version 1: MyEventsTable and ThemeTable, both keyed
 * by confId, which the caller supplies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDatabase_Impl extends EventsDatabase {
  // volatile so the double-checked creation in eventsDao publishes the DAO to other threads fully
  // built.
  private volatile EventsDao _eventsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1, matching version = 1 on EventsDatabase; the two strings
    // after the delegate are the hashes RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // confId is an INTEGER NOT NULL primary key, so a second row with the same confId
        // conflicts; isCustomTheme and themeCount are NOT NULL, the flag stored as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyEventsTable` (`confId` INTEGER NOT NULL, `confName` TEXT, `stDate` TEXT, `endDate` TEXT, `location` TEXT, `country` TEXT, `confIcon2x` TEXT, `appBanner` TEXT, `appType` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `eventCode` TEXT, `languages` TEXT, `isCustomTheme` INTEGER NOT NULL, `userAccessStDate` TEXT, `userAccessEndDate` TEXT, `themeLastUpdated` TEXT, `splashUrl` TEXT, `themeCount` INTEGER NOT NULL, PRIMARY KEY(`confId`))");
        // ThemeTable uses confId as its key too, so each conference has at most one theme row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeTable` (`confId` INTEGER NOT NULL, `dbUrl` TEXT, `loginUrl` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `remeberText` TEXT, `remeberColor` TEXT, `retrieveBtnText` TEXT, `retrieveBtnColor` TEXT, `personNameFontColor` TEXT, `happeningNowStripColor` TEXT, PRIMARY KEY(`confId`))");
        // room_master_table holds a single row, id 42, whose hash RoomOpenHelper reads on open to
        // detect a schema that no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a41a2bfdb45c42e9e1f860708dd68a21\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity tables; room_master_table stays, and the INSERT OR REPLACE in
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `MyEventsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder, such as the one in
        // EventsDatabase.buildDatabase; each runs once when the file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, since the tracker works on this
        // open database.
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
        // Capacity 19 equals the column count of MyEventsTable. Each Column is name, SQL type, NOT
        // NULL flag and position in the primary key, where 1 marks confId and 0 means not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsMyEventsTable = new HashMap<String, TableInfo.Column>(19);
        _columnsMyEventsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsMyEventsTable.put("confName", new TableInfo.Column("confName", "TEXT", false, 0));
        _columnsMyEventsTable.put("stDate", new TableInfo.Column("stDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsMyEventsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsMyEventsTable.put("confIcon2x", new TableInfo.Column("confIcon2x", "TEXT", false, 0));
        _columnsMyEventsTable.put("appBanner", new TableInfo.Column("appBanner", "TEXT", false, 0));
        _columnsMyEventsTable.put("appType", new TableInfo.Column("appType", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsMyEventsTable.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
        _columnsMyEventsTable.put("languages", new TableInfo.Column("languages", "TEXT", false, 0));
        _columnsMyEventsTable.put("isCustomTheme", new TableInfo.Column("isCustomTheme", "INTEGER", true, 0));
        _columnsMyEventsTable.put("userAccessStDate", new TableInfo.Column("userAccessStDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("userAccessEndDate", new TableInfo.Column("userAccessEndDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeLastUpdated", new TableInfo.Column("themeLastUpdated", "TEXT", false, 0));
        _columnsMyEventsTable.put("splashUrl", new TableInfo.Column("splashUrl", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeCount", new TableInfo.Column("themeCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyEventsTable = new TableInfo("MyEventsTable", _columnsMyEventsTable, _foreignKeysMyEventsTable, _indicesMyEventsTable);
        // Reads the table as it exists in the file; any difference in columns, types, nullability,
        // keys or indices from the expected info throws.
        final TableInfo _existingMyEventsTable = TableInfo.read(_db, "MyEventsTable");
        if (! _infoMyEventsTable.equals(_existingMyEventsTable)) {
          throw new IllegalStateException("Migration didn't properly handle MyEventsTable(com.alrira.db.entities.MyEventsBo).\n"
                  + " Expected:\n" + _infoMyEventsTable + "\n"
                  + " Found:\n" + _existingMyEventsTable);
        }
        // The same check for ThemeTable, with 11 columns and confId again at key position 1.
        final HashMap<String, TableInfo.Column> _columnsThemeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsThemeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsThemeTable.put("dbUrl", new TableInfo.Column("dbUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginUrl", new TableInfo.Column("loginUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("remeberText", new TableInfo.Column("remeberText", "TEXT", false, 0));
        _columnsThemeTable.put("remeberColor", new TableInfo.Column("remeberColor", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnText", new TableInfo.Column("retrieveBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnColor", new TableInfo.Column("retrieveBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("personNameFontColor", new TableInfo.Column("personNameFontColor", "TEXT", false, 0));
        _columnsThemeTable.put("happeningNowStripColor", new TableInfo.Column("happeningNowStripColor", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeTable = new TableInfo("ThemeTable", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
        final TableInfo _existingThemeTable = TableInfo.read(_db, "ThemeTable");
        if (! _infoThemeTable.equals(_existingThemeTable)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeTable(com.alrira.db.entities.ThemeBo).\n"
                  + " Expected:\n" + _infoThemeTable + "\n"
                  + " Found:\n" + _existingThemeTable);
        }
      }
    }, "a41a2bfdb45c42e9e1f860708dd68a21", "6b3e0b16e79f47cafb13aabdc4b42a0d");
    // The helper gets the database name and this callback; the factory from the configuration
    // creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "MyEventsTable","ThemeTable");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, which the builder in
    // EventsDatabase turns on.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, if one fails,
      // neither change is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyEventsTable`");
      _db.execSQL("DELETE FROM `ThemeTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a DELETE failed: the checkpoint folds the write-ahead log into the file,
      // and VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction
      // is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventsDao eventsDao() {
    // Fast path without locking; the synchronized block re-checks so two threads never build two
    // DAOs.
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }
}
