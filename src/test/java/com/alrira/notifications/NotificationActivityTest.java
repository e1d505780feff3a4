package com.alrira.notifications;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.utils.Utils;

import org.junit.Test;

import alrira.com.R;

/**
 * The notifications (the dashboard's notification item, menu id -3, as the badge opens it): what was
 * sent to the user, newest first, and what tapping one opens.
 */
public class NotificationActivityTest extends AppTestBase {

    @Test
    public void listsTheUsersNotifications() {
        DashboardActivity home = LoggedIn.asAna();
        Utils.menuItemsClick(home, -3, "Notifications", false, false);
        NotificationActivity notifications = MenuTap.open(home, NotificationActivity.class);
        RecyclerView rows = notifications.findViewById(R.id.notificationRecyclerView);
        idleUntil("the notifications", () -> shows(rows, "Coffee after the keynote?"));
    }

    /** A message's notification tapped: the conversation opens and the notification is marked read. */
    @Test
    public void aMessagesNotificationOpensTheConversation() {
        try {
            DashboardActivity home = LoggedIn.asAna();
            Utils.menuItemsClick(home, -3, "Notifications", false, false);
            NotificationActivity notifications = MenuTap.open(home, NotificationActivity.class);
            RecyclerView rows = notifications.findViewById(R.id.notificationRecyclerView);
            idleUntil("the message's notification", () -> shows(rows, "Happy to share the keynote slides after the talk."));
            MenuTap.tap(rows, "Carla Mendes sent you a message: Happy to share the keynote slides after the talk.");
            idleUntil("the conversation", () -> notifications.getSupportFragmentManager().findFragmentByTag("ConversationsDialog") != null);
            idleUntil("marked read", () -> StandInData.row("notifications", "TrackLogId", "1", "IsRead", "true") != null);
        } finally {
            StandInData.reset();
        }
    }
}
