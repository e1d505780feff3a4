package com.renveLia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * Offline alert details: title, when it was sent and the description, whose links open inside
 * AnnouncementDetailsFragmentDialog. The alert comes through the static field, set before
 * AnnouncementDetailsFragmentDialog is started.
 */
public class AnnouncementDetails extends BaseFragment {

    public static AnouncementRT announcement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement_details, container, false);
        if (announcement == null) {
            if (getActivity() != null) getActivity().finish();
            return view;
        }
        try {
            TextView title = view.findViewById(R.id.title);
            title.setTypeface(StaticData.typeface_bold);
            title.setText(com.alrira.utils.Utils.convertHTMLTEXT(announcement.KEY_TITLE));

            // The server's display time of the alert ("DisplayMomentNew").
            TextView createdDate = view.findViewById(R.id.createdDate);
            createdDate.setTypeface(StaticData.typeface_italic);
            if (!Utils.checkNUll(announcement.KEY_CREATED_AT)) {
                createdDate.setText(announcement.KEY_CREATED_AT);
                createdDate.setVisibility(View.VISIBLE);
            } else {
                createdDate.setVisibility(View.GONE);
            }

            TextView description = view.findViewById(R.id.desc);
            description.setTypeface(StaticData.typeface_regular);
            if (!Utils.checkNUll(announcement.KEY_DESC) && announcement.KEY_DESC.trim().length() > 0) {
                description.setText(com.alrira.utils.Utils.convertHTMLDescriptions(announcement.KEY_DESC.trim(), getActivity(), description));
            } else {
                description.setText(StringsModel.getValue(StringsModel.no_desc_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
