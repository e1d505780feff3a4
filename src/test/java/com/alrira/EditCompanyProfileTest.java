/*
 * Drives the organization profile editor through Robolectric in three tests: ana saves the plain
 * profile text, and farid, through openAsFarid, works the contact-details, data-points and
 * classifications dialogs, then uploads and deletes the logo through ImageUploadActivity. Each
 * test reaches the editor by Dashboard → My Account → My Organization Profile. Each then waits
 * with idleUntil until the company's name shows before it touches a field. Saves are checked
 * against the server's rows with StandInData.row and, where the screen reloads them, by opening
 * the editor again. Each test ends with StandInData.reset(), so its stored edits do not reach the
 * next test.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alrira.dashboard.DashboardActivity;

import com.alrira.model.StringsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** A company's contact edits its profile: My Account → My Organization Profile → the profile text, saved. */
public class EditCompanyProfileTest extends AppTestBase {

    @Test
    public void savesTheOrganizationsProfile() {
        // Ana's login leads to the editor of the company shown as Lumen Labs, whose row the save
        // check below reads as PKCompanyId 301.
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "My Account");
        MyAccount account = MenuTap.open(home, MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "My Organization Profile");
        EditCompanyProfile editor = MenuTap.open(account, EditCompanyProfile.class);
        // The company name appearing shows the profile has loaded, so the text typed next goes
        // into a filled editor.
        idleUntil("the company", () -> shows(LoggedIn.root(editor), "Lumen Labs"));

