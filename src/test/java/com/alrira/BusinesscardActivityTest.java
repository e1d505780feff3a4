package com.alrira;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Business cards from the dashboard: the cards received, and sending ana's card to one who asked for it. */
public class BusinesscardActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void aRequestedCardIsSent() {
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        idleUntil("the cards received", () -> shows(LoggedIn.root(cards), "Carla Mendes"));
        MenuTap.tap(LoggedIn.root(cards), "Requests");
        idleUntil("Farid's request for ana's card", () -> shows(LoggedIn.root(cards), "Farid Haddad"));
        LoggedIn.root(cards).findViewById(R.id.shareCardTxt).performClick();
        idleUntil("the prompt", () -> LoggedIn.alertShows(StringsModel.getValue(StringsModel.prompt_share_vcard)));
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("ana's card sent to Farid", () -> StandInData.row("receivedCards", "SenderId", "1001", "ReceiverId", "1006") != null);
    }
}
