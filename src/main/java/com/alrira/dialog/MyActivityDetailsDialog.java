/*
 * Runs as a full-screen, dialog-styled activity for one activity item chosen by the "type" and
 * "id" extras. onCreate sets the title from the localized strings and asks the agenda or group
 * endpoint for that item. Back presses close the screen or step back through fragments.
 * startActivity is overridden so that link intents open inside FloorPlan, configured through its
 * static fields, instead of going to the system.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * This activity shows an activity item (agenda discussion or group discussion) in a dialog.
 */
public class MyActivityDetailsDialog extends BaseActivityForNoMenu implements GroupDiscussionsFragment.FragmentPreviousCallBackInterface {

    /**
     * Assigned only when both extras are present.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        if (Build.VERSION.SDK_INT > 9) {
            // Replaces the main thread's policy with one that permits every operation, so disk or
            // network work on the main thread is not flagged by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Makes the dialog-styled window fill the screen rather than wrap its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both "type" and "id" must be present; otherwise only the empty frame with its close
        // button is shown.
        if(getIntent().getExtras() != null && getIntent().getExtras().getString("type") != null && getIntent().getExtras().getString("id") != null){

            fm = getSupportFragmentManager();
            GroupDiscussionsFragment dialogFragment;
            // Matching is case-insensitive; a type other than these two sets no title and makes no
            // request.
            if(getIntent().getExtras().getString("type").equalsIgnoreCase("AgendaDiscussion")){
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.comments_title));
                // Requests the session with the given id, passing this activity as the context.
                AgendaMethods.callGetSessionDetailsById(this,getIntent().getExtras().getString("id"),false,null,"MyActivity",null);
            }else if(getIntent().getExtras().getString("type").equalsIgnoreCase("GroupsDiscussion")){
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.grp_discussion_title));
                dialogFragment = (GroupDiscussionsFragment) fm.findFragmentByTag("GroupDiscCommentsTAG");
                // Requests the group with the given id, passing this activity as the context.
                GroupMethods.callGetGroupById(this,getIntent().getExtras().getString("id"),false,"MyActivity");
             }
        }
    }


    @Override
    public void onBackPressed() {
        // With at most one back stack entry the screen closes instead of popping to an empty
        // container. Deeper entries are popped one at a time.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1){
            finish();
        }else{
            getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Callback required by GroupDiscussionsFragment's interface; here it does nothing.
     */
    @Override
    public void update() {
    }

    @Override
    public void startActivity(Intent intent) {
        // Only VIEW intents whose data string Utils.canOverrideIntent accepts are redirected;
        // every other intent is launched normally.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.VIEW") && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            // FloorPlan reads these static fields rather than intent extras, so all of them must
            // be set before the launch below.
            FloorPlan.am_count = 11;
            if(getIntent().getExtras().getString("type").equalsIgnoreCase("AgendaDiscussion")){
                // The header follows the same "type" extra that chose the title in onCreate.
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.comments_title);
            }else if(getIntent().getExtras().getString("type").equalsIgnoreCase("GroupsDiscussion")){
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.grp_discussion_title);
            }
            // The link is converted by Utils.getExtnBasedCustomUrl before FloorPlan receives it.
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            // This call re-enters the override, but the new intent has no action, so it takes the
            // super branch and cannot loop.
            startActivity(new Intent(this, FloorPlan.class)
                    .putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

}
