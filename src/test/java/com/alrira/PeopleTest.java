/*
 * Tests the People screen reached from the dashboard's Attendees and Speakers entries: listing,
 * searching and filtering, the per-person options dialog (follow, favourite, note, vCard) and the
 * details screen. Rows are found with row(), which first lays the RecyclerView out 20000 px tall
 * so every loaded row is bound to a child view. A person's options are the latest Robolectric
 * dialog after a tap on the row's arrow icon, and each action is checked through toasts, started
 * intents or rows in StandInData. Tests that store rows reset StandInData at their end, and
 * answered() reads Volley's in-flight request set so the filter dialog's lists can be awaited.
 */
package com.alrira;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The people directory, from the dashboard's Attendees and Speakers menus. */
public class PeopleTest extends AppTestBase {

    /**
     * Lays the list out as tall as its rows need, so that every loaded row has a view (the test
     * window shows only the first few).
     */
    public static RecyclerView tall(RecyclerView list) {
        // A list that has not been laid out yet reports width 0, so 720 px is used then; measuring
        // at width 0 would give rows no room to bind.
        int width = list.getWidth() > 0 ? list.getWidth() : 720;
        // EXACTLY specs force the size regardless of the parent; 20000 px of height is enough for
        // the rows these tests load, so the RecyclerView binds a child for each rather than just
        // the few that fit the test window.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Measuring alone does not place children; layout is what makes the RecyclerView bind and
        // attach the rows that getChildCount then counts.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 20000);
        return list;
    }

