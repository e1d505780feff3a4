package com.alrira;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import alrira.com.R;

/** Contact support from My Account: the request form checks its required fields before sending. */
public class ContactSupportTest extends AppTestBase {

    @Test
    public void asksForTheMessageWhenItIsEmpty() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "Contact Support");
        ContactSupport support = MenuTap.open(account, ContactSupport.class);
        ((EditText) support.findViewById(R.id.organizationEdit)).setText("Lumen Labs");
        support.findViewById(R.id.send).performClick();
        assertTrue(LoggedIn.alertShows("Please enter message."));
    }
}
