/*
 * Shows the logged-in user's push alerts in a list loaded from a REST endpoint, and offers an edit
 * mode for marking several alerts at once. onCreate sets up the layout and calls
 * callGetUserPushNotificationList. That method refills the shared alerts list, creates or
 * refreshes AlertsAdapter, and invalidates the options menu so onCreateOptionsMenu can show Edit
 * only when there are alerts. A row tap either toggles its id in selIds (edit mode) or opens
 * ShowAlertDesc; rows whose status is "U" first post a status update. The edit-mode menu items
 * send either the selected ids or the "All" type through callUpdateStatus, whose completion leaves
 * edit mode and reloads the list. startActivity is overridden so that view intents for URLs that
 * Utils accepts open in FloorPlan.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.AlertBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowAlerts extends BaseActivity {
    /**
     * The adapter is built with this same list object, so the fetch clears and refills it in
     * place, and notifyDataSetChanged is enough after the first load.
     */
    public ArrayList<AlertBO> alerts = new ArrayList<AlertBO>();
    private ListView lv;
    /*	Save selected Ids*/
    Map<Long, Boolean> selIds = new HashMap<Long, Boolean>();
    private AlertsAdapter viewadapter;
    /**
     * Static, so every instance of this screen shares it. It is set from the "launchFor" extra in
     * each onCreate and may be null when that extra is absent. onBackPressed resets it to "" after
     * finishing.
     */
    private static String comingFrom = "";
    /**
     * Index of the last normally tapped row. The single-alert status callback reads it back to
     * mark and open that row.
     */
    private int clickedposition = 0;
    /**
     * Switches row taps from opening to selecting, row icons from arrows to checkboxes, and the
     * set of menu items shown.
     */
    private boolean isInEditMode = false;

    /**
     * Runs again on each invalidateOptionsMenu call. In edit mode Cancel is always shown and Edit
     * is hidden; with no selection "read all" is shown, and with one or more selected ids "mark as
     * read" is shown instead. Outside edit mode only Edit can appear, and only when alerts has at
     * least one entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu_alerts, menu);

        if (isInEditMode) {
            menu.findItem(R.id.cancelItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.cancel)).setIcon(R.drawable.splash_skip);
            if (selIds.size() == 0) {
                menu.findItem(R.id.readAllItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.read_all));
                menu.findItem(R.id.readItem).setVisible(false).setTitle(StringsModel.getValue(StringsModel.mark_as_read));
            } else {
                menu.findItem(R.id.readAllItem).setVisible(false);
                menu.findItem(R.id.readItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.mark_as_read));
            }
            menu.findItem(R.id.editItem).setVisible(false);
        } else {
            menu.findItem(R.id.cancelItem).setVisible(false);
            menu.findItem(R.id.readAllItem).setVisible(false);
            menu.findItem(R.id.readItem).setVisible(false).setTitle(StringsModel.getValue(StringsModel.mark_as_read));

            if (alerts.size() > 0) {
                menu.findItem(R.id.editItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.edit));
            } else {
                menu.findItem(R.id.editItem).setVisible(false);
            }
        }
        return true;
    }

    /**
     * Cancel goes through onBackPressed, which in edit mode only leaves edit mode. Edit enters
     * edit mode with nothing selected; invalidating the adapter redraws every row with a checkbox.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cancelItem) {
            onBackPressed();
            return true;
        } else if (id == R.id.editItem) {
            isInEditMode = true;
            invalidateOptionsMenu();
            viewadapter.notifyDataSetInvalidated();
            return true;
        } else if (id == R.id.readAllItem) {
            // An empty id string with type "All" asks the server to update every alert instead of
            // a chosen set.
            callUpdateStatus("", "All");
            return true;
        } else if (id == R.id.readItem) {
            if (selIds.size() > 0) {
                // Builds a comma-separated id list, for example selected ids 12 and 7 give "12,7,"
                // before the trim. The order follows HashMap key iteration, not list order.
                StringBuffer sb = new StringBuffer();
                for (Long key : selIds.keySet()) {
                    sb.append(key + ",");
                }
                // Drops the trailing comma; the size check above guarantees the buffer is not
                // empty here.
                sb.deleteCharAt(sb.length() - 1);
                callUpdateStatus(sb.toString(), "");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the selection and the mode, then redraws the rows so they show arrows again and
     * rebuilds the menu.
     */
    void clearEditMode() {
        selIds.clear();
        isInEditMode = false;
        invalidateOptionsMenu();
        viewadapter.notifyDataSetChanged();
    }

    /**
     * Checks the network before sending and again inside the callback before reloading. onComplete
     * does not inspect the response string: it always leaves edit mode first, then refreshes the
     * list so status changes appear.
     */
    void callUpdateStatus(String ids, String type) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            PushAlertMethonds.callUpdateUserPushNotificationStatus(ShowAlerts.this, ids, type, new AsyncDoneListener() {
                @Override
                public void onComplete(String stringResponse) {
                    clearEditMode();

                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callGetUserPushNotificationList();
                    } else {
                        Utils.showNetworkOfFAlert(ShowAlerts.this);
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(ShowAlerts.this);
        }
    }

    /**
     * The whole setup runs inside one try, so an exception is only logged and the screen keeps
     * whatever parts were already set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            MenudrawerSupport support = new MenudrawerSupport();
            support.intializeMenudrawer(this, R.layout.presentations_lay);
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
            findViewById(R.id.typeLayout).setVisibility(View.GONE);

            // When tab id 11 has a display name, it is used both as the tracked tab name and as
            // the screen title, and the matching tab becomes the current menu; otherwise the
            // localized alerts title is used for both.
            String tabName = Utils.getTabDPNameById(11);
            if (tabName != null) {
                TrackDetails.tabName = tabName;
                Utils.CURRENT_MENU = Utils.checkTabExistsById(11);
            } else {
                TrackDetails.tabName = StringsModel.getStrings().optString(StringsModel.alerts_title);
            }
            comingFrom = getIntent().getStringExtra("launchFor");
            // Set Screen title
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.alerts_title));
            }
            TextView nodataText = (TextView) findViewById(R.id.nodataTextView);
            nodataText.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);

            // The first load only runs with a network. Otherwise the list stays empty under the
            // no-data text set above.
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                callGetUserPushNotificationList();
            else
                Utils.showNetworkOfFAlert(this);

            // Each touch on the list disables the swipe stack, when one is present. Returning
            // false lets the list still handle scrolling and row clicks.
            lv.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (swipeStackActions != null)
                        swipeStackActions.ontouchStackListDisable();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three exits: edit mode is left without closing the screen; a screen opened with launchFor
     * "pushAlerts" simply finishes; any other screen uses the shared first-level back handling.
     */
    @Override
    public void onBackPressed() {
        if (isInEditMode) {
            clearEditMode();
        } else if (comingFrom != null && comingFrom.equalsIgnoreCase("pushAlerts")) {
            comingFrom = "";
            finish();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }

    /**
     * Sends a GET with the logged-in user's conference id and user id as query parameters, and
     * shows a progress bar until the callback runs.
     */
    private void callGetUserPushNotificationList() {

        Utils.showProgessBar(this, true);
        String commentUrl = "PushAlert/GetUserPushNotificationList?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

        RESTServiceCall.callGETMethod(this, commentUrl, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject json) {
                try {
                    Utils.showProgessBar(ShowAlerts.this, false);
                    // Clearing before parsing means an error, a null body or a missing
                    // PushNotificationList all end with an empty list and the no-alerts message.
                    alerts.clear();
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(ShowAlerts.this, error);
                    } else {
                        if (json != null) {
                            if (json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                // Alerts are read from ResultData.Data.PushNotificationList.
                                // Entries that are not objects are skipped, and a missing Id
                                // becomes -1. The display date is localized through Utils.
                                JSONArray alertsArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PushNotificationList");
                                if (alertsArray != null && alertsArray.length() > 0) {
                                    for (int i = 0; i < alertsArray.length(); i++) {
                                        JSONObject obj = alertsArray.optJSONObject(i);
                                        if (obj != null) {
                                            AlertBO aobj = new AlertBO();
                                            aobj.setId(obj.optLong("Id", -1));
                                            aobj.setTitle(obj.optString("Title"));
                                            aobj.setStatus(obj.optString("Status"));
                                            aobj.setDescription(obj.optString("Description"));
                                            aobj.setAnnounceDate(Utils.getLocalizedMonth(obj.optString("DisplayMomentNew")));
                                            aobj.setAlertType(obj.optString("AlertType"));
                                            aobj.setValue(obj.optString("Value"));
                                            alerts.add(aobj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (alerts.size() > 0) {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        // The adapter is created on the first non-empty load and only refreshed
                        // afterwards, because it already holds this same list.
                        if (viewadapter != null && lv.getAdapter() != null) {
                            viewadapter.notifyDataSetChanged();
                        } else {
                            viewadapter = new AlertsAdapter(ShowAlerts.this, alerts);
                            lv.setAdapter(viewadapter);
                        }
                    } else {
                        // Refreshes an existing adapter so rows that were removed disappear before
                        // the empty-state layout is shown.
                        if (viewadapter != null) {
                            viewadapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        TextView nodataText = (TextView) findViewById(R.id.nodataTextView);
                        nodataText.setText(StringsModel.getStrings().optString(StringsModel.alert_no_alert_this_time));
                    }
                    // Rebuilds the menu so Edit's visibility follows the new alert count.
                    invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the person id and the notification id. On a non-null result it decrements
     * DashboardActivity.AlertsCount, and sets the clicked row's status to "R" so its title redraws
     * in the regular typeface. It then refreshes this adapter and the inherited base adapter
     * before opening the detail screen.
     */
    void callUpdateUserPushNotificationStatus(final Long message_id) {
        try {
            Utils.showProgessBar(ShowAlerts.this, true);
            JSONObject sendObj = new JSONObject();
            sendObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            sendObj.put("pushNotificationId", message_id);
            RESTServiceCall.callPostMethod(this, "PushAlert/UpdateUserPushNotificationStatus", sendObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject postResult) {
                    // The progress bar is hidden on an error message; the success branch below
                    // hides it before updating the row.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(ShowAlerts.this, false);
                        Utils.showAlertDialog(ShowAlerts.this, error);
                    } else if (postResult != null) {
                        try {
                            Utils.showProgessBar(ShowAlerts.this, false);
                            DashboardActivity.AlertsCount = DashboardActivity.AlertsCount - 1;
                            alerts.get(clickedposition).setStatus("R");
                            viewadapter.notifyDataSetChanged();
                            if (baseViewadapter != null) {
                                baseViewadapter.notifyDataSetChanged();
                            }
                            // ShowAlertDesc receives the alert through its static field, so the
                            // field must be set before startActivity is called.
                            ShowAlertDesc.alertBO = alerts.get(clickedposition);
                            startActivity(new Intent(ShowAlerts.this, ShowAlertDesc.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity's alerts list by reference. Row listeners index that list by the bound
     * position, not through getItem or getItemId.
     */
    private class AlertsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<AlertBO> alerts = null;
        /**
         * Reassigned on every getView call and used only within that call, so one field serves all
         * rows.
         */
        private ViewHolder holder;

        public AlertsAdapter(ShowAlerts mWhatsnewActivity, ArrayList<AlertBO> alerts) {
            mInflater = LayoutInflater.from(mWhatsnewActivity);
            this.alerts = alerts;
        }

        @Override
        public int getCount() {
            return alerts.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Fonts, colours, auto-linking and the hidden image are set once when a row view is
            // inflated. Recycled views get their holder back from the tag, so these settings carry
            // over.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.alertslist, null);
                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
                holder.desc = (TextView) convertView.findViewById(R.id.description);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.GONE);
                holder.arrow = (ImageView) convertView.findViewById(R.id.icon);
                holder.postedOn.setTypeface(StaticData.typeface_italic);
                holder.desc.setTypeface(StaticData.typeface_regular);
                holder.desc.setTextColor(ContextCompat.getColor(ShowAlerts.this, R.color.black));
                holder.postedOn.setTextColor(ContextCompat.getColor(ShowAlerts.this, R.color.black));
                holder.title.setAutoLinkMask(Linkify.WEB_URLS);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(alerts.get(position).getTitle());
            holder.postedOn.setText(alerts.get(position).getAnnounceDate());

            // The description row is shown only when the text is non-empty, after converting it
            // from HTML through Utils.
            if (alerts.get(position).getDescription().length() > 0) {
                String desLoc = Utils.convertHTMLDescriptions(alerts.get(position).getDescription());
                holder.desc.setText(desLoc);
                holder.desc.setVisibility(View.VISIBLE);
            } else {
                holder.desc.setVisibility(View.GONE);
            }
            // A title in bold marks status "U"; any other status, including "R" set after the
            // update call, is drawn in the regular typeface.
            if (alerts.get(position).getStatus().equalsIgnoreCase("U")) {
                holder.title.setTypeface(StaticData.typeface_bold);
            } else {
                holder.title.setTypeface(StaticData.typeface_regular);
            }

            // The listeners are set again on every bind, so on a recycled view the captured
            // position always matches the row now shown.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (isInEditMode) {
                        // Toggles the id: tapping alert 12 once adds it and tapping again removes
                        // it. The menu rebuild then switches between "read all" and "mark as read"
                        // as the selection empties or fills.
                        if (selIds.containsKey(alerts.get(position).getId()) && selIds.get(alerts.get(position).getId())) {
                            selIds.remove(alerts.get(position).getId());
                        } else {
                            selIds.put(alerts.get(position).getId(), true);
                        }
                        viewadapter.notifyDataSetChanged();
                        invalidateOptionsMenu();
                    } else {
                        clickedposition = position;
                        // Only status "U" rows post a status update before opening; other rows
                        // open the detail screen directly.
                        if (alerts.get(position).getStatus().equalsIgnoreCase("U")) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                callUpdateUserPushNotificationStatus(alerts.get(position).getId());
                            } else {
                                Utils.showNetworkOfFAlert(ShowAlerts.this);
                            }
                        } else {
                            ShowAlertDesc.alertBO = alerts.get(position);
                            startActivity(new Intent(ShowAlerts.this, ShowAlertDesc.class));
                        }
                    }

                }
            });

            // A long press enters edit mode and selects this row in one step. Returning true
            // consumes the press, so the normal click handler does not also run.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    isInEditMode = true;
                    invalidateOptionsMenu();
                    selIds.put(alerts.get(position).getId(), true);
                    viewadapter.notifyDataSetChanged();
                    return true;
                }
            });


            // The row icon follows the mode: a checkbox reflecting selIds in edit mode, and the
            // plain arrow otherwise.
            if (isInEditMode) {
                if (selIds.containsKey(alerts.get(position).getId()) && selIds.get(alerts.get(position).getId())) {

                    holder.arrow.setImageResource(R.drawable.checkbox_on_jams);
                } else {

                    holder.arrow.setImageResource(R.drawable.checkbox_off_jams);
                }
            } else {

                holder.arrow.setImageResource(R.drawable.arrow);
            }

            return convertView;
        }

        class ViewHolder {
            TextView title, desc, postedOn;
            ImageView icon, arrow;
        }
    }


    /**
     * Catches every launch made from this activity, including web links auto-linked in row titles.
     * A view intent whose data string Utils.canOverrideIntent accepts fills FloorPlan's static
     * fields and opens FloorPlan with showDialog. The replacement intent names a component and has
     * no view action, so it goes to super and does not loop back here.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                (intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString()))) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getValue(StringsModel.alert_detail_title);
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }
}
