/*
 * Shows the blocked-users list inside a full-window dialog layout, titled with the localized
 * blocked_users string or an English fallback when that string is empty. onCreate attaches a
 * single BlockedUsersFragment under a fixed tag, and onBackPressed either pops that fragment stack
 * or returns to MyAccount.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.BlockedUsersFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class BlockedUserActivity extends BaseActivityForNoMenu {
	private BlockedUsersFragment dialogFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.blocked_users).length() > 0 ?
				StringsModel.getValue(StringsModel.blocked_users) : "People whose posts I've blocked");
	
		findViewById(R.id.closeView).setOnClickListener(v -> finish());
		FragmentManager fragMgr = getSupportFragmentManager();
		// Looking the fragment up by tag first stops a recreated activity, whose fragment manager
		// restores the earlier fragment, from stacking a second copy in the container.
		dialogFragment = (BlockedUsersFragment) fragMgr.findFragmentByTag("BlockedUsersFragment");
		if (null == dialogFragment) {
			dialogFragment = new BlockedUsersFragment();
			FragmentTransaction transaction = fragMgr.beginTransaction();
			transaction.add(R.id.dialogContainer, dialogFragment, "BlockedUsersFragment");
			transaction.addToBackStack("BlockedUsersFragment");
			transaction.commit();
		}
	}
	@Override
	public void onBackPressed() {
		// A count of 1 means only the blocked-users entry is left, so rather than popping to an
		// empty container the user is sent to MyAccount with CLEAR_TOP, which removes activities
		// above an existing MyAccount instance.
		if(getSupportFragmentManager().getBackStackEntryCount() ==1){
			startActivity(new Intent(this, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}else{
			getSupportFragmentManager().popBackStack();
		}
	}
}
