/*
 * Activity that shows the session-details fragment inside a dialog-style container built by the
 * Utils helpers. It intercepts ACTION_VIEW links that Utils.canOverrideIntent accepts and that are
 * not document URLs. With a network connection these open in a FloorPlanFragment pushed onto the
 * back stack; without one a no-network dialog appears. Activity results are forwarded to the
 * container's fragment, and for request 987 with RESULT_OK also to the static listener. Result
 * code 111 closes the screen.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AgendaDetailsFragmentDialog extends BaseActivityForNoMenu {
	/**
	 * This static listener is set elsewhere and is called only for request 987 with RESULT_OK. A
	 * null value is skipped.
	 */
	public static MyActivityResultListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.session_details_title));
		com.alrira.utils.Utils.fragmenttCrreation(this, "fragment_agendadetails");
	}

	@Override// back pressed
	public void onBackPressed() {
		// Finishes at once, even with a FloorPlanFragment on the back stack, because the default
		// back handling is never called.
		finish();
	}


	// overriding to load webviews with URL
	@Override
	public void startActivity(Intent intent) {
		// Intents that are not view links with a data string, and links that are not overridable,
		// go to the normal startActivity.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null) {
			if (com.alrira.utils.Utils.canOverrideIntent(intent.getDataString()) && !com.alrira.utils.Utils.isDocumentUrl(intent.getDataString())) {
				String pdf = intent.getDataString();
				if (NetworkCheck.CheckNetwork(AgendaDetailsFragmentDialog.this)) {

					// pdf and headerString both receive getExtnBasedCustomUrl applied to the same
					// link text.
					FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());
					FloorPlanFragment.headerString = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);

					FloorPlanFragment.am_count = 11;

					FloorPlanFragment floorPlanFragment = new FloorPlanFragment();
					floorPlanFragment = floorPlanFragment.newInstance(FloorPlanFragment.am_count, FloorPlanFragment.pdf, FloorPlanFragment.headerString);

					FragmentManager manager = AgendaDetailsFragmentDialog.this.getSupportFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					// The fragment is added over the current content, and the back-stack entry
					// lets popping it return to the details.
					ft.add(R.id.dialogContainer, floorPlanFragment, "FloorplanFragmentTAG");
					ft.addToBackStack("FloorplanFragmentTAG");
					ft.commit();
				} else {
					Utils.showNoNetworkDialog(AgendaDetailsFragmentDialog.this);
				}

			} else {
				super.startActivity(intent);
			}
		} else {
			super.startActivity(intent);
		}
	}

	//to call overridden activity result fragment method if multiple connected.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 111 closes this screen whatever the request code.
		if (resultCode == 111) finish();
		else {
			if (requestCode == 987 && resultCode == RESULT_OK) {
				if (listener != null)
					listener.onActivityResultCalled(requestCode, resultCode, data);
				// The result is passed to whichever fragment currently sits in dialogContainer, if
				// any.
				Fragment f = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
				if (f != null)
					f.onActivityResult(requestCode, resultCode, data);
			} else {
				Fragment f = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
				if (f != null)
					f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
