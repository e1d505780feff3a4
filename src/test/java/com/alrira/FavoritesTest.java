/*
 * Checks the favourites reached from ana's dashboard: the kept people and companies, and a company
 * saved as a prospect under an existing tag. The second test starts on Northwind Cloud's details
 * through ExhibitorsTest.openCompany. It adds the company through the "more" menu's tag dialog,
 * then opens the favourites again and filters them by that tag. StandInData.reset() at its end
 * removes the stored prospect.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.StringsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Favourites from the dashboard's menu: the people and companies the user keeps, as prospects under tags. */
public class FavoritesTest extends AppTestBase {

    private static Favorites openFavorites() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Favorites");
        return MenuTap.open(home, Favorites.class);
    }

    @Test
    public void listsTheFavouritePeopleAndCompanies() {
        Favorites favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        idleUntil("the favourite person", () -> shows(list, "David Okafor"));
        // Companies sit below the people, so the list scrolls to its last item to get their rows
        // bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the favourite companies", () -> shows(list, "Atlas Robotics"));
    }

    /**
     * An exhibitor kept as a prospect under an existing tag (a new tag of a name already there is refused
     * with the app's message); the favourites filtered by that tag list it alone.
     */
    @Test
    public void keepsAProspectUnderATagAndFiltersTheFavouritesByIt() {
        CompanyDetailsDialog details = ExhibitorsTest.openCompany("Northwind Cloud");
        idleUntil("the company's profile", () -> shows(LoggedIn.root(details), "Managed cloud hosting"));
        // Touch mode matches a user's taps, in which the tag lists select no item.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        details.findViewById(R.id.more).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to Favorites");
        // The wait for the existing tag "Follow up" shows the tag list has loaded.
        idleUntil("the tags", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Follow up"));
        Dialog tags = ShadowDialog.getLatestDialog();
        tags.findViewById(R.id.addNewCat).performClick();
        ((EditText) tags.findViewById(R.id.tagname)).setText("Hot lead");
        tags.findViewById(R.id.add).performClick();
        // "Hot lead" already exists, so a new tag of that name is refused with the localized
        // tag-exists toast.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_tag_exists), ShadowToast.getTextOfLatestToast());
        // Picking an existing tag from tagList instead stores the prospect under it.
        MenuTap.tap(tags.findViewById(R.id.tagList), "Follow up");
        tags.findViewById(R.id.add).performClick();
        // The stored favourite must carry the chosen tag's TagId "3", not only the company.
        idleUntil("the prospect stored", () -> StandInData.row("favoriteCompanies", "PersonId", "1001", "CompanyId", "302", "TagId", "3") != null);

        // A fresh favourites screen is opened so the list includes the new prospect.
        Favorites favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        idleUntil("the favourites", () -> shows(list, "David Okafor"));
        favorites.findViewById(R.id.advsearchView).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView types = filter.findViewById(R.id.advTypeList);
        idleUntil("the tag filter", () -> MenuPages.listed(types, "Filter By Tag Name"));
        MenuTap.tap(filter.getWindow().getDecorView(), "Filter By Tag Name");
        ListView values = filter.findViewById(R.id.advValuesList);
        idleUntil("the tags", () -> MenuPages.listed(values, "Follow up"));
        MenuTap.tap(values, "Follow up");
        filter.findViewById(R.id.search).performClick();
        // The filter is applied once David Okafor, a favourite person not under this tag, has
        // gone.
        idleUntil("the prospects under the tag", () -> shows(list, "Northwind Cloud") && !shows(list, "David Okafor"));
        // Exactly one row remains: Northwind Cloud is the only favourite under "Follow up".
        assertEquals(1, list.getAdapter().getItemCount());
        StandInData.reset();
    }
}
