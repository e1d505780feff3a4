/*
 * Stores and reads Presentation_BO rows and Presn_Category_Bo rows in two Room tables,
 * PresentationsTable and Presn_Categories_table, as the implementation of PresentationDao. The
 * constructor builds each write statement once; the write methods reuse those statements inside a
 * transaction on the shared database, so a batch that throws leaves none of its rows applied. The
 * list reads return LiveData whose query runs on the database's query executor and runs again
 * whenever its watched table changes. The count read runs at once on the caller's thread. Every
 * read and delete filters on a confId value bound as its first argument.
 */
package com.alrira.Room.Daos;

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

import com.alrira.bo.Presentation_BO;
import com.alrira.presentations.Presn_Category_Bo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every public method runs against the single RoomDatabase passed to the constructor. The prebuilt
 * statement objects in the fields below are shared by all callers of this instance, so each use
 * acquires a statement and releases it when done.
 */
public final class PresentationDao_Impl implements PresentationDao {
  /**
   * Database that owns the connection, the transactions, the query executor and the invalidation
   * tracker used by every method here.
   */
  private final RoomDatabase __db;

  /**
   * Writes Presentation_BO objects with INSERT OR REPLACE, so a row that clashes on a key is
   * replaced rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPresentation_BO;

  /**
   * Writes Presn_Category_Bo objects with INSERT OR REPLACE, used only by
   * insetAllPresentationCategories.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPresn_Category_Bo;

  /**
   * Rewrites every column of an existing PresentationsTable row, matched by Id; used by both
   * updatePresentation and updatePresentations.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPresentation_BO;

  /**
   * Reusable statement for updateViewCount, which changes only the viewsCount column of a single
   * row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateViewCount;

  /**
   * Reusable statement that deletes every PresentationsTable row whose ConfId equals the bound
   * value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPresentationsByConfId;

  /**
   * Reusable statement that deletes every Presn_Categories_table row whose ConfId equals the bound
   * value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPresentationsCategoriesByConfId;

  /**
   * Only builds the statement objects; no SQL runs here. Each SQL string is compiled on first use,
   * when a method acquires or inserts through it.
   */
  public PresentationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresentation_BO = new EntityInsertionAdapter<Presentation_BO>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names and the 27 placeholders must stay in the same order as the bind
        // indexes below. A column added to one side only shifts every later value into the wrong
        // column or makes the statement fail. With OR REPLACE, inserting an object whose Id
        // already exists deletes the old row and writes the new one, so a repeated download
        // replaces rows instead of throwing.
        return "INSERT OR REPLACE INTO `PresentationsTable`(`rnk`,`confId`,`Id`,`pKNewsAndEventsId`,`title`,`fileName`,`filePath`,`atype`,`newsDate`,`sT`,`eT`,`sessionDate`,`sessionTime`,`presentationType`,`speakers`,`moderators`,`isDocumentLike`,`likesCount`,`refId`,`fileSize`,`viewsCount`,`categoryName`,`noteId`,`note`,`presentationDisplayOrder`,`displaySessionDate`,`passcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Presentation_BO value) {
        // Bind indexes start at 1. Primitive fields such as rnk, ConfId and id are always bound as
        // numbers, so they are never stored as NULL.
        stmt.bindLong(1, value.getRnk());
        stmt.bindLong(2, value.ConfId);
        stmt.bindLong(3, value.id);
        // Boxed Integer and String fields are checked for null first, because bindLong and
        // bindString need a value; a null field is stored as SQL NULL.
        if (value.getPKNewsAndEventsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPKNewsAndEventsId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        if (value.getAtype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAtype());
        }
        if (value.getNewsDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNewsDate());
        }
        if (value.getST() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getST());
        }
        if (value.getET() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getET());
        }
        if (value.getSessionDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionDate());
        }
        if (value.getSessionTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionTime());
        }
        if (value.getPresentationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPresentationType());
        }
        if (value.getSpeakers() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSpeakers());
        }
        if (value.getModerators() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getModerators());
        }
        // These five int fields have no null branch; a default 0 on the object is stored as 0.
        stmt.bindLong(17, value.getIsDocumentLike());
        stmt.bindLong(18, value.getLikesCount());
        stmt.bindLong(19, value.getRefId());
        stmt.bindLong(20, value.getFileSize());
        stmt.bindLong(21, value.getViewsCount());
        if (value.getCategoryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategoryName());
        }
        if (value.getNoteId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNoteId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNote());
        }
        if (value.getPresentationDisplayOrder() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPresentationDisplayOrder());
        }
        if (value.getDisplaySessionDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplaySessionDate());
        }
        if (value.getPasscode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPasscode());
        }
      }
    };
    // Same pattern as the presentation adapter, but only three columns: confId, CategoryId and
    // CategoryName.
    this.__insertionAdapterOfPresn_Category_Bo = new EntityInsertionAdapter<Presn_Category_Bo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Presn_Categories_table`(`confId`,`CategoryId`,`CategoryName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Presn_Category_Bo value) {
        // confId and categoryId are primitives and are always bound; only categoryName can be
        // NULL.
        stmt.bindLong(1, value.confId);
        stmt.bindLong(2, value.categoryId);
        if (value.categoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryName);
        }
      }
    };
    // Binds the same 27 values as the insert adapter and adds the object's id again for the WHERE
    // clause.
    this.__updateAdapterOfPresentation_BO = new EntityDeletionOrUpdateAdapter<Presentation_BO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside the caller's transaction that
        // exception skips setTransactionSuccessful, so endTransaction rolls the batch back. A
        // Presentation_BO whose Id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `PresentationsTable` SET `rnk` = ?,`confId` = ?,`Id` = ?,`pKNewsAndEventsId` = ?,`title` = ?,`fileName` = ?,`filePath` = ?,`atype` = ?,`newsDate` = ?,`sT` = ?,`eT` = ?,`sessionDate` = ?,`sessionTime` = ?,`presentationType` = ?,`speakers` = ?,`moderators` = ?,`isDocumentLike` = ?,`likesCount` = ?,`refId` = ?,`fileSize` = ?,`viewsCount` = ?,`categoryName` = ?,`noteId` = ?,`note` = ?,`presentationDisplayOrder` = ?,`displaySessionDate` = ?,`passcode` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Presentation_BO value) {
        stmt.bindLong(1, value.getRnk());
        stmt.bindLong(2, value.ConfId);
        stmt.bindLong(3, value.id);
        if (value.getPKNewsAndEventsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPKNewsAndEventsId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        if (value.getAtype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAtype());
        }
        if (value.getNewsDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNewsDate());
        }
        if (value.getST() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getST());
        }
        if (value.getET() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getET());
        }
        if (value.getSessionDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionDate());
        }
        if (value.getSessionTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionTime());
        }
        if (value.getPresentationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPresentationType());
        }
        if (value.getSpeakers() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSpeakers());
        }
        if (value.getModerators() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getModerators());
        }
        stmt.bindLong(17, value.getIsDocumentLike());
        stmt.bindLong(18, value.getLikesCount());
        stmt.bindLong(19, value.getRefId());
        stmt.bindLong(20, value.getFileSize());
        stmt.bindLong(21, value.getViewsCount());
        if (value.getCategoryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategoryName());
        }
        if (value.getNoteId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNoteId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNote());
        }
        if (value.getPresentationDisplayOrder() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPresentationDisplayOrder());
        }
        if (value.getDisplaySessionDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplaySessionDate());
        }
        if (value.getPasscode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPasscode());
        }
        // Index 28 fills the WHERE Id placeholder from the same id bound at index 3. An object
        // with id 42 therefore runs SET Id = 42 ... WHERE Id = 42, so this update can never move a
        // row to a different Id.
        stmt.bindLong(28, value.id);
      }
    };
    // acquire hands back the cached compiled statement when no other caller holds it and builds a
    // new one otherwise. Each method that uses it must release it afterwards.
    this.__preparedStmtOfUpdateViewCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new count and the second the row Id, the reverse of
        // updateViewCount's parameter order.
        String _query = "UPDATE PresentationsTable SET viewsCount=? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPresentationsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names case-insensitively, so ConfId here reaches the confId column
        // declared in the insert.
        String _query = "DELETE FROM PresentationsTable where ConfId=?";
        return _query;
      }
    };
    // Used by deleteAllPresentationsCategoriesByConfId; ConfId again matches the confId column
    // regardless of case.
    this.__preparedStmtOfDeleteAllPresentationsCategoriesByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM Presn_Categories_table where ConfId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list as one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of the list. An empty list commits an empty
   * transaction.
   */
  @Override
  public void insetAllPresentations(List<Presentation_BO> presentation_bos) {
    __db.beginTransaction();
    try {
      // Reuses one compiled INSERT for every element, binding and executing it once per object in
      // list order. Two objects with the same Id leave the later one in the table.
      __insertionAdapterOfPresentation_BO.insert(presentation_bos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insetAllPresentations, applied to Presn_Categories_table; the
   * parameter holds categories despite its name.
   */
  @Override
  public void insetAllPresentationCategories(List<Presn_Category_Bo> presentation_bos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPresn_Category_Bo.insert(presentation_bos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All updates in the list commit together or not at all. Rows with no matching Id are skipped
   * without failing the batch.
   */
  @Override
  public void updatePresentations(List<Presentation_BO> presentation_bos) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the shared UPDATE once per element. The count of changed
      // rows it returns is discarded here.
      __updateAdapterOfPresentation_BO.handleMultiple(presentation_bos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of updatePresentations, also wrapped in a transaction so an OR ABORT
   * failure leaves the table unchanged.
   */
  @Override
  public void updatePresentation(Presentation_BO presentation) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 1 when the Id exists and 0 otherwise; this
      // method does not pass that number on.
      __updateAdapterOfPresentation_BO.handle(presentation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. updateViewCount(7, 15) binds 15 as the new viewsCount and
   * 7 as the Id; it returns 1 if a row with Id 7 exists and 0 if none does.
   */
  @Override
  public int updateViewCount(int presentationId, int viewCount) {
    // Acquired before the transaction starts and released after it ends, so the shared statement
    // is free for the next caller even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, viewCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, presentationId);
      // The result is read before setTransactionSuccessful, but the change is only committed when
      // endTransaction runs in the finally block.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // endTransaction runs first, to commit or roll back, and only then is the statement handed
      // back for reuse.
      __preparedStmtOfUpdateViewCount.release(_stmt);
    }
  }

  /**
   * Removes every presentation row for one confId inside a transaction; a confId with no rows
   * deletes nothing and does not throw. Categories for that confId are not touched here.
   */
  @Override
  public void deleteAllPresentationsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPresentationsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      // The deleted-row count returned by executeUpdateDelete is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPresentationsByConfId.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteAllPresentationsByConfId, but on Presn_Categories_table; presentation
   * rows are left in place.
   */
  @Override
  public void deleteAllPresentationsCategoriesByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPresentationsCategoriesByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPresentationsCategoriesByConfId.release(_stmt);
    }
  }

  /**
   * Builds the LiveData but runs no query yet. The query runs on the database's query executor
   * once the LiveData is observed, and again after each change to PresentationsTable.
   */
  @Override
  public LiveData<List<Presentation_BO>> getAllPresentations(int confId) {
    // Rows are sorted only by categoryName. SQLite puts NULL names first in ascending order, and
    // rows sharing a name come back in no guaranteed order.
    final String _sql = "SELECT * FROM PresentationsTable where ConfId =? Order by categoryName";
    // Takes a pooled query object with one argument slot. It stays bound for the whole life of the
    // LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // ComputableLiveData calls compute on the query executor when the LiveData becomes active or
    // is invalidated, and posts each returned list to observers.
    return new ComputableLiveData<List<Presentation_BO>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Presentation_BO> compute() {
        // The observer is created on the first compute and kept in this field. The tracker only
        // holds it weakly, so this field is what keeps it alive while the LiveData is in use.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PresentationsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Any committed write to PresentationsTable, whatever its confId, triggers
          // onInvalidated, which calls invalidate and reruns this query.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound statement on every recompute, so the confId filter stays fixed for
        // this LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if
          // a column is missing from the result, which stops the compute instead of mapping values
          // to the wrong fields.
          final int _cursorIndexOfRnk = _cursor.getColumnIndexOrThrow("rnk");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfPKNewsAndEventsId = _cursor.getColumnIndexOrThrow("pKNewsAndEventsId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfAtype = _cursor.getColumnIndexOrThrow("atype");
          final int _cursorIndexOfNewsDate = _cursor.getColumnIndexOrThrow("newsDate");
          final int _cursorIndexOfST = _cursor.getColumnIndexOrThrow("sT");
          final int _cursorIndexOfET = _cursor.getColumnIndexOrThrow("eT");
          final int _cursorIndexOfSessionDate = _cursor.getColumnIndexOrThrow("sessionDate");
          final int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
          final int _cursorIndexOfPresentationType = _cursor.getColumnIndexOrThrow("presentationType");
          final int _cursorIndexOfSpeakers = _cursor.getColumnIndexOrThrow("speakers");
          final int _cursorIndexOfModerators = _cursor.getColumnIndexOrThrow("moderators");
          final int _cursorIndexOfIsDocumentLike = _cursor.getColumnIndexOrThrow("isDocumentLike");
          final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
          final int _cursorIndexOfViewsCount = _cursor.getColumnIndexOrThrow("viewsCount");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfPresentationDisplayOrder = _cursor.getColumnIndexOrThrow("presentationDisplayOrder");
          final int _cursorIndexOfDisplaySessionDate = _cursor.getColumnIndexOrThrow("displaySessionDate");
          final int _cursorIndexOfPasscode = _cursor.getColumnIndexOrThrow("passcode");
          // getCount sizes the list to the number of rows; a confId with no rows yields an empty
          // list, never null.
          final List<Presentation_BO> _result = new ArrayList<Presentation_BO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Presentation_BO _item;
            _item = new Presentation_BO();
            final int _tmpRnk;
            _tmpRnk = _cursor.getInt(_cursorIndexOfRnk);
            _item.setRnk(_tmpRnk);
            // ConfId and id are written straight to fields, while the other columns go through
            // setters.
            _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPKNewsAndEventsId;
            // The null check is needed because getInt on a NULL column returns 0, which would hide
            // the difference between no value and zero. The same check guards noteId and
            // presentationDisplayOrder below.
            if (_cursor.isNull(_cursorIndexOfPKNewsAndEventsId)) {
              _tmpPKNewsAndEventsId = null;
            } else {
              _tmpPKNewsAndEventsId = _cursor.getInt(_cursorIndexOfPKNewsAndEventsId);
            }
            _item.setPKNewsAndEventsId(_tmpPKNewsAndEventsId);
            final String _tmpTitle;
            // getString returns null for a NULL column, so string fields need no separate check.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            final String _tmpAtype;
            _tmpAtype = _cursor.getString(_cursorIndexOfAtype);
            _item.setAtype(_tmpAtype);
            final String _tmpNewsDate;
            _tmpNewsDate = _cursor.getString(_cursorIndexOfNewsDate);
            _item.setNewsDate(_tmpNewsDate);
            final String _tmpST;
            _tmpST = _cursor.getString(_cursorIndexOfST);
            _item.setST(_tmpST);
            final String _tmpET;
            _tmpET = _cursor.getString(_cursorIndexOfET);
            _item.setET(_tmpET);
            final String _tmpSessionDate;
            _tmpSessionDate = _cursor.getString(_cursorIndexOfSessionDate);
            _item.setSessionDate(_tmpSessionDate);
            final String _tmpSessionTime;
            _tmpSessionTime = _cursor.getString(_cursorIndexOfSessionTime);
            _item.setSessionTime(_tmpSessionTime);
            final String _tmpPresentationType;
            _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
            _item.setPresentationType(_tmpPresentationType);
            final String _tmpSpeakers;
            _tmpSpeakers = _cursor.getString(_cursorIndexOfSpeakers);
            _item.setSpeakers(_tmpSpeakers);
            final String _tmpModerators;
            _tmpModerators = _cursor.getString(_cursorIndexOfModerators);
            _item.setModerators(_tmpModerators);
            // These int columns are read without a null check, so a NULL stored in any of them
            // comes back as 0.
            final int _tmpIsDocumentLike;
            _tmpIsDocumentLike = _cursor.getInt(_cursorIndexOfIsDocumentLike);
            _item.setIsDocumentLike(_tmpIsDocumentLike);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            _item.setLikesCount(_tmpLikesCount);
            final int _tmpRefId;
            _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
            _item.setRefId(_tmpRefId);
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            _item.setFileSize(_tmpFileSize);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            _item.setViewsCount(_tmpViewsCount);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final Integer _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
            }
            _item.setNoteId(_tmpNoteId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final Integer _tmpPresentationDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfPresentationDisplayOrder)) {
              _tmpPresentationDisplayOrder = null;
            } else {
              _tmpPresentationDisplayOrder = _cursor.getInt(_cursorIndexOfPresentationDisplayOrder);
            }
            _item.setPresentationDisplayOrder(_tmpPresentationDisplayOrder);
            final String _tmpDisplaySessionDate;
            _tmpDisplaySessionDate = _cursor.getString(_cursorIndexOfDisplaySessionDate);
            _item.setDisplaySessionDate(_tmpDisplaySessionDate);
            final String _tmpPasscode;
            _tmpPasscode = _cursor.getString(_cursorIndexOfPasscode);
            _item.setPasscode(_tmpPasscode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this object is garbage collected; until then the
      // statement stays bound to this confId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The categoryId argument is compared with the refId column, not with any category table column.
   */
  @Override
  public LiveData<List<Presentation_BO>> getAllPresentationsByCategoryId(int confId, int categoryId) {
    // No ORDER BY clause, so rows come back in SQLite's own order.
    final String _sql = "SELECT * FROM PresentationsTable where ConfId =? AND refId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    // Same lazy query, observer and mapping pattern as getAllPresentations, with two bound
    // arguments instead of one.
    return new ComputableLiveData<List<Presentation_BO>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      // Reruns after any write to PresentationsTable, even one that touches a different confId or
      // refId.
      @Override
      protected List<Presentation_BO> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PresentationsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Both arguments stay bound from construction, so every recompute filters on the same
        // confId and refId pair.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRnk = _cursor.getColumnIndexOrThrow("rnk");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfPKNewsAndEventsId = _cursor.getColumnIndexOrThrow("pKNewsAndEventsId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfAtype = _cursor.getColumnIndexOrThrow("atype");
          final int _cursorIndexOfNewsDate = _cursor.getColumnIndexOrThrow("newsDate");
          final int _cursorIndexOfST = _cursor.getColumnIndexOrThrow("sT");
          final int _cursorIndexOfET = _cursor.getColumnIndexOrThrow("eT");
          final int _cursorIndexOfSessionDate = _cursor.getColumnIndexOrThrow("sessionDate");
          final int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
          final int _cursorIndexOfPresentationType = _cursor.getColumnIndexOrThrow("presentationType");
          final int _cursorIndexOfSpeakers = _cursor.getColumnIndexOrThrow("speakers");
          final int _cursorIndexOfModerators = _cursor.getColumnIndexOrThrow("moderators");
          final int _cursorIndexOfIsDocumentLike = _cursor.getColumnIndexOrThrow("isDocumentLike");
          final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
          final int _cursorIndexOfViewsCount = _cursor.getColumnIndexOrThrow("viewsCount");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfPresentationDisplayOrder = _cursor.getColumnIndexOrThrow("presentationDisplayOrder");
          final int _cursorIndexOfDisplaySessionDate = _cursor.getColumnIndexOrThrow("displaySessionDate");
          final int _cursorIndexOfPasscode = _cursor.getColumnIndexOrThrow("passcode");
          // Rows are mapped one by one into new Presentation_BO objects, so each recompute emits a
          // fresh list rather than changing the previous one.
          final List<Presentation_BO> _result = new ArrayList<Presentation_BO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Presentation_BO _item;
            _item = new Presentation_BO();
            final int _tmpRnk;
            _tmpRnk = _cursor.getInt(_cursorIndexOfRnk);
            _item.setRnk(_tmpRnk);
            _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPKNewsAndEventsId;
            // A NULL pKNewsAndEventsId stays null on the object instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfPKNewsAndEventsId)) {
              _tmpPKNewsAndEventsId = null;
            } else {
              _tmpPKNewsAndEventsId = _cursor.getInt(_cursorIndexOfPKNewsAndEventsId);
            }
            _item.setPKNewsAndEventsId(_tmpPKNewsAndEventsId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            final String _tmpAtype;
            _tmpAtype = _cursor.getString(_cursorIndexOfAtype);
            _item.setAtype(_tmpAtype);
            final String _tmpNewsDate;
            _tmpNewsDate = _cursor.getString(_cursorIndexOfNewsDate);
            _item.setNewsDate(_tmpNewsDate);
            final String _tmpST;
            _tmpST = _cursor.getString(_cursorIndexOfST);
            _item.setST(_tmpST);
            final String _tmpET;
            _tmpET = _cursor.getString(_cursorIndexOfET);
            _item.setET(_tmpET);
            final String _tmpSessionDate;
            _tmpSessionDate = _cursor.getString(_cursorIndexOfSessionDate);
            _item.setSessionDate(_tmpSessionDate);
            final String _tmpSessionTime;
            _tmpSessionTime = _cursor.getString(_cursorIndexOfSessionTime);
            _item.setSessionTime(_tmpSessionTime);
            final String _tmpPresentationType;
            _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
            _item.setPresentationType(_tmpPresentationType);
            final String _tmpSpeakers;
            _tmpSpeakers = _cursor.getString(_cursorIndexOfSpeakers);
            _item.setSpeakers(_tmpSpeakers);
            final String _tmpModerators;
            _tmpModerators = _cursor.getString(_cursorIndexOfModerators);
            _item.setModerators(_tmpModerators);
            final int _tmpIsDocumentLike;
            _tmpIsDocumentLike = _cursor.getInt(_cursorIndexOfIsDocumentLike);
            _item.setIsDocumentLike(_tmpIsDocumentLike);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            _item.setLikesCount(_tmpLikesCount);
            final int _tmpRefId;
            _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
            _item.setRefId(_tmpRefId);
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            _item.setFileSize(_tmpFileSize);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            _item.setViewsCount(_tmpViewsCount);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            // noteId and presentationDisplayOrder keep NULL as null through the same isNull check.
            final Integer _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
            }
            _item.setNoteId(_tmpNoteId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final Integer _tmpPresentationDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfPresentationDisplayOrder)) {
              _tmpPresentationDisplayOrder = null;
            } else {
              _tmpPresentationDisplayOrder = _cursor.getInt(_cursorIndexOfPresentationDisplayOrder);
            }
            _item.setPresentationDisplayOrder(_tmpPresentationDisplayOrder);
            final String _tmpDisplaySessionDate;
            _tmpDisplaySessionDate = _cursor.getString(_cursorIndexOfDisplaySessionDate);
            _item.setDisplaySessionDate(_tmpDisplaySessionDate);
            final String _tmpPasscode;
            _tmpPasscode = _cursor.getString(_cursorIndexOfPasscode);
            _item.setPasscode(_tmpPasscode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only once this LiveData's computing object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously on the calling thread and returns the number of presentation rows for
   * confId; a confId with no rows returns 0.
   */
  @Override
  public int getPresentationsCount(int confId) {
    // COUNT(Id) counts only rows whose Id is not NULL.
    final String _sql = "SELECT COUNT(Id) FROM PresentationsTable where ConfId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // Unlike the LiveData queries, this runs now and sets up no table observer, so the value does
    // not refresh later.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate COUNT always yields one row, so the 0 fallback covers only a cursor with no
      // first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released straight away because nothing holds it after this method
      // returns, unlike the LiveData reads.
      _statement.release();
    }
  }

  /**
   * LiveData of every category row for confId, recomputed on the query executor whenever
   * Presn_Categories_table changes.
   */
  @Override
  public LiveData<List<Presn_Category_Bo>> getAllPresentationCategories(int confId) {
    // No ORDER BY clause, so categories come back in SQLite's own order.
    final String _sql = "SELECT * FROM Presn_Categories_table where ConfId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // Follows the same lifecycle as the presentation LiveData: a lazy weak observer, a query rerun
    // on invalidation and release in finalize.
    return new ComputableLiveData<List<Presn_Category_Bo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Presn_Category_Bo> compute() {
        if (_observer == null) {
          // Watches only Presn_Categories_table, so writes to PresentationsTable do not rerun this
          // query.
          _observer = new InvalidationTracker.Observer("Presn_Categories_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The column names must match the insert's casing for CategoryId and CategoryName, since
          // getColumnIndexOrThrow looks them up in the cursor.
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CategoryId");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("CategoryName");
          final List<Presn_Category_Bo> _result = new ArrayList<Presn_Category_Bo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Presn_Category_Bo _item;
            _item = new Presn_Category_Bo();
            _item.confId = _cursor.getInt(_cursorIndexOfConfId);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            // A NULL CategoryName becomes null here, and categoryId would read as 0 if its column
            // were NULL.
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once this object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
