/*
 * Activity that opens the program-details fragment under a localized title (falling back to
 * "Program Details"). detailsBo is a static slot for the program being shown. Links opened with a
 * view intent whose URL Utils.canOverrideIntent accepts are sent to FloorPlan instead of an
 * outside app.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class ProgramDetailsDialog extends BaseActivityForNoMenu {
	public static ProgramDetail_BO detailsBo;
	public static  boolean isWentPayment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(ProgramDetailsDialog.this);
		Utils.createFragmentDialog(ProgramDetailsDialog.this, (StringsModel.getValue(StringsModel.program_details).length()>0?StringsModel.getValue(StringsModel.program_details):"Program Details"));
		Utils.fragmenttCrreation(this, "FRAGMENT_PROGRAMDETAILS");
	}
	@Override
	public void onBackPressed(){
		// With only the details fragment left on the back stack, back closes the activity;
		// otherwise it returns to the previous fragment.
		if(getSupportFragmentManager().getBackStackEntryCount()==1)
			finish();
		else
			getSupportFragmentManager().popBackStack();
	}
	@Override
	public void startActivity(Intent intent) {
		// Intercepts every startActivity from this activity. FloorPlan reads its settings from
		// static fields, so they must be set before launching it.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
				intent.getDataString()!=null&&
				Utils.canOverrideIntent(intent.getDataString())) {
			FloorPlan.am_count = 16;
			FloorPlan.pdf=Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString=intent.getDataString();
			FloorPlan.isShowHome=true;

			intent = new Intent(ProgramDetailsDialog.this, FloorPlan.class).putExtra("showDialog",true);
			// The replacement intent names FloorPlan directly and has no ACTION_VIEW action, so
			// this nested call takes the super branch rather than looping.
			startActivity(intent);
		} else {
			super.startActivity(intent);
		}
	}
}
