/*
 * Shows a lite event's dashboard: a flipping strip of sponsor banners above a list of the event's
 * menus, with a refresh action. onCreate fixes the event for single-event apps, builds the views,
 * loads the menus, applies colours and starts the token check. That check chains through callbacks
 * into checkDataUpdates, then loadUpdates, then loadData. loadData refreshes the app settings,
 * rebuilds the menus and banners, and for a full load requests the first section the event uses.
 * The menus list is shared by loadMenus and MenusAdapter, and the progress bar field is shared by
 * entireLoaderShow and entireLoaderHide.
 */
package com.renveLia.litedashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.ViewModelProviders;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.events.EventListActivity;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Dashboard of a lite event: the event's sponsor banners above its menu. Menus marked for the app
 * open their offline screens; every other menu hands over to the online app. On start the event's
 * data is loaded when nothing is stored yet, the way AlriRaDemoActivity does for offline events.
 */
public class LiteDashboardActivity extends BaseActivity implements Entirloaderlistenr, ColorChangeListenr {

    /**
     * Flip interval in milliseconds, used when no sponsor image duration is set or the set value
     * does not parse; the configured value itself is in seconds.
     */
    private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;

    /**
     * MenusAdapter reads this same list, so any change to it must be followed by
     * notifyDataSetChanged, as loadMenus does.
     */
    private final List<MenuTableRT> menus = new ArrayList<>();
    private MenusAdapter menusAdapter;
    private ViewFlipper bannerviewflip;
    /**
     * entireLoaderShow hides any earlier loader before it makes a new one, so this field tracks at
     * most one loader for entireLoaderHide.
     */
    private AlriraProgressBar mProgressBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, which leaves the screen partly built
        // instead of crashing.
        try {
            // In a single-event app the conference id comes from resources and is set in both
            // models before the menus and data are read.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
                SelectedEventModel.setConfId(getString(R.string.confId));
                SelectedEventModel.setAppType(Utils.LITE);
            }
            ViewModelProviders.of(this).get(LiteDashboardViewModel.class);
            // The dashboard layout is handed to the drawer helper here, and the findViewById calls
            // below look up views of that layout.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_lite_dashboard);
            // Uses the display name from resources when no event is selected.
            setTitle(SelectedEventModel.getSelEvent() != null ? SelectedEventModel.getSelEvent().confName : getString(R.string.conf_diplayname));

            bannerviewflip = findViewById(R.id.bannerviewflip);
            ListView menuList = findViewById(R.id.list);
            menusAdapter = new MenusAdapter();
            menuList.setAdapter(menusAdapter);
            // A tap passes the menu at that position, and because the list and adapter share the
            // menus list, the positions line up.
            menuList.setOnItemClickListener((parent, view, position, id) -> onMenuClick(menus.get(position)));

