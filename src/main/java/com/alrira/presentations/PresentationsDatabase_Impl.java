/*
 * Implements PresentationsDatabase for Room. createOpenHelper wires an open callback whose
 * delegate creates, drops and checks the two tables and records a schema hash; the helper factory
 * from the configuration builds the SQLite helper from it. On open, the stored hash is compared
 * with the expected one to decide whether the schema matches, must be migrated or is rebuilt. The
 * invalidation tracker watches both tables so observable queries rerun after writes.
 * clearAllTables empties both tables in one transaction, and presentationDao hands out one lazily
 * built DAO.
 */
package com.alrira.presentations;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.PresentationDao;
import com.alrira.Room.Daos.PresentationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class PresentationsDatabase_Impl extends PresentationsDatabase {
  /**
   * volatile so presentationDao can read it without taking the lock.
   */
  private volatile PresentationDao _presentationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 matches the @Database annotation. The first hash must equal the one written into
    // room_master_table by createAllTables, and the second is accepted as a legacy form when
    // comparing.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per Id: the primary key is Id alone, so confId does not make a row unique. Eight
        // columns are NOT NULL: rnk, confId, Id, isDocumentLike, likesCount, refId, fileSize and
        // viewsCount.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PresentationsTable` (`rnk` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, `pKNewsAndEventsId` INTEGER, `title` TEXT, `fileName` TEXT, `filePath` TEXT, `atype` TEXT, `newsDate` TEXT, `sT` TEXT, `eT` TEXT, `sessionDate` TEXT, `sessionTime` TEXT, `presentationType` TEXT, `speakers` TEXT, `moderators` TEXT, `isDocumentLike` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `refId` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `categoryName` TEXT, `noteId` INTEGER, `note` TEXT, `presentationDisplayOrder` INTEGER, `displaySessionDate` TEXT, `passcode` TEXT, PRIMARY KEY(`Id`))");
        // Composite key, so the same CategoryId can appear once for each confId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Presn_Categories_table` (`confId` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `CategoryName` TEXT, PRIMARY KEY(`CategoryId`, `confId`))");
        // Bookkeeping table that holds the schema hash later opens compare against; INSERT OR
        // REPLACE keeps it at a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0a05e77bf1190e082e7c6ca3f97b813d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables when the schema is recreated; room_master_table stays and
        // is rewritten by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `PresentationsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `Presn_Categories_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to the builder's callbacks, including the one added in buildDatabase.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and the invalidation tracker are set before user callbacks run, so those
        // callbacks can query and be observed.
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
        // Rebuilds the expected schema. Each Column gives the name, SQL type, not-null flag and
        // position in the primary key, where 0 means the column is not in the key. The 27 entries
        // match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPresentationsTable = new HashMap<String, TableInfo.Column>(27);
        _columnsPresentationsTable.put("rnk", new TableInfo.Column("rnk", "INTEGER", true, 0));
        _columnsPresentationsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsPresentationsTable.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsPresentationsTable.put("pKNewsAndEventsId", new TableInfo.Column("pKNewsAndEventsId", "INTEGER", false, 0));
        _columnsPresentationsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPresentationsTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsPresentationsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsPresentationsTable.put("atype", new TableInfo.Column("atype", "TEXT", false, 0));
        _columnsPresentationsTable.put("newsDate", new TableInfo.Column("newsDate", "TEXT", false, 0));
        _columnsPresentationsTable.put("sT", new TableInfo.Column("sT", "TEXT", false, 0));
        _columnsPresentationsTable.put("eT", new TableInfo.Column("eT", "TEXT", false, 0));
        _columnsPresentationsTable.put("sessionDate", new TableInfo.Column("sessionDate", "TEXT", false, 0));
        _columnsPresentationsTable.put("sessionTime", new TableInfo.Column("sessionTime", "TEXT", false, 0));
        _columnsPresentationsTable.put("presentationType", new TableInfo.Column("presentationType", "TEXT", false, 0));
        _columnsPresentationsTable.put("speakers", new TableInfo.Column("speakers", "TEXT", false, 0));
        _columnsPresentationsTable.put("moderators", new TableInfo.Column("moderators", "TEXT", false, 0));
        _columnsPresentationsTable.put("isDocumentLike", new TableInfo.Column("isDocumentLike", "INTEGER", true, 0));
        _columnsPresentationsTable.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0));
        _columnsPresentationsTable.put("refId", new TableInfo.Column("refId", "INTEGER", true, 0));
        _columnsPresentationsTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsPresentationsTable.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0));
        _columnsPresentationsTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsPresentationsTable.put("noteId", new TableInfo.Column("noteId", "INTEGER", false, 0));
        _columnsPresentationsTable.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsPresentationsTable.put("presentationDisplayOrder", new TableInfo.Column("presentationDisplayOrder", "INTEGER", false, 0));
        _columnsPresentationsTable.put("displaySessionDate", new TableInfo.Column("displaySessionDate", "TEXT", false, 0));
        _columnsPresentationsTable.put("passcode", new TableInfo.Column("passcode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresentationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresentationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresentationsTable = new TableInfo("PresentationsTable", _columnsPresentationsTable, _foreignKeysPresentationsTable, _indicesPresentationsTable);
        // TableInfo.read returns the live schema. A missing, extra or retyped column, or a changed
        // key, makes equals false, and opening fails with both descriptions.
        final TableInfo _existingPresentationsTable = TableInfo.read(_db, "PresentationsTable");
        if (! _infoPresentationsTable.equals(_existingPresentationsTable)) {
          throw new IllegalStateException("Migration didn't properly handle PresentationsTable(com.alrira.bo.Presentation_BO).\n"
                  + " Expected:\n" + _infoPresentationsTable + "\n"
                  + " Found:\n" + _existingPresentationsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPresnCategoriesTable = new HashMap<String, TableInfo.Column>(3);
        // CategoryId at position 1 and confId at position 2 follow the PRIMARY KEY(CategoryId,
        // confId) order; swapping them would fail validation.
        _columnsPresnCategoriesTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 2));
        _columnsPresnCategoriesTable.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 1));
        _columnsPresnCategoriesTable.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresnCategoriesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresnCategoriesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresnCategoriesTable = new TableInfo("Presn_Categories_table", _columnsPresnCategoriesTable, _foreignKeysPresnCategoriesTable, _indicesPresnCategoriesTable);
        final TableInfo _existingPresnCategoriesTable = TableInfo.read(_db, "Presn_Categories_table");
        if (! _infoPresnCategoriesTable.equals(_existingPresnCategoriesTable)) {
          throw new IllegalStateException("Migration didn't properly handle Presn_Categories_table(com.alrira.presentations.Presn_Category_Bo).\n"
                  + " Expected:\n" + _infoPresnCategoriesTable + "\n"
                  + " Found:\n" + _existingPresnCategoriesTable);
        }
      }
    }, "0a05e77bf1190e082e7c6ca3f97b813d", "918e4331bed12467fcd1341e9fe33312");
    // Builds the helper configuration from the builder's database name and the open callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes notify observers of queries on them.
    return new InvalidationTracker(this, "PresentationsTable","Presn_Categories_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, which
    // PresentationsDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PresentationsTable`");
      _db.execSQL("DELETE FROM `Presn_Categories_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The checkpoint moves WAL content into the main file, and
      // VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PresentationDao presentationDao() {
    // Fast path without the lock; the synchronized block checks again so only one DAO is ever
    // created.
    if (_presentationDao != null) {
      return _presentationDao;
    } else {
      synchronized(this) {
        if(_presentationDao == null) {
          _presentationDao = new PresentationDao_Impl(this);
        }
        return _presentationDao;
      }
    }
  }
}
