/*
 * Full-screen host for sending a meeting request to one person, with inputs taken from public
 * static fields set before launch. The logged-in user's isSenderChoosesDateTime flag picks the
 * content. When it is true, RequestMeetingFragment is shown and also gets the company id and
 * selected people; otherwise PlanMeetingRequestFragment gets only the name and id. Back handling
 * matches the other meeting dialogs.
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
import com.alrira.fragments.PlanMeetingRequestFragment;
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class RequestMeetingDialog extends BaseActivityForNoMenu
{
	/**
	 * These are static, so values from an earlier launch remain until a caller overwrites them.
	 */
	public static String Invitename, InviteId, companyID, requestfrom = "";
	public static HashMap Selected_people = new HashMap();
	public static boolean isSpeedNetworking = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) { finish(); } });
		
		FragmentManager manager = getSupportFragmentManager();
		
		TextView title = (TextView) findViewById(R.id.jujamatitle);
		title.setText(StringsModel.getValue(StringsModel.req_meeting_title));
		// The flag is read on every call to onCreate.
		if(UservaluesModel.getLoginUserValues().isSenderChoosesDateTime)
        {
			RequestMeetingFragment fragment = (RequestMeetingFragment) manager.findFragmentByTag("RequestMeetingFragmentTAG");
    		if (fragment == null)
    		{
    			fragment = new RequestMeetingFragment();
    			fragment = RequestMeetingFragment.newInstance(Invitename, InviteId, companyID, Selected_people);
    			FragmentTransaction transaction = manager.beginTransaction();
    			transaction.add(R.id.dialogContainer, fragment, "RequestMeetingFragmentTAG");
    			transaction.addToBackStack("RequestMeetingFragmentTAG");
    			transaction.commit();
    		}	
        }
        else
        {
        	// Both branches register their fragment under the same tag.
        	PlanMeetingRequestFragment fragment = (PlanMeetingRequestFragment) manager.findFragmentByTag("RequestMeetingFragmentTAG");
    		if (fragment == null)
    		{
    			fragment = new PlanMeetingRequestFragment();
    			fragment = PlanMeetingRequestFragment.newInstance(Invitename, InviteId);
    			FragmentTransaction transaction = manager.beginTransaction();
    			transaction.add(R.id.dialogContainer, fragment, "RequestMeetingFragmentTAG");
    			transaction.addToBackStack("RequestMeetingFragmentTAG");
    			transaction.commit();
    		}
        }
	}
	/**
	 * Hides the soft keyboard first. Then it closes the activity when only the initial fragment
	 * remains on the back stack, and otherwise pops one screen.
	 */
	public void onBackPressed() 
	{
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if(getSupportFragmentManager().getBackStackEntryCount() == 1)
		{
			finish();
		}
		else
		{
			getSupportFragmentManager().popBackStack();
		}
	}
}
