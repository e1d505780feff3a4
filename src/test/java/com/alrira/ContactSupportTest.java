/*
 * Checks the Contact Support form reached from My Account: a missing message and a malformed
 * e-mail address each raise the app's alert, and a valid request is handed to a mail app through a
 * chooser addressed to the event, after which the form closes.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import alrira.com.R;

/** Contact support from My Account: the request form checks its required fields, then mails the request. */
public class ContactSupportTest extends AppTestBase {

    @Test
    public void asksForTheMessageWhenItIsEmpty() {
        // My Account is opened from the menu grid of the signed-in user's dashboard.
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "Contact Support");
        ContactSupport support = MenuTap.open(account, ContactSupport.class);
        ((EditText) support.findViewById(R.id.organizationEdit)).setText("Lumen Labs");
        support.findViewById(R.id.send).performClick();
        assertTrue(LoggedIn.alertShows("Please enter message."));
    }

    /** A wrong e-mail address is refused; the request then goes to the event's address in the mail app. */
    @Test
    public void mailsTheRequestToTheEvent() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "Contact Support");
        ContactSupport support = MenuTap.open(account, ContactSupport.class);
        ((EditText) support.findViewById(R.id.messageEdit)).setText("The agenda does not load on my tablet.");
        ((EditText) support.findViewById(R.id.emailEdit)).setText("ana.silva@");
        // An address with nothing after "@" is rejected before any mail intent starts.
        support.findViewById(R.id.send).performClick();
        assertTrue(LoggedIn.alertShows("Please enter valid email."));
        ((EditText) support.findViewById(R.id.emailEdit)).setText("ana.silva@summit.example");
        support.findViewById(R.id.send).performClick();
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        android.content.Intent mail = org.robolectric.Shadows.shadowOf(support).getNextStartedActivity()
                .getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The request goes to the event's mailto address, not to the address the user typed.
        assertEquals("mailto:info@summit.example", mail.getDataString());
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("The agenda does not load on my tablet."));
        // The form closes once the mail app is handed the request.
        assertTrue(support.isFinishing());
    }
}