        ((EditText) editor.findViewById(R.id.profileEdit)).setText("Lumen Labs builds on-device AI for live events.");
        // The save is asynchronous, so the next step polls the companies row until its Description
        // holds the exact text typed.
        editor.findViewById(R.id.saveView).performClick();
        idleUntil("the profile saved", () -> StandInData.row("companies", "PKCompanyId", "301",
                "Description", "Lumen Labs builds on-device AI for live events.") != null);
        // A fresh editor opened from the old one must read the saved description back from the
        // server, proving the save persisted and was not only kept on screen.
        EditCompanyProfile again = MenuTap.open(editor, EditCompanyProfile.class);
        assertEquals("Lumen Labs builds on-device AI for live events.",
                ((EditText) again.findViewById(R.id.profileEdit)).getText().toString());
        // Clears the stored description so later tests start from the original data.
        StandInData.reset();
    }

    /** The exhibitor's contact (Northwind Cloud): its contact details, data points and classifications, each saved and shown again. */
    @Test
    public void theExhibitorsContactEditsContactInfoDataPointsAndClassifications() {
        // Farid's login leads to the Northwind Cloud company, whose row is read below as
        // PKCompanyId 302.
        EditCompanyProfile editor = openAsFarid();

        // contact info: a website that is no address is refused with the app's message
        editor.findViewById(R.id.contactInfoView).performClick();
        // The contact dialog is the most recent dialog shown, because the click just opened it.
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.primary_email)).setText("not a website");
        contact.findViewById(R.id.save).performClick();
        // The refusal is compared with the app's localized string, not a literal, so the check
        // follows the app's text table.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_valid_website), ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.firstname)).setText("+44 20 0000 0399");
        ((EditText) contact.findViewById(R.id.primary_email)).setText("https://northwind.example/events");
        contact.findViewById(R.id.save).performClick();
        // Both Phone and Website must match on the same row, so a save that stored only one of
        // them keeps the wait going.
        idleUntil("the contact details stored", () -> StandInData.row("companies", "PKCompanyId", "302",
                "Phone", "+44 20 0000 0399", "Website", "https://northwind.example/events") != null);
        // The editor is reopened so the next dialog starts from the saved company data.
        EditCompanyProfile second = MenuTap.open(editor, EditCompanyProfile.class);

        // data points: one label and one field each
        second.findViewById(R.id.dataPointsView).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        // listContainer holds label and field pairs in order: child 0 is the label "Employees:"
        // and child 1 its EditText.
        LinearLayout fields = points.findViewById(R.id.listContainer);
        assertEquals("Employees:", ((android.widget.TextView) fields.getChildAt(0)).getText().toString());
        ((EditText) fields.getChildAt(1)).setText("120");
        // The data point is submitted; its stored value is checked by reopening below instead of
        // polling the server.
        points.findViewById(R.id.submit).performClick();
        EditCompanyProfile third = MenuTap.open(second, EditCompanyProfile.class);
        third.findViewById(R.id.dataPointsView).performClick();
        // The newly opened editor's data-points dialog must show "120" at the same child index, so
        // the value survived the round trip.
        assertEquals("120", ((EditText) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.listContainer)).getChildAt(1)).getText().toString());
        // This dialog is dismissed so that the next latest dialog is the classifications one.
        ShadowDialog.getLatestDialog().dismiss();

        // classifications: the company's own are ticked; one more is added
        third.findViewById(R.id.classificationsView).performClick();
        // The classifications dialog appears only after its data arrives, so the test waits until
        // the latest dialog is of that class.
        idleUntil("the classifications", () -> ShadowDialog.getLatestDialog() instanceof com.alrira.dialog.UpdateClassifacationsDialog);
        Dialog classes = ShadowDialog.getLatestDialog();
        android.widget.ListView list = classes.findViewById(R.id.list);
        // The ListView fills asynchronously; tapping before "Robotics & AI" is listed would find
        // nothing.
        idleUntil("the classification list", () -> MenuPages.listed(list, "Robotics & AI"));
        MenuTap.tap(list, "Robotics & AI");
        // The button with id addtoinvitelist saves the ticked classifications here.
        classes.findViewById(R.id.addtoinvitelist).performClick();
        // The check reads the company row's ClassificationIds array as JSON text and looks for "3"
        // in it.
        idleUntil("the classification stored", () -> StandInData.row("companies", "PKCompanyId", "302")
                .getAsJsonArray("ClassificationIds").toString().contains("3"));
        StandInData.reset();
    }

    /** The logo: a photo from the gallery uploaded; then, as a logo exists, the upload screen offers to delete it, asked first. */
    @Test
    public void theContactUploadsTheLogoAndDeletesIt() throws Exception {
        EditCompanyProfile editor = openAsFarid();
        editor.findViewById(R.id.updateLogo).performClick();
        // The intent is taken before nextScreen so that receiveResult below can answer that exact
        // request.
        android.content.Intent toUpload = shadowOf(editor).peekNextStartedActivityForResult().intent;
        ImageUploadActivity upload = nextScreen(editor, ImageUploadActivity.class);
        // With no logo stored yet, the upload screen keeps its delete entry hidden.
        assertFalse("nothing to delete yet", upload.findViewById(R.id.deletePhotoView).isShown());
        pickPhoto(upload, "logo.png");
        // Hands the upload screen's result code and intent back to the editor, as the system does
        // when a started-for-result screen finishes.
        shadowOf(editor).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // Two things must hold: the server row's Logo names the upload, and
        // CompanyDetailsDialog.detailsBo's profile carries the same logo GUID, so the app's shared
        // company details reflect the upload too.
        idleUntil("the logo stored and shown", () -> StandInData.row("companies", "PKCompanyId", "302").get("Logo").getAsString().contains("logo-302")
                && com.alrira.dialog.CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getLogoGuid().contains("logo-302"));

        // The second round starts the same way, but a logo now exists, so the upload screen offers
        // deletion.
        editor.findViewById(R.id.updateLogo).performClick();
        toUpload = shadowOf(editor).peekNextStartedActivityForResult().intent;
        ImageUploadActivity again = nextScreen(editor, ImageUploadActivity.class);
        again.findViewById(R.id.deletePhotoView).performClick();
        shadowOf(editor).receiveResult(toUpload, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // Deleting asks for confirmation in a dialog; its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // A deleted logo leaves the Logo field of row 302 an empty string.
        idleUntil("the logo deleted", () -> StandInData.row("companies", "PKCompanyId", "302").get("Logo").getAsString().isEmpty());
        StandInData.reset();
    }

    /**
     * Logs in as farid with his password and follows the same menu path as the first test, so each
     * farid test starts on his company's editor.
     */
    private static EditCompanyProfile openAsFarid() {
        DashboardActivity home = LoggedIn.as("farid.haddad", "BoothA12");
        MenuTap.tap(LoggedIn.root(home), "My Account");
        MyAccount account = MenuTap.open(home, MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "My Organization Profile");
        EditCompanyProfile editor = MenuTap.open(account, EditCompanyProfile.class);
        // The editor is returned only after Northwind Cloud shows, so callers act on a loaded
        // profile.
        idleUntil("the company", () -> shows(LoggedIn.root(editor), "Northwind Cloud"));
        return editor;
    }
}
