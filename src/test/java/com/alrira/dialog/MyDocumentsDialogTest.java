/*
 * Opens My Documents from My Account after logging in and waits until both seeded document titles
 * are listed.
 */
package com.alrira.dialog;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuGrid;
import com.alrira.MenuTap;
import com.alrira.MyAccount;

import org.junit.Test;

/** My Documents from My Account: the documents the user shared at the event. */
public class MyDocumentsDialogTest extends AppTestBase {

    @Test
    public void listsTheUsersDocuments() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "My Documents");
        MyDocumentsDialog documents = MenuTap.open(account, MyDocumentsDialog.class);
        // Both titles are required in one check, so a partly loaded list keeps the wait going.
        idleUntil("the documents", () -> shows(LoggedIn.root(documents), "Captioning pilot proposal")
                && shows(LoggedIn.root(documents), "Booth demo script"));
    }
}
