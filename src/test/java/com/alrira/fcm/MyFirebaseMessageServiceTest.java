package com.alrira.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.StandInData;
import com.alrira.db.CountsDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages: the device token registered for the user, and an alert posted as a notification with its badge count. */
public class MyFirebaseMessageServiceTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    @Test
    public void registersANewPushTokenForTheUser() {
        LoggedIn.asAna();
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-token-ana-7d41");
        idleUntil("the token registered", () -> StandInData.row("pushTokens", "TokenId", "fcm-token-ana-7d41", "PersonId", "1001") != null);
    }

    @Test
    public void postsTheAlertAndKeepsTheBadgeCount() {
        LoggedIn.asAna();
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        service.onMessageReceived(new RemoteMessage.Builder("summit@fcm")
                .addData(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION, "PushNotification")
                .addData(NotificationsConstants.EXTRA_TYPE, "Alerts")
                .addData(NotificationsConstants.EXTRA_CONFERENCE_ID, LoggedIn.EVENT_ID)
                .addData(NotificationsConstants.EXTRA_PERSONID, "1001")
                .addData(NotificationsConstants.EXTRA_PUSH_HEADER, "Keynote moved")
                .addData(NotificationsConstants.EXTRA_MESSAGE, "The keynote starts at 09:30 in the Main Hall.")
                .addData(NotificationsConstants.EXTRA_BADGE_COUNT, "3")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Keynote moved", shadowOf(posted).getContentTitle().toString());
        assertTrue(shadowOf(posted).getContentText().toString().contains("The keynote starts at 09:30"));
        assertEquals(3, CountsDatabase.getInstance(service).countsDao()
                .getNotificationOpenCount(4500, "1001", NotificationsConstants.NOTIFICATION_COUNT_TYPE));
    }
}
