/*
 * Tests a session's details screen opened from the agenda: its text, comments and likes, schedule,
 * web stream, options sheet, tabs, notes, sponsors and a device-calendar reminder. openKeynote,
 * options, tab, around and find are shared helpers that open the screen or locate views inside it,
 * and answerTo watches the request queue so a test can wait for an answer that arrives after its
 * screen is left. DeviceCalendar is a ContentProvider over an in-memory SQLite database; the
 * reminder test registers it for the calendar authority so the app's calendar writes can be
 * counted. The @After hook resets StandInData after each test.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.AgendaNewActivityTest;
import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.MyWebStreamActivity;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.SessionSponsorsFragment;
import com.android.volley.RequestQueue;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** A session's details, opened from the agenda, and its comments tab. */
public class AgendaDetailsDialogTest extends AppTestBase {

    @After
    public void undoChanges() {
        // Runs after every test, so posted comments, likes, notes, check-ins and schedule changes
        // do not reach the next test.
        StandInData.reset();
    }

    /**
     * Opens the agenda, taps the keynote and returns its details only once the speaker's name is
     * shown, so the speaker section has loaded. Callers rely on that, because around finds the
     * speaker's rating, comment and note controls by that name.
     */
    static AgendaDetailsDialog openKeynote() {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "Opening Keynote: Events in 2030");
        // peekNextStartedActivity leaves the intent queued, so nextScreen can still take it.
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

