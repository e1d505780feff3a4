package com.renveLia;

import static com.alrira.MenuTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.Room.Repository.JRepository;
import com.alrira.model.StringsModel;
import com.renveLia.agenda.AgendaOfflineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/**
 * The offline event (OFFLINE30) once downloaded: a session's details from the agenda, adding it to
 * my schedule and taking a note on it, all on the device.
 */
public class OfflineSessionTest extends AppTestBase {

    static final String KEYNOTE = "Opening Keynote: Events in 2030";

    /** The offline event's dashboard → its menu item → the screen it opens. */
    static <T extends Activity> T openMenu(String menu, Class<T> screen) {
        AlriRaDemoActivity dashboard = OfflineModeTest.dashboard(OfflineModeTest.openEvent("OFFLINE30", "Alrira Summit 2030 Offline"), AlriRaDemoActivity.class);
        idleUntil("the agenda stored", () -> JRepository.getInstance().getAgendaDao().getAgendaSize("4502") >= 2);
        return OfflineModeTest.openMenu(dashboard, menu, screen);
    }

    /** The view of the screen's fragment with the tag, or null. */
    static View shown(androidx.fragment.app.FragmentActivity screen, String tag) {
        androidx.fragment.app.Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /** The agenda's Main Summit → the keynote tapped: the agenda screen with the keynote's details shown. */
    private static AgendaOfflineActivity keynoteDetails() {
        return sessionDetails(KEYNOTE, "Main Hall");
    }

    /** The agenda's Main Summit → the session tapped: the agenda screen with its details (in the room) shown. */
    private static AgendaOfflineActivity sessionDetails(String session, String room) {
        SponsorOptions subConferences = openMenu("Agenda", SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(subConferences.getWindow().getDecorView(), "Main Summit"));
        tap(subConferences.getWindow().getDecorView(), "Main Summit");
        AgendaOfflineActivity agenda = nextScreen(subConferences, AgendaOfflineActivity.class);
        idleUntil("the session", () -> shows(agenda.getWindow().getDecorView(), session));
        tap(agenda.getWindow().getDecorView(), session);
        // the details open beside the list (the screen has a dialogContainer)
        idleUntil("the session's details", () -> shown(agenda, "fragment_agendadetails") != null
                && shows(shown(agenda, "fragment_agendadetails"), room));
        return agenda;
    }

    /** The device's calendars (id, name, account, account type), which the user lets the app use; the resolver they are in. */
    private static android.content.ContentResolver calendars(Object[][] rows) {
        org.robolectric.fakes.RoboCursor calendars = new org.robolectric.fakes.RoboCursor();
        calendars.setColumnNames(java.util.Arrays.asList(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, "account_name", "account_type"));
        calendars.setResults(rows);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        shadowOf(resolver).setCursor(Calendars.CONTENT_URI, calendars);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        return resolver;
    }

    @Test
    public void aSessionsDetailsAddItToMyScheduleAndTakeANote() {
        AgendaOfflineActivity agenda = keynoteDetails();
        View details = shown(agenda, "fragment_agendadetails");
        assertTrue(shows(details, KEYNOTE));

        details.findViewById(R.id.addtoschedule).performClick();
        idleUntil("the session in my schedule", () -> JRepository.getInstance().getMySchedulesDao()
                .getAllKEY_MY_SESSIONID(new androidx.sqlite.db.SimpleSQLiteQuery(com.alrira.Room.RoomConstants.RoomQueryConstan.getallkey_my_sessionid()))
                .contains(AgendaDetails.session.KEY_SESSIONID));

        details.findViewById(R.id.note).performClick();
        idleUntil("the note form", () -> shown(agenda, "fragment_notes") != null);
        View note = shown(agenda, "fragment_notes");
        // an empty note: the app's message
        note.findViewById(R.id.update).performClick();
        assertTrue(StringsModel.getStrings().optString(StringsModel.alert_enter_note).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) note.findViewById(R.id.descriptionedit)).setText("Ask about the 2031 roadmap.");
        note.findViewById(R.id.update).performClick();
        idleUntil("the note stored with the session", () -> com.renveLia.db.DatabaseHandler.getNotesById(AgendaDetails.session.KEY_SESSIONID, "Agenda")
                .stream().anyMatch(n -> n.KEY_NOTE.equals("Ask about the 2031 roadmap.")));
    }

