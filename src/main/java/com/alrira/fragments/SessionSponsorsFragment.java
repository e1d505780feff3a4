/*
 * Shows the sponsors of one agenda session as a vertical list of inflated rows. onCreateView
 * builds the view and, if the network check passes, requests sponsors for the logged-in
 * conference, the session held in AgendaDetailsDialog.agendaBo and the sub-conference id from the
 * activity-scoped AgendaViewModel. The reply callback parses the JSON into the sponsors list, then
 * either shows the empty-state layout or calls bindSponsors to rebuild the rows. Tapping a row
 * opens company details, a sponsor details screen or a web view, in that order of preference;
 * tapping a logo opens only the website.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alrira.AgendaInfo.AgendaViewModel;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionSponsorsFragment extends BaseFragment {

    private LinearLayout list, nodataLayout;
    /**
     * Filled only by the reply callback and read by bindSponsors; it is cleared before each parse,
     * so a repeated reply replaces the list instead of appending to it.
     */
    private ArrayList<Sponsor_BO> sponsors = new ArrayList<Sponsor_BO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        list = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        TextView nodataTextView = (TextView) view.findViewById(R.id.nodataTextView);
        // The empty-state text is set before any request, so it is ready whichever way the reply
        // turns out.
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_sponsors_found));
        // When offline, no request is made and the list and empty-state layouts keep their layout
        // defaults.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetAllSponsersBySessionId();
        else
            Utils.showNetworkOfFAlert(getActivity());
        return view;
    }

    private void callGetAllSponsersBySessionId() {
        // The spinner shown here is hidden again on every path of the callback, including the
        // early return when the fragment is detached.
        Utils.showProgessBar(getActivity(), true);
        // Scoped to the activity, so this returns the same AgendaViewModel instance other screens
        // of that activity use, and with it their sub-conference id.
        AgendaViewModel mAgendaViewModel = ViewModelProviders.of(getActivity()).get(AgendaViewModel.class);
        // The session id comes from the static AgendaDetailsDialog.agendaBo, so that field must be
        // set before this fragment is created.
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetAllSponsersBySessionId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&sessionId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId() + "&subconferenceId=" + mAgendaViewModel.getSubConfId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                // A reply that arrives after the user left this screen only hides the spinner;
                // there is nothing left to bind.
                if (!isAdded()) {
                    Utils.showProgessBar(getActivity(), false);
                    return;
                }
                // On error, only an alert is shown; the sponsors list and both layouts are left as
                // they were.
                if (error != null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Cleared before parsing, so a reply without sponsor data ends in an empty
                    // list and the empty-state layout.
                    sponsors.clear();
                    JSONObject resultData = result.optJSONObject("ResultData");
                    // A missing ResultData or Data object is treated as no sponsors and falls
                    // through to the size check below.
                    if (resultData == null || resultData.optJSONObject("Data") == null) {
                        Utils.showProgessBar(getActivity(), false);
                    } else {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONArray jsonArray = resultData.optJSONObject("Data").optJSONArray("Sponsors");
                            // A null or empty Sponsors array also ends in the empty state.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject sponsorObject = jsonArray.optJSONObject(k);
                                    Sponsor_BO sponsor_bo = new Sponsor_BO();
                                    // optString gives "" for missing keys, so the getters used in
                                    // bindSponsors can be trimmed safely; only name and website
                                    // are trimmed here. optInt gives 0 for a missing PKCompanyId,
                                    // which turns off the company-details branch.
                                    sponsor_bo.setName(sponsorObject.optString("CompanyName").trim());
                                    sponsor_bo.setWebsite(sponsorObject.optString("Website").trim());
                                    sponsor_bo.setCompanyId(sponsorObject.optInt("PKCompanyId"));
                                    sponsor_bo.setDescription(sponsorObject.optString("Description"));
                                    sponsor_bo.setLogo(sponsorObject.optString("LogoGuid"));
                                    sponsor_bo.setAdvertiseLogo(sponsorObject.optString("AdvertiseLogo"));
                                    sponsor_bo.setAddress(sponsorObject.optString("Address"));
                                    sponsors.add(sponsor_bo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (sponsors.size() == 0) {
                        list.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        bindSponsors();
                    }
                }
            }
        });
    }

    /**
     * Removes any earlier rows, then for each sponsor inflates a row, fills it, wires its two
     * click handlers and appends it followed by a gray divider, so a divider also follows the last
     * row.
     */
    void bindSponsors() {
        list.removeAllViews();
        for (int i = 0; i < sponsors.size(); i++) {
            View child = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist, null);
            TextView title = (TextView) child.findViewById(R.id.viewedname);
            TextView name = (TextView) child.findViewById(R.id.viewednameandstate);
            TextView address = (TextView) child.findViewById(R.id.viewednext);
            ImageView image = (ImageView) child.findViewById(R.id.viewedimage);
            ImageView arrowicon = (ImageView) child.findViewById(R.id.arrowicon);
            title.setTypeface(StaticData.typeface_bold);
            name.setTypeface(StaticData.typeface_regular);
            address.setTypeface(StaticData.typeface_regular);
            name.setTextColor(getResources().getColor(R.color.blue));

            View seapratorView = child.findViewById(R.id.separator);
            seapratorView.setVisibility(View.GONE);
            child.findViewById(R.id.moreIcon).setVisibility(View.GONE);
            final Sponsor_BO sponsor = sponsors.get(i);
            title.setText(sponsor.getName());
            // Only the title line and, when present, the address are shown for a sponsor.
            name.setVisibility(View.GONE);
            // The address line is shown only when it is non-blank after trimming.
            if (!sponsor.getAddress().trim().equals("")) {
                address.setText(sponsor.getAddress());
                address.setVisibility(View.VISIBLE);
            } else
                address.setVisibility(View.GONE);
            // Logos appear only when app settings exist and enable them; otherwise the image is
            // hidden, so its click handler cannot be reached.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                // A blank logo id falls back to the no_company drawable, which is also the
                // placeholder passed to loadImage.
                if (sponsor.getLogo().trim().length() > 0)
                    MyImageUtils.loadImage(getActivity(), sponsor.getLogo(), R.drawable.no_company, image);
                else
                    image.setImageResource(R.drawable.no_company);
                image.setVisibility(View.VISIBLE);
            } else
                image.setVisibility(View.GONE);
            // The arrow appears when at least one of the three targets used by the row click
            // handler exists, so a row without an arrow does nothing when tapped online.
            if (sponsor.getCompanyId() > 0 || sponsor.getWebsite().trim().length() > 0 || sponsor.getDescription().trim().length() > 0)
                arrowicon.setVisibility(View.VISIBLE);
            else
                arrowicon.setVisibility(View.GONE);
            // Unlike a row tap, a logo tap skips the network check and only opens the website.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sponsor.getWebsite().trim().length() > 0) {
                        WebviewFragment webviewFragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", sponsor.getName().trim());
                        if (sponsor.getWebsite().contains("http://") || sponsor.getWebsite().contains("https://"))
                            bundle.putString("url", sponsor.getWebsite().trim());
                        else
                            bundle.putString("url", "http://" + sponsor.getWebsite().trim());
                        bundle.putBoolean("enabledomstorage", true);
                        webviewFragment.setArguments(bundle);
                        // Added on top of dialogContainer rather than replacing it, and pushed to
                        // the back stack, so Back removes the web view and shows this list again.
                        getFragmentManager().beginTransaction()
                                .add(R.id.dialogContainer, webviewFragment, "fragment_weblink")
                                .addToBackStack("fragment_weblink")
                                .commit();
                    }

                }
            });
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Preference order: a positive company id opens company details; otherwise
                        // a non-blank description opens SponserDetails; otherwise a non-blank
                        // website opens the web view.
                        if (sponsor.getCompanyId() > 0)
                            CompanyMethods.callCompanyDetails(getActivity(), sponsor.getCompanyId() + "", 15, null);
                        else if (sponsor.getDescription().trim().length() > 0) {
                            // The sponsor is handed to SponserDetails through a static field
                            // rather than through the Intent.
                            SponserDetails.sponsor = sponsor;
                            startActivity(new Intent(getActivity(), SponserDetails.class));
                        } else if (sponsor.getWebsite().trim().length() > 0) {
                            WebviewFragment webviewFragment = new WebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", sponsor.getName().trim());
                            if (sponsor.getWebsite().contains("http://") || sponsor.getWebsite().contains("https://"))
                                bundle.putString("url", sponsor.getWebsite().trim());
                            else
                                bundle.putString("url", "http://" + sponsor.getWebsite().trim());
                            bundle.putBoolean("enabledomstorage", true);
                            webviewFragment.setArguments(bundle);
                            getFragmentManager().beginTransaction()
                                    .add(R.id.dialogContainer, webviewFragment, "fragment_weblink")
                                    .addToBackStack("fragment_weblink")
                                    .commit();
                        }
                    } else
                        Utils.showNetworkOfFAlert(getActivity());
                }
            });
            list.addView(child);
            // The divider height comes from the divider_height dimension resource.
            View view1 = new View(getActivity());
            view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            view1.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(view1);
        }
    }
}
