/*
 * Covers lead retrieval for an exhibitor account. It handles badges returned by a scanner
 * activity, codes typed in when no scanner answers, leads entered through a form, lead questions,
 * the mailed leads report, and hybrid-event scans that are queued on the device while offline and
 * sent later. undo resets StandInData after every test. Most tests open Lead Retrieval from the
 * dashboard and wait for an existing lead before acting. The hybrid test instead walks the event
 * picker, access code, terms and splash screen, and pages the menu grid through tile. queued reads
 * the device's unsent codes through the Room DAO.
 */
package com.alrira.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.SurveyQuestions;
import com.alrira.StandInData;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Lead retrieval from the dashboard, as the exhibitor Farid: his leads, a scanned badge added to them, and the leads report. */
public class GatherLeadsCodeActivityTest extends AppTestBase {

    @After
    public void undo() {
        // Runs after each test, passed or failed, so stored leads, questions and mail never carry
        // into the next test.
        StandInData.reset();
    }

    @Test
    public void aScannedBadgeBecomesALead() {
        GatherLeadsCodeActivity leads = MenuPages.open(LoggedIn.as("farid.haddad", "BoothA12"), "Lead Retrieval", GatherLeadsCodeActivity.class);
        // Waiting for an existing lead means the list has loaded before the scan result is
        // delivered.
        idleUntil("Farid's leads", () -> shows(LoggedIn.root(leads), "Bruno Costa"));
        leads.findViewById(R.id.scanView).performClick();
        // The scan button starts a scanner for a result. Its intent is taken from the shadow so
        // the result can be delivered back against that same request.
        Intent scan = shadowOf(leads).getNextStartedActivityForResult().intent;
        // The result imitates a scanner's SCAN_RESULT extra holding a vCard. The lead must then be
        // stored with both PersonId and ScannedPersonId filled.
        shadowOf(leads).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nEMAIL:eva.lindqvist@harbor.example\nEND:VCARD"));
        idleUntil("the lead stored", () -> StandInData.row("leads", "PersonId", "1006", "ScannedPersonId", "1005") != null);
        // an exhibitor's scan asks the exhibitor's lead questions
        SurveyQuestions questions = MenuTap.open(leads, SurveyQuestions.class);
        idleUntil("the lead questions", () -> shows(LoggedIn.root(questions), "Interested in a demo?"));
        idleUntil("the lead listed", () -> shows(LoggedIn.root(leads), "Eva Lindqvist"));
        // the same badge again: the app shows the refusal
        leads.findViewById(R.id.scanView).performClick();
        // The same vCard again: a fresh scan request is taken from the shadow and answered, and
        // the app's alert must name the person already among the leads.
        shadowOf(leads).receiveResult(shadowOf(leads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nEMAIL:eva.lindqvist@harbor.example\nEND:VCARD"));
        idleUntil("the refusal", () -> LoggedIn.alertShows("Eva Lindqvist is already in your leads."));
    }

    /** Without a scanner app the code is typed in: a badge's e-mail typed by hand makes its owner a lead, free text a Text lead. */
    @Test
    public void aCodeTypedInBecomesALead() {
        GatherLeadsCodeActivity leads = MenuPages.open(LoggedIn.as("farid.haddad", "BoothA12"), "Lead Retrieval", GatherLeadsCodeActivity.class);
        idleUntil("Farid's leads", () -> shows(LoggedIn.root(leads), "Bruno Costa"));
        // no app on the device answers the scan intent
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        leads.findViewById(R.id.scanView).performClick();
        // The fallback is an AlertDialog whose custom view is the EditText itself, hence the cast
        // of getView.
        android.app.AlertDialog typed = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(typed).getView()).setText("eva.lindqvist@harbor.example");
        typed.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // A typed e-mail that belongs to an attendee is stored like a scan, with the typed text
        // kept as QRCodeValue.
        idleUntil("the lead stored", () -> StandInData.row("leads", "PersonId", "1006", "ScannedPersonId", "1005", "QRCodeValue", "eva.lindqvist@harbor.example") != null);
        idleUntil("the lead listed", () -> shows(LoggedIn.root(leads), "Eva Lindqvist"));
        // newest first: the new lead heads the list
        Assert.assertTrue(shows(MenuPages.boundRow(leads.findViewById(R.id.recycler_view), row -> true), "Eva Lindqvist"));

        // free text is a Text lead, listed with its text
        leads.findViewById(R.id.scanView).performClick();
        // The dialog reference is fetched again because this tap shows a new prompt.
        typed = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(typed).getView()).setText("TEA-NEBULA-42");
        typed.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Text that matches no attendee is stored with Title Text and the raw text as QRCodeValue,
        // and is listed under that text.
        idleUntil("the text lead listed", () -> StandInData.row("leads", "PersonId", "1006", "Title", "Text", "QRCodeValue", "TEA-NEBULA-42") != null
                && MenuPages.boundRow(leads.findViewById(R.id.recycler_view), "TEA-NEBULA-42") != null);
    }

