/*
 * Drives the My Account screen as a user would. Each test logs in as ana through LoggedIn, taps
 * "My Account" on the dashboard and waits for the profile to load, then works the account's rows,
 * buttons and dialogs. Outcomes are checked on screens, toasts and dialogs, or in StandInData's
 * rows. Tests that change stored rows end with StandInData.reset so later tests start from the
 * data file again. tapRow and box search adapters and view trees, so rows that are not laid out
 * yet can still be found.
 */
package com.alrira;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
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

    /**
     * Waiting until the screen shows "90%" means the profile has been loaded before any test reads
     * or taps it. The text must match the completeness the data file gives ana.
     */
    static MyAccount openMyAccount() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "My Account");
        MyAccount account = nextScreen(home, MyAccount.class);
        idleUntil("the profile completeness", () -> shows(root(account), "90%"));
        return account;
    }

    /** Taps the account list's row of the given label. */
    static void tapRow(MyAccount account, String label) {
        // Each row is built through the adapter rather than taken from the laid-out children, so a
        // row below the screen can still be found and clicked. The item id passed is the position
        // itself.
        ListView list = account.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), label)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test with the missing label rather than doing nothing, so a renamed row shows
        // up at once.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void editsTheProfileFromMyAccount() {
        MyAccount account = openMyAccount();
        assertTrue(shows(root(account), "Ana Silva"));

        account.findViewById(R.id.editProfileBtn).performClick();
        // Waits until the account screen has queued any screen before building it. nextScreen then
        // checks that the queued screen is MyProfile.
        idleUntil("the profile editor", () -> org.robolectric.Shadows.shadowOf(account).peekNextStartedActivity() != null);
        MyProfile profile = nextScreen(account, MyProfile.class);
        EditText jobTitle = profile.findViewById(R.id.jobTitleEdit);
        assertEquals("Product Manager", jobTitle.getText().toString());
        jobTitle.setText("Head of Product");
        profile.findViewById(R.id.saveView).performClick();
        // The change is checked in the stored people row of user 1001 rather than on screen, so it
        // proves the save reached the server side.
        idleUntil("the new job title stored", () -> StandInData.row("people", "UserId", "1001", "JobTitle", "Head of Product") != null);
        // Restores the data so the job title is "Product Manager" again for later tests.
        StandInData.reset();
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheCurrentPassword() {
        MyAccount account = openMyAccount();
        // The label comes from StringsModel, so the row is found in whatever language the app's
        // strings are loaded.
        tapRow(account, StringsModel.getStrings().optString(StringsModel.change_pwd));
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Submitting with every field empty gives one toast: please_enter formatted with the three
        // field labels, joined by newlines.
        dialog.findViewById(R.id.add).performClick();
        assertEquals(String.format(StringsModel.getValue(StringsModel.please_enter), StringsModel.getValue(StringsModel.current_pwd_colon)
                + "\n" + StringsModel.getValue(StringsModel.new_pwd_colon) + "\n" + StringsModel.getValue(StringsModel.cnfrm_pwd)),
                ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.oldpwd)).setText("not-my-password");
        ((EditText) dialog.findViewById(R.id.pwdone)).setText("Summit#2031");
        ((EditText) dialog.findViewById(R.id.pwdconftwo)).setText("Summit#2031");
        // A wrong current password with a matching new pair passes the local checks, so the
        // request goes out and the server answers.
        dialog.findViewById(R.id.add).performClick();
        // The answer comes in a new dialog, so the wait requires the latest dialog to differ from
        // the password dialog before reading its text.
        idleUntil("the server's answer", () -> ShadowDialog.getLatestDialog() != dialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The current password you entered is incorrect."));
        // The stored password stays Summit#2030, the one LoggedIn signs in with, so no reset is
        // needed.
        assertTrue(StandInData.row("people", "UserId", "1001", "Password", "Summit#2030") != null);
    }

    @Test
    public void showsMyQrCode() {
        MyAccount account = openMyAccount();
        tapRow(account, "My QR Code");
        // The QR dialog's title names the logged-in user, which shows the code belongs to ana.
        idleUntil("the QR code", () -> LoggedIn.alertShows("Scan QR code of Ana Silva"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "My QR Code"));
    }

    @Test
    public void uploadsTheProfilePhotoChosenFromTheGallery() throws Exception {
        MyAccount account = openMyAccount();
        account.findViewById(R.id.uploadPhotoBtn).performClick();
        // The request intent is only peeked and kept, because it must be handed back with the
        // upload's result once that screen finishes.
        Intent toUpload = shadowOf(account).peekNextStartedActivityForResult().intent;
        ImageUploadActivity upload = nextScreen(account, ImageUploadActivity.class);

        // the gallery hands back something that is no image: the app's own message
        upload.findViewById(R.id.choosePhotoView).performClick();
        // This takes the gallery request off the queue so it can be answered with a made-up
        // result.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The answer points at a file that does not exist in the cache directory, so the upload
        // screen cannot read an image and shows upload_img_error.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(upload.getCacheDir(), "missing.png"))));
        assertEquals(StringsModel.getValue(StringsModel.upload_img_error), ShadowToast.getTextOfLatestToast());

        pickPhoto(upload, "portrait.png");
        assertTrue(upload.isFinishing());
        // Hands the upload screen's result code and intent back to the account screen under the
        // original request, as the platform does when a screen finishes.
        shadowOf(account).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // The stored photo reference for user 1001 must contain "photo-1001" once the account
        // screen has sent the photo.
        idleUntil("the photo stored", () -> StandInData.row("people", "UserId", "1001").get("PhotoGuid").getAsString().contains("photo-1001"));
        StandInData.reset();
    }

    @Test
    public void changesMyTimeZoneInTheProfileSettings() {
        MyAccount account = openMyAccount();
        account.findViewById(R.id.settings).performClick();
        ProfileSettingsActivity settings = nextScreen(account, ProfileSettingsActivity.class);
        TextView zone = settings.findViewById(R.id.timezoneSpinner);
        // The zone label fills in after loading, so the wait covers both its visibility and the
        // current zone "GMT Standard Time".
        idleUntil("my time zone", () -> zone.isShown() && zone.getText().toString().equals("GMT Standard Time"));
        zone.performClick();
        idleUntil("the time zones", () -> LoggedIn.alertShows("Pacific Standard Time"));
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pacific Standard Time");
        // Choosing Pacific Standard Time must store PersonTimeZoneId 4 on user 1001's row.
        idleUntil("the time zone stored", () -> StandInData.row("people", "UserId", "1001", "PersonTimeZoneId", "4") != null);
        assertEquals("Pacific Standard Time", zone.getText().toString());
        StandInData.reset();
    }

    @Test
    public void listsThePeopleIFollow() {
        MyAccount account = openMyAccount();
        tapRow(account, StringsModel.getStrings().optString(StringsModel.people_i_follow));
        // MenuTap.open skips queued screens of other classes, so a late dashboard start from the
        // login does not break this step.
        PeopleIamFollowing following = MenuTap.open(account, PeopleIamFollowing.class);
        androidx.recyclerview.widget.RecyclerView list = following.findViewById(R.id.recycler_view);
        idleUntil("the people I follow", () -> PeopleTest.row(list, "David Okafor") != null && PeopleTest.row(list, "Farid Haddad") != null);
        // Carla Mendes appears elsewhere in the data but is not followed, so her absence shows
        // that the list is filtered.
        assertTrue(PeopleTest.row(list, "Carla Mendes") == null);
    }

    /** The text box of the dialog that holds the text, or null. */
    static EditText box(android.view.View root, String text) {
        // The match is on the box's full text. The search is depth-first and returns the first box
        // found.
        if (root instanceof EditText && ((EditText) root).getText().toString().equals(text)) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            EditText found = box(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void updatesMyDataPointsAndInterestsFromMyProfile() {
        MyAccount account = openMyAccount();
        account.findViewById(R.id.editProfileBtn).performClick();
        idleUntil("the profile editor", () -> shadowOf(account).peekNextStartedActivity() != null);
        MyProfile profile = nextScreen(account, MyProfile.class);

        profile.findViewById(R.id.dataPointsView).performClick();
        // Both the dialog title and the box holding the current value must appear, since the
        // values fill in after the dialog shows.
        idleUntil("my data points", () -> LoggedIn.alertShows("Dietary needs")
                && box(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vegetarian") != null);
        Dialog dataPoints = ShadowDialog.getLatestDialog();
        box(dataPoints.getWindow().getDecorView(), "Vegetarian").setText("Vegan");
        dataPoints.findViewById(R.id.submit).performClick();
        idleUntil("the data point stored", () -> StandInData.row("personDataPoints", "PersonId", "1001", "DataPointId", "1", "Value", "Vegan") != null);
        // The untouched data point 2 keeps "M", so the submit sends the unchanged values along
        // with the edited one.
        assertTrue(StandInData.row("personDataPoints", "PersonId", "1001", "DataPointId", "2", "Value", "M") != null);

        profile.findViewById(R.id.interestsView).performClick();
        // The interests dialog must be a new one, not the data points dialog, and its list is
        // searched through its adapter.
        idleUntil("the interests", () -> ShadowDialog.getLatestDialog() != dataPoints && ShadowDialog.getLatestDialog().isShowing()
                && MenuPages.listShows(ShadowDialog.getLatestDialog().findViewById(R.id.list), "Cloud hosting"));
        Dialog interests = ShadowDialog.getLatestDialog();
        MenuTap.tap(interests.findViewById(R.id.list), "Cloud hosting");
        interests.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the interest stored", () -> StandInData.row("personInterests", "PersonId", "1001", "SubCategoryId", "112") != null);
        // The earlier interest 111 is still stored, so adding 112 keeps the interests already
        // chosen.
        assertTrue(StandInData.row("personInterests", "PersonId", "1001", "SubCategoryId", "111") != null);
        StandInData.reset();
    }

    @Test
    public void listsMyImagesMyVideosAndMyActivity() {
        MyAccount account = openMyAccount();
        tapRow(account, StringsModel.getStrings().optString(StringsModel.my_pictures));
        com.alrira.dialog.MyImagesDialog images = MenuTap.open(account, com.alrira.dialog.MyImagesDialog.class);
        // The pictures are read from GalleryGridFragment's static list: exactly one image with the
        // given caption.
        idleUntil("my pictures", () -> com.alrira.fragments.GalleryGridFragment.images.size() == 1
                && com.alrira.fragments.GalleryGridFragment.images.get(0).getCaption().equals("Our team at the keynote"));
        // Finishing the pictures screen leaves the account screen on top for the next row tap.
        images.finish();

        tapRow(account, StringsModel.getStrings().optString(StringsModel.my_videos));
        com.alrira.dialog.MyVideosDialog videos = MenuTap.open(account, com.alrira.dialog.MyVideosDialog.class);
        idleUntil("my videos", () -> videos.findViewById(R.id.recycler_view) != null
                && PeopleTest.row(videos.findViewById(R.id.recycler_view), "Live captions demo") != null
                && PeopleTest.row(videos.findViewById(R.id.recycler_view), "Summit recap interview") != null);
        // Opening Keynote is a video but not one of ana's, so it must be missing from her list.
        assertTrue(PeopleTest.row(videos.findViewById(R.id.recycler_view), "Opening Keynote") == null);
        videos.finish();

        tapRow(account, StringsModel.getStrings().optString(StringsModel.my_activity));
        MyActivity activity = MenuTap.open(account, MyActivity.class);
        ListView done = activity.findViewById(R.id.commentsList);
        idleUntil("my activity", () -> MenuPages.listShows(done, "You followed David Okafor")
                && MenuPages.listShows(done, "You added Opening Keynote: Events in 2030 to your schedule"));
        MenuTap.tap(done, "You added Opening Keynote: Events in 2030 to your schedule");
        // Tapping a schedule entry in the activity list queues the session's details. The test
        // only checks which screen is queued and does not build it.
        idleUntil("the session opened", () -> LoggedIn.nextComponent(activity) != null);
        assertEquals(com.alrira.dialog.AgendaDetailsDialog.class.getName(), LoggedIn.nextComponent(activity).getComponent().getClassName());
    }
}
