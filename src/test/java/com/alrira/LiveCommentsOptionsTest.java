/*
 * Opens Live Comments from the dashboard, lists the day's sessions under Session Comments, and
 * posts a question on one of them. sessions is the shared path both tests use, and each test sets
 * the event day with EventDay.at before opening anything. The question is checked first in the
 * stored rows, then in the app's toast, then in the session's comments list, and StandInData.reset
 * after each test removes the posted row.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Live comments from the dashboard: the day's sessions to comment on, and asking a question on one. */
public class LiveCommentsOptionsTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    /**
     * Opens the sessions screen through the "Session Comments" item and waits until "Designing
     * Wayfinding for Venues" is shown, which marks the list as loaded.
     */
    static LiveCommentsSessions sessions() {
        LiveCommentsOptions screen = MenuPages.open("Live Comments", LiveCommentsOptions.class);
        MenuTap.tap(LoggedIn.root(screen), "Session Comments");
        LiveCommentsSessions sessions = MenuTap.open(screen, LiveCommentsSessions.class);
        idleUntil("the sessions", () -> shows(LoggedIn.root(sessions), "Designing Wayfinding for Venues"));
        return sessions;
    }

    @Test
    public void listsTheSessionsToCommentOn() {
        EventDay.at("2030-06-11T10:00");
        sessions();
    }

    @Test
    public void aQuestionIsPostedOnASession() {
        EventDay.at("2030-06-11T10:00");
        LiveCommentsSessions sessions = sessions();
        MenuTap.tap(LoggedIn.root(sessions), "Designing Wayfinding for Venues");
        LiveCommentsActivity live = MenuTap.open(sessions, LiveCommentsActivity.class);
        // The search menu item of the live comments screen opens the dialog in which a comment or
        // question is written.
        shadowOf(live).clickMenuItem(R.id.searchButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // nothing typed: the app's message
        dialog.findViewById(R.id.post).performClick();
        // Posting with nothing typed shows the alert_enter_comments_or_que text, read here with
        // optString.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_enter_comments_or_que), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Are the signage files shared?");
        ((RadioButton) dialog.findViewById(R.id.questionRadio)).setChecked(true);
        dialog.findViewById(R.id.post).performClick();
        // The question is stored against session 505, the session tapped above, and Ana, person
        // 1001.
        idleUntil("the question stored", () -> StandInData.row("liveComments", "SessionId", "505", "PersonId", "1001",
                "Message", "Are the signage files shared?", "IsQuestion", "true") != null);
        idleUntil("the app's message", () -> "Question posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the main looper's clock on by half a second, so that work the screen delays after
        // the toast runs before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        idleUntil("the question listed", () -> MenuPages.listed(live.findViewById(R.id.commentsList), "Are the signage files shared?"));
    }
}