        // Sending with an empty box must be refused with a toast.
        details.findViewById(R.id.send).performClick();
        assertTrue("Please enter comment".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) details.findViewById(R.id.editView)).setText("Is there a recording?");
        details.findViewById(R.id.send).performClick();
        idleUntil("the app's message", () -> "Comment posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads half a second after a post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil("the new comment", () -> shows(LoggedIn.root(details), "Is there a recording?"));
        // The stored row ties the new message to session 501 and user 1001.
        assertNotNull(StandInData.row("sessionDiscussions", "SessionId", "501", "PersonId", "1001", "Message", "Is there a recording?"));
    }

    @Test
    public void removesTheSessionFromMyScheduleAndAddsItBack() {
        AgendaDetailsDialog details = openKeynote();
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        details.findViewById(R.id.add_agenda).performClick();
        // The request is peeked, not taken, so it can later be paired with the result and still be
        // consumed by nextScreen.
        Intent removing = shadowOf(details).peekNextStartedActivityForResult().intent;
        AddorRemoveSchedule remove = nextScreen(details, AddorRemoveSchedule.class);
        idleUntil("the app's message", () -> "Removed from schedule successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The keynote starts out in the user's schedule, so this first tap removes it and its row.
        assertNull(StandInData.row("schedules", "PersonId", "1001", "SessionId", "501"));
        // The result goes back to the details, which now offer to add the session.
        shadowOf(details).receiveResult(removing, shadowOf(remove).getResultCode(), shadowOf(remove).getResultIntent());

        // After the result arrives, the same button adds the session back.
        details.findViewById(R.id.add_agenda).performClick();
        nextScreen(details, AddorRemoveSchedule.class);
        idleUntil("the session in the schedule", () -> StandInData.row("schedules", "PersonId", "1001", "SessionId", "501") != null);
        idleUntil("the app's message", () -> "Added to schedule successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVirtualAttendeeJoinsTheSessionsWebStream() {
        // A different account signs in, one whose agenda offers the session's web stream.
        DashboardActivity home = LoggedIn.as("ines.moreira", "Stream#2030");
        MenuTap.tap(LoggedIn.root(home), "Agenda");
        AgendaNewActivity agenda = nextScreen(home, AgendaNewActivity.class);
        idleUntil("the sessions", () -> shows(LoggedIn.root(agenda), "Measuring Audience Engagement"));
        MenuTap.tap(LoggedIn.root(agenda), "Measuring Audience Engagement");
        idleUntil("the session details", () -> shadowOf(agenda).peekNextStartedActivity() != null);
        AgendaDetailsDialog details = nextScreen(agenda, AgendaDetailsDialog.class);
        idleUntil("the launch button", () -> shows(LoggedIn.root(details), "Launch Stream"));

        MenuTap.tap(LoggedIn.root(details), "Launch Stream");
        MyWebStreamActivity stream = MenuTap.open(details, MyWebStreamActivity.class);
        // The stream page loads the session's stream address into its WebView, and the shadow
        // records the last URL loaded.
        assertEquals("https://vimeo.com/event/2030503", shadowOf((WebView) stream.findViewById(R.id.web_view)).getLastLoadedUrl());
        // the session has a poll and chat: the stream offers it
        Toolbar bar = stream.findViewById(R.id.toolbar);
        // The item is polled for both presence and visibility, as it only shows once the session's
        // poll and chat are known.
        idleUntil("the poll chat", () -> bar.getMenu().findItem(R.id.backButton) != null && bar.getMenu().findItem(R.id.backButton).isVisible());
        // Despite its id, this item is expected to start SessionCommentsDialog.
        shadowOf(stream).clickMenuItem(R.id.backButton);
        assertEquals(SessionCommentsDialog.class.getName(), shadowOf(stream).getNextStartedActivity().getComponent().getClassName());
    }

    /** The session's options sheet (the details' "more" button). */
    static DialogFragment options(AgendaDetailsDialog details) {
        details.findViewById(R.id.more).performClick();
        // The sheet is shown through the fragment manager, so the looper is idled before the sheet
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("Agenda Options");
    }

    @Test
    public void checksInToTheSessionOnce() {
        AgendaDetailsDialog details = openKeynote();
        // A fresh sheet is opened for each tap, since options clicks the more button every time.
        MenuTap.tap(options(details).getView(), "Check In");
        idleUntil("the app's message", () -> "Checked in successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(StandInData.row("sessionCheckIns", "PersonId", "1001", "SessionId", "501"));

        MenuTap.tap(options(details).getView(), "Check In");
        // The second tap must be refused with an alert instead of a second success toast.
        idleUntil("the app's refusal", () -> LoggedIn.alertShows("You have already checked in to this session."));
    }

    /** Opens a tab of the session details and returns its view. */
    static View tab(AgendaDetailsDialog details, int layout, String tag) {
        // The tab fragment is added on click; idling runs the transaction so its view exists
        // before it is returned. A tag that does not match the screen's gives a null fragment, and
        // getView then throws.
        details.findViewById(layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return details.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void showsTheAttendeesPresentationsVideosAndAbstractsTabs() {
        AgendaDetailsDialog details = openKeynote();
        View attendees = tab(details, R.id.attendees_layout, "fragment_sessionattendees");
        idleUntil("the attendees", () -> shows(attendees, "Ana Silva") && shows(attendees, "David Okafor"));
        // Back pops the open tab, so the next tab's control is reachable on the details screen
        // again.
        details.onBackPressed();
        View presentations = tab(details, R.id.presentation_layout, "fragment_sessionpresentations");
        idleUntil("the presentation", () -> shows(presentations, "Events in 2030"));
        details.onBackPressed();
        View videos = tab(details, R.id.videos_layout, "fragment_sessionvideos");
        idleUntil("the recording", () -> shows(videos, "Opening Keynote (recording)"));
        details.onBackPressed();
        View abstracts = tab(details, R.id.abstracts_layout, "fragment_sessionabstracts");
        idleUntil("the abstract", () -> shows(abstracts, "On-device models for live captioning"));
    }

    /** Set once the app has taken the answer to a request for the path sent from now on. */
    public static AtomicBoolean answerTo(String path) {
        // The listener sees only requests that finish after it is added to the shared queue, so
        // callers set it up before the tap that sends the request. The path is matched as a
        // substring of the full URL, and the flag once set stays set.
        AtomicBoolean taken = new AtomicBoolean();
        requestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(path)) {
                taken.set(true);
            }
        });
        return taken;
    }

    /** The presentations tab left before its list arrives: the late answer finds no tab to fill. */
    @Test
    public void leavesThePresentationsTabBeforeItsListArrives() {
        AgendaDetailsDialog details = openKeynote();
        AtomicBoolean answered = answerTo("GetPresentationsByEventId");
        // Must come after answerTo, or a fast answer could finish before the listener is in place.
        details.findViewById(R.id.presentation_layout).performClick();
        // Running the pending transaction attaches the tab at once, so its request is sent before
        // back removes it.
        details.getSupportFragmentManager().executePendingTransactions();
        details.onBackPressed();
        // Waiting for the answer itself makes the test cover the late delivery; the details must
        // still show the speaker afterwards.
        idleUntil("the presentations' answer", answered::get);
        assertTrue(shows(LoggedIn.root(details), "Carla Mendes"));
    }

    /** The session's sponsors left before they arrive: the late answer finds no list to fill. */
    @Test
    public void leavesTheSessionsSponsorsBeforeTheyArrive() {
        AgendaDetailsDialog details = openKeynote();
        AtomicBoolean answered = answerTo("GetAllSponsersBySessionId");
        SessionSponsorsFragment sponsors = new SessionSponsorsFragment();
        // Each commitNow runs at once, so the fragment is added, starts loading its sponsors and
        // is removed again before their answer comes.
        details.getSupportFragmentManager().beginTransaction().add(R.id.dialogContainer, sponsors).commitNow();
        details.getSupportFragmentManager().beginTransaction().remove(sponsors).commitNow();
        idleUntil("the sponsors' answer", answered::get);
        assertTrue(shows(LoggedIn.root(details), "Carla Mendes"));
    }

    /** The view holding the given id around the first visible text that starts with the given one. */
    static View around(View root, String text, int id) {
        // Starts at the first shown TextView whose text begins with the given text, then walks up
        // through its parents until one holds the wanted id. This picks the control in the same
        // row or card as the text, not the first one with that id on the screen; the loop ends
        // only when such an ancestor is found.
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    static View find(View root, String text) {
        // A TextView counts only if its text starts with the given text and it is shown, so "Great
        // point" also matches the full comment, and hidden copies are skipped.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().startsWith(text) && root.isShown()) {
            return root;
        }
        // Depth-first in child order; the instanceof test in the condition ends the loop at once
        // for a leaf.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void answersACommentThenRatesAndCommentsOnTheSpeaker() {
        AgendaDetailsDialog details = openKeynote();
        details.findViewById(R.id.comments_layout).performClick();
        idleUntil("the comments", () -> shows(LoggedIn.root(details), "Great point about hybrid audiences."));
        // The comment_txt control of that comment's row opens its answers; after idling, the
        // fragment in dialogContainer is the answers view.
        around(LoggedIn.root(details), "Great point about hybrid audiences.", R.id.comment_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View answers = details.getSupportFragmentManager().findFragmentById(R.id.dialogContainer).getView();
        ((EditText) answers.findViewById(R.id.editView)).setText("Agreed.");
        answers.findViewById(R.id.send).performClick();
        idleUntil("the answer", () -> StandInData.row("discussionComments", "DiscussionId", "2", "PersonId", "1001", "Comment", "Agreed.") != null);
        // Two backs: the first leaves the answers, the second the comments tab, so the speaker
        // section is shown again.
        details.onBackPressed();
        details.onBackPressed();
        idleUntil("the session details again", () -> shows(LoggedIn.root(details), "Carla Mendes"));
        // The user gives the speaker four stars.
        RatingBar stars = (RatingBar) around(LoggedIn.root(details), "Carla Mendes", R.id.ratingBar1);
        stars.setRating(4);
        // setRating alone reports fromUser as false, so the listener is called by hand with true,
        // as a touch would give.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        // The rating row is matched on session, speaker, user and the value 4.
        idleUntil("the rating", () -> StandInData.row("speakerRatings", "SessionId", "501", "SpeakerId", "1003", "PersonId", "1001", "Rating", "4") != null);

        around(LoggedIn.root(details), "Carla Mendes", R.id.comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The speaker's comments open as a fragment tagged fragment_speakercomments.
        View speakerComments = details.getSupportFragmentManager().findFragmentByTag("fragment_speakercomments").getView();
        ((EditText) speakerComments.findViewById(R.id.editView)).setText("Inspiring talk.");
        speakerComments.findViewById(R.id.send).performClick();
        idleUntil("the speaker comment", () -> StandInData.row("speakerComments", "SpeakerId", "1003", "PersonId", "1001", "Comment", "Inspiring talk.") != null);
    }

    @Test
    public void takesBackALikeOnACommentAndLikesItAgain() {
        AgendaDetailsDialog details = openKeynote();
        details.findViewById(R.id.comments_layout).performClick();
        idleUntil("the comments", () -> shows(LoggedIn.root(details), "Great point about hybrid audiences."));
        View likes = around(LoggedIn.root(details), "Great point about hybrid audiences.", R.id.likeCount);
        // The comment starts with one like, given earlier by this same user.
        assertTrue(shows(likes, "1 Like"));
        // the user liked this comment before: a tap takes the like back
        around(LoggedIn.root(details), "Great point about hybrid audiences.", R.id.like_txt).performClick();
        idleUntil("the like taken back", () -> StandInData.row("discussionLikes", "DiscussionId", "2", "PersonId", "1001") == null);
        // With its only like gone, the count view is hidden.
        idleUntil("no like count", () -> !likes.isShown());

        around(LoggedIn.root(details), "Great point about hybrid audiences.", R.id.like_txt).performClick();
        idleUntil("the like", () -> StandInData.row("discussionLikes", "DiscussionId", "2", "PersonId", "1001") != null);
        idleUntil("the like count", () -> shows(around(LoggedIn.root(details), "Great point about hybrid audiences.", R.id.likeCount), "1 Like"));
    }

    @Test
    public void editsTheNoteOnTheSession() {
        AgendaDetailsDialog details = openKeynote();
        details.findViewById(R.id.notes_layout).performClick();
        // Both the fragment and its view are awaited, since the form's view exists only after the
        // fragment has been added.
        idleUntil("the note form", () -> details.getSupportFragmentManager().findFragmentByTag("add_note") != null
                && details.getSupportFragmentManager().findFragmentByTag("add_note").getView() != null);
        View form = details.getSupportFragmentManager().findFragmentByTag("add_note").getView();
        EditText note = form.findViewById(R.id.descriptionedit);
        // The form opens filled with the note already stored on the session.
        assertEquals("Ask about the on-device AI demo.", note.getText().toString());
        note.setText("Ask about the on-device AI demo and its price.");
        form.findViewById(R.id.update).performClick();
        // Note Id 1 must be updated in place, keeping its Session type and entity 501, instead of
        // a second note being added.
        idleUntil("the note stored", () -> StandInData.row("notes", "Id", "1", "PersonId", "1001", "Type", "Session", "EntityId", "501",
                "Note", "Ask about the on-device AI demo and its price.") != null);
    }

    /** A notes screen made afterwards (the no-argument factory) leaves the open speaker notes on the speaker. */
    @Test
    public void aNoteOnTheSpeakerStaysOnTheSpeakerWhenAnotherNotesScreenIsMade() {
        AgendaDetailsDialog details = openKeynote();
        // The note control next to the speaker opens notes for her rather than for the session.
        around(LoggedIn.root(details), "Carla Mendes", R.id.note).performClick();
        // she has no note yet: the form opens by itself once her notes are loaded
        idleUntil("the note form", () -> details.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("add_note")).dismiss();
        // The result is thrown away; making a notes fragment through the no-argument factory must
        // not change what the open speaker notes are attached to.
        com.alrira.fragments.SessionNotesFragment.newInstance();

        // The add button of the speaker notes that are already open starts the new note.
        details.getSupportFragmentManager().findFragmentByTag("fragment_sessionnotes").getView().findViewById(R.id.add_note).performClick();
        idleUntil("the note form", () -> details.getSupportFragmentManager().findFragmentByTag("add_note") != null
                && details.getSupportFragmentManager().findFragmentByTag("add_note").getView() != null);
        View form = details.getSupportFragmentManager().findFragmentByTag("add_note").getView();
        ((EditText) form.findViewById(R.id.descriptionedit)).setText("Ask for her slides.");
        form.findViewById(R.id.update).performClick();
        idleUntil("the note stored", () -> StandInData.row("notes", "PersonId", "1001", "Note", "Ask for her slides.") != null);
        // The stored note must still be of type Speaker with entity 1003, the same speaker id the
        // rating test uses, not a session note.
        assertNotNull(StandInData.row("notes", "PersonId", "1001", "Type", "Speaker", "EntityId", "1003", "Note", "Ask for her slides."));
    }

    @Test
    public void opensTheSessionsSponsor() {
        AgendaDetailsDialog details = openKeynote();
        android.view.ViewGroup sponsors = details.findViewById(R.id.sponsor_image_layout_inner);
        // The keynote shows exactly one sponsor image in the inner layout.
        assertEquals(1, sponsors.getChildCount());
        // Tapping it opens the sponsor's details in a fragment tagged SponsorDetailsTAG.
        sponsors.getChildAt(0).performClick();
        idleUntil("the sponsor", () -> details.getSupportFragmentManager().findFragmentByTag("SponsorDetailsTAG") != null
                && shows(details.getSupportFragmentManager().findFragmentByTag("SponsorDetailsTAG").getView(), "Northwind Cloud"));
    }

    /** A session sponsor without a logo still gets its row, with the placeholder image. */
    @Test
    public void listsASponsorWithoutALogo() {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "Measuring Audience Engagement");
        idleUntil("the session details", () -> shadowOf(agenda).peekNextStartedActivity() != null);
        AgendaDetailsDialog details = nextScreen(agenda, AgendaDetailsDialog.class);
        idleUntil("the session", () -> shows(LoggedIn.root(details), "Measuring Audience Engagement"));
        android.view.ViewGroup sponsors = details.findViewById(R.id.sponsor_image_layout_inner);
        // A count of one shows the sponsor without a logo still got its child view.
        assertEquals(1, sponsors.getChildCount());
    }

    /** The device's calendar (the provider behind CalendarContract), kept in memory with one calendar. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * One database per provider instance, created in onCreate; every query, insert, update and
         * delete goes through it.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so each provider built
            // starts with only the one calendar row inserted below.
            db = SQLiteDatabase.create(null);
            // Tables and columns are named as in CalendarContract, so the app's calendar queries
            // and inserts land on them unchanged.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT, visible INTEGER)");
            db.execSQL("INSERT INTO calendars VALUES (1, 'Personal', 'ana.silva@summit.example', 'LOCAL', 1)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id TEXT, title TEXT, description TEXT, eventLocation TEXT,"
                    + " dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, eventStatus INTEGER, hasAlarm INTEGER, rrule TEXT)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id TEXT, method INTEGER, minutes TEXT)");
            return true;
        }

        /**
         * A URI with more than one path segment, such as events/5, addresses one row, so the
         * selection becomes "_id = 5"; a table URI such as events keeps the caller's selection.
         * With a row URI the caller's selection is dropped.
         */
        static String where(Uri uri, String selection) {
            return uri.getPathSegments().size() > 1 ? "_id = " + uri.getLastPathSegment() : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The first path segment names the table, so calendars, events and reminders URIs map
            // onto the tables of the same name.
            return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended, which the app can read the event
            // id from; an insert that fails gives -1 as that id.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getPathSegments().get(0), null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Counts every row of the table behind the URI through the app's content resolver;
     * try-with-resources closes the cursor even if counting fails.
     */
    static int count(AgendaDetailsDialog details, Uri table) {
        try (Cursor c = details.getContentResolver().query(table, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void setsAndRemovesASessionReminderInTheDeviceCalendar() {
        // Registered under CalendarContract.AUTHORITY before the agenda opens, so the app's
        // calendar calls reach these tables.
        Robolectric.buildContentProvider(DeviceCalendar.class).create(CalendarContract.AUTHORITY);
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        // Calendar permissions are granted before the reminder is set, since the app reads and
        // writes the calendar.
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        MenuTap.tap(LoggedIn.root(agenda), "Scaling Event Platforms");
        idleUntil("the session details", () -> shadowOf(agenda).peekNextStartedActivity() != null);
        AgendaDetailsDialog details = nextScreen(agenda, AgendaDetailsDialog.class);
        idleUntil("the speaker", () -> shows(LoggedIn.root(details), "David Okafor"));

        MenuTap.tap(options(details).getView(), "Set a Reminder");
        idleUntil("the app's message", () -> "Reminder Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // One event and one reminder row are expected after the reminder is added.
        assertEquals(1, count(details, CalendarContract.Events.CONTENT_URI));
        assertEquals(1, count(details, CalendarContract.Reminders.CONTENT_URI));

        MenuTap.tap(options(details).getView(), "Remove Reminder");
        idleUntil("the app's message", () -> "Reminder deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the reminder must leave no event row behind.
        assertEquals(0, count(details, CalendarContract.Events.CONTENT_URI));
    }
}
