/*
 * Hosts ShareBusinessCardFragment in a dialog container, built from the static cardId and
 * isVcardShare that the caller sets before starting this activity. The fragment is added only if
 * none with its tag exists yet, so a recreated activity keeps the one the fragment manager
 * restores. Pressing back at the last back-stack entry returns to BusinesscardActivity instead of
 * popping to an empty container.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.ShareBusinessCardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ShareBusinessCard extends BaseActivityForNoMenu {

    /**
     * Static so the caller can set them before the launch; onCreate reads them when it builds the
     * fragment.
     */
    public static  String cardId;
    public static boolean isVcardShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        try{
            Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.select_people_title));
            ShareBusinessCardFragment readDocFragment;
            FragmentManager fragmentManger = getSupportFragmentManager();
            // A fragment found by this tag means one was restored, and adding another would stack
            // a duplicate.
            readDocFragment = (ShareBusinessCardFragment) fragmentManger.findFragmentByTag("ShareBusinessCardFragmentTAG");
            if (readDocFragment == null) {
                readDocFragment = new ShareBusinessCardFragment();
                readDocFragment = ShareBusinessCardFragment.newInstance(cardId, isVcardShare);
                FragmentTransaction ft = fragmentManger
                        .beginTransaction();
                ft.add(R.id.dialogContainer, readDocFragment, "ShareBusinessCardFragmentTAG");
                // Added to the back stack, so after the first add the stack count is 1, which
                // onBackPressed relies on.
                ft.addToBackStack("ShareBusinessCardFragmentTAG");
                ft.commit();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // With only this fragment left, popping would empty the dialog. Instead
        // BusinesscardActivity is started with CLEAR_TOP, which clears the activities above an
        // existing instance, and this activity finishes.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
            startActivity(new Intent(getApplicationContext(), BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }else{
            getSupportFragmentManager().popBackStack();
        }
    }
}
