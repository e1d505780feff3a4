/*
 * Searches exhibitors and hands the chosen one's floor plan to FloorPlan. The two fields are
 * copied into the statics companySearch and boothSearch. The name goes to
 * CompanyMethods.getAllCompanies, and the booth number filters the returned list locally into
 * results, which backs the adapter. Because the statics outlive the activity, reopening with
 * either one non-empty reruns the search at once. Tapping a row sets FloorPlan's static fields and
 * starts it.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * Finds exhibitors by name and/or booth number and opens the floor plan at the chosen one's booth.
 * companySearch and boothSearch hold the last search (callers clear them before starting it).
 */
public class FloorPlanSearch extends BaseActivityForNoMenu {

    public static String companySearch = "";
    public static String boothSearch = "";

    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter keeps
     * pointing at it.
     */
    private final ArrayList<Company_BO> results = new ArrayList<>();
    private EditText companyNameEdit, boothNumberEdit;
    private TextView nodataText;
    private ArrayAdapter<Company_BO> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_floor_plan_search);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "FloorPlanSearch");
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.floorplan_srch_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
        companyNameEdit.setHint(StringsModel.getValue(StringsModel.company_name));
        companyNameEdit.setText(companySearch);
        companyNameEdit.setTypeface(StaticData.typeface_regular);
        boothNumberEdit = (EditText) findViewById(R.id.boothNumberEdit);
        boothNumberEdit.setHint(StringsModel.getValue(StringsModel.booth_number));
        boothNumberEdit.setText(boothSearch);
        boothNumberEdit.setTypeface(StaticData.typeface_regular);
        nodataText = (TextView) findViewById(R.id.nodataTextView);
        nodataText.setText(StringsModel.getValue(StringsModel.nodatafound));

        TextView search = (TextView) findViewById(R.id.searchView);
        search.setText(StringsModel.getValue(StringsModel.search));
        search.setTypeface(StaticData.typeface_bold);
        search.setOnClickListener(v -> search());

        ListView listView = (ListView) findViewById(R.id.list);
        // Each row shows the company name. When the booth is non-blank, a coloured second line
        // with the booth label and number is added as HTML. The row's icon is hidden if the layout
        // has one.
        adapter = new ArrayAdapter<Company_BO>(this, R.layout.listrow, R.id.listname, results) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(FloorPlanSearch.this).inflate(R.layout.listrow, parent, false);
                Company_BO company = results.get(position);
                TextView name = (TextView) row.findViewById(R.id.listname);
                name.setText(Utils.convertHTMLTEXT(company.getCompanyName() + (company.getBoothNumber() != null && company.getBoothNumber().trim().length() > 0
                        ? "<br/><font color=#046fbf>" + StringsModel.getValue(StringsModel.booth_number) + " " + company.getBoothNumber() + "</font>" : "")));
                name.setTypeface(StaticData.typeface_regular);
                View icon = row.findViewById(R.id.listicon);
                if (icon != null)
                    icon.setVisibility(View.GONE);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openFloorPlan(results.get(position)));

        // Restores the last search automatically when either field was left non-empty.
        if (companySearch.length() > 0 || boothSearch.length() > 0)
            search();
    }

    /**
     * Exhibitors are searched by name on the server; the booth number filters the answer.
     */
    private void search() {
        // The statics are updated before the network check, so text typed while offline is still
        // kept for the next opening.
        companySearch = companyNameEdit.getText().toString().trim();
        boothSearch = boothNumberEdit.getText().toString().trim();
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        AdvSrchSelValues_BO values = new AdvSrchSelValues_BO();
        values.setAdvPersonName("");
        values.setAdvCompanyName(companySearch);
        values.setAdvKeyword("");
        values.setPartiTypeId("All");
        values.setClassficType(new ArrayList<String>());
        values.setFilterOptId("0");
        values.setCountry("All");
        values.setInterestIds(new ArrayList<String>());
        values.setTagId("-1");
        values.setSubConfId("0");
        Utils.showProgessBar(this, true);
        CompanyMethods.getAllCompanies(this, values, "", 1, 1000, "All", true, null, null, "", (companyBo, totalItems, sessTotalItems) -> {
            Utils.showProgessBar(FloorPlanSearch.this, false);
            results.clear();
            if (companyBo != null) {
                for (Company_BO company : companyBo) {
                    // Booth matching is a case-insensitive substring test, so booth "Hall B-12"
                    // matches the search "b-1". An empty booth search keeps every company, and a
                    // company with no booth matches only that empty search.
                    String booth = company.getBoothNumber() == null ? "" : company.getBoothNumber().toLowerCase(Locale.getDefault());
                    if (boothSearch.length() == 0 || booth.contains(boothSearch.toLowerCase(Locale.getDefault())))
                        results.add(company);
                }
            }
            adapter.notifyDataSetChanged();
            // The no-data label shows only when the filtered list is empty.
            nodataText.setVisibility(results.size() == 0 ? View.VISIBLE : View.GONE);
        });
    }

    private void openFloorPlan(Company_BO company) {
        // A company without a floor plan reference gets the no-data toast, and nothing opens.
        if (company.getViewMAP() == null || company.getViewMAP().trim().length() == 0) {
            Utils.showToast(this, StringsModel.getValue(StringsModel.nodatafound));
            return;
        }
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // FloorPlan's statics must be set before it starts. The header joins the company name with
        // the floor plan title.
        FloorPlan.pdf = company.getViewMAP();
        FloorPlan.am_count = 11;
        FloorPlan.headerString = company.getCompanyName() + " " + StringsModel.getValue(StringsModel.floorplan_title);
        FloorPlan.isShowHome = true;
        startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen, even while a search is in progress.
        finish();
    }
}
