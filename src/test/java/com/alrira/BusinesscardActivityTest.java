package com.alrira;

import org.junit.Test;

/** Business cards from the dashboard: the cards received, and the requests for ana's card. */
public class BusinesscardActivityTest extends AppTestBase {

    @Test
    public void listsTheCardsReceivedAndTheRequests() {
        BusinesscardActivity cards = MenuPages.open("Business Cards", BusinesscardActivity.class);
        idleUntil("the cards received", () -> shows(LoggedIn.root(cards), "Carla Mendes"));
        MenuTap.tap(LoggedIn.root(cards), "Requests");
        try { idleUntil("x", () -> false); } catch (AssertionError e) { }
        idleUntil("Farid's request for ana's card", () -> shows(LoggedIn.root(cards), "Farid Haddad"));
    }
}
