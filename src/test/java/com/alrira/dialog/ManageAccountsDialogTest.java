/*
 * Exercises the Twitter row of the manage-accounts dialog through a full sign-in round trip. The
 * row's button opens a sign-in WebView, and the user's choice is simulated by passing the page's
 * cancel or allow link to the WebView client's shouldOverrideUrlLoading. That page is fetched over
 * a URL connection and its link target is pulled out with a regex, so the redirect carries
 * whatever the server put in it. After approval the stored keys are checked and the button flips
 * from the login label to delete. Deleting through a confirm dialog flips it back.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuGrid;
import com.alrira.MenuTap;
import com.alrira.MyAccount;
import com.alrira.StandInData;
import com.alrira.model.StringsModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

/** Manage accounts from My Account: linking the Twitter account through its sign-in page, and removing it. */
public class ManageAccountsDialogTest extends AppTestBase {

    @Test
    public void linksTwitterThroughItsSignInPageAndRemovesIt() throws Exception {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), StringsModel.getValue(StringsModel.manage_link_accounts));
        ManageAccountsDialog accounts = MenuTap.open(account, ManageAccountsDialog.class);
        idleUntil("the Twitter row", () -> button(accounts) != null && shows(LoggedIn.root(accounts), "Twitter"));
        // The button's label shows the row's state: the login string while unlinked and the delete
        // string once keys exist.
        assertEquals(StringsModel.getValue(StringsModel.imeoption_for_login), button(accounts).getText().toString());

        // the user cancels on the sign-in page: the app says so and the row stays on Login
        button(accounts).performClick();
        WebView page = signInPage();
        // Giving the cancel link straight to the client imitates the WebView navigating to it,
        // with no real browser involved.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(shadowOf(page).getLastLoadedUrl(), "cancel"));
        assertEquals("Twitter authorization cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(StringsModel.getValue(StringsModel.imeoption_for_login), button(accounts).getText().toString());

        // the user approves: the redirect's verifier is exchanged for the access token, which the server stores
        button(accounts).performClick();
        WebView again = signInPage();
        shadowOf(again).getWebViewClient().shouldOverrideUrlLoading(again, link(shadowOf(again).getLastLoadedUrl(), "allow"));
        // The stored row and the new label are awaited separately, since each appears only after
        // its own asynchronous step.
        idleUntil("the keys stored", () -> StandInData.row("socialMediaKeys", "PersonId", "1001", "SocialMediaTypeId", "1") != null);
        idleUntil("the Delete button", () -> button(accounts).getText().toString().equals(StringsModel.getValue(StringsModel.delete)));
        JsonObject keys = StandInData.row("socialMediaKeys", "PersonId", "1001", "SocialMediaTypeId", "1");
        // Only non-emptiness is checked, because the token and verifier values come from the
        // sign-in server.
        assertTrue(keys.get("AccessToken").getAsString().length() > 0 && keys.get("AcessVerifier").getAsString().length() > 0);

        button(accounts).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), StringsModel.getValue(StringsModel.twitter_link_delete_conf_msg)));
        confirm.findViewById(R.id.pos_btn).performClick();
        idleUntil("the Login button", () -> button(accounts).getText().toString().equals(StringsModel.getValue(StringsModel.imeoption_for_login)));
        StandInData.reset();
    }

    private static Button button(ManageAccountsDialog accounts) {
        // findViewById returns the first view with this id, which the test treats as the Twitter
        // row's button.
        return accounts.findViewById(R.id.icon);
    }

    /** The sign-in dialog's WebView, once the request token is in. */
    private static WebView signInPage() {
        // The sign-in dialog shows only after the request token arrives, so the content view's
        // first child is polled until it is a WebView.
        idleUntil("the sign-in page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof WebView);
        return (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Fetches the sign-in page the WebView was given and returns the target of its link of the given id. */
    private static String link(String pageUrl, String id) throws Exception {
        assertNotNull(pageUrl);
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Expects the id attribute directly before href, both in double quotes; any other layout
        // fails the assertion below, and the page is printed as its message.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(html);
        assertTrue(html, m.find());
        // Escaped ampersands in the href are turned back so the redirect's query parameters arrive
        // intact; for example, a&amp;b becomes a&b.
        return m.group(1).replace("&amp;", "&");
    }
}
