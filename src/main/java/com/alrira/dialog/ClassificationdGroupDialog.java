/*
 * Activity shown as a full-screen dialog. It reads a Classification_BO from the intent, puts the
 * group name in the title, and hosts a ClassificationGroupFragment built from that object and the
 * isExhibitors flag. The fragment is added under a tag only when none exists yet, so a re-created
 * activity reuses the restored fragment instead of stacking a second one. Back presses pop
 * fragments until only the first remains, and then the activity closes.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.Classification_BO;
import com.alrira.fragments.ClassificationGroupFragment;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ClassificationdGroupDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Any failure during setup, including a missing extra that makes getGrpName fail, is
			// caught below and only printed.
			Classification_BO classification_BO = (Classification_BO) getIntent().getSerializableExtra("Classification_BO");

			TextView titleTxtView = (TextView) findViewById(R.id.jujamatitle);
			titleTxtView.setText(classification_BO.getGrpName());

			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			FragmentManager fragmentManager = getSupportFragmentManager();
			ClassificationGroupFragment classificationFragment = (ClassificationGroupFragment) fragmentManager.findFragmentByTag("FRAGMENT_CLASSIFICATIONGROUP");
			if (classificationFragment == null) {
				classificationFragment = new ClassificationGroupFragment();
				classificationFragment = ClassificationGroupFragment.newInstance(classification_BO, getIntent().getBooleanExtra("isExhibitors", false));
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(R.id.dialogContainer, classificationFragment, "FRAGMENT_CLASSIFICATIONGROUP");
				// Putting the first fragment on the back stack makes the count 1 while it is
				// showing, and onBackPressed relies on that count.
				transaction.addToBackStack("FRAGMENT_CLASSIFICATIONGROUP");
				transaction.commit();
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		// A count of 1 means only the initial fragment is left. Popping it would leave an empty
		// container, so the activity finishes instead.
		if (backStackCount == 1)
			finish();
		else
			getSupportFragmentManager().popBackStack();

	}
}
