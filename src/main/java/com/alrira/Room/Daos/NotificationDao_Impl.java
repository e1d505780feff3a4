/*
 * Stores and reads notification rows in NotificationTable through the RoomDatabase passed to the
 * constructor. The constructor builds one insertion adapter and four reusable update or delete
 * statements. Each write method acquires its statement, binds arguments, runs it inside a
 * transaction and hands the statement back. getAllNotifications returns LiveData that reruns its
 * query whenever NotificationTable changes, while getNotificationsCount queries once on the
 * calling thread. Every mark-as-read update writes the status 'R', which the list query then
 * returns in each row's status field.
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

import com.alrira.model.NotificationBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Writes whole NotificationBo objects and is reused by every call to insertAllNotifications.
  private final EntityInsertionAdapter __insertionAdapterOfNotificationBo;

  // Each SharedSQLiteStatement field compiles its SQL once and lends the same statement out again
  // after release, so a call must release what it acquires or later calls compile a fresh
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatusNotificationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatusSenderId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsByConfId;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides on a unique or primary key replaces the stored
    // row instead of failing. Bind positions 1 to 17 in bind must follow the column list order in
    // this query.
    this.__insertionAdapterOfNotificationBo = new EntityInsertionAdapter<NotificationBo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationTable`(`id`,`confId`,`userId`,`entityId`,`senderId`,`receiverId`,`notificationType`,`message`,`photoGuid`,`status`,`alertType`,`isAlertOrNotification`,`photoGUIDText`,`creationMoment`,`targetType`,`rowNum`,`totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationBo value) {
        // Positions 1 to 3 are bound without a null check, while every later field is tested and
        // bound as SQL NULL when absent, matching the nullable reads in getAllNotifications.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.ConfId);
        stmt.bindLong(3, value.userId);
        if (value.getEntityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSenderId());
        }
        if (value.getReceiverId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReceiverId());
        }
        if (value.getNotificationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotificationType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoGuid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getAlertType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlertType());
        }
        if (value.getIsAlertOrNotification() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsAlertOrNotification());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhotoGUIDText());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreationMoment());
        }
        if (value.getTargetType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetType());
        }
        if (value.getRowNum() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRowNum());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTotalCount());
        }
      }
    };
    // Marks every notification of one user read, across all conferences. UserId here and userId in
    // the insert name the same column, since SQLite column names ignore case.
    this.__preparedStmtOfUpdateAllReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationTable SET status='R' WHERE UserId = ?";
        return _query;
      }
    };
    // Marks a single notification id read, and only if that row belongs to the given user.
    this.__preparedStmtOfUpdateReadStatusNotificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationTable SET status='R' WHERE UserId = ? AND id=?";
        return _query;
      }
    };
    // Placeholder order here is senderId then userId, the reverse of the Java method's argument
    // order, and updateReadStatusSenderId binds accordingly.
    this.__preparedStmtOfUpdateReadStatusSenderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationTable SET status='R' WHERE senderId = ? AND userId=?";
        return _query;
      }
    };
    // Removes the notifications of a conference for all users at once.
    this.__preparedStmtOfDeleteNotificationsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationTable where confId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertAllNotifications(ArrayList<NotificationBo> notificationBos) {
    // The whole list is written in one transaction, so a failure partway leaves none of it stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationBo.insert(notificationBos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllReadStatus(int userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllReadStatus.acquire();
    // Both steps of the finally block always run: the transaction ends first, and then the shared
    // statement is handed back even when the update throws.
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllReadStatus.release(_stmt);
    }
  }

  @Override
  public void updateReadStatusNotificationId(int userId, int notificationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatusNotificationId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, notificationId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatusNotificationId.release(_stmt);
    }
  }

  @Override
  public void updateReadStatusSenderId(int userId, int senderId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatusSenderId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // SQL placeholder 1 is senderId and 2 is userId, so the arguments are bound in reverse of
      // the signature. For example, updateReadStatusSenderId(7, 42) runs WHERE senderId = 42 AND
      // userId = 7.
      _stmt.bindLong(_argIndex, senderId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatusSenderId.release(_stmt);
    }
  }

  @Override
  public void deleteNotificationsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationsByConfId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationBo>> getAllNotifications(int confId, int userId) {
    // The query object is bound once here and kept by the LiveData below, so each recompute reuses
    // the same confId and userId.
    final String _sql = "SELECT * FROM  NotificationTable where confId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // ComputableLiveData runs compute on the database's query executor, off the caller's thread,
    // when the LiveData becomes active or is invalidated.
    return new ComputableLiveData<List<NotificationBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationBo> compute() {
        // The observer is registered on the first compute and only once. The tracker holds it
        // weakly, so the _observer field keeps it alive as long as this LiveData exists. Any
        // change to NotificationTable triggers invalidate and a fresh query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name because SELECT * gives no fixed order. If a
          // column is missing, getColumnIndexOrThrow throws instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entityId");
          final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
          final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
          final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notificationType");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfPhotoGuid = _cursor.getColumnIndexOrThrow("photoGuid");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAlertType = _cursor.getColumnIndexOrThrow("alertType");
          final int _cursorIndexOfIsAlertOrNotification = _cursor.getColumnIndexOrThrow("isAlertOrNotification");
          final int _cursorIndexOfPhotoGUIDText = _cursor.getColumnIndexOrThrow("photoGUIDText");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
          final int _cursorIndexOfRowNum = _cursor.getColumnIndexOrThrow("rowNum");
          final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("totalCount");
          // The list is presized to the row count, and an empty result gives an empty list, not
          // null.
          final List<NotificationBo> _result = new ArrayList<NotificationBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationBo _item;
            _item = new NotificationBo();
            // id, confId and userId are read as plain ints. entityId, senderId, receiverId, rowNum
            // and totalCount are checked with isNull, so a SQL NULL stays null instead of becoming
            // a number.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpConfId;
            _tmpConfId = _cursor.getInt(_cursorIndexOfConfId);
            _item.ConfId = _tmpConfId;
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.userId = _tmpUserId;
            final Integer _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
            }
            _item.setEntityId(_tmpEntityId);
            final Integer _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            }
            _item.setSenderId(_tmpSenderId);
            final Integer _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getInt(_cursorIndexOfReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            // Text columns need no check, because getString already returns null for a NULL
            // column.
            final String _tmpNotificationType;
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
            _item.setNotificationType(_tmpNotificationType);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpPhotoGuid;
            _tmpPhotoGuid = _cursor.getString(_cursorIndexOfPhotoGuid);
            _item.setPhotoGuid(_tmpPhotoGuid);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            _item.setAlertType(_tmpAlertType);
            final String _tmpIsAlertOrNotification;
            _tmpIsAlertOrNotification = _cursor.getString(_cursorIndexOfIsAlertOrNotification);
            _item.setIsAlertOrNotification(_tmpIsAlertOrNotification);
            final String _tmpPhotoGUIDText;
            _tmpPhotoGUIDText = _cursor.getString(_cursorIndexOfPhotoGUIDText);
            _item.setPhotoGUIDText(_tmpPhotoGUIDText);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpTargetType;
            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
            _item.setTargetType(_tmpTargetType);
            final Integer _tmpRowNum;
            if (_cursor.isNull(_cursorIndexOfRowNum)) {
              _tmpRowNum = null;
            } else {
              _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            }
            _item.setRowNum(_tmpRowNum);
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            _item.setTotalCount(_tmpTotalCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, but the statement stays open for the next
          // run.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this LiveData source is garbage collected, since
      // every invalidation reruns the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getNotificationsCount(int confId, int userId) {
    // Runs synchronously on the caller's thread. COUNT(Id) counts rows whose Id is not NULL, and
    // Id names the id column because SQLite ignores case.
    final String _sql = "SELECT COUNT(Id) FROM NotificationTable where confId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row, and with no matching notifications COUNT itself gives
      // 0. The 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement is used once and returned to the pool right
      // away.
      _cursor.close();
      _statement.release();
    }
  }
}
