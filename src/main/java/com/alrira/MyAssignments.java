/*
 * Lists the logged-in user's assignments for the current conference as name/value rows. onCreate
 * sets up the menu drawer, title and RecyclerView, then callGetPersonAssignments fetches the Table
 * array, fills assignments and attaches a fresh MyAdapter. The startActivity override catches view
 * intents whose URL Utils.canOverrideIntent accepts and shows them in FloorPlan under this
 * screen's title, rather than passing them on.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Assignment_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAssignments extends BaseActivity {
    private RecyclerView recyclerView;
    private String menuDpName;
    private ArrayList<Assignment_BO> assignments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.myassignments);
            // The title comes from the configured tab display name, with a fixed label as
            // fallback. The same choice is reused as the FloorPlan header.
            menuDpName = Utils.getTabDPNameById(40);
            if (menuDpName != null) this.setTitle(menuDpName);
            else this.setTitle("My Assignments");
            new TrackDetails(this, "My Assignments");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,
                    getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin)));

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            // Without network only the offline alert shows; no request is made.
            if(NetworkCheck.CheckNetwork(this)) callGetPersonAssignments();
            else Utils.showNetworkOfFAlert(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    void callGetPersonAssignments() {
        // The list is emptied before the request, so a failed call shows the no-data layout rather
        // than old rows.
        assignments.clear();
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "People/GetPersonAssignments?personId="
                        + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String responseError,
                                           JSONObject jsonObject) {
                        // Progress is hidden first, so it is dismissed on error and on success
                        // alike.
                        Utils.showProgessBar(MyAssignments.this, false);

                        // An error, a missing level or a missing Table leaves the list empty and
                        // falls through to the no-data branch.
                        if(responseError == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null
                                && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                                && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                            JSONArray array = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            for(int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                // Elements that are not objects come back null and are skipped.
                                // Missing keys yield optString's default instead of throwing.
                                if(object != null) {
                                    Assignment_BO assignmentBo = new Assignment_BO();
                                    assignmentBo.setFieldName(object.optString("FieldName"));
                                    assignmentBo.setFieldValue(object.optString("FieldValue"));
                                    assignments.add(assignmentBo);
                                }
                            }
                        }
                        if(assignments.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            // A new adapter is attached on each load that returns rows, rather
                            // than notifying an existing one.
                            recyclerView.setAdapter(new MyAdapter());
                        }
                        else findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data URL that Utils.canOverrideIntent accepts are
        // redirected; every other intent reaches the normal startActivity.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            // FloorPlan takes its settings from static fields, so all of them are set before it is
            // launched.
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            if (menuDpName != null) FloorPlan.headerString = menuDpName;
            else FloorPlan.headerString = "My Assignments";
            FloorPlan.isShowHome = true;
            // This nested call passes through the override again. The explicit FloorPlan intent
            // has no action, so it goes to super and cannot loop.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else super.startActivity(intent);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name, value;
            public MyViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                value = (TextView)view.findViewById(R.id.value);
                // Fonts are applied once, when the holder is created, not on every bind.
                name.setTypeface(StaticData.typeface_regular);
                value.setTypeface(StaticData.typeface_regular);
            }
        }

        public MyAdapter() {
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.myassaign_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, int position) {
            holder.name.setText((assignments.get(position).getFieldName()));
            // The value's text goes through Utils.convertHTMLDescriptions together with the target
            // TextView, while the name is shown as plain text.
            holder.value.setText(Utils.convertHTMLDescriptions(assignments.get(position).getFieldValue(), MyAssignments.this, holder.value));
        }

        @Override
        public int getItemCount() {
            return assignments.size();
        }
    }
}
