/*
 * Opens My Account from the dashboard, finds the About the App entry by scanning the list adapter,
 * and checks the dialog it shows and the diagnostics it sends. The diagnostics are checked twice:
 * by the toast, and by the outbox row in StandInData whose body must mention the device type; the
 * data is reset at the end.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MyAccount;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** About the app, from My Account: the app's details, and its diagnostics sent to support. */
public class AbtAppDialogTest extends AppTestBase {

    @Test
    public void showsTheAppsDetailsAndSendsTheDiagnostics() {
        DashboardActivity home = LoggedIn.asAna();
        Utils.menuItemsClick(home, UservaluesModel.getMenuByTitle("My Account"));
        MyAccount account = nextScreen(home, MyAccount.class);
        ListView list = account.findViewById(R.id.list);
        int about = -1;
        // The loop stops at the first row showing the entry; about stays -1 when there is none.
        for (int i = 0; i < list.getAdapter().getCount() && about < 0; i++) {
            if (shows(list.getAdapter().getView(i, null, list), "About the App")) {
                about = i;
            }
        }
        assertTrue("My Account lists no About the App", about >= 0);
        // performItemClick runs the list's item listener for the found position, without the rows
        // having been laid out.
        list.performItemClick(null, about, about);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the most recently created dialog, so checking both its type and
        // that it is showing rules out an older dialog.
        assertTrue(dialog instanceof AbtAppDialog && dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "Android"));
        dialog.findViewById(R.id.diagnize_btn).performClick();
        idleUntil("the stand-in's answer", () -> "The diagnostics have been sent to the support team successfully."
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInData.row("outbox", "Subject", "App diagnostics from Ana Silva").get("Body").getAsString()
                .contains("deviceType: Android"));
        StandInData.reset();
    }
}
