package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Shows PeopleDescription in a dialog for the person set in PeopleDescription.people_BO.
 */
public class PeopleDescriptionDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.person_detail_title));
        if (savedInstanceState == null)
            com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // A note or session opened over the person closes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
