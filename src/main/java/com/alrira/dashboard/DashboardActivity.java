/*
 * Runs the home screen shown after login. onCreate sends users with no login values back to
 * LoginActivity and sends one build type to LtwEventsActivty; otherwise it builds either a paged
 * grid menu or a list header with the user's photo, edit and logout buttons. A current-sessions
 * strip is filled from DashboardViewModel LiveData through the static mCurSessions list. A sponsor
 * ViewFlipper shows banner files cached in a local banners folder; banners not yet on disk are
 * rechecked by a main-looper handler every delayTime ms, which onPause stops and onResume
 * restarts. The grid's page size is measured from the pager's height and saved through
 * ConfPrefData.
 */
package com.alrira.dashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.CustomFont;
import com.alrira.ImageUploadActivity;
import com.alrira.MyLocation;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.ProgressBarType;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.fcm.ServerUtilities;
import com.alrira.fragments.MenuGridFragment;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Several fields are static, so their values outlive one instance of this activity and are seen by
 * the next one created in the same process: the cached photo, the session list, the menu list and
 * the grid page index.
 */
public class DashboardActivity extends BaseActivity {
    private LinearLayout gridLayout, menuListLayout;
    private TextView username, home_footer_copyrights;
    private ImageView editProfile, logout, blankView, dashlogoView;
    /**
     * Static handle to the profile image view; each onCreate replaces it with the view from the
     * newly inflated layout.
     */
    public static ImageView userImageView = null;
    private ProgressBar progressBar;
    /**
     * Cached profile bitmap that loadUserImage reuses instead of downloading again. The logout
     * click clears it, and the image click adds SHOW_DELETE only while it is set.
     */
    public static Bitmap userPhoto = null;
    /**
     * Replaced as a whole by the curSessionsLiveData observer. displayCurrentSessions opens the
     * sessions dialog only while this list has at least one entry.
     */
    public static ArrayList<Agenda_BO> mCurSessions = new ArrayList<Agenda_BO>();
    /**
     * Filled by the PagerAdapter constructor and read by getCount and setDots; setDots calls
     * menus.size() with no null check, so it must be called only after this list is set.
     */
    public static ArrayList<Menu_BO> menus;
    private ViewFlipper viewFlipper;
    public static int MeetingsCount, GroupInvitations, MessagesCount, BusinessCardsCount, AlertsCount;
    protected static final String TAG = "DashboardActivity";
    /**
     * Static flag that checkMapsPermissionenabled sets before it asks for permission, so the
     * request runs at most once per process, even if the user denies it.
     */
    public static boolean isMapsPermissionRequested = false;
    /**
     * Request code for the ImageUploadActivity launched from the profile image; onActivityResult
     * matches on it.
     */
    final int REQUEST_CODE = 111;
    /**
     * MY_PERMISSIONS_REQUEST_MAPS links the location permission request to
     * onRequestPermissionsResult; a result with BLUETOOTH_REQUEST_CODE falls into a case that does
     * nothing.
     */
    private final int BLUETOOTH_REQUEST_CODE = 22222, MY_PERMISSIONS_REQUEST_MAPS = 1313;
    private ViewPager menuGridView;
    private PagerAdapter pagerAdapterForGridMenu;
    /**
     * Number of menu tiles per grid page and the divisor in getCount and setDots, so it must stay
     * above zero. onCreate may replace it with the saved count, and calculateGridMenuCountPerPage
     * replaces it after layout.
     */
    private int GRIDMENU_COUNT_PER_PAGE = 9;
    private LinearLayout dotsLayout;
    /**
     * Static, so the grid page the user last viewed is reselected when a new instance of this
     * activity builds its pager.
     */
    public static int GRID_CURRENT_PAGE = 0;
    MyGlobalListenerClass globalListenerClass;
    private ViewFlipper sponsorFlipper;
    private LinearLayout sponsorFlipperLayout;
    /**
     * Tracks each sponsor banner: false means its file was not on disk when checked, true means an
     * ImageView for it was added to the flipper. The shown code only sets entries to true or false
     * and never removes them.
     */
    private HashMap<KeyValues_BO, Boolean> imageDownloadStatus = new HashMap<KeyValues_BO, Boolean>();
    /**
     * Flip interval in milliseconds, used when the banner-time setting is empty or is not a
     * number.
     */
    private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;
    DashboardViewModel dashboardViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the login check so the base activity is always initialised, even on the
        // paths that leave at once.
        super.onCreate(savedInstanceState);

