/*
 * Checks the polls screen from the dashboard menu. An empty passcode and an unknown passcode each
 * give their own alert, and a known passcode gives the unlocked toast and records an unlock row. A
 * second test builds the document page directly from an intent and checks that its share button
 * opens a popup. StandInData.reset runs after each test, so rows written here do not carry into
 * later tests.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Polls from the dashboard: the open polls, and unlocking locked ones by their passcode. */
public class PollingActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void aPasscodeUnlocksItsPolls() {
        PollingActivity polls = MenuPages.open("Polls", PollingActivity.class);
        idleUntil("the open polls", () -> shows(LoggedIn.root(polls), "Which track do you follow most?"));
        EditText passcode = polls.findViewById(R.id.passcode);
        // no passcode, then a wrong one: the app's messages
        polls.findViewById(R.id.verify_passcode).performClick();
        assertTrue(LoggedIn.alertShows(StringsModel.getStrings().optString(StringsModel.alert_passcode)));
        passcode.setText("NOSUCH1");
        polls.findViewById(R.id.verify_passcode).performClick();
        idleUntil("the invalid passcode alert", () -> LoggedIn.alertShows(StringsModel.getStrings().optString(StringsModel.alert_invalid_passcode)));
        // The code is typed in lower case, but the expected toast quotes it as "BOOTH30", so the
        // screen must hand it back upper-cased.
        passcode.setText("booth30");
        polls.findViewById(R.id.verify_passcode).performClick();
        idleUntil("the unlocked message", () -> ShadowToast.getTextOfLatestToast() != null);
        // The app's own format string is filled with the quoted code, so the test follows whatever
        // wording that string holds.
        assertEquals(String.format(StringsModel.getStrings().optString(StringsModel.alert_poll_with_passcode_unlocked), "\"BOOTH30\""),
                ShadowToast.getTextOfLatestToast());
        // The unlock must be recorded for poll 72 and person 1001.
        assertNotNull(StandInData.row("pollUnlocks", "PollId", "72", "PersonId", "1001"));
    }

    /** A document in the Drive viewer, on a poll's page: its share icon opens the share menu. */
    @Test
    public void aDocumentInThePollsPageIsShared() {
        // The page is built straight from an intent carrying the viewer url and a title, without
        // going through a poll.
        PollsDialog page = Robolectric.buildActivity(PollsDialog.class, new Intent(RuntimeEnvironment.getApplication(), PollsDialog.class)
                .putExtra("url", "https://drive.google.com/viewerng/viewer?embedded=true&url=https://assets.example/docs/metrics.pdf")
                .putExtra("title", "Engagement Metrics Handout")).setup().visible().get();
        page.findViewById(R.id.share).performClick();
        // The shadow application keeps the latest popup window shown; null means no menu appeared.
        assertNotNull("the share menu did not open", shadowOf(page.getApplication()).getLatestPopupWindow());
    }
}
