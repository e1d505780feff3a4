/*
 * Tests the gallery screen, reached from the dashboard's menu, through its grid fragment and
 * static GalleryGridFragment state. The tests cover opening a photo, a conference with a single
 * filter, and the User Photos filter followed by zoom and delete of Ana's own photo. A last test
 * follows a photo post from the social feed and reaches its album through My Account's followed
 * posts. A photo's details may open as an activity or as a fragment tagged
 * ImageDetailViewFragment, and both cases are handled. The helpers read PhotoView's zoom and find
 * the shown view within a pager that keeps neighbouring pages.
 */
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
        // The grid's RecyclerView lives in the fragment's view, so both the fragment and its view
        // must exist before the view is read.
        idleUntil("the photos' grid", () -> gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        Fragment grid = gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView photos = grid.getView().findViewById(R.id.recycler_view);
        idleUntil("two photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 2);

        // a photo tapped: its details, with its caption
        RecyclerView.Adapter adapter = photos.getAdapter();
        // A holder is created and bound by hand for position 0, so the click listener set during
        // binding is present without the grid laying out its children.
        RecyclerView.ViewHolder first = adapter.createViewHolder(photos, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.imageView).performClick();
        // Either outcome counts as the details opening: a started activity, or a fragment added
        // under the ImageDetailViewFragment tag.
        idleUntil("the photo's details", () -> shadowOf(gallery).peekNextStartedActivity() != null
                || gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment") != null);
        View details = shadowOf(gallery).peekNextStartedActivity() != null
                ? LoggedIn.root(MenuTap.open(gallery, ImageDetailActivity.class))
                : gallery.getSupportFragmentManager().findFragmentByTag("ImageDetailViewFragment").getView();
        // Which photo sits at position 0 is not fixed here, so either caption is accepted.
        idleUntil("the caption", () -> shows(details, "Booth A12 is ready") || shows(details, "Registration opens"));
    }

    /** The Industry Forum (conference 3956) offers the gallery a single filter: its photos load without a choice. */
    @Test
    public void aSingleFilterLoadsThePhotos() {
        // Signs in to conference 3956 with code FORUM30 instead of the usual event.
        DashboardActivity home = (DashboardActivity) LoggedIn.signInTo("3956", "FORUM30", "Alrira Summit 2030 Industry Forum", "ana.silva", "Summit#2030");
        ImageGridActivity gallery = MenuPages.open(home, "Gallery", ImageGridActivity.class);
        // With a single filter there is no choice to make, so the grid fragment appearing is the
        // whole check.
        idleUntil("the photos' grid", () -> gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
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
        // Three filter entries are expected, and "User Photos" is at index 2.
        idleUntil("the filters", () -> filter.getAdapter() != null && filter.getAdapter().getCount() == 3);
        assertEquals("User Photos", filter.getAdapter().getItem(2));
        filter.setSelection(2);
        // The fragment's static adapter and images list hold the current grid. The wait ends when
        // three user photos are loaded and none carries the organiser's caption "Registration
        // opens".
        idleUntil("the user photos", () -> GalleryGridFragment.mAdapter != null && GalleryGridFragment.images.size() == 3
                && GalleryGridFragment.images.stream().noneMatch(i -> i.getCaption().equals("Registration opens")));
        // Ana's photo is taken to be at index 0 or index 1; if it is not at 0, index 1 is used.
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
        // The zoom of the fitted photo, read only after the photo has loaded and been laid out, is
        // the baseline for the double tap.
        float fitted = scale(photo);
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // Each pair is a millisecond offset and an action. The events are down at 0, up at 60,
        // down at 160 and up at 220, all at the photo's centre and sharing down time t, so the
        // second down falls within the double-tap timeout.
        for (long[] e : new long[][] {{0, MotionEvent.ACTION_DOWN}, {60, MotionEvent.ACTION_UP}, {160, MotionEvent.ACTION_DOWN}, {220, MotionEvent.ACTION_UP}}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], (int) e[1], x, y, 0));
        }
        // A double tap is expected to scale by 1.75 within 1%. For example, a fitted scale of 0.5
        // must become 0.875 ± 0.005.
        assertEquals(fitted * 1.75f, scale(photo), fitted * 0.01f);

        // The pager also holds neighbouring pages, so delete is looked up among the shown views
        // only. pos_btn confirms the dialog that follows.
        visible(details, R.id.delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // The deletion reaches the data when the photos row with PKImageId 263 disappears.
        idleUntil("the photo deleted", () -> StandInData.row("photos", "PKImageId", "263") == null);
        assertTrue(GalleryGridFragment.images.stream().noneMatch(i -> i.getCaption().equals("Our team at the keynote")));
        StandInData.reset();
    }

    /**
     * An album: Farid's photo post belongs to his album "Booth A12". Followed from the feed, it is
     * listed under My Account's posts I follow; its comments show the photo, which opens the album
     * with its photos (back closes it, as on a device).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void aFollowedPhotoPostOpensItsAlbum() {
        // FreshStart.reset runs before signing in.
        com.alrira.FreshStart.reset();
        DashboardActivity home = LoggedIn.asAna();
        try {
            // Tapping the Social Feed cell starts an activity, and the test builds that intent
            // itself. visible() attaches the window so the feed's rows can be laid out and bound.
            com.alrira.MenuGrid.cell(LoggedIn.root(home), "Social Feed").performClick();
            org.robolectric.android.controller.ActivityController<com.alrira.socialfeed.SocialFeedActivity> feed = org.robolectric.Robolectric
                    .buildActivity(com.alrira.socialfeed.SocialFeedActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
            RecyclerView posts = feed.get().findViewById(R.id.recycler_view);
            idleUntil("Farid's post", () -> MenuPages.boundRow(posts, "Come see the hosting demo") != null);
            MenuPages.boundRow(posts, "Come see the hosting demo").findViewById(R.id.follow_txt).performClick();
            // Following the post is recorded as a postFollows row with StatusId 42 for PersonId
            // 1001.
            idleUntil("the post followed", () -> StandInData.row("postFollows", "StatusId", "42", "PersonId", "1001") != null);
            // The feed is torn down before the test moves on to My Account.
            feed.pause().stop().destroy();

            com.alrira.MyAccount account = com.alrira.MenuGrid.open(home, "My Account", com.alrira.MyAccount.class);
            // The entry's label is looked up in StringsModel under post_i_follow, so the tap
            // matches whatever text the app shows.
            MenuTap.tap(LoggedIn.root(account), com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.post_i_follow));
            com.alrira.Jamsdependices.GatheredInfiActivity following = MenuTap.open(account, com.alrira.Jamsdependices.GatheredInfiActivity.class);
            RecyclerView followed = following.findViewById(R.id.recycler_view);
            idleUntil("the followed photo post", () -> MenuPages.boundRow(followed, "Come see the hosting demo") != null);
            MenuPages.boundRow(followed, "Come see the hosting demo").findViewById(R.id.comment_txt).performClick();
            com.alrira.CommentsDialog comments = MenuTap.open(following, com.alrira.CommentsDialog.class);
            View photo = LoggedIn.root(comments).findViewById(R.id.videoImageView);
            idleUntil("the post's photo", photo::isShown);
            photo.performClick();

            ImageGridActivity album = MenuTap.open(comments, ImageGridActivity.class);
            // The album's grid must hold exactly its two photos, found by their captions.
            idleUntil("the album's photos", () -> GalleryGridFragment.images.size() == 2
                    && GalleryGridFragment.images.stream().anyMatch(i -> i.getCaption().equals("Booth A12 is ready"))
                    && GalleryGridFragment.images.stream().anyMatch(i -> i.getCaption().equals("Demo screens going up")));
            assertEquals("Booth A12", album.getPageTitle());
            album.onBackPressed();
        } finally {
            // In finally, so the follow row and any other data changes are restored even when an
            // assertion fails.
            StandInData.reset();
        }
    }

    private static float scale(PhotoView photo) {
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // getValues fills all nine cells of the 3×3 image matrix, and MSCALE_X is the horizontal
        // scale factor.
        return values[Matrix.MSCALE_X];
    }

    /** The photo of the pager's page that is shown. */
    private static PhotoView visiblePhoto(View root) {
        return (PhotoView) visible(root, R.id.photo_view);
    }

    /** The shown view with the id (the pager keeps neighbouring pages too), or null. */
    private static View visible(View root, int id) {
        // A view matches only if it has the id, is shown, and has a non-empty visible rectangle on
        // screen. Offscreen neighbouring pages of the pager fail that last check.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first, so it returns the first match in child order.
                View found = visible(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
