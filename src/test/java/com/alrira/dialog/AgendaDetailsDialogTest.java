package com.alrira.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.AgendaNewActivityTest;
import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** A session's details, opened from the agenda, and its comments tab. */
public class AgendaDetailsDialogTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    static AgendaDetailsDialog openKeynote() {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "Opening Keynote: Events in 2030");
        idleUntil("the session details", () -> shadowOf(agenda).peekNextStartedActivity() != null);
        AgendaDetailsDialog details = nextScreen(agenda, AgendaDetailsDialog.class);
        idleUntil("the speaker", () -> shows(LoggedIn.root(details), "Carla Mendes"));
        return details;
    }

    @Test
    public void showsTheSessionAndItsSpeaker() {
        AgendaDetailsDialog details = openKeynote();
        assertTrue(shows(LoggedIn.root(details), "Main Hall"));
        assertTrue(shows(LoggedIn.root(details), "Where live events are heading."));
    }

    @Test
    public void postsACommentButNotAnEmptyOne() {
        AgendaDetailsDialog details = openKeynote();
        details.findViewById(R.id.comments_layout).performClick();
        idleUntil("the comments", () -> shows(LoggedIn.root(details), "Great point about hybrid audiences."));

        details.findViewById(R.id.send).performClick();
        assertTrue("Please enter comment".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) details.findViewById(R.id.editView)).setText("Is there a recording?");
        details.findViewById(R.id.send).performClick();
        idleUntil("the app's message", () -> "Comment posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads half a second after a post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil("the new comment", () -> shows(LoggedIn.root(details), "Is there a recording?"));
        assertNotNull(StandInData.row("sessionDiscussions", "SessionId", "501", "PersonId", "1001", "Message", "Is there a recording?"));
    }
}