    @Test
    public void aSessionsReminderGoesIntoTheDeviceCalendar() {
        // the device has calendars (the app skips holidays and prefers a gmail account's), and the user lets the app use them
        android.content.ContentResolver resolver = calendars(new Object[][] {{"3", "Holidays in Portugal", "holidays", "com.google"},
                {"5", "Work", "ana@summit.example", "com.exchange"}, {"7", "Ana", "ana.silva@gmail.com", "com.google"}});

        AgendaOfflineActivity agenda = keynoteDetails();
        shown(agenda, "fragment_agendadetails").findViewById(R.id.reminder).performClick();
        AddorRemoveSchedule reminder = com.alrira.MenuTap.open(agenda, AddorRemoveSchedule.class);
        assertTrue(reminder.isFinishing());
        assertTrue(ShadowToast.showedToast(StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder)));

        // the session's event in the gmail calendar, with a reminder ten minutes before
        ContentValues event = null, alarm = null;
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert : shadowOf(resolver).getInsertStatements()) {
            if (insert.getUri().equals(Events.CONTENT_URI))
                event = insert.getContentValues();
            else if (insert.getUri().equals(Reminders.CONTENT_URI))
                alarm = insert.getContentValues();
        }
        assertEquals(KEYNOTE, event.getAsString(Events.TITLE));
        assertEquals("7", event.getAsString(Events.CALENDAR_ID));
        assertEquals("Main Hall", event.getAsString(Events.EVENT_LOCATION));
        assertEquals(10, (int) alarm.getAsInteger(Reminders.MINUTES));
        String eventId = alarm.getAsString(Reminders.EVENT_ID);
        assertEquals(eventId, new com.renveLia.db.DatabaseHandler(reminder, null).getCalendarIdByEventId(AgendaDetails.session.KEY_SESSIONID, "Agenda", "4502", ""));
    }

    /** The session's event gone from the device calendar: a second reminder adds a new event, and the session keeps the new event's id. */
    @Test
    public void aSecondReminderKeepsTheNewCalendarEvent() {
        android.content.ContentResolver resolver = calendars(new Object[][] {{"7", "Ana", "ana.silva@gmail.com", "com.google"}});

        AgendaOfflineActivity agenda = keynoteDetails();
        String eventId = null;
        for (int i = 0; i < 2; i++) {
            shown(agenda, "fragment_agendadetails").findViewById(R.id.reminder).performClick();
            AddorRemoveSchedule reminder = com.alrira.MenuTap.open(agenda, AddorRemoveSchedule.class);
            assertTrue(reminder.isFinishing());
            java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
            String added = inserts.get(inserts.size() - 1).getContentValues().getAsString(Reminders.EVENT_ID);
            assertTrue(!added.equals(eventId));
            eventId = added;
        }
        assertEquals(eventId, new com.renveLia.db.DatabaseHandler(agenda, null).getCalendarIdByEventId(AgendaDetails.session.KEY_SESSIONID, "Agenda", "4502", ""));
    }

    /** Adding a session to my schedule puts it in the device calendar with the default reminder, an hour before. */
    @Test
    public void aSessionAddedToMyScheduleIsRemindedAnHourBefore() {
        android.content.ContentResolver resolver = calendars(new Object[][] {{"7", "Ana", "ana.silva@gmail.com", "com.google"}});

        // a session no other case schedules
        AgendaOfflineActivity agenda = sessionDetails("Scaling Event Platforms", "Room 1");
        shown(agenda, "fragment_agendadetails").findViewById(R.id.addtoschedule).performClick();
        assertTrue(com.alrira.MenuTap.open(agenda, AddorRemoveSchedule.class).isFinishing());
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
        assertEquals(Reminders.CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals(60, (int) inserts.get(inserts.size() - 1).getContentValues().getAsInteger(Reminders.MINUTES));
    }

    /** Offline, a session's presentation not yet on the device: the app says the connection is off. */
    @Test
    public void aPresentationNotOnTheDeviceAsksForTheConnectionWhenOffline() {
        AgendaOfflineActivity agenda = keynoteDetails();
        View details = shown(agenda, "fragment_agendadetails");
        idleUntil("the session's presentation", () -> shows(details, "events-2030.pdf"));
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) agenda.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        tap(details, "events-2030.pdf");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !com.alrira.LoggedIn.alertShows("No data found."));
        assertTrue(dialog.findViewById(R.id.ok) != null);
    }

    @Test
    public void theScannerKeepsEachScannedCodeOnce() {
        BarCodeScanner scanner = openMenu("Lead Retrieval", BarCodeScanner.class);
        String card = "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nORG:Harbor Analytics\nEND:VCARD";
        for (int i = 0; i < 2; i++) {
            scanner.findViewById(R.id.submit).performClick();
            android.content.Intent scan = shadowOf(scanner).getNextStartedActivityForResult().intent;
            assertTrue(scan.getAction().equals("com.google.zxing.client.android.SCAN"));
            shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new android.content.Intent().putExtra("SCAN_RESULT", card));
        }
        // the second scan of the same code: the app's message
        assertTrue("This QR code is already scanned.".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("the scanned card listed", () -> shows(scanner.findViewById(R.id.list), "Eva Lindqvist"));
        assertTrue(((android.widget.ListView) scanner.findViewById(R.id.list)).getAdapter().getCount() == 1);
    }

    @Test
    public void abstractsListTheEventsAbstracts() {
        OfflineModeTest.listsRows(openMenu("Abstracts", OL_Abstracts.class), "On-device models for live captioning", 1);
    }
    @Test
    public void losingTheConnectionWhileImagesDownloadTellsTheUser() {
        AlriRaDemoActivity dashboard = OfflineModeTest.hybridDashboard();
        // the event's images are still downloading (their service has not run) when the connection drops
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) dashboard.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        dashboard.getApplication().sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        com.alrira.MenuTap.open(dashboard, DialogActivity.class);
        idleUntil("the app's message", () -> com.alrira.LoggedIn.alertShows("Device Data connection is lost while downloading."));
    }

    /** A request another user's app makes to the backend (JSON body, the token when given); returns ResultData. */
    static com.google.gson.JsonObject backend(String action, String body, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://"
                + System.getProperty("standin.host", "127.0.0.1") + "/api/" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("AuthenticatedToken", token);
        }
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("ResultData");
        }
    }

    @Test
    public void aSpeakerChangedOnlineShowsAfterTheListIsPulled() throws Exception {
        com.renveLia.OfflinePeople.PeopleOfflineActivity speakers = OfflineModeTest.openMenu("Speakers", com.renveLia.OfflinePeople.PeopleOfflineActivity.class);
        OfflineModeTest.listsRows(speakers, "Carla Mendes", 3);
        // meanwhile Carla renames herself in the online app
        String token = backend("Login/AuthenticateUser", "{\"Username\":\"carla.mendes\",\"Password\":\"Keynote!7\"}", null).get("UserToken").getAsString();
        backend("People/UpdatePersonProfile_Mobile", "{\"type\":\"BasicInformation\",\"personId\":\"1003\",\"firstName\":\"Carla\",\"lastName\":\"Mendes-Ribeiro\","
                + "\"jobTitle\":\"CTO\",\"companyName\":\"Lumen Labs\",\"cellPhone\":\"\",\"description\":\"\"}", token);

        // the list pulled down (the pull ends in the layout's refresh listener)
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = speakers.findViewById(R.id.swipe_refresh_layout);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idleUntil("the new name", () -> shows(speakers.getWindow().getDecorView(), "Carla Mendes-Ribeiro"));
        com.alrira.StandInData.reset();
    }
}
