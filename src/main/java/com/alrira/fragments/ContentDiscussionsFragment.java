/*
 * Shows the comment thread for one video and lets the user post comments and delete them.
 * newInstance stores the video and the origin flag in static fields, so every instance reads the
 * values from the last call. onCreateView fetches the comments, and each fetch clears and refills
 * the comments list, then rebuilds the rows. Posting and deleting run as async REST calls whose
 * callbacks start a fresh fetch. Depending on the origin flag, a change either marks
 * VideosListFragment's count as changed or writes the new total into ContentDetailFragment's
 * video.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Comments_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentDiscussionsFragment extends BaseFragment {
	/**
	 * Static and overwritten by each newInstance call. When true, the fetch writes the count into
	 * ContentDetailFragment and onResume shows the discussions title. When false, posts and
	 * deletes set VideosListFragment.isCommentCountChanged instead.
	 */
	public static boolean isFromContentdetails = true;
	private LinearLayout listLayout,nodataLayout, postLayout;
	private EditText editView;
	/**
	 * Static, so it is shared by all instances and must be set through newInstance before the view
	 * is created; onCreateView and the callbacks dereference it.
	 */
	private static Videos_BO video;
	/**
	 * Cleared and refilled on every fetch; row listeners look up entries by the index captured
	 * when the rows were built.
	 */
	private ArrayList<Comments_BO> comments = new ArrayList<Comments_BO>();

	/**
	 * Returns a fresh fragment with no arguments Bundle; the two inputs live only in the static
	 * fields.
	 */
	public static ContentDiscussionsFragment newInstance(Videos_BO aVideo, boolean isFromContentdetails) {
		video = aVideo;
		ContentDiscussionsFragment.isFromContentdetails = isFromContentdetails;
		return new ContentDiscussionsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.persondetails_child, container,
				false);
		
		((TextView)v.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_data_found));
		nodataLayout = (LinearLayout) v.findViewById(R.id.nodataLayout);
		listLayout = (LinearLayout) v.findViewById(R.id.list);

		

		postLayout = (LinearLayout) v.findViewById(R.id.postLayout);
		// The post bar is forced visible, since the shared layout is also used elsewhere.
		postLayout.setVisibility(View.VISIBLE);

		editView = (EditText) v.findViewById(R.id.editView);
		editView.setHint(StringsModel.getValue(StringsModel.hint_enter_comment)); 
		editView.setTypeface(StaticData.typeface_regular);

		Button aButton = (Button) v.findViewById(R.id.post);
		aButton.setText(StringsModel.getValue(StringsModel.post));
		aButton.setTypeface(StaticData.typeface_bold);

		// Without a network the list keeps its empty inflated state and only an alert is shown.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			callGetCommentsByStatusId();
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}

		aButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posting goes ahead only when Utils.checkProfileVisibility returns false.
				if (!Utils.checkProfileVisibility(getActivity())) {
					// Whitespace-only input counts as empty, so "   " shows the enter-comment
					// toast instead of posting.
					if (editView.getText().toString().trim().length() > 0) {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);

						if (NetworkCheck.CheckNetwork(getActivity())) {
							// The posted text is trimmed, so "  hi " is sent as "hi".
							Utils.callPostComment_V3(getActivity(),
									editView.getText().toString().trim(),
									video.getpKStatusID(),
									new AsyncDoneListener() {

										@Override
										public void onComplete(String strRes) {
											// The callback ignores strRes and reloads whatever the
											// call returned.
											if (!isFromContentdetails) {
												VideosListFragment.isCommentCountChanged = true;
											}
											
											if (NetworkCheck.CheckNetwork(getActivity())) {
												// The box is cleared only when the follow-up fetch
												// can start, so the typed text survives a lost
												// connection.
												editView.setText("");
												callGetCommentsByStatusId();
											} else {
												Utils.showNetworkOfFAlert(getActivity());
											}

										}
									});
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}

					} else {
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
					}
				}
			}
		});

		return v;
	}

	private void callGetCommentsByStatusId() {
		// Each branch of the reply below turns this progress bar off again.
		Utils.showProgessBar(getActivity(), true);
		// The statusId comes from the video and the conferenceId from the logged-in user, for
		// example statusId=12&conferenceId=3.
		RESTServiceCall.callGETMethod(
				getActivity(),
				"Jams/GetCommentsByStatusId?statusId="
						+ video.getpKStatusID() + "&conferenceId="
						+ UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
					
					@Override
					public void resultJson(String strError, JSONObject jsonObject) {
						// On error the previous rows stay on screen unchanged.
						if(strError!=null){
							Utils.showAlertDialog(getActivity(), strError);
							Utils.showProgessBar(getActivity(), false);
							
						}else{
							
							// Clearing before parsing makes a reload replace the rows rather than
							// append. A reply without ResultData.Data still leaves an empty list,
							// which shows the no-data view.
							comments.clear();
							JSONObject resultData =jsonObject.optJSONObject("ResultData");
							if(resultData!=null&&resultData.optJSONObject("Data")!=null){
								// An exception while parsing keeps the rows read so far and still
								// falls through to binding.
								try{
									Utils.showProgessBar(getActivity(), false);
									JSONArray array = resultData.optJSONObject("Data").optJSONArray("Table");
									if(array!=null && array.length()>0){
										
										for(int i=0;i<array.length();i++){
											JSONObject object = array.optJSONObject(i);
											Comments_BO aDetails_BO = new Comments_BO();
											aDetails_BO.setComment(object.optString("Comment"));
											aDetails_BO.setCommentId(object.optString("PKCommentID"));
											// org.json's optString turns a JSON null into the text
											// "null", so a null date is stored as "" instead.
											aDetails_BO.setDate(object.isNull("PostedDate") ? "" : object.optString("PostedDate"));
											aDetails_BO.setPersonId(object.optString("PKPersonId"));
											// A missing LastName gives "" from optString, so the
											// name becomes "First " with a trailing space.
											aDetails_BO.setPersonName(object.optString("FirstName") + " " + object.optString("LastName"));
											aDetails_BO.setPersonLogo(object.optString("PhotoGuid"));
											aDetails_BO.setPhotoGuidText(object.optString("PhotoGuidText"));
											
											comments.add(aDetails_BO);
										}
									}
								}catch (Exception e) {
									e.printStackTrace();
								}
							}else{
								Utils.showProgessBar(getActivity(), false);
							}
							if (isFromContentdetails) {
								// Counts only what was parsed, so a failed parse reports fewer
								// comments.
								ContentDetailFragment.video.setCommentCount(comments.size());
							}
							// A reply that arrives after the user left this screen has no rows
							// left to build.
							if (isAdded()) {
								bindDiscussionsView(listLayout);
							}
						}
					}
				});
	}

	/**
	 * Rebuilds all rows from the comments list. It switches between the list and the no-data view
	 * and adjusts the post bar's bottom padding to match.
	 */
	void bindDiscussionsView(LinearLayout layout_lv) {
		layout_lv.removeAllViews();

		if (comments.size() > 0) {
			// A list gets the small bottom padding; the empty branch below uses the larger padding
			// dimension.
			postLayout.setPadding(0, 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small));
			nodataLayout.setVisibility(View.GONE);
			layout_lv.setVisibility(View.VISIBLE);

			LayoutInflater aInflater = LayoutInflater.from(getActivity());

			for (int i = 0; i < comments.size(); i++) {

				// Inflated with no parent, then attached with addView after it is filled.
				View view = aInflater.inflate(R.layout.jamscomment, null);

				TextView name, next, nameandstate;
				ImageView photo, listicon;

				name = (TextView) view.findViewById(R.id.viewedname);
				next = (TextView) view.findViewById(R.id.viewednext);
				nameandstate = (TextView) view.findViewById(R.id.viewednameandstate);
				// 15 is the OR of Linkify's web, email, phone and map flags, so every link kind in
				// the comment becomes clickable.
				nameandstate.setAutoLinkMask(15);
				
				TextView noPhoto_label = (TextView) view.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(noPhoto_label);
				photo = (ImageView) view.findViewById(R.id.viewedimage);
				listicon = (ImageView) view.findViewById(R.id.listicon);
				name.setTypeface(StaticData.typeface_bold);
				noPhoto_label.setTypeface(StaticData.typeface_bold);
				next.setTypeface(StaticData.typeface_regular);
				nameandstate.setTypeface(StaticData.typeface_regular);

				// An exception on one row leaves it partly filled but still adds it and its
				// separator.
				try {
					// With an empty PhotoGuid, the placeholder image is shown with the
					// PhotoGuidText label over it.
					if (comments.get(i).getPersonLogo().trim().length() > 0) {
						MyImageUtils.loadPeopleCircleImage(getActivity(), comments.get(i).getPersonLogo(), R.drawable.nophoto, photo);
						noPhoto_label.setVisibility(View.GONE);
					} else {
						photo.setImageResource(R.drawable.nophoto);
						noPhoto_label.setText(comments.get(i).getPhotoGuidText());
						noPhoto_label.setVisibility(View.VISIBLE);
					}

					name.setText(comments.get(i).getPersonName());
					next.setText(Utils.getLocalizedPostedAgo(comments.get(i)
							.getDate()));
					nameandstate.setText(comments.get(i).getComment());

					/* showing delete option for owner and login user */
					if (video.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) ) {
						// This branch runs when the logged-in user posted the video. The next
						// branch shows the icon to the comment's author, and anyone else gets no
						// delete icon.
						listicon.setVisibility(View.VISIBLE);
					} else if (comments.get(i).getPersonId()
							.equals(UservaluesModel.getLoginUserValues().getUserId()) ) {
						listicon.setVisibility(View.VISIBLE);
					} else {
						listicon.setVisibility(View.GONE);
					}

					// Captured so the listeners refer to this row's index in the list.
					final int position = i;

					listicon.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showOptionsDialog(position);
						}
					});
					
					name.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Opens the author's details only when a network is available,
							// otherwise shows the offline alert.
							if(NetworkCheck.CheckNetwork(getActivity()))
							PeopleMethods.callPersonDetails(getActivity(), comments.get(position).getPersonId(), "0", 36, null, false);
							else
								Utils.showNetworkOfFAlert(getActivity());
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}

				layout_lv.addView(view);

				// separator line
				View separatorLine = new View(getActivity());
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
						getResources().getDimensionPixelSize(R.dimen.divider_height));
				separatorLine.setLayoutParams(lp);
				separatorLine.setBackgroundColor(getResources().getColor(R.color.gray));
				layout_lv.addView(separatorLine);
			}
		} else {
			postLayout.setPadding(0, 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.padding));
			nodataLayout.setVisibility(View.VISIBLE);
			layout_lv.setVisibility(View.GONE);
		}
	}

	void showOptionsDialog(final int position) {
		// Reuses the people-options layout: four entries are hidden, and two are relabelled as
		// delete and cancel.
		final MyDialog peopleListMenuDialog = new MyDialog(getActivity());

		peopleListMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		peopleListMenuDialog.setContentView(R.layout.people_options);
		peopleListMenuDialog.findViewById(R.id.fav).setVisibility(View.GONE);
		peopleListMenuDialog.findViewById(R.id.follow).setVisibility(View.GONE);
		peopleListMenuDialog.findViewById(R.id.note).setVisibility(View.GONE);
		peopleListMenuDialog.findViewById(R.id.likeView).setVisibility(View.GONE);

		TextView delete = (TextView) peopleListMenuDialog
				.findViewById(R.id.requestMetting);
		delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
		delete.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.message_trash_circle, 0, 0, 0);

		TextView cancel = (TextView) peopleListMenuDialog
				.findViewById(R.id.sendMessage);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
		cancel.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.cancel_meeting, 0, 0, 0);

		delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes before the network check, so it is gone even when the delete
				// is not sent.
				peopleListMenuDialog.dismiss();
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callDeleteComment(comments.get(position).getCommentId());
				} else {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				peopleListMenuDialog.dismiss();
			}
		});
		peopleListMenuDialog.show();
	}

	/**
	 * Sends the comment id as JSON; the outer catch covers a JSONException from put.
	 */
	void callDeleteComment(String comment_Id) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject param = new JSONObject();
			param.put("commentId", comment_Id);

			RESTServiceCall.callPostMethod(getActivity(), "Jams/DeleteComment", param, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String strError, JSONObject jsonObject) {
							// A blank or whitespace-only error string counts as no error.
							if(strError!=null&&strError.trim().length()>0){
								Utils.showProgessBar(getActivity(), false);
								Utils.showAlertDialog(getActivity(), strError);
							}else if(jsonObject != null)
							{
								try {
									Utils.showProgessBar(getActivity(), false);
									// A tracking event is recorded for every parsed reply, whether
									// the delete succeeded or not.
									new TrackDetails(getActivity(), "JamsCommentDeleted");
									// Case-insensitive substring check, so a ResultMessage of
									// "Success" matches. Either way the server's DisplayMessage is
									// shown to the user.
									if(jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
										Utils.showToast(getActivity(), jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
										if (!isFromContentdetails) {
											VideosListFragment.isCommentCountChanged = true;
										}
										if (NetworkCheck.CheckNetwork(getActivity())) {
											// Refetching recalculates the count and removes the
											// deleted row.
											callGetCommentsByStatusId();
										} else {
											Utils.showNetworkOfFAlert(getActivity());
										}

									}else{
										Utils.showAlertDialog(getActivity(), jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Sets the title in the host activity's header each time the fragment resumes, chosen by
		// the static origin flag.
		if (isFromContentdetails) {
			((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
		} else {
			((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.comments_title));
		}
		
	}
}
