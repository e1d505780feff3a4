/*
 * Hosts AbstractDetailsFragment in a full-screen dialog-style window titled from StringsModel.
 * Public static fields carry the detail object and flags for other code, and this class itself
 * reads only listener. Results with request code 987 and RESULT_OK are forwarded to that listener.
 * startActivity sends viewable, non-document URLs to FloorPlan in dialog mode and starts
 * everything else as given.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.AbstractDetail_BO;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AbstractDetails extends BaseActivityForNoMenu {

    public static AbstractDetail_BO abstractDetailBO;

    public static boolean isFromAgendaDetails = false;

    public static int amCount;

    /**
     * Must be set by whoever expects the 987 result; when it is null, the result is dropped.
     */
    public static MyActivityResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
            findViewById(R.id.closeView).setOnClickListener(view -> finish());

            final FragmentManager fm = getSupportFragmentManager();

            // Looking up the fragment by tag reuses the one restored after recreation, so it is
            // not added a second time.
            AbstractDetailsFragment frag = (AbstractDetailsFragment) fm.findFragmentByTag("AbstractDetailsTAG");

            if (frag == null) {
                frag = new AbstractDetailsFragment();
                FragmentTransaction ft = fm.beginTransaction();
                // The transaction is added to the back stack, so the count starts at one, and
                // onBackPressed then finishes instead of popping to an empty container.
                ft.add(R.id.dialogContainer, frag, "AbstractDetailsTAG").addToBackStack("AbstractDetailsTAG").commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, and any cancelled or failed result, is ignored after the super
        // call.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onActivityResultCalled(requestCode, resultCode, data);
            }
        }
    }

    // Pops the fragment back stack, or closes the screen on the last entry
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void startActivity(Intent intent) {
        // Unlike AboutThisApp, document URLs are excluded here and no host fragments are filtered.
        // The FloorPlan header comes from the abstract_details string rather than a static title.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString()) && !Utils.isDocumentUrl(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.abstract_details);
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            super.startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

}
