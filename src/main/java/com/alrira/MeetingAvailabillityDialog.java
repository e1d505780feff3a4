/*
 * A full-screen dialog that lets the logged-in user view their meeting availability and switch
 * time slots on or off, one meeting date at a time. onCreate builds the views and, when online,
 * calls getMeetingDates. Its callback fills two index-aligned date lists, selects the first date
 * and calls loadSlots. That fetches the slots for the date at sel_tabpos into three index-aligned
 * lists, which the inner adapter reads by position. Flipping a slot's switch posts an update, and
 * on success the slot's status is changed in place and the list is redrawn.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MeetingAvailabillityDialog extends AppCompatDialog {

    /**
     * Activity used for network checks, alerts, progress bars and the date picker.
     */
    private Activity mContext;
    private AvailabilityViewadapter adapter;
    /**
     * Index i here and index i of mAvailConfDates name the same date. The display form is shown in
     * the picker and the date row, and the other form is sent as the date query parameter.
     */
    private final ArrayList<String> mAvailDisplyDates = new ArrayList<>();
    private final ArrayList<String> mAvailConfDates = new ArrayList<>();
    /**
     * Slot ids, slot texts and slot statuses stay index-aligned: they are cleared together and
     * each response row adds one entry to each. The adapter counts mAvailabletimes but reads the
     * other two lists at the same position, so their lengths must match.
     */
    private final ArrayList<String> mAvailabletimeIDs = new ArrayList<>();
    private final ArrayList<String> mAvailabletimes = new ArrayList<>();
    private final ArrayList<String> mAvailabletimestatus = new ArrayList<>();

    /**
     * Position in the date lists of the date now shown. It is reset to 0 whenever dates arrive and
     * set by the picker.
     */
    private int sel_tabpos = 0;
    private String TAG = "MeetingAvailabillityDialog";
    /**
     * Receives "success" only from the update button.
     */
    private AsyncDoneListener listener = null;
    private String partiName = "";
    /**
     * Chooses the hint text and buttons in onCreate. A null value hides the lower buttons.
     */
    private String comingFrom = "";
    private boolean showHint = false;
    private ListView lv;
    private TextView ftValueView;
    private Button update;


    /**
     * Only stores its arguments, because the layout is not inflated until onCreate.
     */
    public MeetingAvailabillityDialog(Activity context, String cmgFrm, String partName, boolean showHint, AsyncDoneListener listener) {
        super(context);
        this.mContext = context;
        this.comingFrom = cmgFrm;
        this.partiName = partName;
        this.listener = listener;
        this.showHint = showHint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.meetingavail);
            // Stretches the dialog window to fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);// title
            jujamatitle.setText(StringsModel.getStrings().optString(StringsModel.meeting_avail_title));

            TextView nodata = (TextView) findViewById(R.id.nodataTextView);
            nodata.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            lv = (ListView) findViewById(R.id.list1);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setSelector(android.R.color.transparent);

            TextView ft_text = (TextView) findViewById(R.id.ft_text);
            ft_text.setText(StringsModel.getValue(StringsModel.adv_date));
            ft_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);

            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);

            update = (Button) findViewById(R.id.add);
            update.setTypeface(StaticData.typeface_bold);

            // The buttons and hint appear only when comingFrom is non-null and showHint is true.
            // Each known source then picks a hint, and most of them hide the buttons again; for
            // example, "REQUEST" hides both the buttons and the hint.
            if (comingFrom != null && showHint) {
                findViewById(R.id.lowerButtons).setVisibility(View.VISIBLE);
                TextView help_note_text = findViewById(R.id.help_note_text);
                help_note_text.setVisibility(View.VISIBLE);
                if (comingFrom.equals("Meetings") || comingFrom.equals("Notification")) {
                    // hide buttons for await meetings
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);

                    // ISCT conference 3625: append a note about the CEST time zone
                    if (BuildConfig.BUILDTYPE == BuildType.ISCT && UservaluesModel.getLoginUserValues().getConfId() == 3625) {
                        String meetingHintMsg = StringsModel.getValue(StringsModel.await_meeting_hint_msg_update_popup);
                        String please_note = " Please note that the partnering system is set in Central European Summer Time (CEST). If you need" +
                                " assistance in converting to your local time zone, <a href=\"https://www.timeanddate.com/worldclock/meeting.html\">please click here.</a>";
                        meetingHintMsg = meetingHintMsg + please_note;
                        // The appended note holds an HTML anchor, so this branch passes the target
                        // view to convertHTMLDescriptions instead of using convertHTMLTEXT.
                        help_note_text.setText(Utils.convertHTMLDescriptions(meetingHintMsg, help_note_text.getContext(), help_note_text));
                    } else {
                        help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.await_meeting_hint_msg_update_popup)));
                    }

                } else if (comingFrom.equals("Partnering")) {
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);
                    help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg_update_popup)));

                } else if (comingFrom.equals("REQUEST")) {
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);
                    help_note_text.setVisibility(View.GONE);

                } else {
                    // Any other non-null source keeps the lower buttons visible and relabels the
                    // update button with the next-button text.
                    help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.availability_accept_plan_meeting_help_msg)));

                    update.setText(StringsModel.getValue(StringsModel.next_btn));
                }
            } else {
                findViewById(R.id.lowerButtons).setVisibility(View.GONE);
            }
            // Tapping the date row opens a TypesDialog over the display dates. The chosen position
            // becomes sel_tabpos, the row label changes to that date and the slots for it are
            // loaded.
            findViewById(R.id.typeLayout).setOnClickListener(v -> {
                TypesDialog meetDatesDialog = new TypesDialog(mContext, ftValueView.getText().toString(), mAvailDisplyDates, new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int position) {
                        sel_tabpos = position;
                        ftValueView.setText(mAvailDisplyDates.get(sel_tabpos));
                        loadSlots();
                    }
                });
                meetDatesDialog.show();
            });

            // Closing goes through onBackPressed, so the dialog is dismissed without notifying the
            // listener.
            findViewById(R.id.closeView).setOnClickListener(v -> onBackPressed());

            // Dates are fetched only when online. Otherwise an alert is shown and the lists stay
            // empty, so no slots load.
            if (NetworkCheck.CheckNetwork(mContext)) {
                getMeetingDates();
            } else {
                Utils.showNetworkOfFAlert(mContext);
            }

            // Only this button calls the listener. It reports "success" and closes the dialog
            // whether or not any switch was changed.
            update.setOnClickListener(v -> {
                if (listener != null) listener.onComplete("success");
                onBackPressed();
            });

            Button button_cancel = (Button) findViewById(R.id.cancel);
            button_cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            button_cancel.setTypeface(StaticData.typeface_regular);
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the conference-format date at sel_tabpos, so mAvailConfDates must hold that index.
     * Both callers call this only after a date has been selected from a filled list.
     */
    void loadSlots() {
        if (NetworkCheck.CheckNetwork(mContext))
            callGetPersonAvailability(mAvailConfDates.get(sel_tabpos));
        else Utils.showNetworkOfFAlert(mContext);
    }

    /**
     * The callback receives the dates as varargs lists, with display dates in e[0] and
     * conference-format dates in e[1].
     */
    void getMeetingDates() {
        MeetingMethods.GetMeetingDates(mContext, null, null, findViewById(R.id.root),
                new AsyncDoneVarArgListner() {
                    @Override
                    public void onCompleted(ArrayList<String>... e) {
                        mAvailDisplyDates.clear();
                        mAvailConfDates.clear();
                        // With fewer than two lists both date lists stay empty, and the dialog
                        // treats this as having no dates.
                        if (e.length > 1) {
                            mAvailDisplyDates.addAll(e[0]);
                            mAvailConfDates.addAll(e[1]);
                        }
                        // With no dates, the date row is hidden and an info alert is shown. Its
                        // positive button closes the dialog, and fixed English text is used when
                        // the localized message is blank.
                        if (mAvailDisplyDates.size() == 0) {
                            findViewById(R.id.typeLayout).setVisibility(View.GONE);
                            String msg = StringsModel.getValue(StringsModel.alert_no_active_meeting_dates).trim().length() > 0 ?
                                    StringsModel.getValue(StringsModel.alert_no_active_meeting_dates) :
                                    "There are no active meeting dates.";
                            MyAlertUtils.showInfoAlert(mContext, msg, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            onBackPressed();
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    }
                            );
                        } else {
                            // Starts again at the first date, because an index kept from an
                            // earlier selection could lie past the end of the new list.
                            sel_tabpos = 0;
                            ftValueView.setText(mAvailDisplyDates.get(sel_tabpos));
                            loadSlots();
                        }
                    }

                    @Override
                    public void onError(String result) {

                        // On error only a toast is shown, and the dialog stays open with empty
                        // lists.
                        Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));

                    }
                });

    }

    /**
     * calls availability api to load the time slots
     */
    private void callGetPersonAvailability(String meetingdate) {
        // Without a logged-in user nothing happens: no progress bar is shown and the slot list
        // keeps whatever it showed before.
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(mContext, true, findViewById(R.id.root));
            // A Uri.Builder with only query parameters turns into a query string such as
            // "?conferenceId=12&personId=7&date=...", which is appended to the endpoint path. The
            // boolean flags are added as the text "true" or "false".
            Uri.Builder params = new Uri.Builder();
            params.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            params.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            params.appendQueryParameter("date", meetingdate);
            params.appendQueryParameter("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent + "");
            params.appendQueryParameter("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection + "");
            params.appendQueryParameter("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones + "");
            params.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            params.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            params.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            params.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

            RESTServiceCall.callGETMethod(mContext, "Availability/GetPersonAvailability_V2" + params.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String e, JSONObject result) {
                    Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                    // The lists are cleared before the error is checked, so a failed request
                    // leaves them empty and the no-data layout is shown.
                    mAvailabletimeIDs.clear();
                    mAvailabletimes.clear();
                    mAvailabletimestatus.clear();
                    if (e != null) {
                        Utils.showAlertDialog(mContext, e);
                    } else {
                        // Rows are expected under ResultData.Data.Table. If any of these levels is
                        // missing, the slot lists stay empty.
                        JSONObject resultdata = result.optJSONObject("ResultData");
                        if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                            JSONArray array = resultdata.optJSONObject("Data").optJSONArray("Table");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {

                                    // optString gives an empty string for a missing key, so each
                                    // row still adds exactly one entry to each list and the lists
                                    // stay aligned.
                                    mAvailabletimeIDs.add(array.optJSONObject(i).optString("PKAvailabilityId"));
                                    String timezoneDesc = array.optJSONObject(i).optString("DisplayDateTimezone");
                                    // DisplayDateTimezone is preferred over SlotTime. On tablets
                                    // its "<br/>" is removed so the text fits one line, while
                                    // phones keep it as a line break, which convertHTMLTEXT
                                    // renders in getView.
                                    if (timezoneDesc != null && timezoneDesc.length() > 0) {
                                        if (mContext.getResources().getBoolean(R.bool.isTablet))
                                            mAvailabletimes.add(timezoneDesc.replace("<br/>", ""));
                                        else
                                            mAvailabletimes.add(timezoneDesc);
                                    } else {
                                        mAvailabletimes.add(array.optJSONObject(i).optString("SlotTime"));
                                    }

                                    mAvailabletimestatus.add(array.optJSONObject(i).optString("Status"));
                                }
                            }

                        }
                    }
                    // A new adapter over the filled lists is attached after each load that finds
                    // slots, and the no-data layout is hidden. An empty result shows the no-data
                    // layout instead.
                    if (mAvailabletimes.size() > 0) {
                        adapter = new AvailabilityViewadapter(mContext);
                        lv.setAdapter(adapter);
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    } else findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Holds no data of its own and reads the outer slot lists by position. Any change to those
     * lists needs notifyDataSetChanged before the rows show it.
     */
    private class AvailabilityViewadapter extends BaseAdapter {
        /**
         * Shared by all calls and overwritten on each getView. The switch listener captures
         * position, not the holder.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;

        public AvailabilityViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }


        public int getCount() {
            return mAvailabletimes.size();
        }

        /**
         * Returns the position itself instead of a slot object.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row is inflated only when none is offered, and its views
            // are cached in a ViewHolder kept as the row's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.availmeetingnew, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.selecttime);
                holder.confirmed = (TextView) convertView.findViewById(R.id.confirmed);
                holder.aSwitch = (SwitchCompat) convertView.findViewById(R.id.switch1);
                holder.confirmed.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.text.setTypeface(StaticData.typeface_regular);
                holder.confirmed.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(Utils.convertHTMLTEXT(mAvailabletimes.get(position)));

            // Removing the old listener first stops the setChecked calls below from firing a
            // recycled row's listener and sending an unintended update.
            holder.aSwitch.setOnCheckedChangeListener(null);
            // "Available" turns the switch on and "NotAvailable" turns it off. Any other status
            // hides the switch, so that slot cannot be toggled.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.aSwitch.setChecked(true);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.aSwitch.setChecked(false);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.aSwitch.setVisibility(View.GONE);
            }
            // Sets the status label. "Session" shows the attending text in orange and "Confirmed"
            // shows the confirmed text in green. Any other status, for example "Blocked", is shown
            // as written in orange.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("Session")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.attending_session));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else if (mAvailabletimestatus.get(position).equals("Confirmed")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.confirmed_meeting));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(mAvailabletimestatus.get(position));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            }
            holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Edits are allowed only when the status contains neither "Confirmed" nor
                    // "Session" and is not "Blocked" in any letter case.
                    if (!(mAvailabletimestatus.get(position).contains("Confirmed")) &&
                            !(mAvailabletimestatus.get(position).contains("Session")) &&
                            !(mAvailabletimestatus.get(position).equalsIgnoreCase("Blocked"))) {
                        if (NetworkCheck.CheckNetwork(mContext)) {
                            // An update is sent only when the new switch state differs from the
                            // stored status. Redrawing a row whose switch already matches its
                            // status therefore sends nothing.
                            if (isChecked) {
                                if (!(mAvailabletimestatus.get(position).equalsIgnoreCase("Available")))
                                    callUpdatePersonAvailability(true, mAvailabletimeIDs.get(position), position);
                            } else {
                                if (!(mAvailabletimestatus.get(position).equalsIgnoreCase("NotAvailable")))
                                    callUpdatePersonAvailability(false, mAvailabletimeIDs.get(position), position);
                            }
                        } else {
                            // When offline, redrawing the rows from the unchanged status list
                            // returns the switch to its stored state.
                            Utils.showNetworkOfFAlert(mContext);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {

            TextView text;
            SwitchCompat aSwitch;
            TextView confirmed;

        }
    }

    // marks a time slot as available or not available
    private void callUpdatePersonAvailability(final boolean isAdd, String id, final int listpos) {
        try {
            // The body holds the one slot id, under one key when marking the slot available and
            // under the other when marking it not available.
            JSONObject params = new JSONObject();
            if (isAdd) {
                params.put("avialableslots", id);
            } else {
                params.put("notAvailableslots", id);

            }
            Utils.showProgessBar(mContext, true, findViewById(R.id.root));
            RESTServiceCall.callPostMethod(mContext, "Availability/UpdatePersonAvailability", params, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String e, JSONObject results) {
                    Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                    // The status list is left unchanged on error, so redrawing the rows puts the
                    // switch back.
                    if (e != null) {
                        Utils.showAlertDialog(mContext, e);
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                        if (results.optJSONObject("ResultData") != null) {
                            // Success is detected by the text "success" appearing, in any letter
                            // case, in ResultMessage. Otherwise DisplayMessage is shown and the
                            // switch is put back.
                            if (results.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                // The status is patched in place rather than reloaded. listpos is
                                // used only while it still holds the same slot id, since the lists
                                // may have been reloaded for another date meanwhile.
                                if (listpos < mAvailabletimeIDs.size() && mAvailabletimeIDs.get(listpos).equals(id)) {
                                    // For example, switching on the slot at position 3 sets its
                                    // status to "Available", and the redraw then shows the switch
                                    // on with no label.
                                    if (isAdd)
                                        mAvailabletimestatus.set(listpos, "Available");
                                    else mAvailabletimestatus.set(listpos, "NotAvailable");
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Utils.showAlertDialog(mContext, results.optJSONObject("ResultData").optString("DisplayMessage"));
                                adapter.notifyDataSetChanged();
                            }
                        } else adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
