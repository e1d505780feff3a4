/*
 * Shows a list of technology titles for the logged-in user's client and opens licensing details
 * for the title the user taps. It chooses one of the two lists passed to newInstance: the AUTM
 * list when the login client id is 63, and technologyBOs for any other id. onCreateView inflates
 * the layout and picks the list, then either hides the no-data panel and calls bindTechView or
 * shows the panel. bindTechView builds one row and one divider for each entry and makes each row
 * send a details request chosen by the same client-id test. onResume sets the activity title from
 * the display name of tab 29, or from a localized technology title when that name is null.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class CompanyTechnologiesFragment extends BaseFragment {

    /**
     * Both lists are set only by newInstance, and each instance keeps the lists it was created
     * with, so a later newInstance call does not change what earlier instances read.
     */
    private ArrayList<TechnologyBO> technologyBOs;
    private ArrayList<AUTMTechnologyBO> autmTechnologyBOs;
    private LinearLayout nodataLayout;

    /**
     * The lists are stored as references, not copied, so changes the caller makes to them later
     * appear the next time rows are bound.
     */
    public static CompanyTechnologiesFragment newInstance(ArrayList<AUTMTechnologyBO> autmTechnologyBOs, ArrayList<TechnologyBO> technologyBOs) {
        com.alrira.fragments.CompanyTechnologiesFragment fragment = new com.alrira.fragments.CompanyTechnologiesFragment();
        fragment.technologyBOs = technologyBOs;
        fragment.autmTechnologyBOs = autmTechnologyBOs;
        return fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        LinearLayout layout_lv = rootView.findViewById(R.id.list);
        TextView nodatatext = rootView.findViewById(R.id.nodataTextView);
        nodatatext.setText(StringsModel.getValue(StringsModel.no_tech_found));
        nodataLayout = rootView.findViewById(R.id.nodataLayout);
        // Client id 63 selects autmTechnologyBOs and any other id selects technologyBOs. The null
        // and size checks here mean bindTechView is only reached with a non-empty list.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63) {
            if (autmTechnologyBOs != null && autmTechnologyBOs.size() > 0) {
                nodataLayout.setVisibility(View.GONE);
                bindTechView(layout_lv);
            } else {
                nodataLayout.setVisibility(View.VISIBLE);
            }
        } else if (technologyBOs != null && technologyBOs.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            bindTechView(layout_lv);
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null name for tab id 29 falls back to the localized technology title string.
        String tab_name = Utils.getTabDPNameById(29);
        if (tab_name != null)
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(tab_name);
        else
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.technology_title));
    }

    /**
     * Bind technology titles to the list view
     */
    void bindTechView(LinearLayout layout_lv) {
        // Clearing first keeps rows from being added twice if binding runs again on the same
        // container.
        layout_lv.removeAllViews();
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs.size() > 0 : technologyBOs.size() > 0) {
            // The loop bound repeats the client-id test, so it counts the same list that the check
            // above tested.
            for (int i = 0; i < (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs : technologyBOs).size(); i++) {
                try {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist, null);
                    // The index is copied into a final local so that each click listener keeps its
                    // own row's position.
                    final int position = i;
                    // These lines hide every part of the shared sponsor row layout except the name
                    // text.
                    view.findViewById(R.id.separator).setVisibility(View.GONE);
                    view.findViewById(R.id.viewednameandstate).setVisibility(View.GONE);
                    view.findViewById(R.id.viewednext).setVisibility(View.GONE);
                    view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                    view.findViewById(R.id.moreIcon).setVisibility(View.GONE);
                    TextView viewednameandstate = view.findViewById(R.id.viewedname);
                    viewednameandstate.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
                    viewednameandstate.setTypeface(StaticData.typeface_bold);
                    // The title is read from the list chosen by the same client-id test, at the
                    // index used for the click handler.
                    viewednameandstate.setText(Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs.get(i).getTitle() : technologyBOs.get(i).getTitle());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no network the user only sees an alert and no request is made.
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63)
                                    ProductMethods.callGetLicensingDetailsById(getActivity(), autmTechnologyBOs.get(position).getId(), true, getActivity());
                                else
                                    ProductMethods.callALRIRA_GetLicensingDetailsById(getActivity(), technologyBOs.get(position).getId(), true, getActivity());
                            } else
                                Utils.showNetworkOfFAlert(getActivity());

                        }
                    });
                    layout_lv.addView(view);
                    // Each row is followed by a full-width divider one pixel high, so n entries
                    // add 2n children to the container.
                    View line = new View(getActivity());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1);
                    line.setLayoutParams(params);
                    line.setBackgroundColor(getResources().getColor(R.color.gray));
                    layout_lv.addView(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This branch runs only when the chosen list is empty. It shows the no-data panel and
            // hides the list container.
            nodataLayout.setVisibility(View.VISIBLE);
            layout_lv.setVisibility(View.GONE);
        }
    }
}
