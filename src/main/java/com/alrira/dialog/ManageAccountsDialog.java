/*
 * Hosts the fragment for managing linked accounts inside a full-screen activity shown like a
 * dialog. onCreate sets the title and the close button, then adds the fragment under a fixed tag
 * unless the fragment manager already holds one, as when the system recreates the activity.
 * Because that add is also placed on the back stack, back finishes the activity when it is the
 * only entry and otherwise pops whatever the fragment pushed above it.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.ManageAccountsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Dialog-styled screen hosting the fragment for managing linked accounts
 *
 */

public class ManageAccountsDialog extends BaseActivityForNoMenu {

    private ManageAccountsFragment dialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, ahead of any layout work.
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView jujamatitle = ((TextView) findViewById(R.id.jujamatitle));
        jujamatitle.setText(StringsModel
                .getValue(StringsModel.manage_link_accounts));

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // copy over the one the system restored.
        dialogFragment = (ManageAccountsFragment) fragmentManager
                .findFragmentByTag("ManageAccountsFragmentTAG");
        if (dialogFragment == null) {
            dialogFragment = new ManageAccountsFragment();
            FragmentTransaction addTransaction = fragmentManager.beginTransaction();
            addTransaction.add(R.id.dialogContainer, dialogFragment, "ManageAccountsFragmentTAG");
            addTransaction.addToBackStack("ManageAccountsFragmentTAG");
            addTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry left, popping would empty the container, so the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

}
