/*
 * Shows the floor-plan or other menu-keyed entries stored in the local database, and picks the
 * screen by how many entries there are. onCreate resolves displayName and keyName, sets up
 * pull-to-refresh, then calls checkUpdatesAndLoadData. That method either fetches fresh data
 * through OfflineMethods first or goes straight to loadData. loadData shows an empty-state message
 * for zero rows, hands a single row straight to ProgrameHighlights, a document opener or
 * FloorPlan, and fills a list through FloorPlanAdapter for two or more. The chosen entry reaches
 * the next screen through static fields on the target class, set before startActivity, not through
 * intent extras.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;

import alrira.com.R;

public class FloorPlanList extends BaseActivity {
    private DatabaseHandler dbHandler;
    /**
     * Replaced on each loadData call; the adapter reads it by position both when binding and when
     * a row is clicked, so both use the latest load.
     */
    private ArrayList<KeyValues> floorplanList = new ArrayList<>();
    private String keyName, displayName;
    private ListView lv;
    private SwipeRefreshLayout swipe_refresh_layout;

    /**
     * displayName must be non-null by the time the menu is built, or equals throws. Back shows
     * only when the title is exactly "Shopping Game", and then refresh is hidden; any other title
     * gets refresh without back.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(false);
        if (displayName.equals("Shopping Game")) {
            menu.findItem(R.id.backButton).setVisible(true);
            menu.findItem(R.id.refreshButton).setVisible(false);
        } else {
            menu.findItem(R.id.refreshButton).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            // Refresh passes false so RefreshBuilder treats it as a toolbar request rather than a
            // pull gesture.
            case R.id.refreshButton:
                callRefreshUpdates(false);
                break;
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing AlriRaDemoActivity
            // instead of stacking a new copy. Every branch still falls through to the superclass
            // handler and returns its result.
            case R.id.homeButton:
                startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Has two modes. Normally RefreshBuilder checks the "Floor Plan"/"FloorPlan" data and, when
     * done, reruns the update-and-load flow in place. When Utils.isMisc is set it checks
     * "MiscData" under displayName instead, then restarts this activity and finishes the current
     * one. overridePendingTransition(0, 0) suppresses the animation, so the restart looks like a
     * redraw.
     */
    private void callRefreshUpdates(final boolean isFromPullToRefresh) {
        if (!Utils.isMisc) {
            new RefreshBuilder.Builder(this).checkUpdate(isFromPullToRefresh, dbHandler, "Floor Plan", "FloorPlan").onCompleteListener(new RefreshBuilder.OnCompleted() {
                @Override
                public void onComplete() {
                    checkUpdatesAndLoadData();
                }
            });
        } else {
            new RefreshBuilder.Builder(this).checkUpdate(dbHandler, "MiscData", displayName, "MiscData").onCompleteListener(new RefreshBuilder.OnCompleted() {
                @Override
                public void onComplete() {
                    startActivity(new Intent(FloorPlanList.this,
                            FloorPlanList.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup sits in one try block. A failure at any step is only printed, and the later
        // steps (list setup, refresh listener, first load) are left undone.
        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
            dbHandler = new DatabaseHandler(this, null);

            // Prefers the menu the user came from. Without one it falls back to the "Floor Plan"
            // key and looks up that menu's display title in the database.
            if (Utils.CURRENT_MENU != null) {
                displayName = Utils.CURRENT_MENU.KEY_M_DP_TITLE;
                keyName = Utils.CURRENT_MENU.KEY_M_TITLE;
            } else {
                displayName = dbHandler.getMenuDPNameByTitle("Floor Plan");
                keyName = "Floor Plan";
            }

            setTitle(displayName);
            lv = findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);

            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(false);

            swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
            // The spinner is cleared at once. The refresh call then receives true, which tells
            // RefreshBuilder the request came from the pull gesture.
            swipe_refresh_layout.setOnRefreshListener(() -> {

                    swipe_refresh_layout.setRefreshing(false);
                    callRefreshUpdates(true);
            });
            checkUpdatesAndLoadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens its own DatabaseHandler instead of using the field. It checks the "FloorPlan" flag
     * only when keyName equals "Floor Plan" ignoring case; any other key checks "MiscData".
     * Example: keyName "Surveys", MiscData not yet marked updated and the network up leads to
     * callFloorPlans; the same case offline loads whatever is cached.
     */
    private void checkUpdatesAndLoadData() {
        DatabaseHandler dbHandler = new DatabaseHandler(FloorPlanList.this, null);
        boolean isFloorPlanRefreshed = dbHandler.isDataUpdatedByTabName(keyName.equalsIgnoreCase("Floor Plan") ? "FloorPlan"
                : "MiscData");
        if (!isFloorPlanRefreshed && NetworkCheck.CheckNetwork(getApplicationContext())) {
            callFloorPlans();
        } else
            loadData();
    }

    private void callFloorPlans() {
        // Fetches misc data for displayName and calls loadData once the fetch completes.
        OfflineMethods.callGetMiscData(this, displayName, () -> loadData());
    }

    void loadData() {
        floorplanList = dbHandler.getFloorplansList(keyName);
        // No rows: hide the list and show the empty-state views, with a message chosen by keyName
        // ("Floor Plan", "Surveys", or a generic one for anything else).
        if (floorplanList.size() == 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            if (keyName.equalsIgnoreCase("Floor Plan")) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_floorplan));
            } else if (keyName.equalsIgnoreCase("Surveys")) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_surveys));
            } else {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));
            }
        } else if (floorplanList.size() == 1) {
            // Exactly one row skips the list and opens that row directly. Type "html" is checked
            // first, then document URLs; anything else goes to FloorPlan, which needs a network.
            String pdfPath = floorplanList.get(0).getValues().trim();

            if (floorplanList.get(0).getType().equalsIgnoreCase("html")) {
                ProgrameHighlights.values = floorplanList.get(0);
                ProgrameHighlights.headerTitle = displayName;
                ProgrameHighlights.keyName = keyName;
                // isRefresh true and showDialog false mark this as the auto-forwarded path.
                // finish() removes this list, so back does not return to a screen holding one
                // item.
                ProgrameHighlights.isRefresh = true;

                Intent intent = new Intent(FloorPlanList.this,
                        com.renveLia.ProgrameHighlights.class);
                intent.putExtra("showDialog", false);
                startActivity(intent);
                finish();
            } else if (com.alrira.utils.Utils.isDocumentUrl(floorplanList.get(0).getValues())) {
                // These openFile flags differ from the ones used when a list row is tapped.
                new LaunchWithKeyName().openFile(floorplanList.get(0), FloorPlanList.this, 0,
                        false, false, keyName, true, true);
            } else {
                // Offline, the row is not opened; only the no-network dialog appears and this
                // activity stays.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // pdf takes the trimmed raw value here, while the row-click path first passes
                    // the URL through getExtnBasedCustomUrl.
                    FloorPlan.pdf = pdfPath;
                    FloorPlan.floorplan = floorplanList.get(0);
                    FloorPlan.am_count = 0;
                    FloorPlan.isRefresh = true;
                    FloorPlan.keyName = keyName;
                    FloorPlan.sptitle = displayName;
                    startActivity(new Intent(FloorPlanList.this,
                            FloorPlan.class));
                    finish();
                } else {
                    Utils.showNoNetworkDialog(FloorPlanList.this);
                }
            }
        } else {
            // Two or more rows: hide the empty state, show the list and bind a fresh adapter over
            // floorplanList.
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            findViewById(R.id.nodatalay).setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(new FloorPlanAdapter(this));

        }

    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    /**
     * getItem and getItemId both return the position itself, not the KeyValues entry; callers must
     * index floorplanList themselves.
     */
    private class FloorPlanAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public FloorPlanAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {

            return floorplanList.size();

        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder holder;
            // Row views are inflated once and then recycled. The count, dash and icon views are
            // hidden only at creation, and nothing shows them again, so recycled rows keep them
            // hidden.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow_offline,
                        null);

                holder = new ViewHolder();


                holder.text = convertView.findViewById(R.id.listname);
                holder.text.setSingleLine(false);
                holder.dashtext = convertView.findViewById(R.id.dashtext);
                holder.dashtext.setVisibility(View.GONE);
                holder.number = convertView.findViewById(R.id.listcount);
                holder.number.setVisibility(View.GONE);
                holder.icon = convertView.findViewById(R.id.listicon);
                holder.icon.setVisibility(View.GONE);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                KeyValues floorplan = floorplanList.get(position);
                holder.text.setText(floorplan.getTitle());

                // A new listener capturing this position is set on every bind, so a recycled row
                // always opens the entry it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Unlike the single-row path, this keeps the list open (no finish), sets
                        // isRefresh false and showDialog true, and uses the row's own title as the
                        // header.
                        String url = floorplanList.get(position).getValues().trim();
                        if (floorplanList.get(position).getType().equalsIgnoreCase("html")) {

                            ProgrameHighlights.values = floorplanList.get(position);
                            ProgrameHighlights.headerTitle = floorplanList.get(position).getTitle();
                            ProgrameHighlights.keyName = keyName;
                            ProgrameHighlights.isRefresh = false;
                            Intent intent = new Intent(FloorPlanList.this,
                                    com.renveLia.ProgrameHighlights.class);
                            intent.putExtra("showDialog", true);
                            startActivity(intent);

                        } else if (com.alrira.utils.Utils.isDocumentUrl(url)) {
                            new LaunchWithKeyName().openFile(floorplanList.get(position), FloorPlanList.this, 0,
                                    true, false, keyName, false, false);
                        } else {
                            FloorPlan.isRefresh = false;
                            FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
                            FloorPlan.floorplan = floorplanList.get(position);
                            FloorPlan.am_count = 0;
                            FloorPlan.keyName = keyName;
                            FloorPlan.sptitle = floorplanList.get(position).getTitle();
                            Intent intent = new Intent(FloorPlanList.this,
                                    FloorPlan.class);
                            startActivity(intent);

                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Cached on the row's tag so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView text, number, dashtext;
            ImageView icon;
        }
    }
}
