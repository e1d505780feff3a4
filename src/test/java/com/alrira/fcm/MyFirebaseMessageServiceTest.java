/*
 * Exercises the Firebase messaging service directly. Robolectric.setupService creates it, and the
 * tests call onNewToken and onMessageReceived with RemoteMessages built from data keys. Results
 * are read from StandInData tables, the shadow NotificationManager, the counts database, the
 * pending intents behind each notification's actions, the reloaded app settings, and a local
 * broadcast. Each test signs in as Ana first, and @After restores the data rows the tests change.
 */
package com.alrira.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.Meetingdetails;
import com.alrira.MenuTap;
import com.alrira.ShowAlertDesc;
import com.alrira.StandInData;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.db.CountsDatabase;
import com.alrira.model.UservaluesModel;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages: the device token registered for the user and removed at logout, an alert posted as a notification with its badge count, its View showing the alert. */
public class MyFirebaseMessageServiceTest extends AppTestBase {

    @After
    public void undoChanges() {
        // Runs after every test, so a registered token or a changed row does not reach later
        // tests.
        StandInData.reset();
    }

    @Test
    public void registersANewPushTokenForTheUser() {
        LoggedIn.asAna();
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-token-ana-7d41");
        // Registration finishes asynchronously, so the test polls for the row that ties this
        // TokenId to PersonId 1001, the person these pushes address.
        idleUntil("the token registered", () -> StandInData.row("pushTokens", "TokenId", "fcm-token-ana-7d41", "PersonId", "1001") != null);
    }

