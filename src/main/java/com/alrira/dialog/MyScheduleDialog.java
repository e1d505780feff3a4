/*
 * Opens a full-screen activity titled with the user's schedule and hosts a MYScheduleFragment in
 * its container. The AgendaViewModel is set before that fragment exists, and a close button and
 * the back key leave the screen once only that fragment remains.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.AgendaInfo.AgendaViewModel;
import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class MyScheduleDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(-1, -1);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_schedule_title));

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyScheduleDialog.this.finish();
			}
		});

		FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager restores its fragments, so looking up the tag
		// keeps a second schedule fragment from being added on top.
		MYScheduleFragment fragment = (MYScheduleFragment) fragmentManager.findFragmentByTag("MyscheduleFragmentTAG");
		if (fragment==null) {
			AgendaViewModel mAgendaVM = ViewModelProviders.of(this).get(AgendaViewModel.class);
			// The view model is activity-scoped, so this option value is set before the new
			// fragment is created and can read it.
			mAgendaVM.setSelectedOption(3);
			fragment = new MYScheduleFragment();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.dialogContainer,fragment, "MyscheduleFragmentTAG");
			ft.addToBackStack("MyscheduleFragmentTAG");
			ft.commit();
		}

	}

    @Override
    public void onBackPressed()
    {
        // One back-stack entry is just the schedule fragment, so popping it would leave an empty
        // container. Finishing is used instead.
        if(getSupportFragmentManager().getBackStackEntryCount()==1)
        finish();
        else
        getSupportFragmentManager().popBackStack();
    }
}
