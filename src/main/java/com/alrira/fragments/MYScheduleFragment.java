/*
 * Shows the signed-in user's personal schedule for one conference as a list filtered by date. Each
 * entry can be opened, removed, cancelled, edited or given a calendar reminder. On create the
 * fragment fetches the schedule dates, or reads them from the disk cache when offline. Those dates
 * fill a filter whose first slot means all dates, and choosing a date reloads the schedule from
 * the network or the cache. Parsed entries go into the shared static mySchedules list, and
 * sub-sessions are also grouped by master session in childGroup so rows can expand and collapse.
 * Actions store agendaClickedPositon before starting another screen, and onActivityResult uses it
 * to update the list.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.CustomFont;
import com.alrira.FloorPlan;
import com.alrira.ManagePersonalAgenda;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PersonalAgendaDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MYScheduleFragment extends BaseFragment {

    /**
     * Public and static, so every instance and any other class reaching it see one list. The
     * adapter reads it directly for both count and binding. Each parse clears and refills it, and
     * expand/collapse inserts or removes sub-session rows in place, so the index of a row can
     * change between taps.
     */
    public static ArrayList<AgendaMySchedules_BO> mySchedules = new ArrayList<>();
    /**
     * Static handle to the current adapter, replaced in onCreateView and in prasejson when the
     * RecyclerView has none. Callbacks call notifyDataSetChanged on it after changing mySchedules.
     */
    public static MyScheduleAdapter myScheduleAdapter;
    private TextView noDataTxtView;
    private View nodataLay;
    /**
     * Index in mySchedules of the entry last acted on. It is set before a result screen or a
     * server request starts, so the result handlers know which row to change or remove. prasejson
     * scrolls to it and then resets it to 0.
     */
    private int agendaClickedPositon;
    /**
     * Disk cache opened once in onCreateView. It holds raw JSON responses under the serviceId keys
     * so the dates and the schedule can be shown offline.
     */
    SimpleDiskCache globalItemCache;
    TimeStampUpdates timeStampUpdates;
    private View tipLay;
    private TextView tipTxt;
    private TextView tipMsgTxt;
    private RecyclerView recyclerView;
    /**
     * Maps a master session id to its sub-session rows. prasejson rebuilds it on every parse, the
     * expand handler reads it to insert or remove children, and the remove-result branch of
     * onActivityResult edits it.
     */
    HashMap<Integer, ArrayList<AgendaMySchedules_BO>> childGroup;
    /**
     * Read from the conference preferences in onCreateView, before any parsing. When true,
     * sub-sessions are added to the visible list at parse time, not only kept in childGroup.
     */
    private boolean hasDefaultExpandSubSessions = false;
    /**
     * Result of the last WRITE_CALENDAR check. It decides whether the reminder option shows the
     * plain label or the label with the permission-denied note.
     */
    private boolean isCalendarPermissionEnabled;
    private final int REQUEST_REMOVESCHEDULE_CODE = 4444;
    private final int REQUEST_REFRESH_DATA = 8888;
    private final int MANAGE_PERSONAL_AGENDA_CODE = 6666;
    /**
     * Request code for the calendar permission asked for in the reminder flow.
     * onRequestPermissionsResult matches on it, and checkCalendarPermissionEnabled uses it to
     * decide whether to open the reminder dialog once permission is already granted.
     */
    public static final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
    private TextView ftText;
    private TextView ftValueView;
    private View filterLay;
    /**
     * Index into dates and displayDates. 0 is the "All" slot that parseDates always adds first, so
     * 0 means no date filtering.
     */
    int selectedDatePosition = 0;
    /**
     * Raw AgendaDate values sent as the date query parameter. Index 0 holds "" for all dates, and
     * displayDates holds the matching labels at the same indices.
     */
    private ArrayList<String> dates = new ArrayList();
    private ArrayList<String> displayDates = new ArrayList();
    /**
     * Cache keys for the dates response and the schedule response, built in onCreateView from the
     * login user's values. Every write and read must use the same key.
     */
    String serviceIdScheduleDates,serviceIdSessionsShedule;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removal path: the screen returns RESULT_OK after taking a session off the schedule. The
        // row at agendaClickedPositon is the one that was removed.
        if (requestCode == REQUEST_REMOVESCHEDULE_CODE && resultCode == RESULT_OK) {// Remove From Schedule
            if (data != null) {
                // Guards against the list having shrunk since the click, for example after a
                // reload. Without it, get and remove would throw for an index past the end.
                if (mySchedules.size() > agendaClickedPositon) {
                    try {
                        // If the agenda screens have not set their cache keys yet, fall back to
                        // their keys for the default selection ending in "0". This lets the cached
                        // agenda lists for this conference still be updated.
                        if (AgendaNewActivity.serviceIdSessionsBySearchDate == null) {
                            AgendaNewActivity.serviceIdSessionsBySearchDate = "GetAllSessionsBySearchBYDate" + SelectedEventModel.getConfId() + "0";
                        }
                        if (AgendaNewActivity.serviceIdSessionsBySearchTrack == null) {
                            AgendaNewActivity.serviceIdSessionsBySearchTrack = "GetAllSessionsBySearchBYTrack" + SelectedEventModel.getConfId() + "0";
                        }
                        // Runs before the row is removed because the meeting id is read from
                        // mySchedules at agendaClickedPositon. Afterwards that index would point
                        // at the next row.
                        timeStampUpdates.updatecachedataFromMySchedule(globalItemCache, mySchedules.get(agendaClickedPositon).getMeetingId(), AgendaNewActivity.serviceIdSessionsBySearchDate);
                        timeStampUpdates.updatecachedataFromMySchedule(globalItemCache, mySchedules.get(agendaClickedPositon).getMeetingId(), AgendaNewActivity.serviceIdSessionsBySearchTrack);

                        AgendaMySchedules_BO agendaMySchedules_bo = mySchedules.get(agendaClickedPositon);
                        mySchedules.remove(agendaClickedPositon);
                        // A removed sub-session must also leave its group and lower its master's
                        // badge count. Example: master meetingId "42" has SubSessionsCount 3;
                        // removing one child with MasterSessionId 42 finds the row whose meetingId
                        // equals "42" and sets its count to 2.
                        if(childGroup.get(agendaMySchedules_bo.getMasterSessionId())!=null){
                            ArrayList<AgendaMySchedules_BO> subSessions = childGroup.get(agendaMySchedules_bo.getMasterSessionId());
                            subSessions.remove(agendaMySchedules_bo);
                            childGroup.put(agendaMySchedules_bo.getMasterSessionId(),subSessions);
                            for(int i=0;i<mySchedules.size();i++){
                                if(mySchedules.get(i).getMeetingId().equalsIgnoreCase(String.valueOf(agendaMySchedules_bo.getMasterSessionId()))){
                                    AgendaMySchedules_BO agendaMySchedules_bo1 = mySchedules.get(i);
                                    agendaMySchedules_bo1.setSubSessionsCount(agendaMySchedules_bo1.getSubSessionsCount()-1);
                                    mySchedules.set(i,agendaMySchedules_bo1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty list swaps the RecyclerView for the no-data and tip layouts; otherwise the
            // adapter is only notified.
            if (mySchedules.size() > 0) {
                myScheduleAdapter.notifyDataSetChanged();
            } else {
                nodataLay.setVisibility(View.VISIBLE);
                tipLay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (requestCode == MANAGE_PERSONAL_AGENDA_CODE && resultCode == RESULT_OK) {// Manage Personal Agenda
            // After an edit of a personal agenda, the whole schedule is reloaded so the changed
            // entry comes from the server. When offline, the cached copy is shown instead.
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetPersonalSchedule_V3();
            else
                showingcacheData();
        } else if (requestCode == REQUEST_REFRESH_DATA && resultCode == RESULT_OK) {
            // Reached after the read-only personal agenda detail screen returns RESULT_OK. It
            // reloads in the same way as the edit branch.
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetPersonalSchedule_V3();
            else
                showingcacheData();
        }
    }

    /**
     * Inflates the list, opens the cache, builds the cache keys and wires the date filter, card
     * touch handling and pull-to-refresh. Loading starts with the dates, because the schedule
     * request needs the selected date.
     */
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myScheduleFrgLayout = inflater.inflate(R.layout.fragment_myschedule, container, false);
        timeStampUpdates = new TimeStampUpdates();
        try {
            // Read here, before any data arrives, because prasejson consults it while building the
            // list. The cache opens only once per instance; an IOException is logged and leaves
            // globalItemCache unset.
            hasDefaultExpandSubSessions = ConfPrefData.hasDefaultExpandSubSessions(getActivity().getApplicationContext());
            if (globalItemCache == null) {
                globalItemCache = SimpleDiskCache.open(getActivity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) myScheduleFrgLayout.findViewById(R.id.recycler_view);
        // Both keys are derived from the conference id and the user id. Offline data of one user
        // or conference therefore is not shown for another.
        serviceIdSessionsShedule = "GetPersonalSchedule_V4?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
        serviceIdScheduleDates = "GetMyScheduleDates?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
        nodataLay = myScheduleFrgLayout.findViewById(R.id.nodataLayout);
        tipLay = myScheduleFrgLayout.findViewById(R.id.layout_tip);
        noDataTxtView = (TextView) myScheduleFrgLayout.findViewById(R.id.nodataTextView);
        tipTxt = (TextView) myScheduleFrgLayout.findViewById(R.id.tipTxt);
        tipMsgTxt = (TextView) myScheduleFrgLayout.findViewById(R.id.tipTextView);
        ftText = (TextView) myScheduleFrgLayout.findViewById(R.id.ft_text);
        ftValueView = (TextView) myScheduleFrgLayout.findViewById(R.id.ft_value);
        ftText.setText(StringsModel.getValue(StringsModel.adv_date));
        ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
        filterLay = myScheduleFrgLayout.findViewById(R.id.typeLayout);
        noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
        tipMsgTxt.setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        // The adapter is attached while mySchedules may still hold old entries. Each later parse
        // clears the list and notifies this same adapter.
        recyclerView.setLayoutManager(new MyLinearlayManager(getActivity()));
        myScheduleAdapter = new MyScheduleAdapter();
        recyclerView.setAdapter(myScheduleAdapter);
        // Only the dates are requested here. parseDates calls loadSchedule once a date is chosen,
        // so the schedule always loads after the filter is filled.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callMyScheduleDates();
        } else
            showingcacheDates();
        filterLay.setOnClickListener(view -> {
            // The lambda parameter has the same name as the field, so MYScheduleFragment.this is
            // needed to store the picked index. Picking a date updates the label and reloads; a
            // failure is only logged.
            TypesDialog dialog = new TypesDialog(getContext(), ftValueView.getText().toString(), displayDates, selectedDatePosition -> {
                try {
                    MYScheduleFragment.this.selectedDatePosition = selectedDatePosition;
                    ftValueView.setText(displayDates.get(selectedDatePosition));
                    loadSchedule();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.show();
        });
        // In card display mode, any touch on the list tells the shared StacksCardViewModel to
        // close the card layout. Returning false still lets the rows handle the touch.
        if (ConfPrefData.isDisplayCards(getActivity())) {
            StacksCardViewModel stacksCardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
            recyclerView.setOnTouchListener((v, event) -> {
                // handle touch event at this level and then..
                if (stacksCardViewModel != null) {
                    stacksCardViewModel.isCloseCardLayout.setValue(true);
                }
                return false; // allow event to be handled by children
            });
        }
        
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) myScheduleFrgLayout.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        // The swipe spinner is stopped at once because the request shows its own progress bar.
        // When offline, a pull does nothing.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetPersonalSchedule_V3();
        });

        return myScheduleFrgLayout;
    }

    /**
     * Single entry point for reloading the schedule for the selected date: from the network when
     * connected, otherwise from the cache.
     */
    private void loadSchedule() {
        if (NetworkCheck.CheckNetwork(getContext()))
            callGetPersonalSchedule_V3();
        else
            showingcacheData();
    }

    /**
     * Offline path for the dates: parses the cached dates response in the same way as a live one.
     * If nothing is cached, it fetches when online, or hides the filter and shows the empty state
     * plus an offline alert. Exceptions are swallowed without logging.
     */
    private void showingcacheDates() {
        JSONObject resultJsonObject;
        try {
            if (globalItemCache.contains(serviceIdScheduleDates)) {
                SimpleDiskCache.StringEntry stringEntry = globalItemCache.getString(serviceIdScheduleDates);

                JSONObject resultObj = new JSONObject(stringEntry.getString());
                // Cleared before parsing because parseDates appends and adds its own "All" slot.
                // Without the clear, entries would repeat.
                dates.clear();
                displayDates.clear();
                resultJsonObject = resultObj.optJSONObject("ResultData");
                parseDates(resultJsonObject);
            } else {
                if (NetworkCheck.CheckNetwork(getActivity()))
                    callMyScheduleDates();
                else {
                    filterLay.setVisibility(View.GONE);
                    nodataLay.setVisibility(View.VISIBLE);
                    tipLay.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offline path for the schedule: parses the cached response through the same prasejson as live
     * data. Only the "All" response is cached, so a specific date is shown by prasejson filtering
     * that full set by MeetingDate. Exceptions are swallowed without logging.
     */
    private void showingcacheData() {
        JSONObject resultJsonObject;
        try {
            if (globalItemCache.contains(serviceIdSessionsShedule)) {
                SimpleDiskCache.StringEntry stringEntry = globalItemCache.getString(serviceIdSessionsShedule);

                JSONObject resultObj = new JSONObject(stringEntry.getString());
                // Cleared because prasejson only appends to mySchedules.
                mySchedules.clear();
                resultJsonObject = resultObj;
                prasejson(resultJsonObject);
               
            } else {
                if (NetworkCheck.CheckNetwork(getActivity()))
                    callGetPersonalSchedule_V3();
                else {
                    // With no cache and no network, whatever list is already shown is kept. The
                    // empty state appears only when there is nothing to show.
                    if (mySchedules == null || mySchedules.size() == 0) {
                        nodataLay.setVisibility(View.VISIBLE);
                        tipLay.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        getActivity().findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the dates that have schedule entries. Uri.Builder with only query parameters renders
     * as "?personId=7&conferenceId=3" for user 7 and conference 3, so the endpoint becomes
     * "Agenda/GetMyScheduleDates?personId=7&conferenceId=3".
     */
    private void callMyScheduleDates() {
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(getActivity(), true);
            // Emptied before the request so the callback's parseDates starts from empty lists.
            // Without this, the "All" slot and the dates would repeat on each reload.
            dates.clear();
            displayDates.clear();
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            String apiEndPoint = "Agenda/GetMyScheduleDates" + builder.toString();
            // On error only an alert is shown and the progress bar is hidden. The filter and list
            // keep their previous state.
            RESTServiceCall.callGETMethod(getActivity(), apiEndPoint,null, (errorMsg, resultObjec) -> {
                if (errorMsg != null) {
                    Utils.showAlertDialog(getActivity(), errorMsg);
                    Utils.showProgessBar(getActivity(), false);

                } else {
                    try {
                        // The whole response is cached before its content is checked.
                        // showingcacheDates then reads the same ResultData → Data →
                        // MyScheduleDates shape as a live call.
                        globalItemCache.put(serviceIdScheduleDates, resultObjec.toString());
                        JSONObject resultJsonObject = resultObjec.optJSONObject("ResultData");
                        // With no Data object, only the progress bar is hidden. The filter is not
                        // filled and no schedule load starts.
                        if (resultJsonObject != null && resultJsonObject.optJSONObject("Data") != null) {
                            try {
                                Utils.showProgessBar(getActivity(), false);
                                parseDates(resultJsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Utils.showProgessBar(getActivity(), false);


                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fills the parallel date lists and chooses the start date. Example: two server dates give
     * dates ["", d1, d2] and displayDates ["All", l1, l2]. If only the "All" slot remains, there
     * is nothing scheduled: the list is cleared, "" is cached under the schedule key, the filter
     * is hidden and the empty state shown. Otherwise it picks a date and calls loadSchedule.
     */
    private void parseDates(JSONObject resultJsonObject) {
        try {
            dates.add("");
            displayDates.add(StringsModel.getValue(StringsModel.all));
            JSONArray dataArray = resultJsonObject.optJSONObject("Data").optJSONArray("MyScheduleDates");
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    dates.add(dataArray.optJSONObject(i).optString("AgendaDate"));
                    displayDates.add(dataArray.optJSONObject(i).optString("DisplayDate"));
                }
            }
            if (dates.size() == 1) {
                mySchedules.clear();
                globalItemCache.put(serviceIdSessionsShedule, "");
                nodataLay.setVisibility(View.VISIBLE);
                tipLay.setVisibility(View.VISIBLE);
                filterLay.setVisibility(View.GONE);
            } else {
                filterLay.setVisibility(View.VISIBLE);
                // The first ten characters of the server date-time are compared with each
                // AgendaDate after MyDateUtils reformats it. The scan starts at 1 to skip the
                // "All" slot.
                String presentDate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);
                for (int i = 1; i < dates.size(); i++) {
                    if (MyDateUtils.changeDateFormatwithOutSeconds(dates.get(i)).equalsIgnoreCase(presentDate)) {
                        selectedDatePosition = i;
                        break;
                    }
                }
                // If no date matched, selectedDatePosition keeps its earlier value. It is reset to
                // 0 ("All") when that value no longer fits the new list, for example index 4 when
                // only three labels exist.
                if (displayDates.size() <= selectedDatePosition)
                    selectedDatePosition = 0;
                ftValueView.setText(displayDates.get(selectedDatePosition));
                loadSchedule();
            }
        } catch (Exception e) {
            // Any parse failure shows the empty state instead of a half-filled list.
            e.printStackTrace();
            nodataLay.setVisibility(View.VISIBLE);
            tipLay.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the schedule for the selected date. It records the request time through
     * timeStampUpdates, clears mySchedules at once, and sends the user, device, timezone and
     * time-format settings as query parameters. On success it caches the response if "All" is
     * selected and parses it into the list; on error it alerts.
     */
    private void callGetPersonalSchedule_V3() {
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(getActivity(), true);
            timeStampUpdates.setAgendaSchedule(getActivity(), new Timestamp(new Date().getTime()).toString(), UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId());
            mySchedules.clear();
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("deviceId", StaticData.deviceId);
            builder.appendQueryParameter("status", "Full Schedule");
            builder.appendQueryParameter("IsVirtualEvent", ""+UservaluesModel.getLoginUserValues().IsVirtualEvent);
            builder.appendQueryParameter("IsTimeZoneSelection", ""+UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
            builder.appendQueryParameter("IsDisplayUserAndEventTimezones", ""+UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
            builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
            builder.appendQueryParameter("TimeFormat",ConfPrefData.getTimeFormat(requireContext()));

            // dates is empty if no dates response has been parsed yet. An empty date then asks for
            // the whole schedule, like the "All" slot whose stored value is also "".
            if(dates.size() == 0)
                builder.appendQueryParameter("date", "");
            else
                builder.appendQueryParameter("date", dates.get(selectedDatePosition));

            String apiEndPoint = "Agenda/GetPersonalSchedule_V4" + builder.toString();
            RESTServiceCall.callGETMethod(getActivity(), apiEndPoint,null, (errorMsg, resultObjec) -> {
                // The list is made visible before the outcome is known; prasejson later hides it
                // again if nothing was parsed.
                recyclerView.setVisibility(View.VISIBLE);
                if (errorMsg != null) {
                    Utils.showAlertDialog(getActivity(), errorMsg);
                    Utils.showProgessBar(getActivity(), false);

                } else {
                    try {
                        // Only the "All" response is cached. Offline views of a single date are
                        // then derived from the full set by prasejson's date filter, and one key
                        // is enough.
                        if(selectedDatePosition == 0) { // check if the "All"  option is selected
                            globalItemCache.put(serviceIdSessionsShedule, resultObjec.toString());
                            if (globalItemCache.contains(serviceIdSessionsShedule)) {
                                // If entries are already in mySchedules when the response arrives,
                                // the top-level "Data" array of the response is appended to the
                                // cached copy's "Data" array. Only {"Data": [...]} is then written
                                // back under the same key.
                                if(mySchedules.size() != 0) {
                                    SimpleDiskCache.StringEntry stringEntry = globalItemCache.getString(serviceIdSessionsShedule);
                                    try {
                                        JSONArray dateJarray = resultObjec.optJSONArray("Data");
                                        if (dateJarray != null && dateJarray.length() > 0) {
                                            JSONArray dataJarray = new JSONObject(stringEntry.getString()).optJSONArray("Data");
                                            for (int i = 0; i < dateJarray.length(); i++) {
                                                dataJarray.put(dateJarray.getJSONObject(i));
                                            }
                                            JSONObject finalJson = new JSONObject();
                                            finalJson.put("Data", dataJarray);
                                            globalItemCache.put(serviceIdSessionsShedule, finalJson.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Parsing runs for every successful response, whatever date is selected.
                    // Caching failures are only logged and do not stop the list from updating.
                    prasejson(resultObjec);
                }
            });
        }
    }

    /**
     * Turns a schedule response into rows. It reads ResultData → Data → PersonalSchedule, builds
     * one AgendaMySchedules_BO per item, groups sub-sessions by MasterSessionId, and appends to
     * mySchedules only the items that pass the expansion and date rules. It then refreshes the
     * adapter, scrolls back to the last clicked row and toggles the empty state.
     */
    private void prasejson(JSONObject resultObjectNew) {
        // Rebuilt on each parse, because the expand handler and the remove handler both rely on it
        // matching the current mySchedules.
        childGroup = new HashMap<>();
        JSONObject resultJsonObject = resultObjectNew.optJSONObject("ResultData");
        if (resultJsonObject != null && resultJsonObject.optJSONObject("Data") != null) {
            try {
                Utils.showProgessBar(getActivity(), false);
                JSONArray dataArray = resultJsonObject.optJSONObject("Data").optJSONArray("PersonalSchedule");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jobj = dataArray.optJSONObject(i);
                        AgendaMySchedules_BO bo_schedule = new AgendaMySchedules_BO();
                        bo_schedule.setMeetingInvitationId(jobj.optString("MeetingInvitationId"));
                        bo_schedule.setMeetingId(jobj.optString("PKNewsAndEventsId"));
                        bo_schedule.setRequestType(jobj.optString("RequestType"));
                        bo_schedule.setOrganizerName(jobj.optString("OrganizerName"));
                        bo_schedule.setOrganizerId(jobj.optString("OrganizerId"));
                        bo_schedule.setBoothNumberId(jobj.optString("BoothNumberId"));
                        bo_schedule.setMeetingType(jobj.optString("MeetingType"));
                        // The isNull checks matter because org.json's optString returns the text
                        // "null" for a JSON null. Without them, rows would show the word null.
                        bo_schedule.setSubject(jobj.isNull("Title") ? "" : jobj.optString("Title"));
                        bo_schedule.setDescription(jobj.isNull("Summary") ? "" : jobj.optString("Summary"));
                        bo_schedule.setGroupMeeting(jobj.optBoolean("IsGroupMeeting"));
                        bo_schedule.setParticipants(jobj.optString("Participants"));
                        bo_schedule.setCanRemoveFromSchedule(jobj.optInt("CanRemoveFromSchedule"));
                        bo_schedule.setSlotTime(jobj.isNull("SlotTime") ? "" : jobj.optString("SlotTime"));
                        // Only "&amp;" is decoded in locations.
                        bo_schedule.setLocation(jobj.isNull("Location") ? "" : jobj.optString("Location").replaceAll("&amp;", "&"));
                        bo_schedule.setLocationMap(jobj.isNull("LocationMaps") ? "" : jobj.optString("LocationMaps"));
                        bo_schedule.setFloorMaps(jobj.isNull("FloorMaps") ? "" : jobj.optString("FloorMaps"));
                        bo_schedule.setMuxPlaybackId(jobj.isNull("MuxPlaybackId") ? "" : jobj.optString("MuxPlaybackId"));
                        // The fixed English phrase from the server is swapped for the localized
                        // string, keeping the rest of the title such as the other person's name.
                        bo_schedule.setEventTitle(jobj.optString("EventTitle").replace("You have a confirmed meeting with", StringsModel.getStrings().optString(StringsModel.you_have_confirmed_meeting_with)));
                        bo_schedule.setSubSessionsCount(jobj.optInt("SubSessionsCount"));
                        bo_schedule.setMasterSessionId(jobj.optInt("MasterSessionId"));
                        bo_schedule.setMeetingCategory(jobj.optString("MeetingCategory", "Agenda"));
                        // Stored reformatted for display and the personal agenda calls. The date
                        // filter below compares the raw MeetingDate from the JSON with the raw
                        // AgendaDate values instead.
                        bo_schedule.setMeetingDate(MyDateUtils.changeDateFormatwithOutSeconds(jobj.optString("MeetingDate")));
                        bo_schedule.setAdminAgendaId(jobj.optInt("AdminAgendaId"));
                        bo_schedule.setLanguageId(jobj.optString("LanguageId"));
                        bo_schedule.setTrackName(jobj.optString("TrackName"));
                        bo_schedule.setFormatedDate(jobj.optString("DisplayDate"));
                        bo_schedule.setVirtualSessionId(jobj.optLong("VirtualSessionId"));
                        bo_schedule.setRegistrationRequired(jobj.optBoolean("IsRegistrationRequired"));
                        bo_schedule.setSfId(jobj.isNull("SFId") ? "" : jobj.optString("SFId"));
                        bo_schedule.setDisplayDateTimezone(jobj.isNull("DisplayDateTimezone") ? "" : jobj.optString("DisplayDateTimezone"));
                        bo_schedule.setDisplayStartTime(jobj.isNull("DisplayStartTime") ? "" : jobj.optString("DisplayStartTime"));

                        // Rows with a MasterSessionId are sub-sessions and are always stored in
                        // childGroup. Example: A (id 10, count 2), s1 and s2 (master 10) give
                        // childGroup {10: [s1, s2]}. The list becomes [A], or [A, s1, s2] when
                        // default expansion is on.
                        if (bo_schedule.getMasterSessionId() > 0) {
                            if (childGroup.get(bo_schedule.getMasterSessionId()) == null) {
                                ArrayList<AgendaMySchedules_BO> subSessions = new ArrayList<>();
                                subSessions.add(bo_schedule);
                                childGroup.put(bo_schedule.getMasterSessionId(), subSessions);
                            } else {
                                ArrayList<AgendaMySchedules_BO> subSessions = childGroup.get(bo_schedule.getMasterSessionId());
                                subSessions.add(bo_schedule);
                                childGroup.put(bo_schedule.getMasterSessionId(), subSessions);
                            }
                            if (hasDefaultExpandSubSessions) {
                                // The date rule keeps a row when "All" is selected, when the index
                                // is out of range for dates (the offline or no-dates case), or
                                // when the row's MeetingDate equals the selected AgendaDate
                                // ignoring case.
                                if (this.selectedDatePosition == 0 || dates.size() <= this.selectedDatePosition || dates.get(this.selectedDatePosition).equalsIgnoreCase(jobj.optString("MeetingDate")))
                                    mySchedules.add(bo_schedule);
                            }
                        } else {
                            if (this.selectedDatePosition == 0 || dates.size() <= this.selectedDatePosition || dates.get(this.selectedDatePosition).equalsIgnoreCase(jobj.optString("MeetingDate")))
                                mySchedules.add(bo_schedule);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Utils.showProgessBar(getActivity(), false);
        }

        // The adapter is recreated only if the RecyclerView lost it; normally notifying it is
        // enough because it reads mySchedules directly.
        if (myScheduleAdapter != null && recyclerView.getAdapter() != null) {
            myScheduleAdapter.notifyDataSetChanged();

        } else {
            myScheduleAdapter = new MyScheduleAdapter();
            recyclerView.setAdapter(myScheduleAdapter);
        }
        // Returns the user to the row they acted on before a reload. The reset to 0 keeps later
        // reloads from jumping there again.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > agendaClickedPositon) {
            recyclerView.scrollToPosition(agendaClickedPositon);
        }
        agendaClickedPositon = 0;
        try {
            // The tip layout is only ever shown here, never hidden; a non-empty list just hides
            // the no-data layout and shows the RecyclerView.
            if (mySchedules.size() == 0) {
                nodataLay.setVisibility(View.VISIBLE);
                tipLay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {// schedules found, hide the no-data layout
                nodataLay.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each mySchedules entry to an agenda row. The row shows title, times, location,
     * description, a date header, a virtual session button and an expand badge for master
     * sessions. It also wires the options sheet and the row tap.
     */
    public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.MyViewHolder> {
        /**
         * 5dp and 1dp converted to pixels for the current screen. For example, at a display
         * density of 3.0 they become 15px and 3px. The larger gap separates unrelated rows; the
         * small gap keeps a master session and its children visually joined.
         */
        int px_Extend = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics());
        int py_Extend = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics());

        String seperatorvalue = "";

        MyScheduleAdapter() {
        }

        @Override
        public MyScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.agenda_list_row_new, parent, false);
            return new MyScheduleAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyScheduleAdapter.MyViewHolder holder, int position) {
            try {

                // Group meeting titles use "^" between names. For example, "Ann^Bob" becomes "Ann,
                // Bob" before the HTML is rendered.
                if (mySchedules.get(position).isGroupMeeting()) {
                    String str = mySchedules.get(position).getEventTitle();
                    str = str.replaceAll("\\^", "\\, ");
                    // The category is matched case-insensitively anywhere in the text, so any
                    // category containing "agenda waitlist" gets the orange localized waitlist
                    // suffix.
                    if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(str + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>"));
                    } else {
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(str));
                    }

                } else {
                    if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle() + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>"));
                    } else {
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle()));
                    }
                }
                // Prefers the server's formatted date-time with timezone; otherwise the slot time
                // plus the user's display timezone code.
                if(mySchedules.get(position).getDisplayDateTimezone() != null && mySchedules.get(position).getDisplayDateTimezone().trim().length() > 0) {
                    holder.timeTxt.setText(mySchedules.get(position).getDisplayDateTimezone());
                }
                else {
                    holder.timeTxt.setText(mySchedules.get(position).getSlotTime() + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());

                }
                // Without DisplayStartTime, the start time is the slot text before the first "-".
                // For example, "10:00 AM - 11:00 AM" gives "10:00 AM " with its trailing space.
                if(mySchedules.get(position).getDisplayStartTime() != null && mySchedules.get(position).getDisplayStartTime().trim().length() > 0) {
                    holder.stTimeTxt.setText(mySchedules.get(position).getDisplayStartTime());
                }
                else {
                    holder.stTimeTxt.setText(mySchedules.get(position).getSlotTime().split("-")[0]);
                }

                if (mySchedules.get(position).getLocation() != null
                        && mySchedules.get(position).getLocation().length() > 0) {
                    holder.locTxt.setText(mySchedules.get(position).getLocation());
                    holder.locTxt.setVisibility(VISIBLE);
                    // Agenda sessions with interactive floor plans get a multi-link location built
                    // from FloorMaps. Otherwise the location is linked only if it looks like a
                    // URL, and tapping it opens that URL in a viewer.
                    if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
                        if (ConfPrefData.isAgendaInteractiveFloorplan(requireActivity())) {

                            if (mySchedules.get(position).getFloorMaps() != null && mySchedules.get(position).getFloorMaps().length() > 0) {
                                SpannableTextUtils spannableTextUtils = new SpannableTextUtils();
                                spannableTextUtils.setAgendaLocationMultiClickText(requireActivity(), holder.locTxt, mySchedules.get(position).getFloorMaps());
                            }

                        } else {
                            if (Utils.isLink(mySchedules.get(position).getLocation().toLowerCase())) {
                                holder.locTxt.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blue));
                                holder.locTxt.setOnClickListener(v -> {
                                    try {
                                        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(Utils.returnValidLink(mySchedules.get(position).getLocation()))));
                                        startActivity(i);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                });
                            } else
                                holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                        }
                    } else {
                        // Meetings use LocationMaps instead. When it is set, the location turns
                        // blue and opens the FloorPlan screen, whose pdf, header and flags are set
                        // as static fields just before it starts.
                        if (ConfPrefData.isMeetingInteractiveFloorplan(requireActivity().getApplicationContext())) {
                            if (mySchedules.get(position).getLocationMap() != null && mySchedules.get(position).getLocationMap().length() > 0) {
                                holder.locTxt.setTextColor(getResources().getColor(R.color.blue));
                                holder.locTxt.setOnClickListener(v -> {
                                    if (mySchedules.get(position).getLocationMap() != null && mySchedules.get(position).getLocationMap().length() > 0) {
                                        if (NetworkCheck.CheckNetwork(requireActivity().getApplicationContext())) {
                                            FloorPlan.pdf = mySchedules.get(position).getLocationMap();
                                            // Static fields on FloorPlan configure the screen
                                            // before startActivity, so they must be assigned
                                            // before the intent is sent.
                                            FloorPlan.am_count = 11;
                                            FloorPlan.headerString = mySchedules.get(position).getLocation() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title);
                                            FloorPlan.isShowHome = true;
                                            startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
                                        } else {
                                            Utils.showNetworkOfFAlert(getActivity());
                                        }
                                    }
                                });
                            } else holder.locTxt.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                } else holder.locTxt.setVisibility(GONE);

                // Agenda rows show the summary as the description, and other rows show the
                // subject. When the chosen text is empty the line is hidden.
                if (mySchedules.get(position).getRequestType().trim().contains("Agenda") && mySchedules.get(position).getDescription().length() > 0) {
                    holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getDescription()));
                    holder.descTxt.setVisibility(VISIBLE);
                } else if (!mySchedules.get(position).getRequestType().trim().contains("Agenda") && mySchedules.get(position).getSubject().length() > 0) {
                    holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getSubject()));
                    holder.descTxt.setVisibility(VISIBLE);
                } else holder.descTxt.setVisibility(GONE);

                // A date header appears only on the first row of each day. It is hidden when the
                // previous row has the same formatted date, so [d1, d1, d2] shows headers on rows
                // 0 and 2.
                if (mySchedules.get(position).getFormatedDate() != null) {
                    if (position != 0 && (position > 0 && (mySchedules.get(position - 1).getFormatedDate().equalsIgnoreCase(mySchedules.get(position).getFormatedDate())))) {
                        holder.separator.setVisibility(GONE);
                    } else {
                        holder.separator.setText(Utils.getLocalizedDayAndMonthFullName(mySchedules.get(position).getFormatedDate()));
                        holder.separator.setVisibility(VISIBLE);
                    }
                } else
                    holder.separator.setVisibility(GONE);


                // Opens a bottom sheet of actions for this row. Remove or cancel, edit and
                // reminder are shown according to the request type and permissions, and each
                // action first dismisses the sheet.
                holder.arrowicon.setOnClickListener(v19 -> {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(R.layout.people_options);
                    TextView titleView = (TextView) dialog.findViewById(R.id.dialogTitleView);
                    Spanned dialogTitle = Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle());
                    titleView.setText(Utils.convertHTMLTEXT(dialogTitle.toString()));
                    titleView.setTypeface(StaticData.typeface_bold);

                    TextView requestTxt = (TextView) dialog.findViewById(R.id.requestMetting);
                    TextView cancel_meeting = (TextView) dialog.findViewById(R.id.sendMessage);
                    TextView fav = (TextView) dialog.findViewById(R.id.fav);
                    TextView txtReminder = (TextView) dialog.findViewById(R.id.follow);
                    dialog.findViewById(R.id.note).setVisibility(View.GONE);
                    dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
                    fav.setVisibility(View.GONE);
                    requestTxt.setVisibility(View.GONE);
                    // Agenda rows offer removal only when CanRemoveFromSchedule is 1. Personal
                    // agenda rows offer edit and delete. Any other type is a meeting and offers
                    // cancel unless the conference hides confirmed-meeting options.
                    if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
                        if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
                            // In the MILKEN build, an agenda entry with a non-blank SF id is
                            // labelled decline instead of remove.
                            if(BuildConfig.BUILDTYPE == BuildType.MILKEN && mySchedules.get(position).getSfId() != null && mySchedules.get(position).getSfId().trim().length() > 0) {
                                cancel_meeting.setText(StringsModel.getStrings().optString(StringsModel.decline));
                            }
                            else if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
                                cancel_meeting.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));
                            } else
                                cancel_meeting.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                            cancel_meeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                            cancel_meeting.setVisibility(View.VISIBLE);
                        } else
                            cancel_meeting.setVisibility(View.GONE);

                    } else if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Personal Agenda")) {
                        requestTxt.setVisibility(View.VISIBLE);
                        cancel_meeting.setVisibility(View.VISIBLE);
                        requestTxt.setText(StringsModel.getStrings().optString(StringsModel.edit));
                        requestTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_personal_agenda, 0, 0, 0);
                        cancel_meeting.setText(StringsModel.getStrings().optString(StringsModel.delete));
                        cancel_meeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                    } else {
                        cancel_meeting.setText(StringsModel.getStrings().optString(StringsModel.cncl_meeting));
                        cancel_meeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                        if (ConfPrefData.isHideConfirmedMeetingOptions(requireActivity()))
                            cancel_meeting.setVisibility(GONE);
                    }

                    // Before Marshmallow, runtime permissions do not exist, so calendar access
                    // counts as granted. From Marshmallow on, the actual WRITE_CALENDAR grant
                    // decides.
                    if (Utils.hasMarshmallow()) {
                        if (ContextCompat.checkSelfPermission(getActivity(), WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            isCalendarPermissionEnabled = true;
                        } else {
                            isCalendarPermissionEnabled = false;
                        }
                    } else {
                        isCalendarPermissionEnabled = true;
                    }

                    txtReminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
                    // Passing false builds the helper only to check whether a reminder already
                    // exists for this meeting. The check chooses between the remove label and the
                    // set label.
                    AddOrRemoveCalUtils calUtils = new AddOrRemoveCalUtils(getActivity(), mySchedules.get(position).getMeetingId(), Utils.getScheduleType(mySchedules.get(position).getMeetingCategory()), false);
                    if (calUtils.isReminderExists())
                        txtReminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
                    else {
                        if (isCalendarPermissionEnabled)
                            txtReminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
                        else {
                            // Without permission, the set label gets a red italic note from the
                            // localized strings, so the user knows tapping will ask for
                            // permission.
                            txtReminder.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                        }
                    }

                    requestTxt.setOnClickListener(view -> {
                        dialog.dismiss();
                        // Editing is allowed only for removable personal entries with
                        // AdminAgendaId 0. Others get an alert. agendaClickedPositon is stored so
                        // the result can be matched to this row.
                        if (mySchedules.get(position).getCanRemoveFromSchedule() == 1 && mySchedules.get(position).getAdminAgendaId() == 0) {
                            agendaClickedPositon = position;
                            ManagePersonalAgenda.mySchedulesBo = mySchedules.get(position);
                            startActivityForResult(new Intent(getActivity(), ManagePersonalAgenda.class), MANAGE_PERSONAL_AGENDA_CODE);
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off));

                        }
                    });
                    // Stores the row index first, because the dialogs and request handlers that
                    // follow read agendaClickedPositon or their pos argument to find the entry.
                    cancel_meeting.setOnClickListener(view -> {
                        dialog.dismiss();
                        agendaClickedPositon = position;
                        if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {

                            if(BuildConfig.BUILDTYPE == BuildType.MILKEN && mySchedules.get(position).getSfId() != null && mySchedules.get(position).getSfId().trim().length() > 0) {

                                // MILKEN entries with an SF id need a confirmation, because
                                // removing them declines the registration. The SF id is passed on
                                // only in this case.
                                MyAlertUtils.showConfirmationAlert(getActivity(), "This action will decline your registration for "+ Utils.convertHTMLTEXT(dialogTitle.toString())+". Are you sure?", "Yes", "No", 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        showDialogToRemoveFromMySchedule(position, mySchedules.get(position).getSfId());
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                            }

                            else if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && mySchedules.get(position).getVirtualSessionId() > 0) {
                                // For events that need registration, removing a virtual session
                                // asks for confirmation first. Other agenda entries go straight to
                                // the removal screen.
                                MyAlertUtils.showConfirmationAlert(getActivity(), getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        showDialogToRemoveFromMySchedule(position, null);
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                            } else
                                showDialogToRemoveFromMySchedule(position, null);
                        } else if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Personal Agenda")) {
                            showAlertForRemovePersonalAgenda(position);
                        } else
                            showAlertForCancelMeering(position);
                    });

                    // On Marshmallow and later, the reminder goes through the permission check.
                    // That check either opens the reminder dialog at once or requests permission,
                    // with the result arriving in onRequestPermissionsResult.
                    txtReminder.setOnClickListener(view -> {
                        dialog.dismiss();
                        agendaClickedPositon = position;
                        if (Utils.hasMarshmallow()) {
                            try {
                                checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            showDialogForAddOrRemoveReminder();


                    });
                    dialog.show();
                    new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));

                });
                // The launch button appears only for virtual events when it is not hidden by
                // settings. The row also needs a virtual session id, a Mux playback id when Mux is
                // allowed, or a Zoom link in LocationMaps. A virtual session id gives the session
                // label; the other cases give the stream label.
                if(!Utils.canHideLunchVirtualStreamOrSessionButton(getActivity()) && UservaluesModel.getLoginUserValues().IsVirtualEvent && (mySchedules.get(position).getVirtualSessionId() > 0 || (UservaluesModel.getLoginUserValues().isAllowMux && mySchedules.get(position).getMuxPlaybackId() != null && mySchedules.get(position).getMuxPlaybackId().length() > 0) || Utils.isZoomMeeting(mySchedules.get(position).getLocationMap()))) {
                    holder.joinVirtualSessionBtn.setVisibility(View.VISIBLE);
                    if(mySchedules.get(position).getVirtualSessionId() > 0) {
                        holder.joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_session));
                    }
                    else {
                        holder.joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
                    }
                    holder.joinVirtualSessionBtn.setOnClickListener(view -> {
                        AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(), mySchedules.get(position).getMeetingId(), null, mySchedules.get(position));
                    });
                } else {
                    holder.joinVirtualSessionBtn.setVisibility(View.GONE);

                }

                // expand or collapse the sub-sessions of this master session
                holder.extendLinearView.setOnClickListener(view -> {
                    // The tag holds the row's bound position, and its meeting id is the master id.
                    // Example: [A(id 10), B] with childGroup {10: [s1, s2]} becomes [A, s1, s2,
                    // B]. Tapping again sees s1's master 10 right after A and removes s1 and s2.
                    int currentPos = (int) view.getTag();
                    int parentId = Integer.parseInt(mySchedules.get(currentPos).getMeetingId());
                    // The last row has no next row to inspect, so it can only be collapsed and its
                    // children are inserted after it.
                    if (currentPos == mySchedules.size() - 1) {
                        ArrayList<AgendaMySchedules_BO> subSessions = childGroup.get(parentId);
                        if (subSessions != null) {
                            for (AgendaMySchedules_BO o : subSessions) {
                                mySchedules.add(++currentPos, o);
                            }
                        }
                    } else {
                        if (parentId == mySchedules.get(currentPos + 1).getMasterSessionId()) {
                            ArrayList<AgendaMySchedules_BO> subSessions = childGroup.get(parentId);
                            if (subSessions != null) {
                                for (AgendaMySchedules_BO o : subSessions) {
                                    mySchedules.remove(o);
                                }
                            }
                        } else {
                            ArrayList<AgendaMySchedules_BO> subSessions = childGroup.get(parentId);
                            if (subSessions != null) {
                                for (AgendaMySchedules_BO o : subSessions) {
                                    mySchedules.add(++currentPos, o);
                                }
                            }
                        }
                    }
                    // The whole list is rebound, not just the changed range, so arrows, margins
                    // and position tags update for every row.
                    notifyDataSetChanged();
                });

                LinearLayout.LayoutParams params_Linner_Main_Lay = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params_Linear_Extended_Lay = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A master row's arrow points up when the next row is one of its children
                // (expanded) and down otherwise. Expanded masters get the small bottom gap so
                // their children look attached; collapsed ones get the full gap.
                if (mySchedules.get(position).getSubSessionsCount() > 0) {
                    int nextPositionId = 0;
                    if (position != mySchedules.size() - 1) {
                        nextPositionId = mySchedules.get(position + 1).getMasterSessionId();
                    }
                    holder.extendarrow.setImageDrawable(nextPositionId != Integer.parseInt(mySchedules.get(position).getMeetingId()) ? ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down) : ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_up));
                    params_Linner_Main_Lay.setMargins(px_Extend, 0, px_Extend, py_Extend);
                    holder.agendalay.setLayoutParams(params_Linner_Main_Lay);
                    if (nextPositionId == Integer.parseInt(mySchedules.get(position).getMeetingId())) {
                        params_Linear_Extended_Lay.setMargins(px_Extend, 0, px_Extend, py_Extend);
                        holder.extendLinearView.setLayoutParams(params_Linear_Extended_Lay);
                    } else {
                        params_Linear_Extended_Lay.setMargins(px_Extend, 0, px_Extend, px_Extend);
                        holder.extendLinearView.setLayoutParams(params_Linear_Extended_Lay);
                    }

                } else if (mySchedules.get(position).getMasterSessionId() > 0) {
                    if (position == mySchedules.size() - 1) {
                        params_Linner_Main_Lay.setMargins(px_Extend, 0, px_Extend, px_Extend);
                        holder.agendalay.setLayoutParams(params_Linner_Main_Lay);
                    } else if (mySchedules.get(position + 1).getMasterSessionId() > 0) {
                        params_Linner_Main_Lay.setMargins(px_Extend, 0, px_Extend, py_Extend);
                        holder.agendalay.setLayoutParams(params_Linner_Main_Lay);
                    } else {
                        params_Linner_Main_Lay.setMargins(px_Extend, 0, px_Extend, px_Extend);
                        holder.agendalay.setLayoutParams(params_Linner_Main_Lay);
                    }
                } else {
                    params_Linner_Main_Lay.setMargins(px_Extend, 0, px_Extend, px_Extend);
                    holder.agendalay.setLayoutParams(params_Linner_Main_Lay);
                }

                // The badge and its click area show only on master rows. The tag is refreshed on
                // every bind so the expand handler reads the current position.
                holder.extendLinearView.setVisibility(mySchedules.get(position).getSubSessionsCount() > 0 ? View.VISIBLE : View.GONE);
                holder.extendLinearView.setTag(position);
                holder.txtextendcount.setText("" + mySchedules.get(position).getSubSessionsCount());

                // Sub-session rows are marked with a blue divider and no separate start time.
                holder.dividerView.setBackgroundColor(mySchedules.get(position).getMasterSessionId() > 0 ? ContextCompat.getColor(getContext(), R.color.blue) : ContextCompat.getColor(getContext(), R.color.app_back_color));
                holder.stTimeTxt.setVisibility(mySchedules.get(position).getMasterSessionId() > 0 ? GONE : View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared static list, so any change to mySchedules must be followed by a
            // notify call to stay consistent.
            return mySchedules.size();
        }

        /**
         * Looks up the row's views once and applies fonts and fixed visibility. The row tap is
         * wired here, not per bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleTxt, separator, timeTxt, locTxt, trackTxt, descTxt, stTimeTxt;
            View listrow, agenda_row, dividerView, agendalay, stLayout;
            ImageView agendaIcon, arrowicon, addTosche;
            ImageView extendarrow;
            TextView txtextendcount;
            LinearLayout extendLinearView;
            Button joinVirtualSessionBtn;

            public MyViewHolder(View view) {
                super(view);
                titleTxt = (TextView) view.findViewById(R.id.title_text);
                descTxt = (TextView) view.findViewById(R.id.descText);
                timeTxt = (TextView) view.findViewById(R.id.timeText);
                stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
                locTxt = (TextView) view.findViewById(R.id.locTxt);
                separator = (TextView) view.findViewById(R.id.separator);
                trackTxt = (TextView) view.findViewById(R.id.trackText);
                joinVirtualSessionBtn = view.findViewById(R.id.join_session_btn);
                trackTxt.setVisibility(GONE);
                arrowicon = (ImageView) view.findViewById(R.id.more);
                arrowicon.setImageResource(R.drawable.more);
                stLayout = view.findViewById(R.id.starttime_layout);
                listrow = view.findViewById(R.id.listrow);
                agendalay = view.findViewById(R.id.rowlay);
                dividerView = view.findViewById(R.id.dividerView);
                agenda_row = view.findViewById(R.id.agenda_row);
                extendLinearView = view.findViewById(R.id.extend_linear_view);
                txtextendcount = view.findViewById(R.id.extend_count);
                extendarrow = view.findViewById(R.id.arrow_extended);
                titleTxt.setTypeface(StaticData.typeface_bold);
                separator.setTypeface(StaticData.typeface_bold);
                descTxt.setTypeface(StaticData.typeface_regular);
                timeTxt.setTypeface(StaticData.typeface_regular);
                stTimeTxt.setTypeface(StaticData.typeface_regular);
                locTxt.setTypeface(StaticData.typeface_regular);
                txtextendcount.setTypeface(StaticData.typeface_regular);
                agendaIcon = (ImageView) view.findViewById(R.id.icon);
                addTosche = (ImageView) view
                        .findViewById(R.id.add_to_schView);
                addTosche.setVisibility(View.GONE);
                // Uses getAdapterPosition at tap time, not the bound index, because expand and
                // collapse shift rows. Agenda rows open session details, personal agenda rows open
                // the editor or read-only details, and anything else opens meeting details once
                // they load.
                view.setOnClickListener(v -> {

                    int selectedpos = getAdapterPosition();
                    agendaClickedPositon = selectedpos;
                    if (mySchedules.get(selectedpos).getRequestType().trim().equalsIgnoreCase("Agenda")) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // AgendaDetailsDialog is given the source and the row index through
                            // static fields before the session details are requested.
                            AgendaDetailsDialog.cmgfrm = Utils.COMING_FROM_AGENDA_MYSCHEDULE;
                            AgendaDetailsDialog.positioninArrayList = selectedpos;
                            AgendaMethods.callGetSessionDetailsById(getActivity(), mySchedules.get(selectedpos).getMeetingId(), false, null);
                        } else Utils.showNetworkOfFAlert(getActivity());

                    } else if (mySchedules.get(selectedpos).getRequestType().trim().equalsIgnoreCase("Personal Agenda")) {
                        agendaClickedPositon = selectedpos;
                        if (mySchedules.get(selectedpos).getCanRemoveFromSchedule() == 1 && mySchedules.get(selectedpos).getAdminAgendaId() == 0) {
                            ManagePersonalAgenda.mySchedulesBo = mySchedules.get(selectedpos);
                            startActivityForResult(new Intent(getActivity(), ManagePersonalAgenda.class), MANAGE_PERSONAL_AGENDA_CODE);
                        } else {
                            PersonalAgendaDetailsDialog.mySchedulesBo = mySchedules.get(selectedpos);
                            startActivityForResult(new Intent(getActivity(), PersonalAgendaDetailsDialog.class), REQUEST_REFRESH_DATA);
                        }
                    } else {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Meeting details load asynchronously. Meetingdetails is configured
                            // through static fields and started only when a non-null MeetingBO
                            // comes back.
                            MeetingMethods.callMobile_GetMeetingDetailsById(getActivity(), mySchedules.get(selectedpos).getMeetingId(), mySchedules.get(selectedpos).getMeetingCategory().trim(), new MeetingDetailsAsyncDoneListener() {
                                @Override
                                public void onComplete(MeetingBO meetbo) {
                                    if (meetbo != null) {
                                        Meetingdetails.participantId = meetbo.getParticipantId_detail();
                                        Meetingdetails.cmgfrom = 0;
                                        Meetingdetails.isFromMySchedule = true;
                                        Meetingdetails.meetingBo = meetbo;
                                        startActivity(new Intent(getActivity(), Meetingdetails.class));
                                    }

                                }
                            });
                        } else Utils.showNetworkOfFAlert(getActivity());
                    }

                });
            }
        }
    }

    /**
     * Sends an agenda entry to the AddorRemoveSchedule screen. The screen receives an Agenda_BO
     * and status through static fields, and onActivityResult removes the row on success. Waitlist
     * entries use the queue removal status.
     */
    void showDialogToRemoveFromMySchedule(int pos, String sfId) {
        if (mySchedules.get(pos).getCanRemoveFromSchedule() == 1) {
            agendaClickedPositon = pos;
            Agenda_BO agenda_bo = new Agenda_BO();
            agenda_bo.setPkNewsAndEventsId(mySchedules.get(pos).getMeetingId());
            agenda_bo.setTitle(mySchedules.get(pos).getSubject());
            agenda_bo.setSummary(mySchedules.get(pos).getDescription());
            agenda_bo.setLocation(mySchedules.get(pos).getLocation());
            agenda_bo.setLocationMap(mySchedules.get(pos).getLocationMap());
            agenda_bo.setTrackName("");
            String startTime = "";
            String endTime = "";
            // Splits the slot around the first "-" and drops the character before it. Example:
            // "10:00 AM - 11:00 AM" gives start "10:00 AM" and end " 11:00 AM". A slot without "-"
            // becomes the start time with an empty end.
            if (mySchedules.get(pos).getSlotTime().contains("-")) {
                startTime = mySchedules.get(pos).getSlotTime().substring(0, mySchedules.get(pos).getSlotTime().indexOf("-") - 1);
                endTime = mySchedules.get(pos).getSlotTime().substring(mySchedules.get(pos).getSlotTime().indexOf("-") + 1);
            } else {
                startTime = mySchedules.get(pos).getSlotTime();
            }
            agenda_bo.setStartTime(startTime);
            agenda_bo.setEndTime(endTime);
            agenda_bo.setVirtualSessionId(mySchedules.get(pos).getVirtualSessionId());
            agenda_bo.setRegistrationRequired(mySchedules.get(pos).isRegistrationRequired());
            agenda_bo.setSFId(mySchedules.get(pos).getSfId());
            AddorRemoveSchedule.agenda_BO = agenda_bo;
            if (mySchedules.get(pos).getMeetingCategory().toLowerCase().contains("agenda waitlist"))
                AddorRemoveSchedule.status = "RemovefromScheduleQueue";
            else AddorRemoveSchedule.status = "RemovefromSchedule";
            AddorRemoveSchedule.sfID = sfId;
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVESCHEDULE_CODE);
        } else
            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
    }

    /**
     * Deletes a personal agenda entry on the server. It normalizes the slot times into the form
     * the call expects, then removes the row locally on a success message.
     */
    void showAlertForRemovePersonalAgenda(int pos) {
        if (mySchedules.get(pos).getCanRemoveFromSchedule() == 1) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                agendaClickedPositon = pos;
                // Example: slot "9:00AM-10:30AM" gives "9:00AM" and "10:30AM". A one-digit hour is
                // padded to "09:00AM", and a space is inserted after five characters, giving
                // "09:00 AM" and "10:30 AM".
                String startTime = mySchedules.get(pos).getSlotTime().trim().split("-")[0].trim();
                String endTime = mySchedules.get(pos).getSlotTime().trim().toString().split("-")[1].trim();
                if (startTime.contains(":")) {
                    String str = startTime.split(":")[0];
                    if (str.trim().length() == 1)
                        startTime = "0" + str + ":" + startTime.split(":")[1];
                }
                if (endTime.contains(":")) {
                    String str = endTime.split(":")[0];
                    if (str.trim().length() == 1)
                        endTime = "0" + str + ":" + endTime.split(":")[1];
                }
                startTime = (startTime).substring(0, 5) + " " + (startTime).substring(5);
                endTime = (endTime).substring(0, 5) + " " + (endTime).substring(5);
                AgendaMethods.callManagePersonalAgenda(getActivity(), mySchedules.get(pos).getMeetingId(), mySchedules.get(pos).getMeetingDate(), startTime, endTime, mySchedules.get(pos).getSubject(), mySchedules.get(pos).getLocation(), mySchedules.get(pos).getDescription(), "delete", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String str_PersonalAgenda) {
                        Utils.showToast(getActivity(), str_PersonalAgenda);
                        // Success is detected by the response text containing "success" in any
                        // case. Other messages are only shown as a toast.
                        if (str_PersonalAgenda.toLowerCase().contains("success")) {
                            if (mySchedules.size() > agendaClickedPositon)
                                mySchedules.remove(agendaClickedPositon);
                            if (mySchedules.size() > 0) {
                                myScheduleAdapter.notifyDataSetChanged();
                            } else {
                                // When the last entry is deleted, the empty-state views are found
                                // through the activity and their localized texts are set again
                                // before they are shown.
                                getActivity().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                ((TextView) getActivity().findViewById(R
                                        .id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
                                ((TextView) getActivity().findViewById(R
                                        .id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
                                ((TextView) getActivity().findViewById(R
                                        .id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                getActivity().findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(GONE);
                            }

                        }
                    }
                });
            } else
                Utils.showNetworkOfFAlert(getActivity());
        } else
            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
    }

    /**
     * Asks for an optional comment before cancelling a meeting. The cancel button sends it only
     * when online and then closes; the close icon and close button hide the keyboard and dismiss
     * without sending.
     */
    void showAlertForReason(int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.updatepopdialog);
        dialog.findViewById(R.id.notehint).setVisibility(View.GONE);
        final EditText notesText = (EditText) dialog
                .findViewById(R.id.descriptionedit);
        // The keyboard's action key is set to Done and the keyboard is requested for the comment
        // field. The field starts empty with a localized optional hint.
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(notesText, 0);
        Button update = (Button) dialog.findViewById(R.id.update);
        update.setTypeface(StaticData.typeface_bold);

        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.your_comment));
        notesText.setText("");
        notesText.setHint(StringsModel.getStrings().optString(StringsModel.comments_optional));
        update.setText(StringsModel.getStrings().optString(StringsModel.cancel_meeting_btn));
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callCancelMeeting(position, notesText.getText().toString().trim());
                    dialog.dismiss();
                } else
                    Utils.showNetworkOfFAlert(getActivity());
            }
        });

        dialog.findViewById(R.id.closeView).setOnClickListener(v1 -> {
            InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
            dialog.dismiss();
        });

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.close));
        cancel.setOnClickListener(view -> {
            InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
            dialog.dismiss();
        });
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        // The width is changed on a copy of the window attributes and applied after show(), so the
        // dialog spans the screen width.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);

    }

    /**
     * Cancels a meeting. The caller counts as organizer when the row's OrganizerId equals the
     * login user id. The schedule is reloaded when the call completes, whatever the result text
     * is.
     */
    void callCancelMeeting(int pos, String txtReason) {
        boolean isOrganizer = mySchedules.get(pos).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()) ? true : false;
        MeetingMethods.callCancelMeeting(getActivity(), isOrganizer, mySchedules.get(pos).getMeetingInvitationId(), mySchedules.get(pos).getMeetingId(), txtReason, new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callGetPersonalSchedule_V3();
                } else
                    Utils.showNetworkOfFAlert(getActivity());
            }
        });
    }

    /**
     * Chooses how to cancel a meeting by category. Partnering asks for a reason first. AfterHours
     * meetings the user organized cancel the request. Others are answered as "Cancelled". The two
     * direct paths remove the calendar entry and reload on success.
     */
    void showAlertForCancelMeering(int pos) {
        if (NetworkCheck.CheckNetwork(getActivity())) {

            agendaClickedPositon = pos;
            if (mySchedules.get(pos).getMeetingCategory().trim().equals("Partnering")) {
                showAlertForReason(pos);
            } else if (mySchedules.get(pos).getMeetingCategory().trim().equals("AfterHours") && mySchedules.get(pos).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                MeetingMethods.callCancelVirtualMeetingRequest(getActivity(), mySchedules.get(pos).getMeetingId(), new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        // Success here is any response containing "success" in any case, unlike
                        // the other branch, which needs an exact message.
                        if (strRes.toLowerCase().contains("success")) {
                            AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), mySchedules.get(pos).getMeetingId(), "PersonalAgenda", false);
                            addOrRemoveCalUtils.removeFromCalendar();
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetPersonalSchedule_V3();
                            } else
                                Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } else {
                MeetingMethods.callRespondToVirtualMeetingRequest(getActivity(), mySchedules.get(pos).getMeetingInvitationId(), "Cancelled", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String str_strRes) {
                        // Only this exact message, ignoring case, counts as success. Any other
                        // wording leaves the calendar entry and the list unchanged.
                        if (str_strRes.equalsIgnoreCase("Meeting cancelled successfully.")) {
                            AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), mySchedules.get(pos).getMeetingId(), "PersonalAgenda", false);
                            addOrRemoveCalUtils.removeFromCalendar();
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetPersonalSchedule_V3();
                            } else
                                Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            }
        } else
            Utils.showNetworkOfFAlert(getActivity());
    }

    /**
     * Requests both calendar permissions when write access is missing, with the given code routed
     * to onRequestPermissionsResult. When access is already granted, it records that and opens the
     * reminder dialog directly for the reminder code.
     */
    void checkCalendarPermissionEnabled(int requestCose) {
        try {
            if (ContextCompat.checkSelfPermission(requireActivity(), WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{WRITE_CALENDAR, READ_CALENDAR}, requestCose);
            } else {
                isCalendarPermissionEnabled = true;
                if (requestCose == PERMI_CAL_ADDREMINDER_MY_SCH) {
                    showDialogForAddOrRemoveReminder();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works on the row at agendaClickedPositon, so callers must set it first. Passing true makes
     * the helper add a reminder or remove the existing one for that entry.
     */
    void showDialogForAddOrRemoveReminder() {
        AddOrRemoveCalUtils calUtils = new AddOrRemoveCalUtils(getActivity(), mySchedules.get(agendaClickedPositon).getMeetingId(), Utils.getScheduleType(mySchedules.get(agendaClickedPositon).getMeetingCategory()), true);
        calUtils.removeReminderIfExistsElseAdd(mySchedules.get(agendaClickedPositon));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the reminder code is handled. The first grant result refers to WRITE_CALENDAR
        // because it is listed first; granted opens the reminder dialog, and denied shows the
        // permission alert.
        if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialogForAddOrRemoveReminder();
            } else {
                Utils.checkAndShowPermissionDeniedAlert(getActivity(), WRITE_CALENDAR);
            }
        }
    }
}
