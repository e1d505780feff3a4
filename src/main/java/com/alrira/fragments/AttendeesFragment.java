/*
 * Lists the attendees given to newInstance as rows inside a LinearLayout, or shows a no-data
 * message when the list is null or empty. Each row shows a photo, name and job title, and a tap
 * opens that person's details when the network is available. On each resume the host activity's
 * title view is set to the attendees tab text.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class AttendeesFragment extends BaseFragment {

    /**
     * List of attendees held by this instance.
     */
    private ArrayList<People_BO> attendees = null;
    private LinearLayout nodataLayout;

    public static AttendeesFragment newInstance(ArrayList<People_BO> pAttendees) {
        AttendeesFragment fragment = new AttendeesFragment();
        fragment.attendees = pAttendees;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.persondetails_child, container,
                false);
        TextView noDataText = rootView.findViewById(R.id.nodataTextView);
        noDataText.setText(StringsModel.getValue(StringsModel.no_attenndee_found));

        nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);

        // Rows are built only for a non-empty list; otherwise the no-data layout is shown.
        if (attendees != null && attendees.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            bindAttendeesView((LinearLayout) rootView.findViewById(R.id.list));
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Needs the host activity's layout to contain a TextView with id jujamatitle.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tab_attendees));
    }

    /**
     * Clears the container, then adds a row and a separator for each attendee, so n attendees give
     * 2n children, with a separator after the last row too.
     */
    void bindAttendeesView(LinearLayout listView) {
        listView.removeAllViews();
        for (int i = 0; i < attendees.size(); i++) {

            // Inflated with no parent, so the row root's layout_ attributes are not applied.
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.attendee_row, null);
            TextView personName = (TextView) customView.findViewById(R.id.personNameView);
            ImageView photoView = (ImageView) customView.findViewById(R.id.peopleIcon);

            TextView jtitle = (TextView) customView.findViewById(R.id.jobTitleView);

            personName.setTypeface(StaticData.typeface_bold);
            jtitle.setTypeface(StaticData.typeface_italic);

            // If filling a row throws, for example on a null photo guid, the error is ignored and
            // the row is still added with whatever was set.
            try {
                final People_BO peopleBO = attendees.get(i);
                // A blank photo guid uses the nophoto drawable; otherwise a circular image loads
                // with the same placeholder.
                if (peopleBO.getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), peopleBO.getPhotoGuid(), R.drawable.nophoto, photoView);
                } else {
                    photoView.setImageResource(R.drawable.nophoto);
                }

                personName.setText(peopleBO.getPersonName());
                jtitle.setTextColor(getResources().getColor(R.color.slate));
                jtitle.setText(peopleBO.getJobTitle());
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Offline taps only show a toast; online taps pass the person id, company
                        // id and 13 to the details call.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), peopleBO.getPersonId(),
                                    peopleBO.getCompanyId(), 13, null, false);
                        } else {
                            Utils.showToast(getActivity(),
                                    StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                });
            } catch (Exception e) {
            }
            listView.addView(customView);
            // Seperator View
            View sepView = new View(getActivity());
            // A full-width line one pixel high drawn in gray.
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
            sepView.setLayoutParams(params);
            sepView.setBackgroundColor(getResources().getColor(R.color.gray));
            listView.addView(sepView);
        }
    }
}
