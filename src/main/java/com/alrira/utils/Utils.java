/*
 * Many launchers here set static fields on the target screen or fragment (People, FloorPlan,
 * CommentFragment, ReadDocumentFragment, PollingActivity and others) and then start it. Those
 * fields must be set before startActivity, and they are shared by every caller.
 * menuItemsClick(Context, Menu_BO) may detour through a splash; otherwise the five-argument
 * overload picks the screen by menu id and then by title, and some ids first check profile
 * visibility, an access code or a settings message. Each of the three progress bar kinds keeps one
 * bar plus the context or view that owns it, and replaces the bar when another owner asks. The
 * text helpers turn server html into styled text, translate fixed English date and status phrases
 * through StringsModel, and normalize links before a web view opens them.
 */
package com.alrira.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrira.AboutThisApp;
import com.alrira.Abstracts;
import com.alrira.AskAMemberActivity;
import com.alrira.AUTMTechnologiesActivity;
import com.alrira.BusinesscardActivity;
import com.alrira.CNSPresentationsListActivity;
import com.alrira.ChallengesActivity;
import com.alrira.CheckInActivity;
import com.alrira.CommentFragment;
import com.alrira.CommentsDialog;
import com.alrira.CommittesActivity;
import com.alrira.ContentsActivity;
import com.alrira.ExamsList;
import com.alrira.Faqs;
import com.alrira.Favorites;
import com.alrira.FloorPlan;
import com.alrira.FloorPlanList;
import com.alrira.GroupsMain;
import com.alrira.IConstants;
import com.alrira.InAppGamificationActivity;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.LiveCommentsOptions;
import com.alrira.MenuSplashActivity;
import com.alrira.MyAccount;
import com.alrira.MyAssignments;
import com.alrira.MyCustomAssignments;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PersonLikesDialog;
import com.alrira.PersonLikesFragment;
import com.alrira.PollingActivity;
import com.alrira.PollsDialog;
import com.alrira.ProgramsListActivity;
import com.alrira.QRcodeActivity;
import com.alrira.ReadDocumentDialog;
import com.alrira.ReadDocumentFragment;
import com.alrira.ShowAlerts;
import com.alrira.SocialMediaActivity;
import com.alrira.StaticData;
import com.alrira.Survey;
import com.alrira.TrackDetails;
import com.alrira.VideosActivity;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.MyScheduleActivity;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.ProgressBarType;
import com.alrira.bo.SocialFeedBO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.LoginDatabase;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fcm.NotifyPref;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.fragments.CommitteedetailsFragment;
import com.alrira.fragments.GatheredInfoFragment;
import com.alrira.fragments.ProgramDetailsFragment;
import com.alrira.fragments.RSVPFragment;
import com.alrira.fragments.WebviewFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.ltw.TechxlrEventsActivty;
import com.alrira.ltw.WebviewLTW;
import com.alrira.matchmaking.MatchMakingHub;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.mynotes.MYNotesNewActivity;
import com.alrira.notifications.NotificationActions;
import com.alrira.notifications.NotificationActivity;
import com.alrira.presentations.PresentationsListActivity;
import com.alrira.qrcode.GatherLeadsCodeActivity;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.sponsors_ad.SponsorsAdActivity;
import com.renveLia.AnnouncementDetails;
import com.renveLia.AgendaDetails;
import com.renveLia.AroundMeActivity;
import com.renveLia.CompnayProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the online screens: the menu router, alerts, toasts and the shared progress
 * bars, html and link handling, the localized date texts and the screen launchers used from many
 * places. CURRENT_MENU is the menu the user opened last; screens read their title and menu id
 * from it, so it must be set before the screen starts.
 */
public class Utils {

    /**
     * Also set by the splash path of menuItemsClick and cleared by logoutUser. It stays null until
     * the first menu opens, and onBackPressedFromFirstLevelScreens treats null as not the default
     * screen.
     */
    public static Menu_BO CURRENT_MENU = null;

    /**
     * AgendaDetailsDialog.cmgfrm value of a session opened from My Schedule. The dialog then
     * removes the row from the schedule list when the session was taken out of it.
     */
    public static final String COMING_FROM_AGENDA_MYSCHEDULE = "agenda_myschedule";

    /**
     * Google Docs viewer prefix. Document links are shown through it inside the web views.
     */
    private static final String DOC_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url=";

    /**
     * Compared in isDocumentUrl against the lower-cased link with its query removed, so
     * "…/Report.PDF?v=2" counts as a document.
     */
    private static final String[] DOCUMENT_EXTNS = new String[]{".pdf", ".doc", ".docx", ".odt", ".txt", ".ppt", ".pptx",
            ".pps", ".ppsx", ".xls", ".xlsx", ".rtf", ".csv"};

    /**
     * Number of committee members shown before "See more".
     */
    private static final int MEMBERS_COUNT_COLLAPSED = 3;

    /**
     * The shared centered progress bar, tied to the context that created it until it is hidden.
     */
    private static AlriraProgressBar mProgressBarHandler = null;
    /**
     * Compared by identity: a show call from a different context removes the old bar and builds a
     * new one.
     */
    private static Context mProgressBarContext = null;
    /**
     * The progress bar shown inside a given view (the dialogs pass their own layout).
     */
    private static AlriraProgressBar mViewProgressBarHandler = null;
    /**
     * Identity of the root passed in, so a second dialog reuses nothing from the first.
     */
    private static View mProgressBarView = null;
    /**
     * The bottom progress bar shown while the next page of a list loads.
     */
    private static AlriraProgressBar mLoadMoreHandler = null;
    /**
     * Owner of the load-more bar, compared by identity in progressLoadMore like the other two
     * owners.
     */
    private static Context mLoadMoreContext = null;

    /**
     * Only static members, so the class is never instantiated.
     */
    private Utils() {
    }

    // ---------------------------------------------------------------------------------------
    // Menus
    // ---------------------------------------------------------------------------------------

    /**
     * Display name of the menu with this id, or null when the event has no such menu.
     */
    public static String getTabDPNameById(int menuId) {
        // A null menu gives null rather than an empty name, so callers can tell a missing menu
        // from a blank name.
        Menu_BO menu_bo = getMenuById(menuId);
        return menu_bo != null ? menu_bo.getDpName() : null;
    }

    /**
     * The menu with this id, or null when the event has no such menu.
     */
    public static Menu_BO checkTabExistsById(int menuId) {
        // Same lookup as getMenuById; callers use it as an existence test by checking for null.
        return getMenuById(menuId);
    }

    public static Menu_BO getMenuById(int menuId) {
        // All menu lookups in this class go through the menus loaded in UservaluesModel.
        return UservaluesModel.getMenuByID(menuId);
    }

    /**
     * Opens the user's default screen; without one the dashboard.
     */
    public static void launchDefNavScreen(Context context, Menu_BO menu_bo) {
        // Without a default menu the dashboard opens with isFromLogin set.
        if (menu_bo != null) {
            menuItemsClick(context, menu_bo);
        } else {
            context.startActivity(new Intent(context, DashboardActivity.class).putExtra("isFromLogin", true));
        }
    }

