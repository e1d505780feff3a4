/*
 * Hosts the meeting-setup fragment full screen and reads its inputs from the launching intent. The
 * close button is hidden, so only Back leaves the screen. It copies two origin values from
 * QuickMeetingSetupDialog's statics and overwrites the shared static isGrpMeeting. Back hides the
 * keyboard, then either pops a fragment or finishes when only the first one is left.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class QuickMeetingSetupAddMoreDialog extends BaseActivityForNoMenu
{
	private String meetingType = "", companyId;
	/**
	 * Replaced by the SEL_PEOPLE extra, and null if the intent lacks it.
	 */
	private HashMap<String, Boolean> mSelected = new HashMap<>();
	public static boolean isGrpMeeting = false;
	private String cmgfrm, BaseComingFrom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Any failure during setup is only printed, and the activity stays open with whatever was
		// already built.
		try
		{
			DeviceOreoSetting.changeOreoOrentation(QuickMeetingSetupAddMoreDialog.this);
			setContentView(R.layout.persondetails_dialog_lay);
			
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			TextView title = (TextView) findViewById(R.id.jujamatitle);
			title.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));
				
			if(getIntent()!=null)
			{
				meetingType = getIntent().getStringExtra("TYPE");
				companyId = getIntent().getStringExtra("COMPANYID");
				mSelected = (HashMap<String, Boolean>) getIntent().getSerializableExtra("SEL_PEOPLE");
				isGrpMeeting = getIntent().getBooleanExtra("IS_GRP", false);
			}
			
			// These are read from the other dialog's statics, so they hold whatever that class
			// last stored.
			cmgfrm = QuickMeetingSetupDialog.cmgfrm;
			BaseComingFrom = QuickMeetingSetupDialog.BaseComingFrom;
			
			findViewById(R.id.closeView).setVisibility(View.GONE);
			
			FragmentManager manager = getSupportFragmentManager();
			QuickMeetingSetupFragment fragment = (QuickMeetingSetupFragment) manager.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
			
			// After recreation the fragment manager restores the tagged fragment, so a new one is
			// added only on first launch.
			if (fragment == null)
			{
				fragment = QuickMeetingSetupFragment.newInstance(meetingType, companyId, mSelected, isGrpMeeting);
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.add(R.id.dialogContainer, fragment, "QuickMeetingSetUpFragmentTAG");
				transaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
				transaction.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		View view = getCurrentFocus();
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
		// The first fragment was put on the back stack, so a count of 1 means it is the last
		// screen. The activity closes then rather than leave the container empty.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1)
		{
			finish();
		}
		else
		{
			getSupportFragmentManager().popBackStack();
		}
	}
}
