/*
 * Runs the app's launch screen: it lists the events saved on the device, lets the user search for
 * more by name or code, and opens the one they tap. Single-event builds skip all of this and go
 * straight to login or the event dashboard. The view model feeds two LiveData streams: saved
 * events from the local database, and autocomplete results from the server. Picking an
 * autocomplete row stores selConfId and selConfName and triggers a fetch by comma-joined
 * conference ids. Opening a saved event runs a chain of checks: access code, theme, app type,
 * terms, authentication, then splash or dashboard. Deleting an event clears its rows, preferences,
 * files and download notification.
 */
package com.alrira.events;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.SupportActivity;
import com.alrira.bo.EventListBo;
import com.alrira.db.EventsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.QrCodeDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.notifications.NotificationDatabase;
import com.alrira.pref.LoginPref;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.presentations.PresentationsDatabase;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.sponsors.SponsorsDatabase;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.SplashScreen;
import com.renveLia.Utils;
import com.renveLia.async.DownLoadService;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Serves as the callback target for both adapters: rowClicked(EventListBo) for the search
 * dropdown, and rowClicked(MyEventsBo) plus eventDeleteClicked for the saved-events list.
 */
public class EventListActivity extends AppCompatActivity implements AutoEventsAdapter.AutoEventRowCliked, EventsViewAdapter.EventRowClicked {

    /**
     * Set true by callInitialScreens when it starts SplashScreen, and false on every other route
     * into an event.
     */
    public static boolean ISSPLASHAVAILABLE = false;


    /**
     * Edit mode of the saved list. It is passed to the adapter with every data assignment,
     * switches the menu title between Edit and Done, and is reset by back, or when the last event
     * is deleted.
     */
    private boolean eventEdit = false;
    private EventListViewModel mViewModel;
    /**
     * Replaced wholesale on each database emission; a deletion also removes the row from it
     * directly, so the adapter and the options menu both read this list.
     */
    private ArrayList<MyEventsBo> mEvents = new ArrayList<>();

    private TextView privacyPolicy;
    /**
     * Kept in a field so the listener can unregister itself after its first layout pass.
     */
    MyGlobalListenerClass globalListenerClass;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Toolbar myToolbar;
    private EditText eventEditText;
    private ImageView searchClose;
    /**
     * The conference picked from the dropdown. goClick and getData act on it only while the search
     * text still equals selConfName, ignoring case; retyping after a pick makes the pick void.
     */
    private String selConfId = "";
    private String selConfName = "";

    private ListView eventAutoList;
    private LinearLayout eventAutoListLayout;
    private AutoEventsAdapter autoAdapter;
    private RecyclerView eventsList;
    private EventsViewAdapter eventsViewAdapter;

    /**
     * Starts true and becomes false once the list screen has taken over, or at once when the
     * activity is started with the isBackClicked extra. It decides whether a lone saved event
     * opens automatically. It also decides whether a dropdown pick fetches only that event
     * (goClick) or merges it with the saved ones (addClick).
     */
    private boolean isFromInitialScreen = true;

    /**
     * Request code handed to the Play in-app update flow; onActivityResult here does not branch on
     * it.
     */
    private int MY_REQUEST_CODE = 11;

