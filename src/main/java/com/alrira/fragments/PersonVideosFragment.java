/*
 * Builds a scrollable list of video rows by hand inside a LinearLayout, with no adapter.
 * newInstance hands in the list and an origin tag. onCreateView shows either the rows or a no-data
 * panel, and onResume sets the host activity's title and back button. Each row shows a thumbnail,
 * title, duration and optional date. Tapping the thumbnail plays the video and raises its local
 * view count, and tapping the row opens a player dialog. The owner of a video gets a menu to
 * delete it, after which the list is written back to a static detailsBo chosen by comingFrom and
 * the rows are rebuilt.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.VideoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class PersonVideosFragment extends BaseFragment {


    /**
     * Both fields belong to each instance and are stored by newInstance, which must be used to
     * create the fragment.
     */
    private ArrayList<Videos_BO> videosBos;
    private String comingFrom;


    /**
     * The list is kept by reference, so a deletion in bindVideosView also changes the caller's
     * list.
     */
    public static PersonVideosFragment newInstance(ArrayList<Videos_BO> videosBos, String comingFrom) {
        PersonVideosFragment fragment = new PersonVideosFragment();
        fragment.videosBos = videosBos;
        fragment.comingFrom = comingFrom;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);

        ((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));

        // A null or empty list skips row building entirely and leaves only the localized no-videos
        // message visible.
        if (videosBos != null && videosBos.size() > 0) {
            rootView.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            bindVideosView((LinearLayout) rootView.findViewById(R.id.list));
        } else
            rootView.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));


        // The back button is shown only when more than one entry is on the back stack, so the
        // first screen pushed does not offer it; a click pops the top entry.
        if (getFragmentManager().getBackStackEntryCount() > 1 && getActivity() != null && getActivity().findViewById(R.id.backButton_dialog) != null) {
            getActivity().findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }


    }

    /**
     * Rebuilds every row from videosBos; it is called once from onCreateView and again after each
     * successful delete.
     */
    void bindVideosView(final LinearLayout videoview) {


        // Clearing first keeps a rebuild after a delete from appending a second copy of the rows.
        videoview.removeAllViews();

        for (int j = 0; j < videosBos.size(); j++) {

            // The index as of this bind is captured for the listeners; because the list is rebuilt
            // after every removal, the captured indices stay in step with videosBos.
            final int position = j;

            // Inflating with a null parent means layout params on the row's root element are not
            // applied.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.newvideorow, null);
            v.findViewById(R.id.listrow).setBackgroundResource(0);
            TextView txt_title = (TextView) v.findViewById(R.id.viewedname);
            TextView txt_state = (TextView) v.findViewById(R.id.viewednameandstate);
            TextView txt_duration = (TextView) v.findViewById(R.id.videoduration);
            TextView txt_postedDate = (TextView) v.findViewById(R.id.createdDate);
            TextView txt_arrow = (TextView) v.findViewById(R.id.viewednext);
            final ImageView img_menu = (ImageView) v.findViewById(R.id.listicon);

            txt_title.setTypeface(StaticData.typeface_bold);
            txt_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
            txt_state.setTypeface(StaticData.typeface_regular);
            txt_duration.setTypeface(StaticData.typeface_regular);
            txt_postedDate.setTypeface(StaticData.typeface_regular);
            txt_arrow.setVisibility(View.INVISIBLE);

            ImageView img_video = (ImageView) v.findViewById(R.id.viewedimage);
            txt_state.setVisibility(View.GONE);

            // An exception while filling one row, such as a null field, is printed and the partly
            // filled row is still added below.
            try {

                final Videos_BO videosBo = videosBos.get(j);

                //video image
                if (videosBo.getThumbnailImage().trim().length() > 0) {
                    // URLs that already contain "mqdefault" or "hqdefault" load unchanged. Other
                    // URLs have every "default" replaced, so ".../default.jpg" becomes
                    // ".../mqdefault.jpg".
                    if (videosBo.getThumbnailImage().contains("mqdefault"))
                        MyImageUtils.loadImage(getActivity(), videosBo.getThumbnailImage(), R.drawable.video_empty, img_video);
                    else if (!videosBo.getThumbnailImage().contains("hqdefault"))
                        MyImageUtils.loadImage(getActivity(), videosBo.getThumbnailImage().replace("default", "mqdefault"), R.drawable.video_empty, img_video);
                    else
                        MyImageUtils.loadImage(getActivity(), videosBo.getThumbnailImage(), R.drawable.video_empty, img_video);
                } else
                    img_video.setImageResource(R.drawable.video_empty);


                txt_title.setText(videosBo.getVideoTitle());
                txt_duration.setText(videosBo.getDuration());
                //posted date text
                if (videosBo.getPostedDate() != null && videosBo.getPostedDate().trim().length() > 0) {
                    // The date line is shown only for a non-null, non-blank posted date and is
                    // hidden otherwise, so rows without a date take no space for it.
                    txt_postedDate.setText(Utils.getLocalizedMonth(videosBo.getPostedDate()));
                    txt_postedDate.setVisibility(View.VISIBLE);
                } else
                    txt_postedDate.setVisibility(View.GONE);

                //show option icon or not
                if (videosBo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    img_menu.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                } else {
                    img_menu.setVisibility(View.GONE);
                    v.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                }


                img_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //only the current user's own video can be deleted
                        if (videosBo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                            Utils.showOptionsDialog(getActivity(), new String[]{StringsModel.getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)}, new TypesDialog.SelTypeListener() {
                                @Override
                                public void selectedPos(int rowPos) {
                                    // Index 0 is the delete entry; choosing cancel (index 1) does
                                    // nothing.
                                    if (rowPos == 0) {
                                        if (NetworkCheck.CheckNetwork(getActivity()))
                                            VideoMethods.callDeleteVideoById(getActivity(), videosBo.getVideoId(), new AsyncDoneListener() {
                                                @Override
                                                public void onComplete(String result) {
                                                    // Any result containing "success" in any letter case
                                                    // counts as done; other results leave the list and
                                                    // rows untouched.
                                                    if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                        // This uses the int-index remove. For example,
                                                        // deleting the third row removes index 2, and after
                                                        // the rebuild the former fourth video becomes
                                                        // position 2.
                                                        videosBos.remove(position);

                                                        // comingFrom picks which static details object
                                                        // receives the shortened list; any other tag updates
                                                        // neither.
                                                        if (comingFrom.equalsIgnoreCase("companyprofile"))
                                                            CompanyDetailsDialog.detailsBo.setVideos_bos(videosBos);
                                                        else if (comingFrom.equalsIgnoreCase("peopledescription"))
                                                            PeopleDetailsDialog.detailsBo.setVideos_bos(videosBos);

                                                        // Rebuilding reassigns positions so later deletes
                                                        // remove the right element.
                                                        bindVideosView(videoview);

                                                        // When the last video is gone the no-data panel
                                                        // returns; getView is checked because the view may
                                                        // already be destroyed when the call completes.
                                                        if (videosBos.isEmpty() && getView() != null)
                                                            getView().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

                                                    }
                                                }
                                            });
                                        else
                                            Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            });


                        }
                    }
                });


                img_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (videosBo.getVideoId().trim().length() > 0) {
                                //video id not empty
                                boolean streamWithYoutube = videosBo.getIsYoutubeVideo().trim().equalsIgnoreCase("true") || videosBo.getIsYoutubeVideo().trim().equals("1");
                                LaunchVideoPlayer player = new LaunchVideoPlayer(getActivity());
                                player.launchPlayer(videosBo.getYoutubeId().trim(),videosBo.getVideoId().trim(), videosBo.getVideoTitle().trim(), videosBo.getVideoPath().trim(), streamWithYoutube, true, true, true);


                                try {
                                        //increase the video view count after launch, starting from the last known count
                                        int count = 0;
                                        // A null or blank count starts at 0, so it becomes 1; "41"
                                        // becomes 42. A non-numeric count throws
                                        // NumberFormatException, which is caught below, leaving
                                        // the count unchanged.
                                        if (videosBo.getViewsCount() != null && videosBo.getViewsCount().trim().length() > 0)
                                            count = Integer.parseInt(videosBo.getViewsCount());
                                        //increase view count +1
                                        count = count + 1;

                                        // Unlike the delete path, the target here is chosen by the
                                        // host activity's simple class name, not by comingFrom; in
                                        // any other activity the count is not updated at all.
                                        if (getActivity().getClass().getSimpleName().equalsIgnoreCase("PeopleDetailsDialog")) {
                                            // indexOf relies on Videos_BO equality; the stored
                                            // entry is replaced only when found, while videosBo
                                            // itself is updated either way within this branch.
                                            int vid_pos = PeopleDetailsDialog.detailsBo.getVideos_bos().indexOf(videosBo);
                                            videosBo.setViewsCount(String.valueOf(count));

                                            if (vid_pos >= 0)
                                                PeopleDetailsDialog.detailsBo.getVideos_bos().set(vid_pos, videosBo);
                                        } else if (getActivity().getClass().getSimpleName().equalsIgnoreCase("CompanyDetailsDialog")) {
                                            int vid_pos = CompanyDetailsDialog.detailsBo.getVideos_bos().indexOf(videosBo);
                                            videosBo.setViewsCount(String.valueOf(count));

                                            if (vid_pos >= 0)
                                                CompanyDetailsDialog.detailsBo.getVideos_bos().set(vid_pos, videosBo);
                                        }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));

                        } else
                            Utils.showNetworkOfFAlert(getActivity());
                    }
                });

                //launch dialog
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            LaunchVideoPlayer player = new LaunchVideoPlayer(getActivity());
                            // The row click passes the origin tag and bind-time position so the
                            // dialog can refer back to this entry.
                            player.launchPlayerDialog(videosBo, comingFrom, true, position);
                        } else
                            Utils.showNetworkOfFAlert(getActivity());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The row is added even if filling it failed part-way.
            videoview.addView(v);

            //divider
            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            videoview.addView(divider);

        }

    }
}
