/*
 * Loads the conference's floor plans from the REST service or from a disk cache, then either lists
 * them or jumps straight to the only plan. onCreate chooses network or cache using a connectivity
 * check and a time-stamp gate. A fresh response is time-stamped and cached under
 * FloorPlanDiskCache. It then goes to parseJsonObject, the same parser used for cached JSON.
 * Parsing fills the parallel lists mTitle and mQuestions, which the adapter reads by position.
 * Opening a plan either hands it to OpenDocumentUtils when the URL gets the embedded-viewer
 * prefix, or sets FloorPlan's static fields and starts FloorPlan.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloorPlanList extends BaseActivity {
    private ListView lv;
    private String fpTitle;
    /**
     * Decides whether cached data is due for a refresh, and records when each successful fetch
     * happened.
     */
    TimeStampUpdates timeStampUpdates;
    SimpleDiskCache simpleDiskCache;

    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Serves as both the disk-cache key and the time-stamp key. It is the endpoint path without
     * the conference id value, so one entry is stored whatever the conference.
     */
    public static String FloorPlanDiskCache = "FloorPlan/GetAllFloorPlans?conferenceId";

    /**
     * mTitle and mQuestions are parallel: index i of each describes the same plan. mQuestions
     * holds the UrlPath values.
     */
    private ArrayList<String> mTitle = new ArrayList<>();
    private ArrayList<String> mQuestions = new ArrayList<>();

    public FloorPlanList() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reuses the profiles layout as the content inside the drawer.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
            timeStampUpdates = new TimeStampUpdates();
            simpleDiskCache = SimpleDiskCache.open(this);

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            lv = (ListView)findViewById(R.id.list);
            // Fetches only when the device is online and timeDifference says a refresh is due.
            // Otherwise it shows cached data, even stale data while offline.
            if(NetworkCheck.CheckNetwork(getApplicationContext()) && timeStampUpdates.timeDifference(this, FloorPlanDiskCache, "")){
                callGetAllFloorPlans();
            }else{
                getDataFromCache();
            }
            // A display name set for tab 8 overrides the default floor-plan title.
            String title = Utils.getTabDPNameById(8);
            if (title != null) {
                fpTitle = title;
            } else {
                fpTitle = StringsModel.getStrings().optString(StringsModel.floorplan_title);
            }
            setTitle(fpTitle);
            new TrackDetails(this, "FloorplanList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set up outside the try block, so pull-to-refresh is wired even if the setup above threw.
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and the app-wide progress bar covers the
                // request instead.
                swipe_refresh_layout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    callGetAllFloorPlans();
                } else {
                    // This alert is shown only when the device is offline.
                    Utils.showNetworkOfFAlert(FloorPlanList.this);
                }
            }
        });
    }

    /**
     * With no cached entry, shows the initial no-floor-plan message. Any parse or read error is
     * swallowed and leaves the screen as it was.
     */
    private void getDataFromCache(){
        try {
            if(simpleDiskCache.contains(FloorPlanDiskCache)){
                SimpleDiskCache.StringEntry streamEntry = simpleDiskCache.getString(FloorPlanDiskCache);
                JSONObject response = new JSONObject(streamEntry.getString());
                parseJsonObject(response);
            }else{
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
                        .getStrings().optString(StringsModel.initial_no_floorplan));
            }
        }catch (Exception e){}
    }

    private void callGetAllFloorPlans(){
        // The progress bar shown here is hidden in both branches of the callback.
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "FloorPlan/GetAllFloorPlans?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String message, JSONObject json) {
                // A non-null message means the call failed. The cache and time stamp stay
                // untouched, so the old data remains.
                if(message != null){
                    Utils.showProgessBar(FloorPlanList.this, false);
                    Utils.showAlertDialog(FloorPlanList.this, message);
                }else{
                    Utils.showProgessBar(FloorPlanList.this, false);
                    // The time stamp is written before the cache put. A failed put is only
                    // printed, so the stamp can advance without new cached data.
                    timeStampUpdates.setFloorPlans(FloorPlanList.this, new Timestamp(new Date().getTime()).toString());
                    try {
                        simpleDiskCache.put(FloorPlanDiskCache, json.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    parseJsonObject(json);
                }
            }
        });
    }

    /**
     * Expects ResultData.Data.FloorPlan as an array. If any level is missing, both lists stay
     * empty and the no-data message appears. Entries that are not objects are skipped from both
     * lists together, which keeps the lists aligned.
     */
    private void parseJsonObject(JSONObject json) {
        mTitle.clear();
        mQuestions.clear();

        JSONObject resultData = json.optJSONObject("ResultData");
        if (resultData != null) {
            JSONObject lData = resultData.optJSONObject("Data");
            if (lData != null) {
                JSONArray jsonObject = lData.optJSONArray("FloorPlan");
                if(jsonObject != null){
                    for (int i = 0; i < jsonObject.length(); i++) {
                        if (jsonObject.optJSONObject(i) != null) {
                            mTitle.add(jsonObject.optJSONObject(i).optString("Title"));
                            mQuestions.add(jsonObject.optJSONObject(i).optString("UrlPath"));
                        }
                    }
                }
            }
        }

        // With exactly one plan the list is skipped: a URL with the viewer prefix goes to
        // OpenDocumentUtils, and anything else opens FloorPlan.
        if(mTitle.size() == 1){
            String extn = mQuestions.get(0).trim();
            String finalUrl = Utils.getExtnBasedCustomUrl(extn);
            if (finalUrl.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                new OpenDocumentUtils(this).openDocument(mTitle.get(0).trim(), extn, true, true, false, null, true, false, mTitle.get(0));
            }else{
                // Launches FloorPlan as a standalone first-level screen: am_count 0, issingle
                // true, isShowHome false, with this screen's title. finish() removes the list, so
                // back from FloorPlan uses the first-level handling.
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(mQuestions.get(0).trim());
                FloorPlan.am_count = 0;
                FloorPlan.headerString = fpTitle;
                FloorPlan.issingle = true;
                FloorPlan.isShowHome = false;
                Intent floorplanList = new Intent(FloorPlanList.this, FloorPlan.class);
                startActivity(floorplanList);
                finish();
            }
        }else if(mTitle.size() > 1){
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            lv.setAdapter(new MyScheduleViewadapter(FloorPlanList.this));
        }else{
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
                    .getStrings().optString(StringsModel.initial_no_floorplan));
        }
    }

    /**
     * Reads the outer mTitle and mQuestions directly. getItem and getItemId both return the
     * position.
     */
    public class MyScheduleViewadapter extends BaseAdapter {
        /**
         * The holder is reassigned on every getView call and only means something during that
         * call.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;

        public MyScheduleViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mTitle.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The extra row views are hidden once at inflation, and recycled rows keep that
                // state.
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.dashtext = (TextView) convertView.findViewById(R.id.dashtext);
                holder.dashtext.setVisibility(View.GONE);
                holder.number = (TextView) convertView.findViewById(R.id.listcount);
                holder.number.setVisibility(View.GONE);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                holder.icon.setVisibility(View.GONE);

                holder.text.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.text.setText(mTitle.get(position));
                holder.text.setSingleLine(false);
                // The listener is set again on every bind, so a recycled row opens its current
                // position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row titled exactly like this, ignoring case, opens the search screen
                        // with both search fields cleared instead of a document.
                        if (mTitle.get(position).equalsIgnoreCase("Search BoothNumbers/Exhibitors")) {
                            FloorPlanSearch.companySearch = "";
                            FloorPlanSearch.boothSearch = "";
                            startActivity(new Intent(FloorPlanList.this, FloorPlanSearch.class));
                        } else {
                            String extn = mQuestions.get(position).toString().trim();

                            String finalUrl = Utils.getExtnBasedCustomUrl(extn);
                            if (finalUrl.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                                // Uses a different set of flags from the single-plan call above.
                                new OpenDocumentUtils(FloorPlanList.this).openDocument(mTitle.get(position).trim(), extn, false, true, false, null, false, true, mTitle.get(position));
                            } else {
                                // Opens FloorPlan in dialog mode: showDialog true, issingle false,
                                // isShowHome true. The list stays underneath because it is not
                                // finished.
                                FloorPlan.pdf = finalUrl;
                                FloorPlan.am_count = 0;
                                FloorPlan.headerString = mTitle.get(position).trim();
                                FloorPlan.issingle = false;
                                FloorPlan.isShowHome = true;
                                Intent floorplan = new Intent(FloorPlanList.this, FloorPlan.class).putExtra("showDialog", true);
                                startActivity(floorplan);
                            }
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
            TextView dashtext;
            TextView number;
            RelativeLayout rLayout;
            ImageView icon;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the first-level exit helper. The lists are cleared only when it reports
        // success.
        boolean isAppCloseSuccess = Utils.onBackPressedFromFirstLevelScreens(this);
        if(isAppCloseSuccess){
            mTitle.clear();
            mQuestions.clear();
        }
    }


}
