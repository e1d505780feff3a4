/*
 * Opens a fragment dialog whose title depends on the static PersonLikesFragment.cmgfrm:
 * "profile_updates" selects the profile-updates title, and any other value or null selects the
 * likes title. The content is created through Utils with the "fragment_personlikes" key, and back
 * finishes at once.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class PersonLikesDialog extends BaseActivityForNoMenu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // The null check comes first, so an unset source falls through to the likes title.
        if (PersonLikesFragment.cmgfrm != null && PersonLikesFragment.cmgfrm.equals("profile_updates")) {
            Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.profile_updates_title));
        } else {
            Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.people_who_like_title));
        }
        Utils.fragmenttCrreation(this, "fragment_personlikes");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
