/*
 * Shows the offline conference agenda in three modes (by time, by track and the personal schedule)
 * by swapping a fragment into one container and recording the mode in AgendaOfflineViewModel. Two
 * LiveData observers take turns filling the shared dpDates and trackColors lists, which feed both
 * the filter label and the TypesDialog picker, and the chosen index and label are pushed back into
 * the view model for the fragments. Row and option taps hand sessions to detail, note and schedule
 * screens through their static fields, set just before each screen starts. Calendar export asks
 * for calendar permission first, then writes each scheduled session to the device calendar and
 * records the calendar event id per session in DatabaseHandler, using the count field to report
 * the result.
 */
package com.renveLia.agenda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.AddorRemoveSchedule;
import com.renveLia.AgendaDetails;
import com.renveLia.AgendaDetailsFragmentDialog;
import com.renveLia.BaseActivity;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.TypesDialog;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Also serves as the adapter's click listener and as an AsyncDoneListener, whose onComplete does
 * nothing here; mode, search text and selection live in the view model obtained through
 * ViewModelProviders, so they outlast recreation of the activity.
 */
public class AgendaOfflineActivity extends BaseActivity implements AsyncDoneListener,
        AgendaOfflineAdapter.AgendaClickListener {

    /**
     * Used both as the menu title key for display-name lookups and as the event type under which
     * calendar links are stored and read.
     */
    private String TYPE_AGENDA = "Agenda";
    /**
     * Request code passed to startActivityForResult when the reminder screen is opened from the
     * options dialog.
     */
    public final int PERMI_CAL_ADDREMINDER = 141;
    /**
     * Request code for the runtime calendar permission request, matched in
     * onRequestPermissionsResult to continue the export.
     */
    public final int PERMI_CAL_EXPORT = 121;
    /**
     * The search, filter and divider views are shown in the by-time and by-track modes and hidden
     * in the personal schedule mode.
     */
    View mSearchLayout, mFilterLayout,mFilterDivider,mLayoutActions,mHelpTxtLay;
    private EditText adv;
    private ImageView cancel_search;
    ImageView mHlpTxtClose;
    private boolean isUpdate;
    Button mBytimeBtn,mBytrackBtn,mMyscheduleBtn;
    private DatabaseHandler dbHandler;
    /**
     * Holds the notes found for the session whose add-note option was last tapped.
     */
    private List<NotesRT> notes;
    /**
     * Labels offered by the filter dialog: in date mode "All" followed by the agenda dates, in
     * track mode the track names only.
     */
    public ArrayList<String> dpDates = new ArrayList<String>();
    /**
     * Parallel to dpDates in track mode, so index i gives the color of track i; left empty in date
     * mode.
     */
    public ArrayList<String> trackColors = new ArrayList<String>();
    /**
     * Both LiveData objects are fetched once in listenData, and only one of them is observed at a
     * time.
     */
    LiveData<List<String>> agendaDatesData;
    LiveData<List<AgendaTypeRT>> agendaTracksData;
    AgendaOfflineViewModel mAgendaViewModel;
    private TextView ftTxtView,ftValueView;
    TextView mHelpTextView;
    /**
     * Rebuilt on every tap of the filter row so it always shows the current lists.
     */
    TypesDialog mTypesDialog;

    /**
     * Rebuilds the date labels whenever the dates LiveData emits, putting "All" at index 0 so
     * stored date n sits at index n + 1.
     */
    Observer<List<String>> agendaDatesObserver = list -> {
        dpDates.clear();
        trackColors.clear();
        dpDates.add("All");
        if (list != null) dpDates.addAll(list);

        // A second, direct query supplies the dates used to find today's index; the index is then
        // applied to dpDates, so both lists are assumed to hold the same dates in the same order.
        List<String> allMAINDates =
                JRepository.getInstance().getAgendaDao().getAllMAINDates(new SimpleSQLiteQuery(RoomQueryConstan.getAllMainDates()));
        // Prepending "All" keeps this list's indexes aligned with dpDates.
        allMAINDates.add(0,"All");

        int position = 0;
        // Today is formatted in the MM/dd/yyyy form the stored dates are compared against; the
        // pattern already yields ten characters, so the substring keeps the whole string.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String currentDateandTime = sdf.format(new Date());
        String currentDate = currentDateandTime.substring(0, 10);
        // Selects today when it is an agenda date; otherwise position stays 0, the "All" entry.
        // With stored dates [d1, d2] and today equal to d2, the list is [All, d1, d2] and position
        // is 2.
        if (allMAINDates.contains(currentDate)) {
            position = allMAINDates.indexOf(currentDate);
        }

        if(position == -1) position = 0;

        // Label, tab position and selected tab are set together so the fragment and the next
        // filter dialog agree on the selection.
        ftValueView.setText(dpDates.get(position));
        mAgendaViewModel.setSelectedTabPosition(position);
        mAgendaViewModel.setSelTab(dpDates.get(position));
    };

    /**
     * Ignores the emitted list and reloads distinct tracks directly, filling names and colors in
     * step; there is no "All" entry, so the first track is selected.
     */
    Observer<List<AgendaTypeRT>> agendaTracksObserver = list -> {
        dpDates.clear();
        trackColors.clear();
        List<AgendaTypeRT> allDistrintTracks = JRepository.getInstance().getAgendaTypeDao()
                .getAllDistrintTracks(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks()));
        for (AgendaTypeRT agendaTypeRT:allDistrintTracks) {
            dpDates.add(agendaTypeRT.KEY_AT_TRACKNAME);
            trackColors.add(agendaTypeRT.KEY_AT_COLORCODE);
        }

        if(dpDates.size() > 0) {
            ftValueView.setText(dpDates.get(0));
            mAgendaViewModel.setSelTab(dpDates.get(0));
        }
        // Color.parseColor throws on a malformed value, so the stored code is trimmed before
        // parsing.
        if(trackColors.size() > 0)
            ftValueView.setTextColor(Color.parseColor(trackColors.get(0).trim()));
        // Position is reset to 0 even when no track was found.
        mAgendaViewModel.setSelectedTabPosition(0);
    };

    /**
     * Rebuilt on each invalidateOptionsMenu call from the mode switches: the export button
     * replaces refresh only in personal schedule mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        // The export icon is set here but stays hidden unless the schedule check below shows it.
        menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_export_cal).setVisible(false);
        // Until the view model exists, the default visibility set above is kept.
        if(mAgendaViewModel != null) {
            if (mAgendaViewModel.isInMySchedule()) {
                if(menu != null) {
                    menu.findItem(R.id.imageButton).setVisible(true);
                    menu.findItem(R.id.refreshButton).setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh passes false to mark a menu-driven refresh rather than pull-to-refresh; export
        // checks calendar permission at runtime only on Marshmallow and later.
        switch (item.getItemId()) {
            case R.id.homeButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                refreshAgenda(false);
                break;
            case R.id.imageButton:
                if (Utils.hasMarshmallow()) {
                    checkCalendarPermissionEnabled();
                } else {
                    callCalendarSync();
                }
                break;
            default:
                break;
        }
        // The superclass is still called for every item and its result returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Number of sessions written to the calendar in the current export; reset in
     * synceventsToDeviceCalendar and incremented in addToCal.
     */
    int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be inflated here before bindViews looks up its views.
            new MenudrawerSupport().intializeMenudrawer(this,
                    R.layout.activity_agenda_offline);
            mAgendaViewModel = ViewModelProviders.of(this).get(AgendaOfflineViewModel.class);
            dbHandler = new DatabaseHandler(getApplicationContext(), null);
            // Title: the selected subconference's name when agenda subconference filters exist,
            // else the current menu's title, else the display name stored for the agenda menu.
            if(ConfPrefData.hasSubConferenceFilters(this) && JRepository.getInstance().getSubConfDao()
                    .getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0)
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            else if(Utils.CURRENT_MENU != null)
                setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
            else
                setTitle(dbHandler.getMenuDPNameByTitle(TYPE_AGENDA));
            // Order matters: bindViews attaches listeners that use the view model, and listenData
            // must set both LiveData fields before the by-time switch below swaps their observers.
            bindViews();
            listenData();
            // Enters by-time mode through the same listener a tap uses, which skips the switch
            // when the view model already reports by time.
            mBytimeBtn.callOnClick();
            Utils.checkRefreshUpdates(this, this, isUpdate);

            // Clearing the text triggers afterTextChanged, which resets the view model's search
            // text and restores the arrow icon.
            cancel_search.setOnClickListener(view -> {
                Utils.hideKeyboard(this);
                adv.setText("");
            });
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setSingleLine(true);
            adv.setImeOptions(EditorInfo.IME_ACTION_DONE);
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit pushes the trimmed text to the view model; whitespace-only input
                    // counts as empty and brings back the arrow and hides the close icon.
                    mAgendaViewModel.setSearchTextData(s.toString().trim());
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        cancel_search.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        cancel_search.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views, colors the action bar, decides which mode buttons appear, fills the help
     * note and wires the mode and filter taps.
     */
    private void bindViews() {
        adv = findViewById(R.id.searchkeyword);
        cancel_search = findViewById(R.id.searchclose);
        mLayoutActions = findViewById(R.id.layout_actions);
        mBytimeBtn = findViewById(R.id.bytime_btn);
        mBytrackBtn = findViewById(R.id.bytrack_btn);
        mMyscheduleBtn = findViewById(R.id.myschedule_btn);
        mFilterLayout = findViewById(R.id.filterLayout);
        mSearchLayout = findViewById(R.id.searchlayout);
        mFilterDivider = findViewById(R.id.filter_divider);
        mHelpTxtLay = findViewById(R.id.help_txt_lay);
        mHelpTextView = findViewById(R.id.helpTextView);
        mHlpTxtClose = findViewById(R.id.hlp_txt_close);
        mLayoutActions.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(AgendaOfflineActivity.this)));
        // The track button depends on a per-conference preference keyed "TRACKSFILTER" plus the
        // conference id; when tracks are off and personal schedule is disabled, the whole button
        // bar is hidden.
        if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("TRACKSFILTER"+ SelectedEventModel.getConfId(),false)) {
            mBytrackBtn.setVisibility(View.VISIBLE);
            // Label reads "By " followed by the conference's term for tracks.
            mBytrackBtn.setText("By "+ConfPrefData.getReferToTrackAs(getApplicationContext()));
        }
        else {
            mBytrackBtn.setVisibility(View.GONE);
            if(!ConfPrefData.getAddtoPersonSchedule(getApplicationContext()))
                findViewById(R.id.layout_actions).setVisibility(View.GONE);
            else
                mBytrackBtn.setText(dbHandler.getMenuDPNameByTitle(TYPE_AGENDA));
        }

        ftTxtView = findViewById(R.id.ft_text);
        ftValueView = findViewById(R.id.ft_value);
        ftValueView.setTypeface(StaticData.typeface_bold);
        ftTxtView.setText(StringsModel.getValue(StringsModel.adv_date));
        ftTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
        // Shows "All" until the dates observer delivers its first list.
        ftValueView.setText("All");
        Utils.checkHybrid(mMyscheduleBtn, getApplicationContext());

        // The offline note is used unless it is null, empty or "NA", in which case the other
        // stored note is tried; the same rule is repeated in checkAndVisibleAgendaHelpNotes, so
        // both must change together.
        String agendaOffLineNote = ConfPrefData.getAgendaNoteOffline(getApplicationContext());
        if (agendaOffLineNote == null || agendaOffLineNote.length() == 0 || agendaOffLineNote.equalsIgnoreCase("NA")) {
            agendaOffLineNote = ConfPrefData.getAgendaNote_121(getApplicationContext());
        }
        if(agendaOffLineNote != null && agendaOffLineNote.trim().length() > 0
                &&!agendaOffLineNote.equalsIgnoreCase("NA")) {
            mHelpTextView.setText(com.alrira.utils.Utils.convertHTMLDescriptionsWithoutWhiteSpace(agendaOffLineNote, this, mHelpTextView));
            checkAndVisibleAgendaHelpNotes();
            // Closing records the choice in the view model so later mode switches keep the note
            // hidden.
            mHlpTxtClose.setOnClickListener(view -> {
                mHelpTxtLay.setVisibility(View.GONE);
                mAgendaViewModel.isAgendaHelpNotesClosed = true;
            });
        } else {
            mHelpTxtLay.setVisibility(View.GONE);
        }

        // Each mode button acts only when its mode is not already active, so repeated taps do not
        // replace the fragment again or push another back-stack entry.
        mBytimeBtn.setOnClickListener(view -> {
            if(!(mAgendaViewModel.isInByTime())) {
                byTimeClicked();
            }

        });
        mBytrackBtn.setOnClickListener(view -> {
            if(!(mAgendaViewModel.isInByTrack())) {
                byTrackClicked();
            }
        });
        mMyscheduleBtn.setOnClickListener(view -> {
            if(!(mAgendaViewModel.isInMySchedule())) {
                // When Utils.checkHybrid() is true the personal schedule is opened in the online
                // app instead of offline.
                if(Utils.checkHybrid()){
                    Utils.callOnlineApp(this);
                }
                else{
                    myScheduleClicked();
                }
            }
        });
        mFilterLayout.setOnClickListener(v->{
            displayTypesDialog();
        });
    }

    /**
     * The callback gets the picked index i; choosing the current index does nothing. Otherwise
     * label, color and view model selection follow i, with the track color used only in track
     * mode, and the search text is cleared.
     */
    private void displayTypesDialog(){
        mTypesDialog = new TypesDialog(this, ftValueView.getText().toString(), dpDates, trackColors, StringsModel.getValue(StringsModel.filter), i -> {
            if(mAgendaViewModel.getSelectedTabPosition() != i) {
                mAgendaViewModel.setSelectedTabPosition(i);
                ftValueView.setText(dpDates.get(i));
                if (mAgendaViewModel.isInByTrack())
                    ftValueView.setTextColor(Color.parseColor(trackColors.get(i).trim()));
                else
                    ftValueView.setTextColor(Color.parseColor("#3b5998"));
                mAgendaViewModel.setSelTab(dpDates.get(i));
                // Setting null empties the field, which runs afterTextChanged and clears the view
                // model's search.
                adv.setText(null);
            }
        });
        // The dialog was just built, so this normally shows it.
        if (!mTypesDialog.isShowing()) {
            mTypesDialog.show();
        }
    }

    /**
     * A note closed by the user stays hidden; otherwise it is shown only when the same non-empty,
     * non-"NA" rule used in bindViews passes.
     */
    private void checkAndVisibleAgendaHelpNotes() {
        if (!mAgendaViewModel.isAgendaHelpNotesClosed) {
            String agendaOffLineNote = ConfPrefData.getAgendaNoteOffline(getApplicationContext());
            if (agendaOffLineNote == null || agendaOffLineNote.length() == 0 || agendaOffLineNote.equalsIgnoreCase("NA")) {
                agendaOffLineNote = ConfPrefData.getAgendaNote_121(getApplicationContext());
            }
            if (agendaOffLineNote != null && agendaOffLineNote.trim().length() > 0 && !agendaOffLineNote.equalsIgnoreCase("NA")) {
                mHelpTxtLay.setVisibility(View.VISIBLE);
            } else {
                mHelpTxtLay.setVisibility(View.GONE);
            }
        } else {
            mHelpTxtLay.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to by-time mode: shows search and filter, feeds dpDates from the dates observer,
     * marks type 0, resets the search and puts ByTimeFragment in the container.
     */
    private void byTimeClicked(){
        mSearchLayout.setVisibility(View.VISIBLE);
        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterDivider.setVisibility(View.VISIBLE);
        // Re-observing makes LiveData deliver its latest value again, so dpDates is rebuilt and
        // today's date reselected on each switch.
        loadAgendaDatesObserver();
        mAgendaViewModel.setSelType(0);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.selected_left);
        // With three buttons the track button takes the middle shape; when the schedule button is
        // hidden it is the last button and takes the right shape.
        if(mMyscheduleBtn.getVisibility() == View.VISIBLE)
            mBytrackBtn.setBackgroundResource(R.drawable.unselected_middle);
        else
            mBytrackBtn.setBackgroundResource(R.drawable.unselected_right);
        mMyscheduleBtn.setBackgroundResource(R.drawable.unselected_right);
        ftTxtView.setText(StringsModel.getValue(StringsModel.adv_date));
        ftValueView.setTextColor(Color.parseColor("#3b5998"));
        adv.setText(null);
        Utils.hideKeyboard(this);
        adv.clearFocus();
        // The rebuilt menu reads the mode set above to choose between refresh and export.
        invalidateOptionsMenu();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,new ByTimeFragment(),"ByTimeFragment");
        // Each switch adds a back-stack entry.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same steps as byTimeClicked for track mode: tracks observer, type 1, track label,
     * ByTrackFragment.
     */
    private void byTrackClicked(){
        mSearchLayout.setVisibility(View.VISIBLE);
        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterDivider.setVisibility(View.VISIBLE);
        // Re-observing redelivers the latest value, so the track lists are reloaded and the first
        // track selected.
        loadAgendaTracksObserver();
        ftTxtView.setText(StringsModel.getValue(StringsModel.adv_track));
        mAgendaViewModel.setSelType(1);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.unselected_left);
        // Selected shape follows the same middle-or-right rule as in byTimeClicked.
        if(mMyscheduleBtn.getVisibility() == View.VISIBLE)
            mBytrackBtn.setBackgroundResource(R.drawable.selected_middle);
        else
            mBytrackBtn.setBackgroundResource(R.drawable.selected_right);
        mMyscheduleBtn.setBackgroundResource(R.drawable.unselected_right);
        adv.setText(null);
        Utils.hideKeyboard(this);
        adv.clearFocus();
        invalidateOptionsMenu();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,new ByTrackFragment(),"ByTrackFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Personal schedule mode hides search and filter and swaps neither observer, so dpDates keeps
     * its last contents; type 2 also makes the menu show export.
     */
    private void myScheduleClicked(){
        mSearchLayout.setVisibility(View.GONE);
        mFilterLayout.setVisibility(View.GONE);
        mFilterDivider.setVisibility(View.GONE);
        mAgendaViewModel.setSelType(2);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.unselected_left);
        mBytrackBtn.setBackgroundResource(R.drawable.unselected_middle);
        mMyscheduleBtn.setBackgroundResource(R.drawable.selected_right);
        invalidateOptionsMenu();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,new MyScheduleOfflineFragment(),"MyScheduleOfflineFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The flag tells RefreshBuilder whether the refresh came from pull-to-refresh; once it
     * completes, updates are rechecked and by-time mode is forced by calling byTimeClicked
     * directly, past the button's guard.
     */
    private void refreshAgenda(boolean isFRomPUlltoRefresh){
        new RefreshBuilder.Builder(this)
                .checkUpdate(isFRomPUlltoRefresh,dbHandler,TYPE_AGENDA,TYPE_AGENDA)
                .onCompleteListener(()->{
                    Utils.checkRefreshUpdates(this, this, isUpdate);
                    byTimeClicked();
                });
    }

    /**
     * Intentionally left without work; refresh completion is handled in refreshAgenda's listener.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Removing an observer that is not registered is a no-op in LiveData, and observing again with
     * the same observer and owner is accepted, so the swap works from any state.
     */
    private void loadAgendaDatesObserver(){
        agendaTracksData.removeObserver(agendaTracksObserver);
        agendaDatesData.observe(this,agendaDatesObserver);
    }

    private void loadAgendaTracksObserver(){
        agendaDatesData.removeObserver(agendaDatesObserver);
        agendaTracksData.observe(this, agendaTracksObserver);
    }

    /**
     * Must run before either load method, since both use the LiveData fields set here.
     */
    private void listenData(){
        agendaDatesData = mAgendaViewModel.loadAgendaDates();
        agendaTracksData = mAgendaViewModel.loadAgendaTracks();
        // Only a true value starts a pull-to-refresh; null and false are ignored.
        mAgendaViewModel.getCallSwipeToRefresh().observe(this,(value)->{
            if (value != null && value == true) {
                refreshAgenda(true);
            }
        });
    }

    /**
     * Details are handed over through static fields, which must be set before the activity starts
     * or the fragment is created. Without dialogContainer in the layout, details open as a
     * separate activity; otherwise they open as a fragment. Exceptions are logged.
     */
    @Override
    public void onRowClick(AgendaRT session) {
        try {
        // In the TechConnect build a session whose API id equals "s56", ignoring case, opens the
        // poster subconference instead of details.
        if(BuildConfig.BUILDTYPE == BuildType.TechConnect){
            if(session.getAPIId() != null && session.getAPIId().equalsIgnoreCase("s56")){
                launchPosters();
                return;
            }
        }
        // Details learn whether they were opened from the personal schedule or the agenda.
        AgendaDetails.cmgfrm = mAgendaViewModel.isInMySchedule()?"myschedule":"schedule";
        AgendaDetails.session = session;
            if (findViewById(R.id.dialogContainer) == null) {
                Intent intent = new Intent(this, AgendaDetailsFragmentDialog.class);
                startActivity(intent);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                AgendaDetails agendaDetails = (AgendaDetails) fm.findFragmentByTag("fragment_agendadetails");
                // The fragment is added under the tag "fragment_agendadetails".
                com.alrira.utils.Utils.createFragment(new AgendaDetails(), "fragment_agendadetails", fm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreClick(View view, AgendaRT session) {
        // Opens the options dialog for the tapped session.
        showMoreOptions(session);
    }

    @Override
    public void onAddToScheduleClick(AgendaRT session) {
        // Hybrid mode hands off to the online app, offline mode toggles the session in the
        // schedule; if neither check passes the tap does nothing.
        if (Utils.checkHybrid()) {
            gotoOnlineApp();
        } else if (Utils.checkOffline()) {
            addedToScheduleAction(session);
        }
    }

    /**
     * Selects subconference "208" and restarts this activity so title and data follow it; if no
     * such row exists nothing happens.
     */
    private void launchPosters() {
        SubConfBoRT mSubConfRT = JRepository.getInstance().getSubConfDao().getSubConfById("208");
        if(mSubConfRT!=null) {
            SelectedSubConf.getInstance().setSelectedSubConf(mSubConfRT);
            startActivity(new Intent(this, AgendaOfflineActivity.class));
            finish();
        }
    }
    private void gotoOnlineApp() {
        // Without a network a no-network dialog is shown instead of the online app.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.callOnlineApp(this);
        } else {
            Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * Builds the options dialog afresh on each call from the stored agenda option rows: each row
     * appears only when its option exists, and the calendar, like and favorite rows are always
     * hidden. Calendar permission is read once and used for all labels.
     */
    private void showMoreOptions(AgendaRT session) {
        boolean isCalendarPermissionEnabled = getCalPermissionStatus();
        MyDialog dialog = new MyDialog(this);
        List<AgendaOptionsRT> listAgendaOptionses =
                JRepository.getInstance().getAgendaOptionsDao().getAllAgendaOptions(new SimpleSQLiteQuery(RoomQueryConstan.getallagendaoptions()));
        dialog.setContentView(R.layout.agenda_options);

        TextView txtAddToSchedule = dialog.findViewById(R.id.addtoschedule);
        TextView txtAddToCalender = dialog.findViewById(R.id.addToCalender);
        txtAddToCalender.setVisibility(View.GONE);
        TextView txtSetReminder = dialog.findViewById(R.id.reminder);
        TextView txtSendMesg = dialog.findViewById(R.id.like);
        txtSendMesg.setVisibility(View.GONE);
        TextView txtRateSession = dialog.findViewById(R.id.checkin);
        TextView txtTopQA = dialog.findViewById(R.id.addToFav);
        txtTopQA.setVisibility(View.GONE);
        TextView txtAddNote = dialog.findViewById(R.id.note);
        TextView txtSocialMedia = dialog.findViewById(R.id.share);
        // The schedule row needs personal schedule enabled as well as the "Schedule" option.
        if(ConfPrefData.getAddtoPersonSchedule(getApplicationContext())) {
            if (Utils.checkOptionAgenda(listAgendaOptionses, "Schedule")) {
                txtAddToSchedule.setVisibility(View.VISIBLE);
                setMoreTabName(txtAddToSchedule, "Schedule", listAgendaOptionses
                        , StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule), isCalendarPermissionEnabled);
                try {
                    txtAddToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                    setImage(txtAddToSchedule, "Schedule", listAgendaOptionses);
                    if (Utils.checkOffline()) {
                        // Offline, the label flips to "remove" when the session id is already in
                        // the scheduled ids.
                        List<String> listScheduledIds = mAgendaViewModel.getScheduledIds();
                        if (listScheduledIds != null) {
                            if (listScheduledIds.contains(session.KEY_SESSIONID)) {
                                txtAddToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtAddToSchedule.setVisibility(View.GONE);
            }
        }else{
            txtAddToSchedule.setVisibility(View.GONE);
        }
        if (Utils.checkOptionAgenda(listAgendaOptionses, "Reminder")) {
            txtSetReminder.setVisibility(View.VISIBLE);
            setMoreTabName(txtSetReminder, "Reminder", listAgendaOptionses
                    , StringsModel.getStrings().optString(StringsModel.agenda_set_reminder), isCalendarPermissionEnabled);
            // A stored calendar id that is empty or "0" means the session is not linked to a
            // calendar event.
            String mCalId = dbHandler.getCalendarIdByEventId(
                    session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
            if (mCalId.trim().length() > 0 && !mCalId.equals("0")) {
                // A linked event with at least one reminder turns the row into "Remove Reminder",
                // with a red italic notice appended when calendar permission is denied.
                if (CalendarUtils.getCalendarEventReminders(getContentResolver(), mCalId).size() > 0) {
                    if (isCalendarPermissionEnabled)
                        txtSetReminder.setText(("Remove Reminder"));
                    else
                        txtSetReminder.setText(Html.fromHtml("Remove Reminder" + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                }
            }

            // A failing icon load leaves the row without an icon.
            try {
                setImage(txtSetReminder, "Reminder", listAgendaOptionses);
            } catch (Exception e) {

            }
        } else {
            txtSetReminder.setVisibility(View.GONE);
        }

        if (ConfPrefData.isAllowUsersToCheckinToSessions(this)) {
            if (Utils.checkOptionAgenda(listAgendaOptionses, "CheckIn")) {
                // Check-in appears only in hybrid mode and only when the conference allows session
                // check-ins.
                if (Utils.checkHybrid()) {
                    txtRateSession.setVisibility(View.VISIBLE);
                    setMoreTabName(txtRateSession, "CheckIn", listAgendaOptionses
                            , StringsModel.getStrings().optString(StringsModel.agenda_checkin), isCalendarPermissionEnabled);
                    try {
                        setImage(txtRateSession, "CheckIn", listAgendaOptionses);
                    } catch (Exception e) {

                    }
                } else if (Utils.checkOffline()) {
                    txtRateSession.setVisibility(View.GONE);
                }
            } else {
                txtRateSession.setVisibility(View.GONE);
            }
        } else {
            txtRateSession.setVisibility(View.GONE);
        }
        if(Utils.checkOptionAgenda(listAgendaOptionses, "Notes")) {
            txtAddNote.setVisibility(View.VISIBLE);
            setMoreTabName(txtAddNote, "Notes", listAgendaOptionses
                    , StringsModel.getStrings().optString(StringsModel.agenda_add_note), isCalendarPermissionEnabled);
            try {
                setImage(txtAddNote, "Notes", listAgendaOptionses);
            } catch (Exception e) {

            }
        }
        else{
            txtAddNote.setVisibility(View.GONE);
        }
        if(Utils.checkOptionAgenda(listAgendaOptionses, "SocialMedia")) {
            // Social media sharing is shown only in hybrid mode.
            if (Utils.checkHybrid()) {
                txtSocialMedia.setVisibility(View.VISIBLE);
                setMoreTabName(txtSocialMedia, "SocialMedia", listAgendaOptionses
                        , StringsModel.getStrings().optString(StringsModel.share_on_social_media), isCalendarPermissionEnabled);
                try {
                    setImage(txtSocialMedia, "SocialMedia", listAgendaOptionses);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline()) {
                txtSocialMedia.setVisibility(View.GONE);
            }
        }
        else{
            txtSocialMedia.setVisibility(View.GONE);
        }


        // Each click dismisses the dialog before acting, so the follow-up screen is not shown
        // beneath it.
        txtAddToSchedule.setOnClickListener(view -> {
            dialog.dismiss();
            if (Utils.checkOffline()) {
                addedToScheduleAction(session);
            } else {
                gotoOnlineApp();
            }
        });
        txtSetReminder.setOnClickListener(view -> {
            dialog.dismiss();
            // Reminders are set offline through AddorRemoveSchedule with the reminder request
            // code; hybrid mode goes online.
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            } else if (Utils.checkOffline()) {
                showAlerttForReminderAddorRemove(PERMI_CAL_ADDREMINDER, session);
            }
        });
        // Check-in, top Q&A and social media are all handled by the online app.
        txtRateSession.setOnClickListener(view -> {
            dialog.dismiss();
            gotoOnlineApp();
        });
        txtTopQA.setOnClickListener(view -> {
            dialog.dismiss();
            gotoOnlineApp();
        });
        txtSocialMedia.setOnClickListener(view -> {
            dialog.dismiss();
            gotoOnlineApp();
        });
        txtAddNote.setOnClickListener(view -> {
            dialog.dismiss();
            if (Utils.checkOffline()) {
                if (!Utils.checkHybrid(this, "ADDNOTE")) {
                    new DatabaseHandler(this, null);
                    // checkNotesEnable decides between a blank new note (null) and editing the
                    // first note found for this session and type.
                    notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());
                    if (Utils.checkNotesEnable(notes, this)) {
                        showNotesDialog(this, null, session);
                    } else {
                        showNotesDialog(this, notes.get(0), session);
                    }
                }
            } else {
                gotoOnlineApp();
            }
        });
        dialog.show();
    }

    /**
     * Before Marshmallow permissions are granted at install time, so true is returned there.
     */
    boolean getCalPermissionStatus() {
        if (com.alrira.utils.Utils.hasMarshmallow()) {
            if (ContextCompat.checkSelfPermission(AgendaOfflineActivity.this,
                    Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the configured option name when there is one, else the default tab_name; for "Reminder"
     * a red italic permission notice is appended when calendar permission is missing.
     */
    private void setMoreTabName(TextView txt, String title, List<AgendaOptionsRT> list, String tab_name, boolean isCalendarPermissionEnabled) {
        String optionName = Utils.getOptionAgenda(title, list);
        if (optionName != null && optionName.length() > 0) {
            if (!title.equalsIgnoreCase("Reminder"))
                txt.setText(optionName);
            else {
                if (!isCalendarPermissionEnabled)
                    txt.setText(
                            Html.fromHtml(
                                    optionName + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                else
                    txt.setText(optionName);
            }
        } else {
            txt.setText(tab_name);
        }
    }

    /**
     * Takes the file name after the last "/" of the option's image URL, so "a/b/c.png" gives
     * "c.png", and loads it from the local OptionsImgs folder. The bitmap is scaled to 27dp square
     * and set as the left icon. A missing file makes decodeFile return null and the scaling throw,
     * which is caught and leaves no icon.
     */
    private void setImage(TextView textView, String keyFrom, List<AgendaOptionsRT> list) {
        try {
            String UrlPath = Utils.getUrlAgendaOptions(list, keyFrom);
            if (UrlPath != null && UrlPath.trim().length() > 0) {
                String path = UrlPath.substring(UrlPath.lastIndexOf("/") + 1);
                String imageName = NetworkCheck.getRootDirectory(getApplicationContext()) + "OptionsImgs/" + path;
                Bitmap b = BitmapFactory.decodeFile(imageName);
                Bitmap bitmapResizedHeight = getResizedBitmap(b, (int) Utils.convertDpToPixel(27, this), (int) Utils.convertDpToPixel(27, this));

                Drawable drawable = new BitmapDrawable(getResources(), bitmapResizedHeight);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scales to exactly the given width and height with filtering, without keeping the aspect
     * ratio.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int bounding_width, int bounding_height) {
        Bitmap mb = Bitmap.createScaledBitmap(bm, bounding_width, bounding_height, true);
        return mb;
    }

    /**
     * A session already in the schedule is removed through AddorRemoveSchedule, with its static
     * fields set before the start; otherwise Utils.addSchedule adds it. A null id list throws and
     * is only printed.
     */
    private void addedToScheduleAction(AgendaRT session) {
        try {
            List<String> listScheduledIds = mAgendaViewModel.getScheduledIds();
            if (listScheduledIds.contains(session.KEY_SESSIONID)) {
                AddorRemoveSchedule.session = session;
                AddorRemoveSchedule.status = "RemoveFromSchedule";
                AddorRemoveSchedule.isAddToCalender = true;
                AddorRemoveSchedule.isAddReminder = false;
                AddorRemoveSchedule.reminderDuration = "";
                startActivity(new Intent(this, AddorRemoveSchedule.class));
            } else {
                Utils.addSchedule(this, session, 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to setting a reminder and switches to removal when the session's linked calendar
     * event already has reminders; the fields are set before the screen starts, and the result
     * comes back under permiCalendar.
     */
    void showAlerttForReminderAddorRemove(int permiCalendar,AgendaRT session) {
        try {
            AddorRemoveSchedule.status = "SetRemainder";
            String mCalId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID,TYPE_AGENDA, SelectedEventModel.getConfId(),"");
            if (mCalId.trim().length() > 0 && !mCalId.equals("0")) {
                if (CalendarUtils.getCalendarEventReminders(getContentResolver(), mCalId).size() > 0)
                    AddorRemoveSchedule.status = "RemoveRaminder";
            }
            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.isAddToCalender = false;
            AddorRemoveSchedule.isAddReminder = true;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(this,AddorRemoveSchedule.class),permiCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null note means a new note; the static fields carry session id, title and type to the note
     * screen, either as a separate activity or as a fragment in dialogContainer.
     */
    void showNotesDialog(final Context context, final NotesRT note, final AgendaRT session) {
        NoteFragment.note= note;
        NoteFragment.session_KEY_SESSIONID=session.KEY_SESSIONID;
        NoteFragment.session_KEY_TITLE=session.KEY_TITLE;
        NoteFragment.note_KEY_TYPE=getType();

        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            Intent intent = new Intent(this, NoteFragmentDialog.class);
            startActivity(intent);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            NoteFragment noteFragment = (NoteFragment) fm.findFragmentByTag("fragment_notes");
            noteFragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
            NoteFragment.session_KEY_TITLE = session.KEY_TITLE;
            NoteFragment.note_KEY_TYPE = getType();
            // The fragment is created with no notes-loaded listener.
            noteFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fm);
        }
    }

    /**
     * Notes are typed by the agenda menu's display name, or by an empty string when that menu item
     * does not exist.
     */
    private String getType() {
        if (dbHandler.isMenuItemExists(TYPE_AGENDA))
            return dbHandler.getMenuDPNameByTitle(TYPE_AGENDA);
        return "";
    }

    @Override
    public void onBackPressed() {
        // Inside an agenda subconference the activity simply finishes; otherwise the shared back
        // handling of BaseActivity runs.
        if(ConfPrefData.hasSubConferenceFilters(this) && JRepository.getInstance().getSubConfDao()
                .getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0)
            finish();
        else
            onBackPressedFn(this);
    }

    /**
     * Only write permission is checked, but read and write are requested together; when already
     * granted the export proceeds at once. Exceptions are ignored.
     */
    void checkCalendarPermissionEnabled() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AgendaOfflineActivity.this, new String[]{
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR}, PERMI_CAL_EXPORT
                );
            } else {
                callCalendarSync();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_EXPORT:
                // Only the first result, write calendar as listed first in the request, decides
                // whether the export continues; a denial shows the permission-denied alert.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCalendarSync();
                } else {
                    com.alrira.utils.Utils.checkAndShowPermissionDeniedAlert(
                            AgendaOfflineActivity.this, Manifest.permission.WRITE_CALENDAR);
                }
                return;
            default:
                break;
        }
    }

    /**
     * The export list comes from the view model; a null or empty list only shows "No events
     * found.", otherwise the user confirms before syncing.
     */
    private void callCalendarSync() {
        final List<AgendaRT> listMySchedule = mAgendaViewModel.getMyscheduleListToExport();
        if (listMySchedule != null && listMySchedule.size() > 0)
            MyAlertUtils.showConfirmationAlert(AgendaOfflineActivity.this, "Do you want to sync all this events to calendar ?",
                    null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            synceventsToDeviceCalendar(listMySchedule);
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
        else
            Utils.showAlertDialog(AgendaOfflineActivity.this,
                    "No events found.");
    }

    /**
     * Exports each session unless its linked calendar event still exists. A stored id that is
     * empty or "0" means no link, so a new event and mapping row are created. If the stored id's
     * event is missing, a new event is created and the existing row is updated. count is reset
     * first so the closing message reflects only this run. Any exception stops the loop and shows
     * an error message.
     */
    void synceventsToDeviceCalendar(List<AgendaRT> listSessionses) {
        try {
            // Reset before the loop so the closing message reflects only this run.
            count=0;
            for (int i = 0; i < listSessionses.size(); i++) {
                String mCalId = dbHandler.getCalendarIdByEventId(
                        listSessionses.get(i).KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
                if (mCalId.trim().length() != 0 && !mCalId.equals("0")) {
                    if (!CalendarUtils.isEventPresentInCalendar(getContentResolver(), mCalId,this))
                        addToCal(listSessionses.get(i), true, dbHandler);
                } else
                    addToCal(listSessionses.get(i), false, dbHandler);
            }
            // With three sessions where two are linked to events still present, only one is added,
            // count ends at 1 and the success toast shows; with zero the already-added alert
            // shows.
            if(count>0) Utils.showToast(AgendaOfflineActivity.this, "Events exported successufully.");
            else com.alrira.utils.Utils.showAlertDialog(AgendaOfflineActivity.this, "Your personal schedule is already added to your calendar.");
        } catch (Exception e) {
            e.printStackTrace();
            com.alrira.utils.Utils.showAlertDialog(AgendaOfflineActivity.this, "Unable to export all events to your calendar.");
        }
    }

    /**
     * Builds start and end times from the session's date and times, pushes one calendar event,
     * then links the new event id to the session, updating the existing row or inserting a new
     * one.
     */
    void addToCal(AgendaRT session, boolean update, DatabaseHandler dbHandler) {

        long startDate = 0, endDate;
        try {
            try {
                // Session dates are parsed with the English "MMM dd, yyyy" pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                Date date = simpleDateFormat.parse(session.KEY_DATE);
                String timearr = session.KEY_ENDTIME;
                String endTime = timearr;
                // KEY_ENDTIME may hold a "start-end" range
                if (timearr.contains("-")) {
                    // A range "9:00 AM-10:00 AM" gives start "9:00 AM" and end "10:00 AM"; without
                    // a dash the start comes from KEY_STARTTIME and the end from KEY_ENDTIME.
                    endTime = timearr.substring(timearr.indexOf("-") + 1);
                    startDate = CalendarUtils.AFterAddingTheTime(date, timearr.substring(0, timearr.indexOf("-"))).getTime();
                } else {
                    startDate = CalendarUtils.AFterAddingTheTime(date, session.KEY_STARTTIME.trim()).getTime();
                }
                // An end time rejected by Utils.checkNUll makes the event end at its start.
                endDate = !Utils.checkNUll(endTime) ? CalendarUtils.AFterAddingTheTime(date, endTime).getTime() : startDate;
            } catch (ParseException e1) {
                // On a parse failure endDate is 0 and the push still runs with whatever startDate
                // was reached, 0 when the date itself failed.
                endDate = 0;
            }
            // The description is stripped of HTML before being written to the event.
            long calID = CalendarUtils.pushAppointmentsToCalender(this, getContentResolver(), session.KEY_TITLE,
                    Html.fromHtml(session.KEY_DESC).toString(), session.KEY_LOCATION, startDate, endDate);
            if (update) {
                dbHandler.updateDeviceCalendarByEventId(String.valueOf(calID), session.KEY_SESSIONID,
                        TYPE_AGENDA, SelectedEventModel.getConfId());
            } else {
                dbHandler.insertDeviceCalendar(String.valueOf(calID), session.KEY_SESSIONID,
                        SelectedEventModel.getConfId(), TYPE_AGENDA, "");
            }
            // Counted only after the event push and the database write both succeed; any exception
            // skips the increment.
            count += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
