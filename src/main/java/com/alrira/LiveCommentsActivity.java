/*
 * Shows a paged, self-refreshing list of live questions and comments for the logged-in user's
 * conference. The static sessionId, sessionTitle and sessionTime narrow it to one session.
 * getAllLiveCommentsByConferenceId fetches the rows between firstindex and lastindex and appends
 * them to mComments, which the inner adapter reads directly. Scrolling to the end asks for the
 * next 15. Every load ends by queuing a REFRESH_COMMENTS message on splashHandler, which reloads
 * from index 0 twenty seconds later, so the list keeps polling. Posting goes through a dialog that
 * pauses this loop, then callManageLiveComment sends the text and reloads from the start when it
 * succeeds.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.bo.LiveComment_BO;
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

/**
 * Implements OnScrollListener so that onScroll can request the next page once the last row comes
 * into view.
 */
public class LiveCommentsActivity extends BaseActivity implements AbsListView.OnScrollListener {

	private ListView lv;
	private CommentsViewAdapter adapter;
	/**
	 * Lower bound sent as startIndex. Zero means a fresh load, which clears mComments before the
	 * request goes out.
	 */
	private int firstindex = 0;
	/**
	 * Upper bound sent as endIndex. It starts at 15 and grows by 15 for each page; onScroll
	 * compares it with the adapter's row count.
	 */
	private int lastindex = 15;
	/**
	 * Server TotalCount, overwritten by every parsed row. Paging continues only while it exceeds
	 * lastindex.
	 */
	private int totalCommentsCount = 0;
	private int selectedPosition = 0;
	/**
	 * Gate for paging. It is set false when any request starts and set true only after a load that
	 * leaves rows in the list.
	 */
	private boolean scrollList = false;
	private boolean isQuestion = true;
	private ArrayList<LiveComment_BO> mComments = new ArrayList<LiveComment_BO>();
	/**
	 * A sessionId of "0" selects the conference-wide feed. Any other value is sent with every
	 * request and, together with a non-empty title, shows the session header and makes back return
	 * to LiveCommentsSessions.
	 */
	public static String sessionTitle,sessionTime,sessionId="0";
	/**
	 * Read only when a session is selected: true shows the admin-approval note in the post dialog.
	 */
	public static boolean isLiveCommentsApproved;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * isLiveResumeState is true between onResume and onPause. isInPostOperation is true from the
	 * post tap until the post response is handled.
	 */
	private boolean isLiveResumeState = false,isInPostOperation = false;
	/**
	 * Set when a refresh tick fires while the activity is paused, so that onResume can queue the
	 * tick again.
	 */
	private boolean isRefreshMissed = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared header menu: home is hidden and the search item becomes the post
		// button with a post icon.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton)
		.setIcon(R.drawable.ic_menu_post).setVisible(true);
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item)
	{
	      if (item.getItemId() == R.id.backButton)
	      {
	            onBackPressed();
	            return true;
	      }
	      else if(item.getItemId() == R.id.searchButton)
	      {
	    	  // Stops the auto-refresh before the dialog opens; each way of closing the dialog
	    	  // queues it again. This branch still falls through to the superclass.
	    	  removeRefreshHandler();
	    	  showPostQuestionOrCommentDialog();
	      }
	      
	      return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Set Custom MenuDrawer 
			MenudrawerSupport mMenudrawerSupport = new MenudrawerSupport();
			// Inflates live_comments inside the menu drawer, so every findViewById below searches
			// that layout.
			mMenudrawerSupport.intializeMenudrawer(this,R.layout.live_comments);
			
			
			// Uses the configured tab display name as the title when one exists, otherwise the
			// live comments string.
			String tabDPName = Utils.getTabDPNameById(24);	
			if(tabDPName != null)
				setTitle(tabDPName);
			else
				setTitle(StringsModel.getStrings().optString(StringsModel.live_comments_title));
			
			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			
			// Track Analytics data
			new TrackDetails(this, "Live Comments");
			
			// The session header shows only when a session is selected and its title is non-empty.
			if(!sessionId.equalsIgnoreCase("0") && sessionTitle.length()>0)
			{
				TextView session_title_text = (TextView) findViewById(R.id.session_title_text);
				TextView session_timeText = (TextView) findViewById(R.id.session_timeText);
				session_title_text.setTypeface(StaticData.typeface_bold);
				session_timeText.setTypeface(StaticData.typeface_regular);
				session_title_text.setText(Utils.convertHTMLTEXT(sessionTitle));
				session_timeText.setText(sessionTime);
				
				findViewById(R.id.session_data_lay).setVisibility(View.VISIBLE);
			}
			else
				findViewById(R.id.session_data_lay).setVisibility(View.GONE);
			
			lv = (ListView) findViewById(R.id.commentsList);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);
			lv.setOnScrollListener(this);

			// When offline no request is made, so no refresh tick is queued until a swipe, a
			// dialog close or a later load.
			if (NetworkCheck.CheckNetwork(this)) {
				getAllLiveCommentsByConferenceId();
			} else {
				// show Network off alert
				Utils.showNetworkOfFAlert(this);
			}
			
			mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
			   /* The refresh listener */
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					// The swipe spinner is hidden at once, because the load shows its own progress
					// bar.
					mSwipeRefreshLayout.setRefreshing(false);
					if (NetworkCheck.CheckNetwork(LiveCommentsActivity.this)) {
						// Resetting firstindex makes the load clear the list and request the first
						// page again.
						firstindex = 0;
						getAllLiveCommentsByConferenceId();
					} else {
						// show Network off alert
						Utils.showNetworkOfFAlert(LiveCommentsActivity.this);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showPostQuestionOrCommentDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.livecom_post_dialog);

		TextView title=(TextView)dialog.findViewById(R.id.dialog_title);
		title.setText(StringsModel.getValue(StringsModel.post_que_comnt));
		
		// For the conference-wide feed, the approval note depends on the logged-in user's flag,
		// which counts only as the trimmed text "true" or "1". For a session it depends on the
		// static flag instead.
		if(sessionId.equalsIgnoreCase("0"))
		{
			if (UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().length() > 0) 
			{
				if(UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().equals("true") || UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().equals("1"))
				{
					TextView livecomment_note = (TextView) dialog.findViewById(R.id.livecomment_note);
					livecomment_note.setText(Utils.convertHTMLTEXT("<b>"
																								+ StringsModel.getStrings().optString(StringsModel.note_colon)
																								+ "</b> "
																								+ StringsModel.getStrings().optString(StringsModel.display_comments_hint_admin_approval_msg) + ""));
					livecomment_note.setVisibility(View.VISIBLE);
				}
			}
		}
		else if(isLiveCommentsApproved)
		{
			TextView livecomment_note = (TextView) dialog.findViewById(R.id.livecomment_note);
			livecomment_note.setText(Utils.convertHTMLTEXT("<b>"
						+ StringsModel.getStrings().optString(StringsModel.note_colon)
						+ "</b> "
						+ StringsModel.getStrings().optString(StringsModel.display_comments_hint_admin_approval_msg) + ""));
			livecomment_note.setVisibility(View.VISIBLE);
		}
		
		final EditText editText =(EditText)dialog.findViewById(R.id.descriptionedit);
		
		TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				dialog.dismiss();
				addRefreshHandler();
			}
		});
		
		final TextView post=(TextView)dialog.findViewById(R.id.post);
		post.setText(StringsModel.getValue(StringsModel.post));
		// Keeps the post button enabled only while the trimmed text is non-empty.
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				if(s.toString().trim().length()>0)
				{
					post.setEnabled(true);
				}else
				post.setEnabled(false);
			}
		});
		RadioButton questionRadioBtn=(RadioButton)dialog.findViewById(R.id.questionRadio);
		questionRadioBtn.setText(StringsModel.getStrings().optString(StringsModel.question));
		final RadioButton commentRadioBtn=(RadioButton)dialog.findViewById(R.id.commentRadio);
		commentRadioBtn.setText(StringsModel.getStrings().optString(StringsModel.comment));
		// Comment is the default type; the question radio is left unchecked.
		commentRadioBtn.setChecked(true);
		post.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Text is checked again on click, so empty or blank input shows a toast instead of
				// posting.
				if(editText.getText().toString().trim().length()>0)
				{
					// Set before posting so the refresh handler skips ticks. It is cleared when
					// the post response carries ResultData or returns an error.
					isInPostOperation = true;
					 // Stores the chosen type in the field, which is then passed on to
					 // callManageLiveComment.
					 if (commentRadioBtn.isChecked()) {
						 isQuestion = false;
				}
				else
				{
					isQuestion = true;
				}
	
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				dialog.dismiss();
	
				// The dialog is already dismissed here. The refresh loop is not queued again until
				// the post response arrives.
				callManageLiveComment(isQuestion, editText.getText().toString().trim());
				}
				else
				{
					Utils.showToast(LiveCommentsActivity.this, StringsModel.getStrings().optString(StringsModel.alert_enter_comments_or_que));
				}

			}
		});
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				 // Back dismisses the dialog and re-arms refresh. Only back is consumed; other
				 // keys reach the text field.
				 if (keyCode == KeyEvent.KEYCODE_BACK) 
				{
					 
					 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					dialog.dismiss();
					addRefreshHandler();
					return true;
	               }
				return false;
			}
		});

		// Copies the dialog window attributes and widens them to full screen. They are applied
		// only after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		// Applies the app fonts to every view in the dialog content before it is shown.
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();

		dialog.getWindow().setAttributes(lp);

	}
	
	@Override
	public void onBackPressed() {
		// Cancels any pending tick so that no reload fires after leaving. With a session selected
		// it goes back to the sessions screen with CLEAR_TOP; otherwise it simply finishes.
		removeRefreshHandler();
		if(!sessionId.equalsIgnoreCase("0") && sessionTitle.length()>0)
			startActivity(new Intent(this,LiveCommentsSessions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));	
		else
			finish();
	}
	
	/**
	 * Reads mComments directly, so any change to that list needs notifyDataSetChanged before the
	 * rows update. getItem returns the position rather than the row object.
	 */
	private class CommentsViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ViewHolder holder;

		public CommentsViewAdapter(Context context) {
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
		 * Builds or recycles a row view. The holder field is reassigned on each call to point at
		 * the views of the current row.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.livecomment_row, null);

				// Creates a ViewHolder and stores references to the child
				// views we want to bind data to.
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.type);
				holder.title.setVisibility(View.VISIBLE);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.message = (TextView) convertView.findViewById(R.id.desc);
				holder.daysago = (TextView) convertView.findViewById(R.id.daysago);
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
				holder.iconLabel=(TextView)convertView.findViewById(R.id.nophoto_label);
				holder.title.setTypeface(StaticData.typeface_regular);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.message.setTypeface(StaticData.typeface_regular);
				holder.daysago.setTypeface(StaticData.typeface_regular);
				holder.iconLabel.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				holder.daysago.setTextColor(getResources().getColor(R.color.slate));

				// IsQuestion, compared without case, marks a question when it is "true" or "1".
				// Any other value, including an empty one, is shown as a comment.
				if (mComments.get(position).getIsQuestion().equalsIgnoreCase("true") || mComments.get(position).getIsQuestion().equalsIgnoreCase("1")) {
					// question
					holder.title.setText(StringsModel.getStrings().optString(StringsModel.question_caps));
					holder.title.setTextColor(ContextCompat.getColor(LiveCommentsActivity.this, R.color.redcolor));
					holder.typeIcon.setImageResource(R.drawable.lc_question);
				} else {
					// comments
					holder.title.setText(StringsModel.getStrings().optString(StringsModel.comment_caps));
					holder.title.setTextColor(ContextCompat.getColor(LiveCommentsActivity.this, R.color.blue));
					holder.typeIcon.setImageResource(R.drawable.lc_comment);
				}

				holder.text.setText(mComments.get(position).getPersonName());
				holder.daysago.setText(mComments.get(position).getPostedAt());
				holder.message.setText(Utils.convertHTMLTEXT(mComments.get(position).getMessage()));
				
				// A non-blank photo URL loads a circular image with nophoto as the placeholder.
				// Otherwise the placeholder shows with a text label whose background Utils sets.
				if(mComments.get(position).getImageUrl().trim().length()>0)
				{
					MyImageUtils.loadPeopleCircleImage(LiveCommentsActivity.this, mComments.get(position).getImageUrl(), R.drawable.nophoto, holder.icon);
					holder.iconLabel.setVisibility(View.GONE);
				}
				else
				{
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.iconLabel.setVisibility(View.VISIBLE);
					holder.iconLabel.setText(mComments.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.iconLabel);
				}

			} catch (Exception e) {
				// A failure while binding is only logged, and the row is returned with whatever
				// was set before the failure.
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView daysago;
			TextView message;
			TextView title;
			TextView iconLabel;
			ImageView icon;
			ImageView typeIcon;
		}
	}

	/**
	 * Sends one new post. scrollList is cleared so that paging cannot start a load while the post
	 * is in flight.
	 */
	void callManageLiveComment(boolean isQuestion, String message) {
		try {
			scrollList = false;
			Utils.showProgessBar(LiveCommentsActivity.this, true);
			JSONObject jsonobject = new JSONObject();
			jsonobject.put("Id", "0");
			jsonobject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonobject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonobject.put("message", message);
			jsonobject.put("isQuestion", isQuestion);
			jsonobject.put("sessionId", sessionId);
			// Every post is sent with isVisibleToEveryOne set to true; the session id comes from
			// the static field.
			jsonobject.put("isVisibleToEveryOne", true);

			RESTServiceCall.callPostMethod(LiveCommentsActivity.this, "LiveComments/ManageLiveComment", jsonobject, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject result) {
					// On an error the progress bar is hidden, the post flag is cleared and refresh
					// is queued again. A blank error message shows no alert.
					if (error != null) {
						Utils.showProgessBar(LiveCommentsActivity.this, false);
						isInPostOperation = false;
						addRefreshHandler();
						if (error.trim().length() > 0) {

							Utils.showAlertDialog(LiveCommentsActivity.this, error);
						}

					} else {
						if (result != null) {
							if (result.optJSONObject("ResultData") != null) {
								Utils.showProgessBar(LiveCommentsActivity.this, false);
								isInPostOperation = false;
								JSONObject resultObj = result.optJSONObject("ResultData");
								// Success means ResultMessage contains "success", compared in
								// lower case. The window is then reset to 0..15 and a full reload
								// is scheduled 500 ms later; that reload queues the next tick in
								// its own finally block.
								if (resultObj.optString("ResultMessage").toLowerCase().contains("success")) 
								{
									
									Utils.showToast(LiveCommentsActivity.this, resultObj.optString("DisplayMessage"));
									firstindex = 0;
									lastindex = 15;
									selectedPosition = firstindex;
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											getAllLiveCommentsByConferenceId();
										}
									}, 500);
								}
								else 
								{
									// On a non-success result the server's DisplayMessage is shown
									// and no reload is scheduled.
									Utils.showAlertDialog(LiveCommentsActivity.this, resultObj.optString("DisplayMessage"));
								}
							}
						}
					}
				}
			});

		} catch (Exception e)
		{
			// A failure while building or sending the request shows the insert-error toast.
			Utils.showToast(LiveCommentsActivity.this, StringsModel.getStrings().optString(StringsModel.error_while_instering));
		}
	}

	/**
	 * Loads one window of rows and appends it to mComments, clearing the list first when
	 * firstindex is 0.
	 */
	void getAllLiveCommentsByConferenceId() {
		scrollList = false;
		Utils.showProgessBar(LiveCommentsActivity.this, true);
		if (firstindex == 0) {
			// clear the all values
			clearAllValues();
		}
		// A builder with only query parameters produces a string that starts with "?", which is
		// appended straight to the endpoint path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		// For example, the second page sends startIndex 16 and endIndex 30, as onScroll computes
		// them.
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		builder.appendQueryParameter("sessionId", sessionId);

		String appendParams = "LiveComments/GetAllLiveCommentsByConferenceId" + builder.toString();

		RESTServiceCall.callGETMethod(LiveCommentsActivity.this, appendParams, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject result) {
				try {
					if (error != null) {
						if (error.trim().length() > 0) {

							Utils.showAlertDialog(LiveCommentsActivity.this, error);
						}

					} else {
						if (result != null) {
							if (result.optJSONObject("ResultData") != null) {
								if (result.optJSONObject("ResultData").optJSONObject("Data") != null) {
									// Rows come from ResultData.Data.Table. Any level that is
									// absent leaves the list unchanged, which then falls into the
									// empty-state branch when nothing was loaded before.
									if (result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
										JSONArray postQuestArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
										// adding the records to the mComments list
										if (postQuestArray != null) {
											if (postQuestArray.length() > 0) {
												int records = postQuestArray.length();
												for (int i = 0; i < records; i++) {
													JSONObject obj = (JSONObject) postQuestArray.get(i);
													if (obj != null) {
														// parse JSON values and
														// set values to
														// LiveComment_BO
														LiveComment_BO bo = new LiveComment_BO();
														// optString turns missing keys into empty strings,
														// so the adapter's checks on IsQuestion and
														// PhotoGuid never see null from this parser.
														bo.setId(obj.optString("Id"));
														bo.setPersonId(obj.optString("PKPersonId"));
														bo.setPersonName(obj.optString("PersonName"));
														bo.setIsQuestion(obj.optString("IsQuestion"));
														bo.setImageUrl(obj.optString("PhotoGuid"));
														bo.setMessage(obj.optString("Message"));
														// PostedDate is stored already converted to
														// localized "time ago" text; the raw date is not
														// kept.
														bo.setPostedAt(Utils.getLocalizedPostedAgo(obj.optString("PostedDate")));
														bo.setPostedText(obj.optString("PostedText"));
														bo.setPhotoGuidText(obj.optString("PhotoGuidText"));
														mComments.add(bo);
														// Every row carries the total, and the last row's
														// value wins.
														totalCommentsCount = obj.optInt("TotalCount");
													}
												}
											}
										}

									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					// The finally block runs after success, error or a parse failure. It hides the
					// progress bar, switches between the list and the empty state, and always
					// queues the next refresh tick.
					Utils.showProgessBar(LiveCommentsActivity.this, false);

					if (mComments.size() > 0) 
					{
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						
						// An adapter is created the first time, or when the list has none;
						// otherwise the existing one is notified of the change.
						if (adapter != null && (lv.getAdapter() != null)) 
						{
							adapter.notifyDataSetChanged();
						} else
						  {
							adapter = new CommentsViewAdapter(LiveCommentsActivity.this);
							lv.setAdapter(adapter);
						}
						// Paging is allowed again only when rows exist.
						scrollList = true;
					} else 
					{
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_livecomments));
						((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_livecomments));
						((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
						scrollList = false;
					}
					
					addRefreshHandler();
				}
			}

		});
	}
	
	void addRefreshHandler()
	{
		// Any pending tick is removed before the new one is sent, so at most one REFRESH_COMMENTS
		// message is ever queued.
		Message msg = new Message();
		msg.what = REFRESH_COMMENTS; 
		splashHandler.removeMessages(msg.what);
		splashHandler.sendMessageDelayed(msg, REFRESH_INTERVAL);
	}
	
	void removeRefreshHandler()
	{
		Message msg = new Message();
		msg.what = REFRESH_COMMENTS; 
		// Drops a pending tick without queuing another one.
		splashHandler.removeMessages(msg.what);
	}
	
	void clearAllValues() {
		// The adapter is notified so the list does not show rows that were just removed.
		mComments.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, final int totalItemCount) {

		// Does nothing until the first load has attached an adapter.
		if (view.getAdapter() == null) {
			return;
		}
		// For incremental loading of data when user reaches at last item and
		// total item count is
		// Greater than last index of displayed item (15 items per page)
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			// The row count has to equal lastindex. A page that comes back short therefore stops
			// any further paging until a reload resets the window.
			if (lastindex == totalItemCount) {
				if (totalCommentsCount > lastindex) {
					if (scrollList) {
						if (NetworkCheck.CheckNetwork(this)) {
							// For incremental loading of data when user
							// reaches at last item
							// For starting point
							firstindex = lastindex + 1;

							// for end point
							lastindex = lastindex + 15;
							selectedPosition = firstindex;

							getAllLiveCommentsByConferenceId();

						} else {
							// Alert for invalid Network Connection
							Utils.showToast(LiveCommentsActivity.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					}

				}
			}
		}

	}

	/**
	 * Drives the auto-refresh loop: each tick reloads the first page, and every load re-arms the
	 * next tick in its finally block. A tick that arrives while a post is pending is dropped; one
	 * that arrives while paused is re-armed by onResume.
	 */
	private Handler splashHandler = new Handler() {
        // A tick that fires while paused sets isRefreshMissed. A tick that fires during a post is
        // dropped without being queued again; the post response does that instead.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case REFRESH_COMMENTS:

        		System.out.println("LiveCommentsActivity.:In Handler:Current TIme:::"+System.currentTimeMillis() + "isLiveResumeState" + isLiveResumeState + " isInPostOperation"+isInPostOperation);

        		if(isLiveResumeState && !isInPostOperation)
        		{
        			// Resetting to 0 makes the reload replace the whole list instead of appending
        			// to it.
        			firstindex = 0;
    	    		selectedPosition = firstindex;
    	    		// When offline no load runs, so nothing queues the next tick and the loop
    	    		// stops.
    	    		if (NetworkCheck.CheckNetwork(LiveCommentsActivity.this)) {
    	    			getAllLiveCommentsByConferenceId();
    	    		} else {
    	    			// show Network off alert
    	    			Utils.showNetworkOfFAlert(LiveCommentsActivity.this);
    	    		}
        		}
        		else if(!isLiveResumeState)
        			isRefreshMissed = true;
            	
                break;
            }
            super.handleMessage(msg);
        };
    };
	
   /**
    * Twenty seconds between the end of one load and the next automatic reload.
    */
   private static final long REFRESH_INTERVAL = 20 * 1000; 
   private static final int REFRESH_COMMENTS = 0; 
   
   @Override
   protected void onResume() 
   {
	   super.onResume();
	   // Only a tick that was missed is queued again here. A tick still pending across the pause
	   // simply fires later.
	   isLiveResumeState = true;
	   if (isRefreshMissed) {
		   isRefreshMissed = false;
		   addRefreshHandler();
	   }
   }
   
   @Override
   protected void onPause() 
   {
	   super.onPause();
	   isLiveResumeState = false;
   }

	@Override
	public void startActivity(Intent intent) {
	  	// An ACTION_VIEW intent whose data Utils accepts opens inside FloorPlan; its static fields
	  	// are set first. The inner call carries no action, so it reaches the superclass directly.
	  	if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null) {
	  			if(Utils.canOverrideIntent(intent.getDataString())){
	  				FloorPlan.am_count = 16;
					FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
					FloorPlan.headerString = StringsModel.getValue(StringsModel.live_comments_title);
					FloorPlan.isShowHome = true;
	  				startActivity(new Intent(LiveCommentsActivity.this, FloorPlan.class).putExtra("showDialog",true));
	  				return;
	  			}
	  		}
	  		// All other intents go to the normal platform handling.
	  		super.startActivity(intent);
	}
}
