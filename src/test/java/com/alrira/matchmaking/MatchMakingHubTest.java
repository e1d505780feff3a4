/*
 * Drives the matchmaking hub under Robolectric the way a signed-in user would: it opens the hub
 * from the dashboard menu, switches its type in the filter dialog, and checks what each type
 * lists. openHub returns only after the hub's default people list has bound a known row, so a
 * later type switch does not race with that first answer. The interests test saves one more choice
 * through ManageInterests and checks StandInData for both the new row and the one already held.
 * The matches test clears every choice and expects an alert. The content test follows a row into
 * ContentDetailActivity.
 */
package com.alrira.matchmaking;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.ContentDetailActivity;
import com.alrira.LoggedIn;
import com.alrira.ManageInterests;
import com.alrira.MenuTap;
import com.alrira.PeopleTest;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The matchmaking hub, from the dashboard's menu: who and what shares my interests, and changing them. */
public class MatchMakingHubTest extends AppTestBase {

    /**
     * Shared by all three tests, so each one starts from the same loaded hub.
     */
    static MatchMakingHub openHub() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Matchmaking");
        MatchMakingHub hub = nextScreen(home, MatchMakingHub.class);
        // the hub opens on the people sharing my interests: their answer, if it came after another type's, would replace that list
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        idleUntil("the people sharing my interests", () -> PeopleTest.row(list, "Carla Mendes") != null);
        return hub;
    }

    /** Picks the hub's type (Interests, Matches, Sessions, Content) in its filter dialog. */
    static void pickType(MatchMakingHub hub, String type) {
        // The dialog is found as the latest one shown, so no other dialog may open between this
        // tap and the lookup.
        hub.findViewById(R.id.typeLayout).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Each row is built from the adapter, so the match does not depend on which rows the
        // ListView has laid out.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (shows(types.getAdapter().getView(i, null, types), type)) {
                // getView runs a second time to build the row that is tapped; the first row only
                // served the check.
                MenuTap.tap(types.getAdapter().getView(i, null, types), type);
                return;
            }
        }
        // Reached only when no row shows the type, and the failure names the missing type.
        throw new AssertionError("no type " + type);
    }

    @Test
    public void showsWhoSharesMyInterestsAndSavesNewOnes() {
        MatchMakingHub hub = openHub();
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        // Waits for a second row as well, since openHub waits for only one.
        idleUntil("the people sharing my interests", () -> PeopleTest.row(list, "Carla Mendes") != null && PeopleTest.row(list, "Eva Lindqvist") != null);

        hub.findViewById(R.id.update_interests).performClick();
        ManageInterests interests = nextScreen(hub, ManageInterests.class);
        ListView choices = interests.findViewById(R.id.list);
        // Exactly four interests must load, because the tap below picks row index 1 by position.
        idleUntil("the interests", () -> choices.getAdapter() != null && choices.getAdapter().getCount() == 4);
        MenuTap.tap(choices.getAdapter().getView(1, null, choices), "Cloud hosting");
        interests.findViewById(R.id.save).performClick();
        // The new subcategory row is awaited first; the check that follows shows the save adds to
        // the interests already held rather than replacing them.
        idleUntil("the new interest stored", () -> StandInData.row("personInterests", "PersonId", "1001", "SubCategoryId", "112") != null);
        assertNotNull(StandInData.row("personInterests", "PersonId", "1001", "SubCategoryId", "111"));
        // Resets StandInData after the save; this runs only when every check above passed.
        StandInData.reset();
    }

    @Test
    public void matchesNeedAtLeastOneChoice() {
        MatchMakingHub hub = openHub();
        pickType(hub, "Matches");
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        // The matches tab is checked for a known person before its choices are changed.
        idleUntil("the matches tab", () -> PeopleTest.row(list, "Carla Mendes") != null);

        hub.findViewById(R.id.update_interests).performClick();
        ManageMatches matches = nextScreen(hub, ManageMatches.class);
        ListView choices = matches.findViewById(R.id.list);
        idleUntil("my matches", () -> choices.getAdapter() != null && choices.getAdapter().getCount() == 4);
        // AI (row 0) and Analytics (row 3) are chosen, and so their categories: all four are cleared
        MenuTap.tap(choices.getAdapter().getView(0, null, choices), "AI");
        MenuTap.tap(choices.getAdapter().getView(3, null, choices), "Analytics");
        MenuTap.tap(choices.getAdapter().getView(0, null, choices), "Technology");
        MenuTap.tap(choices.getAdapter().getView(2, null, choices), "Business");
        // Asks for matches with nothing chosen, which should raise the alert below.
        matches.findViewById(R.id.seematches).performClick();
        // When StringsModel has no text for the key (length 0), the English wording is expected
        // instead.
        String expected = StringsModel.getValue(StringsModel.please_select_atleast_one_match).length() > 0
                ? StringsModel.getValue(StringsModel.please_select_atleast_one_match) : "Please select at least one match.";
        // The dialog's whole decor view is searched, so the text is found wherever the layout
        // places it.
        idleUntil("the app's alert", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), expected));
    }

    @Test
    public void contentSharingMyInterestsOpensItsDetails() {
        MatchMakingHub hub = openHub();
        pickType(hub, "Content");
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        idleUntil("the content", () -> PeopleTest.row(list, "Engagement checklist") != null && PeopleTest.row(list, "Opening Keynote (recording)") != null);

        MenuTap.tap(PeopleTest.row(list, "Opening Keynote (recording)"), "Opening Keynote (recording)");
        // Waits until the hub has recorded a started activity, so nextScreen runs only after the
        // tap's intent exists.
        idleUntil("the content's details", () -> org.robolectric.Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        ContentDetailActivity details = nextScreen(hub, ContentDetailActivity.class);
        // The description text confirms that the details screen bound the tapped item and not just
        // any content.
        idleUntil("the video's details", () -> shows(root(details), "The full keynote from day one."));
    }
}
