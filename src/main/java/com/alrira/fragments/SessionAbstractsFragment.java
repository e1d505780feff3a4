/*
 * Loads the abstracts attached to the agenda item held in AgendaDetailsDialog.agendaBo and lists
 * their titles as tappable rows. onCreateView starts the request only when the network check
 * passes. The callback fills mAbstracts from ResultData.Data.AgendaAbstracts and then either calls
 * bindAbstracts or shows the no-data layout. Tapping a row asks AgendaMethods to fetch that
 * abstract's details by its id.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Abstract_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionAbstractsFragment extends BaseFragment {

	private LinearLayout list, nodataLayout;

	/**
	 * Rebuilt from each successful response; bindAbstracts and the row click handlers read it by
	 * index.
	 */
	ArrayList<Abstract_BO> mAbstracts = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
		list = (LinearLayout) rootView.findViewById(R.id.list);
		nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
		TextView nodata_txt = (TextView) rootView.findViewById(R.id.nodataTextView);
		nodata_txt.setText(StringsModel.getValue(StringsModel.no_abstracts_found));
		if(NetworkCheck.CheckNetwork(getActivity()))
			callGetAgendaAbstractsByAgendaId();
		else
			Utils.showNetworkOfFAlert(getActivity());

		return rootView;
	}

	/**
	 * The progress bar shown here is hidden on every path of the callback: on error, when Data is
	 * missing, and before parsing.
	 */
	private void callGetAgendaAbstractsByAgendaId() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetAgendaAbstractsByAgendaId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&agendaId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject result) {
				// On error only an alert is shown; the list and no-data views keep their previous
				// state.
				if(error!=null) {
					Utils.showAlertDialog(getActivity(), error);
					Utils.showProgessBar(getActivity(), false);
				} else {
					// Cleared before parsing so a repeated load replaces the rows rather than
					// appending to them.
					mAbstracts.clear();
					JSONObject resultdata = result.optJSONObject("ResultData");
					if(resultdata!=null && resultdata.optJSONObject("Data")!=null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							JSONArray newsAndEvents2 = resultdata.optJSONObject("Data").optJSONArray("AgendaAbstracts");
							if(newsAndEvents2!=null && newsAndEvents2.length()>0) {
								for(int i=0; i<newsAndEvents2.length(); i++) {
									Abstract_BO abstract_BO = new Abstract_BO();
									JSONObject jsonObj = newsAndEvents2.optJSONObject(i);
									abstract_BO.setId(jsonObj.optString("Id"));
									abstract_BO.setAbstractType(jsonObj.optString("AbstractType"));
									// Only the title goes through Utils.convertHTMLTEXT; the other
									// fields are stored as received.
									abstract_BO.setTitle(Utils.convertHTMLTEXT(jsonObj.optString("Title")).toString());
									abstract_BO.setAuthor(jsonObj.optString("Author"));
									abstract_BO.setAbstractText(jsonObj.optString("Abstract"));
									mAbstracts.add(abstract_BO);
								}
							}
						} catch (Exception e) {e.printStackTrace();}
					}else {
						Utils.showProgessBar(getActivity(), false);
					}
					if(mAbstracts.size()>0) {
						list.setVisibility(View.VISIBLE);
						bindAbstracts();
					} else {
						list.setVisibility(View.GONE);
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Removes the old rows first, then inflates one listrow per abstract with its count and icon
	 * hidden and its title allowed to wrap over several lines.
	 */
	void bindAbstracts() {
		list.removeAllViews();

		for (int i = 0; i < mAbstracts.size(); i++) {
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listrow, null);
			final TextView txtName = (TextView) convertView.findViewById(R.id.listname);
			convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
			convertView.findViewById(R.id.listicon).setVisibility(View.GONE);

			txtName.setTypeface(StaticData.typeface_regular);
			txtName.setSingleLine(false);
			txtName.setText(mAbstracts.get(i).getTitle());
			// Copied into a final local because the click listener reads the index later, after
			// the loop has moved on.
			final int position = i;

			convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The network is checked again at tap time, since connectivity can
							// change after the list was loaded.
							if(NetworkCheck.CheckNetwork(getActivity())) {
								AgendaMethods.callGetAbstractDetailsById_V2(getActivity(), mAbstracts.get(position).getId(), 1);
							} else
								Utils.showNetworkOfFAlert(getActivity());
						}
					}
			);
			list.addView(convertView);
		}
	}
}