        try {
            // With no login values, control returns before setContentView, so none of the view
            // lookups below run on this path.
            if (UservaluesModel.getLoginUserValues() == null) {
                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            // This build type never shows the dashboard; finish removes this activity so the user
            // cannot go back to it.
            if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                startActivity(new Intent(this, LtwEventsActivty.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return;
            }
            // Grid mode takes the saved per-page count when it is positive, else the Utils
            // default. This value is used until the layout listener measures the pager.
            if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")) {
                GRIDMENU_COUNT_PER_PAGE = ConfPrefData.getGridCount(this) > 0 ? ConfPrefData.getGridCount(this)
                        : Utils.assignGridMenuCountPerPage(this);
            }
            // setContentView must come first because the lookups below need the inflated layout,
            // and listenObserves needs dashboardViewModel, so it must follow the two lines that
            // create it and set its dependency.
            setContentView(R.layout.j_dashboard);
            dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
            dashboardViewModel.setDependecy(this);
            listenObserves();

            username = findViewById(R.id.usernameText);
            blankView = findViewById(R.id.blankView);
            blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dashlogoView = findViewById(R.id.dashlogoView);
            home_footer_copyrights = findViewById(R.id.jujamafooter);

            // Color.parseColor throws IllegalArgumentException on a malformed string; the catch
            // keeps the layout's default name colour instead of aborting onCreate.
            try {
                if (BuildConfig.BUILDTYPE == BuildType.LES) {
                    username.setTextColor(Color.parseColor("#2c2c72"));
                } else {
                    if (ConfPrefData.getPersonNameColor(this) != null && ConfPrefData.getPersonNameColor(this).length() > 0) {
                        username.setTextColor(Color.parseColor(ConfPrefData.getPersonNameColor(this)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For the listed build types, or when the show_default_backs resource is true, the
            // bundled background is chosen in order: the flip image when the device is marked
            // flip, then the mobile-plus image, then the plain dashboard image.
            if (getResources().getBoolean(R.bool.show_default_backs)
                    || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE == BuildType.KNET
                    || BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.AUTM
                    || BuildConfig.BUILDTYPE == BuildType.CEDTech || BuildConfig.BUILDTYPE == BuildType.FTI
                    || BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH || BuildConfig.BUILDTYPE == BuildType.TechConnect
                    || BuildConfig.BUILDTYPE == BuildType.CAASA) {
                if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_flip);
                } else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else {
                    blankView.setImageResource(R.drawable.dashboard_bg);
                }
                if (BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE == BuildType.KNET) {
                    username.setTextColor(ContextCompat.getColor(this, R.color.fullwhite));
                }
            }
            if (BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.MT_AdvaMed || BuildConfig.BUILDTYPE == BuildType.Upswell) {
                home_footer_copyrights.setVisibility(View.GONE);
            }
            // Single-event apps always use the bundled backgrounds. Other apps read the theme row
            // for the selected conference from the local database. The custom theme applies only
            // when the selected event is flagged for it and a row exists; otherwise the logo is
            // loaded from its URL, or from a bundled drawable for one build type.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_flip);
                } else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else {
                    blankView.setImageResource(R.drawable.dashboard_bg);
                }
            } else {
                ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                if (SelectedEventModel.getSelEvent() != null && SelectedEventModel.getSelEvent().isCustomTheme && theme != null) {
                    updateThemeUI(theme);
                } else {
                    dashlogoView.setVisibility(View.VISIBLE);
                    if (UservaluesModel.getLoginUserValues().getDashBoardLogo() != null &&
                            UservaluesModel.getLoginUserValues().getDashBoardLogo().length() > 0) {
                        Glide.with(this).load(UservaluesModel.getLoginUserValues().getDashBoardLogo()).into(dashlogoView);
                    } else if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN) {
                        dashlogoView.setImageResource(R.drawable.dashboard_logo);
                    }
                }
            }
            // This spacer is hidden again further down when sponsor banners exist.
            if (getResources().getBoolean(R.bool.show_extraspace_above_userimage)) {
                findViewById(R.id.dummyview_relativeheader_top).setVisibility(View.VISIBLE);
            }
            editProfile = findViewById(R.id.editProfile);
            logout = findViewById(R.id.logout);
            userImageView = findViewById(R.id.userimage);
            progressBar = findViewById(R.id.progressBar);
            menuGridView = findViewById(R.id.menuGrid);
            menuGridView.setVisibility(View.GONE);
            gridLayout = findViewById(R.id.grid_layout);
            menuListLayout = findViewById(R.id.menuListLayout);
            dotsLayout = findViewById(R.id.dots_layout);
            // One Drawable instance is tinted once and set as the background of both buttons. A
            // colour that fails to parse falls back to the default login button colour.
            if (!getResources().getBoolean(R.bool.is_edit_logout_fixed)) {
                Drawable edit_bg = ContextCompat.getDrawable(this, R.drawable.logout_bg);
                try {
                    edit_bg.setColorFilter(Color.parseColor(ConfPrefData.getLogoutEditColor(this)), PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    edit_bg.setColorFilter(ContextCompat.getColor(this, R.color.default_login_btn_color), PorterDuff.Mode.SRC_IN);
                }
                editProfile.setBackground(edit_bg);
                logout.setBackground(edit_bg);
            }
            // Grid branch: the banner comes from the view model's grid banner URL, else the
            // bundled event banner for single-event apps, else the conference name drawn on the
            // app's unselected colour.
            if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")) {
                menuGridView.setVisibility(View.VISIBLE);
                ImageView appBannerView = findViewById(R.id.appBannerView);
                View gridBannerLay = findViewById(R.id.gridBannerLay);
                gridBannerLay.setVisibility(View.VISIBLE);
                if (viewModel != null && viewModel.getGridBanner() != null
                        && viewModel.getGridBanner().length() > 0) {
                    displayGridBannerImage(appBannerView, viewModel.getGridBanner());
                    appBannerView.setVisibility(View.VISIBLE);
                } else {
                    if (getResources().getBoolean(R.bool.is_single_event_app)) {
                        appBannerView.setVisibility(View.VISIBLE);
                        appBannerView.setImageResource(R.drawable.eventbanner);
                    } else {
                        appBannerView.setVisibility(View.GONE);
                        TextView gridConfNameTxt = findViewById(R.id.gridConfNameTxt);
                        gridConfNameTxt.setVisibility(View.VISIBLE);
                        gridBannerLay.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                        gridConfNameTxt.setTypeface(StaticData.typeface_bold);
                        gridConfNameTxt.setText(UservaluesModel.getLoginUserValues().getConfDisplayName());
                    }
                }
                menuListLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.VISIBLE);
                // The adapter's constructor fills the static menus list and draws the page dots
                // for page zero, so it must run before the page-change listener can call setDots.
                pagerAdapterForGridMenu = new PagerAdapter(getSupportFragmentManager());
                menuGridView.setAdapter(pagerAdapterForGridMenu);
                globalListenerClass = new MyGlobalListenerClass();
                // The measuring listener is added only while no grid count has been saved. Once
                // calculateGridMenuCountPerPage saves one, later launches use the saved count
                // without measuring.
                if (!ConfPrefData.isGridCountAssigned(this)) {
                    menuGridView.getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
                }

                // Keeps the dots and the static page index in step with the page the user swipes
                // to.
                menuGridView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        setDots(position);
                        DashboardActivity.GRID_CURRENT_PAGE = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Restores the page the user left on an earlier instance; page zero is already the
                // pager's default.
                if (GRID_CURRENT_PAGE > 0) {
                    menuGridView.setCurrentItem(GRID_CURRENT_PAGE);
                }
                // In grid mode the profile header is hidden and none of the edit, photo or logout
                // listeners are set.
                findViewById(R.id.relativeHeader).setVisibility(View.GONE);

                TextView happeningBtn = (TextView) findViewById(R.id.happeningBtn);
                happeningBtn.setText(StringsModel.getValue(StringsModel.happening_now));
                happeningBtn.getBackground().setColorFilter(
                        Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);

                happeningBtn.setOnClickListener(view -> {
                    displayCurrentSessions();
                });
                findViewById(R.id.textView1).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.textView1)).setText(StringsModel.getValue(StringsModel.happening_now) + ":");
                ((TextView) findViewById(R.id.textView1)).setTypeface(StaticData.typeface_bold);
                if (BuildConfig.BUILDTYPE == BuildType.LES) {
                    ((TextView) findViewById(R.id.textView1)).setTextColor(Color.parseColor("#830095"));
                    ((TextView) findViewById(R.id.title)).setTextColor(Color.parseColor("#3839a0"));

                }
                // List mode shows the profile header unless the setting hides it; only then are
                // the photo loaded and the edit, photo and logout handlers set.
                if (ConfPrefData.isHideProfileDisplayOnDB(this)) {
                    findViewById(R.id.relativeHeader).setVisibility(View.GONE);
                } else {
                    loadUserImage();
                    username.setText(UservaluesModel.getLoginUserValues().getName() + "");
                    if (!ConfPrefData.isUsersCanEditPersonalProfile(this)) {
                        editProfile.setVisibility(View.GONE);
                    }
                    // Opens the signed-in user's own person details, which needs a network
                    // connection; without one, only the offline alert is shown.
                    editProfile.setOnClickListener(view -> {
                        if (NetworkCheck.CheckNetwork(getApplicationContext()))
                            PeopleMethods.callPersonDetails(DashboardActivity.this, UservaluesModel.getLoginUserValues().getUserId(),
                                    UservaluesModel.getLoginUserValues().getFkCompanyId(), 22, null);
                        else
                            Utils.showNetworkOfFAlert(DashboardActivity.this);
                    });
                    // The permission to edit is checked again at click time, so a tap does nothing
                    // while the setting disallows it. The chosen image returns through
                    // onActivityResult under REQUEST_CODE.
                    userImageView.setOnClickListener(view -> {
                        if (ConfPrefData.isUsersCanEditPersonalProfile(this)) {
                            ImageUploadActivity.comingFrom = "homescreen";
                            Intent i = new Intent(getApplicationContext(), ImageUploadActivity.class);
                            if (userPhoto != null) {
                                i.putExtra("SHOW_DELETE", true);
                            }
                            startActivityForResult(i, REQUEST_CODE);
                        }
                    });
                    // The cached photo is cleared first so the next user to sign in does not see
                    // this user's picture.
                    logout.setOnClickListener(view -> {
                        userPhoto = null;
                        Utils.logoutUser(this, true);
                    });
                }
            }
            // Both the strip and the footer open the sessions dialog, and displayCurrentSessions
            // ignores a tap while the list is empty.
            findViewById(R.id.menuDownBtn_layout).setOnClickListener(v -> {
                displayCurrentSessions();
            });
            findViewById(R.id.home_footer).setOnClickListener(v -> {
                displayCurrentSessions();
            });
            viewFlipper = findViewById(R.id.viewFlipper);

            // Resets the menu selection held in Utils when the dashboard opens.
            Utils.CURRENT_MENU = null;

            if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                home_footer_copyrights.setText("Powered by Brightline");
            } else {
                try {
                    home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), UservaluesModel.getLoginUserValues().getServerDateTime().trim().substring(6, 10))));
                } catch (Exception e) {
                    try {
                        home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), "2023")));
                        e.printStackTrace();
                    } catch (Exception er) {
                        e.printStackTrace();
                    }
                }
            }
            // With happening-now or sessions turned off, every session strip and button is hidden.
            // Only the choice of sponsor flipper still depends on the layout: the first one for
            // grid, the second for list.
            if ((UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isHappeningNowEnabled())
                    || !UservaluesModel.getAppSettings().isSessionsEnabled()) {
                findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
                findViewById(R.id.home_footer).setVisibility(View.GONE);
                findViewById(R.id.happeningBtn).setVisibility(View.GONE);
                if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")) {
                    sponsorFlipper = findViewById(R.id.sponsorFlipper1);
                    sponsorFlipperLayout = findViewById(R.id.sponsorFlipper_layout1);
                } else {
                    sponsorFlipper = findViewById(R.id.sponsorFlipper2);
                    sponsorFlipperLayout = findViewById(R.id.sponsorFlipper_layout2);
                }
            } else {
                // With sessions on, grid mode hides the session strip and shows the footer only
                // when there are no dashboard sponsors, so banners and footer do not both take the
                // bottom.
                if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")) {
                    findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
                    if (viewModel.getDashboardSponsorsExists()) {
                        findViewById(R.id.home_footer).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.home_footer).setVisibility(View.VISIBLE);
                    }
                    sponsorFlipper = findViewById(R.id.sponsorFlipper1);
                    sponsorFlipperLayout = findViewById(R.id.sponsorFlipper_layout1);
                } else {
                    findViewById(R.id.menuDownBtn_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.home_footer).setVisibility(View.VISIBLE);
                    sponsorFlipper = findViewById(R.id.sponsorFlipper2);
                    sponsorFlipperLayout = findViewById(R.id.sponsorFlipper_layout2);
                }
            }
            //==============sponaor images loading ========================
            if (sponsorFlipperLayout != null) {
                ArrayList<KeyValues_BO> dashboardSponsors = viewModel.getDashboardSponsors();
                if (dashboardSponsors != null && dashboardSponsors.size() > 0) {
                    sponsorFlipperLayout.setVisibility(View.VISIBLE);
                    if (getResources().getBoolean(R.bool.show_extraspace_above_userimage)) {
                        findViewById(R.id.dummyview_relativeheader_top).setVisibility(View.GONE);
                    }
                    if(sponsorFlipper != null) {
                        // Clears old children and stops the timer so the flipper is rebuilt from
                        // the current sponsor list.
                        sponsorFlipper.removeAllViews();
                        sponsorFlipper.stopFlipping();

                        boolean isImageMissing = false;
                        for (int i = 0; i < dashboardSponsors.size(); i++) {
                            // Banners with an empty key are skipped: they are neither shown nor
                            // tracked in imageDownloadStatus.
                            if (dashboardSponsors.get(i).getKey().length() > 0) {
                                File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" +
                                        dashboardSponsors.get(i).getKey().substring(dashboardSponsors.get(i).getKey().lastIndexOf("/") + 1));
                                if (file.exists() && file.length() > 1) {
                                    loadFlipperImageView(file, dashboardSponsors.get(i));
                                } else {
                                    imageDownloadStatus.put(dashboardSponsors.get(i), false);
                                    isImageMissing = true;
                                }
                            }
                        }
                        // Flipping needs at least two images. With none, the layout is hidden;
                        // with exactly one, it is shown without motion until the refresh handler
                        // adds another.
                        if (!isFlipAvailable()) {
                            if (sponsorFlipper.getChildCount() == 0) {
                                sponsorFlipperLayout.setVisibility(View.GONE);
                            }
                        } else {
                            sponsorFlipper.setInAnimation(this, R.anim.slide_in_from_right);
                            sponsorFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
                            try {
                                // The setting is in seconds and is multiplied by 1000; for
                                // example, "4" gives a 4000 ms interval. A value that is not a
                                // number throws NumberFormatException and the default is used.
                                if (!Utils.checkNUll(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time())) {
                                    sponsorFlipper.setFlipInterval(Integer.parseInt(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time()) * 1000);
                                } else {
                                    sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
                            }
                            sponsorFlipper.startFlipping();
                        }
                        // Starts the polling loop that adds banners as their files show up on
                        // disk.
                        if (isImageMissing) {
                            callFlipperRefresh();
                        }
                    }
                } else {
                    sponsorFlipperLayout.setVisibility(View.GONE);
                }
            }
            //===Google Cloud Messaging====
            ServerUtilities.checkAndRegisterGCM(this);
            ((TextView) findViewById(R.id.title)).setText(StringsModel.getValue(StringsModel.no_current_sessions));
        } catch (Exception e) {
            // Any failure in setup is logged and reported to Crashlytics, so the screen may stay
            // partly built instead of crashing.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The theme image is cached under Theme/ by the trimmed last segment of its URL. If it is not
     * on disk it is downloaded with a progress indicator, and the callback sets it only when the
     * bitmap is not null. A theme with no image falls back to the same logo logic as onCreate.
     */
    private void updateThemeUI(ThemeBo theme) {
        //==========Theme image =========
        if (theme.dbUrl != null && theme.dbUrl.length() > 1) {
            String url = theme.dbUrl;
            File file = new File(NetworkCheck.getRootDirectory(getApplicationContext())
                    + "Theme/" + url.substring(url.lastIndexOf("/") + 1).trim());
            if (file.exists()) {
                Glide.with(this).load(file).into(blankView);
            } else {
                Utils.showProgessBar(this, true);
                LoginMethods.downloadThemeImage(this, url, bitmap -> {
                    Utils.showProgessBar(DashboardActivity.this, false);
                    if (bitmap != null) {
                        blankView.setImageBitmap(bitmap);
                    }
                });
            }
        } else {
            dashlogoView.setVisibility(View.VISIBLE);
            if (UservaluesModel.getLoginUserValues().getDashBoardLogo() != null &&
                    UservaluesModel.getLoginUserValues().getDashBoardLogo().length() > 0) {
                Glide.with(this).load(UservaluesModel.getLoginUserValues().getDashBoardLogo()).into(dashlogoView);
            } else if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN) {
                dashlogoView.setImageResource(R.drawable.dashboard_logo);
            }
        }
        if (theme.personNameFontColor != null && theme.personNameFontColor.length() > 0) {
            username.setTextColor(Color.parseColor(theme.personNameFontColor));
        }
        // Only the strip colour parse is guarded here; a bad value leaves the strip's layout
        // colour.
        if (theme.happeningNowStripColor != null && theme.happeningNowStripColor.length() > 0) {
            try {
                findViewById(R.id.menuDownBtn_layout).setBackgroundColor(Color.parseColor(theme.happeningNowStripColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one full-width sponsor image, adds it to the flipper and marks its entry true so the
     * polling handler stops looking for its file. A tap opens the sponsor link when its value is
     * not empty and the network is up. Long press pauses the flipper and release resumes it.
     */
    private void loadFlipperImageView(File file, final KeyValues_BO bannerObj) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(file).into(imageView);
        imageView.setOnClickListener(v -> {
            if (bannerObj.getValue() != null && bannerObj.getValue().length() > 0) {
                if (NetworkCheck.CheckNetwork(this)) {
                    Utils.openAndTrackSponsorLink(this, bannerObj.getValue(), StringsModel.getValue(StringsModel.sponsor_website_title));
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            }
        });
        sponsorFlipper.addView(imageView);
        // Must follow addView, because the handler treats a true entry as already shown and skips
        // it.
        imageDownloadStatus.put(bannerObj, true);
        JGestureDetector gestureDetector = new JGestureDetector();
        GestureDetector gd = new GestureDetector(DashboardActivity.this, gestureDetector);
        gestureDetector.setHandler(new JGestureDetector.SwipeHandler() {
            @Override
            public void onLongPress() {
                sponsorFlipper.stopFlipping();
            }

            @Override
            public void onLongPressRelease() {
                sponsorFlipper.startFlipping();
            }

            // A swipe to the right shows the previous banner, using the reversed slide animations
            // for that one change.
            public void onRight() { // condition fro left to right swipe
                if (isFlipAvailable()) {
                    sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_left);
                    sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_right);
                    sponsorFlipper.showPrevious();
                    // Posting defers the reset until after showPrevious has started its
                    // transition, so only this swipe uses the reversed animations and later
                    // automatic flips slide the usual way.
                    imageView.post(() -> {
                        sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                        sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                        if (!sponsorFlipper.isFlipping())
                            sponsorFlipper.startFlipping();
                    });
                }
            }

            public void onLeft() { // condition fro right to left swipe
                if (isFlipAvailable()) {
                    // Stopping first makes the auto-flip timer start again from this manual change
                    // instead of flipping again soon after.
                    sponsorFlipper.stopFlipping();
                    sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                    sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                    sponsorFlipper.showNext();
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!sponsorFlipper.isFlipping())
                                sponsorFlipper.startFlipping();
                        }
                    });
                }
            }
        });
        // ACTION_UP restarts flipping on every release, including after a long press. Events the
        // gesture detector does not consume go to the activity's own onTouchEvent.
        imageView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                sponsorFlipper.startFlipping();
            }
            if (gd.onTouchEvent(event)) {
                return true;
            }
            return DashboardActivity.super.onTouchEvent(event);
        });
    }

    /**
     * Uses the cached photo when present. Otherwise, with a network and a non-blank URL, it
     * downloads the image, stores the rounded bitmap in the static userPhoto so later instances
     * skip the download, and sets it. A failed download or no network shows the bundled
     * placeholder.
     */
    private void loadUserImage() {
        if (userPhoto != null) {
            userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(userPhoto,
                    getResources().getDimensionPixelSize(R.dimen.padding_small)));
        } else if (NetworkCheck.CheckNetwork(getApplicationContext()) && UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0
        ) {
            Utils.setProgressBarProperties(this, progressBar, ProgressBarType.ProgressBar_Type.SMALL);
            new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar,
                    new BitmapAsyncDoneListener() {
                        @Override
                        public void onComplete(Bitmap bmp) {
                            if (bmp != null) {
                                userPhoto = bmp;
                                userPhoto = Utils.getRoundedCornerBitmap(userPhoto,
                                        getResources().getDimensionPixelSize(R.dimen.padding_small));
                                userImageView.setImageBitmap(userPhoto);
                            } else {
                                userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
                            }
                        }
                    }).execute();
        } else {
            userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
        }
    }

    /**
     * True only when the flipper exists and has two or more images, because a single child has
     * nothing to flip to.
     */
    private boolean isFlipAvailable() {
        return (sponsorFlipper != null) && sponsorFlipper.getChildCount() > 1;
    }

    /**
     * Decodes the banner from banners/ when the file exists and decodes. A missing file or a null
     * decode falls back to Glide. An empty URL leaves only the loading placeholder as the
     * background. Exceptions are printed and the view is left as it is.
     */
    private void displayGridBannerImage(ImageView imageView, String bannerUrl) {
        try {
            if (bannerUrl != null && bannerUrl.length() > 0) {
                File imgFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" +
                        bannerUrl.substring(bannerUrl.lastIndexOf("/") + 1));
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    if (myBitmap != null) {
                        imageView.setImageBitmap(myBitmap);
                    } else {
                        loadGridBannerFromPiccaso(imageView, bannerUrl);
                    }
                } else {
                    loadGridBannerFromPiccaso(imageView, bannerUrl);
                }
            } else {
                imageView.setBackgroundResource(R.drawable.app_banner_place_loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Glide for the banner sized by the screen's width in pixels, showing the loading
     * drawable while waiting and on error.
     */
    private void loadGridBannerFromPiccaso(ImageView imageView, String bannerUrl) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Glide.with(getApplicationContext()).load(bannerUrl).
                placeholder(R.drawable.app_banner_place_loading).error(R.drawable.app_banner_place_loading)
                .apply(RequestOptions.overrideOf(metrics.widthPixels, 0)).into(imageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is the fine-location permission, the first
        // one in the request array.
        if (requestCode == MY_PERMISSIONS_REQUEST_MAPS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocation(); // Permission Granted
            }
        }
    }

    /**
     * On platforms before Marshmallow no runtime request is needed, so location is enabled at
     * once.
     */
    void checkMapsPermissionenabled() {
        if (!isMapsPermissionRequested) {
            isMapsPermissionRequested = true;
            if (Utils.hasMarshmallow()) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_MAPS); // your request code to onRequestPermissionsResult()
                } else {
                    enableLocation();
                }
            } else {
                enableLocation();
            }
        }
    }

    /**
     * Does nothing while the list is empty, so taps on the strip are ignored when no session is
     * running.
     */
    private void displayCurrentSessions() {
        if (mCurSessions.size() > 0) {
            startActivity(new Intent(this, CurrentSessionsDialog.class));
        }
    }

    /**
     * A delete request needs confirmation and is sent as a "delete" upload with an empty extension
     * and no bytes. Otherwise the image bytes from DeviceOreoSetting are uploaded as JPEG with the
     * "ADD" action. Both uploads need a network at that moment; with no bytes, nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {
            case REQUEST_CODE:
                if (responseCode == RESULT_OK) {
                    if (intent.getBooleanExtra("delete", false)) {
                        MyAlertUtils.showConfirmationAlert(DashboardActivity.this, StringsModel.getValue(StringsModel.prompt_delete_profile_pic),
                                null, null, 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        if (NetworkCheck.CheckNetwork(getApplicationContext()))
                                            PhotoMethods.callUploadProfilePicture(DashboardActivity.this, "", null, "delete"
                                                    , "homescreen", null);
                                        else
                                            Utils.showNetworkOfFAlert(DashboardActivity.this);
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                    }
                                });
                    } else {
                        byte[] byteArray = DeviceOreoSetting.getCamImagebyteArray(intent);
                        if (byteArray != null && byteArray.length > 0) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                                PhotoMethods.callUploadProfilePicture(DashboardActivity.this, ".JPEG",
                                        byteArray, "ADD", "homescreen", null);
                            else
                                Utils.showNetworkOfFAlert(DashboardActivity.this);
                        }
                    }
                }
                break;
            case BLUETOOTH_REQUEST_CODE:
                break;
        }
    }

    /**
     * The location callback ignores the fix it gets. When getLocation returns false, a dialog
     * offers to open the system location settings.
     */
    void enableLocation() {
        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
            }
        };
        MyLocation myLocation = new MyLocation();
        boolean locationManager = myLocation.getLocation(this, locationResult);
        if (!locationManager) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialog, id) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
            CustomFont customFont = new CustomFont();
            // The dialog's content view exists only after show, so the fonts are overridden after
            // the dialog is shown.
            customFont.overrideFonts(alert.findViewById(android.R.id.content));
        }
    }

    /**
     * Interval in milliseconds between polls for missing sponsor banner files.
     */
    private int delayTime = 3000; // in milliseconds
    private int handler_msg = 100;
    /**
     * Bound to the main looper, so handleMessage runs on the main thread and can change the
     * flipper's views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);
            // Ignores other message codes, and does nothing when no sponsor flipper was set up in
            // onCreate.
            if (inputMessage.what == handler_msg && sponsorFlipper != null && sponsorFlipperLayout != null) {
                boolean isFliping = false;
                // Records whether flipping was possible before this pass, so a second image
                // arriving now can start the timer below.
                if (sponsorFlipper.getChildCount() > 1) { // allow to flip view if it has more than one View
                    isFliping = true;
                }
                // if image not exist in  the list of sponcer images
                boolean isImageMissing = false;
                // Each file found is added by loadFlipperImageView, which puts true for this same
                // key. Replacing a value under an existing key is not a structural change to a
                // HashMap, so the iteration continues.
                for (KeyValues_BO kv : imageDownloadStatus.keySet()) {
                    if (!imageDownloadStatus.get(kv)) {
                        File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" +
                                kv.getKey().substring(kv.getKey().lastIndexOf("/") + 1));
                        if (file.exists() && file.length() > 1) {
                            loadFlipperImageView(file, kv);
                        } else {
                            isImageMissing = true;
                        }
                    }
                }
                // Starts flipping only when this pass raised the child count from one or zero to
                // two or more; for example, one image at start plus one new file starts the timer.
                if (!isFliping && sponsorFlipper.getChildCount() > 1) {
                    sponsorFlipper.startFlipping();
                    sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                    sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                }
                if (sponsorFlipper.getChildCount() != 0) {
                    sponsorFlipperLayout.setVisibility(View.VISIBLE);
                }
                try {
                    // Adds the grid measuring listener again after each poll while the grid is
                    // visible, so the page size is recomputed after the next layout.
                    if (ConfPrefData.getDashboardType(DashboardActivity.this).toLowerCase(Locale.getDefault()).contains("grid")
                            && menuGridView != null && menuGridView.getVisibility() == View.VISIBLE) {
                        menuGridView.getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Polls again every delayTime ms until a pass finds no missing banner file.
                if (isImageMissing) {
                    callFlipperRefresh();
                }
            }
        }
    };

    /**
     * Each call queues a new message. onPause removes every message with this code, and onResume
     * schedules a fresh one.
     */
    void callFlipperRefresh() {
        Message msg = new Message();
        msg.what = handler_msg;
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Stops the banner poll while the screen is not visible; onResume starts it again.
     */
    @Override protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeMessages(handler_msg);
        }
    }

    /**
     * Reloads current sessions only when the network is up, the view model exists, and both
     * happening-now and sessions are enabled. The banner poll restarts in every case.
     */
    @Override protected void onResume() {
        super.onResume();
        if (NetworkCheck.CheckNetwork(getApplicationContext()) && dashboardViewModel != null &&
                UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isHappeningNowEnabled()
                && UservaluesModel.getAppSettings().isSessionsEnabled()) {
            dashboardViewModel.callCurretnSessions();
        }
        if (handler != null) {
            callFlipperRefresh();
        }
    }

    /**
     * Asks the view model to refresh its counts each time the screen becomes visible.
     */
    @Override protected void onStart() {
        super.onStart();
        if (dashboardViewModel != null) {
            dashboardViewModel.refreshCounts();
        }
    }

    // Back press is ignored on the dashboard.
    @Override public void onBackPressed() {
    }

    /**
     * Wires the LiveData observers to this activity's lifecycle, so updates arrive only while it
     * is started and stop when it is destroyed.
     */
    private void listenObserves() {
        // A change in the notification count rebuilds the grid pages, since getItemPosition
        // returns POSITION_NONE, but only when notifications may be shown on the dashboard.
        viewModel.getNotificationCount().observe(this, integer -> {
            if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")
                    && ConfPrefData.canShowNotificationTabOnDashboard(DashboardActivity.this)
                    && menuGridView != null && pagerAdapterForGridMenu != null) {
                pagerAdapterForGridMenu.notifyDataSetChanged();
            }
        });
        dashboardViewModel.dashboardEventObserve.observe(this, dashboardEventObserve -> {
            if (dashboardEventObserve == null) return;
            // Code 1 refreshes the inherited base list adapter when one is attached, 2 shows an
            // alert, 3 shows a toast and 10 shows the offline alert; any other code is ignored.
            switch (dashboardEventObserve.errorType) {
                case 1:
                    if (baseViewadapter != null && baseListView != null && baseListView.getAdapter() != null) {
                        baseViewadapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    Utils.showAlertDialog(this, dashboardEventObserve.errorMessage);
                    break;
                case 3:
                    Utils.showToast(this, dashboardEventObserve.errorMessage);
                    break;
                case 10:
                    Utils.showNetworkOfFAlert(this);
            }
        });
        // Replaces the static list instead of copying into it, so displayCurrentSessions and the
        // dialog see the newest sessions.
        dashboardViewModel.curSessionsLiveData.observe(this, sessions -> {
            mCurSessions = sessions;
            updateCurrentSessionUI();
        });
    }

    /**
     * In grid mode with sponsors, both session strips stay hidden. Otherwise the flipper is
     * rebuilt with one row per session and flips only when there are two or more.
     */
    private void updateCurrentSessionUI() {
        if (ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")
                && viewModel.getDashboardSponsorsExists()) {
            findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
            findViewById(R.id.home_footer).setVisibility(View.GONE);
        } else {
            if (viewFlipper == null) {
                viewFlipper = findViewById(R.id.viewFlipper);
            }
            if (viewFlipper != null) {
                viewFlipper.removeAllViews();
                viewFlipper.stopFlipping();
                if (mCurSessions != null && mCurSessions.size() > 0) {
                    for (int i = 0; i < mCurSessions.size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.current_session_row, null);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView time = (TextView) view.findViewById(R.id.time);
                        if (BuildConfig.BUILDTYPE == BuildType.LES) {
                            title.setTextColor(Color.parseColor("#3839a0"));
                        }
                        title.setTypeface(StaticData.typeface_regular);
                        time.setTypeface(StaticData.typeface_regular);
                        title.setText(Utils.convertHTMLTEXT(mCurSessions.get(i).getTitle()));

                        // A non-blank location is put first; for example, a room, then the
                        // localized month from the formatted date, then the start time.
                        if (mCurSessions.get(i).getLocation() != null && mCurSessions.get(i).getLocation().trim().length() > 0) {
                            time.setText(mCurSessions.get(i).getLocation() + ", "
                                    + Utils.getLocalizedMonth(mCurSessions.get(i).getFormatedDate())
                                    + " " + mCurSessions.get(i).getStartTime());
                        } else {
                            time.setText(Utils.getLocalizedMonth(mCurSessions.get(i).getFormatedDate())
                                    + " " + mCurSessions.get(i).getStartTime());
                        }
                        viewFlipper.addView(view);
                    }
                    if (mCurSessions.size() > 1) {
                        viewFlipper.startFlipping();
                        viewFlipper.setInAnimation(this, R.anim.slide_in_from_right);
                        viewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
                    }
                } else {
                    // With a null or empty list, one placeholder row shows the no-sessions text.
                    // The time view is made INVISIBLE rather than GONE, so the row keeps its
                    // height.
                    View view = LayoutInflater.from(this).inflate(R.layout.current_session_row, null);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    if (BuildConfig.BUILDTYPE == BuildType.LES) {
                        title.setTextColor(Color.parseColor("#3839a0"));
                    }
                    title.setTypeface(StaticData.typeface_regular);
                    view.findViewById(R.id.time).setVisibility(View.INVISIBLE);
                    title.setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));
                    viewFlipper.addView(view);
                }
            }
        }
    }

    /**
     * Pages the grid menu. The constructor picks the submenu list or the full list from the view
     * model, then draws the dots for page zero.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            if (ConfPrefData.hasSubMenus(getApplicationContext()))
                menus = (ArrayList<Menu_BO>) viewModel.getMenusList();
            else
                menus = (ArrayList<Menu_BO>) viewModel.getAllMenusList();
            if (menus != null) {
                // Only the first entry is checked, so a notification entry at any other index
                // stays in the list.
                if (!ConfPrefData.canShowNotificationTabOnDashboard(DashboardActivity.this)) {
                    // the notification menu entry has id -3
                    if (menus.size() > 0 && menus.get(0).getMenuId() == -3) {
                        menus.remove(0);
                    }
                }
                setDots(0);
            }
        }

        @Override public Fragment getItem(int position) {
            // Each page fragment gets its page index and the per-page count, which together select
            // its slice of menus.
            return MenuGridFragment.newInstance(position, GRIDMENU_COUNT_PER_PAGE);
        }

        /**
         * Ceiling division of menus by page size; for example, 20 menus at 9 per page gives 2 full
         * pages plus 1 for the remainder of 2, so 3 pages, while 18 menus gives exactly 2.
         */
        @Override public int getCount() {
            if (menus != null) {
                if (menus.size() % GRIDMENU_COUNT_PER_PAGE == 0)
                    return menus.size() / GRIDMENU_COUNT_PER_PAGE;
                else
                    return (menus.size() / GRIDMENU_COUNT_PER_PAGE) + 1;
            } else
                return 0;
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all page fragments, so
         * count badges and a new page size take effect.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Uses the same ceiling division as getCount and draws nothing for a single page. A small
     * spacer view goes between dots. The current page's dot is tinted with the app's unselected
     * colour and the others gray.
     */
    void setDots(int dotPosition) {
        dotsLayout.removeAllViews();
        int pagesCount = (menus.size() % GRIDMENU_COUNT_PER_PAGE == 0) ?
                (menus.size() / GRIDMENU_COUNT_PER_PAGE) : (menus.size() / GRIDMENU_COUNT_PER_PAGE) + 1;
        if (pagesCount > 1) {
            int dimension = getResources().getDimensionPixelOffset(R.dimen.padding);
            for (int i = 0; i < pagesCount; i++) {
                if (i != 0) {
                    View view = new View(this);
                    view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.padding_small),
                            getResources().getDimensionPixelOffset(R.dimen.divider_height)));
                    dotsLayout.addView(view);
                }
                ImageView dotImageView = new ImageView(this);
                dotImageView.setLayoutParams(new ViewGroup.LayoutParams(dimension, dimension));
                dotImageView.setImageResource(R.drawable.grid_dot_circle);
                if (i == dotPosition) {
                    dotImageView.getDrawable().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().
                            getUnselectedColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    dotImageView.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.SRC_IN);
                }
                dotsLayout.addView(dotImageView);
            }
        }
    }

    /**
     * Measures the pager after layout and asks calculateGridMenuCountPerPage for a page size based
     * on the pager's height.
     */
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override public void onGlobalLayout() {
            try {
                if (menuGridView != null) {
                    calculateGridMenuCountPerPage(menuGridView.getHeight());
                    // Removal is delayed 300 ms, so layout passes within that window also
                    // recompute. The adapter is replaced only when the count differs from the
                    // saved one, so equal results do not loop.
                    new Handler().postDelayed(() -> {
                        menuGridView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);
                    }, 300);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row height depends on the dashboard type name, matched ignoring case; unknown types use the
     * normal grid height and the grid_columns count. The row count is multiplied by the column
     * count, and the row height in pixels is returned.
     */
    private int calculateGridMenuCountPerPage(int gridHeight) {
        int totalGridHeight = 0;
        if (ConfPrefData.getDashboardType(DashboardActivity.this).equalsIgnoreCase("GridLI")) {
            totalGridHeight = getResources().getDimensionPixelSize(R.dimen.grid_new_img_bg_height) + getResources().getDimensionPixelSize(R.dimen.padding);
            // gridHeight / totalGridHeight is integer division, so Math.round has nothing to
            // round. Example: a 1200 px pager with 350 px rows gives 3 rows, and 3 columns make 9
            // items per page. A pager shorter than one row still gets one row per page.
            GRIDMENU_COUNT_PER_PAGE = Math.max(1, Math.round(gridHeight / totalGridHeight)) * getResources().getInteger(R.integer.grid_type_columns);

        } else if (ConfPrefData.getDashboardType(DashboardActivity.this).equalsIgnoreCase("GridLNI")) {
            // The result is cut to an int; for example, a 100 px menu size and 10 px padding give
            // 175 + 20 = 195 px per row.
            totalGridHeight = (int) (getResources().getDimensionPixelSize(R.dimen.grid_menu_size) * 1.75
                    + getResources().getDimensionPixelSize(R.dimen.padding) * 2);
            GRIDMENU_COUNT_PER_PAGE = Math.max(1, Math.round(gridHeight / totalGridHeight)) * getResources().getInteger(R.integer.grid_type_columns);

        } else if (ConfPrefData.getDashboardType(DashboardActivity.this).equalsIgnoreCase("GridSNI")) {
            // Two icon heights plus one padding per row; for example, 48 px icons and 10 px
            // padding give 106 px.
            totalGridHeight = (getResources().getDimensionPixelSize(R.dimen.menurow_icon_size) * 2)
                    + getResources().getDimensionPixelSize(R.dimen.padding);
            GRIDMENU_COUNT_PER_PAGE = Math.max(1, Math.round(gridHeight / totalGridHeight)) * getResources().getInteger(R.integer.grid_type_columns);

        } else {
            totalGridHeight = getResources().getDimensionPixelSize(R.dimen.grid_normal_height)
                    + (getResources().getDimensionPixelSize(R.dimen.padding) * 2);
            GRIDMENU_COUNT_PER_PAGE = Math.max(1, Math.round(gridHeight / totalGridHeight)) * getResources().getInteger(R.integer.grid_columns);
        }
        // When the count changes, a new adapter is built with the new size, and the count is saved
        // and marked assigned, so the next onCreate uses it and skips the measuring listener.
        if (GRIDMENU_COUNT_PER_PAGE != ConfPrefData.getGridCount(DashboardActivity.this)) {
            pagerAdapterForGridMenu = new PagerAdapter(getSupportFragmentManager());
            menuGridView.setAdapter(pagerAdapterForGridMenu);
            ConfPrefData.setGridCount(DashboardActivity.this, GRIDMENU_COUNT_PER_PAGE);
            ConfPrefData.setGridCountAssigned(DashboardActivity.this, true);
        }
        return totalGridHeight;
    }

}
