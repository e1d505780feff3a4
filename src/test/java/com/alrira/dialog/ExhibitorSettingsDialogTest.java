/*
 * Drives an exhibitor's contact from login to the exhibitor settings dialog, requests the giveaway
 * report by email, then edits the giveaway button text and checks what was stored. Each step taps
 * a labelled view and then waits with idleUntil for a dialog or a data row, because screens and
 * data load after the tap. The data store is reset at the end so later tests start from the seeded
 * rows.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.MyAccount;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** An exhibitor's contact (farid.haddad of Northwind Cloud): My Account → Exhibitor Settings → the giveaway report by email, and the settings changed. */
public class ExhibitorSettingsDialogTest extends AppTestBase {

    @Test
    public void mailsTheGiveawayReportAndUpdatesTheSettings() {
        DashboardActivity home = LoggedIn.as("farid.haddad", "BoothA12");
        MenuTap.tap(LoggedIn.root(home), "My Account");
        MyAccount account = MenuTap.open(home, MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "Exhibitor Settings");
        // The dialog appears some time after the tap, so the latest dialog is polled instead of
        // being read at once.
        idleUntil("the exhibitor settings", () -> ShadowDialog.getLatestDialog() instanceof ExhibitorSettingsDialog);
        Dialog settings = ShadowDialog.getLatestDialog();

        MenuTap.tap(settings.getWindow().getDecorView(), "Giveaway Report");
        // The outbox row is looked up by recipient address, and waiting for it before the assert
        // keeps the body from being read before the row is written.
        idleUntil("the report mailed", () -> StandInData.row("outbox", "To", "farid.haddad@northwind.example") != null);
        assertTrue(StandInData.row("outbox", "To", "farid.haddad@northwind.example").get("Body").getAsString().contains("Carla Mendes"));

        MenuTap.tap(settings.getWindow().getDecorView(), "Update Exhibitor Settings");
        // Waiting until the existing button text shows makes sure the form is filled before the
        // edit below.
        idleUntil("the current settings", () -> ShadowDialog.getLatestDialog() instanceof UpdateExhibitorSettingsDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Win a drone"));
        Dialog update = ShadowDialog.getLatestDialog();
        ((EditText) update.findViewById(R.id.enter_btn_edit)).setText("Win a camera");
        update.findViewById(R.id.update_btn).performClick();
        // The row must match both the company id and the new text, so an unchanged row keeps the
        // wait going.
        idleUntil("the settings stored", () -> StandInData.row("exhibitorSettings", "CompanyId", "302", "EnterButtonText", "Win a camera") != null);
        StandInData.reset();
    }
}