            TextView backToEvents = findViewById(R.id.backtoevents);
            // The back-to-events link is hidden in single-event apps, where onBackPressed only
            // finishes.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                backToEvents.setVisibility(View.GONE);
            } else {
                backToEvents.setVisibility(View.VISIBLE);
                backToEvents.setTypeface(StaticData.typeface_bold);
                backToEvents.setOnClickListener(v -> onBackPressed());
            }

            // The adapter must already exist at this point, because loadMenus notifies it.
            loadMenus();
            changeColor();
            // The data chain starts last, after the list and adapter exist, because its callbacks
            // call loadMenus and addBanners.
            checkTokenExists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners are rebuilt from the stored sponsor rows on each resume; the null check covers
        // an onCreate that threw before the flipper was found.
        if (bannerviewflip != null)
            addBanners();
    }

    /**
     * The event's main menus, without the drawer-only Home and Back to Events entries.
     */
    private void loadMenus() {
        // Cleared first so that repeated loads, such as the one after each data refresh, do not
        // duplicate entries.
        menus.clear();
        // When sub-menus are configured only the main menus are queried; otherwise every menu is.
        List<MenuTableRT> allMenus = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(
                ConfPrefData.hasSubMenus(this) ? RoomQueryConstan.getMainMenus() : RoomQueryConstan.getallmenus()));
        if (allMenus != null) {
            for (MenuTableRT menu : allMenus) {
                // Titles are matched without regard to case, so "HOME" is dropped as well.
                if (!menu.KEY_M_TITLE.equalsIgnoreCase("Home") && !menu.KEY_M_TITLE.equalsIgnoreCase("Back to Events"))
                    menus.add(menu);
            }
        }
        menusAdapter.notifyDataSetChanged();
    }

    private void onMenuClick(MenuTableRT menu) {
        // Recorded as the current menu before either branch runs.
        Utils.CURRENT_MENU = menu;
        // Hybrid-flagged menus open in this app without a network check, while the others need the
        // network to hand over to the online app.
        if (menu.ISHYBRIDMENU) {
            Utils.menuItemsClick(this, menu);
        } else if (NetworkCheck.CheckNetwork(this)) {
            Utils.callOnlineApp(this, menu);
        } else {
            Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * With no token the event is authenticated when online; offline nothing more happens here.
     */
    private void checkTokenExists() {
        // The token is tested by its length, so an empty string counts as missing; the
        // authentication callback continues into checkDataUpdates.
        if (HeaderValuesModel.getInstance().AUTH_TOKEN.length() == 0) {
            if (NetworkCheck.CheckNetwork(this))
                OfflineMethods.callAuthenticateUser(this, this::checkDataUpdates);
        } else {
            checkDataUpdates();
        }
    }

    /**
     * Runs only while the load flag is set. After a splash the tables were checked there, so the
     * loading starts at once; otherwise they are checked first.
     */
    private void checkDataUpdates() {
        // The flag is cleared below before loading starts, so this check passes once until
        // something sets the flag again.
        if (!SelectedEventModel.isCallLoadData())
            return;
        // Example: online with updates not allowed and data present, the first branch is skipped
        // and nothing is loaded.
        boolean hasData = ActiveAndroidManager.getInstance().isDataExixts();
        if (NetworkCheck.CheckNetwork(this) && (ConfPrefData.isAllowToCallUpdates(this) || !hasData)) {
            // Cleared before the async work starts, so a recreated activity does not repeat the
            // load.
            SelectedEventModel.setCallLoadData(false);
            if (EventListActivity.ISSPLASHAVAILABLE) {
                loadUpdates();
            } else {
                // The loader shows while updates are checked, and loadUpdates follows as the
                // callback.
                entireLoaderShow();
                OfflineMethods.callCheckDataUpdates(this, this::loadUpdates);
            }
        } else if (!NetworkCheck.CheckNetwork(this) && !hasData) {
            Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * Everything is loaded when nothing is stored; otherwise only the menus, and only when they
     * are outdated.
     */
    private void loadUpdates() {
        if (!ActiveAndroidManager.getInstance().isDataExixts()) {
            entireLoaderShow();
            loadData("ENTIRE");
        } else if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Menu") && NetworkCheck.CheckNetwork(this)) {
            loadData("Menu");
        } else {
            // With nothing to load, any loader shown by checkDataUpdates is hidden here.
            entireLoaderHide();
        }
    }

    /**
     * App settings first, then menus, options and sponsors; for "ENTIRE" the first section the
     * event uses starts the chained download of all sections.
     */
    private void loadData(final String loadType) {
        // Checked before the settings call, so when offline the caller's loader is hidden and
        // nothing is requested.
        if (!NetworkCheck.CheckNetwork(this)) {
            entireLoaderHide();
            Utils.showNoNetworkDialog(this);
            return;
        }
        OfflineMethods.callAppSettings(this, () -> {
            // Options, agenda sponsors and, when filters exist, sub-conferences are requested
            // without callbacks, so nothing here waits for them.
            OfflineMethods.hybridGetOptions(LiteDashboardActivity.this, null);
            OfflineMethods.getAgendaSponcers(LiteDashboardActivity.this, null);
            if (ConfPrefData.hasSubConferenceFilters(LiteDashboardActivity.this))
                OfflineMethods.getSubConferences(LiteDashboardActivity.this, null);
            DatabaseHandler dbHandler = new DatabaseHandler(LiteDashboardActivity.this, null);
            dbHandler.updateDataTableByName("Menu");
            // Menus and banners are rebuilt from what is stored now; sections fetched later by the
            // calls below do not trigger another rebuild here.
            loadMenus();
            addBanners();
            // A menu-only load stops here and hides the loader, while any other load type goes on
            // to the sections.
            if (!loadType.equalsIgnoreCase("Menu")) {
                // Only the first section in this order that passes checkAllConditions is
                // requested, and Speakers and Agenda share the speaker call. Example: with neither
                // Speakers nor Agenda but with Profiles, the attendee list is fetched. When none
                // match, the misc data call runs.
                if (Utils.checkAllConditions("Speakers", dbHandler) || Utils.checkAllConditions("Agenda", dbHandler))
                    OfflineMethods.callGetSpeakerList(LiteDashboardActivity.this, "", null);
                else if (Utils.checkAllConditions("Profiles", dbHandler))
                    OfflineMethods.callGetAttendeeList(LiteDashboardActivity.this, "", null);
                else if (Utils.checkAllConditions("Exhibitors", dbHandler))
                    OfflineMethods.callGetExhibitors(LiteDashboardActivity.this, null);
                else if (Utils.checkAllConditions("Sponsors", dbHandler))
                    OfflineMethods.callGetSponsors(LiteDashboardActivity.this, null);
                else if (Utils.checkAllConditions("FAQ's", dbHandler))
                    OfflineMethods.callGetFAQ(LiteDashboardActivity.this, null);
                else if (Utils.checkAllConditions("Alerts", dbHandler))
                    OfflineMethods.callGetAnnouncements(LiteDashboardActivity.this, null);
                else if (Utils.checkAllConditions("Abstracts", dbHandler))
                    OfflineMethods.callAbstracts(LiteDashboardActivity.this, null, "");
                else
                    OfflineMethods.callGetMiscData(LiteDashboardActivity.this, "", null);
                // Mobile user tracking is sent on every non-menu load, whichever section was
                // chosen.
                TrackMobileUserMethods.callTrackMobileUserData(LiteDashboardActivity.this, null);
            } else {
                entireLoaderHide();
            }
        }, this);
    }

    /**
     * In a lite event every dashboard sponsor row is a banner. Banners flip when there are two or
     * more; a tap opens the sponsor's site.
     */
    private void addBanners() {
        // The flipper is stopped and emptied first, so each call rebuilds the banners from scratch
        // instead of adding to them.
        bannerviewflip.stopFlipping();
        bannerviewflip.removeAllViews();
        List<DashboardSponsorTableRT> banners = JRepository.getInstance().getDashboardSponsorDao()
                .getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
        if (banners != null) {
            for (final DashboardSponsorTableRT banner : banners) {
                // Rows without an image URL are skipped, so they never count toward the child
                // count checked below.
                if (Utils.checkNUll(banner.KEY_IMAGEURL))
                    continue;
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                // The view takes the full width with its bounds adjusted, and FIT_XY then
                // stretches the image to fill it.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // A local copy under banners/, named after the last URL segment, is preferred; for
                // example, a URL ending in /img/a.png looks for banners/a.png.
                File imgfile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/"
                        + banner.KEY_IMAGEURL.substring(banner.KEY_IMAGEURL.lastIndexOf("/") + 1));
                // A zero-length file counts as missing, so the image is loaded from the URL
                // instead.
                if (imgfile.exists() && imgfile.length() > 0)
                    MyImageUtils.loadImage(this, imgfile, R.drawable.app_banner_place_loading, imageView);
                else
                    MyImageUtils.loadImage(this, banner.KEY_IMAGEURL, R.drawable.app_banner_place_loading, imageView);
                imageView.setOnClickListener(v -> {
                    // Rows with no website still show, but tapping them does nothing.
                    if (!Utils.checkNUll(banner.KEY_WEBSITEE))
                        openBannerWeb(banner.KEY_WEBSITEE);
                });
                bannerviewflip.addView(imageView);
            }
        }
        // With no usable banner the strip is hidden, which leaves only the menu list.
        if (bannerviewflip.getChildCount() == 0) {
            bannerviewflip.setVisibility(View.GONE);
            return;
        }
        bannerviewflip.setVisibility(View.VISIBLE);
        if (bannerviewflip.getChildCount() > 1) {
            try {
                // The duration is read in seconds and turned into milliseconds, so "4" gives 4000;
                // an empty value gives 2500.
                bannerviewflip.setFlipInterval(Utils.checkNUll(ConfPrefData.getSponcerImageDuration(this)) ? DEFAULT_SPONCER_IMAGE_DELAY
                        : Integer.parseInt(ConfPrefData.getSponcerImageDuration(this)) * 1000);
            } catch (Exception e) {
                // A value that does not parse as an int, such as "2.5", ends up here and also gets
                // 2500 ms.
                bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
            }
            bannerviewflip.setInAnimation(this, R.anim.slide_in_from_right);
            bannerviewflip.setOutAnimation(this, R.anim.slide_out_to_left);
            bannerviewflip.startFlipping();
        }
    }

    private void openBannerWeb(String url) {
        if (NetworkCheck.CheckNetwork(this)) {
            // The header and path are passed through static fields that are set before the
            // activity starts.
            WebviewWithoutLogin.headerString = "Sponsor";
            WebviewWithoutLogin.path = url.contains("http://") || url.contains("https://") ? url : "http://" + url;
            startActivity(new Intent(this, WebviewWithoutLogin.class));
        } else {
            Utils.showNoNetworkDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Search and home are hidden, leaving refresh as the visible action.
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refreshButton) {
            if (NetworkCheck.CheckNetwork(this)) {
                // Refresh asks first, then runs a full load with the loader shown, whatever is
                // already stored.
                MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the data?", null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        entireLoaderShow();
                        loadData("ENTIRE");
                    }

                    // Declining leaves the data as it is.
                    @Override
                    public void negBtnClicked() {
                    }
                });
            } else {
                Utils.showNoNetworkDialog(this);
            }
        }
        // Every item, the refresh item included, also goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    public void entireLoaderShow() {
        // Posted to the UI thread so callers on other threads can use it, and any earlier loader
        // is hidden first so two never stack.
        runOnUiThread(() -> {
            if (mProgressBarHandler != null)
                mProgressBarHandler.hide();
            mProgressBarHandler = new AlriraProgressBar(LiteDashboardActivity.this, true);
            mProgressBarHandler.show();
        });
    }

    @Override
    public void entireLoaderHide() {
        // Does nothing when no loader has been shown.
        if (mProgressBarHandler != null)
            mProgressBarHandler.hide();
    }

    /**
     * The app settings may bring new colours; the toolbar and status bar follow them.
     */
    @Override
    public void changeColor() {
        // A colour string that fails to parse throws and is caught here, leaving the previous
        // colours in place.
        try {
            if (findViewById(R.id.toolbar) != null)
                findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            // Setting the status bar colour needs Lollipop or later, so older versions change only
            // the toolbar.
            if (Utils.hasLollipop())
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-event apps close; otherwise the user goes back to the event list.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getBoolean(R.bool.is_single_event_app)) {
            finish();
        } else {
            // CLEAR_TOP brings back an existing event list with isBackClicked set to true, and
            // this screen then finishes.
            startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
            finish();
        }
    }

    /**
     * Adapter over the shared menus list, with each item's id equal to its position.
     */
    private class MenusAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Android may pass back a reused row, so every field is set again below for each
            // position.
            if (convertView == null)
                convertView = LayoutInflater.from(LiteDashboardActivity.this).inflate(R.layout.sidemenurow, parent, false);
            MenuTableRT menu = menus.get(position);
            TextView name = convertView.findViewById(R.id.listname);
            ImageView icon = convertView.findViewById(R.id.listicon);
            // The row's progress bar is hidden for every menu.
            convertView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            name.setTypeface(StaticData.typeface_regular);
            name.setText(menu.KEY_M_DP_TITLE);
            // Icons the sync saved under menuIcons/ are used; otherwise the menu's default icon.
            File iconFile = Utils.checkNUll(menu.KEY_M_ICON_URL) ? null : new File(NetworkCheck.getRootDirectory(getApplicationContext())
                    + "menuIcons/" + menu.KEY_M_ICON_URL.substring(menu.KEY_M_ICON_URL.lastIndexOf("/") + 1));
            if (iconFile != null && iconFile.exists() && iconFile.length() > 0)
                MyImageUtils.loadImage(LiteDashboardActivity.this, iconFile, 0, icon);
            else
                com.alrira.utils.Utils.assignDefaultImage(icon, Integer.parseInt(menu.KEY_M_ID));
            try {
                // A colour string that fails to parse is caught for each row, and that row gets no
                // new filter.
                icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(LiteDashboardActivity.this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
