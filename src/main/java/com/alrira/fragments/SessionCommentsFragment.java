/*
 * Shows one agenda session's header and its discussion comments, loads the comments from a REST
 * GET endpoint, and lets the user post, delete, like or unlike a comment, or open a reply thread.
 * The comment list and the session are static, so they are shared by every instance and outlive a
 * destroyed view. A fresh instance or a pull-to-refresh empties the list, and onCreateView fetches
 * only when the list is empty; otherwise it rebinds what is already loaded. Each successful load
 * schedules a reload 20 seconds later through splashHandler, and that reload runs only while the
 * fragment is resumed and no post is in flight. Posting or deleting a comment ends with a full
 * reload; a like or unlike only patches the affected row.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MyActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionCommentsFragment extends BaseFragment {
	
	/**
	 * Shared by every instance and read directly by CommentsViewAdapter. newInstance,
	 * pull-to-refresh and callGetSessionDiscussions all clear it. Because it survives view
	 * recreation, returning from the reply thread rebinds the loaded comments without a network
	 * call.
	 */
	public static ArrayList<AgendaComment_BO> mComments = new ArrayList<AgendaComment_BO>();
	/**
	 * Static, so it can outlive the ListView it was set on. It is reused only when the current
	 * ListView already has an adapter; a recreated view has none, so a new adapter is built for
	 * it.
	 */
	static CommentsViewAdapter viewadapter ;
	/**
	 * Set by callInnerComments to the row whose replies were opened.
	 */
	public static int listClickedPosition;
	private TextView commentCount;
	private ListView lv;
	private View line_view;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	
	private static final int REFRESH_COMMENTS = 0;
	/**
	 * 20000 ms, so a reload is attempted 20 seconds after each successful load.
	 */
	private static final long REFRESH_INTERVAL = 20000L;
	/**
	 * True between onResume and onPause; the timed reload is skipped while it is false.
	 */
	private boolean isLiveResumeState = false;
	
	/**
	 * Clearing the list here makes the next onCreateView fetch comments for the new session
	 * instead of showing the previous session's rows. agendaBo is static, so this replaces the
	 * session for every existing instance too.
	 */
	public static SessionCommentsFragment newInstance(Agenda_BO agendaBo){
		SessionCommentsFragment fragment = new SessionCommentsFragment();
		mComments.clear();
		SessionCommentsFragment.agendaBo = agendaBo;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView =  inflater.inflate(R.layout.commentsview_layout, container, false);
		lv = (ListView) rootView.findViewById(R.id.list);
		lv.setCacheColorHint(0);
		lv.setTextFilterEnabled(true);
		lv.setDrawSelectorOnTop(true);
		line_view	= rootView.findViewById(R.id.line_View);

		rootView.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.viewedimage_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.date).setVisibility(View.GONE);
		rootView.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
		TextView title = (TextView)rootView.findViewById(R.id.title);
		title.setTypeface(StaticData.typeface_bold);
		title.setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
		commentCount	= (TextView)rootView. findViewById(R.id.commentCount);
		TextView filename = (TextView)rootView.findViewById(R.id.filename);
		TextView time = (TextView)rootView.findViewById(R.id.time);
		filename.setVisibility(View.VISIBLE);
		filename.setTypeface(StaticData.typeface_regular);
		filename.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
		time.setVisibility(View.VISIBLE);
		time.setTypeface(StaticData.typeface_regular);
		time.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
		filename.setText(agendaBo.getFormatedDate());

		// The end time is appended only when it is non-null and non-empty, so start "10:00" and
		// end "11:00" display "10:00 - 11:00". The start time is trimmed unconditionally, so it
		// must not be null.
		if (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0) {
			time.setText(agendaBo.getStartTime().trim()
					+ " - " + agendaBo.getEndTime().trim());
		} else {
			time.setText(agendaBo.getStartTime().trim());
		}
		TextView personNameView = (TextView) rootView.findViewById(R.id.personNameView);
		personNameView.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
		personNameView.setTypeface(StaticData.typeface_regular);
		// A location that is blank after trimming hides the row. getLocation must be non-null, and
		// the same holds for getTrackName below.
		if(agendaBo.getLocation().trim().length() == 0){
			personNameView.setVisibility(View.GONE);
		}else{
			personNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_loc, 0, 0, 0);
			personNameView.setText(Utils.convertHTMLTEXT(agendaBo.getLocation()));
			personNameView.setVisibility(View.VISIBLE);
		}
		Utils.setTopTextviewDrawable(personNameView);
		TextView companyNameView = (TextView) rootView.findViewById(R.id.companyNameView);
		companyNameView.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
		companyNameView.setTypeface(StaticData.typeface_regular);
		if(agendaBo.getTrackName().trim().length() > 0){
			companyNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_track, 0, 0, 0);
			companyNameView.setText(Utils.convertHTMLTEXT(agendaBo.getTrackName().trim()));
			companyNameView.setVisibility(View.VISIBLE);
		}else{
			companyNameView.setVisibility(View.GONE);
		}
		Utils.setTopTextviewDrawable(companyNameView);
		
		// An empty list means a first display, so it fetches, and the fetch starts the refresh
		// timer. A non-empty list means the view was recreated, so it restarts the timer and
		// rebinds without a request.
		if(mComments.size() == 0){
			if(NetworkCheck.CheckNetwork(getActivity()))
				callGetSessionDiscussions();
			else
				Utils.showNetworkOfFAlert(getActivity());
		}else{
			addRefreshHandler();
			if(viewadapter != null && lv.getAdapter() != null){
				viewadapter.notifyDataSetChanged();
			}else{
				viewadapter = new CommentsViewAdapter();
				lv.setAdapter(viewadapter);
			}
		}
		final Button button 			= (Button)rootView.findViewById(R.id.send);
		button.setTypeface(StaticData.typeface_bold);
		button.setText(StringsModel.getValue(StringsModel.send_btn));
		final EditText editView 				= (EditText)rootView.findViewById(R.id.editView);
		editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns early when Utils.checkProfileVisibility reports true, so no comment is
				// posted.
				if(Utils.checkProfileVisibility(getActivity()))
					return;
				if(editView.getText().toString().trim().length() > 0){
					// The keyboard is hidden before the request is sent.
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
					if(NetworkCheck.CheckNetwork(getActivity())){
						// The session id is sent as newsandEventsId with status INSERT. The field
						// is cleared only when a request is actually made, so offline the typed
						// text stays.
						callInsertOrDeleteDiscussion(agendaBo.getPkNewsAndEventsId(), editView.getText().toString().trim(), "INSERT");
						editView.setText(null);
					}else{
						Utils.showNetworkOfFAlert(getActivity());
					}
				}else{
					Utils.showToast(getActivity(),	StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
				}
			}
		});
		
		 mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		    mSwipeRefreshLayout.setOnRefreshListener(
		        new SwipeRefreshLayout.OnRefreshListener() {
		            @Override
		            public void onRefresh() {
		            	// The swipe spinner is stopped at once; callGetSessionDiscussions shows
		            	// its own progress bar while loading.
		            	mSwipeRefreshLayout.setRefreshing(false);
		    			if(NetworkCheck.CheckNetwork(getActivity())){
		    				mComments.clear();	
		    				callGetSessionDiscussions();
		    			}
		    			else
		    				Utils.showNetworkOfFAlert(getActivity());
		            }
		        }
		);

		return rootView;
	}
	
	/**
	 * Empties the list and notifies the adapter before the request, so stale rows vanish while
	 * loading. It builds the GET path from the user id and session id with
	 * startIndex=0&endIndex=0. Each item of ResultData.Data.SessionDiscussions is mapped to an
	 * AgendaComment_BO and appended. On an error response it shows an alert and does not
	 * reschedule, so the periodic reload stops until another load succeeds.
	 */
	private void callGetSessionDiscussions(){
		Utils.showProgessBar(getActivity(),true);
		mComments.clear();
		if(viewadapter != null)
			viewadapter.notifyDataSetChanged();
		StringBuffer buff = new StringBuffer();
		buff.append("Agenda/GetSessionDiscussions?");
		buff.append("personId=");
		buff.append(UservaluesModel.getLoginUserValues().getUserId()).append("&newsandEventsId=").append(agendaBo.getPkNewsAndEventsId());
		buff.append("&startIndex=0&endIndex=0");
		RESTServiceCall.callGETMethod(getActivity(),buff.toString(),null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error,JSONObject result) {
				if(error != null){
					 Utils.showAlertDialog(getActivity(), error);
					Utils.showProgessBar(getActivity(),false);
				}else{
					JSONObject res = result.optJSONObject("ResultData");
					if(res != null && res.optJSONObject("Data") != null) {
						try{
							Utils.showProgessBar(getActivity(),false);
							JSONArray agendaArr	 = res.optJSONObject("Data").optJSONArray("SessionDiscussions");
							if (agendaArr != null && agendaArr.length() > 0) {
								for (int i = 0; i < agendaArr.length(); i++) {
									JSONObject agendaObj = agendaArr.optJSONObject(i);
									// This local shadows the static agendaBo field for the rest of
									// the loop body.
									AgendaComment_BO	agendaBo = new AgendaComment_BO();			
									agendaBo.setId(agendaObj.optString("Id"));
									agendaBo.setPersonName(agendaObj.optString("PersonName"));
									agendaBo.setMessage(agendaObj.optString("Message"));
									agendaBo.setLikedCount(agendaObj.optInt("LikedCount"));
									agendaBo.setLiked(agendaObj.optString("Liked"));
									agendaBo.setPostedDate(Utils.getLocalizedPostedAgo(agendaObj.optString("PostedDate")));
									agendaBo.setpKCompanyId(agendaObj.optString("PKCompanyId"));
									agendaBo.setCommentCount(agendaObj.optInt("CommentCount"));
									agendaBo.setPhotoGuidText(agendaObj.optString("PhotoGuidText"));
									// Only spaces are percent-encoded before the value is handed
									// to the image loader.
									agendaBo.setPhotoGuid(agendaObj.optString("PhotoGuid").replaceAll(" ","%20"));
									// An exact, case-sensitive match on conferenceadmin stores
									// person id -1. The row's name click checks for -1 to show a
									// toast instead of opening a profile.
									if(agendaObj.optString("Role").equals("conferenceadmin"))
										agendaBo.setPersonId("-1");
									else
										agendaBo.setPersonId(agendaObj.optString("PersonId"));
									mComments.add(agendaBo);
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						Utils.showProgessBar(getActivity(),false);
					}
					// One comment gives "1 " plus the singular string, and three give "3 " plus
					// the plural string. Zero hides the list and the divider and shows the
					// no-comments text instead.
					if(mComments.size() > 0){
						if(mComments.size() == 1){
							commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comment));	
						}else{
							commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comments));
						}
						if(viewadapter != null && lv.getAdapter() != null){
							viewadapter.notifyDataSetChanged();
						}else{
							viewadapter = new CommentsViewAdapter();
							lv.setAdapter(viewadapter);
						}
						lv.setVisibility(View.VISIBLE);
						line_view.setVisibility(View.VISIBLE);
					}else{
						commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
						lv.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);
					}
					// Reached on every non-error response, even when no comments came back, so the
					// timer keeps running.
					addRefreshHandler();
				}
			}

		});
	}

	/**
	 * Pending REFRESH_COMMENTS messages are removed before a new one is posted, so at most one
	 * reload is queued. Repeated calls push it back to a full 20 seconds from the latest call.
	 */
	void addRefreshHandler() {

		Message message = new Message();
		message.what = REFRESH_COMMENTS;

		splashHandler.removeMessages(message.what);
		splashHandler.sendMessageDelayed(message, REFRESH_INTERVAL);
	}

	/**
	 * Called from onDestroyView so that no queued reload fires against a destroyed view.
	 */
	void removeRefreshHandler() {

		Message message = new Message();
		message.what = REFRESH_COMMENTS;

		splashHandler.removeMessages(message.what);

	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the fragment.
	 * A skipped reload does not reschedule itself, and onResume does not restart the timer. After
	 * a pause, reloads therefore resume only once something else calls addRefreshHandler.
	 */
	private final Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case REFRESH_COMMENTS:

					if(isLiveResumeState && !isInPostOperation)
					{
						if(NetworkCheck.CheckNetwork(getActivity()))
							callGetSessionDiscussions();
						else
							Utils.showNetworkOfFAlert(getActivity());
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		removeRefreshHandler();
	}

	@Override
	public void onPause() {
		super.onPause();
		isLiveResumeState = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isLiveResumeState = true;
	}

	/**
	 * Reads mComments directly rather than keeping its own copy; getItem and getItemId both return
	 * the position itself.
	 */
	class CommentsViewAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public CommentsViewAdapter() {
			mInflater = LayoutInflater.from(getActivity());
		}
		public int getCount() {
			return mComments.size();
		}
		
		public Object getItem(int pos) {
			return pos;
		}
		public long getItemId(int pos) {
			return pos;
		}
		/**
		 * A single holder field on the adapter is reassigned on every getView call, either from a
		 * new row or from the recycled view's tag.
		 */
		ViewHolder holder;
		public View getView(final int pos, View convertView, final ViewGroup parent) {
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.comment_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.name_text);
				holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(holder.nophoto_label);
				holder.number = (TextView) convertView.findViewById(R.id.caption_text);
				holder.daysago = (TextView) convertView.findViewById(R.id.daysago_text);
				holder.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
				holder.commentView 	= (TextView) convertView.findViewById(R.id.comment_txt);
				holder.commentView.setText(StringsModel.getValue(StringsModel.comment));
				holder.likeicon 	= (TextView) convertView.findViewById(R.id.like_txt);
				holder.likeicon.setText(StringsModel.getValue(StringsModel.like));
				holder.likeCOunt 	= (TextView) convertView.findViewById(R.id.likeCount);
				holder.more		= (ImageView) convertView.findViewById(R.id.more_options);
				holder.dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);
				holder.daysago.setTypeface(StaticData.typeface_regular);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.commentCount.setTypeface(StaticData.typeface_regular);
				holder.likeCOunt.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each field is re-bound on every call because recycled rows still carry the previous
			// comment's values.
			holder.text.setText(mComments.get(pos).getPersonName());
			holder.number.setText(Utils.convertHTMLTEXT(mComments.get(pos).getMessage().trim()));
			
			// The options button (delete) is shown only on comments whose person id equals the
			// logged-in user's id.
			if(mComments.get(pos).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
				holder.more.setVisibility(View.VISIBLE);
			}else{
				holder.more.setVisibility(View.GONE);
			}
			// A reply count of 1 uses the singular string and 2 or more the plural. The comment
			// icon switches to comment_sel when replies exist and comment_jams otherwise.
			if(mComments.get(pos).getCommentCount() > 0){
				holder.commentCount.setVisibility(View.VISIBLE);
				if(mComments.get(pos).getCommentCount() == 1)
					holder.commentCount.setText(mComments.get(pos).getCommentCount()+" "+StringsModel.getStrings().optString(StringsModel.comment));
				else
					holder.commentCount.setText(mComments.get(pos).getCommentCount()+" "+StringsModel.getStrings().optString(StringsModel.comments));
				holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
			}else{
				holder.commentCount.setVisibility(View.GONE);
				holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
			}
			if(mComments.get(pos).getLikedCount() > 0){
				holder.likeCOunt.setVisibility(View.VISIBLE);
				if(mComments.get(pos).getLikedCount() == 1)
					holder.likeCOunt.setText(mComments.get(pos).getLikedCount()+" "+StringsModel.getStrings().optString(StringsModel.like));
				else
					holder.likeCOunt.setText(mComments.get(pos).getLikedCount()+" "+StringsModel.getStrings().optString(StringsModel.likes));
			}else{
				holder.likeCOunt.setVisibility(View.GONE);	
			}
			
			// The dot separator shows only when both counts are positive, so 2 likes with 0
			// replies hides it.
			if(mComments.get(pos).getLikedCount() > 0 && mComments.get(pos).getCommentCount() > 0){
				convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
			}else{
				convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
			}
			holder.daysago.setText(mComments.get(pos).getPostedDate());
			// A non-blank photo guid loads a circular image with nophoto as placeholder. Otherwise
			// the image is hidden and the PhotoGuidText label is shown in its place.
			if(mComments.get(pos).getPhotoGuid().trim().length() > 0){
				MyImageUtils.loadPeopleCircleImage(getActivity(),mComments.get(pos).getPhotoGuid(), R.drawable.nophoto, holder.icon);
		
				holder.icon.setVisibility(View.VISIBLE);
				holder.nophoto_label.setVisibility(View.GONE);
			}else{
				holder.icon.setVisibility(View.GONE);
				holder.nophoto_label.setVisibility(View.VISIBLE);
				holder.nophoto_label.setText(mComments.get(pos).getPhotoGuidText());
			}
			
			// Listeners are re-attached on every bind, so they capture this row's current pos.
			// They look up mComments at click time, after a timed reload may have replaced the
			// list.
			holder.text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(getActivity())){
						if(!mComments.get(pos).getPersonId().equalsIgnoreCase("-1")){
							PeopleMethods.callPersonDetails(getActivity(), mComments.get(pos).getPersonId(),mComments.get(pos).getpKCompanyId(),33, null);	
						}else{
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
						}
					}else{
						Utils.showNetworkOfFAlert(getActivity());
					}
				}
			});
			// Only False, no or 0, ignoring case, count as not liked; any other value shows the
			// liked icon. The like button handler uses the same test.
			if(mComments.get(pos).getLiked().equalsIgnoreCase("False") ||	 mComments.get(pos).getLiked().equalsIgnoreCase("no") || mComments.get(pos).getLiked().equalsIgnoreCase("0"))
				holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
			else
				holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
			
			holder.likeCOunt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The likers list opens only when the count is positive, and it is requested
					// with type "agenda".
					if(mComments.get(pos).getLikedCount() > 0) {
						Utils.callPersonLikes((AppCompatActivity) getActivity(),mComments.get(pos).getId(), "agenda");
					}
					
				}
			});
			
			holder.likeicon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(Utils.checkProfileVisibility(getActivity()))
						return;
					if(NetworkCheck.CheckNetwork(getActivity())){
						// The current liked state decides whether LIKE or UNLIKE is sent.
						if(mComments.get(pos).getLiked().equalsIgnoreCase("False") ||	 mComments.get(pos).getLiked().equalsIgnoreCase("no") || mComments.get(pos).getLiked().equalsIgnoreCase("0"))
							callInsertUpdateDiscussionLike(mComments.get(pos).getId(), "LIKE", pos);
						else
							callInsertUpdateDiscussionLike(mComments.get(pos).getId(), "UNLIKE", pos);
					}
					else{
						Utils.showNetworkOfFAlert(getActivity());
					}
				}
			});
			holder.commentView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callInnerComments(pos);
				}
			});
			holder.commentCount.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callInnerComments(pos);
				}
			});
			holder.more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Index 0 is delete; choosing cancel (index 1) does nothing.
					String[] types = new String[]{StringsModel.getValue(StringsModel.delete),  StringsModel.getValue(StringsModel.cancel_btn)};
					Utils.showOptionsDialog(getActivity(), types, new TypesDialog.SelTypeListener() {

						@Override
						public void selectedPos(int position) {
							if(position == 0){
								if(NetworkCheck.CheckNetwork(getActivity())){
									// The comment's own id goes into the id argument, which is
									// sent as newsandEventsId, with an empty message and status
									// DELETE.
									callInsertOrDeleteDiscussion(mComments.get(pos).getId(),"", "DELETE");
								}
								else
									Utils.showNetworkOfFAlert(getActivity());
							}
						}
					});
					
				}
			});
			return convertView;
		}
		
		/**
		 * Records the position, then replaces dialogContainer with the reply-thread fragment and
		 * adds the transaction to the back stack. That destroys this view, so onDestroyView
		 * cancels the timer. On return the list is non-empty, so onCreateView rebinds without
		 * fetching.
		 */
		void callInnerComments(final int position){
			listClickedPosition = position;
			SessionInnerCommentsFragment fragment =	 SessionInnerCommentsFragment.newInstance(mComments.get(position).getId(), mComments.get(position).getMessage(), mComments.get(position).getPersonName(), mComments.get(position).getPhotoGuidText(), mComments.get(position).getPhotoGuid(), false);
			FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
			fragTransaction.replace(R.id.dialogContainer, fragment, "fragment_sessioncomments");
			fragTransaction.addToBackStack("fragment_sessioncomments");
			fragTransaction.commit();	
		}
		class ViewHolder {
			TextView text,likeicon,commentCount,likeCOunt;
			TextView daysago, number,commentView,nophoto_label;
			ImageView more,dotIcon;
			ImageView icon;
		}
	}
	
	/**
	 * Set when an insert or delete starts and cleared when its response arrives; the timed reload
	 * is skipped while it is true.
	 */
	private boolean isInPostOperation = false;

	/**
	 * Posts the comment id, the user id and LIKE or UNLIKE. On a non-null result it sets the liked
	 * flag to "true" or "false" and takes likesCount from ResultData, then redraws without a full
	 * reload. An error string that is empty after trimming is not treated as an error.
	 */
	void callInsertUpdateDiscussionLike(String agendaCommentId, final String str, final int position){
		try {
			Utils.showProgessBar(getActivity(),true);
			JSONObject	json	= new JSONObject();
			json.put("sessionDiscussionId", agendaCommentId);
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("status",str);
			
			RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertUpdateDiscussionLike", json, new AsyncJsonDoneListener() {
				
				@Override
				public void resultJson(String error,JSONObject result) {
					if(error != null && error.trim().length() > 0){
						Utils.showProgessBar(getActivity(),false);
						Utils.showAlertDialog(getActivity(), error);
						return;
					}
					if(result != null) {
						try{
							Utils.showProgessBar(getActivity(),false);
							if(str.equalsIgnoreCase("UNLIKE"))
								mComments.get(position).setLiked("false");
							else
								mComments.get(position).setLiked("true");
							// When ResultData is absent, the liked flag still changes but the
							// count keeps its old value.
							if(result.optJSONObject("ResultData") != null)
								mComments.get(position).setLikedCount(result.optJSONObject("ResultData").optInt("likesCount"));
							viewadapter.notifyDataSetChanged();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * One endpoint handles both adding and removing; the status string INSERT or DELETE selects
	 * which.
	 */
	void callInsertOrDeleteDiscussion(String id, String comment, final String status){
		isInPostOperation  = true;
		try {
			Utils.showProgessBar(getActivity(),true);
			JSONObject	json	= new JSONObject();
			json.put("newsandEventsId", id);
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("message",comment);
			json.put("status",status);
			
			RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertOrDeleteDiscussion", json, new AsyncJsonDoneListener() {
				
				@Override
				public void resultJson(String error,JSONObject result) {
					isInPostOperation  = false;
					if(error != null && error.trim().length() > 0){
						Utils.showProgessBar(getActivity(),false);
						Utils.showAlertDialog(getActivity(), error);
						return;
					}
					if(result != null) {
						try{
							Utils.showProgessBar(getActivity(),false);
							// Success is detected by a case-insensitive substring match on
							// "success" in ResultMessage. Any other message shows DisplayMessage
							// in an alert and skips the reload.
							if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
								Utils.showToast(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));


								long milliseconds = 0;
								if(status.equals("INSERT")) // short delay before reloading after an insert
								{
									// A delete keeps milliseconds at 0, so its reload is posted
									// right away.
									milliseconds = 500;
								}

								// A new Handler on the callback's thread runs the reload after the
								// chosen delay, and the network is checked again at that moment.
								new Handler().postDelayed(() ->
								{
									if(NetworkCheck.CheckNetwork(getActivity()))
										callGetSessionDiscussions();
									else
										Utils.showNetworkOfFAlert(getActivity());
								},milliseconds);
								// Set only on the success path, after the reload is queued.
								MyActivity.hasDataChange = true;
								}else{
								Utils.showAlertDialog(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Shared session, set by newInstance and read by onCreateView, the GET path and the insert
	 * button; callGetSessionDiscussions does not change it.
	 */
	static Agenda_BO agendaBo;
}
