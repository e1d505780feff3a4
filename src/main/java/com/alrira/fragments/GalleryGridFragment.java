/*
 * Shows a grid of album thumbnails from the static images list, with the column count and spacing
 * read from resources. newInstance fills the static list and title before creation, and the
 * adapter reads the list at bind time. As a result, newInstance and updateIMages replace the data
 * seen by every instance, and onCreate replaces the static adapter. Tapping a thumbnail passes its
 * index either to an ImageDetailViewFragment added to dialogContainer or to ImageDetailActivity.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StacksCardViewModel;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.gallery.ImageDetailActivity;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.view.utils.ItemDecorationAlbumColumns;

import java.util.ArrayList;

import alrira.com.R;

public class GalleryGridFragment extends BaseFragment {
    public static String pageTitle;
    /**
     * Static and shared by every instance of the fragment; the adapter's count and binding read it
     * directly.
     */
    public static ArrayList<Album_Images_Bo> images = new ArrayList<>();
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private RecyclerView mRecyclerView;
    public static ImageAdapter mAdapter;


    /**
     * Stores the list and title in the static fields and returns a fragment with no arguments, so
     * later calls overwrite the data of existing grids.
     */
    public static GalleryGridFragment newInstance(ArrayList<Album_Images_Bo> images1, String title) {
        images = images1;
        pageTitle = title;
        return new GalleryGridFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        // Each onCreate replaces the static adapter, so calls through it reach the most recently
        // created grid.
        mAdapter = new ImageAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        // Padding for the recycler view as a whole
        mRecyclerView.setPadding(mImageThumbSpacing, mImageThumbSpacing, mImageThumbSpacing, mImageThumbSpacing);

        // The same column resource feeds the item decoration below, so spacing lines up with the
        // grid.
        final GridLayoutManager lm = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_cols));

        mRecyclerView.setLayoutManager(lm);

        mRecyclerView.addItemDecoration(
                new ItemDecorationAlbumColumns(
                        getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing),
                        getResources().getInteger(R.integer.grid_cols)
                )
        );

        mRecyclerView.setAdapter(mAdapter);

        if (ConfPrefData.isDisplayCards(getActivity())) {
            StacksCardViewModel cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
            // In card display mode, any touch on the grid asks the card layout to close. Returning
            // false leaves the touch for scrolling and clicks.
            mRecyclerView.setOnTouchListener((view, motionEvent) -> {
                if (cardViewModel != null) {
                    cardViewModel.isCloseCardLayout.setValue(true);
                }
                return false;
            });
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the add-note view when the host's toString contains "MyImagesDialog", then
        // refreshes in case the static list changed while paused.
        if (getActivity().findViewById(R.id.add_note_dialog) != null && getActivity().toString().contains("MyImagesDialog")) {
            getActivity().findViewById(R.id.add_note_dialog).setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void updateIMages(ArrayList<Album_Images_Bo> images) {
        // Writes the static field, so the change reaches every instance.
        this.images = images;
        mAdapter.notifyDataSetChanged();
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyHolder> {
        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return (null == images) ? 0 : images.size();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;

            // Dialog hosts get their own row layout.
            if (getActivity() != null && getActivity().toString().contains("MyImagesDialog")) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_row_dialog, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_row, viewGroup, false);

            }
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder myHolder, final int i) {
            // An empty thumbnail string shows the placeholder instead of loading.
            if (images.get(i).getThumbnail().length() > 0) {
                MyImageUtils.loadGalleryImage(getActivity(), images.get(i).getThumbnail(), R.drawable.empty_photo, myHolder.imageView);
            } else {
                myHolder.imageView.setImageResource(R.drawable.empty_photo);
            }

            // Captures the bound position, which indexes the shared static list passed to the
            // detail view.
            myHolder.imageView.setOnClickListener(view -> handleOnClick(i));

        }

        void handleOnClick(int i) {
            // When dialogContainer exists, the detail fragment is added on top with a back-stack
            // entry, so Back returns to the grid. Otherwise the activity is started with the index
            // and the current title.
            if (getActivity().findViewById(R.id.dialogContainer) != null) {

                ImageDetailViewFragment newFragment = ImageDetailViewFragment.newInstance(i);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                transaction.add(R.id.dialogContainer, newFragment, "ImageDetailViewFragment");
                transaction.addToBackStack("ImageDetailViewFragment");
                transaction.commit();
            } else {
                Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                intent.putExtra("extra_image", i);
                intent.putExtra("TITLE", getActivity().getTitle().toString());
                startActivity(intent);
            }
        }


        class MyHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public MyHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.imageView);
            }
        }
    }

}
