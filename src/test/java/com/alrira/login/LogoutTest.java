package com.alrira.login;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.BaseActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import alrira.com.R;

/** Logout from the dashboard's menu, remember me, and the logout on an invalid token. */
public class LogoutTest extends AppTestBase {

    /** The remembered login would sign the next tests in by itself (the app's preferences outlive a test). */
    @After
    public void forgetTheRememberedLogin() {
        LoginPref.removeLoginPrefs(RuntimeEnvironment.getApplication(), LoggedIn.EVENT_ID);
    }

    @Test
    public void logoutReturnsToTheLoginThatRemembersTheUser() {
        LoginActivity login = LoggedIn.atLogin();
        ((CheckBox) login.findViewById(R.id.remember_pwd)).setChecked(true);
        DashboardActivity home = (DashboardActivity) LoggedIn.signIn(login, LoggedIn.USER, LoggedIn.PASSWORD);

        // the grid dashboard keeps its menu list hidden: the drawer of a menu's screen holds "Log out"
        MenuTap.tap(root(home), "Speakers");
        Activity speakers = LoggedIn.next(home);
        ListView drawer = speakers.findViewById(R.id.menuListView);
        idleUntil("the drawer's menu", () -> drawer.getAdapter() != null && logoutRow((BaseActivity) speakers) >= 0);
        int row = logoutRow((BaseActivity) speakers);
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, drawer.getItemIdAtPosition(row));
        LoginActivity again = nextScreen(speakers, LoginActivity.class);
        assertNull(UservaluesModel.getLoginUserValues());
        assertEquals("", HeaderValuesModel.AUTH_TOKEN);
        // remembered, but not signed in again by itself after a logout
        assertEquals(LoggedIn.USER, ((EditText) again.findViewById(R.id.loginname)).getText().toString());
        assertEquals(LoggedIn.PASSWORD, ((EditText) again.findViewById(R.id.loginpassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_pwd)).isChecked());
        assertNull(LoggedIn.nextComponent(again));
    }

    /** The list position of the drawer's "Logout" row (after the drawer's header), or -1. */
    static int logoutRow(BaseActivity screen) {
        for (int i = 0; i < screen.menuItems.size(); i++) {
            if ("Logout".equals(screen.menuItems.get(i).getTitle())) {
                return i + 1;
            }
        }
        return -1;
    }

    @Test
    public void anInvalidTokenLogsOut() {
        LoggedIn.asAna();
        StandInData.reset(); // the stand-in forgets every login: the app's token is no longer valid
        // back on the dashboard, its current sessions are asked for with that token
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        idleUntil("the logout", () -> LoggedIn.nextComponent(home) != null
                && LoggedIn.nextComponent(home).getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertNull(UservaluesModel.getLoginUserValues());
        assertEquals("", HeaderValuesModel.AUTH_TOKEN);
    }
}
