/*
 * Shows a full-screen session-details screen that hosts one details fragment, logs the view, and
 * reports back to the screen it came from when closed. It reads static fields for the origin tag,
 * the agenda item and its list position, so these must be set before it starts. The close button
 * and the back press both run the same list-update step before finishing. Activity and permission
 * results are passed on to the hosted fragment.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.TrackDetails;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AgendaDetailsDialog extends BaseActivityForNoMenu {

	/**
	 * Selects what updateAgendaListData does: null skips it, "schedule" or "Matches" return a
	 * result, and "agenda_myschedule" may remove the item from the schedule list.
	 */
	public static String cmgfrm="";

	public static Agenda_BO agendaBo;
	public static boolean updateposition;
	public static int positioninArrayList;
	public static String updatePrivateSessionStatusInDetails = "";

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persondetails_dialog_lay);
		DeviceOreoSetting.changeOreoOrentation(this);
		// Permits everything on the thread policy, so disk or network access on the main thread is
		// not rejected by StrictMode.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		new TrackDetails(this, "Session Details");

		// The view is logged only when an agenda item was supplied.
		if(agendaBo!=null) {
			TrackMobileUserMethods.callInsertTrackViewer(AgendaDetailsDialog.this, agendaBo.getPkNewsAndEventsId(), "ViewSession", "Insert", null);
		}

		TextView jujamatitle = findViewById(R.id.jujamatitle);
		jujamatitle.setText(StringsModel.getValue(StringsModel.session_details_title));

		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateAgendaListData();
				finish();
			}
		});
		
		FragmentManager fm = getSupportFragmentManager();
		// Looking up by tag means that after recreation the restored fragment is reused instead of
		// a second copy being added.
		SessiondetailsFragment fragment = (SessiondetailsFragment)fm.findFragmentByTag("fragment_agendadetails");
		if(fragment == null){
			fragment = new SessiondetailsFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.dialogContainer, fragment, "fragment_agendadetails");
			// Putting it on the back stack makes the entry count 1 while only this fragment is
			// shown, which onBackPressed relies on.
			ft.addToBackStack("fragment_agendadetails");
			ft.commit();
		}
	}

	private void updateAgendaListData() {
		if(cmgfrm == null){
			return;
		}
		if((cmgfrm.equalsIgnoreCase("schedule"))||(cmgfrm.equalsIgnoreCase("Matches"))){
			// -1 is the value of Activity.RESULT_OK.
			setResult(-1, new Intent());
		}else if(cmgfrm.equalsIgnoreCase("agenda_myschedule")){
			// This bounds check guards the removal: with position 2 and a list of size 2, nothing
			// is removed.
			if(MYScheduleFragment.mySchedules.size() > positioninArrayList){
				if(!agendaBo.isAddedSchedule()){
					MYScheduleFragment.mySchedules.remove(positioninArrayList);
					MYScheduleFragment.myScheduleAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Check which request we're responding to
		if (requestCode == 111 && resultCode == 1011) {
			finish();
			return;
		}

		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.dialogContainer);
		if (fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request 141 is passed on to the fragment.
		if (requestCode == 141) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(
					R.id.dialogContainer);
			if (fragment != null)
				fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		// One entry means only the details fragment is left, so the screen closes instead of
		// popping to an empty container.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1){
			updateAgendaListData();
			finish();
		}else{
			getSupportFragmentManager().popBackStack();
		}
	}

}
