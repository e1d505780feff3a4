package com.alrira.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.SurveyQuestions;
import com.alrira.StandInData;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/** Lead retrieval from the dashboard, as the exhibitor Farid: his leads, and a scanned badge added to them. */
public class GatherLeadsCodeActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void aScannedBadgeBecomesALead() {
        GatherLeadsCodeActivity leads = MenuPages.open(LoggedIn.as("farid.haddad", "BoothA12"), "Lead Retrieval", GatherLeadsCodeActivity.class);
        idleUntil("Farid's leads", () -> shows(LoggedIn.root(leads), "Bruno Costa"));
        leads.findViewById(R.id.scanView).performClick();
        Intent scan = shadowOf(leads).getNextStartedActivityForResult().intent;
        shadowOf(leads).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nEMAIL:eva.lindqvist@harbor.example\nEND:VCARD"));
        idleUntil("the lead stored", () -> StandInData.row("leads", "PersonId", "1006", "ScannedPersonId", "1005") != null);
        // an exhibitor's scan asks the exhibitor's lead questions
        SurveyQuestions questions = MenuTap.open(leads, SurveyQuestions.class);
        idleUntil("the lead questions", () -> shows(LoggedIn.root(questions), "Interested in a demo?"));
        idleUntil("the lead listed", () -> shows(LoggedIn.root(leads), "Eva Lindqvist"));
        // the same badge again: the app shows the refusal
        leads.findViewById(R.id.scanView).performClick();
        shadowOf(leads).receiveResult(shadowOf(leads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nEMAIL:eva.lindqvist@harbor.example\nEND:VCARD"));
        idleUntil("the refusal", () -> LoggedIn.alertShows("Eva Lindqvist is already in your leads."));
    }
}
