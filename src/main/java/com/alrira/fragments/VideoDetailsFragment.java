/*
 * Shows one video's details from a Videos_BO that newInstance stores, with a source tag and a
 * position, in static fields read by every instance of this fragment. onCreateView fills the
 * title, person, company, description, thumbnail and view-count views from that object. A tap on
 * the thumbnail reports a view through TrackMobileUserMethods and starts MyVideoPlayerActivity.
 * When the report completes, the cached count goes up by one and is written back into the matching
 * entry of PeopleDetailsDialog's or CompanyDetailsDialog's shared detailsBo list, then
 * setViewCount redraws the label. onResume sets the host title and wires the host's dialog back
 * button to pop the back stack.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class VideoDetailsFragment extends BaseFragment {

	/**
	 * Static, so all instances share it and each newInstance call replaces it; onCreateView and
	 * the tap callback read whatever the latest call stored.
	 */
	private static Videos_BO videos_bo;

	/**
	 * Written only by newInstance in this class.
	 */
	private static String cmgFrom = "";

	/**
	 * Public and static, so any code can read the position passed to the most recent newInstance
	 * call.
	 */
	public static int videoPosition = 0;

	/**
	 * The values go into static fields, not into a Bundle of arguments, so this must run before
	 * the fragment's view is created, and a later call changes what an earlier instance sees.
	 */
	public static VideoDetailsFragment newInstance(Videos_BO videos_bo1, String cmgFrom,
			int videoPosition1) {

		videoPosition = videoPosition1;
		videos_bo = videos_bo1;
		VideoDetailsFragment.cmgFrom = cmgFrom;

		return new VideoDetailsFragment();
	}

	/**
	 * Host activity, set by whichever onAttach overload applies; the tap callback compares its
	 * simple class name to decide which dialog's video list to update.
	 */
	private Activity mActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context is kept; any other context leaves mActivity as it was.
		if (context instanceof Activity){
			mActivity = (Activity) context;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This legacy overload stores the activity only when Utils.hasMarshmallow() is false;
		// otherwise the Context overload does it.
		if (!Utils.hasMarshmallow()) {
			mActivity = activity;
		}
	}

	/**
	 * Label for the view count, found in onCreateView and redrawn by setViewCount.
	 */
	private TextView viewcount;
	/**
	 * String form of the view count, copied from videos_bo and raised locally after each reported
	 * view.
	 */
	private String count;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_details_activity,
				container, false);

		view.findViewById(R.id.header).setVisibility(View.GONE);

		// Built only for its side effect, with the screen name "Video Details"; the object is not
		// kept.
		new TrackDetails(getActivity(), "Video Details");

		((TextView) view.findViewById(R.id.videoTitle)).setText(Utils
				.convertHTMLTEXT(videos_bo.getVideoTitle()));
		((TextView) view.findViewById(R.id.videoTitle))
				.setTypeface(StaticData.typeface_bold);

		// The person and company rows are hidden when their text is null or only whitespace.
		if (videos_bo.getPersonName() != null
				&& videos_bo.getPersonName().trim().length() > 0) {
			((TextView) view.findViewById(R.id.personName)).setText(videos_bo
					.getPersonName());
		} else {
			view.findViewById(R.id.personName).setVisibility(View.GONE);
		}

		if (videos_bo.getCompanyName() != null
				&& videos_bo.getCompanyName().trim().length() > 0) {
			((TextView) view.findViewById(R.id.companyName)).setText(videos_bo
					.getCompanyName());
		} else {
			view.findViewById(R.id.companyName).setVisibility(View.GONE);
		}

		viewcount = (TextView) view.findViewById(R.id.viewcount);

		// With no description the desc view keeps what the layout gives it; LinkMovementMethod
		// makes the links in the converted HTML clickable.
		if (videos_bo.getDescription() != null
				&& videos_bo.getDescription().trim().length() > 0) {
			TextView desc = (TextView) view.findViewById(R.id.desc);
			desc.setText(Utils.convertHTMLDescriptions(videos_bo.getDescription()));
			desc.setMovementMethod(LinkMovementMethod.getInstance());
			desc.setTypeface(StaticData.typeface_regular);
		}

		final ImageView thumbImageView = (ImageView) view
				.findViewById(R.id.thumbimageView);

		// A missing or blank thumbnail URL shows the video_empty drawable directly, the same
		// drawable passed to loadImage as its placeholder.
		if (videos_bo.getThumbnailImage() != null
				&& videos_bo.getThumbnailImage().trim().length() > 0) {

			MyImageUtils.loadImage(getActivity(),videos_bo.getThumbnailImage(),
				 R.drawable.video_empty,
					thumbImageView);

		} else {
			thumbImageView
					.setImageResource(R.drawable.video_empty);
		}

		// Seeds the count that setViewCount and the tap callback share.
		count = videos_bo.getViewsCount();

		setViewCount();
		view.findViewById(R.id.thumblarge_layout).setOnClickListener(
				v -> {

                    // The player intent below is sent right after this call is made, without
                    // waiting for onComplete.
                    TrackMobileUserMethods.callInsertTrackViewer(getActivity(),
                            videos_bo.getVideoId(), "Video", "Insert", false,
                            new AsyncDoneListener() {

                                @Override
                                public void onComplete(String strRes) {

                                    try {

                                        if (count != null) {

                                            // Blank or "0" becomes "1"; otherwise the number is
                                            // parsed and incremented, so "41" becomes "42". A
                                            // count that is not an integer makes parseInt throw,
                                            // and the catch leaves the label as it was.
                                            if (count.trim().length() > 0
                                                    && !count.trim()
                                                    .equalsIgnoreCase("0")) {
                                                int num = Integer.parseInt(count
                                                        .trim());
                                                count = String.valueOf(num+1);
                                            } else {
                                                count = "1";
                                            }

                                            if (mActivity != null
                                                    && mActivity.getClass() != null) {


                                                // Only hosts with these two simple names get their
                                                // lists updated. The entry is found by indexOf,
                                                // which uses Videos_BO's equals, and a pos of -1
                                                // skips the write-back.
                                                if(mActivity.getClass().getSimpleName().
                                                        equalsIgnoreCase("PeopleDetailsDialog")){
                                                    int pos = PeopleDetailsDialog.detailsBo.
                                                            getVideos_bos().indexOf(videos_bo);
                                                    if(pos>=0) {
                                                        videos_bo.setViewsCount(
                                                                String.valueOf(count));

                                                        PeopleDetailsDialog.detailsBo.
                                                                getVideos_bos().set(pos, videos_bo);
                                                    }
                                                }else
                                                if(mActivity.getClass().getSimpleName().
                                                        equalsIgnoreCase("CompanyDetailsDialog")){
                                                    int pos = CompanyDetailsDialog.detailsBo.
                                                            getVideos_bos().indexOf(videos_bo);
                                                    if(pos>=0) {
                                                        videos_bo.setViewsCount(
                                                                String.valueOf(count));

                                                        CompanyDetailsDialog.detailsBo.
                                                                getVideos_bos().set(pos, videos_bo);
                                                    }
                                                }

                                            }
                                        }
                                        // Redraws from the new count even when no host list was
                                        // updated.
                                        setViewCount();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                    Intent intent = new Intent(getActivity(),
                            MyVideoPlayerActivity.class);
                    // A YouTube flag of "true" or "1", ignoring case and surrounding spaces, plays
                    // the embedded URL built from the YouTube id; any other value plays videoPath
                    // directly. getIsYoutubeVideo() must not return null here.
                    if (videos_bo.getIsYoutubeVideo().trim()
                            .equalsIgnoreCase("true")
                            || videos_bo.getIsYoutubeVideo().trim()
                            .equalsIgnoreCase("1")) {
                        intent.putExtra("url",Utils.getEmbededyoutubeUrl(videos_bo.getYoutubeId()));
                    } else {
                        intent.putExtra("url", videos_bo.getVideoPath());
                    }
                    intent.putExtra("title", videos_bo.getVideoTitle());
                    startActivity(intent);
                });

		return view;
	}

	/**
	 * "1" gets the singular label and any other non-empty, non-"0" count gets the plural. Null,
	 * blank or "0" hides the view, and a shown count makes it visible again.
	 */
	void setViewCount() {

		if (count != null && count.trim().length() > 0
				&& !count.equalsIgnoreCase("0")) {

			viewcount.setVisibility(View.VISIBLE);
			if(count.trim().equals("1")){
				viewcount.setText(count
					+ " " + StringsModel.getStrings().optString(StringsModel.view));
			}else{
				viewcount.setText(count
					+ " " + StringsModel.getStrings().optString(StringsModel.views));
			}
		} else {
			viewcount.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.video_details_title));
		// The back button is shown only when more than one entry is on the back stack and the host
		// layout has backButton_dialog; clicking it pops the top entry.
		if (getFragmentManager().getBackStackEntryCount() > 1 && getActivity()!=null &&
				getActivity().findViewById(R.id.backButton_dialog)!=null) {
			getActivity().findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getFragmentManager().popBackStack();
				}
			});
		}
	}
}
