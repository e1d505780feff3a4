package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.fragments.GroupMembersFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * One group: its header and the discussions and members tabs. GroupMethods sets groups_BO and
 * cmgFrm before starting it; the fragments read and update groups_BO directly.
 */
public class GroupDetails extends BaseActivity implements GroupDiscussionsFragment.FragmentPreviousCallBackInterface {

    public static Groups_BO groups_BO;
    /**
     * Where the group was opened from; "MyActivity" and "Notification comments" close the screen
     * instead of returning to the group list.
     */
    public static String cmgFrm = "";

    private TextView discussionsTab, membersTab;
    private int selTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_group_details);
            if (groups_BO == null) {
                Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                finish();
                return;
            }
            if (cmgFrm == null)
                cmgFrm = "";
            new TrackDetails(this, "GroupDetails");
            setTitle(StringsModel.getValue(StringsModel.grp_detail_title));

            ImageView icon = (ImageView) findViewById(R.id.icon);
            if (groups_BO.getLogo() != null && groups_BO.getLogo().trim().length() > 0)
                MyImageUtils.loadImage(this, groups_BO.getLogo(), R.drawable.no_groups, icon);
            TextView name = (TextView) findViewById(R.id.groupName);
            name.setText(Utils.convertHTMLTEXT(groups_BO.getGroupName()));
            name.setTypeface(StaticData.typeface_bold);
            TextView owner = (TextView) findViewById(R.id.ownerText);
            owner.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.owner_colon) + " </b>" + groups_BO.getOwnerName()));
            owner.setTypeface(StaticData.typeface_regular);
            TextView desc = (TextView) findViewById(R.id.descText);
            if (groups_BO.getDescription() != null && groups_BO.getDescription().trim().length() > 0) {
                desc.setText(Utils.convertHTMLDescriptions(groups_BO.getDescription()));
                desc.setTypeface(StaticData.typeface_regular);
            } else {
                desc.setVisibility(View.GONE);
            }

            discussionsTab = (TextView) findViewById(R.id.discussionsTab);
            membersTab = (TextView) findViewById(R.id.membersTab);
            discussionsTab.setText(StringsModel.getValue(StringsModel.grp_discussion_title));
            membersTab.setText(StringsModel.getValue(StringsModel.tab_members));
            discussionsTab.setOnClickListener(v -> showTab(0));
            membersTab.setOnClickListener(v -> showTab(1));
            showTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Members may post; the discussions fragment works out invitations and pending requests from
     * its own data.
     */
    private boolean canPostDiscussion() {
        return groups_BO.getPersonStatus() != null && groups_BO.getPersonStatus().trim().equals("Approved")
                || UservaluesModel.getLoginUserValues().getUserId().equals(groups_BO.getOwnerID());
    }

    private void showTab(int tab) {
        selTab = tab;
        int selected = ContextCompat.getColor(this, R.color.blue);
        int normal = ContextCompat.getColor(this, R.color.darkgray);
        discussionsTab.setTextColor(tab == 0 ? selected : normal);
        membersTab.setTextColor(tab == 1 ? selected : normal);
        discussionsTab.setTypeface(tab == 0 ? StaticData.typeface_bold : StaticData.typeface_regular);
        membersTab.setTypeface(tab == 1 ? StaticData.typeface_bold : StaticData.typeface_regular);

        FragmentManager fm = getSupportFragmentManager();
        // Comment screens opened on top of a tab are closed when the tab changes.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = tab == 0
                ? GroupDiscussionsFragment.newInstance(groups_BO.getGroupID(), canPostDiscussion())
                : GroupMembersFragment.newInstance(groups_BO);
        fm.beginTransaction().replace(R.id.dialogContainer, fragment, tab == 0 ? "GroupDiscussionsTAG" : "GroupMembersTAG").commit();
    }

    /**
     * Called when a comments screen on top of the discussions closes; the discussions refresh
     * themselves, so nothing else is needed here.
     */
    @Override
    public void update() {
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (cmgFrm.equalsIgnoreCase("MyActivity") || cmgFrm.equalsIgnoreCase("Notification comments")) {
            finish();
        } else {
            // Back to the group list, which reloads if anything changed here.
            startActivity(new Intent(this, GroupsMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}
