package com.alrira.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.ADAFirstTimePopupDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * The ADA build (-Dbuildtype=ADA): a person without a registrant id is asked at login, once signed
 * in, whether the profile shows to others; the choice is sent and the login goes on to the dashboard.
 */
public class FirstTimePopupAdaTest extends AppTestBase {

    @Test
    public void loginAsksAboutTheProfileAndGoesOnToTheDashboard() {
        LoginActivity login = LoggedIn.atLogin();
        ((EditText) login.findViewById(R.id.loginname)).setText(LoggedIn.USER);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(LoggedIn.PASSWORD);
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the first-time popup", () -> ShadowDialog.getLatestDialog() instanceof ADAFirstTimePopupDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertFalse("the login waits for the choice", LoggedIn.nextComponent(login) != null);

        popup.findViewById(R.id.continue_btn).performClick();
        assertFalse(popup.isShowing());
        assertTrue(LoggedIn.next(login) instanceof DashboardActivity);
        assertEquals("false", StandInData.row("personSettings", "PersonId", "1001", "KeyName", "IsProfileHidden").get("Value").getAsString());
        StandInData.reset();
    }
}
