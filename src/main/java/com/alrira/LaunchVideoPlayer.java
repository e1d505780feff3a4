/*
 * Routes a video tap either straight into MyVideoPlayerActivity or into a details screen, and
 * records the view through TrackMobileUserMethods. The player route passes "url" and "title"
 * extras, and YouTube ids are turned into embed URLs by Utils. The details route passes its data
 * through static fields on VideoDetailsActivity rather than extras, so those fields must be
 * written before the start call. Any field a method does not write keeps the value from an earlier
 * launch. launchPlayerDialog instead adds a VideoDetailsFragment to the current activity's
 * container.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.VideoDetailsFragment;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import alrira.com.R;

public class LaunchVideoPlayer {

	/**
	 * launchPlayerDialog casts this to AppCompatActivity, and the "MyVideos" path casts it to
	 * Activity, so those paths need an activity context.
	 */
	private Context mContext;

	public LaunchVideoPlayer(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The path is checked for a YouTube URL. If it matches, the id is extracted and turned into an
	 * embed URL; otherwise the raw path is played. Tracking runs after the start call without a
	 * network check.
	 */
	public void launchPlayerSocialFeed(SocialFeedNewBo bo){

		boolean isYoutubeVideo = YouTubeHelper.isYoutubeUrl(bo.getPath());

		Intent gotoNextIntent = new Intent(mContext, MyVideoPlayerActivity.class);
		if (isYoutubeVideo){
			String videoId = YouTubeHelper.extractVideoIdFromUrl(bo.getPath());
			gotoNextIntent.putExtra("url", Utils.getEmbededyoutubeUrl(videoId));
		}else {
			gotoNextIntent.putExtra("url", bo.getPath());
		}
		gotoNextIntent.putExtra("title", bo.getTitle());
		mContext.startActivity(gotoNextIntent);
		TrackMobileUserMethods.callInsertTrackViewer(mContext, bo.getEntityId()+"", "Video", "Insert",null);
	}

	public void launchPlayer(String youtubeId, String videoId, String headTitle, String videoPath, boolean isYoutube, boolean isLaunchPlay, boolean isCallInsertTrack, boolean isYoutubeVideoPath) {

		// videoId must be non-null because it is trimmed. The view is tracked only when the id is
		// non-blank and isCallInsertTrack is set, and an offline device gets an alert instead.
		if (videoId.trim().length()>0){

			if (isCallInsertTrack){

				if (NetworkCheck.CheckNetwork(mContext)){
					TrackMobileUserMethods.callInsertTrackViewer(mContext, videoId, "Video", "Insert",null);
				}else {
					Utils.showNetworkOfFAlert(mContext);
				}
			}
		}


		if (isLaunchPlay){

			Intent gotoNextIntent = new Intent(mContext, MyVideoPlayerActivity.class);
			if (isYoutube){
				gotoNextIntent.putExtra("url", Utils.getEmbededyoutubeUrl(youtubeId));
			}else {
				gotoNextIntent.putExtra("url", videoPath);
			}
			gotoNextIntent.putExtra("title", headTitle);
			mContext.startActivity(gotoNextIntent);

		} else {

			// This variant also writes id and isYoutubeVideo, which launchPlayer_Content leaves
			// untouched.
			VideoDetailsActivity.headertitle = headTitle;
			VideoDetailsActivity.id = youtubeId;
			VideoDetailsActivity.videoPath = videoPath;
			VideoDetailsActivity.isYoutubeVideo = isYoutube;
			// The origin is taken from a substring of the context's toString(). With the default
			// Object.toString, that is the class name plus a hash, so
			// com.alrira.VideosActivity@1a2b yields "Videos".
			if (mContext.toString().contains("VideosActivity") || mContext.toString().contains("MyVideosDialog")) {
				VideoDetailsActivity.cmgfrm = "Videos";
			} else if (mContext.toString().contains("PeopleDescription")) {
				VideoDetailsActivity.cmgfrm = "PeopleDescription";
			} else {
				VideoDetailsActivity.cmgfrm = "";
			}

			Intent intent = new Intent(mContext, VideoDetailsActivity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * This behaves like launchPlayer, but it adds a "videoId" extra for the player. The details
	 * route writes only the title, path and origin.
	 */
	public void launchPlayer_Content(String youtubeId, String videoId, String headTitle, String videoPath, boolean isYoutube, boolean isLaunchPlay, boolean isCallInsertTrack, boolean isYoutubeVideoPath) {

		if (videoId.trim().length()>0){

			if (isCallInsertTrack){

				if (NetworkCheck.CheckNetwork(mContext)){
					TrackMobileUserMethods.callInsertTrackViewer(mContext, videoId, "Video", "Insert",null);
				}else {
					Utils.showNetworkOfFAlert(mContext);
				}
			}
		}


		if (isLaunchPlay){

			Intent gotoNextIntent = new Intent(mContext, MyVideoPlayerActivity.class);
			if (isYoutube){
				gotoNextIntent.putExtra("url", Utils.getEmbededyoutubeUrl(youtubeId));
			}else {
				gotoNextIntent.putExtra("url", videoPath);
			}
			gotoNextIntent.putExtra("title", headTitle);
			gotoNextIntent.putExtra("videoId", videoId);
			mContext.startActivity(gotoNextIntent);

		} else {

			VideoDetailsActivity.headertitle = headTitle;
			VideoDetailsActivity.videoPath = videoPath;
			if (mContext.toString().contains("VideosActivity") || mContext.toString().contains("MyVideosDialog")) {
				VideoDetailsActivity.cmgfrm = "Videos";
			} else if (mContext.toString().contains("PeopleDescription")) {
				VideoDetailsActivity.cmgfrm = "PeopleDescription";
			} else {
				VideoDetailsActivity.cmgfrm = "";
			}

			Intent intent = new Intent(mContext, VideoDetailsActivity.class);
			mContext.startActivity(intent);
		}
	}

	public void launchPlayerDialog(Videos_BO videos_bo, String cmgfrm, boolean tracKinsert, int clickPosition) {

		VideoDetailsFragment videoFragment = VideoDetailsFragment.newInstance(videos_bo, cmgfrm, clickPosition);
		// Get the FragmentManager and start a transaction.
		FragmentManager fm = ((AppCompatActivity)mContext).getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// The fragment goes into R.id.dialogContainer and is added to the back stack, so back
		// removes it rather than leaving the activity.
		fragmentTransaction.add(R.id.dialogContainer, videoFragment, "fragment_video_details");
		fragmentTransaction.addToBackStack("fragment_video_details");

// Commit the transaction
		fragmentTransaction.commit();
	}


	public void launchPlayer(Videos_BO videos_bo, String cmgfrm, boolean tracKinsert) {


		// The id is tracked only when online, and offline devices get no alert here.
		if (videos_bo.getVideoId().trim().length()>0){

			if (tracKinsert){

				if (NetworkCheck.CheckNetwork(mContext)){
					TrackMobileUserMethods.callInsertTrackViewer(mContext, videos_bo.getVideoId().trim(), "Video", "Insert",null);
				}
			}
		}


		VideoDetailsActivity.headertitle = videos_bo.getVideoTitle();
		VideoDetailsActivity.cmgfrm = cmgfrm;
		VideoDetailsActivity.description = videos_bo.getDescription();
		VideoDetailsActivity.viewsCount = videos_bo.getViewsCount();
		VideoDetailsActivity.thumnailPath = videos_bo.getThumbnailImage();
		// Surrounding whitespace is trimmed and case is ignored, so " TRUE " counts as a YouTube
		// video. Any other value counts as not YouTube.
		if (videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("true")){
			VideoDetailsActivity.isYoutubeVideo = true;
		}else {
			VideoDetailsActivity.isYoutubeVideo = false;
		}
		VideoDetailsActivity.id = videos_bo.getYoutubeId();
		VideoDetailsActivity.videoPath = videos_bo.getVideoPath();
		// The "MyVideos" origin starts the details screen for a result with request code 111, so
		// the caller can react when it returns.
		if (cmgfrm.equals("MyVideos")){

			((Activity) mContext).startActivityForResult(new Intent(mContext, VideoDetailsActivity.class),111);

		}else {

			mContext.startActivity(new Intent(mContext, VideoDetailsActivity.class));
		}




	}
}
