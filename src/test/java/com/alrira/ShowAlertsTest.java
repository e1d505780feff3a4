package com.alrira;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import alrira.com.R;

/** Announcements from the dashboard's menu: the push alerts the event sent, newest first, and one's details. */
public class ShowAlertsTest extends AppTestBase {

    @Test
    public void listsTheEventsAnnouncements() {
        announcements();
    }

    /** ana's Announcements from the dashboard's menu, once both of the event's announcements are listed. */
    static ShowAlerts announcements() {
        ShowAlerts alerts = MenuPages.open(LoggedIn.asAna(), "Announcements", ShowAlerts.class);
        ListView rows = alerts.findViewById(R.id.list);
        idleUntil("the announcements", () -> MenuPages.listed(rows, "Keynote moved to the Main Hall")
                && MenuPages.listed(rows, "Welcome to Alrira Summit"));
        return alerts;
    }

    /** An unread announcement tapped: marked read for ana, and its details shown. */
    @Test
    public void opensAnAnnouncementAndMarksItRead() {
        try {
            ShowAlerts alerts = announcements();
            ListView rows = alerts.findViewById(R.id.list);
            MenuTap.tap(rows, "Keynote moved to the Main Hall");
            idleUntil("marked read", () -> StandInData.row("alertReads", "PersonId", "1001", "AlertId", "2") != null);
            ShowAlertDesc details = MenuTap.open(alerts, ShowAlertDesc.class);
            idleUntil("its details", () -> shows(LoggedIn.root(details), "The opening keynote now takes place in the Main Hall at 09:30."));
        } finally {
            StandInData.reset();
        }
    }

    /** Edit mode: an announcement ticked and marked read is stored read for ana, and the reloaded list shows it read. */
    @Test
    public void marksATickedAnnouncementReadInEditMode() {
        try {
            ShowAlerts alerts = announcements();
            ListView rows = alerts.findViewById(R.id.list);
            shadowOf(alerts).clickMenuItem(R.id.editItem);
            MenuTap.tap(rows, "Welcome to Alrira Summit");
            shadowOf(alerts).clickMenuItem(R.id.readItem);
            idleUntil("marked read", () -> StandInData.row("alertReads", "PersonId", "1001", "AlertId", "1") != null);
            idleUntil("shown read", () -> {
                TextView title = MenuTap.find(rows.getAdapter().getView(1, null, rows), "Welcome to Alrira Summit");
                return title != null && title.getTypeface() == StaticData.typeface_regular && alerts.alerts.get(1).getStatus().equals("R");
            });
        } finally {
            StandInData.reset();
        }
    }
}
