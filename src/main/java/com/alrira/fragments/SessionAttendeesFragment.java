/*
 * Loads the attendees of the agenda item held in AgendaDetailsDialog.agendaBo and lists them as
 * person rows. onCreateView requests members with status "attendee" when the network check passes.
 * The callback turns each entry of ResultData.Data.Speakers into an AgendaSpeaker_BO in
 * mSpeaker_BOs. bindSpeakersOrAttendees then draws one row plus a gray divider per person. Tapping
 * a row or its arrow goes through callPeopleDetails, which refuses entries marked "-1" and
 * otherwise opens the person's details through PeopleMethods.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionAttendeesFragment extends BaseFragment {

    private LinearLayout list, nodataLayout;

    /**
     * Row click handlers read this by position, so its order must match the rows last bound from
     * it.
     */
    private ArrayList<AgendaSpeaker_BO> mSpeaker_BOs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        list = (LinearLayout) rootView.findViewById(R.id.list);
        nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
        TextView nodata_txt = (TextView) rootView.findViewById(R.id.nodataTextView);
        nodata_txt.setText(StringsModel.getValue(StringsModel.no_attenndee_found));
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetSessionMembersById("attendee");
        else
            Utils.showNetworkOfFAlert(getActivity());

        return rootView;
    }

    /**
     * Uri.Builder is used only for its query part. With no scheme or path, builder.toString()
     * yields "?conferenceId=…&personId=…&newsandEventsId=…&status=attendee", which is appended
     * straight to the endpoint path, with each value percent-encoded by appendQueryParameter.
     */
    private void callGetSessionMembersById(final String status) {
        Utils.showProgessBar(getActivity(), true);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("newsandEventsId", AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
        builder.appendQueryParameter("status", status);
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetSessionMembersById" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                // On error only an alert is shown and the progress is hidden; the current rows and
                // no-data view are left as they were.
                if (error != null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Cleared first so a repeated response replaces the list instead of adding to
                    // it.
                    mSpeaker_BOs.clear();
                    JSONObject resultdata = result.optJSONObject("ResultData");
                    if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                        try {

                            Utils.showProgessBar(getActivity(), false);
                            // Members are read from the "Speakers" array whatever status was
                            // requested.
                            JSONArray newsAndEvents2 = resultdata.optJSONObject("Data").optJSONArray("Speakers");
                            if (newsAndEvents2 != null && newsAndEvents2.length() > 0) {
                                for (int i = 0; i < newsAndEvents2.length(); i++) {
                                    AgendaSpeaker_BO speaker = new AgendaSpeaker_BO();
                                    JSONObject jsonObj = newsAndEvents2.optJSONObject(i);
                                    // Conference admins get "-1" so their profile can't be opened
                                    if (jsonObj.optString("Role").equalsIgnoreCase("conferenceadmin"))
                                        speaker.setpKPersonId("-1");
                                    else
                                        speaker.setpKPersonId(jsonObj.optString("PKPersonId"));
                                    speaker.setPersonName(jsonObj.optString("PersonName"));
                                    speaker.setCompanyName(jsonObj.optString("CompanyName"));
                                    speaker.setfKNewsAndEventsId(jsonObj.optString("FKNewsAndEventsId"));
                                    // Spaces in the photo guid become %20 before it reaches the
                                    // image loader, e.g. "a b.jpg" becomes "a%20b.jpg".
                                    speaker.setPhotoGuid(jsonObj.optString("PhotoGuid").replaceAll(" ", "%20"));
                                    // A missing or non-numeric rating becomes 0.
                                    speaker.setRating(jsonObj.optInt("Rating", 0));
                                    speaker.setRole(jsonObj.optString("Role"));
                                    speaker.setpKCompanyId(jsonObj.optString("PKCompanyId"));
                                    speaker.setJobTitle(jsonObj.optString("JobTitle"));
                                    speaker.setType(jsonObj.optString("Type"));
                                    speaker.setCommentCount(jsonObj.optString("CommentCount"));
                                    speaker.setPhotoGuidText(jsonObj.optString("PhotoGuidText"));
                                    mSpeaker_BOs.add(speaker);
                                }
                            }
                        } catch (Exception e) {
                            // A failure inside the loop keeps the people parsed before it; they
                            // are still bound below.
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // This branch also hides the no-data layout, so a reload that finds people
                    // replaces an earlier empty state.
                    if (mSpeaker_BOs.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                        bindSpeakersOrAttendees(status);
                    } else {
                        list.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Clears the list, then for each person inflates agenda_speaker_row and hides its comment
     * count, icon divider, rating and actions views. It fills in the name, job, company and photo,
     * and appends a separate divider view after the row.
     */
    void bindSpeakersOrAttendees(final String status) {
        list.removeAllViews();
        for (int i = 0; i < mSpeaker_BOs.size(); i++) {
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_speaker_row, null);
            TextView name = (TextView) convertView.findViewById(R.id.listname);
            TextView noPhotoTextLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
            ImageView imgPeople = (ImageView) convertView.findViewById(R.id.viewedimage);
            TextView job = (TextView) convertView.findViewById(R.id.dashtext);
            TextView company = (TextView) convertView.findViewById(R.id.viewednext);
            ImageView imgViewProfile = (ImageView) convertView.findViewById(R.id.arrowicon);
            View commentCount = convertView.findViewById(R.id.commentCount);
            View iconLayDivider = convertView.findViewById(R.id.iconLay_divider);
            commentCount.setVisibility(View.GONE);
            iconLayDivider.setVisibility(View.GONE);
            convertView.findViewById(R.id.ratingText).setVisibility(View.GONE);
            convertView.findViewById(R.id.ratingBar1).setVisibility(View.GONE);
            convertView.findViewById(R.id.actionslayout).setVisibility(View.GONE);
            View layoutView = (View) convertView.findViewById(R.id.layout1);

            name.setTypeface(StaticData.typeface_bold);
            noPhotoTextLabel.setTypeface(StaticData.typeface_bold);
            job.setTypeface(StaticData.typeface_italic);
            company.setTypeface(StaticData.typeface_regular);
            name.setText(mSpeaker_BOs.get(i).getPersonName());

            // Final copies of the loop index let both click listeners open the same person after
            // the loop ends; position and p always hold the same value.
            final int position = i;
            imgViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPeopleDetails(position);
                }
            });

            // Company is shown only when it is non-null and not blank. Job title and photo guid
            // are only checked for blank, so they must be non-null here.
            if (mSpeaker_BOs.get(i).getCompanyName() != null && mSpeaker_BOs.get(i).getCompanyName().trim().length() > 0) {
                company.setText(mSpeaker_BOs.get(i).getCompanyName());
                company.setVisibility(View.VISIBLE);
            } else
                company.setVisibility(View.GONE);

            if (mSpeaker_BOs.get(i).getJobTitle().trim().length() > 0) {
                job.setVisibility(View.VISIBLE);
                job.setText(mSpeaker_BOs.get(i).getJobTitle());
            } else
                job.setVisibility(View.GONE);

            // With a photo guid, the circle image is loaded from it and the nophoto drawable is
            // passed along as well. Without one, the text label shows PhotoGuidText on a
            // background colour set by Utils.
            if (mSpeaker_BOs.get(i).getPhotoGuid().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(getActivity(), mSpeaker_BOs.get(i).getPhotoGuid(), R.drawable.nophoto, imgPeople);
                noPhotoTextLabel.setVisibility(View.GONE);
                imgPeople.setVisibility(View.VISIBLE);
            } else {
                imgPeople.setVisibility(View.GONE);
                noPhotoTextLabel.setVisibility(View.VISIBLE);
                noPhotoTextLabel.setText(mSpeaker_BOs.get(i).getPhotoGuidText());
                Utils.setBackgroundColor(noPhotoTextLabel);
            }

            final int p = i;
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPeopleDetails(p);
                }
            });
            list.addView(convertView);
            // Dividers are added to the list as separate children, so the list holds two views per
            // person.
            View divider = new View(getActivity());
            // Height comes from the divider_height dimension, converted to pixels for the current
            // screen.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(divider);
        }
    }

    /**
     * A person id of "-1" marks a conference admin set during parsing, and such rows only get a
     * toast. For other people, the network is checked at tap time. PeopleDetailsDialog's static
     * speakerBO and sessionID are then set to null, so the call starts without values set earlier.
     */
    void callPeopleDetails(int position) {
        if (mSpeaker_BOs.get(position).getpKPersonId().equals("-1"))
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
        else if (NetworkCheck.CheckNetwork(getActivity())) {
            PeopleDetailsDialog.speakerBO = null;
            PeopleDetailsDialog.sessionID = null;
            PeopleMethods.callPersonDetails(getActivity(), mSpeaker_BOs.get(position).getpKPersonId(), mSpeaker_BOs.get(position).getpKCompanyId(), 11, null, false);
        } else
            Utils.showNetworkOfFAlert(getActivity());
    }
}
