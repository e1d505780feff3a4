/*
 * Hosts the meeting details screen as a full-window activity that adds one MeetingDetailsFragment
 * to its container and closes from the close view or from Back. Callers pass the meeting and other
 * context through public static fields set before the start, and the launchFor extra decides how
 * Back ends the activity. Back pops a fragment while more than one back-stack entry exists;
 * otherwise it finishes, and for callers other than the listed sources it returns meetingBo when
 * started for a result.
 */
package com.alrira;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.MeetingBO;
import com.alrira.fragments.MeetingDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class Meetingdetails extends BaseActivityForNoMenu
{
	/**
	 * Static, so it outlives the instance; it is reset to "" when one of the listed sources
	 * finishes, and is null when launchFor is absent.
	 */
	private static String comingFrom = "";
	public static MeetingBO meetingBo;
	public static boolean isFromMySchedule = false;
	public static int cmgfrom;
	public static String participantId;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			DeviceOreoSetting.changeOreoOrentation(Meetingdetails.this);
			comingFrom=getIntent().getStringExtra("launchFor");
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.meeting_details_title));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
	
			FragmentManager fm=getSupportFragmentManager();
			MeetingDetailsFragment	dialog=(MeetingDetailsFragment)fm.findFragmentByTag("MeetingDetailsFragmentTAG");
			// The tag check keeps a second fragment from being added when the activity is
			// recreated with its fragments restored.
			if (dialog == null) {
				MeetingDetailsFragment	fragement=new MeetingDetailsFragment();
				FragmentTransaction transaction=fm.beginTransaction();
				transaction.add(R.id.dialogContainer, fragement,"MeetingDetailsFragmentTAG");
				transaction.addToBackStack("MeetingDetailsFragmentTAG");
				transaction.commit();
			}
		}

			catch(Exception e)
			{
				e.printStackTrace();
			}
		}



	@Override
	public void onBackPressed() {
		// The first fragment is itself a back-stack entry, so a count of 1 means only the details
		// fragment is left and Back closes the activity.
		if(getSupportFragmentManager().getBackStackEntryCount() > 1)
			getSupportFragmentManager().popBackStack();
		else
		{
		if (comingFrom != null && (comingFrom.equalsIgnoreCase("MyActivity") || comingFrom.equalsIgnoreCase("pushAlerts") ||
				comingFrom.equalsIgnoreCase("CARDS") || comingFrom.equalsIgnoreCase("CARDS_COMMENT")))
		{
			comingFrom = "";
			finish();
		}
		else
		{
				// getCallingActivity is non-null only when this activity was started with
				// startActivityForResult.
				if(getCallingActivity() != null)
					setResult(Activity.RESULT_OK, getIntent().putExtra("MEETING_BO", meetingBo));
				finish();
			}
		}
	}
}
