/*
 * Checks each local store the program uses, under Robolectric: the offline Room database through
 * ROOMInstance and JRepository with SQL built by RoomQueryConstan, the login DAO, the events, QR
 * code, sponsors and social feed databases, and the older DatabaseHandler, plus one data-bound
 * layout. Before every test the selected conference is set to 101 and every database singleton is
 * dropped by reflection, so the test's own application opens them afresh; after it, each one
 * opened is closed and dropped. Queries that return LiveData are read through await, which
 * observes the data and idles the main looper until a value arrives.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.Room.Tables.MISCRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.QRCodeBo;
import com.alrira.bo.Sponsor_BO;
import com.alrira.db.DatabaseHandler;
import com.alrira.db.EventsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.QrCodeDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.sponsors.SponsorsDatabase;
import com.renveLia.Exhibitors.ExhibhitorsOfflineRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrira.com.R;
import alrira.com.databinding.GlobasearchBinding;

/**
 * Local storage: each database opened the way the program opens it, a row stored and read back;
 * and one data-bound layout inflated through DataBindingUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The conference every row and query in these tests uses; DAOs take it as an int, and
     * string-based queries as "" + CONF.
     */
    private static final int CONF = 101;
    private Application app;

    @Before
    public void selectEvent() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Stored as text, for example "101".
        SelectedEventModel.setConfId("" + CONF);
        // No closing here: the previous test's @After has already closed what it opened, so only
        // the references are cleared.
        forgetDatabases(false);
    }

    @After
    public void closeDatabases() throws Exception {
        forgetDatabases(true);
    }

    /**
     * The databases are process-wide singletons. Each test opens them again in its own application,
     * as a fresh start of the program does, and closes the ones it opened when it ends.
     */
    private static void forgetDatabases(boolean close) throws Exception {
        // Closed before destroyDB, since that call leaves no reference to close afterwards.
        if (close && ROOMInstance.renveLiaDB != null) {
            ROOMInstance.renveLiaDB.close();
        }
        ROOMInstance.destroyDB();
        // Field names differ by class: SponsorsDatabase keeps its instance in sponsorsDatabase,
        // the others in sInstance; a renamed field makes getDeclaredField throw
        // NoSuchFieldException and every test fail in setup.
        forget(EventsDatabase.class, "sInstance", close);
        forget(LoginDatabase.class, "sInstance", close);
        forget(QrCodeDatabase.class, "sInstance", close);
        forget(SponsorsDatabase.class, "sponsorsDatabase", close);
        forget(SocialFeedDatabase.class, "sInstance", close);
    }

    /**
     * Reads the static field with get(null); setAccessible lets it reach a private field, and the
     * value must be a RoomDatabase or the cast throws.
     */
    private static void forget(Class<?> database, String field, boolean close) throws Exception {
        java.lang.reflect.Field instance = database.getDeclaredField(field);
        instance.setAccessible(true);
        if (close && instance.get(null) != null) {
            ((RoomDatabase) instance.get(null)).close();
        }
        // Cleared in both modes, so the next getInstance call builds a new database for the
        // current application.
        instance.set(null, null);
    }

    /** The offline database (RenveLiaDB), through ROOMInstance, JRepository and RoomQueryConstan. */
    @Test
    public void offlineTables() throws Exception {
        // The offline database is opened before the repository's DAOs are used.
        ROOMInstance.getRoomInstance(app);
        JRepository repo = JRepository.getInstance();

        ExhibitorRT acme = new ExhibitorRT();
        acme.KEY_COMPANYID = "5";
        acme.KEY_COMPANYNAME = "Acme Robotics";
        acme.KEY_BOOTHNO = "B12";
        ExhibitorRT zed = new ExhibitorRT();
        zed.KEY_COMPANYNAME = "Zed Labs";
        // Zed is inserted before Acme, so the check that Acme comes first shows the loaded list is
        // ordered rather than kept in insertion order.
        repo.getExhibitorsDao().insertAll(new ArrayList<>(Arrays.asList(zed, acme)));
        ExhibhitorsOfflineRepository exhibitors = new ExhibhitorsOfflineRepository(app);
        exhibitors.loadData();
        // Both reads go through await because the repository hands its results out as LiveData.
        List<ExhibitorRT> all = await(exhibitors.getExhibitorMutableData());
        assertEquals("Acme Robotics", all.get(0).KEY_COMPANYNAME);
        assertEquals(2, all.size());
        ExhibhitorsOfflineRepository search = new ExhibhitorsOfflineRepository(app);
        // Lower-case "b12" must still find booth "B12", and only Acme has a booth number, so
        // exactly one match, with company id 5, is expected.
        search.loadSearchValues("b12");
        List<ExhibitorRT> found = await(search.getExhibitorMutableData());
        assertEquals(1, found.size());
        assertEquals("5", found.get(0).KEY_COMPANYID);

        AgendaTypeRT keynote = new AgendaTypeRT();
        keynote.KEY_SESSIONID = "s1";
        keynote.KEY_AT_TRACKNAME = "Keynote";
        keynote.SUBCONFID = "0";
        AgendaTypeRT keynote2 = new AgendaTypeRT();
        keynote2.KEY_SESSIONID = "s2";
        keynote2.KEY_AT_TRACKNAME = "Keynote";
        AgendaTypeRT ai = new AgendaTypeRT();
        ai.KEY_SESSIONID = "s3";
        ai.KEY_AT_TRACKNAME = "AI";
        // Three sessions on two tracks: the distinct-track query gives 2 rows, and "AI" is
        // expected before "Keynote".
        repo.getAgendaTypeDao().insertAll(new ArrayList<>(Arrays.asList(keynote, keynote2, ai)));
        List<AgendaTypeRT> tracks = repo.getAgendaTypeDao().getAllDistrintTracks(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks()));
        assertEquals(2, tracks.size());
        assertEquals("AI", tracks.get(0).KEY_AT_TRACKNAME);

        DeviceCalenderInfoRT calendar = new DeviceCalenderInfoRT();
        calendar.KEY_CALENDARID = "77";
        calendar.KEY_EVENTID = "s1";
        calendar.KEY_CONFERENCEID = "" + CONF;
        calendar.KEY_EVENTTYPE = "Session";
        calendar.KEY_CALENDARTYPE = "Google";
        // insertSingleObj returns the new row id, which is positive on success.
        assertTrue(repo.getDeviceCalenderDao().insertSingleObj(calendar) > 0);
        assertEquals("77", repo.getDeviceCalenderDao().getCalendarIdByEventId(new SimpleSQLiteQuery(
                RoomQueryConstan.getCalendarIdByEventId("s1", "Session", "" + CONF, "Google"))).get(0).KEY_CALENDARID);
        // After deleting by calendar id 77, the same lookup must come back empty.
        repo.getDeviceCalenderDao().DeleteContent(new SimpleSQLiteQuery(RoomQueryConstan.deleteContent("77")));
        assertEquals(0, repo.getDeviceCalenderDao().getCalendarIdByEventId(new SimpleSQLiteQuery(
                RoomQueryConstan.getCalendarIdByEventId("s1", "Session", "" + CONF, "Google"))).size());

        ExhibitorOptionsRT option = new ExhibitorOptionsRT();
        option.OPTIONNAME = "Website";
        repo.getExhibitorOptionssDao().insertAll(Arrays.asList(option));
        assertEquals("Website", repo.getExhibitorOptionssDao().getAllExhibitorsOptionsRts(
                new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions())).get(0).OPTIONNAME);

        SponsorsRT sponsor = new SponsorsRT();
        sponsor.sponsors_Name = "Gold Co";
        repo.getSponcersDao().insertAll(Arrays.asList(sponsor));
        assertEquals(1, repo.getSponcersDao().getSponcersSize("" + CONF));

        MenuTableRT menu = new MenuTableRT();
        menu.KEY_M_TITLE = "Exhibitors";
        menu.ISHYBRIDMENU = true;
        menu.isSubMenu = "false";
        repo.getMenuDao().insertAll(Arrays.asList(menu));
        // getMenuByTitile returns a single row, so the boolean flag is read straight from it.
        assertTrue(repo.getMenuDao().getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Exhibitors"))).ISHYBRIDMENU);

        FaqRT faq = new FaqRT();
        faq.KEY_QUESTION = "Where?";
        faq.categoryName = "Venue";
        repo.getFaqDao().insertAll(Arrays.asList(faq));
        assertEquals("Venue", repo.getFaqDao().getAllFaqs(new SimpleSQLiteQuery(RoomQueryConstan.getallfaqs())).get(0).categoryName);

        MISCRT misc = new MISCRT();
        misc.KEY_MISC_KEY = "SponsorLogo";
        misc.KEY_MISC_VALUE = "logo.png";
        repo.getMiscDao().insertAll(Arrays.asList(misc));
        assertEquals("logo.png", repo.getMiscDao().getdataBykey(new SimpleSQLiteQuery(RoomQueryConstan.getdataBykey("SponsorLogo"))).get(0).KEY_MISC_VALUE);
    }

    /** JRepository.getValue called off the main thread: the first value of a Room LiveData. */
    @Test
    public void repositoryValueFromWorkerThread() throws Exception {
        // Under Robolectric the main looper is paused, so anything getValue posts to the main
        // thread runs only when the loop below idles it.
        ROOMInstance.getRoomInstance(app);
        ExhibitorRT acme = new ExhibitorRT();
        acme.KEY_COMPANYNAME = "Acme Robotics";
        JRepository.getInstance().getExhibitorsDao().insertAll(new ArrayList<>(Arrays.asList(acme)));
        Future<List<ExhibitorRT>> value = Executors.newSingleThreadExecutor().submit(() -> JRepository.getValue(
                JRepository.getInstance().getExhibitorsDao().getAllExhibitors(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitors()))));
        // At most 250 rounds of 20 ms, about five seconds; after that, get() waits for the
        // worker's result without limit.
        for (int i = 0; i < 250 && !value.isDone(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Acme Robotics", value.get().get(0).KEY_COMPANYNAME);
    }

    /** LoginDatabase: the signed-in user, the settings and menus saved after a login, the sponsors. */
    @Test
    public void loginDatabase() {
        LoginDao dao = LoginDatabase.getInstance(app).loginDao();

        LoginUserValues user = new LoginUserValues();
        user.setUserIdInt(7);
        user.setConfId(CONF);
        // Stored in mixed case but looked up in lower case; isAuthenticated must still find the
        // user, and must return null for a wrong password.
        user.setUserName("Ann@Example.com");
        user.password = "secret";
        dao.insertLoginValues(user);
        UservaluesModel.setLoginUserValues(user);
        assertEquals(7, dao.isAuthenticated("ann@example.com", "secret").getUserIdInt());
        assertNull(dao.isAuthenticated("ann@example.com", "wrong"));

        AppSettings_Bo settings = new AppSettings_Bo();
        settings.setUserId(7);
        settings.setConfId(CONF);
        settings.setMeetingsEnabled(true);
        settings.setMaxMeetingsAllowed(12);
        dao.insertAppSettings(settings);
        AppSettings_Bo stored = dao.getAppSettings(7, CONF);
        assertTrue(stored.isMeetingsEnabled());
        assertEquals(12, stored.getMaxMeetingsAllowed());

        Menu_BO main = new Menu_BO();
        main.setTitle("Agenda");
        main.setMenuId(4);
        Menu_BO sub = new Menu_BO();
        sub.setTitle("Maps");
        sub.setSubMenu(true);
        dao.insertMenus(new ArrayList<>(Arrays.asList(main, sub)));
        // Two menus stored, one flagged as a sub-menu: getMenuList is expected to give only the
        // main menu, getAllMenuList both.
        assertEquals(1, dao.getMenuList(CONF).size());
        assertEquals(2, dao.getAllMenuList(CONF).size());
        assertEquals(4, dao.getMenuByTitle(CONF, "Agenda").getMenuId());

        KeyValues_BO logo = new KeyValues_BO();
        logo.keyName = "SponsorLogo";
        logo.logo = "https://cdn.example/gold.png";
        dao.insertAppSponsors(new ArrayList<>(Arrays.asList(logo)));
        // One sponsor logo stored under the SponsorLogo key gives a dashboard count of 1 and its
        // URL back.
        assertEquals(1, dao.getDashboardSponsorCount(CONF));
        assertEquals("https://cdn.example/gold.png", dao.getAllSponsorUrlsbyConfId(CONF).get(0));
    }

    /** EventsDatabase and QrCodeDatabase, as the event list and the QR scanner open them. */
    @Test
    public void eventAndQrCodeDatabases() {
        MyEventsBo event = new MyEventsBo();
        event.confId = CONF;
        event.confName = "Robotics Summit";
        EventsDatabase.getInstance(app).eventsDao().insertAll(Arrays.asList(event));
        assertEquals("Robotics Summit", EventsDatabase.getInstance(app).eventsDao().getEventByConfId(CONF).confName);

        LoginUserValues user = new LoginUserValues();
        user.setUserIdInt(7);
        user.setConfId(CONF);
        // The signed-in user, person 7 at conference 101, is set before the code is stored, and
        // the count is asked for that same person and conference.
        UservaluesModel.setLoginUserValues(user);
        QRCodeBo code = new QRCodeBo();
        code.setId(1);
        code.setPKPersonId(7);
        code.setConferenceId(CONF);
        code.setQRCodeValue("BEGIN:VCARD");
        QrCodeDatabase.getInstance(app).qrCodeDao().insertQRCode(code);
        assertEquals(1, QrCodeDatabase.getInstance(app).qrCodeDao().getAllQRCodesCount(7, CONF));
    }

    /** SponsorsDatabase and SocialFeedDatabase. */
    @Test
    public void sponsorAndSocialFeedDatabases() {
        Sponsor_BO sponsor = new Sponsor_BO();
        sponsor.setSponsorId(3);
        sponsor.setConferenceID(CONF);
        sponsor.setName("Gold Co");
        SponsorsDatabase.getInstance(app).sponsorsDao().insertAllSponsors(Arrays.asList(sponsor));
        assertEquals(1, SponsorsDatabase.getInstance(app).sponsorsDao().getSponsorsCount(CONF));

        SocialFeedNewBo post = new SocialFeedNewBo();
        post.setPKStatusID(9);
        post.setFKConferenceID(CONF);
        post.setMessage("Hello");
        SocialFeedDatabase.getInstance(app).socialFeedDao().insertAllFeeds(new ArrayList<>(Arrays.asList(post)));
        assertEquals(1, SocialFeedDatabase.getInstance(app).socialFeedDao().getFeedsCountByConfId(CONF));
    }

    /** The old helper database (DatabaseHandler): the signed-in user's image stored with the user. */
    @Test
    public void loginUserImage() {
        DatabaseHandler handler = new DatabaseHandler(app, null);
        // The user row is inserted by raw SQL first, so updateLoginUserImageInDB has a row for
        // person 7 at conference 101 to update.
        handler.getWritableDatabase().execSQL("INSERT INTO LoginUserValues (personId, fkConferenceId) VALUES (?, ?)", new Object[]{7, CONF});
        handler.updateLoginUserImageInDB("https://assets.example/uploads/ana.png", "7", "" + CONF);
        Cursor row = handler.getReadableDatabase().rawQuery("SELECT imageUrl FROM LoginUserValues", null);
        assertTrue(row.moveToFirst());
        assertEquals("https://assets.example/uploads/ana.png", row.getString(0));
        // The cursor is closed before the handler that owns its database.
        row.close();
        handler.close();
    }

    /** The global search layout with its two included layouts, bound through DataBindingUtil. */
    @Test
    public void searchLayoutBinds() {
        // No parent and no attaching: only the binding and its views are needed.
        GlobasearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.globasearch, null, false);
        assertNotNull(binding.headerDialogClose);
        assertNotNull(binding.recyclerViewGlobalSearch);
        binding.setNodatatext("No results");
        binding.setNodatavisibility(true);
        // Setting variables only schedules the bindings; executePendingBindings applies them now,
        // otherwise the text and visibility below would not be updated yet.
        binding.executePendingBindings();
        // gloabalSearchNodata is the binding of an included layout, so its views are reached
        // through it.
        assertEquals("No results", binding.gloabalSearchNodata.nodataTextView.getText().toString());
        assertEquals(View.VISIBLE, binding.gloabalSearchNodata.nodataLayout.getVisibility());
    }

    /** The first value a LiveData delivers; Room computes it on its own thread and posts it here. */
    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local variable.
        Object[] seen = new Object[1];
        Observer<T> observer = value -> seen[0] = value;
        data.observeForever(observer);
        // Up to 250 rounds of 20 ms, about five seconds; Room computes the value on its own thread
        // and posts it, and it is delivered only when the main looper is idled. A null value
        // counts as not yet delivered, so on timeout the caller gets null.
        for (int i = 0; i < 250 && seen[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Removed so the LiveData stops delivering to an observer that is no longer read.
        data.removeObserver(observer);
        return (T) seen[0];
    }
}
