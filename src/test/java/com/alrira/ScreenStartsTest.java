/*
 * Reaches screens through the app's own navigation and checks what each shows. These are a group
 * meeting's participants, the Contents list and the interests offered when tagging an upload. For
 * the offline and hybrid events they are the announcements, a sponsor's description, a speaker's
 * note in My Notes, a floor plan given as html, the splash's sponsor link and the files their
 * download saves. The static helpers chain together. picked clears stored events and gets an event
 * past its access code and terms, offlineDashboard then reaches the dashboard and waits until the
 * event is stored, and openMenu pages the dashboard's grid to a tile.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.meetings.MyMeetingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * Screens no other test opens, each started from where the program starts it: a group meeting's
 * participants; the Contents menu; the interests a new video is tagged with; the offline event's
 * announcements, a sponsor's description, a speaker's details, a note on her in My Notes; the hybrid
 * event's splash opening its sponsor's site.
 */
public class ScreenStartsTest extends AppTestBase {

    /** My Meetings → the confirmed group meeting's "see details" → its participants. */
    @Test
    public void aGroupMeetingsParticipants() {
        // The meetings screen is the activity started by tapping the My Meetings tile.
        MyMeetingsActivity meetings = MenuGrid.open(LoggedIn.asAna(), "My Meetings", MyMeetingsActivity.class);
        idleUntil("the awaiting meetings", () -> shows(LoggedIn.root(meetings), "Eva Lindqvist"));
        // The type field opens a dialog listing meeting states. Each row is built through the
        // adapter, and the one showing the app's confirmed label is clicked to switch the list to
        // confirmed meetings.
        meetings.findViewById(R.id.typeLayout).performClick();
        ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            View state = states.getAdapter().getView(i, null, states);
            if (shows(state, com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.confirmed))) {
                state.performClick();
            }
        }
        RecyclerView rows = meetings.findViewById(R.id.recycler_view);
        // A lambda can capture only effectively final locals, so a one-element array holds the row
        // it finds. The assignment inside the condition both records the row and tests it for
        // null.
        View[] group = new View[1];
        idleUntil("the group meeting", () -> (group[0] = MenuPages.boundRow(rows, "Booth walk-through")) != null);
        // The see_deatils button of that row starts the participants screen, which must list both
        // people.
        group[0].findViewById(R.id.see_deatils).performClick();
        MeetingParticipantsDialog participants = MenuTap.open(meetings, MeetingParticipantsDialog.class);
        idleUntil("the participants", () -> shows(LoggedIn.root(participants), "Eva Lindqvist")
                && shows(LoggedIn.root(participants), "Farid Haddad"));
    }

    /**
     * An offline or hybrid event (OFFLINE30 4502, HYBRID30 4501): the launcher → its access code and terms →
     * its splash → its dashboard once the download has stored the event (as the offline tests do it).
     */
    static com.renveLia.AlriRaDemoActivity offlineDashboard(String code, String conferenceId) {
        com.alrira.events.EventListActivity picker = picked(code);
        android.app.Activity from = picker;
        // peekNextStartedActivity reads the queued intent without removing it, so nextScreen can
        // still take it. When that intent is for the splash, the splash is created and the clock
        // is advanced one second at a time until the splash queues its own next screen. The splash
        // then becomes the activity the dashboard is taken from; otherwise the launcher started
        // the dashboard directly.
        if (shadowOf(picker).peekNextStartedActivity().getComponent().getClassName().equals(com.renveLia.SplashScreen.class.getName())) {
            com.renveLia.SplashScreen splash = nextScreen(picker, com.renveLia.SplashScreen.class);
            idleUntil("the splash to end", () -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            from = splash;
        }
        com.renveLia.AlriRaDemoActivity dashboard = nextScreen(from, com.renveLia.AlriRaDemoActivity.class);
        // The dashboard appears before the event is fully stored. The wait holds until the
        // conference has at least two misc rows and two speakers, so later menus have data to
        // show.
        idleUntil("the event stored", () -> com.alrira.Room.Repository.JRepository.getInstance().getMiscDao().getMISCSize(conferenceId) >= 2
                && com.alrira.Room.Repository.JRepository.getInstance().getSpeakersDao().getSpeakersSize(conferenceId) >= 2);
        return dashboard;
    }

    /** The launcher → the offline or hybrid event found by its code → its access code and terms accepted; returns the launcher. */
    static com.alrira.events.EventListActivity picked(String code) {
        // Stored events are cleared first, so the launcher starts from an empty list whatever an
        // earlier test saved.
        com.alrira.db.EventsDatabase.getInstance(RuntimeEnvironment.getApplication()).eventsDao().deleteAll();
        com.alrira.events.EventListActivity picker = LoggedIn.launcher(
                org.robolectric.Robolectric.buildActivity(com.alrira.events.EventListActivity.class), code);
        // The launcher is given the code, and suggestion 0 is picked as the matching event.
        LoggedIn.pickSuggestion(picker, 0);
        idleUntil("the access code prompt", LoggedIn::dialogShowing);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) prompt.findViewById(R.id.pwdEdit)).setText(code);
        prompt.findViewById(R.id.verify).performClick();
        idleUntil("the terms", () -> ShadowDialog.getLatestDialog().findViewById(R.id.acceptBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptBtn).performClick();
        // The launcher's part ends once it has queued an activity; the caller decides whether that
        // activity is the splash or the dashboard.
        idleUntil("the next screen", () -> shadowOf(picker).peekNextStartedActivity() != null);
        return picker;
    }

    /** Taps a menu tile of the offline dashboard, paging its menu grid to it; returns the screen it starts. */
    static <T extends android.app.Activity> T openMenu(com.renveLia.AlriRaDemoActivity dashboard, String menu, Class<T> screen) {
        androidx.viewpager.widget.ViewPager pages = dashboard.findViewById(R.id.menuGrid);
        idleUntil("the menus", () -> pages.getAdapter() != null);
        // The grid shows one page of tiles at a time. Pages are selected in turn, idling after
        // each, until the menu's title is shown or the pages run out.
        for (int page = 0; page < pages.getAdapter().getCount() && !shows(LoggedIn.root(dashboard), menu); page++) {
            pages.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        MenuTap.tap(LoggedIn.root(dashboard), menu);
        // The screen returned is the next activity the dashboard started, taken as the given
        // class.
        return nextScreen(dashboard, screen);
    }

    /**
     * Offline: the event's announcements; a sponsor's description from the sponsors of a sub-conference.
     */
    @Test
    public void offlineAnnouncementsAndASponsorsDescription() {
        com.renveLia.AlriRaDemoActivity dashboard = offlineDashboard("HYBRID30", "4501");
        com.renveLia.announcemnet.AnnouncementsActivity alerts = openMenu(dashboard, "Announcements",
                com.renveLia.announcemnet.AnnouncementsActivity.class);
        idleUntil("the announcements", () -> shows(LoggedIn.root(alerts), "Keynote moved to the Main Hall")
                && shows(LoggedIn.root(alerts), "Welcome to Alrira Summit"));

        // Sponsors first lists sub-conferences, and tapping Main Summit opens that
        // sub-conference's sponsors.
        com.renveLia.SponsorOptions subConferences = openMenu(dashboard, "Sponsors", com.renveLia.SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(LoggedIn.root(subConferences), "Main Summit"));
        MenuTap.tap(LoggedIn.root(subConferences), "Main Summit");
        com.renveLia.sponsers.SponsorsOfflineActivity sponsors = nextScreen(subConferences, com.renveLia.sponsers.SponsorsOfflineActivity.class);
        idleUntil("the sponsors", () -> shows(sponsors.findViewById(R.id.sponsorsRv), "Northwind Cloud"));
        MenuTap.tap(sponsors.findViewById(R.id.sponsorsRv), "Northwind Cloud");
        // Tapping Northwind Cloud starts the description screen. Its content is a
        // SponsorDescription fragment tagged "fragment_sponsordescription", and the wait requires
        // that fragment and the sponsor's name together.
        com.renveLia.SponcerDesDialog northwind = MenuTap.open(sponsors, com.renveLia.SponcerDesDialog.class);
        idleUntil("its description", () -> northwind.getSupportFragmentManager().findFragmentByTag("fragment_sponsordescription")
                instanceof com.renveLia.SponsorDescription && shows(LoggedIn.root(northwind), "Northwind Cloud"));
    }

    /** The hybrid event's splash: tapping the sponsor's image opens its site in the app, without a login. */
    @Test
    public void theSplashOpensTheSponsorsSite() {
        // Only the launcher and access steps run here. The splash is taken without waiting for it
        // to end, so its image is tapped before it moves on.
        com.alrira.events.EventListActivity picker = picked("HYBRID30");
        com.renveLia.SplashScreen splash = nextScreen(picker, com.renveLia.SplashScreen.class);
        splash.findViewById(R.id.splashscreen).performClick();
        com.alrira.WebviewWithoutLogin site = MenuTap.open(splash, com.alrira.WebviewWithoutLogin.class);
        assertTrue(shows(LoggedIn.root(site), "northwind.example"));
        // The shadow web view records the last url loaded, which must point at the sponsor's site.
        assertTrue(shadowOf((android.webkit.WebView) site.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://northwind.example"));
    }

    /** The dashboard's Contents menu: the event's content items. */
    @Test
    public void theContentsMenuListsTheContents() {
        // The Contents tile is reached from the dashboard, and the wait requires the recording's
        // row to be bound.
        ContentsActivity contents = MenuPages.open(LoggedIn.asAna(), "Contents", ContentsActivity.class);
        RecyclerView rows = contents.findViewById(R.id.recycler_view);
        idleUntil("the contents", () -> MenuPages.bound(rows, "Opening Keynote (recording)"));
    }

    /**
     * Offline: a speaker's details beside the speakers' list (the screen has a dialogContainer); a note on
     * her, then My Notes lists it and opens it for editing.
     */
    @Test
    public void offlineNoteOnASpeakerInMyNotes() {
        com.renveLia.AlriRaDemoActivity dashboard = offlineDashboard("OFFLINE30", "4502");
        com.renveLia.OfflinePeople.PeopleOfflineActivity speakers = openMenu(dashboard, "Speakers",
                com.renveLia.OfflinePeople.PeopleOfflineActivity.class);
        idleUntil("the speakers", () -> shows(LoggedIn.root(speakers), "Carla Mendes"));
        MenuTap.tap(LoggedIn.root(speakers), "Carla Mendes");
        // The speakers screen hosts the details as a fragment tagged "fragment_peopledescription".
        // The wait needs it to be a PeopleDescription whose view shows her name before its
        // add-notes button is used.
        idleUntil("her details", () -> speakers.getSupportFragmentManager().findFragmentByTag("fragment_peopledescription")
                instanceof com.renveLia.PeopleDescription
                && shows(speakers.getSupportFragmentManager().findFragmentByTag("fragment_peopledescription").getView(), "Carla Mendes"));
        speakers.getSupportFragmentManager().findFragmentByTag("fragment_peopledescription").getView().findViewById(R.id.addnotes).performClick();
        // The add-notes button brings up a NoteFragment tagged "fragment_notes". The text is typed
        // into its description field and saved with update.
        idleUntil("the note form", () -> speakers.getSupportFragmentManager().findFragmentByTag("fragment_notes") instanceof com.renveLia.NoteFragment);
        View form = speakers.getSupportFragmentManager().findFragmentByTag("fragment_notes").getView();
        ((android.widget.EditText) form.findViewById(R.id.descriptionedit)).setText("Ask Carla about the captioning pilot.");
        form.findViewById(R.id.update).performClick();

        // My Notes is opened from the same dashboard. The saved note is listed under the speaker's
        // name, and tapping it opens an edit screen that must show the text saved above.
        com.renveLia.NotesDashBoard notes = openMenu(dashboard, "My Notes", com.renveLia.NotesDashBoard.class);
        idleUntil("the note listed", () -> shows(LoggedIn.root(notes), "Carla Mendes"));
        MenuTap.tap(LoggedIn.root(notes), "Carla Mendes");
        com.renveLia.NoteFragmentDialog note = MenuTap.open(notes, com.renveLia.NoteFragmentDialog.class);
        idleUntil("the note to edit", () -> shows(LoggedIn.root(note), "Ask Carla about the captioning pilot."));
    }

    /** Videos → upload → the interests a new video is tagged with. */
    @Test
    public void aNewVideosInterestsToTag() {
        VideosActivity videos = MenuPages.open(LoggedIn.asAna(), "Videos", VideosActivity.class);
        // The upload item is clicked through the activity's options menu, which opens the upload
        // dialog; the wait covers its interests section being shown.
        shadowOf(videos).clickMenuItem(R.id.upload);
        android.app.Dialog upload = ShadowDialog.getLatestDialog();
        idleUntil("the interests to tag", () -> upload.findViewById(R.id.tag_interests_layout).isShown());
        // Tapping the "Nothing selected" field must make a TagInterestsDialog the latest dialog,
        // and its list must hold both interests.
        MenuTap.tap(upload.getWindow().getDecorView(), "Nothing selected");
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.alrira.dialog.TagInterestsDialog);
        ListView interests = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertTrue(MenuPages.listed(interests, "Technology: AI") && MenuPages.listed(interests, "Business: Analytics"));
    }

    /**
     * Offline: the download saves the floor plan images (CreateImageFilesTask) and starts the presentation
     * files' download (DownLoadService), which saves the misc "Presentation files" and the sessions' files.
     */
    @Test
    public void offlineDownloadSavesFloorPlansAndPresentations() {
        // a fresh install: the offline database (a process-wide singleton) must not hold an earlier test's event
        com.alrira.Room.ROOMDB.ROOMInstance.destroyDB();
        // Getting the instance after destroyDB creates a new database before the event is
        // downloaded into it.
        com.alrira.Room.ROOMDB.ROOMInstance.getRoomInstance(RuntimeEnvironment.getApplication());
        offlineDashboard("OFFLINE30", "4502");
        String root = com.alrira.NetworkCheck.getRootDirectory(RuntimeEnvironment.getApplication());
        // A missing file reads as length 0, so each check waits for its file to exist with
        // content.
        idleUntil("the floor plans saved", () -> new java.io.File(root + "floorplan/floor-hall.png").length() > 0
                && new java.io.File(root + "floorplan/floor-level1.png").length() > 0);
        android.content.Intent[] download = new android.content.Intent[1];
        // getNextStartedService removes one intent per call, and other services are queued too.
        // Each round therefore drains every service started so far and keeps the DownLoadService
        // intent.
        idleUntil("the presentations' download started", () -> {
            android.content.Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent().getClassName().equals(com.renveLia.async.DownLoadService.class.getName())) {
                    download[0] = next;
                }
            }
            return download[0] != null;
        });
        // The download service is run by hand from its captured intent, and the presentation files
        // are then expected in the floorplan folder.
        org.robolectric.Robolectric.buildService(com.renveLia.async.DownLoadService.class, download[0]).create().startCommand(0, 1);
        idleUntil("the presentations saved", () -> new java.io.File(root + "floorplan/events-2030.pdf").length() > 0
                && new java.io.File(root + "floorplan/metrics.pdf").length() > 0
                && new java.io.File(root + "floorplan/scaling.pdf").length() > 0);
    }

    /** Offline: the download starts the exhibitors' and sponsors' logo downloads, which save the logos the event gives its companies. */
    @Test
    public void offlineDownloadSavesTheCompaniesLogos() {
        // This test also starts from a newly created offline database.
        com.alrira.Room.ROOMDB.ROOMInstance.destroyDB();
        com.alrira.Room.ROOMDB.ROOMInstance.getRoomInstance(RuntimeEnvironment.getApplication());
        offlineDashboard("OFFLINE30", "4502");
        // Intents are keyed by class name, so when a service was started more than once, its last
        // intent is kept.
        java.util.Map<String, android.content.Intent> started = new java.util.HashMap<>();
        idleUntil("the logos' downloads started", () -> {
            for (android.content.Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                started.put(next.getComponent().getClassName(), next);
            return started.containsKey(com.renveLia.async.CompaniesImagesDownloader.class.getName())
                    && started.containsKey(com.renveLia.async.DownloadGalleryImagesService.class.getName());
        });
        // Each service is created and given its start command from its own captured intent, with
        // start ids 1 and 2.
        org.robolectric.Robolectric.buildService(com.renveLia.async.CompaniesImagesDownloader.class,
                started.get(com.renveLia.async.CompaniesImagesDownloader.class.getName())).create().startCommand(0, 1);
        org.robolectric.Robolectric.buildService(com.renveLia.async.DownloadGalleryImagesService.class,
                started.get(com.renveLia.async.DownloadGalleryImagesService.class.getName())).create().startCommand(0, 2);
        String root = com.alrira.NetworkCheck.getRootDirectory(RuntimeEnvironment.getApplication());
        // The same two logos must be saved under both the companies folder and the sponsors
        // folder.
        idleUntil("the logos saved", () -> new java.io.File(root + "companies/banner-northwind.png").length() > 0
                && new java.io.File(root + "companies/banner-harbor.png").length() > 0
                && new java.io.File(root + "sponsors/banner-northwind.png").length() > 0
                && new java.io.File(root + "sponsors/banner-harbor.png").length() > 0);
    }

    /** Offline: Floor Plans → a plan given as html text opens in the app's page. */
    @Test
    public void offlineFloorPlanGivenAsHtml() {
        com.renveLia.AlriRaDemoActivity dashboard = offlineDashboard("OFFLINE30", "4502");
        // Floor Plans opens a list whose Shuttle Timetable entry is given as html text rather than
        // a file.
        com.renveLia.FloorPlanList plans = openMenu(dashboard, "Floor Plans", com.renveLia.FloorPlanList.class);
        idleUntil("the plans", () -> MenuPages.listed(plans.findViewById(R.id.list), "Shuttle Timetable"));
        MenuTap.tap(LoggedIn.root(plans), "Shuttle Timetable");
        com.renveLia.ProgrameHighlights page = MenuTap.open(plans, com.renveLia.ProgrameHighlights.class);
        assertTrue(shows(LoggedIn.root(page), "Shuttle Timetable"));
        // The page loads this plan through loadDataWithBaseURL, so the check reads the data last
        // passed to that call rather than a url.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("Every 20 minutes from the Main Hall entrance"));
    }
}
