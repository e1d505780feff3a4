/*
 * Checks that a visitor can enter an exhibitor's giveaway once from the company details, and that
 * a second tap is refused with an alert that gives the reason.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.alrira.AppTestBase;
import com.alrira.ExhibitorsTest;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** An exhibitor's giveaway: entered from its details once; a second try shows why not. */
public class GiveAWayDialogTest extends AppTestBase {

    @Test
    public void entersTheGiveawayOnce() {
        CompanyDetailsDialog details = ExhibitorsTest.openCompany("Northwind Cloud");
        idleUntil("the giveaway button", () -> shows(LoggedIn.root(details), "Win a drone"));

        MenuTap.tap(LoggedIn.root(details), "Win a drone");
        idleUntil("the giveaway", () -> ShadowDialog.getLatestDialog() instanceof GiveAWayDialog);
        Dialog giveaway = ShadowDialog.getLatestDialog();
        // The prize description must be visible before submitting, which confirms the dialog is
        // the giveaway for this company.
        assertTrue(shows(giveaway.getWindow().getDecorView(), "camera drone"));
        ((Button) giveaway.findViewById(R.id.submit_btn)).performClick();
        // The entry is matched on both person and company id, so the test passes only when the
        // stored row ties the two together.
        idleUntil("the entry stored", () -> StandInData.row("giveawayEntries", "PersonId", "1001", "CompanyId", "302") != null);

        // The same button is tapped again; with an entry already stored, the app must answer with
        // the alert below.
        MenuTap.tap(LoggedIn.root(details), "Win a drone");
        idleUntil("why not again", () -> LoggedIn.alertShows("You have already entered this giveaway."));
        StandInData.reset();
    }
}
