/*
 * An activity shown as a full-screen dialog that hosts AfterEventHoursFragment, built from static
 * fields the caller fills in before launching it. onCreate adds the fragment only once, under a
 * fixed tag and onto the back stack. Back hides the keyboard and then either finishes the
 * activity, when only that first entry remains, or pops the latest fragment.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class AfterEventHoursDialog extends BaseActivityForNoMenu {

    public static String InviteId;
    public static String Invitename;
    public static String people = "";
    public static String requestfrom = "";
    /**
     * Handed to AfterEventHoursFragment.newInstance together with Invitename, people and
     * requestfrom.
     */
    public static HashMap Selected_people = new HashMap();
    public static String companyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.after_hrs_title));

        ((View) findViewById(R.id.closeView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag first avoids adding a second copy when the activity is
        // recreated and the fragment manager restores the old one.
        AfterEventHoursFragment fragment = (AfterEventHoursFragment) fragmentManager.findFragmentByTag("AfterEventHoursFragmentTAG");
        if (fragment == null) {
            fragment = new AfterEventHoursFragment();
            fragment = AfterEventHoursFragment.newInstance(Invitename, people, requestfrom, Selected_people);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer, fragment, "AfterEventHoursFragmentTAG");
            // Putting the first fragment on the back stack makes the count check in onBackPressed
            // work: a count of 1 means only this fragment is showing.
            fragmentTransaction.addToBackStack("AfterEventHoursFragmentTAG");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Example: after the fragment opens one more screen the count is 2, so back pops to the
        // first; at 1 the activity finishes rather than popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
