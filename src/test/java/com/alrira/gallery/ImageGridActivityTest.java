package com.alrira.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.GalleryGridFragment;
import com.github.chrisbanes.photoview.PhotoView;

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

    /**
     * The "User Photos" filter leaves out the organiser's photos; ana's own photo opened, zoomed with
     * a double tap, and deleted (only her own photo offers delete).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void filtersZoomsAndDeletesOnesOwnPhoto() {
        DashboardActivity home = LoggedIn.asAna();
        ImageGridActivity gallery = MenuPages.open(home, "Gallery", ImageGridActivity.class);
        Spinner filter = gallery.findViewById(R.id.filterSpinner);
        idleUntil("the filters", () -> filter.getAdapter() != null && filter.getAdapter().getCount() == 3);
        assertEquals("User Photos", filter.getAdapter().getItem(2));
        filter.setSelection(2);
        idleUntil("the user photos", () -> GalleryGridFragment.mAdapter != null && GalleryGridFragment.images.size() == 2
                && GalleryGridFragment.images.stream().noneMatch(i -> i.getCaption().equals("Registration opens")));
        int own = GalleryGridFragment.images.get(0).getCaption().equals("Our team at the keynote") ? 0 : 1;
        Fragment grid = gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView photos = grid.getView().findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder cell = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(own));
        photos.getAdapter().bindViewHolder(cell, own);
        cell.itemView.findViewById(R.id.imageView).performClick();
        idleUntil("the photo's details", () -> shadowOf(gallery).peekNextStartedActivity() != null
                || gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment") != null);
        View details = shadowOf(gallery).peekNextStartedActivity() != null
                ? LoggedIn.root(MenuTap.open(gallery, ImageDetailActivity.class))
                : gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment").getView();
        idleUntil("the caption", () -> shows(details, "Our team at the keynote"));

        // a double tap zooms the photo in
        PhotoView photo = visiblePhoto(details);
        idleUntil("the photo loaded", () -> photo.getDrawable() != null && photo.getWidth() > 0);
        float fitted = scale(photo);
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        for (long[] e : new long[][] {{0, MotionEvent.ACTION_DOWN}, {60, MotionEvent.ACTION_UP}, {160, MotionEvent.ACTION_DOWN}, {220, MotionEvent.ACTION_UP}}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], (int) e[1], x, y, 0));
        }
        assertEquals(fitted * 1.75f, scale(photo), fitted * 0.01f);

        visible(details, R.id.delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("the photo deleted", () -> StandInData.row("photos", "PKImageId", "263") == null);
        assertTrue(GalleryGridFragment.images.stream().noneMatch(i -> i.getCaption().equals("Our team at the keynote")));
        StandInData.reset();
    }

    private static float scale(PhotoView photo) {
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The photo of the pager's page that is shown. */
    private static PhotoView visiblePhoto(View root) {
        return (PhotoView) visible(root, R.id.photo_view);
    }

    /** The shown view with the id (the pager keeps neighbouring pages too), or null. */
    private static View visible(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = visible(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
