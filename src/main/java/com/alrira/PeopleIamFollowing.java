/*
 * Shows PeopleIamFollowingFragment full-screen under a localized title. The fragment is added once
 * under a fixed tag and placed on the back stack. The close button simply finishes. Back with only
 * the fragment on the stack goes to MyAccount; back with more entries pops one.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.PeopleIamFollowingFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class PeopleIamFollowing extends BaseActivityForNoMenu {
    private PeopleIamFollowingFragment dialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(-1, -1);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.people_i_follow));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag avoids adding a duplicate when the activity is
        // re-created.
        dialogFragment = (PeopleIamFollowingFragment) fragmentManager.findFragmentByTag("PeopleIamFollowingTAG");
        if (dialogFragment == null) {
            dialogFragment = new PeopleIamFollowingFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.dialogContainer, dialogFragment, "PeopleIamFollowingTAG");
            ft.addToBackStack("PeopleIamFollowingTAG");
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MyAccount to the front and clears the
            // activities above it in the task, including this one.
            startActivity(new Intent(this, MyAccount.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

}
