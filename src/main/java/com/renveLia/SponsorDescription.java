/*
 * Builds the sponsor detail view from the static sponsor record without using the network. Each
 * text field is shown or hidden according to whether it is empty. When allowed, the logo from the
 * synced sponsors folder replaces the plain title. The website button hands the URL to FloorPlan
 * through FloorPlan's static fields. The sponsor must be set before the view is created; any
 * failure while filling the view is printed and the partly filled view is still returned.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;

import java.io.File;

import alrira.com.R;

/**
 * Offline sponsor details: logo, name, address, description and a link to the website. The
 * sponsor comes through the static field, set before the fragment or SponcerDesDialog is started.
 */
public class SponsorDescription extends BaseFragment {

    /**
     * Read in onCreateView and again when the website button is clicked, so it must still hold the
     * same sponsor at click time. If it is null, the try block in onCreateView fails and the view
     * comes back unfilled.
     */
    public static SponsorsRT sponsor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_details, container, false);
        try {
            TextView name = view.findViewById(R.id.title);
            name.setTypeface(StaticData.typeface_bold);
            if (!Utils.checkNUll(sponsor.sponsors_Name)) {
                name.setText(sponsor.sponsors_Name);
                name.setVisibility(View.VISIBLE);
            } else {
                name.setVisibility(View.GONE);
            }

            TextView address = view.findViewById(R.id.address);
            if (!Utils.checkNUll(sponsor.sponsors_Address)) {
                address.setText(sponsor.sponsors_Address);
                address.setVisibility(View.VISIBLE);
            } else {
                address.setVisibility(View.GONE);
            }

            TextView descLabel = view.findViewById(R.id.desc_label);
            descLabel.setTypeface(StaticData.typeface_bold);
            // The label is the about string, followed by a space and the name only when a name
            // exists. With no name, the label is the about string alone.
            descLabel.setText(StringsModel.getValue(StringsModel.about) + (Utils.checkNUll(sponsor.sponsors_Name) ? "" : " " + sponsor.sponsors_Name));
            TextView description = view.findViewById(R.id.desc);
            if (!Utils.checkNUll(sponsor.sponsor_Des)) {
                // The HTML is converted first, and the movement method then makes the links inside
                // it clickable.
                description.setText(com.alrira.utils.Utils.convertHTMLDescriptions(sponsor.sponsor_Des));
                description.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                description.setText(StringsModel.getValue(StringsModel.no_desc_found));
            }

            view.findViewById(R.id.boothNumber).setVisibility(View.GONE);
            view.findViewById(R.id.advertise_logo).setVisibility(View.GONE);
            view.findViewById(R.id.progressbar_logo).setVisibility(View.GONE);

            // The logo is read from the sponsors folder the sync saved it in.
            File logoFile = new File(NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) + "sponsors/" + sponsor.sponsor_Img_Url);
            // The logo shows only when three things hold: the config allows it, the record names a
            // file, and that file exists in the sponsors folder. The logo layout then replaces the
            // title layout; otherwise the title layout shows the name.
            if (ConfPrefData.getDisplaySponcerLogo(getActivity()) && !Utils.checkNUll(sponsor.sponsor_Img_Url) && logoFile.exists()) {
                MyImageUtils.loadImage(getActivity(), logoFile, R.drawable.no_company, (ImageView) view.findViewById(R.id.logo));
                view.findViewById(R.id.logolayout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.titleLay).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.logolayout).setVisibility(View.GONE);
                view.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
            }

            Button webBtn = view.findViewById(R.id.website);
            if (!Utils.checkNUll(sponsor.sponsor_Website)) {
                webBtn.setText(StringsModel.getValue(StringsModel.visit_website));
                webBtn.setTypeface(StaticData.typeface_bold);
                webBtn.setVisibility(View.VISIBLE);
                webBtn.setOnClickListener(v -> openWebsite());
            } else {
                webBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Opens the website in FloorPlan, which takes all its input from static fields that are set
     * just before the start. Offline, it shows the no-network dialog instead.
     */
    private void openWebsite() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            FloorPlan.am_count = 12;
            FloorPlan.sptitle = sponsor.sponsors_Name;
            if (sponsor.sponsor_Website.contains("http://") || sponsor.sponsor_Website.contains("https://"))
                FloorPlan.pdf = sponsor.sponsor_Website;
            else
                FloorPlan.pdf = "http://" + sponsor.sponsor_Website;
            // Resets the other FloorPlan fields so that values left by an earlier start do not
            // carry over into this one.
            FloorPlan.floorplan = null;
            FloorPlan.keyName = "";
            FloorPlan.isRefresh = false;
            FloorPlan.isBack = true;
            startActivity(new Intent(getActivity(), FloorPlan.class));
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }
}
