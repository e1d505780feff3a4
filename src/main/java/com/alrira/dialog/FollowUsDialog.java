/*
 * An activity shown as a full-screen dialog that hosts FollowUsFragment under the tag
 * "FollowUsTAG", with a localized header and a close control that finishes it. The fragment is
 * added only if no fragment with that tag exists yet, so a re-created activity reuses the restored
 * fragment instead of stacking a second one. Back handling finishes the activity when only the
 * first entry is left and pops the stack otherwise.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.FollowUsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class FollowUsDialog extends BaseActivityForNoMenu {

    private FollowUsFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(FollowUsDialog.this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.follow_us));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After re-creation the fragment manager restores the fragment, so looking it up by tag
        // avoids adding a duplicate.
        dialogFragment = (FollowUsFragment) fragmentManager.findFragmentByTag("FollowUsTAG");
        if (dialogFragment == null) {
            dialogFragment = new FollowUsFragment();
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.dialogContainer, dialogFragment, "FollowUsTAG");
            // The first add is itself put on the back stack, so the count is 1 while only this
            // fragment is showing.
            addFragmentTransaction.addToBackStack("FollowUsTAG");
            addFragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Popping that last entry would leave an empty container, so the activity is finished
        // instead; deeper entries are popped one at a time.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        }else{
            getSupportFragmentManager().popBackStack();
        }
    }
}
