/*
 * Lets the user pick one or more people and transfer a meeting to them, using a full-screen list
 * whose data lives in static fields that outlast a single opening. onCreate fetches the candidates
 * from the server only when the static people list is empty, and the adapter shows each person
 * either with a checkbox or with a status label. Tapping a row toggles its entry in the static
 * selection map. The transfer button joins the selected ids into a comma list and posts it; on
 * success the static lists are cleared and the user is sent to the meetings or agenda screen. The
 * fetch and every row read meetingId and host, which this class reads but never assigns.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferMeeting extends BaseActivityForNoMenu {
    ListView lv;
    /**
     * cmgfrom picks where a successful transfer goes: 0 honours isFromMySchedule, and any other
     * value always goes to MyMeetingsActivity.
     */
    public static int cmgfrom = 0 ;int exception = 0;
    private Button addToInviteList;
    /**
     * Candidate people shared by all instances; while this list is non-empty, onCreate skips the
     * server fetch and reuses it.
     */
    public static ArrayList<People_BO> mPeopleList = new ArrayList<People_BO>();
    public static String conferenceId, meetingId;
    private String selectedIDs ="";
   public static String host;
    /**
     * Ids of people already in the meeting, filled from the ParticipantIds part of the fetch; rows
     * whose id is listed here get no checkbox.
     */
    public static ArrayList<String> mPersonIds_check = new ArrayList<String>();
    static String comingfrom = "";

    /**
     * Selection state keyed by person id, true when picked; the fetch adds new ids as false
     * without overwriting existing ones, so earlier picks survive a refetch.
     */
    static public HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();

    /**
     * When true and cmgfrom is 0, a successful transfer returns to AgendaNewActivity and resets
     * this flag to false.
     */
    public static boolean isFromMySchedule = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, so the screen can be left partly
        // initialised.
        try {
            DeviceOreoSetting.changeOreoOrentation(TransferMeeting.this);
            setContentView(R.layout.addmorepeople);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
            TextView textView = (TextView) findViewById(R.id.jujamatitle);
            textView.setText(StringsModel.getValue(StringsModel.transfer_meeting_title));
            View backBtn = findViewById(R.id.closeView);
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            TextView noDataTextView = (TextView) findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setTextFilterEnabled(true);

            // A non-empty static list is shown as it is, with no request; an empty one triggers a
            // fetch, or an offline alert that leaves the list empty.
            if (mPeopleList.size() == 0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    getPersonsToTransferMeeting();
                } else {
                    Utils.showNetworkOfFAlert(TransferMeeting.this);
                }
            } else {
                lv.setAdapter(new Viewadapter(getApplicationContext()));
            }

            Button cancelBtn = (Button) findViewById(R.id.cancel);
            cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.transfer_btn));

            addToInviteList.setTypeface(StaticData.typeface_bold);
            addToInviteList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedIDs = "";
                    // Builds a list with a trailing comma, e.g. {"12"=true, "34"=false, "56"=true}
                    // gives "12,56,"; the order follows HashMap iteration and is not fixed.
                    for (String key : mSelected.keySet()) {
                        if (mSelected.get(key)) {
                            selectedIDs += key + ",";
                        }
                    }
                    // containsValue(true) means at least one id and comma were appended, so
                    // lastIndexOf never returns -1 here; "12,56," becomes "12,56".
                    if (mSelected.containsValue(true)) {
                        selectedIDs = selectedIDs.substring(0, selectedIDs.lastIndexOf(","));
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            transferMeetingRequest();
                        } else {
                            Utils.showNetworkOfFAlert(TransferMeeting.this);
                        }
                    } else {

                        // With nothing selected, no request is sent and only the alert appears.
                        Utils.showAlertDialog(TransferMeeting.this, StringsModel.getValue(StringsModel.alert_select_people));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Viewadapter viewadapter;

    /**
     * Posts the transfer with the logged-in user's conference and person ids, the comma list of
     * selected ids and the static meetingId. The progress bar is shown first and is hidden both in
     * the callback and in the catch.
     */
    void transferMeetingRequest() {
        Utils.showProgessBar(TransferMeeting.this, true);
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("participantIds", selectedIDs);
            jsonObject.put("meetingId", meetingId);


            RESTServiceCall.callPostMethod(TransferMeeting.this, "Meeting/TransferMeetingRequest", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    Utils.showProgessBar(TransferMeeting.this, false);

                    // A non-blank error string takes priority; after that only a ResultData object
                    // is acted on, so a response without one just hides the progress bar and shows
                    // nothing.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(TransferMeeting.this, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        JSONObject resultDataJson = result.optJSONObject("ResultData");
                        // Success means "success" appears anywhere in ResultMessage, ignoring
                        // case, so "Success" and "Request successful" both pass; any other result
                        // shows the server's DisplayMessage as an alert.
                        if (resultDataJson.optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(TransferMeeting.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
                         new TrackDetails(TransferMeeting.this,"MeetingTransferred");
                            Utils.showToast(TransferMeeting.this, StringsModel.getValue(StringsModel.alert_meeting_transfer_success));
                            // Calls removeFromCalendar for this meeting id with the "Meeting" type
                            // before the screen is left.
                            new AddOrRemoveCalUtils(TransferMeeting.this, meetingId, "Meeting", false).removeFromCalendar();
                            goBackAfterTransfer();
                        } else {
                            Utils.showAlertDialog(TransferMeeting.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON body throws, in which case the request is never sent.
            Utils.showProgessBar(TransferMeeting.this, false);
            Utils.showToast(TransferMeeting.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));

        }
    }

    /**
     * Clears all three static collections, so the next opening fetches a fresh list with no
     * selections. It then opens the destination with FLAG_ACTIVITY_CLEAR_TOP, which drops any
     * activities above an existing instance of that screen, and finishes this one.
     */
    private void goBackAfterTransfer() {
        mSelected.clear();
        mPersonIds_check.clear();
        mPeopleList.clear();
        if (cmgfrom == 0) {
            if (isFromMySchedule) {
                isFromMySchedule = false;
                startActivity(new Intent(TransferMeeting.this, AgendaNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {

                MyMeetingsActivity.clearAllvalues();
                startActivity(new Intent(getApplicationContext(), MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            MyMeetingsActivity.clearAllvalues();
            startActivity(new Intent(getApplicationContext(), MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        TransferMeeting.this.finish();
    }

    /**
     * Clears the people and participant lists, then requests candidates for the logged-in user's
     * company and the static meetingId. The list adapter is rebuilt only when ResultData.Data is
     * present; an error string shows an alert instead.
     */
    void getPersonsToTransferMeeting() {
        Utils.showProgessBar(TransferMeeting.this, true);
        mPeopleList.clear();
        mPersonIds_check.clear();

        RESTServiceCall.callGETMethod(TransferMeeting.this, "Meeting/GetPersonsToTransferMeeting?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&companyId=" + UservaluesModel.getLoginUserValues().getFkCompanyId() +"&meetingId="+meetingId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar(TransferMeeting.this, false);
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(TransferMeeting.this, error);
                } else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    // CompanyPersons holds the candidates; ParticipantIds holds objects whose
                    // "Personids" field names the people already in the meeting.
                    JSONArray messageArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CompanyPersons");
                    JSONArray personIdsArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ParticipantIds");
                    if (messageArray != null) {

                        for (int j = 0; j < messageArray.length(); j++) {
                            People_BO personbo = null;
                            JSONObject jobject = messageArray.optJSONObject(j);
                            if (jobject != null) {
                                personbo = new People_BO();
                                personbo.setPersonName(jobject.optString("PersonName").trim());
                                personbo.setCompanyName(jobject.optString("CompanyName").trim());
                                personbo.setPersonId(jobject.optString("PKPersonId"));
                                personbo.setPhotoGuid(jobject.optString("PhotoGuid"));
                                personbo.setJobTitle(jobject.optString("JobTitle"));
                                personbo.setPhotoGUIDText(jobject.optString("PhotoGuidText"));
                                personbo.setParticipationId(jobject.optString("PKParticipationId"));
                                personbo.setStatus(jobject.optString("STATUS"));
                                // Adds the id only if it is absent, so a choice made before a
                                // refetch is kept.
                                if (!mSelected.containsKey(personbo.getPersonId())) {
                                    mSelected.put(personbo.getPersonId(), false);
                                }

                                // A blank or missing CanReceiveMeetingRequest is stored as "true",
                                // which keeps that person selectable.
                                if (jobject.optString("CanReceiveMeetingRequest").trim().length() > 0) {
                                    personbo.setCanReceiveMeetingRequest(jobject.optString("CanReceiveMeetingRequest"));
                                } else {
                                    personbo.setCanReceiveMeetingRequest("true");
                                }
                                mPeopleList.add(personbo);
                            }
                        }
                    }


                    if (personIdsArray != null) {
                        for (int j = 0; j < personIdsArray.length(); j++) {
                            JSONObject jobject = personIdsArray.optJSONObject(j);
                            if (jobject != null) {
                                String personIdes = jobject.optString("Personids");
                                if (!personIdes.equals("") && personIdes.trim().length() > 0) {
                                    // A comma list replaces mPersonIds_check entirely with its
                                    // parts, e.g. "12,34" gives ["12","34"], and the parts are not
                                    // trimmed; a single id is appended to whatever the list
                                    // already holds.
                                    if (personIdes.contains(",")) {
                                        String myids[] = personIdes.split(",");
                                        List<String> list = Arrays.asList(myids);
                                        mPersonIds_check = new ArrayList<String>(list);
                                    } else {
                                        mPersonIds_check.add(personIdes);
                                    }
                                }
                            }
                        }
                    }
                    Utils.showProgessBar(TransferMeeting.this, false);

                    // Kept in the static field so that onDestroy can release it.
                    viewadapter = new Viewadapter(TransferMeeting.this);
                    lv.setAdapter(viewadapter);
                    // An empty CompanyPersons result shows the no-data layout instead of an empty
                    // list.
                    if (mPeopleList.size() == 0) {
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Clears people and participant ids so the next opening refetches, but keeps mSelected, whose
     * entries that fetch then leaves in place.
     */
    @Override
    public void onBackPressed() {
        mPeopleList.clear();
        mPersonIds_check.clear();
        this.finish();

    }

    /**
     * Drops the static adapter reference only if this activity's list still shows it, so an
     * adapter set by a newer instance is left alone.
     */
    @Override
    protected void onDestroy() {
        if (viewadapter != null && lv != null && lv.getAdapter() == viewadapter) {
            viewadapter = null;
        }
        super.onDestroy();
    }

    /**
     * Reads rows straight from the static mPeopleList, so changes to that list show on the next
     * redraw; getItem and getItemId both return the position itself.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;


        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(TransferMeeting.this);
        }

        @Override
        public int getCount() {
            return mPeopleList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is passed in; its child views are
            // cached in a ViewHolder stored as the tag and read back when the view is reused.
            if (null == convertView) {

                convertView = mInflater.inflate(R.layout.addmorelistview, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.statusTxt = (TextView) convertView.findViewById(R.id.statusText);
                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.statusTxt.setTypeface(StaticData.typeface_regular);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                // Hides the layout's radio button so the checkbox is the only selection control in
                // the row.
                convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.text.setText(mPeopleList.get(position).getPersonName());
                // A non-blank photo guid loads a circular image with nophoto as the placeholder;
                // otherwise the image is hidden and the PhotoGuidText label is shown on a
                // background set by Utils.
                if (mPeopleList.get(position).getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(TransferMeeting.this, mPeopleList.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {

                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mPeopleList.get(position).getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                  }

                // Company name and job title each become GONE when empty, so the row leaves no
                // blank line.
                if (mPeopleList.get(position).getCompanyName().length() > 0) {
                    holder.number.setText(mPeopleList.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (mPeopleList.get(position).getJobTitle().length() > 0) {
                    holder.jobTitle.setText(mPeopleList.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }

              // Resets the checkbox and status label to their defaults, because a recycled row
              // still carries the previous row's visibility.
              checkbox.setVisibility(View.VISIBLE);
              holder.statusTxt.setVisibility(View.GONE);

                // The first matching branch decides the row, in this order: the logged-in user,
                // existing participants, people who cannot receive requests, the host, then
                // confirmed people. Only the rows left over keep a checkbox; e.g. a host who is
                // already a participant is caught by the second branch and labelled as host there.
                if (mPeopleList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    checkbox.setVisibility(View.GONE);
                    holder.text.setText(mPeopleList.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");

                } else if (mPersonIds_check.contains(mPeopleList.get(position).getPersonId())) {
                    checkbox.setVisibility(View.GONE);
                    // Inside the participant branch, the host gets the host label and colour and
                    // everyone else gets "already invited".
                    if (host.trim().equals(mPeopleList.get(position).getPersonId())) {
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.meeting_host));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this, R.color.host_color));
                    } else {
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.already_invited));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this, R.color.existing_part_color));
                    }
                    holder.statusTxt.setVisibility(View.VISIBLE);
                }else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA && !mPeopleList.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true")) {
                    checkbox.setVisibility(View.GONE);
                    holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this, R.color.cannotsend_color));
                    holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                }
                 else if (host.trim().equals(mPeopleList.get(position).getPersonId())) {
                    checkbox.setVisibility(View.GONE);
                    holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.meeting_host));
                    holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this, R.color.host_color));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                }
                 else if (mPeopleList.get(position).getStatus().equalsIgnoreCase("confirmed")) {
                  checkbox.setVisibility(View.GONE);
                 holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status_confirmed));
                 holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this, R.color.confim_color));
                 holder.statusTxt.setVisibility(View.VISIBLE);
                  }else {
                    checkbox.setVisibility(View.VISIBLE);
                }
                // The drawable reflects this person's entry in mSelected, not the checkbox's own
                // checked state.
                if (mSelected.size() > 0 && mSelected.get(mPeopleList.get(position).getPersonId()).equals(true)) {
                    checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }
                // Listeners are set again on every bind so they capture this row's position. Both
                // the checkbox and the whole row toggle the selection, and only while the checkbox
                // is visible.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if (checkbox.getVisibility() == View.VISIBLE) {
                            if (isAddorRemovePeople(position))
                                checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            else
                                checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkbox.getVisibility() == View.VISIBLE) {
                            if (isAddorRemovePeople(position))
                                checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            else
                                checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
        /**
         * Toggles the row's selection and returns its new state. An exact "false" never selects:
         * it shows an alert and forces the entry to false. For the CNSSummit and DTRA builds that
         * alert is chosen by isCNSPremiumUser for the person's participation id; other builds show
         * the cannot-send text. "true" in any case flips the entry, and any other value, such as
         * "FALSE", changes nothing and returns false.
         */
        boolean isAddorRemovePeople(int position) {
            if(mPeopleList.get(position).getCanReceiveMeetingRequest().equals("false")){
                if(BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA){
                    if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeopleList.get(position).getParticipationId())) {
                        Utils.showAlertDialog(TransferMeeting.this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                    } else
                        Utils.showAlertDialog(TransferMeeting.this, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                } else
                     Utils.showAlertDialog(TransferMeeting.this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));

                mSelected.put(mPeopleList.get(position).getPersonId(),false);
                return false;
            }
            if (mPeopleList.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true")){
                if (mSelected.get(mPeopleList.get(position).getPersonId()).equals(false)) {
                    mSelected.put(mPeopleList.get(position).getPersonId(),true);
                    return true;
                } else {
                    mSelected.put(mPeopleList.get(position).getPersonId(),false);
                    return false;
                }
            }
            return false;
        }
        /**
         * Child views of one row, cached on that row's tag.
         */
        class ViewHolder {
            TextView text;
            TextView statusTxt;
            TextView number;
            TextView jobTitle;
            TextView nophoto_label;
            RelativeLayout rLayout;
            ImageView icon, statusicon;
        }
    }


}
