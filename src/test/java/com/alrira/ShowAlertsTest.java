package com.alrira;

import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Announcements from the dashboard's menu: the push alerts the event sent, newest first. */
public class ShowAlertsTest extends AppTestBase {

    @Test
    public void listsTheEventsAnnouncements() {
        DashboardActivity home = LoggedIn.asAna();
        ShowAlerts alerts = MenuPages.open(home, "Announcements", ShowAlerts.class);
        ListView rows = alerts.findViewById(R.id.list);
        idleUntil("the announcements", () -> MenuPages.listed(rows, "Keynote moved to the Main Hall")
                && MenuPages.listed(rows, "Welcome to Alrira Summit"));
    }
}
