/*
 * Activity that builds a dialog-style screen and loads its fragment through Utils helpers. The
 * title is the localized committee-details string, or "Committee Details" when that string is
 * empty. It also intercepts view intents whose URL Utils.canOverrideIntent accepts and opens them
 * in FloorPlan instead.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.Committe_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class CommitteeDetailsDialog extends BaseActivityForNoMenu {
	public static Committe_BO committeBo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);

		String committeDetails = StringsModel.getValue(StringsModel.committee_details).length() > 0 ? StringsModel.getValue(StringsModel.committee_details) : "Committee Details";
		Utils.createFragmentDialog(this, committeDetails);
		Utils.fragmenttCrreation(this, "FRAGMENT_COMMITTEEDETAILS");
	}

	@Override
	public void onBackPressed() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount == 1)
			finish();
		else
			getSupportFragmentManager().popBackStack();

	}

	@Override
	public void startActivity(Intent intent) {
		// The FloorPlan static fields must be set before the launch below. That launch's intent
		// has no action, so this override passes it to super and does not call itself again.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
			FloorPlan.am_count = 16;
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString = intent.getDataString();
			FloorPlan.isShowHome = true;
			startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
		}
		else
			super.startActivity(intent);
	}
}
