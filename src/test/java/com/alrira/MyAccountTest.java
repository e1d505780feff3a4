package com.alrira;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** My account, from the dashboard's menu: the profile, its completeness and the password. */
public class MyAccountTest extends AppTestBase {

    static MyAccount openMyAccount() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "My Account");
        MyAccount account = nextScreen(home, MyAccount.class);
        idleUntil("the profile completeness", () -> shows(root(account), "90%"));
        return account;
    }

    /** Taps the account list's row of the given label. */
    static void tapRow(MyAccount account, String label) {
        ListView list = account.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), label)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void editsTheProfileFromMyAccount() {
        MyAccount account = openMyAccount();
        assertTrue(shows(root(account), "Ana Silva"));

        account.findViewById(R.id.editProfileBtn).performClick();
        idleUntil("the profile editor", () -> org.robolectric.Shadows.shadowOf(account).peekNextStartedActivity() != null);
        MyProfile profile = nextScreen(account, MyProfile.class);
        EditText jobTitle = profile.findViewById(R.id.jobTitleEdit);
        assertEquals("Product Manager", jobTitle.getText().toString());
        jobTitle.setText("Head of Product");
        profile.findViewById(R.id.saveView).performClick();
        idleUntil("the new job title stored", () -> StandInData.row("people", "UserId", "1001", "JobTitle", "Head of Product") != null);
        StandInData.reset();
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheCurrentPassword() {
        MyAccount account = openMyAccount();
        tapRow(account, StringsModel.getStrings().optString(StringsModel.change_pwd));
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.add).performClick();
        assertEquals(String.format(StringsModel.getValue(StringsModel.please_enter), StringsModel.getValue(StringsModel.current_pwd_colon)
                + "\n" + StringsModel.getValue(StringsModel.new_pwd_colon) + "\n" + StringsModel.getValue(StringsModel.cnfrm_pwd)),
                ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.oldpwd)).setText("not-my-password");
        ((EditText) dialog.findViewById(R.id.pwdone)).setText("Summit#2031");
        ((EditText) dialog.findViewById(R.id.pwdconftwo)).setText("Summit#2031");
        dialog.findViewById(R.id.add).performClick();
        idleUntil("the server's answer", () -> ShadowDialog.getLatestDialog() != dialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The current password you entered is incorrect."));
        assertTrue(StandInData.row("people", "UserId", "1001", "Password", "Summit#2030") != null);
    }
}