    /**
     * The home of the app: the LTW events screen in the LTW build, else the default screen when
     * the settings name one, else the dashboard.
     */
    public static void launchHomeScreen(Context context) {
        // The build type is checked before the settings, so in that build the default-screen
        // setting is ignored.
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {
            context.startActivity(new Intent(context, LtwEventsActivty.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (hasDefaultNavScreen()) {
            // When no menu has that title, menuItemsClick gets null and returns without opening
            // anything.
            menuItemsClick(context, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
            // CLEAR_TOP brings an existing dashboard forward and closes the screens above it
            // instead of stacking a second one.
            context.startActivity(new Intent(context, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    private static boolean hasDefaultNavScreen() {
        // Blank and "NA" both count as unset; for example "  na " gives false because the value is
        // trimmed before the comparison.
        return UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
                && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA");
    }

    /**
     * Back on a screen opened from the menu returns home. The default screen is itself the home,
     * so there back does nothing, as on the dashboard. Returns true when the screen was left, so
     * callers may finish it.
     */
    public static boolean onBackPressedFromFirstLevelScreens(Activity activity) {
        // The setting is compared with the current menu's title ignoring case; when they match,
        // the caller keeps the screen open.
        if (hasDefaultNavScreen() && CURRENT_MENU != null
                && UservaluesModel.getAppSettings().getDefaultNavScreen().equalsIgnoreCase(CURRENT_MENU.getTitle())) {
            return false;
        }
        // The home screen is started before this one finishes, so the caller may finish it again
        // only as a no-op.
        launchHomeScreen(activity);
        activity.finish();
        return true;
    }

    /**
     * After a login from a hybrid event, opens the menu the user had tapped before logging in.
     */
    public static void fromHybridLogin(Activity activity, String menuId, String menuTitle) {
        Menu_BO menu_bo = null;
        // A null or non-numeric id throws here and is only printed, which leaves menu_bo null for
        // the title fallback.
        try {
            menu_bo = UservaluesModel.getMenuByID(Integer.parseInt(menuId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title lookup is only tried when the id lookup found nothing.
        if (menu_bo == null)
            menu_bo = UservaluesModel.getMenuByTitle(menuTitle);

        // Without any match the dashboard opens, flagged as coming from login.
        if (menu_bo != null) {
            menuItemsClick(activity, menu_bo);
        } else {
            activity.startActivity(new Intent(activity, DashboardActivity.class).putExtra("isFromLogin", true));
        }
    }

    /**
     * Opens the screen of a menu. A menu with a splash shows MenuSplashActivity first, which
     * calls the other menuItemsClick when the splash ends.
     */
    public static void menuItemsClick(Context context, Menu_BO menu_bo) {
        if (menu_bo == null)
            return;
        // All three must hold: the menu has a splash (isSplashAvailable 1), someone is logged in,
        // and the preference for this user and menu still says to show it.
        if (menu_bo.isSplashAvailable == 1 && UservaluesModel.getLoginUserValues() != null
                && ConfPrefData.isDisplayMenuSplashScreen(context, UservaluesModel.getLoginUserValues().getUserId(), menu_bo.getMenuId())) {
            // Read from the login database for the selected conference and this menu. The query
            // runs on the calling thread.
            KeyValues_BO splash = LoginDatabase.getInstance(context.getApplicationContext()).loginDao()
                    .getMenuSplashById(SelectedEventModel.getIntConfId(), menu_bo.getMenuId());
            // A splash without an image has nothing to show, and a video splash needs the network.
            if (splash != null && !checkNUll(splash.logo)
                    && !(splash.splashType != null && splash.splashType.toLowerCase(Locale.getDefault()).contains("video")
                    && !NetworkCheck.CheckNetwork(context))) {
                // Set here because this path returns before the overload below, which is where
                // CURRENT_MENU is normally set.
                CURRENT_MENU = menu_bo;
                // No history: the splash leaves the back stack once the menu screen opens.
                context.startActivity(new Intent(context, MenuSplashActivity.class)
                        .putExtra("KEYVALUES_BO", splash)
                        .putExtra("MENU_ID", menu_bo.getMenuId())
                        .putExtra("MENU_TITLE", menu_bo.getTitle())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                return;
            }
        }
        // From a menu tap the profile check is on and isFromLogin is off.
        menuItemsClick(context, menu_bo.getMenuId(), menu_bo.getTitle(), true, false);
    }

    /**
     * Routes a menu id to its screen. Meetings, messages and business cards stay closed while the
     * user's profile is hidden (checkProfileVisibility shows why). Ids without a screen of their
     * own are content tabs, loaded by ExtraTabUtils.
     */
    public static void menuItemsClick(Context context, int menuId, String menuTitle, boolean checkProfileVisibility, boolean isFromLogin) {
        // Looked up again by id so callers that only know an id and a title get the same menu
        // object as a tap would.
        Menu_BO menu_bo = UservaluesModel.getMenuByID(menuId);
        if (menu_bo == null)
            menu_bo = UservaluesModel.getMenuByTitle(menuTitle);
        // When no menu matches, the passed title is used as the screen name.
        String dpName = menuTitle;
        if (menu_bo != null) {
            CURRENT_MENU = menu_bo;
            dpName = menu_bo.getDpName();
            // TrackDetails records which tab the user is in, so later tracking calls report this
            // menu's display name.
            TrackDetails.tabName = dpName;
        }

        // Custom data display wins over every id, including those that check profile visibility.
        if (menu_bo != null && menu_bo.isCustomDataDisplay()) {
            context.startActivity(new Intent(context, MyCustomAssignments.class).putExtra("isFromLogin", isFromLogin));
            return;
        }

        // Stays null for cases that open their screen themselves or return early; only a non-null
        // intent is started at the end.
        Intent intent = null;
        switch (menuId) {
            // -3 is the notifications entry; getCountByMenuId and assignDefaultImage pair it with
            // alerts (11).
            case -3:
                intent = new Intent(context, NotificationActivity.class);
                break;
            case 1:
            // Both ids open the attendee list with the same settings.
            case IConstants.SPL_MEETING_MENU_ID:
                // The static filters are cleared first so values from an earlier visit (speaker,
                // exhibitor) do not carry over.
                People.clearStaticValues();
                People.comingfrom = "people";
                People.titleName = dpName;
                intent = new Intent(context, People.class);
                break;
            case 18:
                People.clearStaticValues();
                People.comingfrom = "people";
                // The same People screen, narrowed to speakers through contextParam.
                People.contextParam = "speaker";
                People.titleName = dpName;
                intent = new Intent(context, People.class);
                break;
            case 19:
                People.clearStaticValues();
                People.comingfrom = "exhibitors";
                // The exhibitor list reuses People with isInPeople false.
                People.isInPeople = false;
                People.titleName = dpName;
                intent = new Intent(context, People.class);
                break;
            case 2:
                // checkProfileVisibility shows its alert itself; returning here opens nothing.
                if (checkProfileVisibility && checkProfileVisibility(context))
                    return;
                MyMeetingsActivity.isFromGamification = false;
                MyMeetingsActivity.selectedType = null;
                // The meetings screen keeps its filters in static fields, so they are reset before
                // each open from the menu.
                MyMeetingsActivity.clearAllvalues();
                intent = new Intent(context, MyMeetingsActivity.class);
                break;
            case 3:
                intent = new Intent(context, AgendaNewActivity.class);
                break;
            case 4:
                intent = new Intent(context, SocialFeedActivity.class);
                break;
            case 5:
                if (checkProfileVisibility && checkProfileVisibility(context))
                    return;
                MyMessagesActivity.isFromGamification = false;
                // The messages screen opens on the inbox.
                MyMessagesActivity.selectedType = "Inbox";
                intent = new Intent(context, MyMessagesActivity.class);
                break;
            case 6:
                intent = new Intent(context, Favorites.class);
                break;
            case 7:
                Survey.isFromGamification = false;
                intent = new Intent(context, Survey.class);
                break;
            case 8:
                intent = new Intent(context, FloorPlanList.class);
                break;
            case 9:
                // "0" asks SponsorsActivity for the main conference's sponsors.
                intent = new Intent(context, SponsorsActivity.class).putExtra("SUB_CONFID", "0");
                break;
            case 10:
                intent = new Intent(context, MYNotesNewActivity.class);
                break;
            case 11:
                intent = new Intent(context, ShowAlerts.class);
                break;
            case 12:
                // An empty cmg_frm marks the gallery as opened from the menu.
                ImageGridActivity.cmg_frm = "";
                intent = new Intent(context, ImageGridActivity.class);
                break;
            case 13:
                intent = new Intent(context, AroundMeActivity.class);
                break;
            case 14:
                intent = new Intent(context, Faqs.class);
                break;
            case 15:
                // Sub-conferences with their own channels are listed first; each opens its channels (as
                // com.renveLia.Utils routes it offline).
                if (ConfPrefData.hasSubConferenceFilters(context) && com.alrira.Room.Repository.JRepository.getInstance().getSubConfDao().getSubConfListByType(new androidx.sqlite.db.SimpleSQLiteQuery(
                        com.alrira.Room.RoomConstants.RoomQueryConstan.getsubConfListType("SOCIAL"))).size() > 0) {
                    // Reached only when the sub-conference filter preference is on and at least
                    // one sub-conference of type SOCIAL exists; that query runs on the calling
                    // thread.
                    com.alrira.SubConfListActivity.COMING_FOR = "SOCIAL";
                    intent = new Intent(context, com.alrira.SubConfListActivity.class);
                } else
                    intent = new Intent(context, SocialMediaActivity.class);
                break;
            case 16:
                intent = new Intent(context, MyAccount.class);
                break;
            case 20:
                // callPresentations starts the screen itself, possibly after an access code
                // dialog, so nothing is left for the common start below.
                callPresentations(context, isFromLogin);
                return;
            case 21:
                if (checkProfileVisibility && checkProfileVisibility(context))
                    return;
                BusinesscardActivity.isFromGamification = false;
                BusinesscardActivity.selTab = 0;
                intent = new Intent(context, BusinesscardActivity.class);
                break;
            case 22:
                // Arguments: opened from "HOME", the poll list (not votes), no finish, no
                // CLEAR_TOP.
                callPolls(context, "HOME", false, false, false);
                return;
            case 80:
            case 84:
                // Ids 80 and 84 open the same list in vote mode.
                callPolls(context, "HOME", true, false, false);
                return;
            case 23:
                // A non-empty message from the settings blocks lead retrieval and is shown instead.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage() != null
                        && UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage().length() > 0) {
                    // The configured message is shown in place of the lead retrieval screen.
                    showAlertDialog(context, UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage());
                    return;
                }
                intent = new Intent(context, GatherLeadsCodeActivity.class);
                break;
            case 24:
                intent = new Intent(context, LiveCommentsOptions.class);
                break;
            case 27:
                // false marks the single-game report; 116 below sets true for the combined one.
                InAppGamificationActivity.isFromCombinedGame = false;
                // the screen shows the report it is handed: it is loaded first, then the screen opens
                com.alrira.endpoints.GamificationMethods.callGetGamificationReportByPerson(context, isFromLogin);
                return;
            case 116:
                InAppGamificationActivity.isFromCombinedGame = true;
                com.alrira.endpoints.GamificationMethods.callGetGamificationReportByPerson(context, isFromLogin);
                return;
            case 29:
                intent = new Intent(context, AUTMTechnologiesActivity.class);
                break;
            case 30:
                intent = new Intent(context, ExamsList.class);
                break;
            case 36:
                ContentsActivity.clearStaticValues();
                intent = new Intent(context, ContentsActivity.class);
                break;
            case 39:
                // 39 opens the abstracts list with IsPosterAbstract 0 and 78 the same screen with
                // 1.
                intent = new Intent(context, Abstracts.class).putExtra("IsPosterAbstract", 0);
                break;
            case 78:
                intent = new Intent(context, Abstracts.class).putExtra("IsPosterAbstract", 1);
                break;
            case 40:
                intent = new Intent(context, MyAssignments.class);
                break;
            case 42:
                intent = new Intent(context, SponsorsAdActivity.class);
                break;
            case 53:
                intent = new Intent(context, MatchMakingHub.class);
                break;
            case 94:
                intent = new Intent(context, CommittesActivity.class);
                break;
            case 95:
                intent = new Intent(context, ProgramsListActivity.class);
                break;
            case 96:
                intent = new Intent(context, AskAMemberActivity.class);
                break;
            case 125:
                ChallengesActivity.isFromGamification = false;
                intent = new Intent(context, ChallengesActivity.class);
                break;
            case 259:
                intent = new Intent(context, QRcodeActivity.class);
                break;
            default:
                // Modules without a fixed id are known by their menu title.
                String title = menu_bo != null && menu_bo.getTitle() != null ? menu_bo.getTitle() : (menuTitle != null ? menuTitle : "");
                if (title.equalsIgnoreCase("Groups")) {
                    intent = new Intent(context, GroupsMain.class);
                } else if (title.equalsIgnoreCase("Videos")) {
                    VideosActivity.cmgFrm = "home";
                    intent = new Intent(context, VideosActivity.class);
                } else if (title.equalsIgnoreCase("My Schedule")) {
                    intent = new Intent(context, MyScheduleActivity.class);
                } else if (title.equalsIgnoreCase("Check In") || title.equalsIgnoreCase("CheckIn")) {
                    intent = new Intent(context, CheckInActivity.class);
                } else {
                    // ExtraTabUtils loads and opens the tab itself, so intent stays null.
                    new ExtraTabUtils(context, menuId, title, isFromLogin).loadTab();
                }
                break;
        }
        if (intent != null) {
            // Every intent built by the switch carries isFromLogin, including those that already
            // had their own extras.
            context.startActivity(intent.putExtra("isFromLogin", isFromLogin));
        }
    }

    /**
     * Presentations, behind the event's presentation access code when one is set and not yet
     * entered by this user.
     */
    private static void callPresentations(final Context context, final boolean isFromLogin) {
        // The code dialog is shown only when the settings hold a code that is not blank and not
        // "NA", and this user's flag in PRESENTAION_PWD_PREFS is still false; the flag is keyed by
        // user id.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPresentationAccessCode() != null
                && UservaluesModel.getAppSettings().getPresentationAccessCode().trim().length() > 0
                && !UservaluesModel.getAppSettings().getPresentationAccessCode().equalsIgnoreCase("NA")
                && !context.getSharedPreferences(IConstants.PRESENTAION_PWD_PREFS, Context.MODE_PRIVATE)
                .getBoolean(UservaluesModel.getLoginUserValues().getUserId(), false)) {
            // The context is cast to Activity on this path, so callers reaching it must pass an
            // Activity.
            showalertForPwd((Activity) context, pwd -> startPresentations(context, isFromLogin));
        } else {
            startPresentations(context, isFromLogin);
        }
    }

    private static void startPresentations(Context context, boolean isFromLogin) {
        // The build type chooses which presentation list screen opens.
        Class<?> screen = BuildConfig.BUILDTYPE == BuildType.CNSSummit ? CNSPresentationsListActivity.class : PresentationsListActivity.class;
        context.startActivity(new Intent(context, screen).putExtra("isFromLogin", isFromLogin));
    }

    /**
     * Badge of a menu: the sum of the counts of its sub menus, or its own count when it has none.
     */
    public static int checkForSubMenuCounts(Menu_BO menu_bo) {
        if (menu_bo == null)
            return 0;
        // A menu without sub menu ids shows its own count.
        if (checkNUll(menu_bo.getSubMenuIds()))
            return getCountByMenuId(menu_bo.getMenuId());
        int count = 0;
        // Ids are comma separated; "2,5" gives MeetingsCount + MessagesCount. A non-numeric entry
        // is printed and skipped.
        for (String id : menu_bo.getSubMenuIds().split(",")) {
            try {
                count += getCountByMenuId(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    private static int getCountByMenuId(int menuId) {
        // Only four kinds of badge have counts; any other id adds 0.
        switch (menuId) {
            case -3:
            case 11:
                return DashboardActivity.AlertsCount;
            case 2:
                return DashboardActivity.MeetingsCount;
            case 5:
                return DashboardActivity.MessagesCount;
            case 21:
                return DashboardActivity.BusinessCardsCount;
            default:
                return 0;
        }
    }

    /**
     * Icon of a menu row that has no icon URL.
     */
    public static void assignDefaultImage(ImageView imageView, int menuId) {
        // Ids 1 and 18 share the people icon, and -3 and 11 the alerts icon; every unlisted id
        // gets the about-app icon.
        switch (menuId) {
            case 1:
            case 18:
                imageView.setImageResource(R.drawable.strip_people);
                break;
            case 2:
                imageView.setImageResource(R.drawable.f_t_meetings);
                break;
            case 3:
                imageView.setImageResource(R.drawable.strip_agenda);
                break;
            case 6:
                imageView.setImageResource(R.drawable.f_t_favorites);
                break;
            case 7:
                imageView.setImageResource(R.drawable.f_t_survey);
                break;
            case 9:
                imageView.setImageResource(R.drawable.strip_companies);
                break;
            case 10:
                imageView.setImageResource(R.drawable.f_t_notes);
                break;
            case -3:
            case 11:
                imageView.setImageResource(R.drawable.sidealerts);
                break;
            case 13:
                imageView.setImageResource(R.drawable.sidearoundme);
                break;
            case 16:
                imageView.setImageResource(R.drawable.strip_myprofile);
                break;
            case 19:
                imageView.setImageResource(R.drawable.strip_exhibitor);
                break;
            case 20:
                imageView.setImageResource(R.drawable.strip_documents);
                break;
            case 36:
                imageView.setImageResource(R.drawable.f_t_content);
                break;
            case 259:
                imageView.setImageResource(R.drawable.strip_qrcode);
                break;
            default:
                imageView.setImageResource(R.drawable.strip_aboutapp);
                break;
        }
    }

    /**
     * First guess of the grid dashboard's menus per page, before the pager is measured: the
     * rows that fit below the status bar and toolbar, times the columns.
     */
    public static int assignGridMenuCountPerPage(Context context) {
        Resources res = context.getResources();
        // Height left for the grid: screen height minus the status bar and the dashboard's app
        // bar.
        int height = res.getDisplayMetrics().heightPixels - getStatusBarHeight(context)
                - res.getDimensionPixelSize(R.dimen.app_bar_height_db);
        String dashboardType = ConfPrefData.getDashboardType(context);
        int itemHeight;
        int columns = res.getInteger(R.integer.grid_type_columns);
        // Each dashboard type has its own row height; only the default branch also changes the
        // column count.
        if (dashboardType.equalsIgnoreCase("GridLI")) {
            itemHeight = res.getDimensionPixelSize(R.dimen.grid_new_img_bg_height) + res.getDimensionPixelSize(R.dimen.padding);
        } else if (dashboardType.equalsIgnoreCase("GridLNI")) {
            // GridLNI rows are 1.75 menu icons tall plus padding above and below, truncated to
            // whole pixels.
            itemHeight = (int) (res.getDimensionPixelSize(R.dimen.grid_menu_size) * 1.75 + res.getDimensionPixelSize(R.dimen.padding) * 2);
        } else if (dashboardType.equalsIgnoreCase("GridSNI")) {
            itemHeight = res.getDimensionPixelSize(R.dimen.menurow_icon_size) * 2 + res.getDimensionPixelSize(R.dimen.padding);
        } else {
            itemHeight = res.getDimensionPixelSize(R.dimen.grid_normal_height) + res.getDimensionPixelSize(R.dimen.padding) * 2;
            columns = res.getInteger(R.integer.grid_columns);
        }
        // A zero or negative row height would divide by zero below; one row of columns is returned
        // instead.
        if (itemHeight <= 0)
            return columns;
        // At least one row; for example a 1600 px height with 400 px rows and 3 columns gives 4 ×
        // 3 = 12 menus.
        return Math.max(1, height / itemHeight) * columns;
    }

    /**
     * The LTW portal tiles: TechXLR8 lists its sub conferences, every other tile opens its event
     * page.
     */
    public static void addLTWClickActions(final Activity activity, final View view) {
        if (view == null)
            return;
        // One listener for every tile; the clicked view's id picks the action.
        view.setOnClickListener(v -> {
            if (v.getId() == R.id.tech_xlr) {
                activity.startActivity(new Intent(activity, TechxlrEventsActivty.class));
                return;
            }
            // WebviewLTW reads its title and path from static fields, so both are set before it
            // starts.
            if (v.getId() == R.id.fiveg_world) {
                WebviewLTW.title = IConstants.LTW_5G_WORLD;
                WebviewLTW.path = IConstants.LTW_LINK_5G_WORLD;
            } else if (v.getId() == R.id.future_of_work) {
                WebviewLTW.title = IConstants.LTW_FUTURE_OF_WORK_SUMMIT;
                WebviewLTW.path = IConstants.LTW_LINK_FUTURE_OF_WORK_SUMMIT;
            } else if (v.getId() == R.id.tech_summit) {
                WebviewLTW.title = IConstants.LTW_LEADERSIN_TECH_SUMMIT;
                WebviewLTW.path = IConstants.LTW_LINK_LEADERSIN_TECH_SUMMIT;
            } else if (v.getId() == R.id.mission_critical_tech) {
                WebviewLTW.title = IConstants.LTW_MISSION_CRITICAL_TECHNOLOGIES;
                WebviewLTW.path = IConstants.LTW_LINK_MISSION_CRITICAL_TECHNOLOGIES;
            } else if (v.getId() == R.id.ai_summit) {
                WebviewLTW.title = IConstants.LTW_AI_SUMMIT;
                WebviewLTW.path = IConstants.LTW_LINK_AI_SUMMIT;
            } else {
                // An id not listed here opens nothing.
                return;
            }
            activity.startActivity(new Intent(activity, WebviewLTW.class));
        });
    }

    /**
     * Refreshes the badge counts of the menus.
     */
    public static void refreshNotificationCounts(Context context) {
        // Offline nothing is requested, and the badges keep their last counts.
        if (NetworkCheck.CheckNetwork(context))
            LoginMethods.callGetNotificationList(context, null);
    }

    // ---------------------------------------------------------------------------------------
    // Notifications, logout, links
    // ---------------------------------------------------------------------------------------

    /**
     * Opens what a push alert points at. After a login the home screen opens first, so the
     * target sits on top of it. Poll alerts open the poll; every other type goes through
     * NotificationActions.
     */
    public static void handleNotificationClick(Activity activity, Push_alert_BO push_alert_bo, boolean isFromLogin) {
        if (push_alert_bo == null)
            return;
        // The home screen starts before the target so back from the target returns home.
        if (isFromLogin)
            launchHomeScreen(activity);

        // A poll alert needs IsPoll "1" and a non-blank poll URL; otherwise it goes through
        // NotificationActions like every other type.
        if ("1".equals(push_alert_bo.getIsPoll()) && !checkNUll(push_alert_bo.getPollURL())) {
            callPollsWebView(push_alert_bo.getPollURL(), push_alert_bo.getAlertTitle(), activity);
            return;
        }
        // Ids that are missing or not numeric stay 0 and are only printed.
        int id = 0, entityId = 0;
        try {
            id = Integer.parseInt(push_alert_bo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            entityId = Integer.parseInt(push_alert_bo.getEntityId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NotificationActions decides the target screen from the type, target type and both ids.
        new NotificationActions(activity, id, entityId, push_alert_bo.getType(), push_alert_bo.getTagetType(), isFromLogin).handleClick();
    }

    /**
     * Logs the user out and returns to the login screen. With unregisterPush the device token is
     * also taken off the user on the server, so no more pushes arrive for them; when the server
     * already rejected the session this is skipped.
     */
    public static void logoutUser(Context context, boolean unregisterPush) {
        try {
            if (UservaluesModel.getLoginUserValues() != null) {
                String userId = UservaluesModel.getLoginUserValues().getUserId();
                String confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
                // The server is only asked to delete the token while online.
                if (unregisterPush && NetworkCheck.CheckNetwork(context)) {
                    String token = NotifyPref.getInsertedUserToken(context, userId, confId);
                    // A blank stored token sends no request.
                    if (token != null && token.trim().length() > 0)
                        PushAlertMethonds.callDeleteTokenByTokenId(context, SelectedEventModel.getIntConfId(), token);
                }
                // The stored token is removed locally even when no server request was made.
                NotifyPref.removeTokenForUser(context, userId, confId);
            }
        } catch (Exception e) {
            // A failure while clearing the token only gets printed, so the logout below still
            // runs.
            e.printStackTrace();
        }
        // Keeps LoginActivity from signing in again with the remembered password.
        ConfPrefData.setIsFromLogout(context, true);
        // The saved login id, auth token, header values and user values are all cleared before the
        // login screen opens.
        ConfPrefData.setLoginUserId(context, "");
        AppData.setAuthToken(context, "");
        HeaderValuesModel.clearAllHeaderValues();
        UservaluesModel.clearAllUserValues();
        UservaluesModel.clearLoginvalues(context);
        // A stale menu would make the next user's back handling compare against the previous
        // user's menu.
        CURRENT_MENU = null;

        Intent intent = new Intent(context, LoginActivity.class).putExtra("isLogout", true);
        // NEW_TASK with CLEAR_TASK removes every screen of the task, so back from the login screen
        // cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Finish is only called when the context is an Activity; a plain context has nothing to
        // finish.
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * Shows the event's privacy policy, read from the conference urls. A link opens in the web
     * view, a text in AboutThisApp.
     */
    public static void openPrivacyPolicyLink(final Activity activity) {
        try {
            // Asks for the privacy policy key of the whole conference: menu 0, sub-conference "0",
            // all devices, in the language saved for this conference (default "0").
            JSONObject jobj = new JSONObject();
            jobj.put("menuId", 0);
            jobj.put("conferenceId", SelectedEventModel.getConfId());
            jobj.put("deviceType", "all");
            jobj.put("KeyName", IConstants.PRIVACY_POLICY_KEY);
            jobj.put("subConferenceId", "0");
            jobj.put("languageId", activity.getSharedPreferences("localization_pref" + SelectedEventModel.getConfId(),
                    Context.MODE_PRIVATE).getString("language_id", "0"));
            // Shown before the call and hidden first thing in the callback, so every outcome
            // removes it.
            showProgessBar(activity, true);
            RESTServiceCall.callPostMethod(activity, "MobileConferenceUrl/GetConferenceUrls_V2", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    showProgessBar(activity, false);
                    if (error != null && error.length() > 0) {
                        showAlertDialog(activity, error);
                        return;
                    }
                    String value = "";
                    // Only the first row of Table is read, and its Value is trimmed.
                    if (result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").length() > 0) {
                        value = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table")
                                .optJSONObject(0).optString("Value").trim();
                    }
                    // An empty value is reported as no link found.
                    if (value.length() == 0) {
                        showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
                    } else if (isLink(value)) {
                        // FloorPlan reads these static fields when it starts, so they are set
                        // first.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.privacy_policy);
                        FloorPlan.pdf = getExtnBasedCustomUrl(returnValidLink(value));
                        FloorPlan.isShowHome = false;
                        activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        // Text that is not a single link is shown as html in AboutThisApp.
                        AboutThisApp.highlightString = value;
                        AboutThisApp.headerTitle = StringsModel.getValue(StringsModel.privacy_policy);
                        AboutThisApp.isShowHome = false;
                        AboutThisApp.isHTML = true;
                        activity.startActivity(new Intent(activity, AboutThisApp.class).putExtra("showDialog", true));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the tap on a sponsor link, then opens it in the in-app web view.
     */
    public static void openAndTrackSponsorLink(Context context, String url, String title) {
        // The tap is reported first, then the page opens.
        TrackMobileUserMethods.trackSponsor(context, url);
        FloorPlan.am_count = 11;
        FloorPlan.headerString = title;
        FloorPlan.pdf = getExtnBasedCustomUrl(returnValidLink(url));
        FloorPlan.isShowHome = false;
        Intent intent = new Intent(context, FloorPlan.class).putExtra("showDialog", true);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------
    // Screens opened from the lists
    // ---------------------------------------------------------------------------------------

    /**
     * Opens the comments of a post, video or document. CommentFragment reads what it shows from
     * its static fields.
     */
    public static void callComments(Context context, String statusId, String personId, String cmgFrom, Videos_BO video,
                                    Documents_BO document, int position, String userIcon, SocialFeedBO feed) {
        // CommentFragment reads these fields when it is created, so they must be set before the
        // dialog starts.
        setCommentsValues(statusId, personId, cmgFrom, video, document, position, userIcon, feed);
        Intent intent = new Intent(context, CommentsDialog.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same, for a result: the caller gets the status id and the new comment count back.
     */
    public static void callComments(Activity activity, String statusId, String personId, String cmgFrom, Videos_BO video,
                                    Documents_BO document, int position, String userIcon, SocialFeedBO feed, int requestCode) {
        setCommentsValues(statusId, personId, cmgFrom, video, document, position, userIcon, feed);
        // The result comes back to the caller's onActivityResult with this request code.
        activity.startActivityForResult(new Intent(activity, CommentsDialog.class), requestCode);
    }

    private static void setCommentsValues(String statusId, String personId, String cmgFrom, Videos_BO video,
                                          Documents_BO document, int position, String userIcon, SocialFeedBO feed) {
        CommentFragment.status_Id = statusId;
        CommentFragment.userId = personId;
        CommentFragment.cmgFrom = cmgFrom;
        CommentFragment.video = video;
        CommentFragment.document = document;
        CommentFragment.userIcon = userIcon;
        CommentFragment.feed = feed;
        // Only the "jams" source with a real position records which feed row was opened.
        if (position >= 0 && "jams".equalsIgnoreCase(cmgFrom))
            com.alrira.Jams.selectedPosition = position;
    }

    /**
     * Comments of the post a push alert or notification names; the post itself is read with the
     * comments.
     */
    public static void callCommentsFromPushAlert(Context context, String statusId) {
        // No person, video, document or feed object is passed; position -1 skips the position
        // record.
        callComments(context, statusId, "", "pushAlert", null, null, -1, "", null);
    }

    /**
     * People who liked a post, video, comment or discussion (cmgfrm names which).
     */
    public static void callPersonLikes(Activity activity, String id, String cmgfrm) {
        PersonLikesFragment.cmgfrm = cmgfrm;
        PersonLikesFragment.statusId = id;
        activity.startActivity(new Intent(activity, PersonLikesDialog.class));
    }

    /**
     * The polls list, or the votes list with isVote.
     */
    public static void callPolls(Context context, String comingFrom, boolean isVote, boolean isFinish, boolean isClearTop) {
        PollingActivity.comingFrom = comingFrom;
        PollingActivity.isVote = isVote;
        // The shared poll list is emptied so the screen does not first show the previous list.
        PollingActivity.pollingList.clear();
        Intent intent = new Intent(context, PollingActivity.class);
        // CLEAR_TOP brings an existing poll screen forward and closes what is above it.
        if (isClearTop)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Finish only works on an Activity, so a plain context is left alone.
        if (isFinish && context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * One poll, in the web view of PollsDialog.
     */
    public static void callPollsWebView(String url, String title, Activity activity) {
        // Blank links show the no-link alert instead of an empty page.
        if (checkNUll(url)) {
            showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
            return;
        }
        activity.startActivity(new Intent(activity, PollsDialog.class)
                .putExtra("url", getExtnBasedCustomUrl(returnValidLink(url.trim())))
                .putExtra("title", title));
    }

    /**
     * A challenge, in the web view of PollsDialog with the challenge title.
     */
    public static void callTakeChallengWebView(String url, String title, Activity activity) {
        if (checkNUll(url)) {
            showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
            return;
        }
        // The "Challenges" extra sets this dialog apart from a poll opened through
        // callPollsWebView.
        activity.startActivity(new Intent(activity, PollsDialog.class)
                .putExtra("cmgFrm", "Challenges")
                .putExtra("url", getExtnBasedCustomUrl(returnValidLink(url.trim())))
                .putExtra("title", title));
    }

    /**
     * Opens a document link in ReadDocumentDialog, which reads it from ReadDocumentFragment's
     * static fields.
     */
    public static void callReadDoc(Activity activity, String url, int amCount, String header, boolean showNote, String docName) {
        if (checkNUll(url)) {
            showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
            return;
        }
        // The document is read online, so without network the alert is shown and nothing opens.
        if (!NetworkCheck.CheckNetwork(activity)) {
            showNetworkOfFAlert(activity);
            return;
        }
        // Unlike the poll links, the document link is only trimmed here, with no scheme added and
        // no viewer prefix.
        ReadDocumentFragment.pdf = url.trim();
        ReadDocumentFragment.am_count = amCount;
        ReadDocumentFragment.headerString = header;
        ReadDocumentFragment.showNote = showNote;
        ReadDocumentFragment.docName = docName;
        // Cleared so gamification data from an earlier document is not sent with this one.
        ReadDocumentFragment.gameData = "";
        activity.startActivity(new Intent(activity, ReadDocumentDialog.class));
    }

    /**
     * Opens a document: pdfs in the app's viewer once downloaded, others in the document viewer.
     */
    public static void openPDFDocuments(Context context, String header, String docUrl, boolean isShowBack, boolean isShowHome,
                                        boolean isShowNote, String docID, boolean isFinish, boolean showDialog, String docName) {
        // OpenDocumentUtils decides between the in-app pdf viewer and the document viewer.
        new OpenDocumentUtils(context).openDocument(header, docUrl, isShowBack, isShowHome, isShowNote, docID, isFinish, showDialog, docName);
    }

    /**
     * Same, started from a view inside a dialog (the global search results).
     */
    public static void openPDFDocuments(Context context, ViewGroup root, String header, String docUrl, boolean isShowBack, boolean isShowHome,
                                        boolean isShowNote, String docID, boolean isFinish, boolean showDialog, String docName) {
        // The root is not passed on; the call is the same as without it.
        openPDFDocuments(context, header, docUrl, isShowBack, isShowHome, isShowNote, docID, isFinish, showDialog, docName);
    }

    /**
     * Posts a comment on a video or content item.
     */
    public static void callPostComment_V3(final Activity activity, String comment, int statusId, final AsyncDoneListener listener) {
        try {
            showProgessBar(activity, true);
            JSONObject json = new JSONObject();
            json.put("statusId", statusId);
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("comment", comment);
            // The same text goes into comment and WebComment, and no people, companies, sessions
            // or floor plans are tagged.
            json.put("WebComment", comment);
            json.put("taggedPersonIds", "");
            json.put("taggedCompanyIds", "");
            json.put("taggedSessionIds", "");
            json.put("taggedFloorplanIds", "");
            RESTServiceCall.callPostMethod(activity, "Jams/PostComment_V3", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject resultData) {
                    showProgessBar(activity, false);
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        showAlertDialog(activity, errMsg);
                    } else if (resultData != null && resultData.optJSONObject("ResultData") != null) {
                        JSONObject result = resultData.optJSONObject("ResultData");
                        // The points message is shown before the success toast or failure alert,
                        // whatever the result.
                        if (result.optString("GamificationMessage").trim().length() > 0)
                            showGamificationAlert(activity, result.optString("GamificationMessage"));
                        // Success is any ResultMessage containing "success", case-insensitive;
                        // only then does the listener run.
                        if (result.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                            showToast(activity, result.optString("DisplayMessage"));
                            if (listener != null)
                                listener.onComplete(result.optString("ResultMessage"));
                        } else {
                            showAlertDialog(activity, result.optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the request fails, the bar shown above is hidden again.
            showProgessBar(activity, false);
        }
    }

    /**
     * Accepts ("Approved") or declines ("Declined") a group invitation.
     */
    public static void callJoinOrAcceptGroup(final Activity activity, String personId, String groupId, String status, String action) {
        if (!NetworkCheck.CheckNetwork(activity)) {
            showNetworkOfFAlert(activity);
            return;
        }
        try {
            showProgessBar(activity, true);
            JSONObject inputJson = new JSONObject();
            inputJson.put("GroupId", groupId);
            inputJson.put("PersonID", personId);
            inputJson.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            inputJson.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            inputJson.put("action", action);
            inputJson.put("Status", status);
            RESTServiceCall.callPostMethod(activity, "Group/JoinOrAcceptGroup", inputJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    showProgessBar(activity, false);
                    // Any non-null error, even an empty one, takes this branch.
                    if (error != null) {
                        showAlertDialog(activity, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        JSONObject resultData = result.optJSONObject("ResultData");
                        if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                            // Tells the groups screen to reload its lists when it is shown again.
                            GroupsMain.anyChangeOccurs = true;
                            showToast(activity, resultData.optString("DisplayMessage"));
                        } else {
                            showAlertDialog(activity, resultData.optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            showProgessBar(activity, false);
        }
    }

    /**
     * Reports that the other side of a confirmed meeting did not show up.
     */
    public static void callManageMeetingStatusLog(String meetingId, MeetingBO meetingBO, Activity activity, AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(activity)) {
            MeetingMethods.callManageMeetingStatusLog(activity, meetingId, meetingBO, listener);
        } else {
            showNetworkOfFAlert(activity);
        }
    }

    /**
     * Asks first, then reminds the participant of a pending meeting request.
     */
    public static void sendReminderToParticipant(final String meetingId, final String participantId, final Activity activity) {
        // Network is checked when Yes is tapped, not when the question is shown.
        MyAlertUtils.showConfirmationAlert(activity, StringsModel.getValue(StringsModel.prompt_send_meeting_reminder),
                StringsModel.getValue(StringsModel.yes_btn_small), StringsModel.getValue(StringsModel.no_btn), 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            MeetingMethods.callSendReminder(activity, meetingId, participantId);
                        } else {
                            showNetworkOfFAlert(activity);
                        }
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
    }

    /**
     * The basic person fields of a profile, as a People_BO (for the vCard request).
     */
    public static People_BO assignProfileBOBasicDataToPeolpleBO(Profile_BO profileBo) {
        // Copies only identity, contact and photo fields; profileBo must not be null.
        People_BO peopleBo = new People_BO();
        peopleBo.setPersonId(profileBo.getPkPersonId());
        peopleBo.setCompanyId(profileBo.getFkCompanyId());
        peopleBo.setPersonName(profileBo.getPersonName());
        peopleBo.setFirstName(profileBo.getFirstname());
        peopleBo.setJobTitle(profileBo.getJobTitle());
        peopleBo.setCompanyName(profileBo.getCompanyName());
        peopleBo.setEmail(profileBo.getEmail());
        peopleBo.setPhone(profileBo.getPhone());
        peopleBo.setWebsite(profileBo.getWebsite());
        peopleBo.setAddress(profileBo.getAddress());
        peopleBo.setPhotoGuid(profileBo.getPhotoGuid());
        peopleBo.setPhotoGUIDText(profileBo.getPhotoGuidText());
        peopleBo.setPersonalProfile(profileBo.getPersonalProfile());
        return peopleBo;
    }

    /**
     * Committee members: the first few, or all of them when showMore is false. The see-more view
     * shows how many are hidden, or "See less".
     */
    public static void bindMembers(final Activity activity, LinearLayout membersList, ArrayList<People_BO> peopleBos,
                                   TextView seeMore, boolean showMore) {
        membersList.removeAllViews();
        // With showMore the list is collapsed: five members give three rows and a see-more text
        // for two more. Without it every member is listed.
        int count = showMore ? Math.min(MEMBERS_COUNT_COLLAPSED, peopleBos.size()) : peopleBos.size();
        for (int i = 0; i < count; i++) {
            final People_BO peopleBO = peopleBos.get(i);
            // Inflated against the list for its layout params but not attached, then added once
            // below.
            View row = LayoutInflater.from(activity).inflate(R.layout.attendee_row, membersList, false);
            TextView personName = row.findViewById(R.id.personNameView);
            TextView jobTitle = row.findViewById(R.id.jobTitleView);
            ImageView photoView = row.findViewById(R.id.peopleIcon);
            personName.setTypeface(StaticData.typeface_bold);
            jobTitle.setTypeface(StaticData.typeface_italic);
            personName.setText(peopleBO.getPersonName());
            jobTitle.setText(peopleBO.getJobTitle());
            // Without a photo id the placeholder is set directly and nothing is loaded.
            if (!checkNUll(peopleBO.getPhotoGuid())) {
                MyImageUtils.loadPeopleCircleImage(activity, peopleBO.getPhotoGuid(), R.drawable.nophoto, photoView);
            } else {
                photoView.setImageResource(R.drawable.nophoto);
            }
            // Each row opens that person's details when online.
            row.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(activity)) {
                    PeopleMethods.callPersonDetails(activity, peopleBO.getPersonId(), peopleBO.getCompanyId(), 13, null);
                } else {
                    showNetworkOfFAlert(activity);
                }
            });
            membersList.addView(row);
        }
        // Three or fewer members need no toggle, so the view is hidden.
        if (peopleBos.size() > MEMBERS_COUNT_COLLAPSED) {
            seeMore.setVisibility(View.VISIBLE);
            // The see_more text is a format string filled with the hidden count.
            if (showMore)
                seeMore.setText(String.format(StringsModel.getValue(StringsModel.see_more), peopleBos.size() - MEMBERS_COUNT_COLLAPSED));
            else
                seeMore.setText(StringsModel.getValue(StringsModel.see_less));
        } else {
            seeMore.setVisibility(View.GONE);
        }
    }

    /**
     * Session rows of a speaker or an abstract. With canNavigate a row opens the session details;
     * the row's position is kept in PeopleDetailsDialog.agendaClickPositon for the result.
     */
    public static void bindSpeakerSessionsView(ArrayList<Agenda_BO> agendaBos, LinearLayout listLayout, final FragmentActivity activity,
                                               boolean canNavigate, final String comingFrom) {
        listLayout.removeAllViews();
        // The list is cleared first, so a null list leaves it empty.
        if (agendaBos == null)
            return;
        for (int i = 0; i < agendaBos.size(); i++) {
            final Agenda_BO agendaBo = agendaBos.get(i);
            // A final copy of the index for the click lambda.
            final int position = i;
            View row = LayoutInflater.from(activity).inflate(R.layout.agenda_list_row, listLayout, false);
            TextView title = row.findViewById(R.id.title_text);
            TextView timeText = row.findViewById(R.id.timeText);
            TextView startTime = row.findViewById(R.id.stTimeTxt);
            TextView location = row.findViewById(R.id.locTxt);
            TextView separator = row.findViewById(R.id.separator);
            title.setTypeface(StaticData.typeface_bold);
            timeText.setTypeface(StaticData.typeface_regular);
            location.setTypeface(StaticData.typeface_regular);
            separator.setTypeface(StaticData.typeface_bold);

            title.setText(convertHTMLTEXT(agendaBo.getTitle()));
            startTime.setText(agendaBo.getStartTime());
            if (!checkNUll(agendaBo.getEndTime())) {
                String endTime = agendaBo.getEndTime().trim();
                // Stored end times may begin with "-"; "- 10:30" becomes "10:30", which gives
                // "9:00 - 10:30".
                if (endTime.startsWith("-"))
                    endTime = endTime.substring(1).trim();
                timeText.setText(agendaBo.getStartTime() + " - " + endTime);
            } else {
                timeText.setText(agendaBo.getStartTime());
            }
            if (!checkNUll(agendaBo.getLocation())) {
                location.setText(convertHTMLTEXT(agendaBo.getLocation()));
                location.setVisibility(View.VISIBLE);
                setTopTextviewDrawable(location);
            } else {
                location.setVisibility(View.GONE);
            }
            // A date header starts each run of sessions on the same day.
            if (i == 0 || (agendaBo.getFormatedDate() != null && !agendaBo.getFormatedDate().equals(agendaBos.get(i - 1).getFormatedDate()))) {
                // The header shows the day and month names in the app language.
                separator.setText(getLocalizedDayAndMonthFullName(agendaBo.getFormatedDate()));
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }
            // These list rows have no track or add-to-schedule controls.
            row.findViewById(R.id.trackText).setVisibility(View.GONE);
            row.findViewById(R.id.add_to_schView).setVisibility(View.GONE);
            // The arrow is shown only when the row can be opened.
            row.findViewById(R.id.more).setVisibility(canNavigate ? View.VISIBLE : View.GONE);
            if (canNavigate) {
                row.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(activity)) {
                        // Kept before the request so the dialog can update the row the user
                        // opened.
                        PeopleDetailsDialog.agendaClickPositon = position;
                        AgendaMethods.callGetSessionDetailsById(activity, agendaBo.getPkNewsAndEventsId(), false, null);
                    } else {
                        showNetworkOfFAlert(activity);
                    }
                });
            }
            listLayout.addView(row);
        }
    }

    /**
     * Shows a profile picture (or an ad) over the screen.
     */
    public static void enlargeImage(Context context, String path, String personId) {
        // A blank path shows no dialog.
        if (checkNUll(path))
            return;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enlarge_image_layout);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        MyImageUtils.loadFullImage(context, path, R.drawable.nophoto, imageView);
        // A tap on the image closes it.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public static void enlargeImage(Context context, String path, String personId, ViewGroup root) {
        enlargeImage(context, path, personId);
    }

    public static void enlargeAdvertizeImage(Context context, String url) {
        // An ad has no person id.
        enlargeImage(context, url, "");
    }

    /**
     * Sets up a dialog-style activity: the dialog layout stretched over the screen, the title, and
     * a close button that ends it. The content goes into dialogContainer (fragmenttCrreation).
     */
    public static void createFragmentDialog(final FragmentActivity activity, String title) {
        // The content is set before the window size, and the window is stretched to the full
        // screen.
        activity.setContentView(R.layout.persondetails_dialog_lay);
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView titleView = activity.findViewById(R.id.jujamatitle);
        titleView.setTypeface(StaticData.typeface_bold);
        titleView.setText(title);
        // Closing ends the whole activity, not only the top fragment.
        activity.findViewById(R.id.closeView).setOnClickListener(v -> activity.finish());
    }

    /**
     * Adds the fragment named by tag to dialogContainer, unless the restored activity has it
     * already. Each fragment reads what it shows from the static fields its caller set.
     */
    public static void fragmenttCrreation(FragmentActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After a restore the fragment manager already holds the fragment, and adding it again
        // would show it twice.
        if (fragmentManager.findFragmentByTag(tag) != null)
            return;
        Fragment fragment;
        switch (tag) {
            case "fragment_polls":
                // The poll's url and title come with PollsDialog's intent.
                fragment = new WebviewFragment();
                // The poll's web view fragment takes its arguments from the activity's own intent
                // extras.
                fragment.setArguments(activity.getIntent().getExtras());
                break;
            case "fragment_personlikes":
                fragment = new PersonLikesFragment();
                break;
            case "fragment_readdoc":
                fragment = new ReadDocumentFragment();
                break;
            case "InvitePeopleForGroupsTAG":
                fragment = new InvitePeopleForGroupsFragment();
                break;
            case "FRAGMENT_RSVP":
                fragment = new RSVPFragment();
                break;
            case "FRAGMENT_PROGRAMDETAILS":
                fragment = new ProgramDetailsFragment();
                break;
            case "FRAGMENT_COMMITTEEDETAILS":
                fragment = new CommitteedetailsFragment();
                break;
            case "GatheredInfoFragmentTAG":
                fragment = new GatheredInfoFragment();
                break;
            case "fragment_agendadetails":
                fragment = new AgendaDetails();
                break;
            case "fragment_offlineexhibitordetails":
                fragment = new CompnayProfile();
                break;
            case "fragment_offlineannouncementdetails":
                fragment = new AnnouncementDetails();
                break;
            default:
                // An unknown tag adds nothing.
                return;
        }
        createFragment(fragment, tag, fragmentManager);
    }

    /**
     * Shows the fragment in dialogContainer on top of what is there, on the back stack.
     */
    public static void createFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added on top rather than replacing, so the fragment below stays in place.
        transaction.add(R.id.dialogContainer, fragment, tag);
        // On the back stack, so back removes this fragment before the activity closes.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * A simple list of choices; the listener gets the chosen position.
     */
    public static void showOptionsDialog(Context context, String[] options, final TypesDialog.SelTypeListener listener) {
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> {
                    // The dialog closes before the listener runs, so the listener may open another
                    // dialog.
                    dialog.dismiss();
                    listener.selectedPos(which);
                })
                .show();
    }

    // ---------------------------------------------------------------------------------------
    // Alerts, toasts, progress
    // ---------------------------------------------------------------------------------------

    public static void showAlertDialog(Context context, String msg) {
        // The alert and toast helpers are shared with com.renveLia.Utils.
        com.renveLia.Utils.showAlertDialog(context, msg);
    }

    public static void showToast(Context context, String msg) {
        com.renveLia.Utils.showToast(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Centered vertically, unlike the default toast position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showNetworkOfFAlert(Context context) {
        showNetworkOfFAlert(context, null);
    }

    /**
     * The no-internet alert; the listener hears its OK button.
     */
    public static void showNetworkOfFAlert(Context context, MyAlertListener listener) {
        // The title argument is null; the hint text goes under the message.
        MyAlertUtils.showInfoAlert(context, StringsModel.getValue(StringsModel.network_alert_message), null, 0,
                StringsModel.getValue(StringsModel.network_alert_message_hint), listener);
    }

    /**
     * The points message the server returns after an action that earns points. Blank or "NA"
     * means none.
     */
    public static void showGamificationAlert(Context context, String message) {
        // Blank, null or "NA" (any case) means no points were earned.
        if (message == null || message.trim().length() == 0 || message.trim().equalsIgnoreCase("NA"))
            return;
        // Shown with the coin icon and no listener.
        MyAlertUtils.showInfoAlert(context, message, R.drawable.coin_sel, null);
    }

    /**
     * Explains a permission the user denied for good, with a way to the app settings.
     */
    public static void checkAndShowPermissionDeniedAlert(Activity activity, String permission) {
        // shouldShowRequestPermissionRationale is false both after "don't ask again" and before
        // the first request, so callers run this only after a denial.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            MyAlertUtils.showPermissionDeniedAlert(activity, permission);
        }
    }

    /**
     * true when the user's profile is hidden, after telling them that the action needs a visible
     * profile.
     */
    public static boolean checkProfileVisibility(Context context) {
        if (checkProfileVisibilityWithoutAlert()) {
            String alert = UservaluesModel.getLoginUserValues().getProfileHiddenRestrictedAlert();
            // When the server sent no text of its own, a fixed English message is used.
            showAlertDialog(context, checkNUll(alert) ? "Your profile is hidden. Make it visible to use this feature." : alert);
            return true;
        }
        return false;
    }

    public static boolean checkProfileVisibilityWithoutAlert() {
        // False when no one is logged in.
        return UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isProfileHidden;
    }

    /**
     * Shows or hides the centered progress bar of the screen.
     */
    public static void showProgessBar(Context context, boolean isShow) {
        if (isShow) {
            // The cached bar is reused only for the same context; another context first removes
            // the old bar and then builds its own.
            if (mProgressBarHandler == null || mProgressBarContext != context) {
                if (mProgressBarHandler != null)
                    removeProgressBar(mProgressBarHandler);
                mProgressBarHandler = new AlriraProgressBar(context, true);
                mProgressBarContext = context;
            }
            // Repeated show calls from one context keep a single bar.
            mProgressBarHandler.show();
        } else if (mProgressBarHandler != null) {
            // Hiding also forgets the owner, so the next show builds a new bar.
            removeProgressBar(mProgressBarHandler);
            mProgressBarHandler = null;
            mProgressBarContext = null;
        }
    }

    /**
     * Same, over the given view (a dialog's own layout) instead of the whole screen.
     */
    public static void showProgessBar(Context context, boolean isShow, View root) {
        if (root == null) {
            showProgessBar(context, isShow);
            return;
        }
        if (isShow) {
            if (mViewProgressBarHandler == null || mProgressBarView != root) {
                if (mViewProgressBarHandler != null)
                    removeProgressBar(mViewProgressBarHandler);
                // A plain view lends its parent as the container, so its parent must be a
                // ViewGroup.
                ViewGroup viewGroup = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) root.getParent();
                mViewProgressBarHandler = new AlriraProgressBar(context, true, viewGroup);
                mProgressBarView = root;
            }
            mViewProgressBarHandler.show();
        } else if (mViewProgressBarHandler != null) {
            removeProgressBar(mViewProgressBarHandler);
            mViewProgressBarHandler = null;
            mProgressBarView = null;
        }
    }

    /**
     * The small bar at the bottom while the next page of a list loads. It lets touches through.
     */
    public static void progressLoadMore(Context context, boolean isShow) {
        if (isShow) {
            // Same reuse rule as the centered bar, keyed by context.
            if (mLoadMoreHandler == null || mLoadMoreContext != context) {
                if (mLoadMoreHandler != null)
                    removeProgressBar(mLoadMoreHandler);
                mLoadMoreHandler = new AlriraProgressBar(context, false);
                mLoadMoreContext = context;
            }
            mLoadMoreHandler.show();
        } else if (mLoadMoreHandler != null) {
            removeProgressBar(mLoadMoreHandler);
            mLoadMoreHandler = null;
            mLoadMoreContext = null;
        }
    }

    /**
     * Hides the bar and takes its overlay off the screen, so bars shown again later do not pile
     * up there.
     */
    private static void removeProgressBar(AlriraProgressBar progressBar) {
        // Hidden first, then its layout is taken out of the parent it was added to; the view is
        // only removed when both references exist.
        progressBar.hide();
        if (progressBar.layout != null && progressBar.rl != null)
            progressBar.layout.removeView(progressBar.rl);
    }

    /**
     * Colors a progress bar of a screen like the shared one, small or large.
     */
    public static void setProgressBarProperties(Context context, ProgressBar progressBar, ProgressBarType.ProgressBar_Type type) {
        int color;
        try {
            // The event's selected color, or the accent when it is unset or cannot be parsed.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getSelectedColor() != null)
                color = Color.parseColor(UservaluesModel.getAppSettings().getSelectedColor());
            else
                color = ContextCompat.getColor(context, R.color.colorAccent);
        } catch (Exception e) {
            color = ContextCompat.getColor(context, R.color.colorAccent);
        }
        // SRC_ATOP tints only the spinner's drawn pixels.
        if (progressBar.getIndeterminateDrawable() != null)
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // LARGE bars are drawn 1.55 times as big; any other type keeps the normal size.
        float scale = type == ProgressBarType.ProgressBar_Type.LARGE ? 1.55f : 1.0f;
        progressBar.setScaleX(scale);
        progressBar.setScaleY(scale);
    }

    /**
     * Asks for the event's presentation access code. Once entered it is remembered for the user,
     * and the listener runs.
     */
    public static void showalertForPwd(final Activity activity, final AsyncDoneListener listener) {
        // Without settings the expected code is "", which showPasswordDialog never matches.
        String accessCode = UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getPresentationAccessCode() : "";
        showPasswordDialog(activity, accessCode, pwd -> {
            // The flag is keyed by user id, the same key callPresentations reads, and commit
            // writes it before the listener runs.
            activity.getSharedPreferences(IConstants.PRESENTAION_PWD_PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(UservaluesModel.getLoginUserValues().getUserId(), true).commit();
            listener.onComplete(pwd);
        });
    }

    /**
     * Asks for the passcode of one presentation; the listener runs when it matches.
     */
    public static void showAlertForPresentationPwd(Activity activity, String passcode, AsyncDoneListener listener) {
        showPasswordDialog(activity, passcode, listener);
    }

    /**
     * The access code dialog. The entry is trimmed and compared case-sensitively; a blank entry
     * never matches.
     */
    private static void showPasswordDialog(final Activity activity, final String expected, final AsyncDoneListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);

        final EditText pwdEdit = dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getValue(StringsModel.hint_access_code));
        ((TextView) dialog.findViewById(R.id.notehint)).setText(StringsModel.getValue(StringsModel.presentation_pwd_text));

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> {
            hideKeyboard(activity, pwdEdit);
            dialog.dismiss();
        });
        Button verify = dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getValue(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);
        verify.setOnClickListener(v -> {
            // The entry is trimmed and compared with the trimmed code: " Code " matches "Code",
            // but "code" does not.
            String pwd = pwdEdit.getText().toString().trim();
            hideKeyboard(activity, pwdEdit);
            // A null expected code never matches.
            if (pwd.length() > 0 && expected != null && pwd.equals(expected.trim())) {
                dialog.dismiss();
                listener.onComplete(pwd);
            } else {
                showAlertDialog(activity, StringsModel.getValue(StringsModel.enter_valid_access_code));
            }
        });
        // Applies the app's fonts to every text in the dialog.
        new com.alrira.CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        // Stretched to the screen width while the height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be null, so it is checked before use.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A web page with a certificate problem is not loaded; the user is told why.
     */
    public static void handleSslError(Activity activity, final SslErrorHandler handler, SslError error) {
        // OK and back both call cancel, so the page with the bad certificate is never loaded.
        new AlertDialog.Builder(activity)
                .setMessage("The certificate of this page could not be verified, so the page cannot be shown.")
                .setPositiveButton(StringsModel.getValue(StringsModel.ok_btn), (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }

    // ---------------------------------------------------------------------------------------
    // Text and html
    // ---------------------------------------------------------------------------------------

    public static boolean checkNUll(String text) {
        return com.renveLia.Utils.checkNUll(text);
    }

    /**
     * Html to styled text; null gives empty text.
     */
    public static Spanned convertHTMLTEXT(String html) {
        return fromHtml(html, null);
    }

    @SuppressWarnings("deprecation")
    private static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        // null becomes "", so the result is empty styled text rather than an exception.
        if (html == null)
            html = "";
        // From Android 7 the mode argument is required; legacy mode keeps the same spacing as the
        // older call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        return Html.fromHtml(html, imageGetter, null);
    }

    /**
     * The plain text of an html description, trimmed.
     */
    public static String convertHTMLDescriptions(String html) {
        // Images are dropped and only the text is returned.
        return convertHTMLTEXT(html).toString().trim();
    }

    /**
     * An html description for a text view: styled, its images loaded into the text view, its
     * links clickable and not underlined. The trailing blank lines html leaves are cut.
     */
    public static CharSequence convertHTMLDescriptions(String html, Context context, TextView textView) {
        // Images start as empty placeholders that HtmlImageGetter fills when they load.
        Spanned spanned = fromHtml(html, new HtmlImageGetter(context, textView));
        int end = spanned.length();
        // Trailing whitespace from closing tags is cut: "<p>Hi</p>" gives "Hi\n\n", which becomes
        // "Hi".
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1)))
            end--;
        // Needed for the links to react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return removeUnderlineForLinks(new SpannableString(spanned.subSequence(0, end)));
    }

    /**
     * Loads the images of an html text in the background and redraws the text view when each one
     * arrives, scaled down to the view's width.
     */
    private static class HtmlImageGetter implements Html.ImageGetter {
        private final Context context;
        private final TextView textView;

        HtmlImageGetter(Context context, TextView textView) {
            // The application context is kept, so a pending image load does not hold on to the
            // activity.
            this.context = context.getApplicationContext();
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The empty placeholder is returned at once; Html lays it out with zero bounds until
            // the image arrives.
            final HtmlImageDrawable holder = new HtmlImageDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Before layout the width is 0, and the image then keeps its own size.
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    // Only wider images are scaled, keeping their ratio: 1200 × 800 in a 600 px
                    // wide view becomes 600 × 400.
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    // Both the bitmap drawable and its placeholder get the same bounds; the
                    // placeholder's bounds reserve the space in the text.
                    holder.drawable = new BitmapDrawable(context.getResources(), bitmap);
                    holder.drawable.setBounds(0, 0, width, height);
                    holder.setBounds(0, 0, width, height);
                    // Setting the same text again lays it out with the image's new size.
                    textView.setText(textView.getText());
                }

                // Nothing to release: the bitmap stays in the placeholder.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return holder;
        }
    }

    private static class HtmlImageDrawable extends ColorDrawable {
        /**
         * Stays null until Glide delivers the image.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // An unloaded image draws nothing.
            if (drawable != null)
                drawable.draw(canvas);
        }
    }

    /**
     * Same, with every run of blank lines and spaces inside the text cut to one space.
     */
    public static CharSequence convertHTMLDescriptionsWithoutWhiteSpace(String html, Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(convertHTMLDescriptions(html, context, textView));
        // Runs backwards and merges each pair into one space, so the index stays valid as the text
        // shrinks: "a \n\n b" becomes "a b".
        for (int i = builder.length() - 1; i > 0; i--) {
            if (Character.isWhitespace(builder.charAt(i)) && Character.isWhitespace(builder.charAt(i - 1)))
                builder.replace(i - 1, i + 1, " ");
        }
        // The loop above stops before index 0, so leading whitespace is removed here.
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(0)))
            builder.delete(0, 1);
        return builder;
    }

    /**
     * The links keep working but lose their underline.
     */
    public static SpannableString removeUnderlineForLinks(SpannableString spannable) {
        // Each URLSpan is swapped for a subclass over the same range that keeps its URL.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // The replacement span opens the same URL; only its drawing changes.
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, 0);
        }
        return spannable;
    }

    /**
     * The web links and email addresses in a text, in order of appearance.
     */
    public static String[] extractLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text != null) {
            Matcher matcher = Pattern.compile("(?:" + Patterns.EMAIL_ADDRESS.pattern() + ")|(?:" + Patterns.WEB_URL.pattern() + ")").matcher(text);
            while (matcher.find())
                links.add(matcher.group());
        }
        return links.toArray(new String[0]);
    }

    /**
     * Wraps each link of a status text in an anchor; email addresses get a mailto: link.
     */
    public static String getLinksAppendedWithAnchorTag(String text) {
        if (text == null)
            return "";
        String[] links = extractLinks(text);
        List<String> done = new ArrayList<>();
        for (String link : links) {
            // Each distinct link is wrapped once; String.replace already wraps every occurrence of
            // it.
            if (link.length() == 0 || done.contains(link))
                continue;
            done.add(link);
            // Addresses, recognized by "@", become mailto links; other links get a scheme and the
            // document viewer where that applies.
            String url = link.contains("@") ? "mailto:" + link : getExtnBasedCustomUrl(returnValidLink(link));
            // Links whose final URL contains that storage host are left as plain text.
            if (!url.contains("http://s3.amazonaws.com/"))
                text = text.replace(link, "<a href=\"" + url + "\" >" + link + "</a>");
        }
        return text;
    }

    /**
     * The title link of a link-preview table (its first anchor), or "" when it has none.
     */
    public static String getHtmlTitleText(String html) {
        if (html == null)
            return "";
        // The shortest match across lines, so only the first anchor is returned, from its tag
        // through the first "</a>".
        Matcher matcher = Pattern.compile("<a\\b[^>]*>.*?</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        if (matcher.find())
            return matcher.group();
        return "";
    }

    /**
     * Shows the read-more view when the text is longer than the configured line count. Tapping it
     * expands or collapses the text.
     */
    public static void checkAndDisplayReadMore(final Activity activity, final TextView readMore, final TextView textView) {
        // The line limit comes from resources.
        final int maxLines = activity.getResources().getInteger(R.integer.readmore_maxline_count);
        // Resets any earlier collapse, so a reused view is measured with its full text.
        readMore.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        // Posted so getLineCount reads the laid-out text.
        textView.post(() -> {
            if (textView.getLineCount() > maxLines) {
                textView.setMaxLines(maxLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                readMore.setText(StringsModel.getValue(StringsModel.read_more));
                readMore.setVisibility(View.VISIBLE);
                readMore.setOnClickListener(v -> {
                    // The current max line count tells whether the text is collapsed.
                    if (textView.getMaxLines() == maxLines) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textView.setEllipsize(null);
                        readMore.setText(StringsModel.getValue(StringsModel.read_less));
                    } else {
                        textView.setMaxLines(maxLines);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        readMore.setText(StringsModel.getValue(StringsModel.read_more));
                    }
                });
            }
        });
    }

    /**
     * Cuts the text to maxLine lines and ends it with a clickable expandText (viewMore), which
     * shows the whole text. With showLess the whole text then ends with "Read less", which cuts
     * it again.
     */
    public static void makeTextViewResizable(final TextView textView, final int maxLine, final String expandText,
                                             final boolean viewMore, final boolean showLess) {
        // The tag keeps the full text, so collapsing and expanding later can return to it.
        textView.setTag(textView.getText());
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the listener runs only once per call.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final CharSequence fullText = (CharSequence) textView.getTag();
                Layout layout = textView.getLayout();
                // Nothing changes without a layout, with viewMore false, or when the text fits.
                if (layout == null || !viewMore || layout.getLineCount() <= maxLine)
                    return;
                // The cut leaves room for the expand text and a space at the end of the last shown
                // line: a line end of 120 with an 8-character text cuts at 111.
                int lineEnd = layout.getLineEnd(maxLine - 1);
                // Never below 0 for short lines or a long expand text.
                int cut = Math.max(0, lineEnd - expandText.length() - 1);
                SpannableStringBuilder collapsed = new SpannableStringBuilder(fullText.subSequence(0, cut));
                appendClickable(collapsed, expandText, () -> {
                    // With showLess the full text ends in a "read less" link; without it the text
                    // just expands.
                    if (showLess) {
                        SpannableStringBuilder expanded = new SpannableStringBuilder(fullText);
                        expanded.append(" ");
                        appendClickable(expanded, StringsModel.getValue(StringsModel.read_less), () -> {
                            textView.setText(fullText, TextView.BufferType.SPANNABLE);
                            // Collapsing again re-runs the whole measuring pass with a new
                            // listener.
                            makeTextViewResizable(textView, maxLine, expandText, true, true);
                        });
                        textView.setText(expanded, TextView.BufferType.SPANNABLE);
                    } else {
                        textView.setText(fullText, TextView.BufferType.SPANNABLE);
                    }
                });
                textView.setText(collapsed, TextView.BufferType.SPANNABLE);
                // The expand link is a clickable span, which needs the link movement method.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    private static void appendClickable(SpannableStringBuilder builder, String text, final Runnable onClick) {
        // The span covers only the appended text.
        int start = builder.length();
        builder.append(text);
        // Exclusive on both ends, so text appended later is not clickable.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Name of a social media entry: its display title, else the localized name of its key.
     */
    public static String getDisplayNameByKey(Socialmedia_BO socialmedia_bo) {
        // A non-blank display title wins over the key.
        if (!checkNUll(socialmedia_bo.getDisplayTitle()))
            return socialmedia_bo.getDisplayTitle();
        String key = socialmedia_bo.getKeyName() != null ? socialmedia_bo.getKeyName() : "";
        // The lower-cased key is looked up in StringsModel; without a value the raw key is shown.
        String localized = StringsModel.getValue(key.toLowerCase(Locale.getDefault()));
        return !checkNUll(localized) ? localized : key;
    }

    /**
     * The server's English date texts in the app language: day and month names are replaced by
     * their StringsModel values.
     */
    public static String getLocalizedDayAndMonthFullName(String date) {
        if (date == null)
            return "";
        // Each key, capitalized, is taken as the English word to find in the date text.
        String[] days = {StringsModel.sunday, StringsModel.monday, StringsModel.tuesday, StringsModel.wednesday,
                StringsModel.thursday, StringsModel.friday, StringsModel.saturday};
        // Replaced as whole words only, and left unchanged when the key has no value.
        for (String day : days)
            date = replaceWord(date, capitalize(day), StringsModel.getValue(day));
        return getLocalizedMonth(date);
    }

    /**
     * Month names (full, or the three-letter form) in the app language.
     */
    public static String getLocalizedMonth(String date) {
        if (date == null)
            return "";
        String[] months = {StringsModel.january, StringsModel.february, StringsModel.march, StringsModel.april,
                StringsModel.may, StringsModel.june, StringsModel.july, StringsModel.august, StringsModel.september,
                StringsModel.october, StringsModel.november, StringsModel.december};
        // Each month is handled once, full name first.
        for (String month : months) {
            String english = capitalize(month);
            String localized = StringsModel.getValue(month);
            // A month without a localized value is left in English.
            if (checkNUll(localized))
                continue;
            // When the full name is absent, the three-letter form is replaced by the first three
            // characters of the localized name.
            if (date.contains(english)) {
                date = replaceWord(date, english, localized);
            } else {
                // A localized name of three characters or fewer is used whole.
                date = replaceWord(date, english.substring(0, 3), localized.length() > 3 ? localized.substring(0, 3) : localized);
            }
        }
        return date;
    }

    /**
     * "5 minutes ago" and the like in the app language.
     */
    public static String getLocalizedPostedAgo(String postedAgo) {
        if (postedAgo == null)
            return "";
        // Plurals first, so "minutes ago" is not read as "minute" + "s ago".
        String[] keys = {StringsModel.seconds_ago, StringsModel.minutes_ago, StringsModel.hours_ago, StringsModel.days_ago,
                StringsModel.months_ago, StringsModel.years_ago, StringsModel.second_ago, StringsModel.minute_ago,
                StringsModel.hour_ago, StringsModel.day_ago, StringsModel.month_ago, StringsModel.year_ago};
        for (String key : keys) {
            // Underscores in the key become spaces to give the English phrase.
            String english = key.replace("_", " ");
            String localized = StringsModel.getValue(key);
            if (!checkNUll(localized) && postedAgo.contains(english)) {
                postedAgo = postedAgo.replace(english, localized);
                // Only the first matching phrase is replaced.
                break;
            }
        }
        // The month names are then translated too.
        return getLocalizedMonth(postedAgo);
    }

    /**
     * The fixed status texts of the social feed ("has added a new photo" ...) in the app
     * language.
     */
    public static String getLocalizedStatusUpdates(String status) {
        if (status == null)
            return "";
        // "has added a new photo" comes before "added a new photo", so the longer phrase wins.
        String[][] texts = {
                {"has an updated profile", StringsModel.has_updated_profile},
                {"has added a new album", StringsModel.has_added_album},
                {"has added a new photo", StringsModel.has_added_photo},
                {"has added a new document", StringsModel.has_added_document},
                {"has uploaded a new document", StringsModel.has_uploaded_doc},
                {"has uploaded a new video", StringsModel.has_uploaded_video},
                {"added a new photo", StringsModel.added_a_new_photo}};
        for (String[] text : texts) {
            String localized = StringsModel.getValue(text[1]);
            // Only the first phrase found is replaced, and only when it has a value.
            if (!checkNUll(localized) && status.contains(text[0])) {
                status = status.replace(text[0], localized);
                break;
            }
        }
        return status;
    }

    private static String capitalize(String key) {
        // Locale.ENGLISH keeps the upper-casing of the English word the same on every device.
        return key.substring(0, 1).toUpperCase(Locale.ENGLISH) + key.substring(1);
    }

    private static String replaceWord(String text, String word, String replacement) {
        // A blank replacement leaves the text unchanged.
        if (checkNUll(replacement))
            return text;
        // \b limits the match to whole words, so "Mayor" is not changed when "May" is; quote and
        // quoteReplacement keep special characters literal.
        return text.replaceAll("\\b" + Pattern.quote(word) + "\\b", Matcher.quoteReplacement(replacement));
    }

    /**
     * Readable size of a file given in bytes, e.g. "1.4 MB".
     */
    public static String getFileSize(int size) {
        // Zero or negative sizes give an empty string.
        if (size <= 0)
            return "";
        if (size < 1024)
            return size + " B";
        // 1536 bytes give "1.5 KB".
        if (size < 1024 * 1024)
            return String.format(Locale.getDefault(), "%.1f KB", size / 1024f);
        // 1500000 bytes / 1048576 gives "1.4 MB".
        return String.format(Locale.getDefault(), "%.1f MB", size / (1024f * 1024f));
    }

    /**
     * The calendar reminder type of a My Schedule item, from its category.
     */
    public static String getScheduleType(String category) {
        // Null is treated as an empty category.
        String cat = category == null ? "" : category.trim().toLowerCase(Locale.getDefault());
        // "personal" is tested before "agenda", so "Personal Agenda" maps to PERSONAL_AGENDA.
        if (cat.contains("personal"))
            return AddOrRemoveCalUtils.PERSONAL_AGENDA;
        if (cat.contains("program"))
            return AddOrRemoveCalUtils.PROGRAM;
        if (cat.contains("agenda") || cat.contains("session"))
            return AddOrRemoveCalUtils.AGENDA;
        // Any other category, including empty, counts as a meeting.
        return AddOrRemoveCalUtils.MEETING;
    }

    /**
     * The strength meter of a new password: weak, fair, good or strong, from its length and the
     * kinds of characters in it. Below good the hint lists what a password needs.
     */
    public static void updatePasswordStrength(String password, ProgressBar progressBar, TextView strengthText, TextView hintText) {
        int level = getPasswordLevel(password);
        // Names and colors are indexed by level 0 to 3.
        String[] names = {"Weak", "Fair", "Good", "Strong"};
        int[] colors = {Color.RED, Color.rgb(255, 165, 0), Color.rgb(0, 153, 204), Color.rgb(0, 153, 0)};
        progressBar.setMax(100);
        // Level 0 fills 25% of the bar and level 3 the whole bar.
        progressBar.setProgress((level + 1) * 25);
        if (progressBar.getProgressDrawable() != null)
            progressBar.getProgressDrawable().setColorFilter(colors[level], PorterDuff.Mode.SRC_IN);
        strengthText.setText(names[level]);
        strengthText.setTextColor(colors[level]);
        // Only levels 0 and 1 show the hint.
        if (level < 2) {
            hintText.setText(StringsModel.getValue(StringsModel.pwd_lenth));
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * A good or strong password: at least 6 characters with at least three of lower case, upper
     * case, digits and symbols.
     */
    public static boolean isValidPassword(String password) {
        return getPasswordLevel(password) >= 2;
    }

    private static int getPasswordLevel(String password) {
        // Under 6 characters is weak whatever the characters.
        if (password == null || password.length() < 6)
            return 0;
        int kinds = 0;
        // Each regex tests for one character class anywhere in the password.
        if (password.matches(".*[a-z].*"))
            kinds++;
        if (password.matches(".*[A-Z].*"))
            kinds++;
        if (password.matches(".*[0-9].*"))
            kinds++;
        if (password.matches(".*[^a-zA-Z0-9].*"))
            kinds++;
        // One kind of character is as weak as a short password.
        if (kinds <= 1)
            return 0;
        // "abc123" has two kinds, which gives level 1 (Fair); "Abc123" three, which gives 2
        // (Good); "Abc12!" four, which gives 3 (Strong).
        return kinds - 1;
    }

    // ---------------------------------------------------------------------------------------
    // Links and urls
    // ---------------------------------------------------------------------------------------

    /**
     * A link that can be shown inside the app: http(s) pages, but not meeting apps, which open
     * outside.
     */
    public static boolean canOverrideIntent(String url) {
        if (url == null)
            return false;
        // Only http and https links can stay in the app.
        String lower = url.trim().toLowerCase(Locale.getDefault());
        // Links to those hosts are left for outside apps.
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && !lower.contains("zoom.us/") && !lower.contains("teams.microsoft") && !lower.contains("play.google.com");
    }

    /**
     * Documents are shown through the Google Docs viewer; every other link as it is.
     */
    public static String getExtnBasedCustomUrl(String url) {
        if (url == null)
            return "";
        url = url.trim();
        // An already wrapped link is not wrapped twice.
        if (isDocumentUrl(url) && !url.startsWith(DOC_VIEWER_URL))
            return DOC_VIEWER_URL + url;
        return url;
    }

    public static boolean isDocumentUrl(String url) {
        if (url == null)
            return false;
        String lower = url.trim().toLowerCase(Locale.getDefault());
        // The query is removed so "a.pdf?token=1" still ends with ".pdf"; a "?" at index 0 is not
        // treated as a query.
        int query = lower.indexOf('?');
        if (query > 0)
            lower = lower.substring(0, query);
        for (String extn : DOCUMENT_EXTNS) {
            if (lower.endsWith(extn))
                return true;
        }
        return false;
    }

    public static boolean isLink(String text) {
        // The whole trimmed text must be one link; a sentence with a link in it is false.
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /**
     * Whether a session's or meeting's location link is a virtual meeting or stream to join (a Zoom
     * meeting, or a video stream) rather than a floor plan.
     */
    public static boolean isZoomMeeting(String url) {
        // Lower-cased, so "Zoom.US/" also counts.
        return url != null && (url.toLowerCase(Locale.getDefault()).contains("zoom.us/") || isVideoURL(url));
    }

    public static boolean isVideoURL(String url) {
        if (url == null)
            return false;
        String lower = url.trim().toLowerCase(Locale.getDefault());
        // Lower-cased and trimmed, so ".MP4 " matches ".mp4".
        return YouTubeHelper.isYoutubeUrl(lower) || lower.contains("vimeo.com") || lower.endsWith(".mp4")
                || lower.endsWith(".m3u8") || lower.endsWith(".mov") || lower.endsWith(".3gp");
    }

    /**
     * Adds http:// to a link typed without a scheme, so it can be opened.
     */
    public static String returnValidLink(String link) {
        if (link == null)
            return "";
        link = link.trim();
        if (link.length() > 0 && !link.contains("://") && !link.toLowerCase(Locale.getDefault()).startsWith("mailto:")
                && !link.toLowerCase(Locale.getDefault()).startsWith("tel:"))
            return "http://" + link;
        return link;
    }

    public static String getEmbededyoutubeUrl(String videoId) {
        // The embed form of a video id.
        return "https://www.youtube.com/embed/" + videoId;
    }

    public static String getVimeoEmbededWithUrl(String url) {
        // The vimeo player form of the extracted id.
        return "https://player.vimeo.com/video/" + extractVimoId(url);
    }

    public static String extractVideoId(String url) {
        return YouTubeHelper.extractVideoIdFromUrl(url);
    }

    /**
     * The numeric id of a vimeo link ("vimeo.com/m/76979871" gives "76979871"); a bare id is
     * returned as it is.
     */
    public static String extractVimoId(String url) {
        if (url == null)
            return "";
        // The whole prefix is optional, so find returns the first run of digits anywhere in the
        // link.
        Matcher matcher = Pattern.compile("((http://|https://)?(www\\.|player\\.)?vimeo.com/(video/|m/)?)?(\\d+)").matcher(url.trim());
        if (matcher.find())
            return matcher.group(5);
        // Without digits the trimmed text itself is returned.
        return url.trim();
    }

    /**
     * Downloads a gif into the folder once, so it can be shown animated from the file.
     */
    public static void checkAndDownloadGif(final File directory, final String url) {
        // Only links ending in ".gif" (any case) are downloaded.
        if (url == null || !url.trim().toLowerCase(Locale.getDefault()).endsWith(".gif"))
            return;
        // The file is named after the last segment of the link.
        final File file = new File(directory, url.substring(url.lastIndexOf("/") + 1).trim());
        // A non-empty file already present is not downloaded again.
        if (file.exists() && file.length() > 0)
            return;
        // The download runs on its own thread because network access is not allowed on the main
        // thread.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                // The folder is created on first use.
                if (!directory.exists())
                    directory.mkdirs();
                connection = (HttpURLConnection) new URL(url.trim()).openConnection();
                // Both streams are closed even when copying fails.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial file is deleted so the next call tries again.
                file.delete();
            } finally {
                // The connection is released whatever the outcome.
                if (connection != null)
                    connection.disconnect();
            }
        }).start();
    }

    /**
     * Text that introduces the app in shared posts ("Posted via ...").
     */
    public static String getPRESTRING_SHARE(Context context) {
        // The app name from resources.
        return context.getString(R.string.app_name);
    }

    // ---------------------------------------------------------------------------------------
    // Settings of the event and the user
    // ---------------------------------------------------------------------------------------

    /**
     * Whether the user may edit their own company's profile.
     */
    public static boolean isAllowEditCompany(Context context) {
        // Needs the settings flag, a logged-in user and a company id that is not blank and not
        // "0".
        return UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()
                && UservaluesModel.getLoginUserValues() != null && !checkNUll(UservaluesModel.getLoginUserValues().getFkCompanyId())
                && !UservaluesModel.getLoginUserValues().getFkCompanyId().trim().equals("0");
    }

    public static boolean isOneSalesSummit() {
        return SelectedEventModel.getIntConfId() == IConstants.confId_ONE_SALES_SUMMIT;
    }

    /**
     * In-person attendees see no launch button for virtual sessions and streams unless the event
     * allows it.
     */
    public static boolean canHideLunchVirtualStreamOrSessionButton(Context context) {
        // Hidden only when the event does not show the button to in-person users and the logged-in
        // user is not virtual; without a login it is shown.
        return !ConfPrefData.isDisplayLaunchStreamVideoInPerson(context)
                && UservaluesModel.getLoginUserValues() != null && !UservaluesModel.getLoginUserValues().isVirtualUser;
    }

    public static boolean canDisplayLunchVirtualStreamOrSessionButton(Context context) {
        return !canHideLunchVirtualStreamOrSessionButton(context);
    }

    /**
     * Stores the user's new photo url with the saved login.
     */
    public static void setImageUrlInDB(String url, Context context) {
        // Without a login nothing is stored. The update runs on the calling thread.
        if (UservaluesModel.getLoginUserValues() != null)
            LoginDatabase.getInstance(context.getApplicationContext()).loginDao()
                    .updateImageUrl(url, UservaluesModel.getLoginUserValues().getUserIdInt());
    }

    /**
     * The app's version name, also kept for the request headers.
     */
    public static String getPackageVersionName(Activity activity) {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Saved both in AppData and in the header model used by requests.
            AppData.setVersionName(activity, pInfo.versionName);
            HeaderValuesModel.getInstance().VERSION_NAME = pInfo.versionName;
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives "".
            return "";
        }
    }

    public static ArrayAdapter<String> getArrayAdapterForSpinner(Context context, ArrayList<String> items) {
        // The platform's spinner layouts for the closed field and the drop-down.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // ---------------------------------------------------------------------------------------
    // Views and colors
    // ---------------------------------------------------------------------------------------

    public static float convertDpToPixel(float dp, Context context) {
        return com.renveLia.Utils.convertDpToPixel(dp, context);
    }

    /**
     * Grid columns that fit the screen width, at least two.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Widths are worked in dp: a 360 dp screen with a 100 dp image and 8 dp padding each side
        // gives 360 / 116 = 3 columns.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        float itemWidth = context.getResources().getDimension(R.dimen.people_image_height) / displayMetrics.density
                + 2 * context.getResources().getDimension(R.dimen.padding) / displayMetrics.density;
        // A zero item width would divide by zero, so two columns are returned.
        if (itemWidth <= 0)
            return 2;
        return Math.max(2, (int) (dpWidth / itemWidth));
    }

    public static int getStatusBarHeight(Context context) {
        // The platform's own dimension; without it the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the on-screen navigation keys, 0 without them.
     */
    public static int getSoftbuttonsbarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics leaves out the navigation keys and getRealMetrics includes them: 2040 real
        // against 1920 usable gives 120.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static int getBootomKeysHeight(Activity activity) {
        return getSoftbuttonsbarHeight(activity);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        // A transparent bitmap of the same size receives the result.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // The rounded shape is painted first, then SRC_IN keeps the source bitmap only where the
        // shape is.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    private static int getTopColor(Context context) {
        try {
            // The top color saved in preferences; the accent when it is missing or cannot be
            // parsed.
            return Color.parseColor(ConfPrefData.getTopColor(context));
        } catch (Exception e) {
            return ContextCompat.getColor(context, R.color.colorAccent);
        }
    }

    /**
     * The initials label of a person without a photo, in the event color.
     */
    public static void setBackgroundColor(TextView textView) {
        setBackgroundColor(textView.getContext(), textView);
    }

    public static void setBackgroundColor(Context context, TextView textView) {
        int color = getTopColor(context);
        tintBackground(textView, color);
        // The text color contrasts with the background color.
        textView.setTextColor(AlriraProgressBar.getContrastColor(color));
    }

    public static void setBackgroundColor(View view) {
        tintBackground(view, getTopColor(view.getContext()));
    }

    private static void tintBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate keeps the tint from reaching other views that share the same drawable.
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            // A view without a background gets a flat color.
            view.setBackgroundColor(color);
        }
    }

    /**
     * A button drawn in the event color.
     */
    public static void setBGColorFilter(TextView button) {
        int color = getTopColor(button.getContext());
        tintBackground(button, color);
        button.setTextColor(AlriraProgressBar.getContrastColor(color));
    }

    public static void setBlueBGColorFilter(TextView button) {
        tintBackground(button, ContextCompat.getColor(button.getContext(), R.color.blue));
        // Always white text on the blue background.
        button.setTextColor(Color.WHITE);
    }

    public static void setBGColor(TextView button) {
        int color = getTopColor(button.getContext());
        // Unlike setBGColorFilter, the background is replaced by a flat color, so any shape it had
        // is lost.
        button.setBackgroundColor(color);
        button.setTextColor(AlriraProgressBar.getContrastColor(color));
    }

    /**
     * The icons beside a text (location, track ...) in the event color.
     */
    public static void setTopTextviewDrawable(TextView textView) {
        int color = getTopColor(textView.getContext());
        // Both the absolute and the relative compound drawables are tinted.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null)
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null)
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Platform versions
    // ---------------------------------------------------------------------------------------

    public static boolean hasJellyBean() {
        return com.renveLia.Utils.hasJellyBean();
    }

    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return com.renveLia.Utils.hasLollipop();
    }

    public static boolean hasMarshmallow() {
        return com.renveLia.Utils.hasMarshmallow();
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Writing a downloaded file needs the storage permission from Android 6 up to Android 9; from
     * Android 10 the app writes its own folders without it.
     */
    public static boolean needsToCheckWriteFilePermissions() {
        // True only from Android 6 up to Android 9.
        return hasMarshmallow() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