    /** A lead met without a badge is typed in: the form's own check first, then the saved lead heads the list. */
    @Test
    public void aLeadTypedInTheFormIsListed() {
        GatherLeadsCodeActivity leads = MenuPages.open(LoggedIn.as("farid.haddad", "BoothA12"), "Lead Retrieval", GatherLeadsCodeActivity.class);
        idleUntil("Farid's leads", () -> shows(LoggedIn.root(leads), "Bruno Costa"));
        MenuTap.tap(LoggedIn.root(leads), "Add Lead");
        // Add Lead shows its form as a dialog, so the latest dialog is the form.
        Dialog form = latest();
        // Saving the empty form is refused with a toast, and no Manual lead may be stored for the
        // exhibitor.
        form.findViewById(R.id.save).performClick();
        idleUntil("the form's message", () -> "Please fill all the mandatory fields.".equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertNull(StandInData.row("leads", "PersonId", "1006", "QRType", "Manual"));
        ((EditText) form.findViewById(R.id.firstname)).setText("Nadia");
        ((EditText) form.findViewById(R.id.lastname)).setText("Rahman");
        ((EditText) form.findViewById(R.id.companynameEdit)).setText("Fjord Analytics");
        ((EditText) form.findViewById(R.id.primary_email)).setText("nadia@fjord.example");
        // After name, company and primary e-mail are filled, the lead is stored with QRType Manual
        // and a Title of first and last name joined by one space.
        form.findViewById(R.id.save).performClick();
        idleUntil("the lead stored", () -> StandInData.row("leads", "PersonId", "1006", "QRType", "Manual", "Title", "Nadia Rahman", "CompanyName", "Fjord Analytics") != null);
        idleUntil("the lead listed first", () -> shows(MenuPages.boundRow(leads.findViewById(R.id.recycler_view), row -> true), "Nadia Rahman"));
    }

    /** The lead settings set the exhibitor's lead questions: a new one needs its text, then is stored and listed. */
    @Test
    public void aLeadQuestionIsAddedInTheLeadSettings() {
        // leadSettings reaches the settings dialog through My Account, and its row is tapped
        // through that dialog's window.
        MenuTap.tap(leadSettings().getWindow().getDecorView(), "Set Lead Scan Questions");
        android.app.Dialog questions = latest();
        androidx.recyclerview.widget.RecyclerView rows = questions.findViewById(R.id.recycler_view);
        idleUntil("Farid's questions", () -> MenuPages.bound(rows, "Interested in a demo?"));
        // add_question_btn opens a second dialog, so latest() now returns the question editor, not
        // the list.
        questions.findViewById(R.id.add_question_btn).performClick();
        android.app.Dialog manage = latest();
        android.widget.EditText question = manage.findViewById(R.id.question_edit);
        // Saving with no question text sets an error on the field rather than showing a toast.
        manage.findViewById(R.id.save_btn).performClick();
        Assert.assertEquals("Please enter question", String.valueOf(question.getError()));
        question.setText("Budget this year?");
        // answers_lay already holds at least two choice rows, and the first two are filled.
        android.view.ViewGroup options = manage.findViewById(R.id.answers_lay);
        ((EditText) options.getChildAt(0).findViewById(R.id.choice_edit)).setText("Under 10k");
        ((EditText) options.getChildAt(1).findViewById(R.id.choice_edit)).setText("Over 10k");
        manage.findViewById(R.id.save_btn).performClick();
        // The surveys array is matched as JSON text for both the question and one of its answers,
        // so they were saved together.
        idleUntil("the question stored", () -> StandInData.store().getAsJsonArray("surveys").toString().contains("Budget this year?")
                && StandInData.store().getAsJsonArray("surveys").toString().contains("Over 10k"));
        // The list in the still-open questions dialog updates to include the new question.
        idleUntil("the question listed", () -> MenuPages.bound(rows, "Budget this year?"));
    }

    /**
     * Follows the offline queue from a first launch, through a scan made with no network, to a
     * sign-in on the Lead Retrieval screen once the network is back.
     */
    @Test
    public void badgesScannedOfflineInTheHybridAppAreSentWhenTheLeadsOpenOnline() {
        // the hybrid event from the launcher: its code, its terms, its offline dashboard
        com.alrira.db.EventsDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).eventsDao().deleteAll();
        // The local events table was emptied just before, so the picker starts as on a first
        // launch and the event is looked up by its code.
        com.alrira.events.EventListActivity picker = org.robolectric.Robolectric.buildActivity(com.alrira.events.EventListActivity.class).setup().visible().get();
        ((EditText) picker.findViewById(R.id.eventEditText)).setText("HYBRID30");
        idleUntil("the event", () -> LoggedIn.suggestions(picker) != null && shows(LoggedIn.suggestions(picker), "Alrira Summit 2030 Hybrid"));
        LoggedIn.pickSuggestion(picker, 0);
        // The hybrid event asks for an access code and then for acceptance of the terms before any
        // dashboard appears.
        idleUntil("the access code prompt", () -> latest() != null && latest().findViewById(R.id.pwdEdit) != null);
        ((EditText) latest().findViewById(R.id.pwdEdit)).setText("HYBRID30");
        latest().findViewById(R.id.verify).performClick();
        idleUntil("the terms", () -> latest().findViewById(R.id.acceptBtn) != null);
        latest().findViewById(R.id.acceptBtn).performClick();
        Activity dashboard = LoggedIn.next(picker);
        // A splash screen may come first. If so, each check of the wait below advances the main
        // looper by one second, so a timed splash can run out and start the next screen.
        if (dashboard instanceof com.renveLia.SplashScreen) {
            Activity splash = dashboard;
            idleUntil("the splash to end", () -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            dashboard = LoggedIn.next(splash);
        }
        Activity home = dashboard;
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.menuGrid);
        // The grid's adapter alone is not enough. The test also waits for at least two MISC rows
        // under 4501 in Room before using the tiles.
        idleUntil("the menus", () -> pages.getAdapter() != null && com.alrira.Room.Repository.JRepository.getInstance().getMiscDao().getMISCSize("4501") >= 2);

        // offline: a badge scanned in the hybrid app's scanner is kept on the device, not yet sent
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored later, and null means no
        // connection.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // tile pages the grid until the Scan Badges title shows, then taps it.
        com.renveLia.BarCodeScanner scanner = tile(home, "Scan Badges", com.renveLia.BarCodeScanner.class);
        scanner.findViewById(R.id.submit).performClick();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "BEGIN:VCARD\nVERSION:3.0\nFN:Eva Lindqvist\nEMAIL:eva.lindqvist@harbor.example\nEND:VCARD"));
        // Offline, the scan goes into the device's table of unsent codes, with exactly one entry
        // and nothing among StandInData's leads.
        idleUntil("the scan queued", () -> queued().size() == 1);
        Assert.assertNull(StandInData.row("leads", "PersonId", "1006", "ScannedPersonId", "1005"));
        scanner.finish();

        // back online: the leads screen the hybrid dashboard opens after login sends the queue
        shadowOf(network).setActiveNetworkInfo(connected);
        // With the network back, Lead Retrieval on the hybrid dashboard leads through a login, and
        // signing in lands on GatherLeadsCodeActivity.
        Activity leads = LoggedIn.signIn(tile(home, "Lead Retrieval", com.alrira.login.LoginActivity.class), "farid.haddad", "BoothA12");
        Assert.assertTrue(leads instanceof GatherLeadsCodeActivity);
        idleUntil("the lead stored", () -> StandInData.row("leads", "PersonId", "1006", "ScannedPersonId", "1005") != null);
        idleUntil("the lead listed", () -> shows(LoggedIn.root(leads), "Eva Lindqvist"));
        // An empty queue together with the stored lead shows the queued scan was the one
        // delivered.
        idleUntil("the queue empty", () -> queued().isEmpty());
    }

    /** Taps a tile of the hybrid dashboard's menu grid (paging to it) and returns the screen it starts. */
    static <T extends Activity> T tile(Activity home, String title, Class<T> screen) {
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.menuGrid);
        // The loop stops as soon as the title is on screen. Each page change is followed by idling
        // so the new page's tiles are laid out before the next check.
        for (int page = 0; page < pages.getAdapter().getCount() && !shows(LoggedIn.root(home), title); page++) {
            pages.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        MenuTap.tap(LoggedIn.root(home), title);
        // nextScreen builds the activity the tap started, typed as the caller asks.
        return nextScreen(home, screen);
    }

    static android.app.Dialog latest() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Farid's dashboard → My Account → Gather Lead Settings: the lead settings dialog. */
    private static android.app.Dialog leadSettings() {
        // Signs in as the exhibitor and waits for My Account's list to hold the settings row
        // before tapping it.
        com.alrira.dashboard.DashboardActivity home = LoggedIn.as("farid.haddad", "BoothA12");
        MenuTap.tap(LoggedIn.root(home), "My Account");
        com.alrira.MyAccount account = MenuTap.open(home, com.alrira.MyAccount.class);
        android.widget.ListView list = account.findViewById(R.id.list);
        idleUntil("the account's rows", () -> MenuPages.listed(list, "Gather Lead Settings"));
        MenuTap.tap(list, "Gather Lead Settings");
        return latest();
    }

    /** The scanned codes the device has not sent yet. */
    static java.util.List<com.alrira.Room.Tables.QRCodeInfoTableRT> queued() {
        // The query text comes from RoomConstants and is run through the DAO's raw-query method,
        // which returns the codes not yet sent.
        return com.alrira.Room.Repository.JRepository.getInstance().getQRCodeDao().getAllNotSycnedQrCodes(
                new androidx.sqlite.db.SimpleSQLiteQuery(com.alrira.Room.RoomConstants.RoomQueryConstan.getallnotsycnedqrcodes()));
    }

    @Test
    public void theLeadsReportIsMailed() {
        android.app.Dialog settings = leadSettings();
        // The settings dialog lists its options in container, and only the child showing Leads
        // Report has its download button tapped.
        android.view.ViewGroup rows = settings.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "Leads Report")) {
                rows.getChildAt(i).findViewById(R.id.download).performClick();
            }
        }
        // The outbox must hold mail to the exhibitor's address that also mentions an existing
        // lead's name.
        idleUntil("the report mailed", () -> StandInData.store().getAsJsonArray("outbox").toString().contains("farid.haddad@northwind.example")
                && StandInData.store().getAsJsonArray("outbox").toString().contains("Bruno Costa"));
        idleUntil("the app's message", () -> "The report has been sent to farid.haddad@northwind.example successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
