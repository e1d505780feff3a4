/*
 * Shows one group discussion post with its comments, lets the signed-in user add comments, and
 * lets a commenter delete their own. newInstance copies the chosen discussion into static fields,
 * and onCreateView reads them to build the header (author photo or initials, attachment link,
 * thumbnail) and to start loading comments. Each load appends rows from the server's Table array
 * to mComments and sets a fresh Viewadapter over that list. Posting or deleting clears the list
 * and reloads it. Each load also writes the count into GroupDiscussionsFragment's shared list, and
 * onDetach calls update() on the callback passed to newInstance.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Comments_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All discussion data sits in static fields, so it is shared by every instance. newInstance must
 * run before onCreateView, which dereferences grpDiscution_BO right away.
 */
public class GroupDiscussionInnerCommentsFragment extends BaseFragment {

	private ListView lv;
	private Button postComment;
	private TextView companyName_View;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private View line_view;
	private TextView commentCount;
	private EditText editView;
	public interface FragmentPreviousCallBackInterface {
		void update();
	}
	/**
	 * Set by newInstance from its GroupDiscussionsFragment argument and called only from onDetach;
	 * it stays referenced until the next newInstance call replaces it.
	 */
	public static FragmentPreviousCallBackInterface fragmentPreviousCallBackInterface;


	private static String photoGuid;
	private static String photoGuidText;
	/**
	 * When false, onCreateView hides the comment input bar and its divider.
	 */
	private static boolean canpostDiscussion;
	private ImageView videoThumbnail;
	private ImageView userIcon;
	private static GrpDiscutionBO grpDiscution_BO;

	private static String title="";
	/**
	 * Used directly by Viewadapter.getCount and getView, so any change must be followed by
	 * notifyDataSetChanged or a new adapter before the list redraws.
	 */
	private ArrayList<Comments_BO> mComments=new ArrayList<Comments_BO>();