    /**
     * Reports every pause to StaticData; onResume makes the matching activityResumed call.
     */
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();
    }

    protected void onResume() {
        super.onResume();
        StaticData.activityResumed();
    }

    /**
     * The whole body sits in one try block, so any exception is printed and recorded to
     * Crashlytics, not thrown. The screen may then be left only partly set up.
     */
    public void onCreate(Bundle savedInstanceState) {

        try {
            // The window feature has to be requested before any content is added, so this precedes
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);

            Utils.setThreadHandler(EventListActivity.this);

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            BaseActivity.menuClickPosition = 0;

            // The view model must exist before listenLiveData runs, because that method returns
            // early on null and would register no observers.
            mViewModel = ViewModelProviders.of(this).get(EventListViewModel.class);
            mViewModel.setDependecy(this);

            // Coming back from an event with isBackClicked set shows the list without auto-opening
            // a single saved event.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getBoolean("isBackClicked", false)) {
                    isFromInitialScreen = false;
                }
            }

            setContentView(R.layout.eventlogin);

            // Drops the previous event's login user so nothing from it carries into this screen.
            UservaluesModel.setLoginUserValues(null);

            listenLiveData();

            AppData.setDeviceWidth(this);
            privacyPolicy = findViewById(R.id.jujamafooter);
            // Runs only on phones that have no stored mobile-plus value yet. The top layout's
            // aspect ratio is measured after its first layout pass, when its size is known.
            if (AppData.isMobilePlusNotSet(this) && !getResources().getBoolean(R.bool.isTablet)) {
                globalListenerClass = new MyGlobalListenerClass();
                findViewById(R.id.top_lay).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
            }

            // Single-event build: the conference id comes from resources. The app type is "Hybrid"
            // or "Offline" when the resource says so, ignoring case, and Utils.ONLINE for anything
            // else. The activity then redirects and finishes, so initUi and the swipe layout are
            // never set up on this path.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
                SelectedEventModel.setConfId(getString(R.string.confId));
                if (getString(R.string.app_type).equalsIgnoreCase("Hybrid")) {
                    SelectedEventModel.setAppType("Hybrid");
                } else if (getString(R.string.app_type).equalsIgnoreCase("Offline")) {
                    SelectedEventModel.setAppType("Offline");
                } else {
                    SelectedEventModel.setAppType(Utils.ONLINE);
                }
                // Asks the next screen to load the event's data, as callInitialScreens does on its
                // non-splash path.
                SelectedEventModel.setCallLoadData(true);
                ISSPLASHAVAILABLE = false;
                Intent loginIntent = null;
                // Only an app type equal to Utils.ONLINE goes to login. Every other type opens
                // AlriRaDemoActivity in a fresh task.
                if (getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE)) {
                    loginIntent = new Intent(EventListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    loginIntent = new Intent(EventListActivity.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(loginIntent);
                finish();
                // A zero transition hides the redirect, so this screen never visibly appears.
                overridePendingTransition(0, 0);

            } else {

                // The update check is asynchronous; the rest of onCreate continues without waiting
                // for it.
                checkAppUpdates(getApplicationContext());

                initUi();
                // Pull-to-refresh stays disabled on the initial screen; displayListScreen enables
                // it and displayInitScreen disables it again.
                mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // The spinner is stopped at once. The reload that follows is not
                                // tied to it, so no progress is shown through the swipe layout.
                                mSwipeRefreshLayout.setRefreshing(false);
                                if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
                                    // Builds that list events directly reload with an empty id
                                    // list; other builds rebuild the id list from the saved
                                    // events, as in onCreate.
                                    if (isHideSearchEvents()) {
                                        loadEventsBasedOnBuildType();
                                    } else {
                                        getEventesAndRefresh("");
                                    }
                                } else {
                                    com.alrira.utils.Utils.showNetworkOfFAlert(EventListActivity.this);
                                }
                            }
                        }
                );

                // Initial screen first; the database observer switches to the list once saved
                // events arrive.
                displayInitScreen();

                // Online, the saved ids are refreshed from the server. Offline, the database is
                // queried; the LiveData this returns is not used here, and the screen is updated
                // through the observer set up in listenLiveData.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    if (isHideSearchEvents()) {
                        loadEventsBasedOnBuildType();
                    } else {
                        getEventesAndRefresh("");
                    }
                } else {
                    mViewModel.getEventsFromDB();
                }

            }

            // The installed version name is stored in both AppData and the header model, where
            // other code can read it.
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                AppData.setVersionName(this, pInfo.versionName);
                HeaderValuesModel.getInstance().VERSION_NAME = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            com.alrira.utils.Utils.getPackageVersionName(this);


            AppData.setBottomKeysHeight(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Used by builds that list events directly: it shows the list screen and requests events with
     * an empty id string. Clearing isFromInitialScreen after the request means any emission that
     * arrives afterwards is not auto-opened, even if it holds a single event.
     */
    void loadEventsBasedOnBuildType() {
        displayListScreen();
        callGetEventsByConfIds("");
        isFromInitialScreen = false;
    }


    /**
     * Both observers are bound to this activity's lifecycle, so they only deliver while it is
     * started and are dropped when it is destroyed.
     */
    private void listenLiveData() {
        if (mViewModel == null) {
            return;
        }
        // The cast relies on the DAO's list being an ArrayList; mEvents is then mutated in place
        // by deletions.
        mViewModel.getEventsFromDB().observe(this, eventsArrayList -> {
            mEvents = (ArrayList<MyEventsBo>) eventsArrayList;
            // With no saved events, the entry screen returns unless the build lists events
            // directly. In that case the list screen stays as it is.
            if (mEvents == null || mEvents.size() == 0) {
                if (!isHideSearchEvents()) {
                    displayInitScreen();
                }
            } else {
                // Example: after the user adds their first and only event, the emission has size 1
                // while still on the initial screen, so that event opens at once. Builds whose
                // type is BuildType.REDE always show the list instead.
                if (mEvents.size() == 1 && isFromInitialScreen) {
                    if (BuildConfig.BUILDTYPE != BuildType.REDE) {
                        launchNextScreen(mEvents.get(0));
                    }
                }
                // Cleared on the first non-empty emission, so later refreshes never auto-open an
                // event.
                isFromInitialScreen = false;
                displayListScreen();
                assignDataToRecyclerView();
                // Rebuilds the menu so the Edit item appears now that mEvents is non-empty.
                invalidateOptionsMenu();
            }
        });

        // The dropdown opens only when the search box still holds text and the server returned
        // rows. A fresh adapter is built on every emission. If the text was cleared before results
        // arrived, the dropdown stays hidden. BuildType.REDE also shows a no-results toast, even
        // when the box is merely empty.
        mViewModel.autoListEventsLiveData.observe(this, eventLists -> {
            if (eventEditText.getText().toString().trim().length() > 0 && eventLists != null && eventLists.size() > 0) {
                autoAdapter = new AutoEventsAdapter(EventListActivity.this, eventLists, isFromInitialScreen, EventListActivity.this);
                eventAutoList.setAdapter(autoAdapter);
                eventAutoListLayout.setVisibility(View.VISIBLE);
                searchClose.setVisibility(View.VISIBLE);
            } else {
                eventAutoListLayout.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
                if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                    com.alrira.utils.Utils.showToast(EventListActivity.this, "No Projects found.");
                }
            }
        });


    }

    /**
     * List-screen add: getData merges the picked id with the saved ones and requests them all.
     * Clearing the text fires the watcher with an empty string in non-REDE builds, which hides the
     * dropdown.
     */
    private void addClick() {
        getData();
        displayListScreen();
        isFromInitialScreen = false;
        eventEditText.setText("");
    }

    /**
     * Initial-screen add: unlike getData, it requests only the picked conference, not the saved
     * list merged with it.
     */
    private void goClick() {
        if (eventEditText.getText().toString().length() > 0) {
            if (selConfId.length() > 0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
                callGetEventsByConfIds(selConfId);
            } else {
                com.alrira.utils.Utils.showToast(EventListActivity.this, "Please enter event name or code.");
            }
        }
    }

    /**
     * Builds a comma-separated id list with the picked id first. Example: confId "42" and saved
     * ids 7 and 9 give "42,7,9," and dropping the last character leaves "42,7,9". If the picked id
     * is already saved, it appears twice. With no id and nothing saved the buffer stays empty, so
     * neither the screen nor the data changes.
     */
    private void getEventesAndRefresh(String confId) {
        StringBuffer eventsBuffer = new StringBuffer();
        if (confId.length() > 0) {
            eventsBuffer.append(confId + ",");
        }
        // A synchronous DAO call, made on whichever thread invokes this method.
        List<?> confIdsList = EventsDatabase.getInstance(getApplicationContext()).eventsDao().getAllEventsConfIds();
        if (confIdsList != null) {
            if (confIdsList.size() > 0) {
                for (int i = 0; i < confIdsList.size(); i++) {
                    eventsBuffer.append(confIdsList.get(i) + ",");
                }
            }
        }

        // The length check also guards deleteCharAt, which would throw on an empty buffer.
        if (eventsBuffer.length() > 0) {
            eventsBuffer.deleteCharAt(eventsBuffer.length() - 1);
            displayListScreen();
            callGetEventsByConfIds(eventsBuffer.toString());
        }
    }

    /**
     * Same match rule as goClick: the dropdown pick is used only while the text still equals its
     * name. Otherwise the user is told to enter a name, with wording that depends on the build.
     */
    private void getData() {
        try {
            if (selConfId.length() > 0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
                getEventesAndRefresh(selConfId);
            } else {
                if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                    com.alrira.utils.Utils.showToast(EventListActivity.this, "Please enter project name.");
                } else {
                    com.alrira.utils.Utils.showToast(EventListActivity.this, "Please enter event name or code.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the dropdown is open, the first tap on the edit item only closes it; edit mode toggles
     * on a later tap.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        if (item.getItemId() == R.id.eventedit) {

            if (eventAutoListLayout.getVisibility() == View.VISIBLE) {
                eventAutoListLayout.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
            } else {
                if (!eventEdit) {
                    eventEdit = true;
                } else {
                    eventEdit = false;
                }
                assignDataToRecyclerView();
                invalidateOptionsMenu();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back first leaves edit mode. Otherwise finishAndRemoveTask finishes the activity and also
     * removes its task from the recents list.
     */
    public void onBackPressed() {
        if (eventEdit) {
            eventEdit = false;
            assignDataToRecyclerView();
            invalidateOptionsMenu();
        } else {
            finishAndRemoveTask();
        }
    }

    /**
     * BuildType.TPAS never shows the edit item. Other builds show it only when events are saved,
     * titled Done while editing and Edit otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);

        if (BuildConfig.BUILDTYPE == BuildType.TPAS) {
            menu.findItem(R.id.eventedit).setVisible(false);
        } else {
            if (mEvents != null && mEvents.size() > 0) {
                if (eventEdit) {
                    menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.done)).setVisible(true);
                } else {
                    menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(true);
                }

            } else {
                menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(false);
            }
        }
        return true;
    }

    /**
     * Three build types keep a separate dropdown on the entry screen, so the autocomplete fields
     * are re-pointed to those views. Every other build keeps the views bound in initUi. Exceptions
     * here are swallowed, and the screen keeps whatever state it had reached.
     */
    private void displayInitScreen() {
        try {
            if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
                eventAutoList = (ListView) findViewById(R.id.auto_list_init);
                eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
            }

            findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
            findViewById(R.id.entereventcode).setVisibility(View.VISIBLE);
            findViewById(R.id.support).setVisibility(View.VISIBLE);
            if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
                findViewById(R.id.eventbanner_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.top_lay).setBackgroundResource(R.drawable.login_back);
            } else if (isHideSearchEvents()) {
                findViewById(R.id.entereventcode).setVisibility(View.GONE);
                findViewById(R.id.support).setVisibility(View.GONE);
            }
            eventsList.setVisibility(View.GONE);
            findViewById(R.id.el_divider).setVisibility(View.GONE);

            findViewById(R.id.entereventcode__).setVisibility(View.GONE);

            myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
            myToolbar.setVisibility(View.GONE);

            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                findViewById(R.id.top_lay).setBackgroundResource(R.color.launch_img_color);
            }
            mSwipeRefreshLayout.setEnabled(false);

            // The footer shows a powered-by line without an icon here. The click handler from
            // initUi compares the text with the privacy-policy string, so tapping the footer on
            // this screen does nothing.
            privacyPolicy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            privacyPolicy.setText(StringsModel.getValue(StringsModel.poweredby));

            if (BuildConfig.BUILDTYPE == BuildType.TPAS) {
                findViewById(R.id.eventbanner_lay).setVisibility(View.GONE);
                findViewById(R.id.entereventcode).setVisibility(View.GONE);
                myToolbar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Reverse of displayInitScreen. Those three build types switch to the list-screen dropdown,
     * the keyboard is hidden, the list and divider are shown, and the toolbar becomes the support
     * action bar.
     */
    private void displayListScreen() {
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
            findViewById(R.id.eventbanner_lay).setVisibility(View.GONE);
        }

        findViewById(R.id.eventbanner).setVisibility(View.GONE);
        findViewById(R.id.entereventcode).setVisibility(View.GONE);
        findViewById(R.id.support).setVisibility(View.GONE);
        findViewById(R.id.top_lay).setBackgroundResource(R.color.fullwhite);

        // The keyboard is hidden only when a view has focus, since its window token is needed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getWindow().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

        eventsList.setVisibility(View.VISIBLE);
        findViewById(R.id.el_divider).setVisibility(View.VISIBLE);

        findViewById(R.id.entereventcode__).setVisibility(View.VISIBLE);

        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setVisibility(View.VISIBLE);

        // Installing the toolbar as the action bar is what makes onCreateOptionsMenu's edit item
        // appear on it.
        setSupportActionBar(myToolbar);
        mSwipeRefreshLayout.setEnabled(true);

        // Directly-listing builds hide the add prompt and show the banner. They hide the toolbar
        // too, except BuildType.TPAS, which keeps it.
        if (isHideSearchEvents()) {
            if (BuildConfig.BUILDTYPE != BuildType.TPAS) {
                myToolbar.setVisibility(View.GONE);
            }
            findViewById(R.id.entereventcode__).setVisibility(View.GONE);
            findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                findViewById(R.id.top_lay).setBackgroundResource(R.color.launch_img_color);
            }
        }
        // From here on, the footer text matches the privacy-policy string, which is what enables
        // its click handler.
        privacyPolicy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy, 0, 0, 0);
        privacyPolicy.setText(StringsModel.getValue(StringsModel.privacy_policy));
    }

    /**
     * Must run before either display method, because they touch eventsList and the toolbar.
     * privacyPolicy must already be bound, since its listener is attached here.
     */
    private void initUi() {

        // Three build types start with the entry-screen dropdown. All others have only the
        // list-screen one.
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list_init);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
        } else {
            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
        }

        eventEditText = (EditText) findViewById(R.id.eventEditText);
        searchClose = (ImageView) findViewById(R.id.search_close);

        if (BuildConfig.BUILDTYPE == BuildType.REDE) {
            eventEditText.setHint("Enter Project Name");
        } else {
            eventEditText.setHint(getResources().getString(R.string.hint_event_srch));
        }

        TextView tv_hdrname = (TextView) findViewById(R.id.event_heading);
        tv_hdrname.setText(getResources().getString(R.string.my_events));
        tv_hdrname.setTypeface(StaticData.typeface_regular);
        eventEditText.setBackgroundResource(R.drawable.border);
        // BuildType.REDE searches only when the keyboard's search action is pressed. Every other
        // build searches on each text change.
        if (BuildConfig.BUILDTYPE == BuildType.REDE) {
            eventEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            eventEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getEventsFromServer(eventEditText.getText().toString().trim());
                    return true;
                }
                return false;
            });
        } else {
            eventEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips the search when the text equals the picked name. Example: choosing
                    // "Expo" in the dropdown calls setText("Expo"), and the watcher sees a match,
                    // so it hides the dropdown rather than querying again.
                    if (!selConfName.equalsIgnoreCase(s.toString())) {
                        getEventsFromServer(s.toString().trim());
                    } else {
                        eventAutoListLayout.setVisibility(View.GONE);
                        searchClose.setVisibility(View.GONE);
                    }
                }

                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Closing the search hides the keyboard and dropdown and clears the text; in watcher
        // builds, clearing also fires an empty search that hides the dropdown again.
        searchClose.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            searchClose.setVisibility(View.GONE);
            eventAutoListLayout.setVisibility(View.GONE);
            eventEditText.setText("");
        });

        eventsList = (RecyclerView) findViewById(R.id.eventsList);
        eventsList.setNestedScrollingEnabled(false);

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip a full relayout.
        eventsList.setHasFixedSize(true);

        eventsList.setLayoutManager(new MyLinearlayManager(this));
        eventsList.setNestedScrollingEnabled(false);
        eventsList.addItemDecoration(new SimpleDividerItemDecoration(this));

        if (BuildConfig.BUILDTYPE == BuildType.REDE) {
            ((TextView) findViewById(R.id.entereventcode)).setText("Enter Project Name");
        } else {
            ((TextView) findViewById(R.id.entereventcode)).setText(getResources().getString(R.string.enter_event_txt));
        }
        ((TextView) findViewById(R.id.entereventcode__)).setText(getResources().getString(R.string.enter_event_to_add_list_txt));

        TextView tv_support = (TextView) findViewById(R.id.support);
        tv_support.setText(getResources().getString(R.string.xtra_support));
        tv_support.setOnClickListener(view -> startActivity(new Intent(EventListActivity.this, SupportActivity.class)));

        // Only opens the link while the footer shows the privacy-policy text, which
        // displayListScreen sets and displayInitScreen replaces.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyPolicy.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.privacy_policy))) {
                    com.alrira.utils.Utils.openPrivacyPolicyLink(EventListActivity.this);
                }
            }
        });

    }

    /**
     * An empty term hides the dropdown without a request. Offline shows a dialog. Otherwise the
     * view model queries, and results come back through autoListEventsLiveData.
     */
    private void getEventsFromServer(String searchText) {
        if (searchText.length() > 0) {
            if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
                mViewModel.getEventsFromServer(searchText);
            } else {
                Utils.showNoNetworkDialog(EventListActivity.this);
            }

        } else {
            eventAutoListLayout.setVisibility(View.GONE);
            searchClose.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the dropdown adapter. Setting the text to confName after storing selConfName means
     * the watcher sees a match and does not search again. The flag then chooses between an
     * initial-screen fetch and a merge with the saved list.
     */
    @Override
    public void rowClicked(EventListBo evenyBo) {
        if (evenyBo != null) {
            selConfId = evenyBo.confId;
            selConfName = evenyBo.confName;
            eventAutoListLayout.setVisibility(View.GONE);
            searchClose.setVisibility(View.GONE);
            eventEditText.setText(evenyBo.confName);
            if (isFromInitialScreen) {
                goClick();
            } else {
                addClick();
            }
        }
    }

    /**
     * Custom-themed events fetch theme settings while online, and continue once that call reports
     * back, whatever its result. Offline, they continue with whatever theme is stored. Events
     * without a custom theme drop any stored theme for the conference first.
     */
    private void checkThemes(MyEventsBo dataItem) {
        if (dataItem.isCustomTheme) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                com.alrira.utils.Utils.showProgessBar(EventListActivity.this, true);
                LoginMethods.callGetMobileAppThemeSettings(EventListActivity.this, result -> {
                    com.alrira.utils.Utils.showProgessBar(EventListActivity.this, false);
                    callActivityBasedonType(dataItem);
                });
            } else {
                callActivityBasedonType(dataItem);
            }
        } else {
            EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteTheme(dataItem.confId);
            callActivityBasedonType(dataItem);
        }
    }

    /**
     * The app type is stored globally first. "Online", ignoring case, goes to login with the
     * logout flag reset; every other type goes through terms.
     */
    private void callActivityBasedonType(MyEventsBo dataItem) {
        SelectedEventModel.setAppType(dataItem.appType);
        if (dataItem.appType.equalsIgnoreCase("Online")) {
            ConfPrefData.setIsFromLogout(EventListActivity.this, false);
            startActivity(new Intent(EventListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            checkTermsAndConditions(dataItem);
        }
    }

    /**
     * Once terms are agreed, the user goes straight to the initial screens, skipping
     * authentication as well. Otherwise the terms are fetched: non-empty text opens the dialog.
     * Empty text marks them agreed and continues, through authentication unless the app is lite.
     * Offline without agreement, only the no-network dialog appears.
     */
    void checkTermsAndConditions(MyEventsBo dataItem) {
        if (ConfPrefData.getTermsConditionsAgreed(EventListActivity.this)) {
            callInitialScreens(dataItem);
        } else {
            if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
                OfflineMethods.callGetTermsConditions(EventListActivity.this, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        if (strRes != null && strRes.length() > 0) {
                            showTermsAlertDialog(strRes, dataItem);
                        } else {
                            ConfPrefData.setTermsConditionsAgreed(EventListActivity.this, true);
                            if (Utils.checkLite()) {
                                callInitialScreens(dataItem);
                            } else {
                                callAuthUser(dataItem);
                            }
                        }

                    }
                });
            } else {
                Utils.showNoNetworkDialog(EventListActivity.this);
            }
        }
    }

    /**
     * Nested callbacks enforce the order: authenticate, then load app settings, then open the
     * event. Offline skips both calls and opens the event with the local data.
     */
    void callAuthUser(MyEventsBo dataItem) {
        if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
            OfflineMethods.callAuthenticateUser(EventListActivity.this, () -> {
                OfflineMethods.callAppSettings(EventListActivity.this, () -> {
                    callInitialScreens(dataItem);
                }, null);

            });
        } else {
            callInitialScreens(dataItem);
        }
    }


    /**
     * Only acceptance continues, through the same lite or authentication split as an empty terms
     * response. Declining or dismissing leaves the user on this screen.
     */
    void showTermsAlertDialog(String termsText, MyEventsBo dataItem) {
        TermsAndConditionsDialog alertDialog = new TermsAndConditionsDialog(EventListActivity.this, termsText, "Terms and Conditions", new TermsConditionsActionDoneListener() {
            @Override
            public void onEmailClicked() {

            }

            @Override
            public void onAccepted() {
                if (Utils.checkLite()) {
                    callInitialScreens(dataItem);
                } else {
                    callAuthUser(dataItem);
                }
            }

            @Override
            public void onDeclined() {
            }

            @Override
            public void onDismissed() {
            }
        });
        alertDialog.show();
    }

    /**
     * With a splash to show, SplashScreen starts with the back stack cleared. Otherwise the
     * data-load flag is set and the lite or full dashboard starts the same way.
     */
    private void callInitialScreens(MyEventsBo dataItem) {
        if (checkSplashExists(dataItem)) {
            ISSPLASHAVAILABLE = true;
            startActivity(new Intent(EventListActivity.this, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            //call load all
            SelectedEventModel.setCallLoadData(true);
            ISSPLASHAVAILABLE = false;
            if (Utils.checkLite()) {
                startActivity(new Intent(EventListActivity.this, LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                startActivity(new Intent(EventListActivity.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * Lite apps show a splash whenever the event has a splash URL, unless it is a video and there
     * is no network. Full apps read the splash row for the conference from the dashboard sponsor
     * table.
     */
    boolean checkSplashExists(MyEventsBo dataItem) {
        if (Utils.checkLite()) {
            if (Utils.checkNUll(dataItem.splashUrl)) {
                return false;
            } else if (com.alrira.utils.Utils.isVideoURL(dataItem.splashUrl) && !NetworkCheck.CheckNetwork(EventListActivity.this)) {
                return false;
            } else {
                return true;
            }
        } else {
            DashboardSponsorTableRT splashValues = JRepository.getInstance().getDashboardSponsorDao().getSplashData(dataItem.confId + "");
            if (splashValues != null && splashValues.getKEY_IMAGEURL() != null && splashValues.getKEY_IMAGEURL().length() > 0) {
                // Requires SelectedEventModel to hold the event already; launchNextScreen sets it
                // before this chain runs. These preferences are written even when the method goes
                // on to return false.
                SelectedEventModel.getSelEvent().splashUrl = splashValues.getKEY_IMAGEURL();
                ConfPrefData.setSplashTime(EventListActivity.this, splashValues.displayTime);
                ConfPrefData.setSplashCloseColor(EventListActivity.this, splashValues.closeButtonColor);
                // A display count of null or the literal "NA" is stored as -1; a count of "3" is
                // stored as 3.
                if (splashValues.displayCount != null && !splashValues.displayCount.equalsIgnoreCase("NA")) {
                    ConfPrefData.setSplashMaxCount(EventListActivity.this, Integer.parseInt(splashValues.displayCount));
                } else {
                    ConfPrefData.setSplashMaxCount(EventListActivity.this, -1);
                }
                // A video splash needs the network. Any other splash then depends on the
                // display-offline preference.
                if (splashValues.splashType.toLowerCase().contains("video") && !NetworkCheck.CheckNetwork(EventListActivity.this)) {
                    return false;
                } else {
                    if (ConfPrefData.isDisplaySplashScreenOffline(EventListActivity.this)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /* Launch Next Activity */
    void launchNextScreen(MyEventsBo eventData) {
        // Static search, header, string and user state from any earlier event is wiped before the
        // new event is selected, so nothing leaks between events.
        clearAllStaticSearchvaluesInApp();
        HeaderValuesModel.getInstance().clearAllHeaderValues();
        HeaderValuesModel.getInstance().CONFERENCEID = eventData.confId + "";
        SelectedEventModel.setSelEvent(eventData);
        LoginActivity.comingFrom = "";
        StringsModel.clearvaluesData();
        UservaluesModel.clearAllUserValues();
        PlanAMeetingPref.clearAllPrefs(EventListActivity.this);

        // Online events, and events with no code or the code "NA", skip the access-code prompt.
        // For the rest, a preference key made of "ISEVENTLOGIN" plus the code records a past
        // success, so the prompt appears once per code until the event is deleted.
        if (eventData.appType.equalsIgnoreCase(Utils.ONLINE) || Utils.checkNUll(eventData.eventCode) || eventData.eventCode.equalsIgnoreCase("NA")) {
            checkThemes(eventData);
        } else {
            boolean isLogin = PreferenceManager.getDefaultSharedPreferences(EventListActivity.this).getBoolean("ISEVENTLOGIN" + eventData.eventCode, false);
            if (!isLogin) {
                showalertForPwd(EventListActivity.this, eventData);
            } else {
                checkThemes(eventData);
            }
        }
    }




    /**
     * Access-code prompt. Cancel hides the keyboard and closes the dialog. Verify compares the
     * trimmed input, case-sensitively, with the event code.
     */
    private void showalertForPwd(final Context context, MyEventsBo eventData) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);
        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);

        pwdEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_access_code));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        TextView noteHint = (TextView) dialog.findViewById(R.id.notehint);
        noteHint.setText(StringsModel.getStrings().optString(StringsModel.event_pwd_text));
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button verify = (Button) dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String pwd = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);

                    // Empty input or the literal "NA" is rejected before comparing, so it can
                    // never match an event whose code is "NA".
                    if (pwd.length() > 0 && !pwd.equals("NA")) {
                        if (pwd.equals(eventData.eventCode)) {
                            dialog.dismiss();
                            // commit() writes synchronously, so the verified flag is on disk
                            // before the theme step starts.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ISEVENTLOGIN" + eventData.eventCode, true).commit();
                            checkThemes(eventData);
                        } else {
                            com.alrira.utils.Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.enter_valid_access_code));
                        }
                    } else {
                        com.alrira.utils.Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.enter_valid_access_code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The custom font is applied to every view in the dialog's content.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        // The width is set after show() so the dialog spans the screen instead of wrapping its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /* Call GetEventsByConfIds */
    private void callGetEventsByConfIds(String confIds) {

        // Clearing the search first means no stale query remains. In watcher builds it also fires
        // an empty search that hides the dropdown. Offline falls back to the saved events in the
        // database.
        eventEditText.setText("");
        if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
            mViewModel.callGetEventsByConfIds(confIds);
        } else {
            mViewModel.getEventsFromDB();
        }
    }

    /**
     * Hides the keyboard when a tap ends outside the focused text field. Focus is read before
     * super.dispatchTouchEvent, so the check only applies when a text field had focus as the touch
     * arrived.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();

        boolean ret = super.dispatchTouchEvent(ev);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the field's parent coordinates. Example: a
            // field with left 20 drawn at screen x 40, touched at raw x 30, gives 30 + 20 - 40 =
            // 10. That is below 20, so the touch is outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }

        return ret;
    }


    /**
     * Clears the footer items and the static filters of the three advanced-search dialogs, so a
     * new event starts with no leftover search state.
     */
    void clearAllStaticSearchvaluesInApp() {
        com.renveLia.BaseActivity.footerItems = null;
        AdvancedSearchDialog.clearStaticData();
        AgendaAdvSearchDialog.clearStaticData();
        PresentationAdvSearchDialog.clearStaticData();
    }


    /**
     * Reads the build's is_list_events_directly flag. When true, the search UI is hidden and
     * events are listed straight away.
     */
    private boolean isHideSearchEvents() {
        if (getResources().getBoolean(R.bool.is_list_events_directly)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A saved event was tapped: it goes through the same launch chain as the single-event
     * auto-open.
     */
    @Override
    public void rowClicked(MyEventsBo eventsBo) {
        launchNextScreen(eventsBo);
    }

    /**
     * Asks for confirmation before removing an event. The negative button does nothing.
     */
    @Override
    public void eventDeleteClicked(MyEventsBo eventBo) {
        MyAlertUtils.showConfirmationAlert(this, getResources().getString(R.string.prompt_delete_event), getResources().getString(R.string.yes_btn_small), getResources().getString(R.string.no_btn), 0, new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                try {
                    // With no stored login, the user id falls back to "0", the key the token
                    // lookup uses for an anonymous user.
                    String userId = ConfPrefData.getLoginUserId(EventListActivity.this, eventBo.confId);
                    if (userId == null || userId.length() == 0) {
                        userId = "0";
                    }

                    String tokenId = NotifyPref.getInsertedUserToken(EventListActivity.this, userId, eventBo.confId + "");
                    // The server-side push token is deleted only if one was stored and the device
                    // is online; otherwise local cleanup goes ahead anyway.
                    if (tokenId != null && tokenId.length() > 0) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            PushAlertMethonds.callDeleteTokenByTokenId(EventListActivity.this, eventBo.confId, tokenId);
                        }
                    }

                    // The row is removed from the in-memory list and the adapter refreshed before
                    // the slower database and file cleanup.
                    mEvents.remove(eventBo);
                    eventsViewAdapter.notifyDataSetChanged();

                    EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteEvent(eventBo.confId);
                    // Removing the access-code flag means re-adding this event will ask for its
                    // code again.
                    PreferenceManager.getDefaultSharedPreferences(EventListActivity.this).edit().remove("ISEVENTLOGIN" + eventBo.eventCode).commit();
                    deleteCOnfData(eventBo.confId + "");

                    if (mEvents.size() == 0) {
                        eventEdit = false;
                    }

                    invalidateOptionsMenu();
                    // When the last event goes, edit mode ends, the entry screen returns and the
                    // flag is reset, so the next single event added opens automatically.
                    if (mEvents.size() == 0) {
                        displayInitScreen();
                        isFromInitialScreen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void negBtnClicked() {

            }
        });
    }

    /**
     * Cleanup order: preferences, login preferences, per-conference database rows, repository
     * tables, the files on disk, then the download notification. A non-numeric id throws in the
     * database step, and the outer catch then skips everything after it.
     */
    void deleteCOnfData(String confId) {
        try {
            ConfPrefData.clearAll(getApplicationContext(), confId);
            LoginPref.removeLoginPrefs(EventListActivity.this, confId);
            deleteConfSpecificLoginData(Integer.parseInt(confId));
            truncateAll(confId);
            try {
                // The inner catch covers only this step's parse of the id, so the notification is
                // still cancelled.
                deleteRecursive(new File(NetworkCheck.getRootDirectory(getApplicationContext(), Integer.parseInt(confId))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            cancelNotification(EventListActivity.this, confId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one conference's rows from the login, notification, sponsor, social feed,
     * presentation and QR code databases.
     */
    private void deleteConfSpecificLoginData(int confId) {
        LoginDao mLoginDao = LoginDatabase.getInstance(getApplicationContext()).loginDao();
        mLoginDao.deleteLoginsDataByConfId(confId);
        mLoginDao.deleteSettingsDataByConfId(confId);
        mLoginDao.deleteMenusByConfId(confId);
        mLoginDao.deleteAppSponsorsDataByConfId(confId);
        mLoginDao.deleteSocialMediaByConfId(confId);
        mLoginDao.deleteSplashDataByConfId(confId);

        NotificationDatabase.getInstance(getApplicationContext()).notificationDao().deleteNotificationsByConfId(confId);
        SponsorsDatabase.getInstance(getApplicationContext()).sponsorsDao().deleteAllSponsorsByConfId(confId);
        SocialFeedDatabase.getInstance(getApplicationContext()).socialFeedDao().deleteAllFeedsByConfId(confId);
        PresentationDao mPreseDao = PresentationsDatabase.getInstance(getApplicationContext()).presentationDao();
        mPreseDao.deleteAllPresentationsByConfId(confId);
        mPreseDao.deleteAllPresentationsCategoriesByConfId(confId);
        QrCodeDatabase.getInstance(getApplicationContext()).qrCodeDao().deleteAllQRCodesByConfId(confId);

        // clearAllTimeStamp takes no conference id, so it resets timestamps at the scope
        // TimeStampUpdates defines, not per event.
        TimeStampUpdates mTimeUpdate = new TimeStampUpdates();
        mTimeUpdate.clearAllTimeStamp(getApplicationContext());
    }

    /**
     * Stops DownLoadService and cancels notification 1111. The same id is cancelled whichever
     * conference is passed in.
     */
    public static void cancelNotification(Context ctx, String notifyId) {

        Intent stopIntent = new Intent(ctx, DownLoadService.class);
        ctx.stopService(stopIntent);
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(1111);
    }


    /**
     * Each child is deleted and then recursed into. For a non-empty child directory the first
     * delete fails, the recursion empties it, and its own final delete succeeds. Any exception,
     * such as from a null listing, is only printed.
     */
    void deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {

                    child.delete();
                    deleteRecursive(child);
                }
            }
            fileOrDirectory.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter is created once and attached on first use; later calls only pass the current
     * list and edit flag and refresh it.
     */
    private void assignDataToRecyclerView() {
        if (eventsViewAdapter != null) {
            eventsViewAdapter.assignData(mEvents, eventEdit);
            eventsViewAdapter.notifyDataSetChanged();
        } else {
            eventsViewAdapter = new EventsViewAdapter(EventListActivity.this, EventListActivity.this);
            eventsViewAdapter.assignData(mEvents, eventEdit);
            eventsList.setAdapter(eventsViewAdapter);
        }
    }

    /**
     * Truncates all tables of the given conference.
     */
    public static void truncateAll(String confId) {

        // Each table is cleared in its own try block, so one failing delete does not stop the
        // remaining tables.
        try {
            JRepository.getInstance().getSpeakersDao().deleteSpeakersTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAgendaDao().deleteAgendaTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getSponcersDao().deleteSponcersTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getMiscDao().deleteMISCTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAttendeesDao().deleteAttendeesTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getExhibitorsDao().deleteExhibitorsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getFaqDao().deleteFaqsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAnouncementDao().deleteAnouncementsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAbstractInfoDao().deleteAbstractsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getMenuDao().deleteMenuTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getDataUpdateTablesDao().deleteDataUpdateTables(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JRepository.getInstance().getAgendaAbstrctDao().deleteAgendaAbstractsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JRepository.getInstance().getAgendaSponcerDao().deleteAgendaSponcerTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAgendaSpeakersDao().deleteAgendaSpeakersTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAgendaPresentationsDao().deleteAgendaPresentationsTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAgendaTypeDao().deleteAgendaTypesTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JRepository.getInstance().getMySchedulesDao().deleteMyScheduleTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getPersonNotesDao().deletePersonNotesTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getDeviceCalenderDao().deleteDeviceCalanderTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getNotesTablesDao().deleteNotesTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getQRCodeDao().deleteQRCodeTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getSubConfDao().deleteSubconfTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JRepository.getInstance().getPersonOptionsDao().deletePersonOptionTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getAgendaOptionsDao().deleteAgendaOptionTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getExhibitorOptionssDao().deleteExhibitorsOptionTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JRepository.getInstance().getDashboardSponsorDao().deleteDashboardSponsorTable(confId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Play Core update manager. The info task completes asynchronously, and the update
     * flow is requested only when an update is available and the immediate type is allowed.
     */
    private void checkAppUpdates(Context context) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

// Checks that an update is available and that an immediate update is allowed.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        requestAppUpdate(appUpdateManager, context, appUpdateInfo);
                    }
                }
            }
        });
    }

    /**
     * Starts the full-screen immediate update hosted by this activity. Its result comes back to
     * onActivityResult with MY_REQUEST_CODE.
     */
    private void requestAppUpdate(AppUpdateManager appUpdateManager, Context context, AppUpdateInfo appUpdateInfo) {
// Request the update.
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    MY_REQUEST_CODE
            );
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only forwards to the superclass, so the update flow's result is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Runs once after the first layout and stores the top layout's height-to-width ratio, then
     * unregisters itself so later layouts don't overwrite it.
     */
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            View topLay = EventListActivity.this.findViewById(R.id.top_lay);
            // The float casts avoid integer division. Example: 2340 / 1080 gives 2.1667 as floats
            // but would be 2 as ints.
            AppData.setIsMobilePlus(EventListActivity.this, (float) topLay.getHeight() / (float) topLay.getWidth());
            topLay.getViewTreeObserver().removeOnGlobalLayoutListener(EventListActivity.this.globalListenerClass);
        }
    }
}