    /** Logout (the drawer of a menu's screen) takes the device's token off the user: no more pushes for her. */
    @Test
    public void logoutRemovesThePushToken() {
        com.alrira.dashboard.DashboardActivity home = LoggedIn.asAna();
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-token-ana-7d41");
        idleUntil("the token registered", () -> StandInData.row("pushTokens", "TokenId", "fcm-token-ana-7d41", "PersonId", "1001") != null);
        com.alrira.MenuTap.tap(LoggedIn.root(home), "Speakers");
        com.alrira.BaseActivity speakers = (com.alrira.BaseActivity) LoggedIn.next(home);
        android.widget.ListView drawer = speakers.findViewById(alrira.com.R.id.menuListView);
        idleUntil("the drawer's Logout", () -> drawer.getAdapter() != null
                && speakers.menuItems.stream().anyMatch(m -> "Logout".equals(m.getTitle())));
        // Position 0 of the drawer list is its header, so the search starts at position 1 and
        // compares against menuItems[row - 1]. If Logout is at index 3, the loop ends with row =
        // 4. The wait above guarantees that Logout exists, so the loop ends.
        int row = 1;
        while (!"Logout".equals(speakers.menuItems.get(row - 1).getTitle())) {
            row++;
        }
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, drawer.getItemIdAtPosition(row));
        // Only TokenId is matched here, so the test passes only when this token is gone for every
        // person, not just moved.
        idleUntil("the token removed", () -> StandInData.row("pushTokens", "TokenId", "fcm-token-ana-7d41") == null);
    }

    @Test
    public void postsTheAlertAndKeepsTheBadgeCount() {
        LoggedIn.asAna();
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        // The type "Alerts" with Id 2 makes this an alert push. The badge count travels as the
        // string "3" and is checked below as the number 3.
        service.onMessageReceived(new RemoteMessage.Builder("summit@fcm")
                .addData(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION, "PushNotification")
                .addData(NotificationsConstants.EXTRA_TYPE, "Alerts")
                .addData("Id", "2")
                .addData(NotificationsConstants.EXTRA_CONFERENCE_ID, LoggedIn.EVENT_ID)
                .addData(NotificationsConstants.EXTRA_PERSONID, "1001")
                .addData(NotificationsConstants.EXTRA_PUSH_HEADER, "Keynote moved")
                .addData(NotificationsConstants.EXTRA_MESSAGE, "The keynote starts at 09:30 in the Main Hall.")
                .addData(NotificationsConstants.EXTRA_BADGE_COUNT, "3")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits until the shadow manager
        // holds at least one.
        idleUntil("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Keynote moved", shadowOf(posted).getContentTitle().toString());
        assertTrue(shadowOf(posted).getContentText().toString().contains("The keynote starts at 09:30"));
        // The badge count is stored as the open count for conference 4500, person "1001" and the
        // notification count type.
        assertEquals(3, CountsDatabase.getInstance(service).countsDao()
                .getNotificationOpenCount(4500, "1001", NotificationsConstants.NOTIFICATION_COUNT_TYPE));

        // its View opens the alert's details
        ShowPopupDialog popup = Robolectric.buildActivity(ShowPopupDialog.class, shadowOf(posted.actions[0].actionIntent).getSavedIntent()).setup().get();
        ShowAlertDesc details = MenuTap.open(popup, ShowAlertDesc.class);
        // The expected text differs from the push's message, so it is content the details screen
        // shows for the alert rather than the push text itself.
        idleUntil("the alert's text", () -> shows(LoggedIn.root(details), "The opening keynote now takes place in the Main Hall at 09:30."));
    }

    /**
     * A meeting request's push: its "View" action opens the meeting's details; "Dismiss" on another
     * push takes it away. A settings push reloads the app's
     * settings, a session check-in push is passed on to the app's screens.
     */
    @Test
    public void viewsOrDismissesAPushAndHandlesSettingsAndCheckInPushes() {
        LoggedIn.asAna();
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(meetingPush());
        // Exactly one notification is expected, so this also proves that the meeting push did not
        // post twice.
        idleUntil("the notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("View", posted.actions[0].title.toString());
        ShowPopupDialog popup = Robolectric.buildActivity(ShowPopupDialog.class, shadowOf(posted.actions[0].actionIntent).getSavedIntent()).setup().get();
        Meetingdetails details = MenuTap.open(popup, Meetingdetails.class);
        idleUntil("the meeting's details", () -> shows(LoggedIn.root(details), "Coffee after the keynote?"));
        // Opening the push through View removed its notification.
        assertTrue("the notification taken away", shadowOf(manager).getAllNotifications().isEmpty());

        // The same push is sent again; the first notification is already gone, so a count of 1
        // means the new one.
        service.onMessageReceived(meetingPush());
        idleUntil("the second notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification second = shadowOf(manager).getAllNotifications().get(0);
        // actions[1] is the Dismiss action. Its saved intent starts DismissNotification, and that
        // setup alone clears the notification.
        assertEquals("Dismiss", second.actions[1].title.toString());
        Robolectric.buildActivity(DismissNotification.class, shadowOf(second.actions[1].actionIntent).getSavedIntent()).setup();
        assertTrue("dismissed", shadowOf(manager).getAllNotifications().isEmpty());

        // Kept for a reference comparison: the wait below passes only once getAppSettings returns
        // a different object, not when the old one is changed in place.
        AppSettings_Bo before = UservaluesModel.getAppSettings();
        service.onMessageReceived(new RemoteMessage.Builder("summit@fcm")
                .addData(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION, "Updates")
                .addData(NotificationsConstants.EXTRA_CONFERENCE_ID, LoggedIn.EVENT_ID).build());
        idleUntil("the settings reloaded", () -> UservaluesModel.getAppSettings() != before);

        // A one-element array lets the anonymous receiver set a flag that the lambda below can
        // read, since both capture it as effectively final.
        boolean[] checkIn = {false};
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkIn[0] = true;
            }
        }, new IntentFilter("SESSION_CHECKIN_INTENT_FILTER"));
        // A "sessioncheckin" push is expected to be rebroadcast locally on
        // SESSION_CHECKIN_INTENT_FILTER, which the receiver above listens for.
        service.onMessageReceived(new RemoteMessage.Builder("summit@fcm")
                .addData(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION, "sessioncheckin")
                .addData(NotificationsConstants.EXTRA_CONFERENCE_ID, LoggedIn.EVENT_ID).build());
        idleUntil("the check-in passed on", () -> checkIn[0]);
    }

    /** David's meeting request (meeting invitation 7001) as its push carries it. */
    private static RemoteMessage meetingPush() {
        // Builds a new message on each call, so the test can send it twice. The EntityType and
        // EntityId keys point at meeting 7001, whose details the View action opens.
        return new RemoteMessage.Builder("summit@fcm")
                .addData(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION, "PushNotification")
                .addData(NotificationsConstants.EXTRA_TYPE, "MeetingReceieved")
                .addData("EntityType", "Meeting")
                .addData("EntityId", "7001")
                .addData(NotificationsConstants.EXTRA_CONFERENCE_ID, LoggedIn.EVENT_ID)
                .addData(NotificationsConstants.EXTRA_PERSONID, "1001")
                .addData(NotificationsConstants.EXTRA_PUSH_HEADER, "Meeting request")
                .addData(NotificationsConstants.EXTRA_MESSAGE, "David Okafor asks to meet: Coffee after the keynote?")
                .build();
    }
}
