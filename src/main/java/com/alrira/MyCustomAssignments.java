/*
 * Shows the custom data points assigned to the logged-in user for the current menu, loaded from a
 * REST endpoint. onCreate sets up the drawer layout and a vertical list, then sends the request
 * only when the network check passes. The response callback fills the shared assignments list and
 * attaches a new adapter, or shows the no-data layout when nothing was parsed. Each row shows
 * either an image loaded by Glide or HTML-converted text, plus a group header on the first row of
 * each group. View links that Utils accepts are opened in FloorPlan by setting its static fields
 * before launching it.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrira.bo.CustomAssignmentBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCustomAssignments extends BaseActivity {
    /**
     * Shared by the request callback, which rebuilds it, and the adapter, which reads it by
     * position. It is cleared at the start of each request.
     */
    private ArrayList<CustomAssignmentBO> assignments = new ArrayList<>();
    private String menuDpName;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Sets the content layout through the drawer support, so it has to run before the
            // findViewById calls below.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.myassignments);
            // When no menu is selected the title is left unchanged, and the request method then
            // shows the no-data layout instead of calling the server.
            if (Utils.CURRENT_MENU != null)
                setTitle(Utils.CURRENT_MENU.getDpName());

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            DividerItemDecoration mDividerItemDecoration =
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(mDividerItemDecoration);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            // Without a network no request is made and the list stays empty.
            if (NetworkCheck.CheckNetwork(this)) {
                callGetCustomDataSetup();
            } else {
                Utils.showNetworkOfFAlert(this);
            }

        } catch (Exception e) {
            // A setup failure is only printed, and the activity stays in whatever partial state it
            // had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(MyCustomAssignments.this);
    }

    /**
     * Clears the list first so that a repeated call does not append duplicate rows, and returns
     * before any request when there is no current menu.
     */
    void callGetCustomDataSetup() {
        assignments.clear();
        if (Utils.CURRENT_MENU == null) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            return;
        }
        // The progress bar is hidden as the first step of the callback, on both success and error.
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "MobileConferenceUrl/GetCustomDataSetup?personId=" +
                        UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&menuId=" +
                        Utils.CURRENT_MENU.getMenuId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        Utils.showProgessBar(MyCustomAssignments.this, false);
                        if (error == null) {
                            // Rows are read only from ResultData.Data.Table. If any level is
                            // missing or has the wrong JSON type, nothing is added, and array
                            // entries that are not objects are skipped.
                            if (result != null && result.optJSONObject("ResultData") != null &&
                                    result.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                    result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                                JSONArray array = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    if (object != null)
                                    {
                                        CustomAssignmentBO bo = new CustomAssignmentBO();
                                        // For absent keys optInt gives 0 and optString gives an
                                        // empty string. So the string fields are never null, which
                                        // the toLowerCase and length calls in onBindViewHolder
                                        // depend on.
                                        bo.setGroupId(object.optInt("GroupId"));
                                        bo.setGroupName(object.optString("GroupName"));
                                        bo.setDataPointName(object.optString("DataPointName"));
                                        bo.setDataPointType(object.optString("DataPointType"));
                                        bo.setDataPointDescription(object.optString("DataPointDescription"));
                                        assignments.add(bo);
                                    }
                                }
                            }
                        }
                        // An error also ends up here with an empty list, so a failed request shows
                        // the same no-data view as an empty result.
                        if (assignments.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            recyclerView.setAdapter(new MyAdapter());
                        } else
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    }
                });

    }

    // Links that can be shown in-app are opened in FloorPlan instead of an external viewer.
    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts are
        // redirected. All other intents go to the normal startActivity.
        if (TextUtils.equals(intent.getAction(), android.content.Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            // FloorPlan takes its setup from these static fields, so they are assigned before the
            // activity is launched.
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = Utils.CURRENT_MENU.getDpName();
            FloorPlan.isShowHome = true;
            // This inner call passes an explicit-class intent with no action, so it takes the else
            // branch and does not redirect again.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog",true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Reads the outer assignments list directly, so getItemCount and binding always reflect its
     * current contents.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_custom_assign_row, parent, false);

            return new MyAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, final int position) {
            final CustomAssignmentBO bo = assignments.get(position);
            holder.name.setText(assignments.get(position).getDataPointName());
            // The type is matched as a lowercase substring, so "Image" and "ProfileImage" both
            // take the image branch. In that branch the description is used as the image source.
            if (bo.getDataPointType().toLowerCase().contains("image")) {
                // Both views are set in every branch because holders are recycled. Otherwise a
                // holder last used for an image row would keep its image visible on a text row.
                holder.value.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                Glide.with(holder.imageView).load(bo.getDataPointDescription()).into(holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setText(Utils.convertHTMLDescriptions(assignments.get(position).getDataPointDescription(), MyCustomAssignments.this, holder.value));
            }
            // Show the group header only on the first row of each group.
            if (bo.getGroupName().length() > 0 &&
                    (position == 0 || !bo.getGroupName().equalsIgnoreCase(assignments.get(position - 1).getGroupName()))) {
                // The comparison ignores case. With group names "A", "a", "B", headers appear at
                // positions 0 and 2. An empty group name never shows a header.
                holder.separatorTxt.setVisibility(View.VISIBLE);
                holder.separatorTxt.setText(bo.getGroupName());
            } else
                holder.separatorTxt.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return assignments.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * The child views are looked up once per holder, and binding reuses them.
             */
            public TextView separatorTxt, name, value;
            public ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                separatorTxt = (TextView) view.findViewById(R.id.separator);
                name = (TextView) view.findViewById(R.id.name);
                value = (TextView) view.findViewById(R.id.value);
                imageView = (ImageView) view.findViewById(R.id.image_view);
                // The shared regular typeface is applied once here rather than on every bind.
                name.setTypeface(StaticData.typeface_regular);
                value.setTypeface(StaticData.typeface_regular);
            }
        }
    }
}
