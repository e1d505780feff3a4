package com.alrira;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Details of one technology of the AUTM licensing center (technologyBO, set before the screen
 * starts): summary, benefits, applications and the technology's links. The organization opens its
 * company profile. The header works as in TechnologyDetails.
 */
public class AUTMTechnologyDetails extends BaseActivityForNoMenu {

    public static AUTMTechnologyBO technologyBO;
    public static boolean showBack;
    public static Activity prevActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        if (technologyBO == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_technology_details);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "TechnologyDetails");
        TechnologyDetails.setupHeader(this, StringsModel.getValue(StringsModel.tech_detail_title));

        ((TextView) findViewById(R.id.title)).setText(technologyBO.getTitle());
        ((TextView) findViewById(R.id.title)).setTypeface(StaticData.typeface_bold);
        TextView organization = (TextView) findViewById(R.id.organization);
        organization.setText(technologyBO.getOrganization());
        organization.setTypeface(StaticData.typeface_regular);
        // The organization opens its profile when the technology names it.
        if (technologyBO.getFkCompanyId() != null && technologyBO.getFkCompanyId().trim().length() > 0
                && !technologyBO.getFkCompanyId().trim().equals("0")) {
            organization.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(AUTMTechnologyDetails.this))
                    CompanyMethods.callCompanyDetails(AUTMTechnologyDetails.this, technologyBO.getFkCompanyId().trim(), 0, (String) null);
                else
                    com.alrira.utils.Utils.showNetworkOfFAlert(AUTMTechnologyDetails.this);
            });
        }

        LinearLayout container = (LinearLayout) findViewById(R.id.listContainer);
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.description), technologyBO.getDescription());
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.tech_benfits), technologyBO.getTechBenefits());
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.tech_applications), technologyBO.getTechApps());
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.tech_gtp_link), link(technologyBO.getTechGTPLink()));
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.tech_page_url), link(technologyBO.getTechPageUrl()));
        TechnologyDetails.addRow(this, container, "TTO", link(technologyBO.gettTOUrl()));
        TechnologyDetails.addRow(this, container, StringsModel.getValue(StringsModel.organization_title), link(technologyBO.getOrganizationLink()));
    }

    private static String link(String url) {
        if (url == null || url.trim().length() == 0)
            return "";
        return "<a href=\"" + url.trim() + "\">" + url.trim() + "</a>";
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
