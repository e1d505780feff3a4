/*
 * Shows a list of sessions handed over through newInstance and refreshes one session's schedule
 * flags when a result with request code 987 returns. The list is rendered with the shared
 * Utils.bindSpeakerSessionsView builder. The list and the navigation flag live in static fields,
 * so they are shared by every instance and the latest newInstance call wins.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class SessionsFragment extends BaseFragment {
	private LinearLayout nodataLayout,listLayout;
	private static  ArrayList<Agenda_BO> agendaBos;
	private static boolean canNavigateToDetails=true;
	/**
	 * Stores the arguments in the static fields rather than in fragment arguments, so they must be
	 * set before onCreateView runs.
	 */
	public static SessionsFragment newInstance(ArrayList<Agenda_BO> agendas,boolean canNavigatetoSessionDetails) {
		canNavigateToDetails=canNavigatetoSessionDetails;
		agendaBos=agendas;
		SessionsFragment fragment = new SessionsFragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.persondetails_child, container,false);
		TextView nodataTextView= mView.findViewById(R.id.nodataTextView);
		nodataTextView.setText(StringsModel.getValue(StringsModel.no_sessions_found));
		nodataLayout=mView.findViewById(R.id.nodataLayout);
		listLayout=mView.findViewById(R.id.list);

		// A null or empty list shows the empty-state text; listLayout is left as it is.
		if(agendaBos!=null && agendaBos.size()>0 ){
			nodataLayout.setVisibility(View.GONE);
			Utils.bindSpeakerSessionsView(agendaBos,listLayout, getActivity(),canNavigateToDetails,"peopledescription");

		}else {
			nodataLayout.setVisibility(View.VISIBLE);
		}
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		TextView text=getActivity().findViewById(R.id.jujamatitle);
		text.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 987) {
			if (resultCode == Activity.RESULT_OK) {
				// The row index is read from PeopleDetailsDialog.agendaClickPositon, so it must
				// point at the session that was opened. The size check skips an out-of-range
				// index, and nothing is updated when no result Intent comes back.
				if (agendaBos != null && agendaBos.size() > PeopleDetailsDialog.agendaClickPositon && data != null) {
					Agenda_BO agendaBo=agendaBos.get(PeopleDetailsDialog.agendaClickPositon);
					// Both flags default to false when the extra is missing, and the whole list is
					// then rebound to show them.
					agendaBo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
					agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
					agendaBos.set(PeopleDetailsDialog.agendaClickPositon,agendaBo);
					Utils.bindSpeakerSessionsView(agendaBos,listLayout, getActivity(),canNavigateToDetails,"peopledescription");
				}
			}
		}
	}
}
