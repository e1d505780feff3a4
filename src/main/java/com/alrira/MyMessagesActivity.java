/*
 * Sets up the two tab labels. On first creation it shows the tab named by selectedType, where any
 * value other than Compose gives the inbox, and opens any conversation named in the launching
 * intent. showTab recolours the labels, clears the back stack and puts a fresh fragment, tagged
 * with the tab name, into the container; it also stores the choice back into selectedType. A new
 * intent delivered to the running screen opens its conversation too.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.fragments.MessagesFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The messages menu: the inbox (MessagesFragment) and the compose form (ComposeMsgFragment) as two
 * tabs. An "EntityId" extra, from a message notification, opens that person's conversation on top.
 */
public class MyMessagesActivity extends BaseActivity {

    /**
     * Set when opened from the gamification report; back then returns to the report.
     */
    public static boolean isFromGamification = false;
    /**
     * The tab to open: "Inbox" or "Compose".
     */
    public static String selectedType = "Inbox";

    /**
     * The same strings serve as tab names, fragment tags and values of selectedType.
     */
    private static final String INBOX = "Inbox", COMPOSE = "Compose";
    private TextView inboxTab, composeTab;
    /**
     * This instance's copy of isFromGamification, read only on back.
     */
    private boolean fromGamification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_my_messages);
            new TrackDetails(this, "Messages");
            // The flag is taken over once, so a later visit from elsewhere does not inherit it.
            fromGamification = isFromGamification;
            isFromGamification = false;

            String title = Utils.getTabDPNameById(5);
            setTitle(title != null ? title : StringsModel.getValue(StringsModel.messages_title));

            inboxTab = (TextView) findViewById(R.id.inboxTab);
            composeTab = (TextView) findViewById(R.id.composeTab);
            inboxTab.setText(StringsModel.getValue(StringsModel.msg_tab_inbox));
            composeTab.setText(StringsModel.getValue(StringsModel.compose));
            inboxTab.setOnClickListener(v -> showTab(INBOX));
            composeTab.setOnClickListener(v -> showTab(COMPOSE));

            // On recreation the fragment manager restores the shown fragment, so the tab and the
            // conversation are not opened a second time, and the labels are not recoloured.
            if (savedInstanceState == null) {
                showTab(COMPOSE.equalsIgnoreCase(selectedType) ? COMPOSE : INBOX);
                openConversation(getIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest notification.
        setIntent(intent);
        openConversation(intent);
    }

    /**
     * A notification names the sender in "EntityId"; that conversation opens over the inbox.
     */
    private void openConversation(Intent intent) {
        if (intent == null || intent.getExtras() == null || intent.getExtras().get("EntityId") == null)
            return;
        // String.valueOf accepts an extra of any type; for example an Integer 42 becomes "42".
        // Blank values and "0" are ignored.
        String entityId = String.valueOf(intent.getExtras().get("EntityId"));
        if (entityId.trim().length() > 0 && !entityId.equals("0")) {
            new ConversationsDialog(this, entityId, 0, null, false)
                    .show(getSupportFragmentManager(), "ConversationsDialog");
        }
    }

    private void showTab(String type) {
        selectedType = type;
        int selected = ContextCompat.getColor(this, R.color.blue);
        int normal = ContextCompat.getColor(this, R.color.darkgray);
        inboxTab.setTextColor(INBOX.equals(type) ? selected : normal);
        composeTab.setTextColor(COMPOSE.equals(type) ? selected : normal);
        inboxTab.setTypeface(INBOX.equals(type) ? StaticData.typeface_bold : StaticData.typeface_regular);
        composeTab.setTypeface(COMPOSE.equals(type) ? StaticData.typeface_bold : StaticData.typeface_regular);

        FragmentManager fm = getSupportFragmentManager();
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry at once, so switching tabs
        // leaves no older fragment to return to on back.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment;
        if (COMPOSE.equals(type)) {
            // The shared cmg_frm is cleared before each new compose form, and the empty argument
            // gives it no company id.
            ComposeMsgFragment.cmg_frm = "";
            fragment = ComposeMsgFragment.newInstance("");
        } else {
            fragment = MessagesFragment.newInstance();
        }
        // The replace is not added to the back stack, so back after a tab tap goes to the later
        // branches.
        fm.beginTransaction().replace(R.id.fragment_container, fragment, type).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The inbox shown after a send sits on top of the compose form.
            getSupportFragmentManager().popBackStack();
        } else if (fromGamification) {
            // Online, the report is requested again; offline, the existing report screen is
            // brought forward with CLEAR_TOP. Either way this screen finishes.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(this, false);
            } else {
                startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }
}
