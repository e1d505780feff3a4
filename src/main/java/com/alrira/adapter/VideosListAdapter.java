/*
 * Binds a list of video records to rows from one row layout, showing the title, poster, date,
 * duration, description, thumbnail and localized counts for views, likes and comments. Separator
 * dots appear only between counts that are visible. Taps go out to shared helpers: the thumbnail
 * or row records a view and opens a player, the like label records a like or unlike, the comment
 * controls open a discussion fragment, and the delete label removes the user's own video after a
 * confirmation. Each server callback changes the record in the list and calls
 * notifyDataSetChanged, so every row redraws from that list. The list is the caller's own object,
 * and the context is cast to AppCompatActivity for the likes and comments screens.
 */
package com.alrira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.fragments.ContentDiscussionsFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.List;

import alrira.com.R;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.VideosHolder>{
	Context context;
	List<Videos_BO> videos_boList;
	/**
	 * Source screen name: "MyVideos" hides the poster line, and "home" is handed to the player as
	 * "Videos"; any other value is passed on as it is.
	 */
	private String cmgFrm;
	/**
	 * Shown only when a delete leaves the list empty; nothing else touches it.
	 */
	View noDataLyout;
	/**
	 * Set by callLike just before each request and read again inside its callback to choose the
	 * local change. There is one field for all rows, so it holds the direction of the latest like
	 * tap.
	 */
	private String action = "INSERT";

	public VideosListAdapter(Context context, List<Videos_BO> videos_boList, View noDataLayout, String cmgFrm) {
		this.context = context;
		this.videos_boList = videos_boList;
		this.noDataLyout = noDataLayout;
		this.cmgFrm = cmgFrm;
	}

	@Override
	public VideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newvideorow_latest, parent, false);
		return new VideosHolder(view);
	}

	@Override
	public void onBindViewHolder(final VideosHolder holder, final int position) {
		
		holder.deleteText.setText(StringsModel.getStrings().optString(StringsModel.delete));
		holder.text.setText(Utils.convertHTMLTEXT(videos_boList.get(position).getVideoTitle()));

		// Outside "MyVideos", a non-blank company gives "Person (Company)" and a blank one gives
		// the person's name alone.
		if (cmgFrm.equals("MyVideos")) {
			holder.number.setVisibility(View.GONE);
		}else if (videos_boList.get(position).getCompanyName().trim().length() > 0) {
			holder.number.setText(videos_boList.get(position).getPersonName()+" ("+videos_boList.get(position).getCompanyName()+ ")");
		}else {
			holder.number.setText(videos_boList.get(position).getPersonName());
		}

		holder.date.setText(videos_boList.get(position).getDate());

		// Holders are recycled, so each branch sets every visibility it owns. A blank or "0" count
		// keeps the view INVISIBLE, holding its space. "1" takes the singular label and "12" gives
		// "12 views".
		if(videos_boList.get(position).getViewsCount().trim().length()>0 && !videos_boList.get(position).getViewsCount().trim().equals("0")){
			if(videos_boList.get(position).getViewsCount().trim().equalsIgnoreCase("1")){
				holder.viewcount.setText(videos_boList.get(position).getViewsCount().trim()+ " "+ StringsModel.getValue(StringsModel.view));	
			}else{
				holder.viewcount.setText(videos_boList.get(position).getViewsCount().trim()+ " "+ StringsModel.getValue(StringsModel.views));
			}

			// This dot follows the view count only when a like or comment count comes after it.
			if(videos_boList.get(position).getLikeCount() > 0 || videos_boList.get(position).getCommentCount() > 0){
				holder.dotViewCount.setVisibility(View.VISIBLE);
			}else{
				holder.dotViewCount.setVisibility(View.GONE);
			}

			holder.viewcount.setVisibility(View.VISIBLE); 
		}else {
			holder.viewcount.setText("0 "+ StringsModel.getStrings().optString(StringsModel.views));
			holder.viewcount.setVisibility(View.INVISIBLE);
			holder.dotViewCount.setVisibility(View.GONE);
		}


		// Comment controls appear only for a positive pKStatusID. callComments and the likes-list
		// tap check the same value before opening anything.
		if(videos_boList.get(position).getpKStatusID() > 0) {

			// The dot between the comment count and the like count needs both to be positive. Any
			// comments switch the icon to the selected drawable.
			if(videos_boList.get(position).getCommentCount() > 0){
				if(videos_boList.get(position).getLikeCount() > 0){
					holder.dotComCountt.setVisibility(View.VISIBLE);
				}else{
					holder.dotComCountt.setVisibility(View.GONE);
				}

				holder.commentcount.setVisibility(View.VISIBLE);
				holder.commentIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);

				// A count of 1 gives "1 comment " with a trailing space, and 2 gives "2 comments".
				if(videos_boList.get(position).getCommentCount() > 1){
					holder.commentcount.setText(videos_boList.get(position).getCommentCount()+" "+ StringsModel.getValue(StringsModel.comments));
				} else{
					holder.commentcount.setText(videos_boList.get(position).getCommentCount()+ " " + StringsModel.getValue(StringsModel.comment) + " ");
				}
			}else {
				holder.commentcount.setVisibility(View.GONE);
				holder.commentIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
				holder.dotComCountt.setVisibility(View.GONE);
			}

			holder.commentIcon.setVisibility(View.VISIBLE);
		}else {
			holder.commentcount.setVisibility(View.GONE);
			holder.dotComCountt.setVisibility(View.GONE);
			holder.commentIcon.setVisibility(View.GONE);
		}

		// Delete is offered only when the poster id equals the logged-in user id. callDeleteVideo
		// checks this again before asking.
		if(videos_boList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
			holder.deleteText.setVisibility(View.VISIBLE);
		}else {
			holder.deleteText.setVisibility(View.GONE);
		}

		// A blank description is hidden. Other text passes through Utils.convertHTMLTEXT first.
		if (videos_boList.get(position).getDescription().trim().length()>0) {
			holder.desc.setText(Utils.convertHTMLTEXT(videos_boList.get(position).getDescription()));
			holder.desc.setVisibility(View.VISIBLE);
		}else {
			holder.desc.setVisibility(View.GONE);
		}

		if (videos_boList.get(position).getDuration().trim().length()>0) {
			holder.videoduration.setText(videos_boList.get(position).getDuration());
			holder.videoduration.setVisibility(View.VISIBLE);
		}else {
			holder.videoduration.setVisibility(View.GONE);
		}

		// A URL containing "mqdefault" or "hqdefault" loads unchanged. Other URLs have every
		// "default" replaced, so "default.jpg" becomes "mqdefault.jpg".
		if(videos_boList.get(position).getThumbnailImage().trim().length()>0){
			if(videos_boList.get(position).getThumbnailImage().contains("mqdefault")){
				MyImageUtils.loadImage(context, videos_boList.get(position).getThumbnailImage(), R.drawable.video_empty, holder.thumbnail);
			}else {
				if(!videos_boList.get(position).getThumbnailImage().contains("hqdefault"))
					MyImageUtils.loadImage(context, videos_boList.get(position).getThumbnailImage().replace("default","mqdefault"), R.drawable.video_empty,  holder.thumbnail);
				else
					MyImageUtils.loadImage(context, videos_boList.get(position).getThumbnailImage(), R.drawable.video_empty, holder.thumbnail);
			}
		}else {
			holder.thumbnail.setImageResource(R.drawable.video_empty);
		}

		// Any exception from here to the end of the bind is printed. The rest of the listener
		// wiring for that row is then skipped, but the list is not brought down.
		try {
			// Clears a listener left by an earlier binding of this holder, so this adapter never
			// makes the view count clickable.
			holder.viewcount.setOnClickListener(null);

			// Only the last row loses its divider.
			if(position == videos_boList.size() -1){
				holder.dividerView.setVisibility(View.GONE);
			} else{
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			// Each listener keeps the position it was bound with. The refresh after every change
			// rebinds the rows, which gives the listeners current indexes.
			holder.deleteText.setOnClickListener((new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callDeleteVideo(position);
				}
			}));

			if (videos_boList.get(position).isLiked()) {
				holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
			} else {
				holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
			}

			// Zero likes hides the count. A count of 1 takes the singular label, and anything
			// higher takes the plural.
			if(videos_boList.get(position).getLikeCount() ==0){
				holder.likeCount.setVisibility(View.GONE);

			}else {

				if(videos_boList.get(position).getLikeCount() ==1) {
					holder.likeCount.setText(videos_boList.get(position).getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
				} else {
					holder.likeCount.setText(videos_boList.get(position).getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
				}
				holder.likeCount.setVisibility(View.VISIBLE);
			}

			holder.likeCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The likes list opens only when there are likes and a positive pKStatusID,
					// which is passed as a string with the type "videos".
					if(videos_boList.get(position).getLikeCount() > 0 && videos_boList.get(position).getpKStatusID() > 0) {
						Utils.callPersonLikes((AppCompatActivity) context, String.valueOf(videos_boList.get(position).getpKStatusID()), "videos");
					}
				}
			});

			holder.likeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The like request goes out only when Utils.checkProfileVisibility returns
					// false.
					if (!Utils.checkProfileVisibility(context))
						callLike(position);

				}});

			holder.commentcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callComments(position);
				}});

			holder.commentIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callComments(position);
				}});


			// The thumbnail passes true, so the player is launched with separate ids and paths.
			// The rest of the row passes false, so it gets the whole record and the source name.
			holder.thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchPlayerorDetails(position,true);
				}
			});

			holder.totalRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchPlayerorDetails(position,false);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the direction from the current isLiked: a liked video sends "DELETE" and an unliked
	 * one sends "INSERT", both as type "VideoLike". The list changes only in onComplete, whatever
	 * strRes holds. For example, liked with 3 likes becomes unliked with 2. With no network an
	 * alert is shown and nothing is sent.
	 */
	void callLike(final int position){

		if (videos_boList.get(position).isLiked()) {
			action = "DELETE";
		} else
			action = "INSERT";

		if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {

			TrackMobileUserMethods.callInsertTrackViewer(context,videos_boList.get(position).getVideoId(), "VideoLike", action, new AsyncDoneListener() {
				@Override
				public void onComplete(String strRes) {

					// Reads the shared action field when the callback runs, not when the request
					// was sent.
					if(action.equals("INSERT")) {
						videos_boList.get(position).setLiked(true);
						videos_boList.get(position).setLikeCount(videos_boList.get(position).getLikeCount()+1);
					} else {
						videos_boList.get(position).setLiked(false);
						videos_boList.get(position).setLikeCount(videos_boList.get(position).getLikeCount()-1);
					}
					// Redraws every row, which also rebinds the like icon and the count labels.
					notifyDataSetChanged();

				}
			});

		} else {
			Utils.showNetworkOfFAlert(context.getApplicationContext());
		}

	}

	/**
	 * Needs a network and a non-blank YouTube id; without them an alert is shown. It records a
	 * "Video" view and then starts the player at once, without waiting for that request to finish.
	 */
	private void launchPlayerorDetails(final int position, boolean isFrmPlayer) {
		if (NetworkCheck.CheckNetwork(context.getApplicationContext())){
			if (videos_boList.get(position).getYoutubeId().trim().length() > 0) {

				TrackMobileUserMethods.callInsertTrackViewer(context,videos_boList.get(position).getVideoId(), "Video", "Insert", new AsyncDoneListener() {
					@Override
					public void onComplete(String strRes) {
						// A blank or "0" count becomes "1", and any other count is parsed and
						// raised by one, so "41" becomes "42". Integer.parseInt throws
						// NumberFormatException on text that is not a whole number.
						if (videos_boList.get(position).getViewsCount().trim().length() > 0 && !videos_boList.get(position).getViewsCount().trim().equalsIgnoreCase("0")) {
							int viewsCount = Integer.parseInt(videos_boList	.get(position).getViewsCount().trim());
							viewsCount = viewsCount + 1;
							videos_boList.get(position).setViewsCount(String.valueOf(viewsCount));
						} else
							videos_boList.get(position).setViewsCount("1");

						notifyDataSetChanged();
					}
				});

				// True only when getIsYoutubeVideo reads "true", ignoring case and surrounding
				// spaces.
				boolean isFetauredVideo = videos_boList.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("true");
				// The true branch passes trimmed ids, title and path with fixed flags. The false
				// branch passes the whole record and the source name, with "home" mapped to
				// "Videos".
				if(isFrmPlayer) {
					new LaunchVideoPlayer(context).launchPlayer(videos_boList.get(position).getYoutubeId().trim(), videos_boList.get(position).getVideoId().trim(), videos_boList.get(position).getVideoTitle().trim(), videos_boList.get(position).getVideoPath().trim(),isFetauredVideo,isFrmPlayer,false,false);
				} else
					new LaunchVideoPlayer(context).launchPlayer(videos_boList.get(position),cmgFrm.equalsIgnoreCase("home") ? "Videos" : cmgFrm,false);

			}else {
				Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
			}
		}
		else{
			Utils.showNetworkOfFAlert(context);
		}
	}


	@Override
	public int getItemCount() {
		// Counts the shared list as it is now, so removals made by delete show at the next layout.
		return videos_boList.size();
	}

	/**
	 * An inner class, so it can read the adapter's context for dimensions and colors. It finds
	 * each view once and sets the fixed icons, labels and fonts. Content for each video is set
	 * later in onBindViewHolder.
	 */
	class VideosHolder extends RecyclerView.ViewHolder {
		TextView text, number, date, desc, videoduration, viewcount, likeIcon, likeCount, commentIcon, commentcount, deleteText;
		ImageView thumbnail;
		LinearLayout listRow;
		View totalRow, dividerView, dotComCountt, dotViewCount;

		public VideosHolder(View convertView) {
			super(convertView);
			dotComCountt = convertView.findViewById(R.id.dotIcon);
			dotViewCount = convertView.findViewById(R.id.dotIconView);
			// The same listrow view is kept both as a plain View, which gets the row click, and as
			// a LinearLayout.
			totalRow = convertView.findViewById(R.id.listrow);
			listRow = (LinearLayout) convertView.findViewById(R.id.listrow);
			text = (TextView) convertView.findViewById(R.id.viewedname);
			desc = (TextView) convertView.findViewById(R.id.desc);
			number = (TextView) convertView.findViewById(R.id.viewednameandstate);
			number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_person, 0, 0, 0);
			number.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.padding_small));
			// The next arrow and the share label are hidden on every row this adapter creates.
			convertView.findViewById(R.id.viewednext).setVisibility(View.GONE);
			thumbnail = (ImageView) convertView.findViewById(R.id.viewedimage);
			date = (TextView) convertView.findViewById(R.id.date);
			date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_date, 0, 0, 0);
			date.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.padding_small));
			videoduration = (TextView) convertView.findViewById(R.id.videoduration);
			viewcount = (TextView) convertView.findViewById(R.id.viewcount);
			likeIcon = (TextView) convertView.findViewById(R.id.like_txt);
			likeCount =  (TextView)  convertView.findViewById(R.id.likeCount);
			commentIcon = (TextView) convertView.findViewById(R.id.comment_txt);
			commentcount = (TextView) convertView.findViewById(R.id.commentCount);
			deleteText = (TextView) convertView.findViewById(R.id.follow_txt);
			deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
			convertView.findViewById(R.id.share_txt).setVisibility(View.GONE);
			dividerView = convertView.findViewById(R.id.videoitem_divider2);

			// These labels come from StringsModel when the holder is built. Only the delete label
			// is set again on each bind.
			commentIcon.setText(StringsModel.getValue(StringsModel.comment));
			likeIcon.setText(StringsModel.getValue(StringsModel.like));
			deleteText.setText(StringsModel.getValue(StringsModel.delete));

			text.setTypeface(StaticData.typeface_bold);
			desc.setTypeface(StaticData.typeface_regular);
			number.setTextColor(ContextCompat.getColor(context, R.color.black));
			number.setTypeface(StaticData.typeface_regular);
			viewcount.setTypeface(StaticData.typeface_regular);
			date.setTypeface(StaticData.typeface_regular);
			videoduration.setTypeface(StaticData.typeface_regular);
			likeCount.setTypeface(StaticData.typeface_regular);
			likeIcon.setTypeface(StaticData.typeface_regular);
			commentIcon.setTypeface(StaticData.typeface_regular);
			deleteText.setTypeface(StaticData.typeface_regular);
			commentcount.setTypeface(StaticData.typeface_regular);

		}
	}

	/**
	 * Acts only for the poster's own video. It asks for confirmation, checks the network and sends
	 * a delete by video id. A reply containing "success", in any case, removes the item at the
	 * position given and redraws the list. Any other reply leaves the list as it was.
	 */
	void callDeleteVideo(final int position){
		if(videos_boList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {

			MyAlertUtils.showConfirmationAlert(context,
					StringsModel.getStrings().optString(StringsModel.prompt_delete_video),
					null, null, 0,
					new MyAlertListener() {
						@Override
						public void posBtnClicked() {
							if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
								VideoMethods.callDeleteVideoById(context, videos_boList.get(position).getVideoId(), new AsyncDoneListener() {
									@Override
									public void onComplete(String strRes) {
										if (strRes.toLowerCase().contains("success")) {
											videos_boList.remove(position);
											// Both branches refresh the list. An empty list also
											// shows the no-data view.
											if (videos_boList.size() > 0) {
												notifyDataSetChanged();
											} else {
												notifyDataSetChanged();
												noDataLyout.setVisibility(View.VISIBLE);
											}
										}
									}
								});
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						}

						@Override
						public void negBtnClicked() {

						}
					});
		}
	}

	/**
	 * Does nothing unless pKStatusID is positive. Otherwise it opens the discussion fragment for
	 * this record inside the activity's dialogContainer.
	 */
	void callComments(int position){
		if(videos_boList.get(position).getpKStatusID() > 0) {
			ContentDiscussionsFragment dialogFragment = ContentDiscussionsFragment.newInstance(videos_boList.get(position),false);
			FragmentTransaction ft = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
			// add keeps the current screen underneath. The back-stack entry shares the fragment's
			// tag, so Back removes just this fragment.
			ft.add(R.id.dialogContainer, dialogFragment, "fragment_content_discussions");
			ft.addToBackStack("fragment_content_discussions");

			ft.commit();
		}
	}

}