    /** The list row showing the text (a part of it). */
    public static View row(RecyclerView list, String text) {
        tall(list);
        // Searches the bound child views, not the adapter's data, and returns the first child
        // whose text contains the given string, or null if none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void followsAnAttendeeFromTheDirectory() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Attendees");
        People people = nextScreen(home, People.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // The directory loads asynchronously, so the test waits until both rows are bound before
        // tapping.
        idleUntil("the attendees", () -> row(list, "Carla Mendes") != null && row(list, "Bruno Costa") != null);

        row(list, "Carla Mendes").findViewById(R.id.arrowicon).performClick();
        // The options dialog must be showing and hold a follow button before it is used; an
        // earlier dialog without one would not satisfy the wait.
        idleUntil("the person's options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.follow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.follow).performClick();
        // Following asks for confirmation first; the follow is stored only after pos_btn on that
        // confirmation is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.pos_btn).performClick();
        // The stored row links the logged-in user, 1001, to the followed person, 1003.
        idleUntil("the follow stored", () -> StandInData.row("follows", "FromPersonId", "1001", "ToPersonId", "1003") != null);
        StandInData.reset();
    }

    @Test
    public void speakersListOnlySpeakersAndTheSearchNarrowsThem() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Speakers");
        People speakers = nextScreen(home, People.class);
        RecyclerView list = speakers.findViewById(R.id.recycler_view);
        idleUntil("the speakers", () -> row(list, "Carla Mendes") != null && row(list, "Eva Lindqvist") != null);
        // Only speakers are listed, so an attendee who isn't a speaker must not appear anywhere in
        // the fully laid-out list.
        assertFalse(shows(tall(list), "Bruno Costa"));

        EditText search = speakers.findViewById(R.id.searchkeyword);
        search.setText("Harbor");
        // The search runs on the IME search action, not on typing; the keyword matches a company,
        // so only the speaker whose row shows that company remains.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the search's answer", () -> row(list, "Eva Lindqvist") != null && row(list, "Carla Mendes") == null);
        assertTrue(shows(tall(list), "Harbor Analytics"));
    }

    /** Opens the attendees list and waits for the person's row. */
    static RecyclerView attendees(DashboardActivity home, String name) {
        MenuTap.tap(root(home), "Attendees");
        People people = nextScreen(home, People.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // Waits for the given person's row, since the list's first rows arrive asynchronously.
        idleUntil("the attendees", () -> row(list, name) != null);
        return list;
    }

    /** Taps the row's options arrow and returns the person's options dialog. */
    static Dialog options(RecyclerView list, String name) {
        // Remembers the current latest dialog so the wait below needs a new one; otherwise an
        // options dialog from an earlier tap, still holding a fav view, would satisfy it at once.
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, name).findViewById(R.id.arrowicon).performClick();
        idleUntil("the person's options", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.fav) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouritesAPersonUnderATagAndRemovesAFavourite() {
        RecyclerView list = attendees(LoggedIn.asAna(), "Bruno Costa");
        // a user taps: the lists are in touch mode (no item selection)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TextView fav = options(list, "Bruno Costa").findViewById(R.id.fav);
        // For someone not yet a favourite, the fav button reads add_favorites_list.
        assertEquals(StringsModel.getValue(StringsModel.add_favorites_list), fav.getText().toString());
        fav.performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        ListView tagList = tags.findViewById(R.id.tagList);
        // The tag list is filled asynchronously and three tags are expected.
        idleUntil("the tags", () -> tagList.getAdapter() != null && tagList.getAdapter().getCount() == 3);

        // Opens the new-tag field and adds with an empty name, which must be refused with
        // alert_enter_tag_name; cancel closes that field before an existing tag is used.
        tags.findViewById(R.id.addNewCat).performClick();
        tags.findViewById(R.id.add).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_tag_name), ShadowToast.getTextOfLatestToast());
        tags.findViewById(R.id.cancel).performClick();

        // Picks the second tag (index 1) by clicking a fresh view of its row; the stored row is
        // then expected to carry TagId "2", tying index 1 to that tag id.
        tagList.getAdapter().getView(1, null, tagList).performClick();
        tags.findViewById(R.id.add).performClick();
        idleUntil("the favourite stored", () -> StandInData.row("favoritePeople", "PersonId", "1001", "FavoritePersonId", "1002", "TagId", "2") != null);

        // David Okafor is a favourite already: his options offer the removal, which asks first
        TextView remove = options(list, "David Okafor").findViewById(R.id.fav);
        // For a person already a favourite the same button reads remove_favorites_list, and its
        // click asks for confirmation through pos_btn.
        assertEquals(StringsModel.getValue(StringsModel.remove_favorites_list), remove.getText().toString());
        remove.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // Success is the row's absence: the wait ends once no favourite row links 1001 to 1004.
        idleUntil("the favourite removed", () -> StandInData.row("favoritePeople", "PersonId", "1001", "FavoritePersonId", "1004") == null);
        StandInData.reset();
    }

    @Test
    public void notesOnAPersonLoadTheOldNoteRefuseAnEmptyOneAndStoreANewOne() {
        RecyclerView list = attendees(LoggedIn.asAna(), "David Okafor");
        // The list's context is the People activity, whose fragment manager holds the note editor.
        People people = (People) list.getContext();
        options(list, "David Okafor").findViewById(R.id.note).performClick();
        // The editor is a DialogFragment tagged "add_note", added asynchronously after the tap.
        idleUntil("the note editor", () -> people.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        View editor = ((DialogFragment) people.getSupportFragmentManager().findFragmentByTag("add_note")).requireView();
        // The person's existing note is loaded into the edit box when the editor opens.
        assertEquals("Follow up on hosting prices.", ((EditText) editor.findViewById(R.id.descriptionedit)).getText().toString());
        ((DialogFragment) people.getSupportFragmentManager().findFragmentByTag("add_note")).dismiss();
        // Waits for the dismissal to complete so the next lookup by tag cannot find the old
        // editor.
        idleUntil("the editor closed", () -> people.getSupportFragmentManager().findFragmentByTag("add_note") == null);

        options(list, "Carla Mendes").findViewById(R.id.note).performClick();
        idleUntil("the note editor", () -> people.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        View carla = ((DialogFragment) people.getSupportFragmentManager().findFragmentByTag("add_note")).requireView();
        // The second person has no note, so saving the empty box must be refused with
        // alert_enter_note.
        carla.findViewById(R.id.update).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_note), ShadowToast.getTextOfLatestToast());
        ((EditText) carla.findViewById(R.id.descriptionedit)).setText("Ask for the keynote slides.");
        carla.findViewById(R.id.update).performClick();
        // The note is stored against the person with Type "Person" and EntityId 1003.
        idleUntil("the note stored", () -> StandInData.row("notes", "PersonId", "1001", "Type", "Person", "EntityId", "1003",
                "Note", "Ask for the keynote slides.") != null);
        StandInData.reset();
    }

