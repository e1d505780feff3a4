package com.alrira;

import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Announcements from the dashboard's menu: the push alerts the event sent, newest first, and one's details. */
public class ShowAlertsTest extends AppTestBase {

    @Test
    public void listsTheEventsAnnouncements() {
        DashboardActivity home = LoggedIn.asAna();
        ShowAlerts alerts = MenuPages.open(home, "Announcements", ShowAlerts.class);
        ListView rows = alerts.findViewById(R.id.list);
        idleUntil("the announcements", () -> MenuPages.listed(rows, "Keynote moved to the Main Hall")
                && MenuPages.listed(rows, "Welcome to Alrira Summit"));
    }

    /** An unread announcement tapped: marked read for ana, and its details shown. */
    @Test
    public void opensAnAnnouncementAndMarksItRead() {
        try {
            DashboardActivity home = LoggedIn.asAna();
            ShowAlerts alerts = MenuPages.open(home, "Announcements", ShowAlerts.class);
            ListView rows = alerts.findViewById(R.id.list);
            idleUntil("the announcements", () -> MenuPages.listed(rows, "Keynote moved to the Main Hall"));
            MenuTap.tap(rows, "Keynote moved to the Main Hall");
            idleUntil("marked read", () -> StandInData.row("alertReads", "PersonId", "1001", "AlertId", "2") != null);
            ShowAlertDesc details = MenuTap.open(alerts, ShowAlertDesc.class);
            idleUntil("its details", () -> shows(LoggedIn.root(details), "The opening keynote now takes place in the Main Hall at 09:30."));
        } finally {
            StandInData.reset();
        }
    }
}
