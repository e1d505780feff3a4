/*
 * Drives the dashboard's Business Cards screen against the test backend: it sends a requested
 * card, requests one from a picked person, uploads a scanned card, and creates then edits a card.
 * Each test opens the screen on the received-cards tab and waits for the data on screen before it
 * taps on. Outcomes are checked as rows written to the backend (StandInData), which are reset
 * after each test so later tests see the seeded data. The screen's static selTab carries the
 * chosen tab across screens and tests, so it is reset before each test and read to confirm the
 * requests tab.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Business cards from the dashboard: the cards received, sending ana's card to one who asked for it, creating and editing a card. */
public class BusinesscardActivityTest extends AppTestBase {

    /** The screen keeps its last tab in a static field: each test starts as the app first opens it, on the cards received. */
    @Before
    public void firstTab() {
        // Index 0 is the received-cards tab, and aCardIsRequested expects index 2 for the requests
        // tab.
        BusinesscardActivity.selTab = 0;
    }

    @After
    public void undo() {
        // Rows written by a test are dropped so that each test starts from the same seeded data.
        StandInData.reset();
    }

    @Test
    public void aRequestedCardIsSent() {
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        idleUntil("the cards received", () -> shows(LoggedIn.root(cards), "Carla Mendes"));
        MenuTap.tap(LoggedIn.root(cards), "Requests");
        idleUntil("Farid's request for ana's card", () -> shows(LoggedIn.root(cards), "Farid Haddad"));
        // shareCardTxt is the first one found in the view tree; on the requests tab that is the
        // request just shown.
        LoggedIn.root(cards).findViewById(R.id.shareCardTxt).performClick();
        idleUntil("the prompt", () -> LoggedIn.alertShows(StringsModel.getValue(StringsModel.prompt_share_vcard)));
        // pos_btn confirms the prompt; without it no card is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // The send is proved by a receivedCards row from the signed-in user (1001) to the
        // requester (1006).
        idleUntil("ana's card sent to Farid", () -> StandInData.row("receivedCards", "SenderId", "1001", "ReceiverId", "1006") != null);
    }

    /** Asking for cards: with no one picked the app says so; Bruno picked is asked, and the requests tab opens again. */
    @Test
    public void aCardIsRequested() {
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        // The collections tab exposes create_card as the request action instead of card creation.
        cards.findViewById(R.id.collections_txt).performClick();
        cards.findViewById(R.id.create_card).performClick();
        RequestBusineesCard request = MenuTap.open(cards, RequestBusineesCard.class);
        android.widget.ListView people = request.findViewById(R.id.list);
        idleUntil("the people", () -> MenuPages.listed(people, "Bruno Costa"));
        request.findViewById(R.id.addtoinvitelist).performClick();
        // With nobody picked, the add button only shows a toast and sends nothing.
        assertEquals(StringsModel.getValue(StringsModel.alert_select_people), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MenuTap.tap(people, "Bruno Costa");
        request.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("Bruno asked for his card", () -> StandInData.row("cardRequests", "SenderId", "1001", "ReceiverId", "1002") != null);
        // After the request the screen finishes and leaves selTab at 2, so the cards screen
        // reopens on requests.
        idleUntil("the requests tab", () -> request.isFinishing() && BusinesscardActivity.selTab == 2);
    }

    /** A paper card is scanned: the camera's photo, named in the caption dialog, is uploaded and listed among the scanned cards. */
    @Test
    public void aScannedCardIsUploaded() throws Exception {
        // The camera permission is granted first so that send_card launches the camera instead of
        // asking.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        cards.findViewById(R.id.collections_txt).performClick();
        cards.findViewById(R.id.send_card).performClick();
        android.content.Intent camera = org.robolectric.Shadows.shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where the app asked
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The file name comes from the last path segment of the EXTRA_OUTPUT Uri, placed under the
        // app's external files dir where the app reads it.
        java.io.File photo = new java.io.File(cards.getExternalFilesDir(null), output.getLastPathSegment());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, since the photo is already at the output location.
        org.robolectric.Shadows.shadowOf(cards).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        idleUntil("the caption dialog", () -> {
            // Each poll also advances the clock by 200 ms, so delayed work such as decoding the
            // photo runs; idle alone runs only tasks already due.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.remarks) != null;
        });
        android.app.Dialog caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.remarks)).setText("Met at the harbour stand");
        caption.findViewById(R.id.post).performClick();
        // The upload is proved by a scannedCards row with the user's id and the caption as
        // remarks.
        idleUntil("the card uploaded", () -> StandInData.row("scannedCards", "PersonId", "1001", "Remarks", "Met at the harbour stand") != null);
        idleUntil("the card listed", () -> shows(LoggedIn.root(cards), "Met at the harbour stand"));
    }

    @Test
    public void aCardIsCreatedAndEdited() {
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        // the cards received load first; a tab tapped before they arrive would get their answer
        idleUntil("the cards received", () -> shows(LoggedIn.root(cards), "Carla Mendes"));
        // cards_txt opens the user's own cards, among them the work card.
        cards.findViewById(R.id.cards_txt).performClick();
        idleUntil("ana's card", () -> shows(LoggedIn.root(cards), "Work"));
        // create: the form starts from ana's profile
        cards.findViewById(R.id.create_card).performClick();
        CreateBusinessCardActivity create = MenuTap.open(cards, CreateBusinessCardActivity.class);
        // The form is prefilled from the user's profile, so the first name is already set.
        assertEquals("Ana", ((EditText) create.findViewById(R.id.firstNameEdit)).getText().toString());
        // no card title: the app's message
        create.findViewById(R.id.saveView).performClick();
        // Saving without a title shows an alert and stays on the form.
        assertTrue(LoggedIn.alertShows(StringsModel.getValue(StringsModel.alert_enter_card_title)));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) create.findViewById(R.id.cardTitleEdit)).setText("Summit");
        create.findViewById(R.id.saveView).performClick();
        // The new card is stored with the typed title and the prefilled first name.
        idleUntil("the new card stored", () -> StandInData.row("businessCards", "PersonId", "1001", "CardTitle", "Summit", "FirstName", "Ana") != null);
        idleUntil("the form closed", create::isFinishing);
        // edit: ana's work card, from its options
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // Only rows laid out in the RecyclerView are children, so the work card must be on screen
        // to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Work")) {
                list.getChildAt(i).findViewById(R.id.more).performClick();
                break;
            }
        }
        // In the card's options dialog, likeView opens the card in the edit form.
        ShadowDialog.getLatestDialog().findViewById(R.id.likeView).performClick();
        CreateBusinessCardActivity edit = MenuTap.open(cards, CreateBusinessCardActivity.class);
        assertEquals("Work", ((EditText) edit.findViewById(R.id.cardTitleEdit)).getText().toString());
        ((EditText) edit.findViewById(R.id.jobTitleEdit)).setText("Head of Product");
        edit.findViewById(R.id.saveView).performClick();
        // The edit updates the existing card (Id 202) rather than adding a new one.
        idleUntil("the card changed", () -> StandInData.row("businessCards", "Id", "202", "CardTitle", "Work", "JobTitle", "Head of Product") != null);
    }
}
