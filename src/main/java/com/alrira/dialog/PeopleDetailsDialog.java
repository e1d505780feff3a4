/*
 * Hosts the person details fragment inside a dialog-styled activity. The person comes from the
 * static detailsBo, which has to be set before the activity starts. onCreate picks a speaker or
 * person title, then adds the details fragment once under a fixed tag, passing two boolean flags
 * from the launching intent. Activity results are forwarded to that fragment except for one code
 * pair that closes the activity. A granted contacts-write permission request fetches the person's
 * vCard.
 */
package com.alrira.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.fragments.PersondetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PeopleDetailsDialog extends BaseActivityForNoMenu {

    public static PersonDetails_BO detailsBo;
    public static AgendaSpeaker_BO speakerBO;
    public static String sessionID;
    public static int am_count;
    public static final int REQUESTCODE_ADD_OR_REMOVE_SCH=987;
    public static int agendaClickPositon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without details there is nothing to show, so the user gets an alert and the activity
        // closes before any title or fragment is created.
        if(detailsBo==null)
        {
            Utils.showToast(PeopleDetailsDialog.this,StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
            return;
        }

       // A profile counts as a speaker when its participation name is "speaker" or "speakers" in
       // any case, or when isSpeaker is set. A null participation name falls through to the
       // isSpeaker check.
       if(detailsBo.getProfile_BO()!=null
                && ((detailsBo.getProfile_BO().getParticipationName()!=null
               && (detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speaker")
                || detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speakers")))
        || detailsBo.getProfile_BO().isSpeaker()
        ))
        {
            // When the localized speaker title is empty or only spaces, the English "Speaker
            // Details" is used instead.
            Utils.createFragmentDialog(this,
                    StringsModel.getValue(StringsModel.speaker_detail_title)
                            .trim().length() > 0 ?
                            StringsModel.getValue(StringsModel.speaker_detail_title)
                            : "Speaker Details");
        }
        else {
            Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.person_detail_title));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
          // The tag lookup finds a fragment the fragment manager restored after recreation, so a
          // second copy is not added over it.
          PersondetailsFragment  personFragment = (PersondetailsFragment) fragmentManager.findFragmentByTag("fragment_persondetails");
        if (personFragment == null) {
            personFragment = new PersondetailsFragment();

            Bundle bundle2 = new Bundle();
            // Both flags default to false when the intent is missing or lacks the extra.
            if (getIntent() != null && getIntent().getBooleanExtra("SHOW_MATCHES",false)) {
                bundle2.putBoolean("SHOW_MATCHES", getIntent().getBooleanExtra("SHOW_MATCHES",false));
            } else
                bundle2.putBoolean("SHOW_MATCHES", false);

            if (getIntent() != null && getIntent().getBooleanExtra("RESTRICT_COMPANY_DETAILS_NAVIGATION",false)) {
                bundle2.putBoolean("RESTRICT_COMPANY_DETAILS_NAVIGATION", getIntent().getBooleanExtra("RESTRICT_COMPANY_DETAILS_NAVIGATION",false));
            } else
                bundle2.putBoolean("RESTRICT_COMPANY_DETAILS_NAVIGATION", false);

            personFragment.setArguments(bundle2);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.dialogContainer, personFragment, "fragment_persondetails");
            // Putting the first fragment on the back stack gives a count of one, which
            // onBackPressed treats as the signal to finish.
            fragmentTransaction.addToBackStack("fragment_persondetails");
            fragmentTransaction.commit();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This request and result code pair closes the activity. Every other result goes to the
        // fragment in the container, which receives it only through this forwarding.
        if(requestCode==111 && resultCode==1011) {
            finish();
        }
        else
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment mFragment = fragmentManager.findFragmentById(R.id.dialogContainer);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With only the details fragment left, popping would leave an empty dialog, so the
        // activity finishes instead.
        if(getSupportFragmentManager().getBackStackEntryCount()==1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 10 is answered as a contacts-write request. After a grant, the vCard is
        // fetched from the profile converted to a people object; otherwise a permission-denied
        // alert appears.
        if (requestCode == 10) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                PeopleMethods.callGetPersonVCard(Utils.assignProfileBOBasicDataToPeolpleBO(detailsBo.getProfile_BO()),this);
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
