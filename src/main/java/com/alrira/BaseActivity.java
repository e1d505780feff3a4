/*
 * Base screen shared by the app's activities. onCreate restores the logged-in user and app
 * settings from the local database when the static copies are gone, and sends the user to login if
 * that fails. onStart registers a local chat-message receiver, finds the side-menu ListView and
 * fills menuItems with database menus plus extra entries such as Home, Logout and Privacy Policy.
 * It also adds a header with global search and social icons, then attaches BaseViewadapter and
 * routes row taps. onCreate must run before onStart because it sets viewModel. The isOnResume flag
 * limits swipe-card setup to the first onStart, and the meeting-card callbacks fetch fresh meeting
 * details before handing them to SwipeStackActionsTwoPointO.
 */
package com.alrira;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.Jamsdependices.SwipeStackActionsTwoPointO;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.IndustryAdditionsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fragments.FooterFragment;
import com.alrira.globalsearch.GlobalSearchDialog;
import com.alrira.globalsearch.GlobalSerachModel;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Base Class for All Activities(Screens)
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements SwipeStackActionsTwoPointO.SwipeStackActionsListener {
    /**
     * Set in onCreate. onStart, menu building, the adapter and the banner code all read it, so
     * none of them can run before onCreate.
     */
    public BaseViewModel viewModel;
    /**
     * Assigned in onStart. The dashboard id is looked up first and the generic menuListView id
     * second, so the generic list wins when a layout has both.
     */
    public ListView baseListView;
    public BaseViewadapter baseViewadapter;
    /**
     * Static, so it is shared by every screen built on this class. It holds the last
     * header-adjusted tap position, and the next screen that builds its menu restores it with
     * setSelection, keeping the drawer scrolled to the same entry.
     */
    public static int menuClickPosition = 0;
    /**
     * Records whether mHandleMessageReceiver is currently registered, so onStop and the chat
     * button do not unregister it a second time.
     */
    private boolean isRegister = false;
    /**
     * Stays null until enableCards builds it. The meeting accept and decline callbacks pass it
     * along as it stands.
     */
    protected SwipeStackActions swipeStackActions;
    /**
     * Array for Menus
     */
    public ArrayList<Menu_BO> menuItems = new ArrayList<Menu_BO>();
    /**
     * Set false in onCreate and true in onResume. onStart runs again after the activity returns
     * from the background, and by then the flag is true, so enableCards sets up cards only on the
     * first start.
     */
    public boolean isOnResume = false;
    /**
     * Below Receiver Initiates Chat Screen from Broadcast
     */
    public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                final String personId = intent.getExtras().getString("SID");
                final String personName = intent.getExtras().getString("SN");
                String message = intent.getExtras().getString("Message");
                // Ids are compared as strings after reading. A null SID throws here, and the outer
                // catch swallows it.
                if (!personId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    final ChatPeopleBO peopleBO = new ChatPeopleBO();
                    peopleBO.setPersonId(personId.trim());
                    peopleBO.setPersonName(personName.trim());

                    // Alert text is the name, the localized says-colon string and the message
                    // joined by single spaces, with localized Chat and Cancel buttons.
                    MyAlertUtils.showConfirmationAlert(BaseActivity.this, personName
                                    + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + message,
                            StringsModel.getStrings().optString(StringsModel.chat_btn),
                            StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    try {
                                        // ChatActivity receives the person through static fields.
                                        // The static adapter is cleared so the chat list is
                                        // rebuilt for this person instead of reusing a previous
                                        // conversation.
                                        ChatActivity.peopleBOGlobal = peopleBO;
                                        ChatActivity.chatListAdapter = null;
                                        startActivity(new Intent(context, ChatActivity.class));
                                        // Runs only after the chat screen is launched. It marks
                                        // the receiver unregistered so onStop skips its own
                                        // unregister.
                                        if (mHandleMessageReceiver != null && isRegister) {
                                            unregisterReceiver(mHandleMessageReceiver);
                                            isRegister = false;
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This function Initiates the Global search option
     */
    private void globalSearchAction() {
        // The dashboard has no drawer, so the null check lets the search open from either kind of
        // screen.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout != null) // For Dashboard there wont be any side menu
            mDrawerLayout.closeDrawer(Gravity.LEFT);

        // Scoped to this activity, so repeated searches on the same screen reuse one model and the
        // titles set on it.
        GlobalSerachModel globalSerachModel = ViewModelProviders.of(BaseActivity.this).get(GlobalSerachModel.class);
        try {
            // Each title lookup has its own try, so one failing lookup falls back to its English
            // default without affecting the others. When a lookup returns null, no title is set at
            // all and the model keeps whatever it held.
            try {
                // Menu id 4 supplies the social feed title. Below, ids 1, 3, 9 and 20 supply the
                // people, agenda, sponsors and presentations titles. Every display name is
                // upper-cased.
                Menu_BO menu_bo = viewModel.getMenuByID(4);

                if (menu_bo != null) { // get Title(DP name) from DB and display.
                    globalSerachModel.socialfeedTitle.set(menu_bo.getDpName().toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.socialfeedTitle.set("SOCIAL FEED");
            }
            try {
                Menu_BO menu_bo = viewModel.getMenuByID(1);

                if (menu_bo != null) {
                    globalSerachModel.peopleTitle.set(menu_bo.getDpName().toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.peopleTitle.set("PEOPLE");
            }
            try {
                Menu_BO menu_bo = viewModel.getMenuByID(3);

                if (menu_bo != null) {
                    globalSerachModel.agendaTitle.set(menu_bo.getDpName().toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.agendaTitle.set("AGENDA");
            }

            try {
                Menu_BO menu_bo = viewModel.getMenuByID(9);

                if (menu_bo != null) {
                    globalSerachModel.sponsersTitle.set(menu_bo.getDpName().toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.sponsersTitle.set("SPONSORS");
            }
            try {
                Menu_BO menu_bo = viewModel.getMenuByID(20);

                if (menu_bo != null) { // get Title(DP name) from DB and display.
                    globalSerachModel.presentationsTitle.set(menu_bo.getDpName().toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.presentationsTitle.set("PRESENTATIONS");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Created only after every title has been set, so the dialog sees the final values.
        GlobalSearchDialog globalSearchDialog = new GlobalSearchDialog(BaseActivity.this, globalSerachModel);
        globalSearchDialog.onShow();
    }

    /**
     * Overriding Methods for Meeting Card Events
     */
    @Override
    public void onMeetingDeclin(final MeetingBO item) {
        // The whole decline is skipped when Utils.checkProfileVisibility returns true. Otherwise
        // the meeting is re-fetched by id and category, and the fresh copy is passed on. A null
        // result does nothing.
        if (!Utils.checkProfileVisibility(BaseActivity.this)) {
            if (NetworkCheck.CheckNetwork(BaseActivity.this)) {
                MeetingMethods.callMobile_GetMeetingDetailsById(BaseActivity.this, item.getMeetingId(), item.getCategory(), new MeetingDetailsAsyncDoneListener() {
                    @Override
                    public void onComplete(MeetingBO meetingBO) {
                        if (meetingBO != null) {
                            // baseListView must already be set when the callback arrives, because
                            // its context is passed on.
                            SwipeStackActionsTwoPointO.OnMeetingDecline(BaseActivity.this, meetingBO, baseListView.getContext(), swipeStackActions, getCardBo(meetingBO));
                        }
                    }
                });
            } else {
                // Without a network connection nothing is fetched and only the offline alert
                // appears.
                Utils.showNetworkOfFAlert(BaseActivity.this);
            }
        }
    }

    /**
     * Builds a minimal card holding only the meeting id as the track log id and the category as
     * the track log type. For example, meeting 57 in category M gives trackLogID 57 and
     * trackLogType M.
     */
    public Card_Bo getCardBo(MeetingBO meetingBO) {
        Card_Bo cardBo = new Card_Bo();
        cardBo.setTrackLogID(meetingBO.getMeetingId());
        cardBo.setTrackLogType(meetingBO.getCategory());
        return cardBo;
    }

    @Override
    public void onMeetingAccept(final MeetingBO item) {
        // Same flow as onMeetingDeclin but without the profile visibility check: it needs network,
        // re-fetches the meeting and ignores a null result.
        if (NetworkCheck.CheckNetwork(BaseActivity.this)) {
            MeetingMethods.callMobile_GetMeetingDetailsById(BaseActivity.this, item.getMeetingId(), item.getCategory(), new MeetingDetailsAsyncDoneListener() {
                @Override
                public void onComplete(MeetingBO meetingBO) {
                    if (meetingBO != null) {
                        SwipeStackActionsTwoPointO.onMeetingAccept(BaseActivity.this, meetingBO, baseListView.getContext(), swipeStackActions, getCardBo(meetingBO));
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(BaseActivity.this);
        }

    }

    @Override
    public void onMeetingMore(MeetingBO item) {
        // The static flag on Meetingdetails is set to 1 before the hand-off, and no network check
        // is made on this path.
        Meetingdetails.cmgfrom = 1;
        SwipeStackActionsTwoPointO.onMeetingMore(BaseActivity.this, item);
    }

    /**
     * Click Events for Toolbar Buttons
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home (up) button is handled here, mapped to the back action. Every
        // other item goes to the superclass.
        int menuItemId = item.getItemId();
        switch (menuItemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This Method is Usually for Abstract Class.., If Any Class needs change the Drawer to Back Button.
     */
    protected void changeActionBarMenu() {
        // Subclasses call this to swap the drawer icon for a back arrow that closes the screen. It
        // does nothing when there is no toolbar.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
            // Recovery path for when the static user values or app settings are gone. They are
            // reloaded from the database using the stored conference id and login user id.
            if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null) {
                int confId = SelectedEventModel.getIntConfId();
                // Only attempted when a conference has been selected, meaning an id above zero.
                if (confId > 0) {
                    String loginUserId = ConfPrefData.getLoginUserId(getApplicationContext());
                    if (UservaluesModel.getLoginUserValues() == null && loginUserId != null && loginUserId.length() > 0) {
                        // The stored id must parse as an integer. Otherwise the outer catch
                        // records the exception and onCreate ends without redirecting to login.
                        LoginUserValues userValues = viewModel.getUserValuesByUserId(Integer.parseInt(loginUserId));
                        // A loaded record only counts if its user id is positive.
                        if (userValues != null && userValues.getUserIdInt() > 0) {
                            UservaluesModel.setLoginUserValues(userValues);
                        }
                    }

                    // Settings are loaded only once a user is available, because the query needs
                    // that user's id and conference id.
                    if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() == null) {
                        AppSettings_Bo appSettings_bo = viewModel.getAppSettingsFromDB(UservaluesModel.getLoginUserValues().getUserIdInt(),
                                UservaluesModel.getLoginUserValues().getConfId());
                        if (appSettings_bo != null)
                            UservaluesModel.setAppSettings(appSettings_bo);
                    }
                }
                // If either value is still missing, the session is cleared and login is opened.
                // finish and return stop the status bar, dialog and observer setup below from
                // running.
                if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null) {
                    UservaluesModel.clearLoginvalues(getApplicationContext());
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
            }

            // Reset so that the onStart following this creation is allowed to set up swipe cards.
            isOnResume = false;
            if (Utils.hasLollipop()) {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)));
            }
            com.renveLia.Utils.setThreadHandler(BaseActivity.this);

            // The industry dialog appears only in the SUSA build, and only when the launching
            // intent carries isFromLogin set to true.
            if (BuildConfig.BUILDTYPE == BuildType.SUSA && getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("isFromLogin", false)) {
                IndustryAdditionsDialog dialog = new IndustryAdditionsDialog(BaseActivity.this);
                dialog.show();
            }
            // Shows the unread count on the toolbar badge and copies it into
            // DashboardActivity.AlertsCount, which the adapter reads for the alerts row. For
            // example, 3 shows the badge with the text 3 and stores 3, while null or 0 hides the
            // badge and stores 0. AlertsCount changes only when the badge exists.
            viewModel.getNotificationCount().observe(BaseActivity.this, count -> {
                if (badgeTxt != null) {
                    if (count != null && count > 0) {
                        badgeTxt.setVisibility(View.VISIBLE);
                        badgeTxt.setText(count + "");
                        DashboardActivity.AlertsCount = count;
                    } else {
                        badgeTxt.setVisibility(View.GONE);
                        DashboardActivity.AlertsCount = 0;
                    }
                }
                // Redraws the menu rows so the alerts row picks up the new count. This happens
                // only once an adapter is attached.
                if (baseListView != null && baseViewadapter != null && baseListView.getAdapter() != null) {
                    baseViewadapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Builds the swipe-card stack when the card preference is on or the screen is
     * MyMeetingsActivity. Touches on the top layout, the recycler view or the list then call
     * ontouchStackListDisable. baseListView must be non-null here, because its context class is
     * read.
     */
    public void enableCards() {
        // Enable Cards Functionality
        if (!isOnResume) {
            // The screen is identified by comparing the class name string, ignoring case.
            if (ConfPrefData.isDisplayCards(BaseActivity.this)
                    || baseListView.getContext().getClass().getName().equalsIgnoreCase("com.alrira.meetings.MyMeetingsActivity")) {
                swipeStackActions = new SwipeStackActions();

                // init runs before callCardsData, so the stack is ready before its data is
                // requested.
                swipeStackActions.init(BaseActivity.this);
                swipeStackActions.callCardsData(BaseActivity.this);
                if (findViewById(R.id.layout_top) != null) {
                    findViewById(R.id.layout_top).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            swipeStackActions.ontouchStackListDisable();
                            // Returning false leaves the touch unconsumed, so the view still
                            // scrolls and handles clicks normally.
                            return false;
                        }
                    });
                }
                if (findViewById(R.id.recycler_view) != null) {
                    findViewById(R.id.recycler_view).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            swipeStackActions.ontouchStackListDisable();
                            return false;
                        }
                    });
                }
                if (findViewById(R.id.list) != null) {
                    findViewById(R.id.list).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            swipeStackActions.ontouchStackListDisable();
                            return false;
                        }
                    });
                }
            }
        }
    }


    /**
     * Runs on every start, including returns from other screens. The steps guarded by size or
     * adapter checks below keep the menu from being rebuilt or duplicated.
     */
    protected void onStart() {
        super.onStart();
        try {
            if (mHandleMessageReceiver != null) {
                // Paired with the unregister in onStop, so chat alerts are received only while
                // this screen is visible.
                LocalBroadcastManager.getInstance(BaseActivity.this).registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"));
                isRegister = true;
            }
            if (findViewById(R.id.menuListView_home) != null) { // For Dashboard
                baseListView = (ListView) findViewById(R.id.menuListView_home);
                if (baseListView != null) {
                    try {
                        // The configured bottom color is used when parseColor accepts it. An
                        // invalid string throws IllegalArgumentException, and the resource color
                        // is used instead.
                        baseListView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)));
                    } catch (IllegalArgumentException e) {
                        baseListView.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.tab_bottom_color));
                    }
                    // Only the BringItBack build gets a colored divider of fixed height.
                    if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                        baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
                        baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                    }
                }
            }

            if (toolbar != null) {
                String bannerUrl = viewModel.getSocialFeedBanner();
                // Without a banner, the drawer icon is tinted with the configured drawer color
                // using MULTIPLY. With a banner, the plain icon is used here, but the banner
                // branch below may replace it with the tinted one.
                if (bannerUrl == null || bannerUrl.length() == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                    drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(BaseActivity.this)),
                            PorterDuff.Mode.MULTIPLY);
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_drawer_alrira);
                }
            }

            // SO the Explicit findById(R.id.menuListView) is required so this is Added.
            if (findViewById(R.id.menuListView) != null) {// for all other screens..
                // Overrides the dashboard list when both ids exist in the layout.
                baseListView = (ListView) findViewById(R.id.menuListView);
            }
            if (baseListView != null) {
                // Screens with the j_h_back_view image show the social feed banner behind a
                // transparent toolbar, or hide the image and show the title when no banner URL
                // exists.
                if (findViewById(R.id.j_h_back_view) != null) {
                    ImageView mImageView = (ImageView) findViewById(R.id.j_h_back_view);

                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    String bannerUrl = viewModel.getSocialFeedBanner();
                    if (bannerUrl != null && bannerUrl.length() > 0) {
                        // The empty title plus the hidden title view keep text from overlapping
                        // the navigation button on top of the banner.
                        setTitle(""); // just to make blank space, if title is found which will come under
                        // back button and make it disorter.
                        action_bar_title.setVisibility(View.GONE);
                        displayBannerImage(mImageView, bannerUrl);
                        mImageView.setVisibility(View.VISIBLE);
                        if (toolbar != null)
                            toolbar.setBackgroundColor(Color.TRANSPARENT);

                        Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                        drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(BaseActivity.this)),
                                PorterDuff.Mode.MULTIPLY);
                        toolbar.setNavigationIcon(drawable);
                    } else {
                        mImageView.setVisibility(View.GONE);
                        action_bar_title.setVisibility(View.VISIBLE);
                    }
                    // Cards are enabled on banner screens and on MyMeetingsActivity.
                    // Dashboard-only lists without the banner view never get cards from here.
                    enableCards();
                } else if (baseListView.getContext().toString().contains("MyMeetingsActivity")) {
                    enableCards();
                }
            }
            // Menu building needs both session values. Without them, the else branch below clears
            // the session and opens login.
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null) {
                // The database menus are loaded only while the list is empty, so later onStart
                // calls do not append duplicates. hasSubMenus decides which of the two list
                // queries is used.
                if (menuItems.size() == 0) {
                    if (ConfPrefData.hasSubMenus(getApplicationContext())) {
                        menuItems.addAll(viewModel.getMenusList());
                    } else {
                        menuItems.addAll(viewModel.getAllMenusList());
                    }
                }

                // Add the footer fragment if it is not added yet
                if (findViewById(R.id.footer_profiles) != null
                        && findViewById(R.id.footer_profiles).getVisibility() == View.VISIBLE
                        && UservaluesModel.getAppSettings() != null) {
                    // The tag lookup keeps a second footer fragment from being added when onStart
                    // runs again, which also happens after a configuration change restores the
                    // fragment.
                    FooterFragment mFooterFragment = (FooterFragment) getSupportFragmentManager().
                            findFragmentByTag("FRAGMENT_FOOTER");
                    if (mFooterFragment == null) {
                        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                        mFragmentTransaction.add(R.id.footer_profiles, new FooterFragment(), "FRAGMENT_FOOTER");
                        mFragmentTransaction.commit();
                    }
                }
                if (baseListView != null) {
                    // When the preference hides the notification tab, the dashboard removes the
                    // first entry, but only if that entry has menu id -3. Later entries are not
                    // checked.
                    if (!ConfPrefData.canShowNotificationTabOnDashboard(BaseActivity.this)) {
                        if (baseListView.getContext().toString().contains("DashboardActivity")) {
                            // Remove Notification tab from Menu list if don't want to View at dashboard
                            if (menuItems.size() > 0 && menuItems.get(0).getMenuId() == -3) {
                                menuItems.remove(0);
                            }
                        }
                    }

                    // Header and extra entries are added only on non-dashboard screens or a
                    // grid-type dashboard, and only while no adapter is attached. A list-type
                    // dashboard gets the bare menus with no header.
                    if ((!baseListView.getContext().toString().contains("DashboardActivity")
                            || (baseListView.getContext().toString().contains("DashboardActivity")
                            && ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")))
                            && baseListView.getAdapter() == null) {
                        // Home is inserted at the top for the LTW build, or when there is no
                        // usable default navigation screen (null, blank or NA).
                        if (BuildConfig.BUILDTYPE == BuildType.LTW
                                || UservaluesModel.getAppSettings() == null
                                || UservaluesModel.getAppSettings().getDefaultNavScreen() == null
                                || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() <= 0
                                || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                            Menu_BO myProfileMenuBo = new Menu_BO();
                            myProfileMenuBo.setDpName(StringsModel.getValue(StringsModel.home));
                            myProfileMenuBo.setDpOrder(-1);
                            myProfileMenuBo.setMenuId(-1);
                            myProfileMenuBo.setTitle("Home");
                            myProfileMenuBo.setIconURL("");
                            menuItems.add(0, myProfileMenuBo);
                        }

                        // Inserted at index 0 after Home, so it ends up above Home. A lite setup
                        // with no default screen, for example, gives My Profile, Home, then the
                        // database menus.
                        if (com.renveLia.Utils.checkLite()) {
                            Menu_BO myProfileMenuBo = new Menu_BO();
                            myProfileMenuBo.setDpName(StringsModel.getValue(StringsModel.my_profile));
                            myProfileMenuBo.setDpOrder(-1);
                            myProfileMenuBo.setMenuId(-2);
                            myProfileMenuBo.setTitle("My Profile");
                            myProfileMenuBo.setIconURL("");
                            menuItems.add(0, myProfileMenuBo);
                        }
                        // Multi-event apps append Back to Events. Logout and Privacy Policy always
                        // follow it, so a full list ends with Back to Events, Logout, Privacy
                        // Policy.
                        if (!getResources().getBoolean(R.bool.is_single_event_app)) {
                            Menu_BO backToEventsMenuBo = new Menu_BO();
                            backToEventsMenuBo.setDpName(StringsModel.getValue(StringsModel.back_to_events));
                            backToEventsMenuBo.setDpOrder(-1);
                            backToEventsMenuBo.setTitle("Back to Events");
                            backToEventsMenuBo.setIconURL("");
                            menuItems.add(backToEventsMenuBo);
                        }

                        Menu_BO logoutBO = new Menu_BO();
                        logoutBO.setDpName(StringsModel.getValue(StringsModel.logout));
                        logoutBO.setDpOrder(-1);
                        logoutBO.setTitle("Logout");
                        logoutBO.setIconURL("");
                        menuItems.add(logoutBO);

                        // No menu id is set on this entry. The click handler matches Privacy
                        // Policy by title plus menu id 0.
                        Menu_BO privacyPolicyBO = new Menu_BO();
                        privacyPolicyBO.setDpName(StringsModel.getValue(StringsModel.privacy_policy));
                        privacyPolicyBO.setDpOrder(-1);
                        privacyPolicyBO.setTitle("Privacy Policy");
                        privacyPolicyBO.setIconURL("");
                        menuItems.add(privacyPolicyBO);
                        // The header becomes list position 0, so every menu row sits one position
                        // below its menuItems index. The click listener subtracts one under the
                        // same condition.
                        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.menu_headerview,
                                null);
                        TextView header1 = (TextView) headerView.findViewById(R.id.confnameText);
                        TextView header2 = (TextView) headerView.findViewById(R.id.connectText);

                        final EditText globalSearch = (EditText) headerView.findViewById(R.id.global_search);

                        // Lite setups hide global search. Otherwise the field is made
                        // non-focusable and clickable, so a tap opens the search dialog instead of
                        // the keyboard.
                        if (com.renveLia.Utils.checkLite())
                            globalSearch.setVisibility(View.GONE);
                        else {
                            globalSearch.setVisibility(View.VISIBLE);
                            globalSearch.setFocusable(false);
                            globalSearch.setClickable(true);
                            globalSearch.setTypeface(StaticData.typeface_italic);
                            globalSearch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    globalSearchAction();
                                }
                            });
                        }

                        header2.setText(StringsModel.getValue(StringsModel.connect_on_social_media));
                        header1.setTypeface(StaticData.typeface_bold);
                        header2.setTypeface(StaticData.typeface_regular);
                        if (UservaluesModel.getLoginUserValues() != null) {

                            // The localized welcome string is used as a format pattern, with the
                            // conference display name as its argument.
                            header1.setText(String.format(StringsModel.getStrings()
                                    .optString(StringsModel.welcome_to_the), UservaluesModel.getLoginUserValues().getConfDisplayName()));
                        }

                        LinearLayout mSocialLinksLay = (LinearLayout) headerView.findViewById(R.id.socialLinksLay);
                        // The social icons fill the header strip. The connect label passed along
                        // is hidden when there are no icons to show.
                        generateSocialIcons(mSocialLinksLay, header2);

                        baseListView.addHeaderView(headerView);
                    }
                    baseListView.setSelector(android.R.color.transparent);
                    baseViewadapter = new BaseViewadapter(BaseActivity.this);
                    baseListView.setAdapter(baseViewadapter);
                    // Restores the row tapped on the previous screen, using the shared static
                    // position.
                    if (menuClickPosition > 0) {
                        baseListView.setSelection(menuClickPosition);
                    }
                    // Rechecks the session on each tap, then subtracts one when a header is
                    // present. For example, tapping the first menu row gives position 1 and index
                    // 0, while tapping the header gives -1, which is ignored. On a list-type
                    // dashboard the position is used unchanged.
                    baseListView.setOnItemClickListener((parent, view, position, id) -> {
                        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && menuItems != null) {
                            if (!baseListView.getContext().toString().contains("DashboardActivity")
                                    || (baseListView.getContext().toString().contains("DashboardActivity")
                                    && ConfPrefData.getDashboardType(BaseActivity.this) != null
                                    && ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")))
                                position = position - 1;
                            // Saved before routing, so the next screen restores this selection.
                            menuClickPosition = position;
                            if (position != -1) {
                                // Entries are routed by case-insensitive title: Home, Back to
                                // Events and logout, then Privacy Policy with menu id 0, then the
                                // My Profile id -2. Everything else goes to Utils.menuItemsClick.
                                // A database menu titled Home or Logout takes the same path as the
                                // extra entries.
                                if (menuItems.get(position).getTitle().equalsIgnoreCase("Home")) {
                                    // In LTW builds, Home opens the LTW events screen with
                                    // CLEAR_TOP. When that screen is already showing, only the
                                    // drawer closes.
                                    if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                                        Utils.CURRENT_MENU = menuItems.get(position);
                                        if (!baseListView.getContext().toString().contains("LtwEventsActivty")) {
                                            startActivity(new Intent(BaseActivity.this, LtwEventsActivty.class).
                                                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        } else {
                                            DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                                            if (mDrawerLayout != null)
                                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                        }
                                    } else if (UservaluesModel.getAppSettings() != null
                                            && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
                                            && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                                            && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                                        // The default navigation screen is found by its title
                                        // among the stored menus and opened like a normal menu
                                        // tap.
                                        Utils.menuItemsClick(BaseActivity.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                                    } else {
                                        startActivity(new Intent(BaseActivity.this, DashboardActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Back to Events")) {
                                    // Returns to the event list with CLEAR_TOP and the
                                    // isBackClicked extra, then finishes this screen.
                                    startActivity(new Intent(BaseActivity.this, EventListActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
                                    finish();
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("logout")) {
                                    Utils.logoutUser(BaseActivity.this, true);
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Privacy Policy")
                                        && menuItems.get(position).getMenuId() == 0) {
                                    Utils.openPrivacyPolicyLink(BaseActivity.this);
                                } else {
                                    if (menuItems.get(position).getMenuId() == -2) // for my profile
                                    {
                                        // My Profile loads the logged-in person's details, which
                                        // needs network. Offline, only the alert is shown.
                                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                            PeopleMethods.callPersonDetails(BaseActivity.this, UservaluesModel.getLoginUserValues().getUserId(),
                                                    UservaluesModel.getLoginUserValues().getFkCompanyId(),
                                                    37, null);
                                        } else {
                                            Utils.showNetworkOfFAlert(BaseActivity.this);
                                        }
                                    } else {
                                        Utils.menuItemsClick(BaseActivity.this, menuItems.get(position));
                                    }
                                }
                            }
                        } else {
                            // Session lost between building and tapping. The login screen opens,
                            // but this screen is not finished.
                            UservaluesModel.clearLoginvalues(getApplicationContext());
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        }
                    });
                }
            } else {
                UservaluesModel.clearLoginvalues(getApplicationContext());
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
            // Fonts are reapplied to the whole content view at the end of each onStart, after the
            // menu rows and header exist.
            CustomFont font = new CustomFont();
            font.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Looks for a cached copy under the root directory's banners folder, named after the URL's
     * last path segment, so .../img/top.png maps to banners/top.png. A missing or undecodable file
     * falls back to loading over the network. An empty URL sets the placeholder background
     * instead.
     */
    private void displayBannerImage(ImageView imageView, String bannerUrl) {
        try {
            if (bannerUrl != null && bannerUrl.length() > 0) {
                File mFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/"
                        + bannerUrl.substring(bannerUrl.lastIndexOf("/") + 1));
                if (mFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else
                        loadBannerFromPiccaso(imageView, bannerUrl);
                } else
                    loadBannerFromPiccaso(imageView, bannerUrl);
            } else
                imageView.setBackgroundResource(R.drawable.app_banner_place_loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Despite its name, the method loads through Glide. It shows the placeholder while loading and
     * the error drawable on failure, and the override width is the screen width in pixels.
     */
    private void loadBannerFromPiccaso(ImageView imageView, String imageUrl) {
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Glide.with(getApplicationContext())
                .load(imageUrl)
                .placeholder(R.drawable.app_banner_place_loading)
                .error(R.drawable.empty_photo_jams)
                .apply(RequestOptions.overrideOf(displayMetrics.widthPixels, 0))
                .into(imageView);
    }

    /**
     * Builds one tappable icon per social media entry in the header strip. Nothing is shown, and
     * the label is hidden, when sub-conferences are enabled, the list is null or empty, or there
     * is no layout. The icon is picked by case-insensitive key name. An unknown key still adds a
     * clickable icon with no image.
     */
    private void generateSocialIcons(LinearLayout mSocialLinksLay, View mConnectLabel) {
        ArrayList<Socialmedia_BO> mSocialMediaList = viewModel.getSocialMediaList();
        // dont enable socail icons for Multi Event App
        if (UservaluesModel.getAppSettings().isSubConfEnabled() || mSocialMediaList == null || mSocialMediaList.size() == 0
                || mSocialLinksLay == null) {
            if (mConnectLabel != null)
                mConnectLabel.setVisibility(View.GONE);
            return;
        }
        // Old icons are cleared first so repeated calls do not stack duplicates.
        mSocialLinksLay.removeAllViews();
        if (mConnectLabel != null) {
            mConnectLabel.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mSocialMediaList.size(); i++) {
            // Copied into a final local so each click listener reads its own entry.
            final int index = i;
            ImageView iv = new ImageView(BaseActivity.this);
            iv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
            if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Facebook")) {
                iv.setImageResource(R.drawable.strip_fb_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Blog")) {
                iv.setImageResource(R.drawable.strip_blog_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Flickr")) {
                iv.setImageResource(R.drawable.strip_flickr_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("YouTube")) {
                iv.setImageResource(R.drawable.strip_youtube_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Pinterest")) {
                iv.setImageResource(R.drawable.strip_pinterest_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Linkedin")) {
                iv.setImageResource(R.drawable.strip_linkedin_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Instagram")) {
                iv.setImageResource(R.drawable.strip_instagram_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Twitter")) {
                iv.setImageResource(R.drawable.strip_twitter_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Tumblr")) {
                iv.setImageResource(R.drawable.strip_tumblr_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Google+")) {
                iv.setImageResource(R.drawable.strip_googleplus_white);
            } else if (mSocialMediaList.get(i).getKeyName().equalsIgnoreCase("Hashtag")) {
                iv.setImageResource(R.drawable.strip_hash_white);
            }
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String linkUrl = "";
                    linkUrl = mSocialMediaList.get(index).getValue().trim();
                    // Values of length 0 or 1 after trimming count as missing, and a toast names
                    // the network instead.
                    if (linkUrl.length() > 1) {
                        // "&amp;" escapes in stored links are turned back into "&" before opening.
                        if (linkUrl.contains("&amp;")) {
                            // replaceAll takes a regex, but this pattern has no special
                            // characters, so it matches the literal text.
                            linkUrl = linkUrl.replaceAll("&amp;", "&");
                        }
                        // native xml blog display
                        if (mSocialMediaList.get(index).getKeyName().equalsIgnoreCase("Blog")
                                && mSocialMediaList.get(index).getType().trim().equalsIgnoreCase("xml")) {
                            BloggerActivity.url = linkUrl;
                            startActivity(new Intent(BaseActivity.this, BloggerActivity.class));
                        } else {
                            String finalUrl = linkUrl;
                            if (mSocialMediaList.get(index).getKeyName().equalsIgnoreCase("Hashtag")) {
                                if (!mSocialMediaList.get(index).getValue().contains("twitter.com/hashtag/")) {
                                    finalUrl = "https://twitter.com/hashtag/" + linkUrl;
                                }
                            }
                            finalUrl = Utils.returnValidLink(finalUrl);
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(finalUrl)));
                        }
                    } else {
                        Utils.showToast(BaseActivity.this, mSocialMediaList.get(index).getKeyName() + "url not found.");
                    }

                }
            });
            mSocialLinksLay.addView(iv);
        }
    }


    @Override
    protected void onStop() {
        // Unregisters only when onStart registered the receiver and the chat button has not
        // already cleared the flag.
        super.onStop();
        try {
            if (mHandleMessageReceiver != null && isRegister) {
                LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(mHandleMessageReceiver);
                isRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds menuItems to rows. A list-type dashboard uses the menurow layout and every other
     * screen uses sidemenurow. Views, gradient and height are set up only when a row is first
     * inflated. Recycled rows get their holder back from the tag and only rebind text, badge and
     * icon.
     */
    public class BaseViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * A single field reused by every call. It is reassigned before use in each getView.
         */
        ViewHolder holder;
        /**
         * Cached gradient for the row shape, built once from the first inflated row's drawable and
         * reused for every later row.
         */
        Bitmap notBit;
        Context context;

        public BaseViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Menu_BO. Callers read menuItems directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null) {
                    if (context.toString().contains("DashboardActivity") &&
                            !ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")) {
                        convertView = mInflater.inflate(R.layout.menurow, null);
                    } else {
                        convertView = mInflater.inflate(R.layout.sidemenurow, null);
                    }
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.listname);
                    holder.text.setTypeface(StaticData.typeface_regular);
                    holder.badge = (TextView) convertView.findViewById(R.id.badge);
                    holder.badge.setTypeface(StaticData.typeface_regular);
                    holder.badge.setVisibility(View.GONE);
                    holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                    if (context.toString().contains("DashboardActivity") &&
                            !ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")) {
                        if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
                            try {
                                // Non-BringItBack builds tint the shape with the gradient. An
                                // IllegalArgumentException, which parseColor throws inside
                                // addMenuGradient on an invalid color, falls back to a fixed
                                // MULTIPLY color filter.
                                if (notBit == null) {
                                    ImageView roundImg = (ImageView) convertView.findViewById(R.id.shape);
                                    notBit = addMenuGradient(((BitmapDrawable) roundImg.getDrawable()).getBitmap());
                                }
                                ((ImageView) convertView.findViewById(R.id.shape)).setImageBitmap(notBit);
                            } catch (IllegalArgumentException e) {
                                ((ImageView) convertView.findViewById(R.id.shape)).setColorFilter(
                                        Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    }
                    convertView.setTag(holder);

                    // Code to change row height if data is less in number
                    android.view.Display display = getWindowManager().getDefaultDisplay();
                    android.graphics.Point size = new Point();
                    display.getSize(size);
                    int height = size.y;

                    if (context.toString().contains("DashboardActivity") &&
                            !ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")) {

                        // A sponsor strip reserves one more app-bar height. Happening Now with
                        // sessions enabled reserves an extra bar and padding. For example, a 1920
                        // px screen with no sponsors, with Happening Now, a bar of 150, double
                        // padding of 32 and padding of 16 leaves 1722.
                        ArrayList<KeyValues_BO> mSponsersArrList = viewModel.getDashboardSponsors();
                        if (mSponsersArrList == null || mSponsersArrList.size() == 0) {
                            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() &&
                                    UservaluesModel.getAppSettings().isSessionsEnabled()) {
                                height = (int) (height - getResources().getDimension(R.dimen.app_bar_height_db));
                                height = (int) ((int) (height - getResources().getDimension(R.dimen.padding_double))
                                        - getResources().getDimension(R.dimen.padding));
                            } else {
                                height = (int) (height - getResources().getDimension(R.dimen.padding_double));
                            }
                        } else {
                            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() &&
                                    UservaluesModel.getAppSettings().isSessionsEnabled())
                                height = (int) ((int) ((int) ((int) (height - getResources().getDimension(R.dimen.app_bar_height_db))
                                        - getResources().getDimension(R.dimen.app_bar_height_db)) - getResources()
                                        .getDimension(R.dimen.padding_double)) - getResources().getDimension(R.dimen.padding));
                            else
                                height = (int) ((int) ((int) (height - getResources().getDimension(R.dimen.app_bar_height_db))
                                        - getResources().getDimension(R.dimen.padding_double))
                                        - getResources().getDimension(R.dimen.padding));
                        }

                        // Tablets add back double padding plus padding, giving rows more of the
                        // screen.
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            height = (int) ((int) (height + getResources().getDimension(R.dimen.padding_double))
                                    + getResources().getDimension(R.dimen.padding));
                        }

                        // If the free height beats the rows at their normal height, each row gets
                        // height / count. For example, 1722 with 8 rows of 180 (1440) gives 215
                        // each, with integer division dropping the remainder. Otherwise rows keep
                        // menurow_height.
                        if (height > (float) ((int) getResources().getDimension(R.dimen.menurow_height)) * getCount()) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, height / getCount());
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(layoutParams);
                        }
                    } else if (context.toString().contains("DashboardActivity") &&
                            !ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(layoutParams);
                    }
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A grid dashboard without the notification tab shows only submenu counts.
                // Elsewhere the alerts row (-3) shows the count stored by the onCreate observer,
                // and the other rows show submenu counts.
                if (!ConfPrefData.canShowNotificationTabOnDashboard(context)
                        && context.toString().contains("DashboardActivity")
                        && ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid")) {

                    checkAndDisplayTotalSubMenuNotificationCount(position, holder.badge);
                    holder.text.setText(menuItems.get(position).getDpName());
                } else {
                    if (menuItems.get(position).getMenuId() == -3) {
                        if (DashboardActivity.AlertsCount > 0) {
                            setBadge(holder.badge, DashboardActivity.AlertsCount);
                        } else {
                            removeBadge(holder.badge);
                        }
                    } else {
                        checkAndDisplayTotalSubMenuNotificationCount(position, holder.badge);
                    }
                    holder.text.setText(menuItems.get(position).getDpName());
                }

                // An icon URL loads from the cached file in the menu icons folder, named after the
                // URL's last segment, when that file exists and is non-empty. Otherwise it loads
                // from the network, which is also the fallback if loading the file throws.
                String imgUrl = menuItems.get(position).getIconURL();
                if (imgUrl != null && imgUrl.trim().length() > 0) {
                    File mFile = new File(DirectoryUtils.getMenuIconsDir(context), imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                    if (!mFile.exists() || mFile.length() <= 0) {
                        Glide.with(BaseActivity.this)
                                .load(imgUrl)
                                .into(holder.icon);
                    } else {
                        try {
                            Glide.with(BaseActivity.this)
                                    .load(mFile)
                                    .into(holder.icon);
                        } catch (Exception e) {
                            Glide.with(BaseActivity.this)
                                    .load(imgUrl)
                                    .into(holder.icon);
                        }
                    }
                } else {
                    // Without a URL, a default image is assigned by menu id, then overridden for
                    // the extra entries by title, or by id -2 and -3.
                    Utils.assignDefaultImage(holder.icon, menuItems.get(position).getMenuId());
                    if (menuItems.get(position).getTitle().equalsIgnoreCase("home"))
                        holder.icon.setImageResource(R.drawable.sidehome);
                    else if (menuItems.get(position).getTitle().equalsIgnoreCase("logout"))
                        holder.icon.setImageResource(R.drawable.sidelogout);
                    else if (menuItems.get(position).getTitle().equalsIgnoreCase("Back to Events"))
                        holder.icon.setImageResource(R.drawable.sideback);
                    else if (menuItems.get(position).getTitle().equalsIgnoreCase("Privacy Policy"))
                        holder.icon.setImageResource(R.drawable.sideprivacypolicy);
                    else if (menuItems.get(position).getMenuId() == -2)
                        holder.icon.setImageResource(R.drawable.strip_myprofile);
                    else if (menuItems.get(position).getMenuId() == -3)
                        holder.icon.setImageResource(R.drawable.sidealerts);
                }
                // Icon tint is a fixed color on the BringItBack list-type dashboard and the
                // configured dashboard icon color everywhere else.
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack && context.toString().contains("DashboardActivity") &&
                        !ConfPrefData.getDashboardType(BaseActivity.this).equalsIgnoreCase("Grid"))
                    holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.default_login_btn_color));
                else
                    holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the row's views so recycled rows skip the findViewById calls.
         */
        class ViewHolder {
            TextView text, badge, dashtext, date, number;
            ImageView icon;
            ProgressBar progressBar;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the activityResumed call in onResume.
        StaticData.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before anything else, so an onStart after a later restart skips enableCards.
        isOnResume = true;
        try {

            StaticData.activityResumed();
            // Hides the soft keyboard when the screen comes back with a view holding focus.
            if (getWindow().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeBadge(TextView badge) {
        badge.setVisibility(View.GONE);
    }

    private void setBadge(TextView badge, int count) {
        badge.setVisibility(View.VISIBLE);
        // The count is shown as plain decimal text.
        badge.setText(count + "");
    }

    /**
     * Copies the bitmap into an ARGB_8888 canvas, then paints a gradient rectangle with SRC_IN.
     * The gradient appears only where the original has pixels and keeps their alpha, so the
     * shape's outline is preserved.
     */
    private Bitmap addMenuGradient(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        c.drawBitmap(bmpOriginal, 0, 0, null);

        Paint paint = new Paint();
        // LES builds use a fixed horizontal two-color gradient across the full width. Other builds
        // use a vertical gradient from the top color at y 0 to the bottom color at 60 percent of
        // the height, clamped below that. For a 200 px bitmap, rows 120 to 200 are solid bottom
        // color.
        if (BuildConfig.BUILDTYPE == BuildType.LES) {
            paint.setShader(new LinearGradient(0, 0, width, 0, Color.parseColor("#830095"),
                    Color.parseColor("#3839a0"), Shader.TileMode.CLAMP));
        } else {
            paint.setShader(new LinearGradient(0, 0, 0, (int) (height * 0.6),
                    Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)),
                    Color.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)), Shader.TileMode.CLAMP));
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawRect(0, 0, width, height, paint);

        return bmpGrayscale;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 1111 arrives, the top card of the static swipeStack2 is
        // swiped right, if that stack exists.
        if (1111 == requestCode) {
            if (SwipeStackActions.swipeStack2 != null)
                SwipeStackActions.swipeStack2.onViewSwipedToRight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        boolean ret = false;
        try {
            // The event is dispatched normally first, and its result is what gets returned. The
            // keyboard check afterwards does not consume anything.
            ret = super.dispatchTouchEvent(event);

            if (view instanceof EditText) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the EditText parent's coordinates. For
                // example, an EditText with left 100 drawn at screen x 140, tapped at raw x 50,
                // gives 50 + 100 - 140 = 10, which is below left, so the tap counts as outside.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];

                // The keyboard is hidden only when a finger lifts outside the focused field's
                // bounds. Taps inside the field keep it open.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    void checkAndDisplayTotalSubMenuNotificationCount(int position, TextView badge) {
        // The badge shows the total unread count of the entry's submenus, or is hidden when that
        // total is zero or less.
        int badgeCount = Utils.checkForSubMenuCounts(menuItems.get(position));
        if (badgeCount > 0) {
            setBadge(badge, badgeCount);
        } else {
            removeBadge(badge);
        }
    }

}
