/*
 * Static helpers for an event app. Most decisions read the event's app type from
 * SelectedEventModel (Offline, Hybrid, Lite, or another value such as Online) and the local menu
 * table to decide which features and icons appear. A dashboard menu tap enters menuItemsClick,
 * which may show a menu splash first. menuItemsClickAfterSplash then maps the numeric menu id to a
 * screen, going through a sub-conference picker, a floor-plan list or an access-code prompt where
 * the event is set up for one. Navigation shares mutable static state: CURRENT_MENU, isFloorPlan,
 * isMisc and one progress bar here, plus static fields on FloorPlan, AddorRemoveSchedule and
 * LoginActivity that are filled before those screens start. The rest are dialog, toast and
 * keyboard helpers, option-list lookups, and small text, time, bitmap and unit conversions.
 */
package com.renveLia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.JExceptionHandler;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.MyScheduleRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.presentations.PresentationsListActivity;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.renveLia.Exhibitors.ExhibitorsOfflineActivity;
import com.renveLia.OfflinePeople.PeopleOfflineActivity;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.announcemnet.AnnouncementsActivity;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.litedashboard.LiteDashboardActivity;
import com.renveLia.refresh.RefreshData;
import com.renveLia.sponsers.SponsorsOfflineActivity;
import com.renveLia.utils.LaunchWithKeyName;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static final int ABSTRCTS_DOCS_AMCOUNT = 1001;
    public static final String CHECKIN_KEY = "CheckIn";
    /**
     * Menu row that callOnlineApp(Activity) reads when no menu is passed; it must be non-null at
     * that point, because its id and title are read.
     */
    public static MenuTableRT CURRENT_MENU = null;
    /**
     * Set true just before FloorPlanList starts; callAttendeeList and floorRealedContents clear it
     * first, and callPresentations clears it too.
     */
    public static boolean isFloorPlan = false;
    /**
     * Set true when FloorPlanList is opened for any page other than 'Floor Plan', including the
     * attendee list.
     */
    public static boolean isMisc = false;
    public static final String LITE = "Lite";
    // constants for offline hybrid
    public static String ONLINE = "Online";
    public static final String OFFLINE = "Offline";
    public static final String HYBRID = "Hybrid";
    /**
     * Single bar shared by every activity that goes through showGoogle_Loader; null means none
     * exists and the next show call builds a new one.
     */
    private static AlriraProgressBar mProgressBarHandler = null;
    public final static int PROGRESSBAR_DIMENSIONS = 40;
    public final static float OPTIONSTEXTIMAGESIZE = 27.0f;

    /**
     * Private so the class is never instantiated; every member is used statically.
     */
    private Utils() {
    }

    /**
     * Uses the display name stored for the menu key_name, so a menu with a custom label shows that
     * label as the screen title.
     */
    public static void setTitle(Activity context, DatabaseHandler db,
                                String key_name) {
        context.setTitle(db.getMenuDPNameByTitle(key_name));

    }

    /**
     * Null gives an empty string; otherwise the first character upper-cased, e.g. 'maria' gives
     * 'M'.
     */
    public static String getFLName(String key_firstname) {
        String userFLName = "";

        if (key_firstname != null) {
            userFLName = key_firstname.substring(0, 1).toUpperCase();
        }
        return userFLName;
    }

    /**
     * True when there are no notes yet, whether the list is null or empty; a single stored note
     * makes it false.
     */
    public static boolean checkNotesEnable(List<NotesRT> notesListFromDb,
                                           Activity context) {
        if (notesListFromDb == null)
            return true;

        if (notesListFromDb.size() < 1)
            return true;

        return false;
    }

    /**
     * The literal text 'null' counts as missing, like null and the empty string; whitespace-only
     * text counts as present.
     */
    public static boolean checkNUll(String KEY_DESC) {
        return KEY_DESC == null || KEY_DESC.equals("") || KEY_DESC.equals("null");
    }

    /**
     * Wraps str in an HTML font tag, e.g. ('Room A', '#00FF00') gives <font color=#00FF00>Room
     * A</font>.
     */
    public static String getColoredSpanned(String str, String color) {
        return "<font color=" + color + ">" + str + "</font>";
    }

    /**
     * Input has the form 'name^color', e.g. 'Keynote^#FF0000' becomes <font
     * color=#FF0000>Keynote</font>. Text without a caret is returned unchanged, and anything after
     * a second caret is dropped.
     */
    public static String getColoredSpanned(String trackNameWithColor) {
        String retStr = trackNameWithColor;
        if (trackNameWithColor.contains("^")) {
            String[] arr = trackNameWithColor.split("\\^");
            retStr = "<font color=" + arr[1] + ">" + arr[0] + "</font>";
        }
        return retStr;
    }

    /**
     * Formats the current moment with the event's pattern from BaseActivity. It falls back to 'MMM
     * dd, yyyy hh:mm aaa' when that pattern is null or is one of the placeholders
     * 'defaultStringIfNothingFound' or '0'.
     */
    public static String getTime() {
        String dateFormtOfConference = null;

        if (BaseActivity.dateFormateString == null
                || BaseActivity.dateFormateString.equals("defaultStringIfNothingFound")
                || BaseActivity.dateFormateString.equals("0")) {
            dateFormtOfConference = "MMM dd, yyyy hh:mm aaa";
        } else {
            dateFormtOfConference = BaseActivity.dateFormateString;
        }
        // SimpleDateFormat without a locale uses the device default, so month names and the AM/PM
        // marker follow the phone's language.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormtOfConference);
        Date resultdate = new Date();
        String gettime = sdf.format(resultdate);
        return gettime;
    }

    public static void ScrolBottom(ScrollView id) {
        id.fullScroll(ScrollView.FOCUS_DOWN);

    }

    /**
     * Stores the session in the local schedule table first. It then hands the session to
     * AddorRemoveSchedule through static fields, asking for a calendar entry and a reminder one
     * hour before. Those fields are set before startActivity so they hold this session's values
     * when the screen is launched.
     */
    public static void addSchedule(Context context, AgendaRT session,
                                   int REQUEST_BYTIME_CODE) {
        MyScheduleRT myScheduleRT = new MyScheduleRT();
        myScheduleRT.KEY_MY_SESSIONID = session.KEY_SESSIONID;
        // Room insert on the calling thread; only the session id is filled in the new row.
        JRepository.getInstance().getMySchedulesDao().insertSingleObj(myScheduleRT);
        AddorRemoveSchedule.session = session;
        AddorRemoveSchedule.status = "Addtoschedule";
        AddorRemoveSchedule.isAddToCalender = true;
        AddorRemoveSchedule.isAddReminder = true;
        AddorRemoveSchedule.reminderDuration = "1 hour before";
        context.startActivity(new Intent(context, AddorRemoveSchedule.class));
    }

    /**
     * Decides whether a menu feature is enabled for the current app type. Hybrid and Lite need the
     * menu row to exist and carry the ISHYBRIDMENU flag; Offline only needs the menu to exist. Any
     * other type, such as Online, gives false.
     */
    public static boolean checkAllConditions(String key_menu_id,
                                             DatabaseHandler db) {

        switch (SelectedEventModel.getAppType()) {
            case HYBRID:
            case LITE:
                MenuTableRT mt = db.getTableFromTitle(key_menu_id);
                if (mt != null && mt.ISHYBRIDMENU) {
                    return true;
                }

                break;

            case OFFLINE:
                if (db.isMenuItemExists(key_menu_id)) {
                    return true;
                }
                break;

            default:
                break;
        }
        return false;

    }

    /**
     * Shows the icon, then hides it only when the feature named by fromWhere is off.
     * ADDEDTOSCHEDULE follows the personal-schedule preference, and ADDNOTE follows whether a 'My
     * Notes' menu exists. Any other fromWhere leaves the icon visible. The MenuItem and TextView
     * overloads below apply the same rule.
     */
    public static void checkHybrid(Context context, ImageView addNotes,
                                   String fromWhere) {
        addNotes.setVisibility(View.VISIBLE);
        if (fromWhere.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                addNotes.setVisibility(View.VISIBLE);
            } else
                addNotes.setVisibility(View.GONE);
        } else if (fromWhere.equals(ADDNOTE)) {
            DatabaseHandler db = new DatabaseHandler(context, null);
            if (db.isMenuItemExists("My Notes")) {
                addNotes.setVisibility(View.VISIBLE);
            } else
                addNotes.setVisibility(View.GONE);
        }

    }

    /**
     * Same rule as the ImageView overload, using setVisible because a menu item has no
     * setVisibility.
     */
    public static void checkHybrid(Context context, MenuItem addNotes,
                                   String fromWhere) {
        addNotes.setVisible(true);
        if (fromWhere.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                addNotes.setVisible(true);
            } else
                addNotes.setVisible(false);
        } else if (fromWhere.equals(ADDNOTE)) {
            DatabaseHandler db = new DatabaseHandler(context, null);
            if (db.isMenuItemExists("My Notes")) {
                addNotes.setVisible(true);
            } else
                addNotes.setVisible(false);
        }

    }

    /**
     * Same rule again, applied to a TextView.
     */
    public static void checkHybrid(Context context, TextView addNotes,
                                   String fromWhere) {
        addNotes.setVisibility(View.VISIBLE);
        if (fromWhere.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                addNotes.setVisibility(View.VISIBLE);
            } else
                addNotes.setVisibility(View.GONE);
        } else if (fromWhere.equals(ADDNOTE)) {
            DatabaseHandler db = new DatabaseHandler(context, null);
            if (db.isMenuItemExists("My Notes")) {
                addNotes.setVisibility(View.VISIBLE);
            } else
                addNotes.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when the feature is treated as unavailable. That is always the case in Hybrid
     * or Lite. Otherwise it is true when the schedule preference is off for ADDEDTOSCHEDULE, or
     * when no 'My Notes' menu exists for ADDNOTE. Any other fromWhere gives false.
     */
    public static boolean checkHybrid(Context context, String fromWhere) {
        // check for full Hybrid
        if (checkHybrid())
            return true;

        if (fromWhere.equals(ADDEDTOSCHEDULE)) {

            return !ConfPrefData.getAddtoPersonSchedule(context);
        } else if (fromWhere.equals(ADDNOTE)) {
            DatabaseHandler db = new DatabaseHandler(context, null);

            return !db.isMenuItemExists("My Notes");
        }
        return false;

    }

    /**
     * Hybrid only, compared case-insensitively; checkHybrid() below also accepts Lite.
     */
    public static boolean checkHybridOnly() {
        return SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID);
    }

    /**
     * True for Hybrid or Lite, ignoring case, so a stored 'hybrid' or 'LITE' matches as well.
     */
    public static boolean checkHybrid() {
        return SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID)
                || SelectedEventModel.getAppType().equalsIgnoreCase(LITE);
    }

    public static boolean checkOffline() {
        return SelectedEventModel.getAppType().equalsIgnoreCase(OFFLINE);
    }

    public static boolean checkLite() {
        return SelectedEventModel.getAppType().equalsIgnoreCase(LITE);
    }

    /**
     * Hides the checkbox only for Hybrid; Lite and Offline keep it visible, unlike checkHybrid(),
     * which groups Lite with Hybrid.
     */
    public static void checkHybrid(CheckBox addNotes) {
        if (SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID)) {
            addNotes.setVisibility(View.GONE);
        } else
            addNotes.setVisibility(View.VISIBLE);

    }

    /**
     * Visibility follows the personal-schedule preference alone, whatever the app type.
     */
    public static void checkHybrid(Button myschedule, Context context) {

        if (ConfPrefData.getAddtoPersonSchedule(context)) {
            myschedule.setVisibility(View.VISIBLE);
        } else
            myschedule.setVisibility(View.GONE);

    }

    /**
     * Tokens passed as fromWhere to the checkHybrid overloads to choose which feature is checked.
     */
    public static final String ADDEDTOSCHEDULE = "ADDEDTOSCHEDULE";
    public static final String ADDNOTE = "ADDNOTE";


    /**
     * Starts the event list in a fresh task: CLEAR_TASK with NEW_TASK removes every activity of
     * the old task, so Back cannot return into the event. context must be an Activity, because it
     * is cast in order to finish it.
     */
    public static void logoutUser(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
        ((Activity) (context)).finish();
    }

    /**
     * Linear, case-insensitive scan that stops at the first match; an empty list gives false. The
     * exhibitor and agenda versions below differ only in element type.
     */
    public static boolean checkOption(List<PersonOptionsRT> personOptionses,
                                      String optionName) {
        for (PersonOptionsRT poptions : personOptionses) {
            if (poptions.OPTIONNAME.equalsIgnoreCase(optionName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean checkOptionExhibitors(List<ExhibitorOptionsRT> personOptionses,
                                                String optionName) {
        for (ExhibitorOptionsRT poptions : personOptionses) {
            if (poptions.OPTIONNAME.equalsIgnoreCase(optionName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean checkOptionAgenda(List<AgendaOptionsRT> personOptionses,
                                            String optionName) {

        for (AgendaOptionsRT poptions : personOptionses) {
            if (poptions.OPTIONNAME.equalsIgnoreCase(optionName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the display name of the first option whose name matches case-insensitively. When
     * none matches it returns an empty string, so callers test the length instead of null. The
     * agenda and exhibitor versions below work the same way.
     */
    public static String getOption(String string,
                                   List<PersonOptionsRT> personOptionsList) {
        for (PersonOptionsRT poptions : personOptionsList) {
            if (poptions.OPTIONNAME.equalsIgnoreCase(string)) {
                return poptions.OPTIONDISPLAYNAME;
            }
        }
        return "";
    }

    public static String getOptionAgenda(String string,
                                         List<AgendaOptionsRT> agendaOptionsList) {
        for (AgendaOptionsRT aoptions : agendaOptionsList) {
            if (aoptions.OPTIONNAME.equalsIgnoreCase(string)) {
                return aoptions.OPTIONDISPLAYNAME;
            }
        }
        return "";
    }

    public static String getOptionExhibitor(String string,
                                            List<ExhibitorOptionsRT> agendaOptionsList) {
        for (ExhibitorOptionsRT aoptions : agendaOptionsList) {
            if (aoptions.OPTIONNAME.equalsIgnoreCase(string)) {
                return aoptions.OPTIONDISPLAYNAME;
            }
        }
        return "";
    }

    /**
     * Same lookup as getOptionExhibitor but returns the option's URL; no match gives an empty
     * string. The person and agenda versions below follow the same pattern.
     */
    public static String getUrl(List<ExhibitorOptionsRT> agendaOptionsList_lst,
                                String key_name) {
        for (ExhibitorOptionsRT aoptions : agendaOptionsList_lst) {
            if (aoptions.OPTIONNAME.equalsIgnoreCase(key_name)) {
                return aoptions.OPTIONURL;
            }
        }
        return "";
    }

    public static String getUrlPersonOptions(List<PersonOptionsRT> personOptions_lst,
                                             String key_name) {
        for (PersonOptionsRT aoptions : personOptions_lst) {
            if (aoptions.OPTIONNAME.equalsIgnoreCase(key_name)) {
                return aoptions.OPTIONURL;
            }
        }
        return "";
    }

    public static String getUrlAgendaOptions(List<AgendaOptionsRT> agendaOptionsLst,
                                             String key_name) {
        for (AgendaOptionsRT aoptions : agendaOptionsLst) {
            if (aoptions.OPTIONNAME.equalsIgnoreCase(key_name)) {
                return aoptions.OPTIONURL;
            }
        }
        return "";
    }

    // convert dps to pixals
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi/160, the baseline density; e.g. 10 dp at 320 dpi gives 10 * 2.0 =
        // 20 px. The 160f keeps the division in floating point, so 240 dpi gives a factor of 1.5
        // rather than 1.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    // call online app now
    public static void callOnlineApp(Activity context) {
        // Relies on CURRENT_MENU having been set earlier; the two-argument form reads its id and
        // title.
        callOnlineApp(context, CURRENT_MENU);
    }

    /**
     * Marks LoginActivity as entered from a Hybrid flow through its static field. It then opens
     * that screen with the menu id and title as extras and showDialog set to true.
     */
    public static void callOnlineApp(Activity context, MenuTableRT current_Menu) {
        LoginActivity.comingFrom = HYBRID;
        context.startActivity(new Intent(context, LoginActivity.class).putExtra(
                "showDialog", true).putExtra("FROM_MENU_ID",
                current_Menu.KEY_M_ID).putExtra("FROM_MENU_TITLE",
                current_Menu.KEY_M_TITLE));
    }

    /**
     * Uses the agenda option's display name when one is configured. An empty or null name falls
     * back to key_default_name.
     */
    public static void setMoreTabName(TextView tv, String key_option_tab_name,
                                      List<AgendaOptionsRT> mListOfAgendaOptions, String key_default_name) {
        String name = getOptionAgenda(key_option_tab_name, mListOfAgendaOptions);

        if (name != null && name.length() > 0) {
            tv.setText(name);
        } else {
            tv.setText(key_default_name);
        }

    }

    /**
     * Runs a Room query for all exhibitor options on the calling thread and shows the 'more' icon
     * only when at least one option exists.
     */
    public static void exhibitorMoreVisible(ImageView exhibitor_more) {

        List<ExhibitorOptionsRT> mListOfExhibitorsOptions = JRepository.getInstance().getExhibitorOptionssDao().
                getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions()));

        if (mListOfExhibitorsOptions != null
                && mListOfExhibitorsOptions.size() > 0) {
            exhibitor_more.setVisibility(View.VISIBLE);
        } else {
            exhibitor_more.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the reload flags before returning to the dashboard. Lite goes to LiteDashboardActivity,
     * and every other type goes to AlriRaDemoActivity.
     */
    public static void callBackToAlriraDemoActivity(Activity context) {
        SelectedEventModel.setCallLoadData(true);
        EventListActivity.ISSPLASHAVAILABLE = false;

        if (checkLite()) {
            context.startActivity(new Intent(context, LiteDashboardActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            context.startActivity(new Intent(context, AlriRaDemoActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }

    /**
     * Opens a title-less dialog with the enlarge layout and loads the file into its image view,
     * passing the nophoto drawable to MyImageUtils along with the file.
     */
    public static void ShowProfilePic(Activity context, File pro_bitmap) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enlarge_image_layout);

        ImageView imageView = (ImageView) dialog
                .findViewById(R.id.imageView);
        MyImageUtils.loadImage(context, pro_bitmap, R.drawable.nophoto, imageView);

        dialog.show();
    }

    // hide the keyboard
    public static void hideKeyboard(Activity context) {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no focused view, a new unattached View is used, so there is still an object to take
        // a window token from.
        View vw = context.getCurrentFocus();
        if (vw == null) {
            vw = new View(context);
        }
        inputManager.hideSoftInputFromWindow(vw.getWindowToken(), 0);
    }

    /**
     * Every message goes out at info level under one fixed tag; the empty-string prefix turns a
     * null argument into the text 'null'.
     */
    public static void Log(String string) {
        Log.i("LOG && ^^^  LOG", "" + string);
    }

    /**
     * Builds a SQL fragment that limits col to the selected sub-conference ids plus -1. For
     * example, ids '4,7' and col 'SUBCONFID' give ' AND SUBCONFID IN (4,7,-1)'. Blank ids give an
     * empty string, which leaves the query unfiltered.
     */
    public static String getSubConCheck(String col) {
        String subconfIDs = SelectedSubConf.getInstance().getSelectedSf().getSubConfId();
        if (subconfIDs.trim().length() > 0) {
            return " AND " + col + " IN (" + subconfIDs + ",-1)";
        } else {
            return "";
        }

    }

    public static boolean checkIsWebUrl(String ipath) {
        if (ipath == null || ipath.length() == 0 || (!ipath.contains("."))) {
            return false;
        }

        String extn = ipath.substring(ipath.lastIndexOf(".")).toLowerCase();
        List<String> arr = Arrays.asList(IConstants.imgeExtns);

        if (arr.contains(extn)) {
            return false;
        }

        arr = Arrays.asList(IConstants.downFileExtns);
        if (arr.contains(extn)) {
            return false;
        }

        return true;
    }

    /**
     * Opens a document from the local documents folder when a copy with the same file name exists.
     * It picks the PDF viewer when the URL ends in 'pdf' in any case. Otherwise, when online, it
     * starts FloorPlan for result with request code 111; offline, it shows the no-network dialog.
     * For example, a URL ending in '/files/guide.pdf' is looked up as documents/guide.pdf.
     */
    public static void callReadDoc(Activity ctx, String url__, int pos, String float_name, boolean ishaveFloatPlan, int amcount) {
        String filePathInServer = url__.substring(url__
                .lastIndexOf("/") + 1);

        File localFile = new File(
                NetworkCheck.getRootDirectory(ctx) + "documents/",
                filePathInServer);

        if (localFile.exists()) {
            if (url__.trim().toLowerCase(Locale.getDefault())
                    .endsWith("pdf")) {
                new LaunchWithKeyName().openPDF(
                        url__, localFile.getAbsolutePath(),
                        float_name, ctx, true, false, "", false,
                        false, 11);
            } else {
                new LaunchWithKeyName().openRemaingFiles(
                        url__, localFile.getAbsolutePath(),
                        float_name, ctx, 5, false);
            }
        } else {
            if (NetworkCheck.CheckNetwork(ctx.getApplicationContext())) {
                // FloorPlan's static fields are assigned before startActivityForResult so they
                // hold this document's values when it opens. floorplan and keyName are cleared so
                // nothing from an earlier call remains.
                FloorPlan.am_count = amcount;
                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url__);
                FloorPlan.floorplan = null;
                FloorPlan.sptitle = float_name;
                FloorPlan.isRefresh = false;
                FloorPlan.isBack = true;
                FloorPlan.keyName = "";
                Intent intent = new Intent(ctx, FloorPlan.class);
                intent.putExtra("showDialog", false);
                ctx.startActivityForResult(intent, 111);
            } else {
                Utils.showNoNetworkDialog(ctx);
            }

        }
    }

    /**
     * Starts at most one refresh per call. The else-if chain checks tabs in a fixed order: Agenda,
     * AgendaSpeakers, Attendees, Speakers, AgendaPresentations, Presentations, AgendaAbstracts,
     * Sponsors, AgendaSponsor, Abstracts. It refreshes the first tab not marked as updated,
     * passing adl to RefreshData. The result is true if a refresh started or if the incoming flag
     * was already true.
     */
    public static boolean checkRefreshUpdates(Activity activity,
                                              final AsyncDoneListener adl, boolean isStartexitActivities) {

        DatabaseHandler db = new DatabaseHandler(activity, null);

        // Agenda
        if (!db.isDataUpdatedByTabName("Agenda")
                && NetworkCheck.CheckNetwork(activity)) {
            // Reached only when Agenda is stale and the network is up. Because && tests the
            // network only for stale tabs, an offline device fails every branch and no refresh
            // starts.
            RefreshData.refreshAgenda(activity, adl);
            isStartexitActivities = true;
        }
        // Agenda speakers
        else if (!db
                .isDataUpdatedByTabName("AgendaSpeakers")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaSpeakers(activity, adl);
            isStartexitActivities = true;
        }
        // Attendees
        else if (!db.isDataUpdatedByTabName("Attendees")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshSpeakersFromAgenda(activity, adl);
            isStartexitActivities = true;
        }
        // Speakers
        else if (!new DatabaseHandler(activity, null)
                .isDataUpdatedByTabName("Speakers")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refresSpeaskers(activity, adl);
            isStartexitActivities = true;
        }
        // AgendaPresentationsTab
        else if (!db
                .isDataUpdatedByTabName("AgendaPresentations")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaPresentations(activity, adl);
            isStartexitActivities = true;
        }
        // PresentationsTab
        else if (!db
                .isDataUpdatedByTabName("Presentations")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshPresentations(activity, adl);
            isStartexitActivities = true;
        }
        // AgendaAbstractsTab
        else if (!db
                .isDataUpdatedByTabName("AgendaAbstracts")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaAbstractsFromAbstracts(activity, adl);
            isStartexitActivities = true;
        }// Sponsors
        else if (!new DatabaseHandler(activity, null)
                .isDataUpdatedByTabName("Sponsors")
                && NetworkCheck.CheckNetwork(activity)) {
            // Sponsors and AgendaSponsor both lead to refreshAgendaSponcers.
            RefreshData.refreshAgendaSponcers(activity, adl);
            isStartexitActivities = true;

        } else if (!db.isDataUpdatedByTabName("AgendaSponsor")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaSponcers(activity, adl);
            isStartexitActivities = true;

        }
        // Abstracts
        else if (!new DatabaseHandler(activity, null)
                .isDataUpdatedByTabName("Abstracts")
                && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAbstracts(activity, adl);
            isStartexitActivities = true;
        }
        return isStartexitActivities;
    }

    /**
     * Both times are parsed as 'hh:mm aa' and the signs are flipped, so the result is result1
     * minus result. For '10:00 AM' to '11:30 AM', the difference is -5,400,000 ms, hours truncate
     * to -1, and minutes are -90 % 60 = -30. Negated, these become 1 and 30, giving '1 hr 30
     * mins'. '10:00 AM' to '12:00 PM' gives '2 hrs'. An end before the start, equal times or a
     * parse failure give an empty string.
     */
    public static String timediff(String result, String result1) {

        String diff = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
            Date date1 = format.parse(result);
            Date date2 = format.parse(result1);
            long difference = date1.getTime() - date2.getTime();
            int hoursInMilli = 1000 * 60 * 60;
            int minutesInMilli = 1000 * 60;
            int hours = (int) (difference / hoursInMilli);
            // Minutes come from the whole difference and are then reduced modulo 60, leaving only
            // the part beyond full hours; e.g. 45 minutes gives hours 0 and '45 mins'.
            int minutes = (int) (difference / minutesInMilli);
            minutes = minutes % 60;
            minutes = -minutes;
            hours = -hours;
            if (minutes <= 0 && hours > 0) {
                diff = hours <= 1 ? hours + " hr" : hours + " hrs";
            } else if (hours <= 0 && minutes > 0) {
                diff = minutes <= 1 ? minutes + " min" : minutes + " mins";
            } else if (hours > 0 && minutes > 0) {
                diff = hours <= 1 ? hours + " hr " + minutes + " mins" : hours
                        + " hrs " + minutes + " mins";
            }
        } catch (Exception e) {
        }
        return diff;
    }

    /**
     * Plain system AlertDialog with fixed English text. Unlike showNoNetworkDialog, it uses no
     * custom layout and takes no callback.
     */
    public static void showNetworkOfFAlert(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder
                .setTitle("No Internet!");
        alertDialogBuilder.setMessage("No working Internet connection is found.");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns the shown toast so the caller can cancel it later; it is centred vertically.
     */
    public static Toast showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
        return toast;
    }

    /**
     * The network-message string id is routed to the no-network dialog instead of a toast, so
     * callers get the same offline UI either way.
     */
    public static void showToast(Context context, int id) {
        if (id == R.string.networkmessage)
            showNoNetworkDialog(context);
        else {
            Toast toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * AlriRaDemoActivity must implement Entirloaderlistenr, because it is cast. Every other
     * activity has the shared progress bar hidden. Failures are ignored.
     */
    public static void serviceError(Activity activity) {
        try {
            if (activity instanceof AlriRaDemoActivity)
                ((Entirloaderlistenr) activity).entireLoaderHide();
            else
                Utils.showGoogle_Loader(activity, PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
        } catch (Exception e) {
        }
    }

    public static void showAlertDialog(Context context, String msg) {
        MyAlertUtils.showInfoAlert(context, msg, null);
    }

    /**
     * Copies each top-level key into a HashMap, reading values with getString so numbers and
     * booleans become text; key order is not kept. On a JSONException the error is logged and the
     * entries copied so far are returned.
     */
    public static Map<String, String> getListFromJSONOBJ(JSONObject post_data) {
        List<Map<String, String>> param = new ArrayList<Map<String, String>>();

        Map<String, String> keyandvalue = new HashMap<String, String>();

        try {
            Iterator<String> nameItr = post_data.keys();

            while (nameItr.hasNext()) {
                String name = nameItr.next();
                keyandvalue.put(name, post_data.getString(name));
            }
            param.add(keyandvalue);
        } catch (JSONException e) {
            Log.e("JSON", e.getLocalizedMessage());
        }
        return keyandvalue;
    }

    /**
     * Like showToast(int): the network message opens the no-network dialog, and any other id shows
     * its text in an info alert.
     */
    public static void showAlertDialog(Context context, int id) {
        if (id == R.string.networkmessage)
            showNoNetworkDialog(context);
        else {
            MyAlertUtils.showInfoAlert(context, context.getString(id), null);
        }
    }

    public static void showNoNetworkDialog(final Context ctx) {
        showNoNetworkDialog(ctx, null);
    }

    /**
     * adl.onComplete runs only when OK is tapped, after the dialog is dismissed; closing the
     * dialog any other way skips the callback.
     */
    public static void showNoNetworkDialog(final Context ctx,
                                           final AsyncDoneListener adl) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_network_layout_offline);
        dialog.findViewById(R.id.ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        if (adl != null)
                            adl.onComplete();
                    }
                });
        dialog.show();
    }

    // verifying Android version is equals and greater than 2.2
    public static boolean hasFroyo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO;
    }

    // verifying Android version is equals and greater than 2.3
    public static boolean hasGingerbread() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD;
    }

    // verifying Android version is equals and greater than 3.0
    public static boolean hasHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    // verifying Android version is equals and greater than 3.1
    public static boolean hasHoneycombMR1() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    // verifying Android version is equals and greater than 4.0
    public static boolean hasIceCreamSandwich() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBean() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Decodes at full size first. On OutOfMemoryError it retries with inSampleSize 2 (half the
     * width and height, a quarter of the pixels), then with 3. The result is null when every try
     * runs out of memory or the file cannot be decoded; other exceptions are printed and also
     * leave null.
     */
    public static Bitmap getBitmapFromFile(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(path, options);

            } catch (OutOfMemoryError e2) {
                try {
                    BitmapFactory.Options options3 = new BitmapFactory.Options();
                    options3.inSampleSize = 3;
                    bitmap = BitmapFactory.decodeFile(path, options3);
                } catch (OutOfMemoryError e3) {
                    bitmap = null;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * Spinner styles that callers pass to showGoogle_Loader.
     */
    public enum PROGRESSDIALOG_TYPE {
        FOLDINGCIRCLES_DRAWABLE, CHROMEFLOATINGCIRCLES_DRAWABLE, GOOGLEMUSICDICES_DRAWABLE, GOOGLEPROGRESS_BAR, NEXUSROTATIONCROSS_DRAWABLE;
    }

    /**
     * Drives the one shared progress bar for every context except the two dashboard activities,
     * which are skipped entirely. The bar is created with the first context that asks and reused
     * until a hide call. That call hides the bar and drops it, so the next show builds one for the
     * current context. The method always returns null.
     */
    public static ProgressDialog showGoogle_Loader(Context context,
                                                   PROGRESSDIALOG_TYPE googleDrawableProgressHCC, boolean isToShow) {

        if (!(context instanceof AlriRaDemoActivity)
                && !(context instanceof LiteDashboardActivity)) {
            if (mProgressBarHandler == null) {
                mProgressBarHandler = new AlriraProgressBar(context, true);
            }
            if (isToShow) {
                mProgressBarHandler.show();
            } else {
                mProgressBarHandler.hide();
                mProgressBarHandler = null;
            }
        }
        return null;
    }

    /**
     * Decides whether a menu splash comes first. This applies only to non-Lite apps, to menus
     * whose isSplashAvailable is '1', and when the per-menu splash preference is on; the splash
     * row is then fetched by conference and menu id. An empty image URL, or a video splash while
     * offline, goes straight to menuItemsClickAfterSplash. Otherwise MenuSplashOfflineActivity
     * receives the row plus the menu id, title and display title, and is kept out of recents.
     */
    public static void menuItemsClick(final Context context, final MenuTableRT mt) {

        if (!checkLite() && mt.isSplashAvailable.equals("1") && ConfPrefData.isDisplayMenuSplashScreenOffline(context, mt.KEY_M_ID)) {
            // KEY_M_ID must be numeric here, because Integer.parseInt throws NumberFormatException
            // for any other text.
            DashboardSponsorTableRT dbo = JRepository.getInstance().getDashboardSponsorDao().getMenuSplash(SelectedEventModel.getConfId(), Integer.parseInt(mt.KEY_M_ID));

            if (dbo.getKEY_IMAGEURL() == null || dbo.getKEY_IMAGEURL().length() <= 0)
                menuItemsClickAfterSplash(context, mt.KEY_M_ID, mt.KEY_M_TITLE, mt.KEY_M_DP_TITLE);
            else {

                // means is video splash and network is not present , we need
                // to move
                if (dbo.splashType.toLowerCase().contains("video") && !NetworkCheck.CheckNetwork(context))
                    menuItemsClickAfterSplash(context, mt.KEY_M_ID, mt.KEY_M_TITLE, mt.KEY_M_DP_TITLE);
                else
                    context.startActivity(new Intent(context, MenuSplashOfflineActivity.class)
                            .putExtra("KEYVALUES_BO", dbo).putExtra("MENU_ID", mt.KEY_M_ID).putExtra("MENU_TITLE", mt.KEY_M_TITLE)
                            .putExtra("MENU_DP_TITLE", mt.KEY_M_DP_TITLE)
                            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            }

        } else {
            menuItemsClickAfterSplash(context, mt.KEY_M_ID, mt.KEY_M_TITLE, mt.KEY_M_DP_TITLE);
        }
    }

    /**
     * Maps numeric menu ids to screens, so itemid must parse as an integer. Ids 39 and 78 both
     * open abstracts, passing 0 and 1 respectively. Ids without a case are routed by page name:
     * AttendeeList for one specific conference id goes through an access code, and everything else
     * takes the floor-plan lookup.
     */
    public static void menuItemsClickAfterSplash(final Context context, String itemid, String itemPageName, String keyValue) {
        // Cleared before the switch on every dispatch, so only the floor-plan routes below can
        // leave it true.
        isMisc = false;
        switch (Integer.parseInt(itemid)) {
            case 3:
                callToAgenda(context);
                break;

            case 18:

                callToSpeakers(context);
                break;

            case 9:

                callToSponsors(context);
                break;

            case 11:
                callToAlerts(context);
                break;
            case 1:

                callToAttendees(context);
                break;

            case 19:

                callToExhibitors(context);
                break;


            case 15:
                callToSocialMedia(context);
                break;

            case 23:
                callToBarCode(context);
                break;

            case 39:
                callToAbstracts(context, 0);
                break;
            case 78:
                callToAbstracts(context, 1);
                break;

            case 20:
                callToPresentations(context);
                break;

            case 10:
                callToMyNotes(context);
                break;

            case 13:
                callToAroundMe(context);

                break;

            case 14:
                callToFAQ(context);
                break;

            default:
                // The access-code gate applies only to the AttendeeList page of this one
                // conference id; other conferences take the floor-plan route for that page.
                if (itemPageName.equals("AttendeeList")
                        && SelectedEventModel.getConfId().equals("2834")) {
                    String accessCode = ConfPrefData.
                            getAttendeeAccessCode(context).toString();

                    // 'NA' in any case, an empty value or the text 'null' means no code is
                    // required. The stored access flag is keyed by conference id, so entering the
                    // code once unlocks the list for that event only.
                    if (accessCode.toUpperCase().equals("NA")
                            || checkNUll(ConfPrefData.getAttendeeAccessCode(context).toString())) {
                        callAttendeeList(context, keyValue);
                    } else {
                        boolean isAccessProvided = PreferenceManager
                                .getDefaultSharedPreferences(context).getBoolean(
                                        "ISATTENDEEACCESS"
                                                + SelectedEventModel.getConfId(),
                                        false);

                        if (!isAccessProvided) {

                            showalertForPwd(context, true, keyValue);
                        } else {
                            callAttendeeList(context, keyValue);
                        }
                    }

                } else {

                    // means floor relations
                    floorRealedContents(context, itemPageName, keyValue);
                }
                break;

        }

    }

    /**
     * Exactly one floor-plan entry for AttendeeList launches it directly. Zero or several entries
     * open FloorPlanList with isMisc and isFloorPlan set. context must be an Activity for the
     * transition override.
     */
    private static void callAttendeeList(Context context, String keyValue) {
        isFloorPlan = false;

        // check for sinle floor plan
        FloorPlan.floorplan = null;
        if (new DatabaseHandler(context, null).getFloorplansList(
                "AttendeeList").size() == 1) {
            new LaunchWithKeyName("AttendeeList", keyValue,
                    context, true, false);
        } else {
            isMisc = true;
            isFloorPlan = true;
            context.startActivity(new Intent(context, FloorPlanList.class));
            Utils.showActivityAnim((Activity) context);
        }
    }

    /**
     * Page names 'Surveys' and 'SurveyLink' are looked up under the key 'Survey'. A single
     * matching entry is launched directly; otherwise FloorPlanList opens, with isMisc true for
     * every page except 'Floor Plan'. For example, 'Floor Plan' with three entries gives
     * isFloorPlan true and isMisc false.
     */
    private static void floorRealedContents(final Context context, final String itemPageName, final String keyValue) {
        isFloorPlan = false;

        String temptemp = itemPageName;
        if (itemPageName.equalsIgnoreCase("Surveys") || itemPageName.equalsIgnoreCase("SurveyLink")) {
            temptemp = "Survey";
        }

        // check for sinle floor plan
        FloorPlan.floorplan = null;
        if (new DatabaseHandler(context, null).getFloorplansList(
                temptemp).size() == 1) {
            new LaunchWithKeyName(temptemp, keyValue,
                    context, true, false);
        } else {

            if (itemPageName.equalsIgnoreCase("Floor Plan")) {
                Utils.isMisc = false;
            } else {
                Utils.isMisc = true;
            }

            Utils.isFloorPlan = true;
            context.startActivity(new Intent(context, FloorPlanList.class));
            Utils.showActivityAnim((Activity) context);
        }

    }

    /**
     * Same access-code gate as the attendee path, using the presentation code and a per-conference
     * ISPRESENTATIONACCESS flag. The transition is suppressed in every branch, including when only
     * the prompt appears.
     */
    private static void callToPresentations(final Context context) {
        String accessCode = ConfPrefData.
                getPresentationAccessCode(context).toString();

        if (accessCode.toUpperCase().equals("NA")
                || checkNUll(ConfPrefData.getPresentationAccessCode(context).toString())) {
            callPresentations(context);
        } else {
            boolean isAccessProvided = PreferenceManager
                    .getDefaultSharedPreferences(context).getBoolean(
                            "ISPRESENTATIONACCESS"
                                    + SelectedEventModel.getConfId(),
                            false);

            if (!isAccessProvided) {
                showalertForPwd(context, false, "");
            } else {
                callPresentations(context);
            }
        }
        Utils.showActivityAnim((Activity) context);

    }

    private static void callToExhibitors(final Context context) {
        context.startActivity(new Intent(context,
                ExhibitorsOfflineActivity.class));

    }

    /**
     * Clears any chosen sub-conference first. When sub-conference filters are on and at least one
     * SOCIAL sub-conference exists, it opens the SponsorOptions picker in social-media mode;
     * otherwise it goes straight to Sociamedia.
     */
    private static void callToSocialMedia(Context context) {
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {

            if (JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL"))).size() > 0) {
                SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.getInstance().SUBCONFRENCETYPE.TYPE_SOCIALMEDIA;
                context.startActivity(new Intent(context,
                        SponsorOptions.class));
            } else {
                SelectedSubConf.getInstance().setSelectedSubConf(null);
                context.startActivity(new Intent(context,
                        Sociamedia.class));
            }

        } else {
            SelectedSubConf.getInstance().setSelectedSubConf(null);
            context.startActivity(new Intent(context,
                    Sociamedia.class));
        }
        Utils.showActivityAnim((Activity) context);
    }

    /**
     * ispar is passed as the IsPosterAbstract extra: 0 for menu id 39 and 1 for 78.
     */
    private static void callToAbstracts(final Context context, int ispar) {
        context.startActivity(new Intent(context, OL_Abstracts.class).
                putExtra("IsPosterAbstract", ispar));
        Utils.showActivityAnim((Activity) context);

    }

    private static void callToFAQ(final Context context) {

        context.startActivity(new Intent(context, Faqs.class));
        Utils.showActivityAnim((Activity) context);
    }

    private static void callToBarCode(final Context context) {
        context.startActivity(new Intent(context, BarCodeScanner.class));
        Utils.showActivityAnim((Activity) context);

    }

    /**
     * This screen needs the network; offline, the no-network dialog appears and nothing starts.
     */
    private static void callToAroundMe(final Context context) {
        if (NetworkCheck.CheckNetwork(context)) {
            context.startActivity(new Intent(context,
                    AroundMeActivity.class));
            Utils.showActivityAnim((Activity) context);
        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Menu id 1 opens the people list with peopleType 'Faculty'; speakers use the same activity
     * with 'speaker'.
     */
    private static void callToAttendees(final Context context) {
        context.startActivity(new Intent(context,
                PeopleOfflineActivity.class).putExtra("peopleType",
                "Faculty"));

    }

    private static void callToAlerts(final Context context) {
        context.startActivity(new Intent(context,
                AnnouncementsActivity.class));
        Utils.showActivityAnim((Activity) context);

    }

    private static void callToMyNotes(final Context context) {
        context.startActivity(new Intent(context,
                NotesDashBoard.class));
        Utils.showActivityAnim((Activity) context);

    }

    /**
     * Same picker rule as callToSocialMedia, using SPONSOR sub-conferences and TYPE_SPONCER.
     */
    private static void callToSponsors(final Context context) {
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {
            if (JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0) {
                SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.getInstance().SUBCONFRENCETYPE.TYPE_SPONCER;
                context.startActivity(new Intent(context,
                        SponsorOptions.class));
            } else {
                SelectedSubConf.getInstance().setSelectedSubConf(null);
                context.startActivity(new Intent(context,
                        SponsorsOfflineActivity.class));
            }

        } else {
            SelectedSubConf.getInstance().setSelectedSubConf(null);
            context.startActivity(new Intent(context,
                    SponsorsOfflineActivity.class));
        }
        Utils.showActivityAnim((Activity) context);

    }

    /**
     * Same picker rule, using AGENDA sub-conferences and TYPE_AGENDA; unlike the sponsor and
     * social-media paths, no transition override is applied here.
     */
    private static void callToAgenda(final Context context) {
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {
            new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")).getSql().toString();

            if (JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0) {
                SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.getInstance().SUBCONFRENCETYPE.TYPE_AGENDA;
                context.startActivity(new Intent(context,
                        SponsorOptions.class));
            } else {
                callAgenda(context);
            }

        } else {
            callAgenda(context);

        }
    }

    public static void callAgenda(Context context) {
        context.startActivity(new Intent(context,
                AgendaOfflineActivity.class));
    }

    private static void callToSpeakers(final Context context) {
        context.startActivity(new Intent(context,
                PeopleOfflineActivity.class).putExtra("peopleType",
                "speaker"));

    }

    private static void callToLogin(final Context context) {
        context.startActivity(new Intent(context,
                EventListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("isBackClicked", true));

    }

    /**
     * Same reload flags and target as the non-Lite branch of callBackToAlriraDemoActivity.
     */
    private static void callToHome(Context context) {
        SelectedEventModel.setCallLoadData(true);
        EventListActivity.ISSPLASHAVAILABLE = false;
        context.startActivity(new Intent(context, AlriRaDemoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Clears isFloorPlan before opening the presentations list.
     */
    private static void callPresentations(Context context) {

        isFloorPlan = false;
        context.startActivity(new Intent(context,
                PresentationsListActivity.class));
    }

    /**
     * Prompts for an access code. The trimmed input must be non-empty, must not be 'NA', and must
     * equal the stored attendee or presentation code, case-sensitively. On success the
     * per-conference flag is committed before navigating, so later taps skip the prompt. A wrong
     * code shows an alert and leaves the dialog open.
     */
    public static void showalertForPwd(final Context context,
                                       final boolean isAttendeePwdCheck, final String keyValue) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);

        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);

        pwdEdit.setHint(StringsModel.getValue(StringsModel.hint_access_code));

        dialog.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden through the edit field's window token before
                        // dismissing, so it does not stay on screen after the dialog closes.
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });

        TextView t = (TextView) dialog.findViewById(R.id.notehint);
        t.setText(StringsModel.getStrings().optString(StringsModel.presentation_pwd_text));

        Button button = (Button) dialog.findViewById(R.id.cancel);
        button.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button button1 = (Button) dialog.findViewById(R.id.verify);
        button1.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        button1.setTypeface(StaticData.typeface_bold);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // verify the password
                try {
                    String pwd = pwdEdit.getText().toString().trim();

                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    // 'NA' is refused as input because that stored value marks the code as not
                    // required, as the callers' checks show.
                    if (pwd.length() > 0
                            && !pwd.equals("NA")
                            && pwd.equals((isAttendeePwdCheck ? ConfPrefData
                                    .getAttendeeAccessCode(context) : ConfPrefData
                                    .getPresentationAccessCode(context)).toString())) {

                        dialog.dismiss();
                        if (isAttendeePwdCheck) {

                            // commit writes synchronously, so the flag is stored before the next
                            // screen starts and checks the same key.
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putBoolean(
                                            "ISATTENDEEACCESS"
                                                    + SelectedEventModel.getConfId(),
                                            true).commit();

                            callAttendeeList(context, keyValue);
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putBoolean(
                                            "ISPRESENTATIONACCESS"
                                                    + SelectedEventModel.getConfId(),
                                            true).commit();

                            callPresentations(context);
                        }

                    } else {
                        Utils.showAlertDialog(context,
                                StringsModel.getValue(StringsModel.enter_valid_access_code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Custom fonts are applied to the whole content view before the dialog is shown.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));

        dialog.show();

        // The window layout is set after show so the dialog spans the full width while its height
        // wraps the content.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    /**
     * Passing 0, 0 turns off the enter and exit animations for the pending transition; a null
     * activity is ignored.
     */
    public static void showActivityAnim(Activity context) {
        if (context != null)
            context.overridePendingTransition(0, 0);
    }

    public static void createView(Activity main_Activity, int Layout) {
        main_Activity.setContentView(Layout);
    }

    /**
     * Hands the layout to MenudrawerSupport instead of setting it directly as createView does.
     */
    public static void createMenuView(Activity main_Activity, int Layout) {
        new MenudrawerSupport().intializeMenudrawer(main_Activity, Layout);
    }

    /**
     * Replaces the default handler for every thread in the process, not only the UI thread; the
     * handler from the last activity to call is the one that stays.
     */
    public static void setThreadHandler(Activity main_Activity) {
        Thread.setDefaultUncaughtExceptionHandler(new JExceptionHandler(
                main_Activity));
    }

    /**
     * Matches '<', then any run of double-quoted text, single-quoted text or characters other than
     * quotes and '>', then '>'. For example, '<b>Hi</b>' is true, and 'a < b' is false because no
     * '>' follows. '1 < 2 > 0' is true, since '< 2 >' fits the pattern.
     */
    public static boolean hasHTMLTags(String text) {
        boolean flag = false;
        Pattern p = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        Matcher m = p.matcher(text);
        flag = m.find();
        return flag;
    }

    /**
     * Builds the label for the person a note is about. A KEY_TYPE containing 'Speaker'
     * (case-sensitive) uses the Speakers menu name, or a generic 'Speaker' when that name contains
     * 'speaker' in any case. Other types use the Profiles menu the same way, with 'Attendee'. With
     * no such menu the raw KEY_TYPE is used. For example, type 'Speaker' with menu name
     * 'Presenters' gives 'Presenters'. A null speaker or an empty type gives an empty string.
     */
    public static String getPeopleNotesType(DatabaseHandler dbHandler, SpeakersRT speakersBO) {
        String notesTypePeople = "";
        DatabaseHandler db = dbHandler;

        SpeakersRT speaker = speakersBO;
        if (speaker != null
                && !checkNUll(speaker.getKEY_TYPE())) {
            if (speaker.KEY_TYPE.contains("Speaker")) {

                if (db.isMenuItemExists("Speakers")) {
                    String spearkername = db.getMenuDPNameByTitle("Speakers");
                    if (spearkername.toLowerCase(Locale.getDefault()).contains("speaker")) {
                        notesTypePeople = "Speaker";

                    } else
                        notesTypePeople = spearkername;

                } else
                    notesTypePeople = speaker.getKEY_TYPE();

            } else {

                if (db.isMenuItemExists("Profiles")) {
                    String attendeename = db.getMenuDPNameByTitle("Profiles");
                    if (attendeename.toLowerCase(Locale.getDefault()).contains("attendee")) {
                        notesTypePeople = "Attendee";

                    } else
                        notesTypePeople = attendeename;

                } else
                    notesTypePeople = speaker.getKEY_TYPE();
            }
        }
        return notesTypePeople;
    }

    /** Closes c, if there is one, ignoring a failure to close. */
    public static void closeQuietly(java.io.Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
