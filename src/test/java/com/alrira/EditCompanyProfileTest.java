package com.alrira;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** A company's contact edits its profile: My Account → My Organization Profile → the profile text, saved. */
public class EditCompanyProfileTest extends AppTestBase {

    @Test
    public void savesTheOrganizationsProfile() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "My Account");
        MyAccount account = MenuTap.open(home, MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "My Organization Profile");
        EditCompanyProfile editor = MenuTap.open(account, EditCompanyProfile.class);
        idleUntil("the company", () -> shows(LoggedIn.root(editor), "Lumen Labs"));

        ((EditText) editor.findViewById(R.id.profileEdit)).setText("Lumen Labs builds on-device AI for live events.");
        editor.findViewById(R.id.saveView).performClick();
        idleUntil("the profile saved", () -> StandInData.row("companies", "PKCompanyId", "301",
                "Description", "Lumen Labs builds on-device AI for live events.") != null);
        EditCompanyProfile again = MenuTap.open(editor, EditCompanyProfile.class);
        assertEquals("Lumen Labs builds on-device AI for live events.",
                ((EditText) again.findViewById(R.id.profileEdit)).getText().toString());
        StandInData.reset();
    }
}
