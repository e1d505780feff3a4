/*
 * Shows a check-in dashboard for the logged-in user's conference, with the conference name and
 * start date, registered and checked-in counts for people and for sessions, a progress bar for
 * each, and a two-row list that opens the attendee or session check-in screens. onCreate builds
 * the drawer layout and sets the title, binds the views in initUI, fills the parallel label and
 * icon lists, then attaches the list adapter. onResume refetches the counts from the
 * People/GetCheckInCounts service each time the screen returns to the front. The callback writes
 * into the views that initUI bound, so initUI has to run before any fetch.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CheckInActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new MenudrawerSupport().intializeMenudrawer(this, R.layout.checkin_layout);

        // The title comes from the current menu's display name when one is set, and otherwise from
        // the localized check-in title.
        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null)
            setTitle(Utils.CURRENT_MENU.getDpName());
        else
            setTitle(com.alrira.model.StringsModel.getValue(StringsModel.checkin_title));
        // initUI must come first because it binds the count views and bars that the onResume fetch
        // writes to, and loadListItems must fill the lists before the adapter is set so that
        // getCount reports both rows.
        initUI();
        loadListItems();
        listView.setAdapter(new ViewAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // callGetCheckInCounts reads the user id and conference id without a null check, so the
        // fetch is skipped entirely when nobody is logged in.
        if(UservaluesModel.getLoginUserValues()!=null)
        callGetCheckInCounts();
    }

    void callGetCheckInCounts() {
        // Without a network the request is not sent and an offline alert is shown, and the
        // previous counts stay on screen.
        if (NetworkCheck.CheckNetwork(CheckInActivity.this))
            RESTServiceCall.callGETMethod(this, "People/GetCheckInCounts" + "?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errResponse, JSONObject jsonObject) {
                    // A non-null error response is ignored silently, so the labels keep their old
                    // values and no message appears.
                    if (errResponse == null) {
                        // Each level of the response may be missing. The labels and bars are only
                        // updated when ResultData.Data is present; otherwise the previous values
                        // stay.
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                            checkinAttendeeCount.setText("" + jsonObject1.optInt("PeopleCheckInCount"));
                            attendeeCount.setText("" + jsonObject1.optInt("PeopleCount"));
                            checkinSessionCount.setText("" + jsonObject1.optInt("SessionCheckInCount"));
                            sessionCount.setText("" + jsonObject1.optInt("SessionCount"));
                           // Each bar is only updated when its total is non-zero, which avoids
                           // dividing by zero. The percentage uses integer division and truncates,
                           // so 7 checked in out of 30 gives 700 / 30 = 23.
                           if(jsonObject1.optInt("PeopleCount")!=0)
                           {
                            int person_checkin=jsonObject1.optInt("PeopleCheckInCount");
                            int people=jsonObject1.optInt("PeopleCount");
                            progressBar.setProgress((person_checkin*100)/people);
                           }
                           if(jsonObject1.optInt("SessionCount")!=0)
                           {
                            int session_checkin=jsonObject1.optInt("SessionCheckInCount");
                            int sessions=jsonObject1.optInt("SessionCount");
                            progressBar2.setProgress((session_checkin*100)/sessions);
                           }
                        }
                    }
                }
            });
        else
            Utils.showNetworkOfFAlert(this);
    }

    /**
     * Parallel lists in which the label at index i goes with the icon at index i. The adapter
     * reads both by the same position.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private ArrayList<Integer> icons = new ArrayList<Integer>();
    private ListView listView;
    private ProgressBar progressBar,progressBar2;
    private TextView checkinAttendeeCount;
    private TextView checkinSessionCount;
    private TextView attendeeCount;
    private TextView sessionCount;

    /**
     * Both lists are cleared first so that a second call does not add the two rows again.
     */
    void loadListItems() {
        items.clear();
        icons.clear();
        items.add(StringsModel.getValue(StringsModel.tab_attendees));
        icons.add(R.drawable.strip_people);
        items.add(StringsModel.getValue(StringsModel.pd_tab_sessions));
        icons.add(R.drawable.strip_agenda);

    }

    /**
     * Row adapter for the two-entry menu, backed directly by the activity's items and icons lists.
     */
    public class ViewAdapter extends BaseAdapter {

        /**
         * A single holder field is shared by every call and reassigned in each getView, either
         * freshly built or read back from the recycled row's tag.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;

        public ViewAdapter() {
            mInflater = LayoutInflater.from(CheckInActivity.this);
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position itself rather than the row's label.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls
            // to findViewById() on each row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            // A failure while binding a row is only printed, and the row is still returned.
            try {
                holder.icon.setImageResource(icons.get(position));
                holder.text.setText(items.get(position));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target screen is picked by comparing the row label, ignoring case,
                        // with the literal words Attendees and Sessions. A label that matches
                        // neither, such as a translated one, opens nothing.
                        if (items.get(position).equalsIgnoreCase("Attendees")) {
                            // Clears the shared static session that CheckInSessionsActivity sets
                            // before it opens CheckInStatusActivity, so no session chosen earlier
                            // is carried into this start.
                            CheckInStatusActivity.agendaBo = null;
                            startActivity(new Intent(CheckInActivity.this, CheckInStatusActivity.class));
                        } else if (items.get(position).equalsIgnoreCase("Sessions")) {
                            startActivity(new Intent(CheckInActivity.this, CheckInSessionsActivity.class));
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
        }

    }

    void initUI() {

        listView = (ListView) findViewById(R.id.list);
        ((TextView) findViewById(R.id.reg_label)).setText(StringsModel.getValue(StringsModel.registered));
        ((TextView) findViewById(R.id.checkin_label)).setText(StringsModel.getValue(StringsModel.checked_in));
        ((TextView) findViewById(R.id.checkin_label_session)).setText(StringsModel.getValue(StringsModel.checked_in));
        ((TextView)findViewById(R.id.confnameText)).setTypeface(StaticData.typeface_bold);
        // The conference name and date are only filled in for a logged-in user. The start date is
        // parsed with the pattern MM/dd/yyyy HH:mm:ss aa and reformatted by MyDateUtils.
        if(UservaluesModel.getLoginUserValues()!=null) {
            ((TextView) findViewById(R.id.confnameText)).setText(UservaluesModel.getLoginUserValues().getConfDisplayName());
            ((TextView) findViewById(R.id.date)).setText(com.alrira.utils.MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(UservaluesModel.getLoginUserValues().getStartDate(), "MM/dd/yyyy HH:mm:ss aa"));
        }

        // These four labels are the targets that the counts callback writes into.
        checkinAttendeeCount=((TextView)findViewById(R.id.checkin_count));
        checkinSessionCount=((TextView)findViewById(R.id.checkin_count_session));
        attendeeCount=((TextView)findViewById(R.id.reg_count));
        sessionCount=((TextView)findViewById(R.id.reg_count_session));

        checkinAttendeeCount.setTypeface(StaticData.typeface_bold);
        checkinSessionCount.setTypeface(StaticData.typeface_bold);
        attendeeCount.setTypeface(StaticData.typeface_bold);
        sessionCount.setTypeface(StaticData.typeface_bold);

        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        progressBar2=(ProgressBar)findViewById(R.id.progressBar_session);

        // Each bar gets its own drawable from ContextCompat before it is tinted. The colour string
        // comes from ConfPrefData, and Color.parseColor throws IllegalArgumentException if that
        // string cannot be parsed.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.SRC_IN);
        progressBar2.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
        progressBar2.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.SRC_IN);
    }
    @Override
    public void onBackPressed() {
       // Back is handed to a shared Utils helper for first-level screens instead of the default
       // finish.
       Utils.onBackPressedFromFirstLevelScreens(this);
    }

}
