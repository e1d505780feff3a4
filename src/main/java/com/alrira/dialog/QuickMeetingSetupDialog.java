/*
 * Full-screen host for the meeting-setup fragment. Its inputs are public static fields that a
 * caller sets before launching, since nothing is read from the intent. Those statics stay set
 * after the screen closes, and QuickMeetingSetupAddMoreDialog reads cmgfrm and BaseComingFrom from
 * them. Close finishes at once; Back hides the keyboard, pops inner screens and finishes on the
 * last one.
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

public class QuickMeetingSetupDialog extends BaseActivityForNoMenu
{
	public static String meetingType = "", companyId;
	public static HashMap<String, Boolean> mSelected = new HashMap<>();
	public static boolean isGrpMeeting = false;
	public static String cmgfrm, BaseComingFrom;
	/**
	 * Fully qualified name of this class, kept as a string.
	 */
	public static String className = "com.alrira.dialog.QuickMeetingSetupDialog";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		DeviceOreoSetting.changeOreoOrentation(QuickMeetingSetupDialog.this);
		setContentView(R.layout.persondetails_dialog_lay);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		TextView title = (TextView) findViewById(R.id.jujamatitle);
		title.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));
		
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		FragmentManager manager = getSupportFragmentManager();
		QuickMeetingSetupFragment fragment = (QuickMeetingSetupFragment) manager.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
		
		// Only the first launch adds the fragment; a recreated activity reuses the one restored
		// under the same tag.
		if (fragment == null)
		{
			fragment = new QuickMeetingSetupFragment();
			fragment = QuickMeetingSetupFragment.newInstance(meetingType, companyId, mSelected, isGrpMeeting);
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(R.id.dialogContainer, fragment, "QuickMeetingSetUpFragmentTAG");
			transaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
			transaction.commit();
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
		
		// A count of 1 means only the initial fragment is left, so the activity closes rather than
		// leave the container empty.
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
