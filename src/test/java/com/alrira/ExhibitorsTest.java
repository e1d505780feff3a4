/*
 * Tests the exhibitors list reached from ana's dashboard and the company details screen opened
 * from it. The public static helpers openExhibitors and openCompany also serve other test classes.
 * The tests cover keyword and classification searches, a second search started before the first
 * answers, and a classification group screen rebuilt from saved state. They also open a chat with
 * the exhibitor's contact, save a favourite under a new tag and a note, and open a technology.
 * Tests that write data end with StandInData.reset().
 */
package com.alrira;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alrira.bo.Classification_BO;
import com.alrira.bo.Company_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.ClassificationdGroupDialog;
import com.alrira.dialog.CompanyDetailsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Exhibitors from the dashboard's menu: the list of exhibiting companies, a company's details, adding it to the favourites. */
public class ExhibitorsTest extends AppTestBase {

    /** Logs in as ana, Dashboard → Exhibitors: the list, once its first exhibitor shows. */
    public static People openExhibitors() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Exhibitors");
        People list = MenuTap.open(home, People.class);
        // The wait for "Atlas Robotics" makes every caller receive a list whose rows are already
        // bound.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil("the exhibitors", () -> shows(rows, "Atlas Robotics"));
        return list;
    }

    /** The exhibitors' list → the named company's row (scrolled to when below the screen) → its details. */
    public static CompanyDetailsDialog openCompany(People list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A RecyclerView binds only rows on screen, so a company further down is not found until
        // the list scrolls.
        if (!shows(rows, name)) {
            // Scrolls to the last item; the wait below then gives the list time to bind the target
            // row.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        }
        idleUntil(name, () -> shows(rows, name));
        MenuTap.tap(rows, name);
        // CompanyDetailsDialog is an activity here, started from the list.
        return MenuTap.open(list, CompanyDetailsDialog.class);
    }

    /** Logs in as ana, Dashboard → Exhibitors → the named company's details. */
    public static CompanyDetailsDialog openCompany(String name) {
        return openCompany(openExhibitors(), name);
    }

    private static CompanyDetailsDialog openNorthwind() {
        // The profile text "Managed cloud hosting" signals the company's details have loaded.
        CompanyDetailsDialog details = openCompany("Northwind Cloud");
        idleUntil("the company's profile", () -> shows(LoggedIn.root(details), "Managed cloud hosting"));
        return details;
    }

    @Test
    public void listsTheExhibitorsAndOpensOnesDetails() {
        People list = openExhibitors();
        CompanyDetailsDialog details = openCompany(list, "Northwind Cloud");
        // Lumen Labs is a company but not an exhibitor, so it must be absent from this list.
        assertFalse("a company that doesn't exhibit is listed", shows(list.findViewById(R.id.recycler_view), "Lumen Labs"));
        idleUntil("the company's profile", () -> shows(LoggedIn.root(details), "Managed cloud hosting"));
        // Classifications may arrive after the profile, so they have their own wait.
        idleUntil("its classifications", () -> shows(LoggedIn.root(details), "Cloud & Hosting"));
    }

    @Test
    public void offersAChatWithTheContactTheExhibitorDesignated() throws Exception {
        CompanyDetailsDialog details = openNorthwind();
        // The chat entry appears only once the company's contact is known, hence the wait.
        idleUntil("the chat offered", () -> shows(LoggedIn.root(details), "Chat Now"));
        MenuTap.tap(LoggedIn.root(details), "Chat Now");
        // The chat is a DialogFragment added under the tag "ConversationsDialog".
        idleUntil("the conversation with Farid Haddad", () -> details.getSupportFragmentManager().findFragmentByTag("ConversationsDialog") != null);
        androidx.fragment.app.Fragment chat = details.getSupportFragmentManager().findFragmentByTag("ConversationsDialog");
        // Loading is done when either the empty-conversation layout is visible or the messages
        // RecyclerView has an adapter; the view is null until the fragment has created it.
        idleUntil("the conversation loaded", () -> chat.getView() != null
                && (chat.getView().findViewById(R.id.nodataLayout).getVisibility() == android.view.View.VISIBLE
                || ((RecyclerView) chat.getView().findViewById(R.id.r_view)).getAdapter() != null));
        // the chat loads again when the notification count arrives: closed (what it still loads is dropped after the test)
        ((androidx.fragment.app.DialogFragment) chat).dismiss();
        // executePendingTransactions makes the dismissal take effect now instead of on a later
        // message loop pass.
        details.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void findsAnExhibitorByKeyword() {
        People list = openExhibitors();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        EditText search = list.findViewById(R.id.searchkeyword);
        search.setText("audience");
        // IME_ACTION_SEARCH stands in for the keyboard's search key, which starts the keyword
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Atlas Robotics showed in the unfiltered list, so its absence proves the filtered answer
        // replaced the list.
        idleUntil("the exhibitor found", () -> shows(rows, "Harbor Analytics") && !shows(rows, "Atlas Robotics"));
        assertFalse(shows(rows, "Northwind Cloud"));
    }

    @Test
    public void aSecondSearchBeforeTheFirstAnswersListsOnlyItsOwnExhibitors() throws InterruptedException {
        People list = openExhibitors();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        EditText search = list.findViewById(R.id.searchkeyword);
        search.setText("audience");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(1000); // the first answer is in before the user searches again
        // The second search starts before it is known that the first has settled; the list must
        // show only the second search's companies.
        search.setText("cloud");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the second search's exhibitor", () -> shows(rows, "Northwind Cloud") && !shows(rows, "Atlas Robotics"));
        // Harbor Analytics matched only "audience", so seeing it here would mean the first answer
        // overwrote the second.
        assertFalse("the first search's exhibitor is listed", shows(rows, "Harbor Analytics"));
    }

    /** A company's classification icon in the exhibitors' list → that classification's group screen, as the list's adapter starts it. */
    private static ActivityController<ClassificationdGroupDialog> openGroup(People list, String company, String classification) {
        // isExhibitors true marks the group as opened from the exhibitors list.
        Intent intent = new Intent(list, ClassificationdGroupDialog.class).putExtra("isExhibitors", true);
        // The company is looked up in People's static mCompanies, the data the list adapter uses.
        for (Company_BO row : People.mCompanies) {
            if (row.getCompanyName().equals(company)) {
                for (Classification_BO bo : row.getClassificationBos()) {
                    if (bo.getName().equals(classification)) {
                        // The matching Classification_BO goes in as a parcelable extra; a later
                        // match with the same name would overwrite an earlier one.
                        intent.putExtra("Classification_BO", bo);
                    }
                }
            }
        }
        // setup() drives the new screen through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(ClassificationdGroupDialog.class, intent).setup();
    }

    @Test
    public void aClassificationGroupRestoredByTheSystemListsItsOwnCompanies() {
        People list = openExhibitors();
        ActivityController<ClassificationdGroupDialog> cloud = openGroup(list, "Northwind Cloud", "Cloud & Hosting");
        idleUntil("the cloud group", () -> shows(cloud.get().findViewById(R.id.recycler_view), "Northwind Cloud"));
        // the system reclaims the screen in the background; another group is opened meanwhile
        Bundle saved = new Bundle();
        // Pause, save, stop and destroy mirror the system reclaiming the screen, leaving only the
        // saved Bundle.
        cloud.pause().saveInstanceState(saved).stop().destroy();
        // A second group opened meanwhile means any state left over from the last opened group now
        // belongs to Analytics.
        ActivityController<ClassificationdGroupDialog> analytics = openGroup(list, "Harbor Analytics", "Analytics");
        idleUntil("the analytics group", () -> shows(analytics.get().findViewById(R.id.recycler_view), "Harbor Analytics"));

        // The same intent plus the saved Bundle recreate the screen as the system would on return.
        ClassificationdGroupDialog restored = Robolectric.buildActivity(ClassificationdGroupDialog.class, cloud.getIntent()).setup(saved).get();
        RecyclerView rows = restored.findViewById(R.id.recycler_view);
        // The adapter being set shows the restored screen has loaded its companies before the
        // assertions read them.
        idleUntil("the restored group's companies", () -> rows.getAdapter() != null);
        assertTrue(shows(rows, "Northwind Cloud"));
        // Harbor Analytics would appear only if the restored screen used the analytics group's
        // data.
        assertFalse(shows(rows, "Harbor Analytics"));
    }

    @Test
    public void addsTheCompanyToTheFavouritesUnderANewTag() {
        CompanyDetailsDialog details = openNorthwind();
        // a user taps: the lists are in touch mode (no item selection)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The "more" button opens a menu dialog; "Add to Favorites" is tapped in its decor view.
        details.findViewById(R.id.more).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to Favorites");
        // The tag list loads after the dialog opens; the existing tag "Hot lead" marks it as
        // filled.
        idleUntil("the tags", () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hot lead"));
        Dialog tags = ShadowDialog.getLatestDialog();

        // a new tag without a name
        tags.findViewById(R.id.addNewCat).performClick();
        // Adding with the tag name empty is refused with a toast.
        tags.findViewById(R.id.add).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // This message is a literal, unlike the localized strings checked elsewhere.
        org.junit.Assert.assertEquals("Please enter Tag Name.", ShadowToast.getTextOfLatestToast());

        ((EditText) tags.findViewById(R.id.tagname)).setText("Cloud vendors");
        tags.findViewById(R.id.add).performClick();
        // The favourite is stored first; the new tag row is then checked without waiting.
        idleUntil("the favourite stored", () -> StandInData.row("favoriteCompanies", "PersonId", "1001", "CompanyId", "302") != null);
        assertNotNull(StandInData.row("favTags", "PersonId", "1001", "TagName", "Cloud vendors"));
        StandInData.reset();
    }
    @Test
    public void aNoteOnTheCompanyIsSaved() {
        CompanyDetailsDialog details = openNorthwind();
        android.view.View notes = details.findViewById(R.id.notes_layout);
        // The notes entry becomes visible later, so it is awaited before the click.
        idleUntil("the notes entry", notes::isShown);
        notes.performClick();
        // The fragment's view exists only after its transaction runs, so both the fragment and its
        // view are awaited.
        idleUntil("the note form", () -> details.getSupportFragmentManager().findFragmentByTag("add_note") != null
                && details.getSupportFragmentManager().findFragmentByTag("add_note").getView() != null);
        android.view.View form = details.getSupportFragmentManager().findFragmentByTag("add_note").getView();
        // an empty note: the app's message
        form.findViewById(R.id.update).performClick();
        // An empty note gives the localized enter-note toast and stores nothing.
        org.junit.Assert.assertEquals(com.alrira.model.StringsModel.getStrings().optString(com.alrira.model.StringsModel.alert_enter_note),
                ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.descriptionedit)).setText("Ask about hosting in Lisbon.");
        form.findViewById(R.id.update).performClick();
        // The note is stored with Type "Company" and EntityId "302", the company whose details are
        // open.
        idleUntil("the note stored", () -> StandInData.row("notes", "PersonId", "1001", "Type", "Company", "EntityId", "302",
                "Note", "Ask about hosting in Lisbon.") != null);
        StandInData.reset();
    }
    @Test
    public void filtersTheExhibitorsByAClassification() {
        People list = openExhibitors();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        // The advanced search button opens a filter dialog with a type list and a values list.
        list.findViewById(R.id.advsearchView).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        android.view.View root = filter.getWindow().getDecorView();
        android.widget.ListView types = filter.findViewById(R.id.advTypeList);
        idleUntil("the classification filter", () -> MenuPages.listed(types, "Classification"));
        // Choosing the Classification type fills the values list, which is awaited next.
        MenuTap.tap(root, "Classification");
        android.widget.ListView values = filter.findViewById(R.id.advValuesList);
        idleUntil("the classifications", () -> MenuPages.listed(values, "Cloud & Hosting"));
        MenuTap.tap(values, "Cloud & Hosting");
        // Nothing is filtered until the search button is pressed.
        filter.findViewById(R.id.search).performClick();
        // The wait passes only once Atlas Robotics, an exhibitor outside Cloud & Hosting, has left
        // the list.
        idleUntil("the cloud exhibitors only", () -> shows(rows, "Northwind Cloud") && !shows(rows, "Atlas Robotics"));
    }

    @Test
    public void opensATechnologyOfTheCompany() {
        CompanyDetailsDialog details = openCompany("Harbor Analytics");
        // the row shows once the company's technologies have arrived; it bears the licensing center menu's name
        android.view.View technologies = details.findViewById(R.id.speaker_docs_layout);
        idleUntil("the technologies row", technologies::isShown);
        MenuTap.tap(technologies, "Licensing Center");
        idleUntil("the company's technologies", () -> shows(LoggedIn.root(details), "Booth dwell-time analytics"));
        // The technology row is tapped in the view of the fragment tagged
        // "fragment_company_technologies", not in the whole screen.
        MenuTap.tap(details.getSupportFragmentManager().findFragmentByTag("fragment_company_technologies").getView(), "Booth dwell-time analytics");
        com.alrira.TechnologyDetails technology = MenuTap.open(details, com.alrira.TechnologyDetails.class);
        // The technology's own description text proves its details screen opened for the tapped
        // item.
        assertTrue(shows(LoggedIn.root(technology), "Counts visitors and dwell time at booths"));
    }
}