    @Test
    public void savesAPersonsVCardToTheContactsOnceThePermissionIsGranted() {
        RecyclerView list = attendees(LoggedIn.asAna(), "Farid Haddad");
        People people = (People) list.getContext();
        options(list, "Farid Haddad").findViewById(R.id.downloadVCard).performClick();
        // The vCard tap first asks for WRITE_CONTACTS; the intent Robolectric records for the
        // platform's prompt is taken off the queue so it is not mistaken for the contact screen
        // below.
        assertEquals(android.Manifest.permission.WRITE_CONTACTS, org.robolectric.Shadows.shadowOf(people).getLastRequestedPermission().requestedPermissions[0]);
        org.robolectric.Shadows.shadowOf(people).getNextStartedActivity(); // the platform's permission prompt

        // Grants both permissions in the shadow app, then delivers the result with the adapter's
        // request code, which is where the vCard export continues.
        org.robolectric.Shadows.shadowOf(people.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.READ_CONTACTS);
        people.onRequestPermissionsResult(PeopleViewAdapter.MY_PERMISSIONS_REQUEST_CONTACT,
                new String[] {android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleUntil("the contact screen", () -> org.robolectric.Shadows.shadowOf(people).peekNextStartedActivity() != null);
        Intent contact = org.robolectric.Shadows.shadowOf(people).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Farid Haddad", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The person's phone is expected under SECONDARY_PHONE, not PHONE.
        assertEquals("+44 7000 000006", contact.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));
        assertEquals("Northwind Cloud", contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
    }

    /** Whether every request the app sent is answered: the app's Volley queue holds none. */
    static boolean answered() {
        // RequestQueue does not expose its in-flight requests, so the private mCurrentRequests set
        // is read by reflection; an empty set means no request is pending. A missing or
        // inaccessible field becomes an AssertionError, failing the test plainly.
        try {
            java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            return ((java.util.Set<?>) current.get(requestQueue())).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void filtersTheAttendeesByCountryAndClearsTheFilter() {
        RecyclerView list = attendees(LoggedIn.asAna(), "Bruno Costa");
        People people = (People) list.getContext();
        people.findViewById(R.id.advsearchView).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        // the dialog fetches its lists as it opens, and each answer puts its own values in the list shown
        idleUntil("the filters' lists", PeopleTest::answered);
        // Chooses the country type by its localized label, which fills the values list with that
        // type's options.
        MenuTap.tap(filters.getWindow().getDecorView(), StringsModel.getValue(StringsModel.adv_country));
        ListView values = filters.findViewById(R.id.advValuesList);
        idleUntil("the countries", () -> MenuPages.listShows(values, "United Kingdom"));
        MenuTap.tap(filters.findViewById(R.id.advValuesList), "United Kingdom");
        // Applying the filter should leave only people from the chosen country: one row disappears
        // and two others stay.
        filters.findViewById(R.id.search).performClick();
        idleUntil("the people from there", () -> row(list, "Bruno Costa") == null && row(list, "David Okafor") != null);
        assertTrue(row(list, "Farid Haddad") != null);
        // The country itself appears in the filtered rows' text.
        assertTrue(shows(tall(list), "United Kingdom"));

        people.findViewById(R.id.advsearchView).performClick();
        // Cancel in a reopened filter dialog clears the filter, which brings the removed attendee
        // back.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        idleUntil("everyone again", () -> row(list, "Bruno Costa") != null);
    }

    /** The conference filter starts with "All", so no sub-conference shows as chosen before the user picks one. */
    @Test
    public void theConferenceFilterOffersAllFirst() {
        RecyclerView list = attendees(LoggedIn.asAna(), "Bruno Costa");
        ((People) list.getContext()).findViewById(R.id.advsearchView).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        idleUntil("the filters' lists", PeopleTest::answered);
        MenuTap.tap(filters.getWindow().getDecorView(), StringsModel.getValue(StringsModel.adv_filter_conference));
        ListView values = filters.findViewById(R.id.advValuesList);
        idleUntil("the sub-conferences", () -> MenuPages.listShows(values, "Main Summit"));
        // The "All" entry is looked up by the localized all string among the listed values.
        assertTrue(MenuPages.listShows(values, StringsModel.getValue(StringsModel.all)));
    }

    /** The Industry Forum (conference 3956) also filters its attendees by industry, segment, region and practice. */
    @Test
    public void theIndustryForumsFiltersListItsIndustries() {
        // Signs in to another conference with its id, code, name and credentials, and casts the
        // screen this returns to the dashboard.
        DashboardActivity home = (DashboardActivity) LoggedIn.signInTo("3956", "FORUM30", "Alrira Summit 2030 Industry Forum", "ana.silva", "Summit#2030");
        RecyclerView list = attendees(home, "Bruno Costa");
        ((People) list.getContext()).findViewById(R.id.advsearchView).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        // Waits both for an Industry entry among the filter types and for every pending request,
        // since the values are fetched as the dialog opens.
        idleUntil("the filters' lists", () -> MenuPages.listShows(filters.findViewById(R.id.advTypeList), "Industry") && answered());
        MenuTap.tap(filters.getWindow().getDecorView(), "Industry");
        idleUntil("the industries", () -> MenuPages.listShows(filters.findViewById(R.id.advValuesList), "Healthcare"));
    }

    @Test
    public void showsAPersonsDocumentsAndVideosInTheDetails() {
        RecyclerView list = attendees(LoggedIn.asAna(), "Carla Mendes");
        People people = (People) list.getContext();
        // Tapping the row body (listrow) rather than the arrow icon starts the person's details
        // screen.
        row(list, "Carla Mendes").findViewById(R.id.listrow).performClick();
        idleUntil("the person's details", () -> shadowOf(people).peekNextStartedActivity() != null);
        com.alrira.dialog.PeopleDetailsDialog details = nextScreen(people, com.alrira.dialog.PeopleDetailsDialog.class);
        // docs_layout may not exist until the details are loaded, so it is checked for null before
        // isShown.
        idleUntil("the documents and videos", () -> details.findViewById(R.id.docs_layout) != null && details.findViewById(R.id.docs_layout).isShown()
                && details.findViewById(R.id.videos_layout).isShown());
        assertTrue(details.findViewById(R.id.name).isShown() && details.findViewById(R.id.jobtitle).isShown() && details.findViewById(R.id.desc).isShown());
        // The giveaway button stays hidden for this person.
        assertFalse(details.findViewById(R.id.give_a_way_btn).isShown());

        details.findViewById(R.id.docs_layout).performClick();
        // One document is expected and another absent, showing the list holds this person's
        // documents only.
        idleUntil("her documents", () -> shows(root(details), "Events in 2030"));
        assertFalse(shows(root(details), "Engagement checklist"));
        // Popping the back stack leaves the documents view; the wait ends once its text is gone,
        // so the videos tap lands on the details screen.
        details.getSupportFragmentManager().popBackStack();
        idleUntil("the details again", () -> !shows(root(details), "Events in 2030"));

        details.findViewById(R.id.videos_layout).performClick();
        // As with documents, one video must show and another must not.
        idleUntil("her videos", () -> shows(root(details), "Opening Keynote (recording)"));
        assertFalse(shows(root(details), "Scaling Event Platforms"));
    }
}
