/*
 * Stores and reads social feed posts in SocialFeedTable, mapping every SocialFeedNewBo field to
 * the same 25 columns in the insert binder, the update binder and the cursor reader. Every write
 * runs inside a transaction on the shared database, and endTransaction sits in a finally block, so
 * a write that throws is rolled back. Writes that go through the two shared statements borrow a
 * statement before the transaction and give it back after the transaction ends. Feeds for one
 * conference come back as LiveData that is recomputed whenever the table is invalidated, while the
 * count query runs at once on the calling thread. The profile updates list is kept as one text
 * column, converted in both directions by a single converter.
 */
package com.alrira.socialfeed.db;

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

import com.alrira.socialfeed.bo.SocialFeedNewBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialFeedDao_Impl implements SocialFeedDao {
  // Database that every statement runs against; its invalidation tracker links the writes here to
  // the live query in getAllFeeds.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE, so a row that conflicts with an existing key
  // replaces the stored row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfSocialFeedNewBo;

  // Rewrites a whole row matched on PKStatusID and FKConferenceID; UPDATE OR ABORT aborts the
  // statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSocialFeedNewBo;

  // Reusable statement that sets one post's comment count; each acquire must be paired with a
  // release so the cached statement can serve the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeedsByConfId;

  // Turns the profile updates list into one string column and back; the same instance serves both
  // writers and the reader, so both directions use one format.
  private final ProfileUpdatesListDataConverter __profileUpdatesListDataConverter = new ProfileUpdatesListDataConverter();

  public SocialFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialFeedNewBo = new EntityInsertionAdapter<SocialFeedNewBo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indices 1 to 25 in bind, so adding or moving a
        // column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `SocialFeedTable`(`PKStatusID`,`FKConferenceID`,`PKPersonId`,`Message`,`EntityType`,`EntityId`,`LikesCount`,`IsStickyPost`,`Title`,`Path`,`ThumbnailImage`,`PhotoGuid`,`PersonName`,`CompanyName`,`Role`,`PostedDate`,`NoofComments`,`IsLiked`,`MessageCount`,`ToPersonId`,`ToPersonName`,`PhotoGUIDText`,`CommentedDate`,`FollowCount`,`profileUpdatesList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialFeedNewBo value) {
        stmt.bindLong(1, value.getPKStatusID());
        stmt.bindLong(2, value.getFKConferenceID());
        stmt.bindLong(3, value.getPKPersonId());
        // A null string is bound as SQL NULL, because bindString rejects null; every text column
        // below follows the same pattern.
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        stmt.bindLong(6, value.getEntityId());
        stmt.bindLong(7, value.getLikesCount());
        final int _tmp;
        // The boolean is stored as an integer, so a sticky post is written as 1 and a normal one
        // as 0.
        _tmp = value.IsStickyPost ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPath());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailImage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoGuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostedDate());
        }
        stmt.bindLong(17, value.getNoofComments());
        if (value.getIsLiked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsLiked());
        }
        stmt.bindLong(19, value.getMessageCount());
        stmt.bindLong(20, value.getToPersonId());
        if (value.getToPersonName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getToPersonName());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoGUIDText());
        }
        if (value.getCommentedDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentedDate());
        }
        stmt.bindLong(24, value.getFollowCount());
        // The converter's result may be null, and that is stored as SQL NULL.
        final String _tmp_1 = __profileUpdatesListDataConverter.fromArrayListToString(value.getProfileUpdatesList());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfSocialFeedNewBo = new EntityDeletionOrUpdateAdapter<SocialFeedNewBo>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the entity's own key values, so the key columns are rewritten with
        // the values they already hold. If an object's FKConferenceID was changed in memory, no
        // stored row matches and nothing is updated.
        return "UPDATE OR ABORT `SocialFeedTable` SET `PKStatusID` = ?,`FKConferenceID` = ?,`PKPersonId` = ?,`Message` = ?,`EntityType` = ?,`EntityId` = ?,`LikesCount` = ?,`IsStickyPost` = ?,`Title` = ?,`Path` = ?,`ThumbnailImage` = ?,`PhotoGuid` = ?,`PersonName` = ?,`CompanyName` = ?,`Role` = ?,`PostedDate` = ?,`NoofComments` = ?,`IsLiked` = ?,`MessageCount` = ?,`ToPersonId` = ?,`ToPersonName` = ?,`PhotoGUIDText` = ?,`CommentedDate` = ?,`FollowCount` = ?,`profileUpdatesList` = ? WHERE `PKStatusID` = ? AND `FKConferenceID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialFeedNewBo value) {
        // Indices 1 to 25 match the insert binder exactly; only the trailing parameters 26 and 27
        // are new.
        stmt.bindLong(1, value.getPKStatusID());
        stmt.bindLong(2, value.getFKConferenceID());
        stmt.bindLong(3, value.getPKPersonId());
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        stmt.bindLong(6, value.getEntityId());
        stmt.bindLong(7, value.getLikesCount());
        final int _tmp;
        _tmp = value.IsStickyPost ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPath());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailImage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoGuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostedDate());
        }
        stmt.bindLong(17, value.getNoofComments());
        if (value.getIsLiked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsLiked());
        }
        stmt.bindLong(19, value.getMessageCount());
        stmt.bindLong(20, value.getToPersonId());
        if (value.getToPersonName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getToPersonName());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoGUIDText());
        }
        if (value.getCommentedDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentedDate());
        }
        stmt.bindLong(24, value.getFollowCount());
        final String _tmp_1 = __profileUpdatesListDataConverter.fromArrayListToString(value.getProfileUpdatesList());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
        // WHERE parameters repeat the key: for status 42 in conference 7, the value 42 is bound at
        // 1 and 26, and 7 at 2 and 27.
        stmt.bindLong(26, value.getPKStatusID());
        stmt.bindLong(27, value.getFKConferenceID());
      }
    };
    this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on PKStatusID alone, so if the same status id is stored under several
        // conferences, every such row gets the new count.
        final String _query = "UPDATE SOCIALFEEDTABLE SET NoofComments=? WHERE PKStatusID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFeedsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every post of one conference; a conference with no rows deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM SOCIALFEEDTABLE where FKConferenceID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllFeeds(ArrayList<SocialFeedNewBo> feedsList) {
    // One transaction wraps the whole list, so either every row is kept or, if any insert throws,
    // none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialFeedNewBo.insert(feedsList);
      // Success is marked only after every row has been written; reaching finally without this
      // mark rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SocialFeedNewBo feedBo) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is dropped here, so an entity
      // with no matching row is a silent no-op.
      __updateAdapterOfSocialFeedNewBo.handle(feedBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCommentCount(int statusId, int count) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, statusId);
      // Rows changed, for example 0 when no post has this statusId; callers receive this as the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentCount.release(_stmt);
    }
  }

  @Override
  public void deleteAllFeedsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeedsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      // The affected row count is ignored, so callers cannot tell how many posts were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFeedsByConfId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SocialFeedNewBo>> getAllFeeds(int confId) {
    final String _sql = "SELECT * FROM SOCIALFEEDTABLE where FKConferenceID=?";
    // The bound query is captured by the LiveData below and reused on every recompute, so it
    // cannot be released after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // compute runs on the database's query executor when the LiveData is first observed and after
    // each invalidation, not on the caller's thread.
    return new ComputableLiveData<List<SocialFeedNewBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SocialFeedNewBo> compute() {
        // The observer is created and registered only once, on the first compute. The tracker
        // holds it weakly, so the _observer field is what keeps it registered while this LiveData
        // lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SOCIALFEEDTABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to SOCIALFEEDTABLE, including the inserts, updates and deletes in this
              // class, marks the data stale, so compute runs again and the LiveData emits a new
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per query, so the reader does not depend on the
          // column order of SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfPKStatusID = _cursor.getColumnIndexOrThrow("PKStatusID");
          final int _cursorIndexOfFKConferenceID = _cursor.getColumnIndexOrThrow("FKConferenceID");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("PKPersonId");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("Message");
          final int _cursorIndexOfEntityType = _cursor.getColumnIndexOrThrow("EntityType");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("EntityId");
          final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("LikesCount");
          final int _cursorIndexOfIsStickyPost = _cursor.getColumnIndexOrThrow("IsStickyPost");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Path");
          final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("ThumbnailImage");
          final int _cursorIndexOfPhotoGuid = _cursor.getColumnIndexOrThrow("PhotoGuid");
          final int _cursorIndexOfPersonName = _cursor.getColumnIndexOrThrow("PersonName");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("CompanyName");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("Role");
          final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("PostedDate");
          final int _cursorIndexOfNoofComments = _cursor.getColumnIndexOrThrow("NoofComments");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsLiked");
          final int _cursorIndexOfMessageCount = _cursor.getColumnIndexOrThrow("MessageCount");
          final int _cursorIndexOfToPersonId = _cursor.getColumnIndexOrThrow("ToPersonId");
          final int _cursorIndexOfToPersonName = _cursor.getColumnIndexOrThrow("ToPersonName");
          final int _cursorIndexOfPhotoGUIDText = _cursor.getColumnIndexOrThrow("PhotoGUIDText");
          final int _cursorIndexOfCommentedDate = _cursor.getColumnIndexOrThrow("CommentedDate");
          final int _cursorIndexOfFollowCount = _cursor.getColumnIndexOrThrow("FollowCount");
          final int _cursorIndexOfProfileUpdatesList = _cursor.getColumnIndexOrThrow("profileUpdatesList");
          // Sized to the row count; a conference with no posts yields an empty list, never null.
          final List<SocialFeedNewBo> _result = new ArrayList<SocialFeedNewBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SocialFeedNewBo _item;
            _item = new SocialFeedNewBo();
            final int _tmpPKStatusID;
            _tmpPKStatusID = _cursor.getInt(_cursorIndexOfPKStatusID);
            _item.setPKStatusID(_tmpPKStatusID);
            final int _tmpFKConferenceID;
            _tmpFKConferenceID = _cursor.getInt(_cursorIndexOfFKConferenceID);
            _item.setFKConferenceID(_tmpFKConferenceID);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            _item.setEntityType(_tmpEntityType);
            final int _tmpEntityId;
            _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            _item.setLikesCount(_tmpLikesCount);
            final boolean _tmpIsStickyPost;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStickyPost);
            // Any nonzero stored value reads as sticky: 1 becomes true and 0 becomes false.
            _tmpIsStickyPost = _tmp != 0;
            _item.IsStickyPost = _tmpIsStickyPost;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpThumbnailImage;
            _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            _item.setThumbnailImage(_tmpThumbnailImage);
            final String _tmpPhotoGuid;
            _tmpPhotoGuid = _cursor.getString(_cursorIndexOfPhotoGuid);
            _item.setPhotoGuid(_tmpPhotoGuid);
            final String _tmpPersonName;
            _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
            _item.setPersonName(_tmpPersonName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final String _tmpPostedDate;
            _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
            _item.setPostedDate(_tmpPostedDate);
            final int _tmpNoofComments;
            _tmpNoofComments = _cursor.getInt(_cursorIndexOfNoofComments);
            _item.setNoofComments(_tmpNoofComments);
            final String _tmpIsLiked;
            _tmpIsLiked = _cursor.getString(_cursorIndexOfIsLiked);
            _item.setIsLiked(_tmpIsLiked);
            final int _tmpMessageCount;
            _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            _item.setMessageCount(_tmpMessageCount);
            final int _tmpToPersonId;
            _tmpToPersonId = _cursor.getInt(_cursorIndexOfToPersonId);
            _item.setToPersonId(_tmpToPersonId);
            final String _tmpToPersonName;
            _tmpToPersonName = _cursor.getString(_cursorIndexOfToPersonName);
            _item.setToPersonName(_tmpToPersonName);
            final String _tmpPhotoGUIDText;
            _tmpPhotoGUIDText = _cursor.getString(_cursorIndexOfPhotoGUIDText);
            _item.setPhotoGUIDText(_tmpPhotoGUIDText);
            final String _tmpCommentedDate;
            _tmpCommentedDate = _cursor.getString(_cursorIndexOfCommentedDate);
            _item.setCommentedDate(_tmpCommentedDate);
            final int _tmpFollowCount;
            _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
            _item.setFollowCount(_tmpFollowCount);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProfileUpdatesList);
            // The stored string, possibly null, is turned back into a list by the same converter
            // that wrote it.
            _item.setProfileUpdatesList(__profileUpdatesListDataConverter.stringToArrayList(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failed column lookup or conversion does not
          // leave it open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this LiveData object is garbage collected,
        // because compute may need it again after any invalidation.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getFeedsCountByConfId(int confId) {
    // COUNT over PKStatusID counts that conference's rows where the column is not null. The query
    // runs on the calling thread, which the database builder allows even on the main thread.
    final String _sql = "SELECT COUNT(PKStatusID) FROM SOCIALFEEDTABLE where FKConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns exactly one row; if no row is returned anyway, the count
      // defaults to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, because unlike in getAllFeeds nothing uses the query after this call
      // returns.
      _statement.release();
    }
  }
}
