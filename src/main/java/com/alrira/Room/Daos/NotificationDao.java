/*
 * Declares the notification data operations, each scoped by a conference id: reading notifications
 * and their count for a conference and user, bulk insert, marking read by notification, by sender
 * or all at once, and deleting a conference's notifications.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;

import com.alrira.model.NotificationBo;

import java.util.ArrayList;
import java.util.List;

public interface NotificationDao {

    LiveData<List<NotificationBo>> getAllNotifications(int confId, int userId);

    void insertAllNotifications(ArrayList<NotificationBo> notificationBos);

    void updateReadStatusNotificationId(int notificationId, int confId);

    void deleteNotificationsByConfId(int confId);

    void updateReadStatusSenderId(int senderId, int confId);

    void updateAllReadStatus(int confId);

    int getNotificationsCount(int confId, int userId);

}