	/**
	 * Stores the discussion id, author id, photo values, title, posting flag and callback in
	 * static fields, then returns a fragment with no arguments Bundle; every later read goes
	 * through those statics. A null paramGrpDiscutionBO throws at the first line.
	 */
	public static GroupDiscussionInnerCommentsFragment newInstance(GrpDiscutionBO paramGrpDiscutionBO,String Title, boolean canpostDisc,GroupDiscussionsFragment callBack) {
		status_Id=paramGrpDiscutionBO.getId();
		userId=paramGrpDiscutionBO.getPersonId();
		photoGuid=paramGrpDiscutionBO.getPhotoGuid();
		title=Title;
		grpDiscution_BO=paramGrpDiscutionBO;
		photoGuidText=paramGrpDiscutionBO.getPhotoGuidText();

		canpostDiscussion = canpostDisc;
		fragmentPreviousCallBackInterface=callBack;
		return new GroupDiscussionInnerCommentsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commentsview_layout, container,
				false);
		try {

			lv = (ListView) view.findViewById(R.id.list);
			line_view=(View) view.findViewById(R.id.line_View);
			commentCount=(TextView) view.findViewById(R.id.commentCount);
			videoThumbnail = (ImageView) view.findViewById(R.id.videoImageView);
			view.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			view.findViewById(R.id.title).setVisibility(View.GONE);


			companyName_View = (TextView) view.findViewById(R.id.companyNameView);
			companyName_View.setVisibility(View.GONE);
			companyName_View.setCompoundDrawablesWithIntrinsicBounds( R.drawable.attachment, 0, 0, 0);
			companyName_View.setCompoundDrawablePadding((int)Utils.convertDpToPixel(5, getActivity()));

			// Any null getter result in this setup throws into the catch at the end, leaving the
			// rest of the view unconfigured.
			String docNametxt = grpDiscution_BO.getDocName();
			// The attachment link appears only for the Document type with a non-blank name; for
			// every other type it keeps the GONE set above.
			if(grpDiscution_BO.getVideoType().trim().equalsIgnoreCase("Document")){
				if(docNametxt.trim().length()>0){
					// The blue_str resource is inserted as the font color, so Html.fromHtml
					// renders the document name in that color.
					String fordocName="<font color=\"" + getResources().getString(R.string.blue_str) + "\">" + grpDiscution_BO.getDocName() + "</font>";
					companyName_View.setText(Html.fromHtml(fordocName));
					companyName_View.setVisibility(View.VISIBLE);
				}else{
					companyName_View.setVisibility(View.GONE);
				}
			}


			// The thumbnail block was hidden above and is shown again only when a thumbnail path
			// exists.
			if (grpDiscution_BO.getThumbImage().trim().length() > 0) {
				// without a video path the thumbnail is a plain image
				if (grpDiscution_BO.getVideoPath().trim().length() <= 0) {
					view.findViewById(R.id.playIconView).setVisibility(View.GONE);
				}
				view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				setVideoThumbnail(grpDiscution_BO.getThumbImage());
				videoThumbnail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callThumbLargeClick();

					}
				});
			}
			// The listener is set in every case, but it can only fire when the link is visible,
			// which happens only for documents.
			companyName_View.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.callReadDoc(getActivity(), grpDiscution_BO.getDocPath(),5,grpDiscution_BO.getDocName(),false,grpDiscution_BO.getDocName());
				}
			});



			view.findViewById(R.id.date).setVisibility(View.GONE);
			TextView persnName = (TextView) view.findViewById(R.id.personNameView);
			persnName.setTypeface(StaticData.typeface_regular);
			persnName.setMaxLines(2);
			persnName.setEllipsize(TextUtils.TruncateAt.END);
			persnName.setText(Html
					.fromHtml(Utils.getLocalizedStatusUpdates(title)));
			userIcon = (ImageView) view.findViewById(R.id.viewedimage);
			// With no photo id, the initials label replaces the image and shows photoGuidText on a
			// background colour chosen by Utils.setBackgroundColor.
			if (photoGuid != null && photoGuid.trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(getActivity(), photoGuid,
						R.drawable.nophoto, userIcon);
			} else {
				TextView nophtlabel=(TextView) view.findViewById(R.id.nophoto_label);
				nophtlabel.setTypeface(StaticData.typeface_bold);
				userIcon.setVisibility(View.GONE);
				nophtlabel.setVisibility(View.VISIBLE);
				nophtlabel.setText(photoGuidText);
				Utils.setBackgroundColor(nophtlabel);
			}
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// The load starts before the send button and swipe layout are looked up; its callback
			// touches only lv, commentCount and line_view, which are already assigned here.
			if (NetworkCheck.CheckNetwork(getActivity())) {

				callGetAllCommentsOfDiscussion();
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}

			postComment= (Button) view.findViewById(R.id.send);
			editView = (EditText) view.findViewById(R.id.editView);
			postComment.setText(StringsModel.getValue(StringsModel.send_btn));
			postComment.setTypeface(StaticData.typeface_bold);
			editView.setHint((StringsModel.getValue(StringsModel.hint_wrtite_comment)));
			postComment.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Blank or whitespace-only input shows a toast instead. The trimmed text is
					// sent, and the field is cleared as soon as the request starts, not when it
					// succeeds; with no network the text is kept.
					if(editView.getText().toString().trim().length()>0){
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
								Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
						if (NetworkCheck.CheckNetwork(getActivity())) {
							callInsertCommentOnDiscussion_V2(editView.getText().toString().trim());
							editView.setText(null);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}else{
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
					}

				}
			});
			// check comment post status is false then hide layout
			if (!canpostDiscussion) {
				view.findViewById(R.id.bottomlay_divider).setVisibility(View.GONE);
				view.findViewById(R.id.bottomlay).setVisibility(View.GONE);
			}

			mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					// The swipe spinner stops at once; progress for the reload comes from
					// Utils.showProgessBar inside callGetAllCommentsOfDiscussion.
					mSwipeRefreshLayout.setRefreshing(false);
					if(NetworkCheck.CheckNetwork(getActivity())){
						// The loader appends to mComments, so without this clear every comment
						// would appear twice after a refresh.
						clearComments();
						callGetAllCommentsOfDiscussion();
					}else{
						Utils.showNetworkOfFAlert(getActivity());
					}

				}
			});
		} catch (Exception exception) {
			// Any setup failure is only printed, and the partly configured view is still returned.
			exception.printStackTrace();
		}
		return view;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		if (fragmentPreviousCallBackInterface != null) {
			fragmentPreviousCallBackInterface.update();
		}
	}
	/**
	 * Empties the list and tells the current adapter, if any, so the old rows disappear and
	 * getView is not asked for indexes past the new size while the reload is pending.
	 */
	private void clearComments() {
		mComments.clear();
		if (lv != null && lv.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
	}
	private void setVideoThumbnail(String thumgImage) {
		// If Utils.checkNUll flags the path, the video_empty drawable is set directly; otherwise
		// the image loads with FIT_XY scaling and the same drawable as placeholder.
		if (!Utils.checkNUll(thumgImage)) {
			videoThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			MyImageUtils.loadImage(getActivity(), thumgImage,
					R.drawable.video_empty, videoThumbnail);
		} else {
			videoThumbnail.setImageResource(R.drawable.video_empty);
		}
	}

	/**
	 * A post with a video path opens the player, but only with network and a non-empty YouTube id;
	 * isVideo is true only for the type "Video", ignoring case. Without a video path, the image
	 * viewer gets its URL and caption through static fields on JamsImageDetailActivity, so both
	 * must be assigned before startActivity.
	 */
	void callThumbLargeClick() {
		// play the video if there is one, otherwise show the image

		if (grpDiscution_BO.getVideoPath().trim().length() > 0) {

			if (NetworkCheck.CheckNetwork(getActivity())) {
				if (grpDiscution_BO.getYoutubeId().length() > 0) {
					boolean isVideo=grpDiscution_BO.getVideoType().trim().equalsIgnoreCase("Video");
					LaunchVideoPlayer player = new LaunchVideoPlayer(getActivity());
					player.launchPlayer(grpDiscution_BO.getYoutubeId(), "", grpDiscution_BO.getDocName(),grpDiscution_BO.getVideoPath(), isVideo, true, false, false);
				} else {
					Utils.showAlertDialog(getActivity(),
							StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
				}
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}

		} else {

			// Show Image Viewer
			ImageDetailFragment.isFromJams = true;
			JamsImageDetailActivity.url = grpDiscution_BO.getOrginalImage();
			// The stock title "has added new photo" (any case) is not used as a caption, so the
			// viewer gets null there.
			if (!grpDiscution_BO.getTitle().trim().equalsIgnoreCase("has added new photo")) {
				JamsImageDetailActivity.caption = grpDiscution_BO.getTitle().trim();
			} else {
				JamsImageDetailActivity.caption = null;
			}
			Intent previewAvatarIntent = new Intent(getActivity(), JamsImageDetailActivity.class);
			startActivity(previewAvatarIntent);
		}
	}

	/**
	 * Set by newInstance; status_Id is the discussion id sent when loading and posting comments.
	 */
	private static String status_Id;
	private static String userId;

	/**
	 * getItem returns the position rather than a comment, so every row reads its data by index
	 * from mComments. viewHolder keeps the holder of the most recently bound row.
	 */
	private class Viewadapter extends BaseAdapter {
		ViewHolder viewHolder;
		private LayoutInflater mInflater;
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public int getCount() {

			return mComments.size();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates and caches a ViewHolder only for a new row; recycled rows reuse the tagged
		 * holder and are then fully rebound below.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.jamscomment, null);
				viewHolder = new ViewHolder();
				viewHolder.text = (TextView) convertView
						.findViewById(R.id.viewedname);
				viewHolder.nophoto_label=(TextView) convertView.findViewById(R.id.nophoto_label);
				viewHolder.next = (TextView) convertView
						.findViewById(R.id.viewednext);
				viewHolder.number = (TextView) convertView
						.findViewById(R.id.viewednameandstate);
				// link web addresses, e-mails, phone numbers and map addresses
				viewHolder.number.setAutoLinkMask(15);
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.viewedimage);
				// for delete (listicon)
				viewHolder.delete = (ImageView) convertView
						.findViewById(R.id.listicon);

				viewHolder.text.setTextColor(getResources().getColor(R.color.blue));
				viewHolder.text.setTypeface(StaticData.typeface_bold);
				viewHolder.nophoto_label.setTypeface(StaticData.typeface_bold);
				viewHolder.next.setTypeface(StaticData.typeface_regular);
				viewHolder.number.setTypeface(StaticData.typeface_regular);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.text.setText(mComments.get(position).getPersonName());
			// Listeners are set again on each bind because a recycled row view may now show a
			// different position.
			viewHolder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(getActivity())){
						PeopleMethods.callPersonDetails(getActivity(),
								mComments.get(position).getPersonId(),
								"0", 4, null,false);
					}else{
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
					}

				}
			});
			// Both visibilities are set on each path because a recycled row may still carry the
			// other state.
			if (mComments.get(position).getPersonLogo().trim().length() >0) {
				MyImageUtils.loadPeopleCircleImage(getActivity(), mComments.get(position).getPersonLogo(), R.drawable.nophoto, viewHolder.icon);
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.nophoto_label.setVisibility(View.GONE);
			}else{
				viewHolder.icon.setVisibility(View.GONE);
				viewHolder.nophoto_label.setVisibility(View.VISIBLE);
				viewHolder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
				Utils.setBackgroundColor(viewHolder.nophoto_label);
			}

			// The comment passes through Utils.convertHTMLTEXT twice, the second time on the plain
			// text of the first result.
			Spanned spanned=Utils.convertHTMLTEXT(mComments.get(position).getComment());
			viewHolder.number.setText(Utils.convertHTMLTEXT(spanned.toString()));
			viewHolder.next.setText(mComments.get(position).getDate());


			// only the comment's author may delete it
			if (mComments.get(position).getPersonId().equals(
					UservaluesModel.getLoginUserValues().getUserId())) {
				viewHolder.delete.setVisibility(View.VISIBLE);
			} else {
				viewHolder.delete.setVisibility(View.GONE);
			}
			viewHolder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showOptionsDialog(position);

				}
			});



			return convertView;
		}
		class ViewHolder {
			ImageView icon,delete;
			TextView text, next,nophoto_label;
			TextView number;
		}
	}

	/**
	 * Sends a GET with the discussion id in the query and appends results to mComments without
	 * clearing it, so callers clear first. Rows are read from ResultData.Data.Table; if any level
	 * is missing, nothing is added and the count display below still runs.
	 */
	private void callGetAllCommentsOfDiscussion() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllCommentsOfDiscussion?DiscussionID="+status_Id, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(final String errorString, JSONObject jsonObj) {
				// On error only an alert shows; the list and count keep their previous state.
				if(errorString!=null){
					Utils.showProgessBar(getActivity(), false);
					Utils.showAlertDialog(getActivity(), errorString);
				}else{

					Utils.showProgessBar(getActivity(), false);

					// A null jsonObj with no error string would throw here, since only errorString
					// is checked.
					JSONObject resultJsonObject=jsonObj.optJSONObject("ResultData");
					if(resultJsonObject!=null){
						if(resultJsonObject.optJSONObject("Data")!=null){
							JSONObject jsonObjample=resultJsonObject.optJSONObject("Data");
							if(jsonObjample!=null){
								JSONArray  mjsonArray=jsonObjample.optJSONArray("Table");
								if(mjsonArray!=null){
									for(int i=0;i<mjsonArray.length();i++){
										if(mjsonArray.optJSONObject(i)!=null){
											Comments_BO comments_BO=new Comments_BO();
											comments_BO.setDate(Utils.getLocalizedPostedAgo(mjsonArray.optJSONObject(i).optString("CommentedDateCustom")));
											comments_BO.setPersonLogo(mjsonArray
													.optJSONObject(i).optString(
															"CommentedPhotoGuid"));
											comments_BO.setComment(mjsonArray.optJSONObject(i)
													.optString("Comment"));
											comments_BO.setCommentId(mjsonArray.optJSONObject(i)
													.optString("CommentID"));
											comments_BO.setPersonName(mjsonArray
													.optJSONObject(i).optString(
															"CommentedUserName"));
											comments_BO.setPersonId(mjsonArray.optJSONObject(i)
													.optString("CommentedPersonID"));
											comments_BO.setPhotoGuidText(mjsonArray.optJSONObject(i)
													.optString("PhotoGuidText"));


											mComments.add(comments_BO);
										}
									}
								}
							}
						}
					}

					// The label picks the singular form only for one comment: 1 gives "1 " plus
					// comment, and 3 gives "3 " plus comments. Zero shows no_comments_found and
					// hides the list and divider.
					if(mComments.size()>0){


						if(mComments.size()==1){
							commentCount.setText(mComments.size()+" "+StringsModel.getValue(StringsModel.comment));
						}else{
							commentCount.setText(mComments.size()+" "+StringsModel.getValue(StringsModel.comments));
						}
						// Writes the fresh count into the shared discussion list; the size check
						// keeps an out-of-range selectedPosition from throwing.
						if(GroupDiscussionsFragment.mGDiscussions.size()>GroupDiscussionsFragment.selectedPosition){
							GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition).setCommentCount(mComments.size());
						}

						lv.setVisibility(View.VISIBLE);
						// A new adapter is set on each load. It reads mComments directly, so the
						// list contents and the adapter stay in step through this reset and the
						// notification after each clear.
						lv.setAdapter(new Viewadapter(getActivity()));
						line_view.setVisibility(View.VISIBLE);
					}else{
						commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));

						lv.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);
					}

					// This second write also covers zero comments, which the block above skips; it
					// requires selectedPosition other than -1 and a non-empty list.
					if(GroupDiscussionsFragment.selectedPosition != -1){
						if(GroupDiscussionsFragment.mGDiscussions.size()>0){
							if(GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition)!=null){
								GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition).setCommentCount(mComments.size());
							}
						}
					}

				}

			}
		});

	}
	// post comment on post discussion
	private void callInsertCommentOnDiscussion_V2(final String commentText) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("DiscussionID", status_Id);
			// The person and conference ids are read from the logged-in user's values each time a
			// comment is sent.
			jsonObject.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("Comment", commentText);

			RESTServiceCall.callPostMethod(getActivity(),"Group/InsertCommentOnDiscussion_V2",
					jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errorString, JSONObject jsonObj) {
					if (errorString != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorString);

					} else {
						Utils.showProgessBar(getActivity(), false);
						if(jsonObj!=null){

							if ((jsonObj.optJSONObject("ResultData")) != null) {
								if ((jsonObj.optJSONObject("ResultData")
										.optString("ResultMessage")).toLowerCase().contains(
												"success")) {
									Utils.showToast(getActivity(), jsonObj
											.optJSONObject("ResultData").optString(
													"DisplayMessage"));
									clearComments();
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetAllCommentsOfDiscussion();
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}

								} else {

									Utils.showAlertDialog(getActivity(),jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));

								}
							}
						}



					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// delete a comment of the discussion
	private void callDeleteDiscussionOrComment(String commentId) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("DiscussionOrCommentID", commentId);

			jsonObject.put("Type", "innercomment");



			RESTServiceCall.callPostMethod(getActivity(),"Group/DeleteDiscussionOrComment",
					jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errorString, JSONObject jsonObj) {
					if (errorString != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorString);

					} else {
						Utils.showProgessBar(getActivity(), false);
						if(jsonObj!=null){

							if ((jsonObj.optJSONObject("ResultData")) != null) {
								if ((jsonObj.optJSONObject("ResultData")
										.optString("ResultMessage")).toLowerCase().contains(
												"success")) {
									Utils.showToast(getActivity(), jsonObj
											.optJSONObject("ResultData").optString(
													"DisplayMessage"));

									clearComments();
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetAllCommentsOfDiscussion();
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}

								} else {

									Utils.showAlertDialog(getActivity(), jsonObj
											.optJSONObject("ResultData").optString(
													"DisplayMessage"));

								}
							}
						}



					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the group_detalis dialog layout, hides its unrelated actions and relabels the
	 * reminder row as Delete. mComments is indexed when Delete is tapped, not when the dialog
	 * opens. The dialog is dismissed before the network check, so with no network it closes and
	 * only the network alert appears.
	 */
	void showOptionsDialog(final int position) {
		final MyDialog dialog = new MyDialog(getActivity());
		dialog.setTitle("Comments");
		dialog.setContentView(R.layout.group_detalis);
		dialog.findViewById(R.id.accept).setVisibility(View.GONE);
		dialog.findViewById(R.id.decline).setVisibility(View.GONE);
		dialog.findViewById(R.id.reschedule).setVisibility(View.GONE);
		dialog.findViewById(R.id.transfer).setVisibility(View.GONE);

		TextView deleteView=((TextView) dialog.findViewById(R.id.reminder));
		deleteView.setText(StringsModel.getStrings().optString(StringsModel.delete));
		deleteView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.message_trash_circle, 0, 0, 0);

		TextView cancelView=((TextView) dialog.findViewById(R.id.cancel));
		cancelView.setText(StringsModel.getStrings().optString(StringsModel.cancel));
		dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callDeleteDiscussionOrComment(mComments.get(position).getCommentId());
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}


			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
