/*
 * Opens the Volunteer page from the dashboard, signs up, then signs up again, checking each alert
 * text and that StandInData holds exactly one volunteers row at the end; the @After hook resets
 * that data.
 */
package com.alrira;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alrira.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The dashboard's "Volunteer" page (menu 135): the event's call for volunteers and the sign-up, recorded once. */
public class VolunteerTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    @Test
    public void signsUpAsAVolunteerOnce() {
        DashboardActivity home = LoggedIn.asAna();
        AboutThisApp page = MenuPages.open(home, "Volunteer", AboutThisApp.class);
        idleUntil("the call for volunteers", () -> shows(LoggedIn.root(page), "GET INVOLVED"));
        assertTrue(shows(LoggedIn.root(page), "Help us run the summit"));

        page.findViewById(R.id.submit).performClick();
        idleUntil("the sign-up", () -> LoggedIn.alertShows("Thank you for signing up as a volunteer successfully."));
        assertNotNull(StandInData.row("volunteers", "PersonId", "1001"));

        // The first alert is dismissed so that the second alertShows check reads the new alert and
        // not the earlier one.
        ShadowDialog.getLatestDialog().dismiss();
        page.findViewById(R.id.submit).performClick();
        idleUntil("the second sign-up", () -> LoggedIn.alertShows("You have already signed up as a volunteer."));
        // A count of one shows the repeat tap was refused instead of adding a duplicate row.
        assertTrue(StandInData.store().getAsJsonArray("volunteers").size() == 1);
    }
}
