/*
 * Checks the dashboard's Check In screen: from the counts screen the attendee list opens, and an
 * attendee is checked in to the event or, at a set time, to the keynote session. Each check-in is
 * proved by a checkIns row on the backend, which is reset after each test, and rows are found with
 * rowOf while polling.
 */
package com.alrira;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/** Check-in from the dashboard: the event's counts, the attendees and checking one in, to the event or a session. */
public class CheckInActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void anAttendeeIsCheckedIn() {
        CheckInActivity checkIn = MenuPages.open("Check In", CheckInActivity.class);
        idleUntil("the event's counts", () -> shows(LoggedIn.root(checkIn), "Alrira Summit"));
        MenuTap.tap(LoggedIn.root(checkIn), "Attendees");
        CheckInStatusActivity status = MenuTap.open(checkIn, CheckInStatusActivity.class);
        // A one-element array lets the polling lambda hand back the row it found, since a lambda
        // can't assign a local.
        View[] row = new View[1];
        idleUntil("Bruno Costa's row", () -> (row[0] = rowOf(status.findViewById(R.id.recycler_view), "Bruno Costa")) != null);
        row[0].findViewById(R.id.checkInButton).performClick();
        // An event check-in is a checkIns row for the attendee.
        idleUntil("Bruno checked in", () -> StandInData.row("checkIns", "PersonId", "1002") != null);
                // The status screen's count then shows 2 checked in.
                idleUntil("the count", () -> shows(LoggedIn.root(status), ": 2 /"));
    }

    /** Check-in to a session: the sessions under way, the keynote opened, an attendee checked in to it. */
    @Test
    public void anAttendeeIsCheckedInToASession() {
        // At this time the keynote counts as under way, so it is listed among the sessions to
        // check in to.
        EventDay.at("2030-06-10T09:30");
        CheckInActivity checkIn = MenuPages.open("Check In", CheckInActivity.class);
        idleUntil("the event's counts", () -> shows(LoggedIn.root(checkIn), "Alrira Summit"));
        MenuTap.tap(LoggedIn.root(checkIn), "Sessions");
        CheckInSessionsActivity sessions = MenuTap.open(checkIn, CheckInSessionsActivity.class);
        idleUntil("the keynote under way", () -> shows(LoggedIn.root(sessions), "Opening Keynote: Events in 2030"));
        MenuTap.tap(LoggedIn.root(sessions), "Opening Keynote: Events in 2030");
        CheckInStatusActivity status = MenuTap.open(sessions, CheckInStatusActivity.class);
        View[] row = new View[1];
        idleUntil("Bruno Costa's row", () -> (row[0] = rowOf(status.findViewById(R.id.recycler_view), "Bruno Costa")) != null);
        row[0].findViewById(R.id.checkInButton).performClick();
        // A session check-in also carries the keynote's SessionId 501.
        idleUntil("Bruno checked in to the keynote", () -> StandInData.row("checkIns", "PersonId", "1002", "SessionId", "501") != null);
    }

    /** The row of the list that shows the text. */
    static View rowOf(ViewGroup list, String text) {
        // Only laid-out children are searched, and null is returned instead of failing so that
        // idleUntil can keep polling.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
