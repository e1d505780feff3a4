package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.IndustryCounts_Bo;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The participants of one industry who joined since the user last logged in (the "new" count of
 * IndustryAdditionsDialog), in the same full-screen frame.
 */
public class IndustryPeopleDialog extends AppCompatDialog {

    private final Context context;
    private final IndustryCounts_Bo industry;
    private final ArrayList<People_BO> peoples = new ArrayList<>();
    private PeopleViewAdapter adapter;
    private TextView noDataTextView;

    public IndustryPeopleDialog(Context context, IndustryCounts_Bo industryCountsBo) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.industry = industryCountsBo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.industry_additions);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(industry.name);
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
        Button closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
        closeBtn.setTypeface(StaticData.typeface_bold);
        closeBtn.setOnClickListener(v -> dismiss());
        noDataTextView = findViewById(R.id.nodataTextView);
        noDataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new MyLinearlayManager(context));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        adapter = new PeopleViewAdapter((AppCompatActivity) context, "industry", "", null);
        adapter.setArrayListValues(peoples);
        recyclerView.setAdapter(adapter);
        loadPeople();
    }

    /**
     * People of this industry updated since the last login, all in one page.
     */
    private void loadPeople() {
        if (!NetworkCheck.CheckNetwork(context)) {
            Utils.showNetworkOfFAlert(context);
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", "");
        builder.appendQueryParameter("companyName", "");
        builder.appendQueryParameter("keyword", "");
        builder.appendQueryParameter("participationType", "All");
        builder.appendQueryParameter("updatesFrom", industry.lastlogindate == null ? "" : industry.lastlogindate);
        builder.appendQueryParameter("contextParam", "");
        builder.appendQueryParameter("tagId", "-1");
        builder.appendQueryParameter("companyId", "0");
        builder.appendQueryParameter("startIndex", "1");
        builder.appendQueryParameter("endIndex", String.valueOf(Math.max(industry.newIndustryCount, 15)));
        builder.appendQueryParameter("attendeesHaving", "0");
        builder.appendQueryParameter("orderBy", "LastName,FirstName");
        builder.appendQueryParameter("alphabet", "");
        builder.appendQueryParameter("subConference", "0");
        builder.appendQueryParameter("interests", "");
        builder.appendQueryParameter("profileInterests", "");
        builder.appendQueryParameter("Country", "");
        builder.appendQueryParameter("industry", String.valueOf(industry.id));
        builder.appendQueryParameter("sigments", "");
        builder.appendQueryParameter("regions", "");
        builder.appendQueryParameter("practices", "");
        Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));
        RESTServiceCall.callGETMethod(context, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
                try {
                    peoples.clear();
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray rows = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                        if (rows != null)
                            for (int i = 0; i < rows.length(); i++)
                                if (rows.optJSONObject(i) != null)
                                    peoples.add(People.getParsedPeopleBo(rows.optJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.setArrayListValues(peoples);
                noDataTextView.setVisibility(peoples.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
