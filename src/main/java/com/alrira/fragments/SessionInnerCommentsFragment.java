/*
 * Shows the replies under one session discussion comment or speaker comment, and lets the user
 * post new replies and delete their own. newInstance stores the parent comment in static fields,
 * which onCreateView then reads to fill the header and choose the speaker or session endpoints.
 * callGetInnerComments refills mInnerComments from the REST service, and Viewadapter draws each
 * reply from that list. It also writes the new reply count into the parent list of
 * SessionCommentsFragment or SpeakerCommentsFragment. The insert and delete methods post to the
 * server and then schedule another callGetInnerComments so the list and the count match the
 * server.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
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

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionInnerCommentsFragment extends BaseFragment {


	/**
	 * These values are static, so every instance shares them and the most recent newInstance call
	 * wins; newInstance must run before onCreateView reads them.
	 */
	private static String photoGUIDText = "",userName="";
	private static String status_Id,title, imageURL;
	private ListView lv;
	private static boolean isSpeakerInnerComments;
	/**
	 * Backing list for Viewadapter; callGetInnerComments clears and refills it, and its size
	 * drives both the count label and getCount.
	 */
	private ArrayList<AgendaComment_BO> mInnerComments = new ArrayList<AgendaComment_BO>();
	private EditText editView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView commentCount;
	private View line_view;
	private Viewadapter viewadapter;


	/**
	 * Returns a fresh fragment but writes the arguments into static fields instead of a Bundle;
	 * imageURL must not be null, because onCreateView trims it.
	 */
	public static SessionInnerCommentsFragment newInstance(String swtatusId,String message, String user_name,String photoguidtxt,String photoguide,boolean isSpeakerInnerComments) {
		SessionInnerCommentsFragment fragment = new SessionInnerCommentsFragment();
		status_Id = swtatusId;
		title=message;
		userName=user_name;
		photoGUIDText=photoguidtxt;
		imageURL=photoguide;
		SessionInnerCommentsFragment.isSpeakerInnerComments=isSpeakerInnerComments;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commentsview_layout, container,
				false);
		try {
			// Only the tracking label differs here; the endpoints used later are chosen by the
			// same static flag.
			if(isSpeakerInnerComments){
				new TrackDetails(getActivity(),"Speaker inner comments");
			}
			else{
				new TrackDetails(getActivity(),"Session inner comments");
			}
			line_view=view.findViewById(R.id.line_View);

			// The shared comments layout is reused, so the video, company, date and person-name
			// views are hidden and the comment-count row is shown.
			view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			view.findViewById(R.id.personNameView).setVisibility(View.GONE);
			view.findViewById(R.id.companyNameView).setVisibility(View.GONE);
			view.findViewById(R.id.date).setVisibility(View.GONE);
			view.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
			
			TextView txtTitle = view.findViewById(R.id.title);
			txtTitle.setTypeface(StaticData.typeface_bold);
			txtTitle.setText(userName);

			lv = view.findViewById(R.id.list);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			ImageView viewedImage = view.findViewById(R.id.viewedimage);
			// An empty or blank photo URL falls back to the text label, which shows photoGUIDText
			// on a colour set by Utils.setBackgroundColor.
			if(imageURL.trim().length() >0){
				MyImageUtils.loadPeopleCircleImage(getActivity(), imageURL,
						R.drawable.nophoto, viewedImage);
			}else {
				TextView noPhoto = view.findViewById(R.id.nophoto_label);
				noPhoto.setTypeface(StaticData.typeface_bold);
				noPhoto.setVisibility(View.VISIBLE);
				viewedImage.setVisibility(View.GONE);
				noPhoto.setText(photoGUIDText);
				Utils.setBackgroundColor(noPhoto);
			}


			TextView filename = view.findViewById(R.id.filename);

			filename.setVisibility(View.VISIBLE);
			filename.setText(Utils.convertHTMLTEXT(title));

			commentCount=view.findViewById(R.id.commentCount);
			// An empty list means nothing has been loaded yet, so a fetch starts. If the view is
			// rebuilt while the fragment keeps its list, the existing adapter is refreshed, or a
			// new one is attached if the list has none.
			if (mInnerComments.size() == 0) {
				if(NetworkCheck.CheckNetwork(getActivity())){
					callGetInnerComments();
				}
				else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}

			else if(viewadapter!=null&&lv.getAdapter()!=null){
				viewadapter.notifyDataSetChanged();
			}
			else {
				viewadapter = new Viewadapter(getActivity());
				lv.setAdapter(viewadapter);
			}
			Button sendBtn = view.findViewById(R.id.send);
			editView = view.findViewById(R.id.editView);
			sendBtn.setText(StringsModel.getValue(StringsModel.send_btn));
			sendBtn.setTypeface(StaticData.typeface_bold);
			editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
			sendBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Posting continues only when Utils.checkProfileVisibility returns false;
					// otherwise the click does nothing here.
					if(! Utils.checkProfileVisibility(getActivity())){
					if (editView.getText().toString().trim().length() > 0) {
						InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
								Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
						if(NetworkCheck.CheckNetwork(getActivity())){
							// For speaker replies, "INNERCOMMENT" goes to the status parameter and
							// "INSERT" to the type parameter, in that order. Session replies send
							// "INSERT" as their status.
							if (isSpeakerInnerComments)
							{
								callInsertDeleteSessionSpeakerComment(status_Id, "INNERCOMMENT", "INSERT",editView.getText().toString().trim());
							}
							else{
								callInsertDiscussionComment(status_Id,
										editView.getText().toString().trim(), "INSERT");
							}
							// The input is cleared as soon as the request is queued, before the
							// server answers, so the typed text is not kept if the post fails.
							editView.setText(null);
						}
						else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					} else {
						Utils.showToast(getActivity(), StringsModel
								.getStrings().optString(
										StringsModel.alert_enter_comment));
					}
				}}
			});
			mSwipeRefreshLayout = view
					.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The swipe spinner is stopped at once; callGetInnerComments shows its own
					// progress bar while the reload runs.
					mSwipeRefreshLayout.setRefreshing(false);
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callGetInnerComments();
					} else {
						Utils.showNetworkOfFAlert(getActivity());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}


	/**
	 * Clears the list, asks the server for every reply to status_Id, rebuilds mInnerComments from
	 * the result and updates the count label, the list visibility and the parent list's count. The
	 * insert and delete callbacks also call it to reload.
	 */
	private void callGetInnerComments() {
		Utils.showProgessBar(getActivity(), true);
		// Clearing and notifying first empties the visible list while the request is in flight, so
		// old rows are not shown next to the new ones.
		mInnerComments.clear();
		if (viewadapter != null) {
			viewadapter.notifyDataSetChanged();
		}
		// Speaker replies are fetched by speakerCommentId alone; session replies ask for indexes 0
		// to 1000 in one request, so there is no paging.
		RESTServiceCall.callGETMethod(getActivity(), isSpeakerInnerComments?"Agenda/GetSpeakerInnerComments?speakercommentId=" + SessionInnerCommentsFragment.status_Id:"Agenda/GetAllInnerCommentsById?Id="+SessionInnerCommentsFragment.status_Id+"&startIndex=0&endIndex=1000", null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errString, JSONObject json) {

				if (errString != null) {
					Utils.showAlertDialog(getActivity(), errString);
					Utils.showProgessBar(getActivity(), false);
				} else {
					// The replies sit under ResultData.Data; if either object is missing, the list
					// stays empty and the "no comments" branch below runs.
					JSONObject jsonResultData = json.optJSONObject("ResultData");
					if (jsonResultData != null
							&& jsonResultData.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							JSONObject jObj = jsonResultData.optJSONObject("Data");
							// The array key depends on the mode: "SpeakerInnerComments" for
							// speakers, "Table" for sessions.
							JSONArray tableData=jObj.optJSONArray(isSpeakerInnerComments?"SpeakerInnerComments":"Table");
							if (tableData != null && tableData.length() > 0) {
								for (int i = 0; i < tableData.length(); i++) {
									JSONObject jsonObj = tableData.optJSONObject(i);
									AgendaComment_BO mBo = new AgendaComment_BO();

									// Speaker rows carry separate names, so "Ana" and "Diaz"
									// become "Ana Diaz"; session rows provide PersonName
									// ready-made.
									mBo.setPersonName(isSpeakerInnerComments?jsonObj.optString("FirstName")+" "+jsonObj.optString("LastName"):jsonObj.optString("PersonName"));
									mBo.setMessage(jsonObj.optString("Comment"));
									mBo.setPostedDate(Utils.getLocalizedPostedAgo(jsonObj.optString("PostedDate")));
									mBo.setId(jsonObj.optString("Id"));
									mBo.setPersonId(jsonObj.optString("PKPersonId"));
									mBo.setPhotoGuidText(jsonObj.optString("PhotoGuidText"));
									// Spaces in the photo path are escaped for use in a URL, so "a
									// b.jpg" becomes "a%20b.jpg".
									mBo.setPhotoGuid(jsonObj.optString("PhotoGuid").replaceAll(" ","%20"));
									mInnerComments.add(mBo);

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						Utils.showProgessBar(getActivity(), false);

					// listClickedPosition holds the parent row that opened this screen; -1 skips
					// the update. The parent row's count is set to the size of the list just
					// loaded.
					if(SessionInnerCommentsFragment.isSpeakerInnerComments){
						if(SpeakerCommentsFragment.listClickedPosition!=-1&&SpeakerCommentsFragment.mComments!=null&&SpeakerCommentsFragment.mComments.size()>0)
						{
							AgendaComment_BO bo=SpeakerCommentsFragment.mComments.get(SpeakerCommentsFragment.listClickedPosition);
							bo.setCommentCount(mInnerComments.size());
							SpeakerCommentsFragment.mComments.set(SpeakerCommentsFragment.listClickedPosition, bo);
							SpeakerCommentsFragment.viewadapter.notifyDataSetChanged();
						}
					}
					else{
						if(SessionCommentsFragment.listClickedPosition!=-1&&SessionCommentsFragment.mComments!=null&&SessionCommentsFragment.mComments.size()>0)
						{
							AgendaComment_BO bo=SessionCommentsFragment.mComments.get(SessionCommentsFragment.listClickedPosition);
							bo.setCommentCount(mInnerComments.size());
							SessionCommentsFragment.mComments.set(SessionCommentsFragment.listClickedPosition, bo);
							SessionCommentsFragment.viewadapter.notifyDataSetChanged();
						}
					}
					// The label picks the singular word only for exactly one reply: 1 gives "1 "
					// plus the comment string, and 3 gives "3 " plus the comments string.
					if(mInnerComments.size()>0){
						if(mInnerComments.size()==1){
							commentCount.setText(mInnerComments.size()+" "+StringsModel.getValue(StringsModel.comment));
						}
						else{
							commentCount.setText(mInnerComments.size()+" "+StringsModel.getValue(StringsModel.comments));
						}
						if(viewadapter!=null&&lv.getAdapter()!=null){
							viewadapter.notifyDataSetChanged();
						}
						else {
							viewadapter = new Viewadapter(getActivity());
							lv.setAdapter(viewadapter);
						}
						lv.setVisibility(View.VISIBLE);
						line_view.setVisibility(View.VISIBLE);
					}
					else{
						commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
						lv.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);
					}

				}
			}
		});

	}


	/**
	 * Posts a session discussion reply; status is "INSERT" with the message text or "DELETE" with
	 * an empty message, and discussionId is the parent id for an insert or the reply id for a
	 * delete.
	 */
	void callInsertDiscussionComment(String discussionId, String message,
                                     final String status) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject jsonPostItem = new JSONObject();
			jsonPostItem.put("sessionDiscussionId", discussionId);
			jsonPostItem.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonPostItem.put("message", message);
			jsonPostItem.put("status", status);
			RESTServiceCall.callPostMethod(getActivity(),
					"Agenda/InsertDiscussionComment", jsonPostItem, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errString, JSONObject json) {
							// An empty error string shows no dialog; in every path the progress
							// bar is hidden at the end of the callback.
							if (errString != null) {
								if(errString.trim().length()>0){
									Utils.showAlertDialog(getActivity(), errString);
								}
							} else {
								if (json != null) {
									try {
										// An insert waits 500 ms before reloading and a delete
										// reloads at once; the network is checked again when the
										// delayed task runs.
										long msec= status.equals("INSERT")?500:0;
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												if (NetworkCheck.CheckNetwork(getActivity())) {
													callGetInnerComments();
												} else {
													Utils.showNetworkOfFAlert(getActivity());
												}

											}
										}, msec);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							Utils.showProgessBar(getActivity(), false);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Api call to insert and delete speaker comments
	void callInsertDeleteSessionSpeakerComment(String commentId,
                                               final String status, final String type,String comment) {
		// speakerId and newsandEventsId are read from static fields of SpeakerCommentsFragment, so
		// that screen must have set them before a speaker reply is sent.
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject jsonPostItem = new JSONObject();
			jsonPostItem.put("commentId", commentId);
			jsonPostItem.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonPostItem.put("speakerId", SpeakerCommentsFragment.speakerBo
					.getpKPersonId());
			jsonPostItem.put("newsandEventsId", SpeakerCommentsFragment.newsId);
			jsonPostItem.put("comment", comment);
			jsonPostItem.put("status", status);
			jsonPostItem.put("transType", type);
			RESTServiceCall.callPostMethod(getActivity(),
					"Agenda/InsertDeleteSessionSpeakerComment", jsonPostItem,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errString, JSONObject json) {
							// A null or blank error falls through to the success path and is
							// parsed as a normal response.
							if (errString != null && errString.trim().length() > 0){
								Utils.showProgessBar(getActivity(), false);
								Utils.showAlertDialog(getActivity(), errString);
							}
							else {
								if (json != null) {
									try {
										Utils.showProgessBar(getActivity(),false);
										JSONObject  jObj = json.optJSONObject("ResultData");
										String resultMessage = jObj	.optString("ResultMessage");
										// Success is any ResultMessage containing "success" in any
										// letter case; otherwise the server's DisplayMessage is
										// shown as an alert.
										if (resultMessage.toLowerCase().contains("success")) {
											Utils.showToast(getActivity(),jObj.optString("DisplayMessage"));
											long msec=0;
											// type holds "INSERT" or "DELETE" here; an insert is
											// reloaded after 500 ms and a delete after 0 ms, using
											// the same callGetInnerComments refresh.
											if(type.equalsIgnoreCase("INSERT")){
												msec=500;
											}
											if(NetworkCheck.CheckNetwork(getActivity())){
												new Handler().postDelayed(new Runnable() {

													@Override
													public void run() {
														callGetInnerComments();
													}
												}, msec);
											}
											else{
												Utils.showNetworkOfFAlert(getActivity());
											}

										} else {
											Utils.showAlertDialog(getActivity(),jObj.optString("DisplayMessage"));
										}

									} catch (Exception e) {
										e.printStackTrace();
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
	 * Draws one row per entry of mInnerComments, using a ViewHolder stored in each row's tag so
	 * recycled rows skip the findViewById lookups.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		boolean more = true;

		public Viewadapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The number of items in the list is determined by the number of inner
		 * comments in our list.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return mInnerComments.size();
		}

		/**
		 * Returns the position itself rather than the comment; callers read mInnerComments
		 * directly.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// Only newly inflated rows look up their child views and set typefaces; recycled rows
			// get the holder back from their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jamscomment,
						null);
				holder = new ViewHolder();
				holder.text = convertView
						.findViewById(R.id.viewedname);
				holder.nophoto_label = convertView
						.findViewById(R.id.nophoto_label);
				holder.next = convertView.findViewById(R.id.viewednext);
				holder.number = convertView
						.findViewById(R.id.viewednameandstate);
				holder.number.setAutoLinkMask(Linkify.ALL);
				holder.icon = convertView
						.findViewById(R.id.viewedimage);
				holder.delete = convertView
						.findViewById(R.id.listicon);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);

				holder.next.setTypeface(StaticData.typeface_regular);
				holder.number.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(mInnerComments.get(position)
					.getPersonName());
			// Rows with a photo path load a round image; otherwise the initials text is shown on a
			// coloured background. Both branches set visibility, because a recycled row may come
			// from the other case.
			if (mInnerComments.get(position).getPhotoGuid().trim().length() > 0) {

				MyImageUtils.loadPeopleCircleImage(getActivity(),
						mInnerComments.get(position).getPhotoGuid(),
						R.drawable.nophoto, holder.icon);
				holder.nophoto_label.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.nophoto_label.setText(mInnerComments.get(position)
						.getPhotoGuidText());
				holder.nophoto_label.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
				Utils.setBackgroundColor(holder.nophoto_label);
			}

			holder.number.setText(Utils.convertHTMLTEXT(mInnerComments.get(position)
					.getMessage()));

			holder.next.setText(mInnerComments.get(position).getPostedDate());
			// The delete icon is shown only on replies whose person id equals the logged-in user's
			// id.
			if (mInnerComments.get(position).getPersonId() .equals(UservaluesModel.getLoginUserValues().getUserId())) {
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				holder.delete.setVisibility(View.GONE);
			}
			// The listener is set again on every bind so that it captures this row's position
			// rather than the position of the row that was recycled.
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.showOptionsDialog(getActivity(),
							new String[] {
									StringsModel.getValue(StringsModel.delete),
									StringsModel
											.getValue(StringsModel.cancel_btn) },
							new TypesDialog.SelTypeListener() {

								@Override
								public void selectedPos(int pos) {
									// Index 0 is the delete option; the cancel option (index 1)
									// does nothing.
									if (pos == 0) {
										if (NetworkCheck.CheckNetwork(getActivity())) {
											// The delete request passes the reply's own id, and a
											// successful delete reloads the whole list through the
											// same path as an insert.
											if(isSpeakerInnerComments){
												callInsertDeleteSessionSpeakerComment(
														mInnerComments.get(position).getId(),
														"INNERCOMMENT", "DELETE","");
											}
											else{
												callInsertDiscussionComment(
														mInnerComments.get(position)
																.getId(), "", "DELETE");
											}
										} else {
											Utils.showNetworkOfFAlert(getActivity());
										}
									}
								}
							});

				}
			});

			return convertView;
		}

		/**
		 * Caches one row's child views: text is the name, number the linkified message, next the
		 * posted time and delete the trash icon.
		 */
		class ViewHolder{
			TextView text;
			ImageView icon;
			TextView number;
			TextView next;
			ImageView delete;
			TextView nophoto_label;
		}
	}
}
