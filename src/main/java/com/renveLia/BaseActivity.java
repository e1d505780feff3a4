/*
 * Base screen that other activities extend: it loads menu rows from the Room repository into a
 * static list shared by every instance, binds that list to a menu ListView through
 * MenuViewAdapter, and attaches a footer fragment. onCreate loads menus if the shared list is
 * empty; onStart rebinds the list and replaces the footer; onResume sends the user to the event
 * list when no conference id is set. Whether the host is the dashboard is decided by checking if
 * the activity's toString contains "AlriRaDemoActivity". Rows whose icon file is missing post a
 * delayed handler message that redraws the adapter, and onPause cancels any pending one.
 */
package com.renveLia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.MISCRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class BaseActivity extends BaseAppCompatActivity {

    /**
     * Milliseconds callNotify waits before the handler asks the adapter to redraw.
     */
    private int delayTime = 1000;
    /**
     * Message code that callNotify sends, the handler reacts to and onPause removes; all three
     * must use the same value.
     */
    private int handler_msg = 100;
    protected LinearLayout footerTabs;
    /**
     * Static, so every activity reads and edits one list: loadMenuItems replaces it, getCount
     * inserts or strips the "Home" and "Back to Events" rows, and the click listener indexes into
     * it by row position.
     */
    static List<MenuTableRT> menuItems = new ArrayList<MenuTableRT>();
    private Drawable buttonBackground;
    /**
     * Static cache of the date format; it is read from preferences in onCreate only while
     * Utils.checkNUll accepts the cached value.
     */
    public static String dateFormateString;
    private TextView button;
    static ListView baseListView;
    /**
     * Built once, by the first MenuViewAdapter constructed while it is null; later adapters keep
     * the existing list.
     */
    public static ArrayList<MenuTableRT> footerItems;
    private ImageView imageView;
    private int height;
    /**
     * Replaced on every onStart, so setMenuItems and the handler always refresh the adapter
     * created most recently.
     */
    static MenuViewAdapter adapter;
    protected FooterLayoutRelative footer_profiles;

    /**
     * Swaps the shared list and redraws the current adapter, so an onStart must already have
     * created that adapter.
     */
    public static void setMenuItems(List<MenuTableRT> menuItems) {
        BaseActivity.menuItems = menuItems;
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Registers this activity with Utils before the menu load and preference reads below.
            Utils.setThreadHandler(this);
            // Fills the shared menu list before onStart builds the adapter that displays it.
            getAllMenus();

            if (Utils.checkNUll(dateFormateString)) {
                // The key carries the conference id, so each conference stores its own format; a
                // placeholder text is returned when nothing is stored.
                dateFormateString = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("DATEFORMATE" + SelectedEventModel.getConfId(), "defaultStringIfNothingFound");
            }
            // Status bar colouring runs only on Lollipop or newer, because setStatusBarColor does
            // not exist on older releases.
            if (Utils.hasLollipop()) {
                try {
                    // Uses the configured bottom colour; if the value fails to parse,
                    // Color.parseColor throws and the catch falls back to the colour string
                    // resource.
                    getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
                } catch (Exception e) {
                    getWindow().setStatusBarColor(Color.parseColor(getString(R.string.tab_bottom_color_str)));
                }


            }

        }catch(Exception e){
            // Any failure in this setup is logged and swallowed, so the activity still opens with
            // whatever state was reached.
            e.printStackTrace();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The list view and adapter are rebuilt on every start, so menu changes made while the
        // screen was stopped are shown.
        toolBarAndMenuListcreateion();
        // Only layouts that contain the footer container get a footer fragment.
        if (findViewById(R.id.footer_profiles) != null) {


            // Any footer left from an earlier start is removed in the same transaction that adds
            // the new one, so the container holds a single footer after repeated onStart calls.
            FooterFragment fragment = (FooterFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOOTER");
            FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
            if (fragment != null) {
                fTransaction.remove(fragment);
            }
            fTransaction.add(R.id.footer_profiles, new FooterFragment(), "FRAGMENT_FOOTER");
            // Each start pushes another back stack entry under the same name.
            fTransaction.addToBackStack("FRAGMENT_FOOTER");
            fTransaction.commit();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a selected conference the menus have nothing to show, so the user is sent to the
        // event list; CLEAR_TOP removes any activities stacked above it and the extra marks the
        // visit as a back navigation.
        if(Utils.checkNUll(SelectedEventModel.getConfId())) {
            startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
        }
        // activityResumed here and activityPaused in onPause keep StaticData's foreground state
        // paired with the lifecycle.
        StaticData.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();
        // Cancels a pending delayed redraw so it does not fire while this activity is paused.
        if(handler!=null)
            handler.removeMessages(handler_msg);
    }

    /**
     * When sub menus are enabled and the current menu is a sub menu, the given activity just
     * finishes; otherwise Utils handles the return to the dashboard. The transition override is
     * called on this activity, not on myactivity.
     */
    public void onBackPressedFn(Activity myactivity) {

        if(ConfPrefData.hasSubMenus(myactivity) && Utils.CURRENT_MENU !=null && Utils.CURRENT_MENU.isSubMenu.equalsIgnoreCase("true")){
            myactivity.finish();
        }else {
            Utils.callBackToAlriraDemoActivity(myactivity);
        }
        overridePendingTransition(0,0);

    }


    private void getAllMenus() {

        // Queries the database only when the shared list is empty, so later activities reuse the
        // rows already loaded.
        if (menuItems.size() == 0) {

            loadMenuItems();

        }
    }

    private void toolBarAndMenuListcreateion() {

        // The list view reference is static and is taken from this layout on every start, so a
        // layout without a menu list leaves it null.
        baseListView = (ListView) findViewById(R.id.menuListView);


        if (baseListView != null) {

            // A cache colour hint of 0 is fully transparent, so the list background shows through
            // while scrolling.
            baseListView.setCacheColorHint(0);
            baseListView.setTextFilterEnabled(true);
            baseListView.setDrawSelectorOnTop(false);
            // The dashboard list gets no header; in the BringItBack build it gets themed dividers.
            // Every other screen gets the welcome header.
            if (baseListView.getContext().toString().contains("AlriRaDemoActivity")) {
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                    baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
                    baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                }
            } else {
                // onStart runs again on each return, and the list keeps headers it already has, so
                // the count check stops a second header from being stacked on the same list.
                if (baseListView.getHeaderViewsCount() == 0) {
                    LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                    LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.menu_headerview, null);
                    TextView confnameText = (TextView) headerLayout.findViewById(R.id.confnameText);
                    TextView connectText = (TextView) headerLayout.findViewById(R.id.connectText);
                    confnameText.setTypeface(StaticData.typeface_bold);
                    // The welcome text is formatted with the selected event's conference name, or
                    // with the display name resource when no event is selected.
                    confnameText.setText(String.format(StringsModel.getValue(StringsModel.welcome_to_the), SelectedEventModel.getSelEvent() != null ? SelectedEventModel.getSelEvent().confName : getString(R.string.conf_diplayname)));

                    LinearLayout socialLinksLay = (LinearLayout) headerLayout.findViewById(R.id.socialLinksLay);
                    DatabaseHandler db = new DatabaseHandler(this, null);
                    // The social icon row and its caption appear only when the menu table contains
                    // a "Social Media" entry.
                    if (db.isMenuItemExists("Social Media")) {
                        if (connectText != null) {
                            connectText.setVisibility(View.VISIBLE);
                            connectText.setText(StringsModel.getValue(StringsModel.connect_on_social_media));
                            connectText.setTypeface(StaticData.typeface_regular);
                        }
                        generateSocialIcons(socialLinksLay, connectText);
                    } else {
                        if (connectText != null) {
                            connectText.setVisibility(View.GONE);
                        }
                    }
                    baseListView.addHeaderView(headerLayout);
                }


            }

            // A new adapter is made on each start; its constructor may reload the shared menu list
            // before the list is bound.
            adapter = new MenuViewAdapter();

            baseListView.setAdapter(adapter);

            baseListView.setOnItemClickListener((parent, view, position, id) -> {
                // Outside the dashboard the list has a header row, so shift the index past it
                if (!toString().contains("AlriRaDemoActivity")) {
                    position = position - 1;
                }

                // -1 means the header was tapped, and the tap is ignored.
                if (position != -1) {

                    // A row opens its sub menu list when its subMenuIds is set, is not "0" and is
                    // longer than one character; for example "12" opens the list while "5" does
                    // not.
                    if (ConfPrefData.hasSubMenus(this) && (menuItems.get(position).subMenuIds != null &&
                            !menuItems.get(position).subMenuIds.equals("0") && menuItems.get(position).subMenuIds.length() > 1)) {


                        // The chosen row is handed to SubMenuListActivity through static fields,
                        // which must be set before the activity starts.
                        SubMenuListActivity.MASTER_MENU = menuItems.get(position);
                        Utils.CURRENT_MENU = menuItems.get(position);
                        startActivity(new Intent(this, SubMenuListActivity.class));

                    } else {
                        // In hybrid mode only rows flagged as hybrid open in this app; all other
                        // rows go to Utils.callOnlineApp.
                        if (Utils.checkHybrid()) {
                            if (menuItems.get(position).ISHYBRIDMENU) {
                                callmenuClick(position);
                            } else {
                                Utils.callOnlineApp(this, menuItems.get(position));
                            }
                        } else {
                            callmenuClick(position);
                        }
                    }
                }

            });
        }
    }

    /**
     * Titles are compared ignoring case: "Home" reloads and opens the dashboard on top of a
     * cleared stack, "Back to Events" returns to the event list, and any other title is passed to
     * Utils.menuItemsClick. CURRENT_MENU is set first in all three cases.
     */
    void callmenuClick(int position) {
        Utils.CURRENT_MENU = menuItems.get(position);
        if (menuItems.get(position).KEY_M_TITLE.equalsIgnoreCase("Home")) {
            SelectedEventModel.setCallLoadData(true);
            EventListActivity.ISSPLASHAVAILABLE = false;
            startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (menuItems.get(position).KEY_M_TITLE.equalsIgnoreCase("Back to Events")) {
            startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
        } else {
            Utils.menuItemsClick(this, menuItems.get(position));
        }
    }


    private void generateSocialIcons(LinearLayout socialLinksLay, TextView connectText) {

        // Social links come from the misc table, where each row pairs a network name (key) with a
        // URL or handle (value).
        List<MISCRT> links = JRepository.getInstance().getMiscDao().getAllMISCs(new SimpleSQLiteQuery(RoomQueryConstan.getallmiscs()));

        // When sub-conference filters are configured no icons are built and the caption is hidden.
        if (!ConfPrefData.hasSubConferenceFilters(this)) {


            // No links or no target layout also hides the caption and stops here.
            if (links == null || links.size() == 0 || socialLinksLay == null) {
                if (connectText != null) {
                    connectText.setVisibility(View.GONE);
                }
                return;
            }

            // Clears icons added on an earlier call, so rebuilding the header does not duplicate
            // them.
            socialLinksLay.removeAllViews();

            for (int i = 0; i < links.size(); i++) {
                ImageView icon = new ImageView(this);
                icon.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);

                // Each known network name, matched ignoring case, maps to a white strip icon; any
                // other name hits continue, so it gets no icon, no listener and no slot in the
                // layout.
                if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Facebook")) {

                    icon.setImageResource(R.drawable.strip_fb_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Blog")) {
                    icon.setImageResource(R.drawable.strip_blog_white);

                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Flickr")) {
                    icon.setImageResource(R.drawable.strip_flickr_white);

                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("YouTube")) {
                    icon.setImageResource(R.drawable.strip_youtube_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Pinterest")) {
                    icon.setImageResource(R.drawable.strip_pinterest_white);

                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Linkedin")) {
                    icon.setImageResource(R.drawable.strip_linkedin_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Instagram")) {
                    icon.setImageResource(R.drawable.strip_instagram_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Twitter")) {
                    icon.setImageResource(R.drawable.strip_twitter_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Tumblr")) {
                    icon.setImageResource(R.drawable.strip_tumblr_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Google+")) {
                    icon.setImageResource(R.drawable.strip_googleplus_white);
                } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")) {
                    icon.setImageResource(R.drawable.strip_hash_white);
                } else {
                    continue;
                }

                // The index is copied into a final local so the click listener can read this row
                // of links later.
                final int finalI = i;


                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "Social Media" menu row is looked up at click time; in hybrid mode,
                        // if that row is not hybrid, the tap goes to the online app and nothing
                        // opens here.
                        DatabaseHandler db = new DatabaseHandler(BaseActivity.this, null);


                        boolean doProgress = true;
                        if (Utils.checkHybrid() && !db.getTableFromTitle("Social Media").ISHYBRIDMENU) {
                            Utils.callOnlineApp(BaseActivity.this, db.getTableFromTitle("Social Media"));
                            doProgress = false;
                        }
                        if (doProgress) {
                            String pdfFilename = "";


                            // The value is trimmed and must be longer than one character; a single
                            // character such as "x" falls through to the "url not found" toast.
                            pdfFilename = links.get(finalI).KEY_MISC_VALUE.trim();


                            if (pdfFilename.length() > 1) {

                                // The HTML entity for the ampersand is decoded so query strings in
                                // the stored URL work.
                                if (pdfFilename.contains("&amp;")) {
                                    pdfFilename = pdfFilename.replaceAll("&amp;", "&");
                                }

                                if (NetworkCheck.CheckNetwork(BaseActivity.this)) {

                                    if (pdfFilename.contains("&amp;")) {
                                        pdfFilename = pdfFilename.replaceAll("&amp;", "&");
                                    }
                                    if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("YouTube")) {
                                        if (pdfFilename != null && !pdfFilename.contains("http://") && !pdfFilename.contains("https://")) {
                                            WebviewFroYouTube.pdf = "http://" + pdfFilename;
                                        } else {
                                            WebviewFroYouTube.pdf = pdfFilename;
                                        }

                                        WebviewFroYouTube.header = links.get(finalI).KEY_MISC_KEY;

                                        startActivity(new Intent(BaseActivity.this, WebviewFroYouTube.class));
                                        overridePendingTransition(0, 0);


                                    } else if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Blog")) {

                                        // Same scheme rule as above; the blog screen is started
                                        // with the showDialog extra set.
                                        if (pdfFilename != null && !pdfFilename.contains("http://") && !pdfFilename.contains("https://")) {
                                            BloggerActivity.url = "http://" + pdfFilename;
                                        } else {
                                            BloggerActivity.url = pdfFilename;
                                        }

                                        startActivity(new Intent(BaseActivity.this, BloggerActivity.class)
                                                .putExtra("showDialog", true));

                                        overridePendingTransition(0, 0);

                                    } else {

                                        if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")) {

                                            // A value that already holds a Twitter hashtag URL
                                            // keeps its URL, and the title is "#" plus the text
                                            // after its last slash, so ".../hashtag/conf" gives
                                            // "#conf".
                                            if (links.get(finalI).KEY_MISC_VALUE.contains("twitter.com/hashtag/")) {

                                                if (pdfFilename != null && !pdfFilename.contains("http://") && !pdfFilename.contains("https://")) {
                                                    FloorPlan.pdf = "http://" + pdfFilename;
                                                } else {
                                                    FloorPlan.pdf = pdfFilename;
                                                }

                                                FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE.trim().substring(links.get(finalI).KEY_MISC_VALUE.trim().lastIndexOf("/") + 1);
                                            } else {

                                                // A bare tag builds the hashtag URL and title from
                                                // the raw, untrimmed value, so "conf" gives the
                                                // title "#conf".
                                                FloorPlan.pdf = "https://twitter.com/hashtag/" + links.get(finalI).KEY_MISC_VALUE;
                                                FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE;
                                            }
                                        } else {

                                            // Every other network opens its URL in FloorPlan under
                                            // the network name, with the same scheme rule.
                                            if (pdfFilename != null && !pdfFilename.contains("http://") && !pdfFilename.contains("https://")) {
                                                FloorPlan.pdf = "http://" + pdfFilename;
                                            } else {
                                                FloorPlan.pdf = pdfFilename;
                                            }
                                            FloorPlan.sptitle = links.get(finalI).KEY_MISC_KEY;
                                        }
                                        // FloorPlan reads these static fields when it starts;
                                        // floorplan is nulled and isRefresh cleared so nothing
                                        // from an earlier visit carries over.
                                        FloorPlan.am_count = 11;
                                        FloorPlan.floorplan = null;
                                        FloorPlan.isRefresh = false;

                                        startActivity(new Intent(BaseActivity.this, FloorPlan.class));
                                        overridePendingTransition(0, 0);

                                    }
                                } else {
                                    // Without a network connection only a dialog is shown and
                                    // nothing is started.
                                    Utils.showNoNetworkDialog(BaseActivity.this);
                                }
                            } else {
                                com.alrira.utils.Utils.showToast(BaseActivity.this, links.get(finalI).KEY_MISC_KEY + "url not found.");
                            }
                        }
                    }
                });

                socialLinksLay.addView(icon);

            }


            // If every link had an unknown name, no icons were added and the caption is hidden as
            // well.
            if (socialLinksLay.getChildCount() == 0) {
                if (connectText != null) {
                    connectText.setVisibility(View.GONE);
                }
            }

        } else {
            if (connectText != null) {
                connectText.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Created with no Looper argument, so it uses the looper of the thread building the activity;
     * on the redraw code it refreshes the static adapter, which getView then draws again.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == handler_msg) {

                adapter.notifyDataSetChanged();
            }
        }

    };


    /**
     * Adapter over the shared static menu list; rows use the dashboard tile layout or the side
     * menu row layout depending on the host activity.
     */
    class MenuViewAdapter extends BaseAdapter {

        /**
         * Gradient image built from the first dashboard row's shape and reused for every later row
         * of this adapter.
         */
        Bitmap gradientBitmap;
        private LayoutInflater mInflater;
        /**
         * Holder of the row most recently bound; getView sets it again for each call.
         */
        ViewHolder holder;

        public MenuViewAdapter() {
            mInflater = (LayoutInflater.from(BaseActivity.this));
            // In hybrid mode or for offline apps the list is cleared and reloaded from the
            // database, which also drops any Home or Back rows that getCount added earlier.
            if (Utils.checkHybrid()) {
                menuItems.clear();
                loadMenuItems();

            } else if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
                menuItems.clear();
                loadMenuItems();
            }

            // Footer shows up to five menu entries, skipping the first one
            if(footerItems==null){
                footerItems = new ArrayList<>();
                for (int i = 1; i < menuItems.size(); i++) {
                    footerItems.add(menuItems.get(i));
                    if(footerItems.size()==5){
                        break;
                    }
                }
            }

        }

        @Override
        public int getCount() {
            // getCount also edits the shared list, so all screens see the result. The dashboard
            // drops a leading "Home" row and a trailing "Back to Events" row; other screens add
            // "Home" first, except in lite mode, and add "Back to Events" last, unless the app is
            // single-event. Checking the titles first keeps repeated calls from adding the same
            // row twice.
            if (menuItems.size() > 0) {

                if(BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                    if (menuItems.get(0).KEY_M_DP_TITLE.equals("Home")) {
                        menuItems.remove(0);
                    }

                    if(menuItems.get(menuItems.size()-1).KEY_M_DP_TITLE.equals("Back to Events"))
                        menuItems.remove(menuItems.size()-1);

                }else{
                    if (!Utils.checkLite() && (!menuItems.get(0).KEY_M_DP_TITLE.equals("Home"))) {
                        MenuTableRT jmenuObj = new MenuTableRT();
                        jmenuObj.KEY_M_ID = "0";
                        jmenuObj.KEY_M_TITLE = "Home";
                        jmenuObj.KEY_M_DP_TITLE = "Home";
                        jmenuObj.KEY_M_DP_ORDER = "0";
                        jmenuObj.KEY_M_ICON_URL =  "";
                        jmenuObj.isSplashAvailable = "0";
                        jmenuObj.ISHYBRIDMENU = true;

                        menuItems.add(0, jmenuObj);
                    }

                    if ((!menuItems.get(menuItems.size() - 1).KEY_M_DP_TITLE.equals("Back to Events")) && !getResources().getBoolean(R.bool.is_single_event_app)) {
                        MenuTableRT jmenuObj = new MenuTableRT();
                        // Id and order are the size before the row is appended; with eight rows
                        // present the new row gets "7" for both.
                        jmenuObj.KEY_M_ID = (menuItems.size() - 1) + "";
                        jmenuObj.KEY_M_TITLE = "Back to Events";
                        jmenuObj.KEY_M_DP_TITLE = "Back to Events";
                        jmenuObj.KEY_M_DP_ORDER = (menuItems.size() - 1) + "";
                        // The icon URL is set to this title because getView picks the back icon by
                        // matching this exact string.
                        jmenuObj.KEY_M_ICON_URL = "Back to Events";
                        jmenuObj.isSplashAvailable = "0";
                        jmenuObj.ISHYBRIDMENU = true;

                        menuItems.add(menuItems.size(), jmenuObj);
                    }

                }


            }

            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position1, View convertView, ViewGroup parent) {
            final int position = position1;
            try {

                // A ViewHolder keeps references to children views to avoid
                // unnecessary calls to findViewById() on each row.
                if (convertView == null) {
                    // Dashboard rows inflate the offline tile layout and, outside the BringItBack
                    // build, tint its shape image with the gradient; other screens use the side
                    // menu row layout.
                    if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                        convertView = mInflater.inflate(R.layout.menurow_offline, null);
                        if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
                            try {
                                // If the configured colours fail to parse, Color.parseColor throws
                                // IllegalArgumentException and the shape is tinted with a fixed
                                // grey in multiply mode.
                                if(gradientBitmap==null){
                                    gradientBitmap=addMenuGradient(((BitmapDrawable)((ImageView)convertView.findViewById(R.id.shape)).getDrawable()).getBitmap());
                                }
                                ((ImageView) convertView.findViewById(R.id.shape)).setImageBitmap(gradientBitmap);

                            } catch (IllegalArgumentException e) {
                                ((ImageView) convertView.findViewById(R.id.shape)).setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    } else {
                        convertView = mInflater.inflate(R.layout.sidemenurow, null);
                    }

                    // Holder and sizing are set up only for new rows; recycled rows reuse the
                    // holder stored in their tag.
                    holder = new ViewHolder();

                    holder.text = (TextView) convertView.findViewById(R.id.listname);
                    holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);


                    convertView.setTag(holder);
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    // Starts from the full screen height; the dashboard branch below subtracts the
                    // fixed areas from it.
                    height = size.y;
                    // On the dashboard the rows share the screen height left over by the banner and footer
                    if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {

                        List<DashboardSponsorTableRT> dashobardSponsorList = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));

                        if (dashobardSponsorList != null && dashobardSponsorList.size() > 0) {
                            height = height - findViewById(R.id.bannerviewflip).getMeasuredHeight();


                            RelativeLayout im = (RelativeLayout) findViewById(R.id.refreshImageView);
                            LinearLayout ll = (LinearLayout) findViewById(R.id.home_footer_copyrights);
                            int detailLayoutHeight = im.getMeasuredHeight() + ll.getMeasuredHeight() - (int) getResources().getDimension(R.dimen.padding_small);
                            height = height - detailLayoutHeight;
                        } else {


                            RelativeLayout im = (RelativeLayout) findViewById(R.id.refreshImageView);
                            LinearLayout ll = (LinearLayout) findViewById(R.id.home_footer_copyrights);
                            int detailLayoutHeight = im.getMeasuredHeight() + ll.getMeasuredHeight() - (int) getResources().getDimension(R.dimen.padding_small) - (int) getResources().getDimension(R.dimen.padding_small);
                            height = height - detailLayoutHeight;

                        }

                        // If the space left is taller than all rows at their standard height, the
                        // rows share it evenly: 1200 px with a 150 px row and six rows gives 900 <
                        // 1200, so each row gets 1200 / 6 = 200 px. Otherwise each row keeps the
                        // standard height.
                        float measureimgHeight = (float) (int) getResources().getDimension(R.dimen.menurow_height) * (float) getCount();
                        RelativeLayout.LayoutParams layoutParams = null;
                        if (height > measureimgHeight) {

                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / getCount());
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
                        }
                        // The shape is anchored to the bottom of the row, so any spare height sits
                        // above it.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(layoutParams);

                    }

                } else {
                    holder = (ViewHolder) convertView.getTag();

                }

                holder.text.setText(menuItems.get(position).KEY_M_DP_TITLE);
                holder.text.setTypeface(StaticData.typeface_regular);
                String tempURL = menuItems.get(position).KEY_M_ICON_URL;

                // An empty icon URL on the "Home" row shows the built-in home icon, and the "Back
                // to Events" marker URL shows the back icon. Any other URL is matched by the file
                // name after its last slash in the menuIcons folder, so ".../icons/agenda.png"
                // looks for "menuIcons/agenda.png".
                if (Utils.checkNUll(tempURL) && menuItems.get(position).KEY_M_TITLE.equals("Home")) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_menu_home);
                    holder.icon.setImageBitmap(b);
                    holder.progressBar.setVisibility(View.GONE);
                } else if (tempURL != null && tempURL.equals("Back to Events")) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.sideback);
                    holder.icon.setImageBitmap(b);
                    holder.progressBar.setVisibility(View.GONE);
                } else if (tempURL != null && tempURL.trim().length() > 0) {


                    Bitmap exist_bm = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "menuIcons/" + (tempURL.substring(tempURL.lastIndexOf("/") + 1)));
                    if (exist_bm != null) {
                        holder.icon.setImageBitmap(exist_bm);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        // Icon not downloaded yet: show the default and refresh later
                        com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(position).KEY_M_ID));
                        holder.progressBar.setVisibility(View.GONE);
                        // Each bind of a row whose file is still missing schedules another redraw,
                        // so the row keeps rechecking every delayTime until the file exists.
                        callNotify();

                    }

                } else {

                    // The default icon is chosen from KEY_M_ID parsed as an int; an id that is not
                    // numeric throws, and the catch below skips the rest of the binding for that
                    // row.
                    com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(position).KEY_M_ID));
                    holder.progressBar.setVisibility(View.GONE);


                }

                // Only the BringItBack dashboard uses the fixed button colour; every other case
                // tints icons with the configured dashboard icon colour.
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack&&BaseActivity.this.toString().contains("AlriRaDemoActivity")){
                    holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(),R.color.default_login_btn_color));
                }else{
                    holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)));
                }


            } catch (Exception e) {
                // Errors are logged and the row is returned as far as it was bound, so one bad row
                // does not break the list.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * getView fills only text, icon and progressBar; the other fields stay null.
         */
        class ViewHolder {
            TextView text;
            TextView date;
            ImageView icon;
            TextView number;
            TextView dashtext;
            ProgressBar progressBar;

        }
    }

    /**
     * Posts the redraw message after delayTime; onPause removes any that are still pending.
     */
    void callNotify() {
        Message msg = new Message();
        msg.what = handler_msg;
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Overlays a vertical gradient from the top colour to the bottom colour on the given bitmap.
     *
     * @param originalBitmap the original bitmap
     * @return a new instance of the original bitmap with the overlaid gradient
     */
    private Bitmap addMenuGradient(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        Bitmap dstBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();


        // The gradient runs from the top colour to the bottom colour over the top 65% of the
        // image, and CLAMP holds the bottom colour below that; with height 200 it spans rows 0 to
        // 130. SRC_IN keeps the gradient only where the original has opaque pixels, so the
        // original's outline is preserved.
        paint.setShader(new LinearGradient(0, 0, 0, (int)(height*0.65), Color.parseColor(ConfPrefData.getTopColor(this)) ,Color.parseColor(ConfPrefData.getBottomColor(this)) , Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return dstBitmap;
    }


    void loadMenuItems() {

       String query;

       // With sub menus enabled only main menus are loaded, and sub menus are opened from the row
       // click instead.
       if(ConfPrefData.hasSubMenus(this)){
           query = RoomQueryConstan.getMainMenus();
       }else{
           query = RoomQueryConstan.getallmenus();
       }
        // Replaces the shared list reference; adapters read the static field, so they see the new
        // rows on their next redraw, while rows added by getCount are gone until it runs again.
        menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(query));

    }


}
