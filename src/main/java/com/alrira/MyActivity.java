/*
 * Shows the signed-in user's activity feed for their conference. callGetMyActivity fetches the
 * feed over REST and parses each entry with Gson into mactivities, which the Viewadapter then
 * renders. The feed loads in onCreate, on pull-to-refresh, when onResume finds hasDataChange set,
 * and after a message conversation dialog completes. Tapping a row that has a usable id and type
 * routes through the call* helpers, which hand off to endpoint or dialog classes. mactivities is
 * the one shared store: the response callback fills it and the adapter reads from it.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MyActivity_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyActivityDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyActivity extends BaseActivityForNoMenu {
    /**
     * Backing list for the adapter. It is replaced only when a response carries at least one
     * activity.
     */
    private ArrayList<MyActivity_BO> mactivities = new ArrayList<MyActivity_BO>();
    ListView lv;
    private Viewadapter viewadapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static flag checked in onResume. When true, the screen reloads once and clears the flag, so
     * each time it is set it triggers a single refresh on the next resume.
     */
    public static boolean hasDataChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.live_comments);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Forces the window to fill the screen in both directions, whatever size the theme
            // would give it.
            getWindow().setLayout(width, height);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            TextView title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getValue(StringsModel.my_activity));
            findViewById(R.id.closeView).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            new TrackDetails(this, "MyActivity");

            lv = (ListView) findViewById(R.id.commentsList);
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));

            findViewById(R.id.session_data_lay).setVisibility(View.GONE);//for visiblity change
            findViewById(R.id.footer_profiles).setVisibility(View.GONE);

            // The first load starts before the refresh layout is wired up; the listener only
            // serves later pulls.
            callGetMyActivity();
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Hide the spinner right away; the reload shows its own progress bar.
                    mSwipeRefreshLayout.setRefreshing(false);
                    callGetMyActivity();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasDataChange) {
            hasDataChange = false;
            callGetMyActivity();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    void callGetMyActivity() {
        // Without connectivity no request is made, and the list already on screen stays as it is.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(this, true);

            // Both query values come from the logged-in user. For example, conference 12 and
            // person 345 give People/Mobile_V2_GetMyActivity?conferenceId=12&personId=345.
            String requestUrl = "People/Mobile_V2_GetMyActivity?"
                    + "conferenceId="
                    + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

            RESTServiceCall.callGETMethod(MyActivity.this, requestUrl,
                    null, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String responseError,
                                               JSONObject jsonObject) {
                            try {
                                // A non-null error skips parsing. A blank or whitespace-only
                                // message raises no alert, but the finally block still runs.
                                if (responseError != null) {
                                    if (responseError.trim().length() > 0) {
                                        Utils.showAlertDialog(MyActivity.this, responseError);
                                    }
                                } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    JSONArray array = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MyActivity");
                                    // The old list is cleared only when the new MyActivity array
                                    // has entries, so a missing or empty array keeps whatever was
                                    // shown before.
                                    if (array != null && array.length() > 0) {
                                        mactivities.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            // An element that is not a JSONObject makes the cast
                                            // throw. The catch then ends the loop, keeping the
                                            // entries added so far.
                                            JSONObject object = (JSONObject) array.get(i);
                                            Gson gson = new Gson();
                                            mactivities.add(gson.fromJson(String.valueOf(object), MyActivity_BO.class));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on every outcome, errors included, so the progress bar is
                                // dismissed and the filled or empty state is redrawn.
                                Utils.showProgessBar(MyActivity.this, false);
                                try {
                                    if (mactivities.size() > 0) {
                                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                        // Reuses the adapter when it is already attached to the
                                        // list. Otherwise it creates one, which happens on the
                                        // first non-empty load.
                                        if (viewadapter != null && lv.getAdapter() != null) viewadapter.notifyDataSetChanged();
                                        else {
                                            viewadapter = new Viewadapter(MyActivity.this);
                                            lv.setAdapter(viewadapter);
                                        }
                                    } else {
                                        // With zero entries, this message replaces the generic
                                        // no-data text set in onCreate.
                                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_r_no_activities));
                                    }
                                } catch (Exception e) {
                                    Utils.showToast(MyActivity.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                                }
                            }
                        }
                    });
        } else Utils.showNetworkOfFAlert(this);
    }

    /**
     * Adapter over mactivities. getCount reads the list size live, so notifyDataSetChanged is
     * enough after the list is refilled in place.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        class ViewHolder {
            TextView text, date;
            ImageView arrow;
        }

        @Override
        public int getCount() {
            return mactivities.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the MyActivity_BO; getView reads row data
            // straight from mactivities.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // Rows are inflated once and then recycled. The ViewHolder kept as the view's tag
                // avoids repeated findViewById calls and font setup.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.myactivitylist, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.title);
                    holder.date = (TextView) convertView.findViewById(R.id.postedOn);
                    holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);
                    holder.text.setTypeface(StaticData.typeface_regular);
                    holder.date.setTypeface(StaticData.typeface_regular);
                    convertView.setTag(holder);
                } else holder = (ViewHolder) convertView.getTag();
                final MyActivity_BO activityBo = mactivities.get(position);
                holder.text.setText(Utils.convertHTMLTEXT(activityBo.getActivityName()));
                holder.date.setText(activityBo.getDisplayDate());

                final String activityId = activityBo.getActivityId();
                // A row is actionable only with a non-blank id other than "0" and a non-blank
                // type. For example, an id of " 0 " trims to "0" and hides the arrow.
                if (activityId != null && activityId.trim().length() > 0 && !activityId.trim().equals("0")
                        && activityBo.getActivityType() != null && activityBo.getActivityType().trim().length() > 0)
                    holder.arrow.setVisibility(View.VISIBLE);
                else holder.arrow.setVisibility(View.GONE);
                // The holder field is overwritten each time a row is bound, so the click listener
                // captures this row's holder in a local variable.
                final ViewHolder rowHolder = holder;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arrow visibility doubles as the actionable flag, so taps on rows that
                        // failed the check above do nothing.
                        if (rowHolder.arrow.getVisibility() == View.VISIBLE) {
                            if (NetworkCheck.CheckNetwork(MyActivity.this)) {
                                // Type names are matched ignoring case. A type outside every
                                // branch below is ignored on tap.
                                if (activityBo.getActivityType().equalsIgnoreCase("SocialFeed") ||
                                        activityBo.getActivityType().equalsIgnoreCase("Video") ||
                                        activityBo.getActivityType().equalsIgnoreCase("Document")) {
                                    //call Comments
                                    Utils.callCommentsFromPushAlert(MyActivity.this, activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Groups")) {
                                    //call to Group Details
                                    callGroupdetails(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("GroupsDiscussion")) {
                                    // A group discussion opens a separate details activity,
                                    // receiving the id and type as extras.
                                    startActivity(new Intent(MyActivity.this, MyActivityDetailsDialog.class)
                                            .putExtra("id", activityId).putExtra("type", "GroupsDiscussion"));
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Agenda") ||
                                        activityBo.getActivityType().equalsIgnoreCase("AgendaDiscussion")) {
                                    //call Agenda Details
                                    callAgendaDetails(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Licensing"))
                                    callTechnologies(activityId);
                                else if (activityBo.getActivityType().equalsIgnoreCase("Message"))
                                    callMessages(activityId);
                                else if (activityBo.getActivityType().equalsIgnoreCase("Partnering"))
                                    callMeetingDetails(activityId);
                            } else Utils.showNetworkOfFAlert(MyActivity.this);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    void callTechnologies(String id) {
        // getFkClientId must hold a numeric string, or Integer.valueOf throws. Client 63 goes to
        // callGetLicensingDetailsById; every other client goes to
        // callALRIRA_GetLicensingDetailsById.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63)
            ProductMethods.callGetLicensingDetailsById(MyActivity.this, id, false, null);
        else ProductMethods.callALRIRA_GetLicensingDetailsById(MyActivity.this, id, false, null);
    }

    void callAgendaDetails(String id) {
        // Sets the static cmgfrm marker before fetching, so it is in place when the session lookup
        // runs.
        AgendaDetailsDialog.cmgfrm = "MyActivity";
        AgendaMethods.callGetSessionDetailsById(MyActivity.this, id, false, null);
    }

    void callGroupdetails(String id) {
        // Passes "MyActivity" as the caller tag for the group lookup.
        GroupMethods.callGetGroupById(MyActivity.this, id, true, "MyActivity");
    }

    private void callMeetingDetails(String requestId) {
        MeetingMethods.callMobile_GetMeetingDetailsById(MyActivity.this, requestId, "", new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingBO) {
                if (meetingBO != null) {
                    // Meetingdetails takes its input from static fields, so all four are assigned
                    // before startActivity. A null result opens nothing.
                    Meetingdetails.participantId = meetingBO.getParticipantId_detail();
                    Meetingdetails.cmgfrom = 2;
                    Meetingdetails.isFromMySchedule = false;
                    Meetingdetails.meetingBo = meetingBO;
                    startActivity(new Intent(MyActivity.this, Meetingdetails.class).putExtra("launchFor", "MyActivity"));
                }
            }
        });
    }

    private void callMessages(String id) {
        try {
            // When the conversation dialog reports completion, the activity list is reloaded from
            // the server.
            ConversationsDialog dFragment = new ConversationsDialog(MyActivity.this,
                    id, 0, null, false, new AsyncDoneListener() {
                @Override
                public void onComplete(String strRes) {
                    callGetMyActivity();
                }
            });
            dFragment.show(getSupportFragmentManager(), "ConversationsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
