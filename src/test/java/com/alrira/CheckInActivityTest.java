package com.alrira;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/** Check-in from the dashboard: the event's counts, the attendees and checking one in. */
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
        View[] row = new View[1];
        idleUntil("Bruno Costa's row", () -> (row[0] = rowOf(status.findViewById(R.id.recycler_view), "Bruno Costa")) != null);
        row[0].findViewById(R.id.checkInButton).performClick();
        idleUntil("Bruno checked in", () -> StandInData.row("checkIns", "PersonId", "1002") != null);
                idleUntil("the count", () -> shows(LoggedIn.root(status), ": 2 /"));
    }

    /** The row of the list that shows the text. */
    static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
