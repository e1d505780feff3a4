package com.alrira.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** The gallery from the dashboard's menu: the event's photos in a grid, and one photo's details. */
public class ImageGridActivityTest extends AppTestBase {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void showsThePhotosAndOnesDetails() {
        DashboardActivity home = LoggedIn.asAna();
        ImageGridActivity gallery = MenuPages.open(home, "Gallery", ImageGridActivity.class);
        idleUntil("the photos' grid", () -> gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        Fragment grid = gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView photos = grid.getView().findViewById(R.id.recycler_view);
        idleUntil("two photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 2);

        // a photo tapped: its details, with its caption
        RecyclerView.Adapter adapter = photos.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(photos, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.imageView).performClick();
        idleUntil("the photo's details", () -> shadowOf(gallery).peekNextStartedActivity() != null
                || gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment") != null);
        View details = shadowOf(gallery).peekNextStartedActivity() != null
                ? LoggedIn.root(MenuTap.open(gallery, ImageDetailActivity.class))
                : gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment").getView();
        idleUntil("the caption", () -> shows(details, "Booth A12 is ready") || shows(details, "Registration opens"));
    }
}
