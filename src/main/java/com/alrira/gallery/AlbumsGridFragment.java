/*
 * Shows the albums held in the static list ImageGridActivity.albums as a two-column grid of cards,
 * each with a thumbnail, the name with its item count, the poster and the posting date. onCreate
 * builds the adapter and an ImageFetcher backed by a cache in the "thumbs" directory, and the
 * adapter asks that fetcher for every thumbnail it binds. The fetcher's work is paused during
 * flings, allowed again on resume, told to exit early and flushed on pause, and its cache is
 * closed on destroy. Tapping an album hands its id and name to
 * PhotoMethods.callGetAllPhotosByConferenceId.
 */
package com.alrira.gallery;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.StacksCardViewModel;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.gallery.util.ImageCache;
import com.alrira.gallery.util.ImageFetcher;
import com.alrira.utils.ConfPrefData;

import alrira.com.R;

public class AlbumsGridFragment extends Fragment {
    /**
     * Name of the cache subdirectory given to ImageCacheParams for the thumbnails loaded by this
     * grid.
     */
    private static final String IMAGE_CACHE_DIR = "thumbs";
    private int mImageThumbSize;
    private AlbumsAdapter mAdapter;
    private ImageFetcher mImageFetcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Thumbnail edge length in pixels, read from resources; it is passed to the ImageFetcher
        // constructor below, so it must be read first.
        mImageThumbSize = this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);

        mAdapter = new AlbumsAdapter(getActivity());

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);

        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(getActivity(), mImageThumbSize);
        mImageFetcher.setLoadingImage(R.drawable.empty_photo);
        // The cache is attached through the activity's fragment manager, after the memory
        // percentage has been set on cacheParams.
        mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_grid_fragment, container, false);
        final GridView mGridView = v.findViewById(R.id.gridView);

        // The column count is fixed in code, so there are always two albums per row whatever the
        // screen width.
        mGridView.setNumColumns(2);
        // The same spacing dimension is used on all four sides of the grid.
        mGridView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing),
                this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing),
                this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing),
                this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing));
        mGridView.setBackgroundColor(getResources().getColor(R.color.gray));
        mGridView.setAdapter(mAdapter);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loading is paused only while the grid flings; any other state, idle or touch
                // scrolling, lets queued thumbnails load again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    mImageFetcher.setPauseWork(true);
                } else {
                    mImageFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // When card display is enabled in preferences, any touch on the grid sets the shared
        // StacksCardViewModel's isCloseCardLayout to true; returning false leaves the touch
        // unconsumed, so scrolling and item clicks still work.
        if (ConfPrefData.isDisplayCards(getActivity())) {
            StacksCardViewModel model = ViewModelProviders.of(getActivity()).get(StacksCardViewModel.class);
            mGridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (model != null) {
                        model.isCloseCardLayout.setValue(true);
                    }
                    return false;
                }
            });
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the early-exit flag set in onPause so loads run again, then rebinds the visible
        // rows.
        mImageFetcher.setExitTasksEarly(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is reset here because onResume only clears early exit; without it, a fling
        // under way when the fragment paused would leave loading paused on return.
        mImageFetcher.setPauseWork(false);
        mImageFetcher.setExitTasksEarly(true);
        mImageFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed only here, matching its attachment in onCreate.
        mImageFetcher.closeCache();
    }

    /**
     * Reads ImageGridActivity.albums directly on every call and keeps no copy, so the grid shows
     * whatever that static list holds when notifyDataSetChanged runs.
     */
    private class AlbumsAdapter extends BaseAdapter {
        private LayoutInflater Inflater;
        private ViewHolder holder;

        public AlbumsAdapter(Context context) {
            Inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ImageGridActivity.albums.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the album; albums are looked up by index
            // wherever they are needed.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its four views are stored in a ViewHolder tag; a recycled
            // row reuses that tag instead of repeating findViewById.
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.album_row_grid, null);

                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.image);
                holder.name = ((TextView) convertView.findViewById(R.id.albumName));
                holder.postedBy = ((TextView) convertView.findViewById(R.id.postedBy));
                holder.postedOn = ((TextView) convertView.findViewById(R.id.postedOn));


                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            try{
                mImageFetcher.loadImage(ImageGridActivity.albums.get(position).getThumbnail(),
                        holder.icon);
                // The count goes in parentheses after the name, for example "Keynote (12)" for an
                // album with count 12.
                holder.name.setText(ImageGridActivity.albums.get(position).getAlbumName()+" "+
                        "("+ImageGridActivity.albums.get(position).getCount()+")");
                // Html.fromHtml turns the bold tags into a styled label and TextUtils.concat joins
                // it with the plain name while keeping the styling; String.valueOf shows "null"
                // for a null name.
                holder.postedBy.setText(TextUtils.concat(Html.fromHtml("<B> By: </B>"), String.valueOf(ImageGridActivity.albums.get(position).getPersonName())));
                holder.postedOn.setText(TextUtils.concat(Html.fromHtml("<B> On: </B>"), String.valueOf(ImageGridActivity.albums.get(position).getPostedOn())));
                // The listener is set on every bind, so a recycled row always opens the album now
                // at its position.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        PhotoMethods.callGetAllPhotosByConferenceId((AppCompatActivity) getActivity(), "0", ImageGridActivity.albums.get(position).getId(), "ALBUMS", ImageGridActivity.albums.get(position).getAlbumName(), "user");
                    }
                });
            }catch(Exception e){
                holder.icon.setBackgroundResource(R.drawable.addphoto);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
            TextView postedBy;
            TextView postedOn;
        }
    }
}
