/*
 * Shows one group's discussion feed as a list and lets the signed-in user post text, video links,
 * photos and documents, like posts, delete their own posts, open comment threads, and join, accept
 * or decline membership. Feed rows, the group id, membership state and paging totals live in
 * static fields, so newInstance must run first and all instances share them. Each server action
 * goes through RESTServiceCall. On success most paths call clearAllValues, reset the index window
 * and refetch with callGetAllDiscussionsOfGroup, whose callback fills mGDiscussions and then calls
 * setActionButtonsVisibility to switch the join, pending, invite and posting controls. Viewadapter
 * draws rows straight from mGDiscussions and sends row taps back into the fragment's network
 * methods.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.CustomFont;
import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.ImageUploadActivity;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.MyActivity;
import com.alrira.NetworkCheck;
import com.alrira.SelectFileActivity;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.asynctask.DocumentGetterAsyncTask;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the list's scroll listener, which drives paging and idle tracking. It is the
 * callback target the inner comments fragment receives, so that fragment can call update to redraw
 * rows.
 */
public class GroupDiscussionsFragment extends BaseFragment implements OnScrollListener, GroupDiscussionInnerCommentsFragment.FragmentPreviousCallBackInterface {
	/**
	 * Feed rows shared by every instance. newInstance and clearAllValues empty it, each fetched
	 * page appends to it, and Viewadapter reads it by position, so a stored position is only
	 * meaningful until the next clear.
	 */
	static ArrayList<GrpDiscutionBO> mGDiscussions = new ArrayList<>();
	private View actionlayView, actionsView;
	TextView accept, decline;
	LinearLayout iconLayout;
	View acptViewLine;
	private View nodataLayout;
	private TextView waitingforapproval, errormessage;
	/**
	 * Row last acted on. Comment and document taps set it to that row, like and delete taps set it
	 * to 0, and paging sets it to the new start index.
	 */
	static int selectedPosition = 0;
	private Button join;
	private Viewadapter adapter;
	public static final String PREFS = "MyPrefsFile";
	private ListView lv;
	/**
	 * Set in onDestroy so that update no longer notifies the adapter of a destroyed fragment.
	 */
	private boolean isclose = false;
	/**
	 * Paging gate. It is cleared when a page request starts and set again only when a fetch leaves
	 * rows in the list, so one scroll to the bottom starts at most one request.
	 */
	private static boolean scrollList = false;
	/**
	 * Inclusive index window sent with the next fetch, in pages of 15, e.g. 1–15 then 16–30.
	 * Posting and uploads reset it to 1–15; a join or accept resets it to 0–15.
	 */
	private int firstindex = 0, lastindex = 15;
	/**
	 * Total discussion count reported by the server, taken from the TotalCount of the last row
	 * read. Paging stops once lastindex reaches it.
	 */
	private static int jamstotal_count = 0;

	/**
	 * Membership state taken from the PersonStatusTable of the last fetch.
	 * setActionButtonsVisibility and the join button read it, and clearAllValues resets it before
	 * each refetch.
	 */
	private static boolean isAutoJoin = false;
	/**
	 * newInstance sets the group id and the posting flag. Later, setActionButtonsVisibility and a
	 * successful join or accept overwrite canpostDiscussion.
	 */
	private static String groupId = "";
	private static boolean canpostDiscussion = false;
	private static String personStatus = "";
	private static String groupType = "";
	/**
	 * This fragment, handed to the inner comments fragment so that fragment can call back into
	 * update.
	 */
	private GroupDiscussionsFragment groupDisObj;
	/**
	 * Discussion id for the pending like or delete request. The row tap handler sets it just
	 * before the call that sends it.
	 */
	private String statusId;
	/**
	 * Request codes for the photo upload and document picker screens. onActivityResult refetches
	 * the feed when either one returns RESULT_OK.
	 */
	private final int REQUEST_CODE_UPLOAD_IMAGE = 3333;
	private final int REQUEST_DOC_UPLOAD = 4444;
	/**
	 * False while the list scrolls or flings; like-count and comment taps are ignored during that
	 * time.
	 */
	private boolean isIdleState = true;
	/**
	 * Parallel lists of device document names and paths. uploadDocument fills them, and
	 * showAlertForDocuments and DocumentsViewadapter read them by the same index, so both lists
	 * must stay the same length.
	 */
	private ArrayList<String> doc_names = new ArrayList<>();
	private ArrayList<String> doc_paths = new ArrayList<>();
	/**
	 * Host activity, cast in onAttach and told to update when this fragment detaches.
	 */
	private FragmentPreviousCallBackInterface fragmentPreviousCallBackInterface;

	public interface FragmentPreviousCallBackInterface {
		public void update();
	}

	/**
	 * Redraws rows from mGDiscussions when the inner comments fragment calls back. It is skipped
	 * once the fragment is destroyed or before the adapter exists.
	 */
	@Override
	public void update() {
		if (!isclose && adapter != null) {
            adapter.notifyDataSetChanged();
        }
	}

	/**
	 * Relies on onAttach having stored the host; the host is notified after the detach completes.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		fragmentPreviousCallBackInterface.update();
	}

	/**
	 * Throws a ClassCastException at once when the host does not implement the callback, so
	 * onDetach can call it without a check.
	 */
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);

		try {
			fragmentPreviousCallBackInterface = (FragmentPreviousCallBackInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement FragmentBCallBackInterface");
		}
	}

	// This is a static method that creates an instance of the Fragment
	public static GroupDiscussionsFragment newInstance(String grpId, boolean canpostDisc) {
		// Writes the static group id and posting flag and empties the shared list, so the new
		// fragment's onCreateView takes the fetch path.
		groupId = grpId;
		canpostDiscussion = canpostDisc;
		mGDiscussions.clear();
		return new GroupDiscussionsFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isclose = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All setup runs inside one try block. If any step throws, the trace is printed, the
		// remaining steps are skipped and the view is still returned.
		final View rootView = inflater.inflate(R.layout.groupdiscussionsnew, container, false);

		try {
			groupDisObj =  this;
			actionlayView = rootView.findViewById(R.id.actionslayout);
			nodataLayout = rootView.findViewById(R.id.nodataLayout);
			acptViewLine = rootView.findViewById(R.id.acptViewLine);
			acptViewLine.setVisibility(View.GONE);
			((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			lv = (ListView) rootView.findViewById(R.id.list);

			final TextView photo = (TextView) rootView.findViewById(R.id.photo);
			Utils.setTopTextviewDrawable(photo);
			photo.setText(StringsModel.getStrings().optString(StringsModel.upload_photo));
			// Photo upload is offered only when app settings exist and allow pictures; otherwise
			// both the label and its icon are hidden.
			if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures())
				photo.setVisibility(View.VISIBLE);
			else {
				photo.setVisibility(View.GONE);
				rootView.findViewById(R.id.photo_upload_img).setVisibility(View.GONE);
			}
			photo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The upload screen reads its origin and group from static fields, so both are
					// set before it starts. Its result returns through onActivityResult.
					ImageUploadActivity.comingFrom = "groupdiscussion";
					ImageUploadActivity.groupId = groupId;
					startActivityForResult(new Intent(getActivity(), ImageUploadActivity.class), REQUEST_CODE_UPLOAD_IMAGE);
				}
			});

			errormessage = (TextView) rootView.findViewById(R.id.errormessage);
			// Hides the posting bar when newInstance was told posting is not allowed. Within this
			// class only a successful join or accept shows that bar again.
			if (!canpostDiscussion) {
				rootView.findViewById(R.id.actionslayout).setVisibility(View.GONE);
			}
			join = (Button) rootView.findViewById(R.id.joinView);
			join.setText(StringsModel.getStrings().optString(StringsModel.join));
			waitingforapproval = (TextView) rootView.findViewById(R.id.waitingforapproval);
			waitingforapproval.setText(StringsModel.getStrings().optString(StringsModel.waiting_for_approval));
			accept = (TextView) rootView.findViewById(R.id.acceptView);
			accept.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
			iconLayout = (LinearLayout) rootView.findViewById(R.id.iconLayout);
			decline = (TextView) rootView.findViewById(R.id.declineView);
			decline.setText(StringsModel.getStrings().optString(StringsModel.decline));
			TextView share = (TextView) rootView.findViewById(R.id.status);

			Utils.setTopTextviewDrawable(share);
			share.setText(StringsModel.getStrings().optString(StringsModel.share_with_group));

			((TextView) rootView.findViewById(R.id.share_hint)).setText(StringsModel.getStrings().optString(StringsModel.share_with_group));
			((TextView) rootView.findViewById(R.id.start_discussion_txt)).setText(StringsModel.getStrings().optString(StringsModel.hint_start_discussion));

			((TextView) rootView.findViewById(R.id.start_discussion_txt)).setTypeface(StaticData.typeface_regular);

			((TextView) rootView.findViewById(R.id.share_hint)).setTypeface(StaticData.typeface_regular);
			share.setTypeface(StaticData.typeface_regular);

			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDiscussionPostDialog();

				}
			});
			TextView videoLay = (TextView) rootView.findViewById(R.id.video);
			Utils.setTopTextviewDrawable(videoLay);
			videoLay.setText(StringsModel.getStrings().optString(StringsModel.upload_video));

			TextView docLay = (TextView) rootView.findViewById(R.id.document);
			Utils.setTopTextviewDrawable(docLay);
			docLay.setText(StringsModel.getStrings().optString(StringsModel.upload_document));
			docLay.setTypeface(StaticData.typeface_regular);

			photo.setTypeface(StaticData.typeface_regular);
			videoLay.setTypeface(StaticData.typeface_regular);

			// Video and document uploads need both the app setting and the logged-in user's own
			// permission.
			if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo() && UservaluesModel.getLoginUserValues().isCanUploadVideo())
				videoLay.setVisibility(View.VISIBLE);
			else {
				rootView.findViewById(R.id.video_upload_img).setVisibility(View.GONE);
				videoLay.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument() && UservaluesModel.getLoginUserValues().isCanUploadDocument())
				docLay.setVisibility(View.VISIBLE);
			else {
				rootView.findViewById(R.id.file_upload_img).setVisibility(View.GONE);
				docLay.setVisibility(View.GONE);
			}

			videoLay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupToUploadVideo();
				}
			});

			docLay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The picker receives its origin and the group as intent extras and reports
					// back under REQUEST_DOC_UPLOAD.
					startActivityForResult(new Intent(getActivity(), SelectFileActivity.class).putExtra("COMINGFROM", "groupdiscussion").putExtra("GROUPID", groupId), REQUEST_DOC_UPLOAD);

				}
			});

			actionsView = rootView.findViewById(R.id.actions);

			// Tapping the status row toggles the panel of upload actions. The successful post and
			// upload paths hide that panel again.
			rootView.findViewById(R.id.statuslayout).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (actionsView.getVisibility() == View.VISIBLE) {
						actionsView.setVisibility(View.GONE);
					} else {
						actionsView.setVisibility(View.VISIBLE);

					}
				}
			});

			View footerView = new View(getActivity());
			footerView.setMinimumHeight(1);
			// A transparent cache hint and selector stop list backgrounds from changing on scroll
			// or press. The fragment itself receives scroll events for paging.
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);
			lv.setOnScrollListener(this);
			iconLayout.setVisibility(View.GONE);

			// An empty shared list starts the first fetch, and the fetch callback attaches the
			// adapter built here. A non-empty list is redrawn from memory using the last known
			// membership state.
			if (mGDiscussions.size() == 0) {
				if (NetworkCheck.CheckNetwork(getActivity()))
					callGetAllDiscussionsOfGroup();
				else
					Utils.showNetworkOfFAlert(getActivity());
				adapter = new Viewadapter(getActivity());
			} else {
				setActionButtonsVisibility();
				if (adapter != null) {
					lv.setAdapter(adapter);

				} else {
					adapter = new Viewadapter(getActivity());
					lv.setAdapter(adapter);
				}
			}

			// Join asks for Approved when the last fetch reported auto-join, otherwise Pending.
			// Both requests send the action join.
			join.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						if (isAutoJoin) {
							callJoinOrAcceptGroup("join", "Approved");
						} else {
							callJoinOrAcceptGroup("join", "Pending");
						}

					} else
						Utils.showNetworkOfFAlert(getActivity());
				}
			});

			// Accepting or declining an invitation sends an empty action with the chosen status.
			// callJoinOrAcceptGroup tells these apart from a join by that empty action.
			accept.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callJoinOrAcceptGroup("", "Approved");
					} else
						Utils.showNetworkOfFAlert(getActivity());

				}
			});

			decline.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callJoinOrAcceptGroup("", "Declined");
					} else
						Utils.showNetworkOfFAlert(getActivity());

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Dialog that takes one video URL and posts it through callUploadVideo. The second text field
	 * of the layout is hidden.
	 */
	void showPopupToUploadVideo() {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_uploadvideo);

		TextView taggTitle = (TextView) dialog.findViewById(R.id.jujamatitle);
		taggTitle.setText(StringsModel.getValue(StringsModel.upload_video));

		final EditText urlEdit = (EditText) dialog.findViewById(R.id.editText1);
		urlEdit.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url));
		urlEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		urlEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		TextView supportArticleLink = (TextView) dialog.findViewById(R.id.support_article);
		supportArticleLink.setTypeface(StaticData.typeface_regular);
		supportArticleLink.setText(Utils.convertHTMLTEXT(getResources().getString(R.string.video_upload_support_article)));
		supportArticleLink.setMovementMethod(LinkMovementMethod.getInstance());

		final EditText femail = (EditText) dialog.findViewById(R.id.editText2);
		femail.setVisibility(View.GONE);

		TextView helpView = (TextView) dialog.findViewById(R.id.help_text);
		// The help text is drawn 3 px smaller than the URL field's text, e.g. 42 px becomes 39 px.
		helpView.setTextSize(TypedValue.COMPLEX_UNIT_PX, urlEdit.getTextSize() - 3);
		helpView.setText(Html.fromHtml(StringsModel.getValue(StringsModel.help_upload_video)));

		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.cancelButton);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		Button post = (Button) dialog.findViewById(R.id.submitButton);
		post.setText(StringsModel.getValue(StringsModel.post));
		post.setTypeface(StaticData.typeface_bold);
		post.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);

				String text = urlEdit.getText().toString().trim();
				// Only text matching Android's web URL pattern is sent. The dialog closes before
				// the network check, so offline the typed URL is dropped and the network alert is
				// shown.
				if (text != null && text.length() > 0 && android.util.Patterns.WEB_URL.matcher(text).matches()) {

					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getActivity())) {

						callUploadVideo(text);

						if (actionsView != null)
							actionsView.setVisibility(View.GONE);

					} else
						Utils.showNetworkOfFAlert(getActivity());

				} else
					Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.hint_valid_video_url));
			}
		});

		{
			// Layout params are copied from the window before show and applied after it, widening
			// the dialog to full width with content height. Fonts are overridden across the whole
			// content tree first.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(dialog.findViewById(android.R.id.content));

			dialog.show();
			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Lists documents on the device in a background task. The result replaces both doc lists
	 * before showAlertForDocuments reads them, and an empty or null result shows an alert instead.
	 * When offline, this path shows a toast rather than the network alert used elsewhere.
	 */
	void uploadDocument() {

		if (NetworkCheck.CheckNetwork(getActivity())) {

			new DocumentGetterAsyncTask(getActivity(), new DocumentGetterAsyncDoneListener() {

				@Override
				public void onComplete(ArrayList<String> file_names, ArrayList<String> file_paths) {
					doc_names = file_names;
					doc_paths = file_paths;

					if (file_names != null && file_names.size() > 0) {
						showAlertForDocuments();

						if (actionsView != null)
							actionsView.setVisibility(View.GONE);
					} else {
						Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.no_documents_to_upload));
					}

				}
			}).execute();
		} else
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
	}

	/**
	 * Dialog for a new text discussion. The first field is a required caption and the second an
	 * optional description; both are trimmed before callAddGroupDiscussion_V2.
	 */
	void showDiscussionPostDialog() {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.groups_discussionpost_dialog);

		TextView taggTitle = (TextView) dialog.findViewById(R.id.jujamatitle);
		taggTitle.setText(StringsModel.getStrings().optString(StringsModel.post_discussion_title));

		final EditText sharetext = (EditText) dialog.findViewById(R.id.searchkey);
		sharetext.setHint(StringsModel.getStrings().optString(StringsModel.hint_start_discussion));
		sharetext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		final EditText description = (EditText) dialog.findViewById(R.id.description);
		description.setHint(StringsModel.getStrings().optString(StringsModel.hint_add_details));
		description.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// The keyboard request is posted to run 50 ms later, so it runs after dialog.show()
		// further down in this method.
		sharetext.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(sharetext, 0);
			}
		}, 50);

		Button btnDialog = (Button) dialog.findViewById(R.id.advsearch);
		btnDialog.setText(StringsModel.getStrings().optString(StringsModel.post).toUpperCase(Locale.getDefault()));
		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(sharetext.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		btnDialog.setTypeface(StaticData.typeface_bold);

		btnDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

				// A caption made only of spaces counts as empty; the dialog stays open and a toast
				// is shown.
				if (sharetext.getText().toString().trim().length() == 0) {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.enter_msg_to_share));

				} else {
					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getActivity())) {

						callAddGroupDiscussion_V2(sharetext.getText().toString().trim(), description.getText().toString().trim());
						actionsView.setVisibility(View.GONE);

					} else
						Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});

		{
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;

			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(dialog.findViewById(android.R.id.content));

			dialog.show();
			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Fetches rows firstindex..lastindex for the group and the current user, and appends them to
	 * mGDiscussions. A caller wanting a fresh list must call clearAllValues first, or the same
	 * rows are added again. The same reply's PersonStatusTable refreshes the membership state.
	 */
	private void callGetAllDiscussionsOfGroup() {
		Utils.showProgessBar(getActivity(), true);

		// With group 7 and window 1–15 this becomes
		// Group/GetAllDiscussionsOfGroup?GroupID=7&PersonID=<user id>&startIndex=1&endIndex=15.
		String serviceMethod = "Group/GetAllDiscussionsOfGroup?GroupID=" + groupId + "&PersonID=" + UservaluesModel.getLoginUserValues().getUserId() + "&startIndex=" + firstindex + "&endIndex=" + lastindex;

		RESTServiceCall.callGETMethod(getActivity(), serviceMethod, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMsg, JSONObject json) {

				if (errorMsg != null) {
					Utils.showProgessBar(getActivity(), false);
					Utils.showAlertDialog(getActivity(), errorMsg);
				} else {
					Utils.showProgessBar(getActivity(), false);

					// The reply holds ResultData.Data with DiscussionsTable (the rows) and
					// PersonStatusTable (membership). Either may be missing, and a missing Data
					// skips both.
					JSONObject resultData = json.optJSONObject("ResultData");

					if (resultData != null && resultData.optJSONObject("Data") != null) {

						JSONArray discusionsjsonArray = resultData.optJSONObject("Data").optJSONArray("DiscussionsTable");

						if (discusionsjsonArray != null) {
							for (int i = 0; i < discusionsjsonArray.length(); i++) {
								JSONObject json_data = discusionsjsonArray.optJSONObject(i);

								if (json_data != null) {
									GrpDiscutionBO bo = new GrpDiscutionBO();
									// Every row carries the total, so the value from the last row
									// read is the one kept.
									jamstotal_count = json_data.optInt("TotalCount");

									String imageFileType = json_data.optString("FileType");
									bo.setTitle(json_data.optString("Title").trim());

									String thumbnailPath = "";
									// Only photo and video rows get a thumbnail. Documents and
									// text posts keep an empty path, which makes getView hide the
									// image area.
									if (imageFileType.trim().equalsIgnoreCase("Photo")) {
										thumbnailPath = json_data.optString("ThumbnailPath");

									} else if (imageFileType.trim().equalsIgnoreCase("Video") || imageFileType.trim().equalsIgnoreCase("Vimeo")) {
										thumbnailPath = json_data.optString("ThumbnailPath");

										// use the larger thumbnail variants
										if (imageFileType.trim().equalsIgnoreCase("Vimeo")) {
											// Example: a Vimeo path ending _200x150.jpg becomes
											// _480x360.jpg.
											thumbnailPath = thumbnailPath.replace("200x150", "480x360");
										} else {
											
											// Example: .../mqdefault.jpg and .../default.jpg both
											// become .../hqdefault.jpg. The contains check keeps
											// an existing hqdefault from turning into hqhqdefault.
											if (thumbnailPath.contains("mqdefault"))
												thumbnailPath = thumbnailPath.replace("mqdefault", "hqdefault");
											else if (!thumbnailPath.contains("hqdefault") && thumbnailPath.contains("default"))
												thumbnailPath = thumbnailPath.toString().replace("default", "hqdefault");
										}
									}

									// Only Video and Vimeo rows get a video path. getView and
									// callThumbLargeClick treat a non-empty video path as the mark
									// of a playable item.
									String videopath = "";
									if (imageFileType.trim().equalsIgnoreCase("Video") || imageFileType.trim().equalsIgnoreCase("Vimeo")) {
										videopath = json_data.optString("OriginalPath");
										bo.setVideoPath(videopath);
									} else
										bo.setVideoPath("");

									bo.setVideoType(imageFileType.trim());
									// OriginalPath1 is the id handed to the video player.
									// callThumbLargeClick refuses to play when it is empty.
									bo.setYoutubeId(json_data.optString("OriginalPath1"));

									// Document rows keep both path and name. Video rows keep only
									// the name, which the player uses as its title.
									if (imageFileType.trim().equalsIgnoreCase("Document")) {
										bo.setDocPath(json_data.optString("OriginalPath"));
										bo.setDocName(json_data.optString("FileName"));
									} else if (imageFileType.trim().equalsIgnoreCase("Video") || imageFileType.trim().equalsIgnoreCase("Vimeo")) {
										bo.setDocName(json_data.optString("FileName"));
										bo.setDocPath("");
									} else {
										bo.setDocName("");
										bo.setDocPath("");
									}
									// OriginalPath is stored as the full image for every type. For
									// photos it is what getView loads and what the detail screen
									// opens.
									bo.setOrginalImage(json_data.optString("OriginalPath"));
									bo.setThumbImage(thumbnailPath);
									bo.setPersonId(json_data.optString("PKPersonId"));

									bo.setTime(Utils.getLocalizedPostedAgo(json_data.optString("DiscussionDate")));
									bo.setId(json_data.optString("DiscussionID"));
									bo.setPersonName(json_data.optString("PersonName"));

									// strip the anchor tag wrapped around plain http links
									String description = "" + json_data.optString("Description").trim();
									if ((description.contains("<a") && description.contains("href=http://") || description.contains("<a") && description.contains("href='http://")) && description.indexOf(">http://") > description.indexOf("<a")) {
										description = description.replace(description.substring(description.indexOf("<a"), description.indexOf(">http://") + 1), "");
										description = description.replace("</a>", "");
									}
									bo.setMessage(description);

									bo.setLikeCount(json_data.optInt("LikeCount"));
									// Missing IsUserLikes counts as 0 (not liked), and a missing
									// comment count becomes -1. getView shows no count for values
									// below 1.
									bo.setIsLiked(json_data.optString("IsUserLikes", "0"));

									bo.setCommentCount(json_data.optInt("CommentsCount", -1));
									bo.setPhotoGuid(json_data.optString("PhotoGuid"));
									bo.setPhotoGuidText(json_data.optString("PhotoGuidText"));
									mGDiscussions.add(bo);

								}

							}

						}

						// When several status rows arrive, each overwrites the previous one, so
						// the last non-null row wins.
						JSONArray peStatusjsonArray = resultData.optJSONObject("Data").optJSONArray("PersonStatusTable");

						if (peStatusjsonArray != null) {
							for (int i = 0; i < peStatusjsonArray.length(); i++) {
								if (peStatusjsonArray.optJSONObject(i) != null) {
									personStatus = peStatusjsonArray.optJSONObject(i).optString("PersonStatus");
									isAutoJoin = peStatusjsonArray.optJSONObject(i).optBoolean("IsAutoJoin");
									groupType = peStatusjsonArray.optJSONObject(i).optString("GroupType");

								}
							}
						}

					}

					// Runs even after an empty or partial reply, so the controls follow whatever
					// membership state is stored at that point.
					setActionButtonsVisibility();
					// The group header's discussion count mirrors the loaded list size, which
					// covers only the pages fetched so far.
					GroupDetails.groups_BO.setDiscussionsCount(mGDiscussions.size());
					if (mGDiscussions.size() > 0) {
						nodataLayout.setVisibility(View.GONE);
						// The first non-empty result attaches the adapter and later ones just
						// notify it. scrollList is set again only when rows exist, so an empty
						// list leaves paging off.
						if (lv.getAdapter() != null) {
							adapter.notifyDataSetChanged();
						} else {
							lv.setAdapter(adapter);
						}
						lv.setVisibility(View.VISIBLE);
						scrollList = true;
					} else
						nodataLayout.setVisibility(View.VISIBLE);

				}

			}
		});

	}

	/**
	 * Redraws on return so row changes made while away, such as new counts, show.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null)
			adapter.notifyDataSetChanged();

	}

	/**
	 * Maps personStatus to the membership controls and the posting flag. Approved may post,
	 * Pending shows the waiting note, Invited shows accept/decline with a hint, and empty or
	 * Declined in a non-Private group shows Join. Approved and Pending are compared
	 * case-sensitively, the others ignore case. Any other state, e.g. empty in a Private group,
	 * leaves every control and canpostDiscussion unchanged.
	 */
	void setActionButtonsVisibility() {
		if (personStatus.trim().equals("Approved")) {
			canpostDiscussion = true;
			errormessage.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			waitingforapproval.setVisibility(View.GONE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);

		}else if (personStatus.trim().equals("Pending")) {
			canpostDiscussion = false;
			errormessage.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			waitingforapproval.setVisibility(View.VISIBLE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);

		} else if (personStatus.trim().equalsIgnoreCase("Invited")) {
			iconLayout.setVisibility(View.VISIBLE);
			acptViewLine.setVisibility(View.VISIBLE);
			accept.setVisibility(View.VISIBLE);
			decline.setVisibility(View.VISIBLE);
			waitingforapproval.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			canpostDiscussion = false;
			errormessage.setVisibility(View.VISIBLE);
			errormessage.setText(StringsModel.getStrings().optString(StringsModel.alert_accept_participate_in_discussion));

		} else if ((personStatus.trim().equalsIgnoreCase("") || personStatus.trim().equalsIgnoreCase("Declined")) && !groupType.trim().equalsIgnoreCase("Private")) {
			canpostDiscussion = false;
			errormessage.setVisibility(View.VISIBLE);
			errormessage.setText(StringsModel.getStrings().optString(StringsModel.alert_join_to_participate_in_discussion));
			join.setVisibility(View.VISIBLE);
			waitingforapproval.setVisibility(View.GONE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);

		}

		// This method only ever hides the posting bar; callJoinOrAcceptGroup is the path that
		// shows it.
		if (!canpostDiscussion) {
			actionlayView.setVisibility(View.GONE);
		}

	}

	/**
	 * Posts a caption and description to the group as the current user. Success means a
	 * ResultMessage containing success in any letter case. The list is then cleared and refetched
	 * from index 1, and MyActivity is flagged when the group screen was opened from it.
	 */
	private void callAddGroupDiscussion_V2(String caption, String description) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject parameters = new JSONObject();
			parameters.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			parameters.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			parameters.put("GroupId", groupId);
			parameters.put("Caption", caption);
			parameters.put("Description", description);

			RESTServiceCall.callPostMethod(getActivity(), "Group/AddGroupDiscussion_V2", parameters, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject json) {

					if (errorMsg != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					} else {
						Utils.showProgessBar(getActivity(), false);

						if (json != null) {
							if (json.optJSONObject("ResultData") != null) {

								JSONObject obj = json.optJSONObject("ResultData");
								if (obj.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));

									new TrackDetails(getActivity(), "PostGroupDiscussions");
									clearAllValues();

									firstindex = 1;
									lastindex = 15;
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetAllDiscussionsOfGroup();
									} else
										Utils.showNetworkOfFAlert(getActivity());

									if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity"))
										MyActivity.hasDataChange = true;

								} else
									Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));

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
	 * Deletes the item whose id is in statusId, which callDelete sets just before. On success the
	 * row at the given position is removed locally instead of refetching, so that position must
	 * still hold the same row when the reply arrives.
	 */
	private void callDeleteDiscussionOrComment(final int positiotoDelete) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject parameters = new JSONObject();
			parameters.put("DiscussionOrCommentID", statusId);
			parameters.put("Type", "comment");

			RESTServiceCall.callPostMethod(getActivity(), "Group/DeleteDiscussionOrComment", parameters, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject json) {

					if (errorMsg != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					} else {
						Utils.showProgessBar(getActivity(), false);

						if (json != null) {
							if (json.optJSONObject("ResultData") != null) {

								JSONObject result = json.optJSONObject("ResultData");
								if (result.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), result.optString("DisplayMessage"));

									mGDiscussions.remove(positiotoDelete);
									GroupDetails.groups_BO.setDiscussionsCount(mGDiscussions.size());

									// Detaching and reattaching the adapter rebuilds every row.
									// Selection then moves to the row above the removed one.
									lv.setAdapter(null);
									lv.setAdapter(adapter);
									if (mGDiscussions.size() > 0)
										lv.setSelection(positiotoDelete - 1);

									if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity"))
										MyActivity.hasDataChange = true;

								} else
									Utils.showAlertDialog(getActivity(), result.optString("DisplayMessage"));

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
	 * Row adapter over the shared mGDiscussions; the item and the id are both just the position.
	 * Each row's click handlers capture that position and act on whatever row sits there when
	 * tapped.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		boolean more = true;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mGDiscussions.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused, so each bind
			// starts from the layout defaults and sets every field below.
			View view = mInflater.inflate(R.layout.jamsview_latest, null);

			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.name_text);
			view.findViewById(R.id.status_text).setVisibility(View.GONE);
			holder.number = (TextView) view.findViewById(R.id.caption_text);
			holder.number.setAutoLinkMask(Linkify.ALL);
			holder.nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
			holder.videojams = (TextView) view.findViewById(R.id.document_text);
			holder.daysago = (TextView) view.findViewById(R.id.daysago_text);
			holder.like = (TextView) view.findViewById(R.id.like_txt);
			holder.comment = (TextView) view.findViewById(R.id.comment_txt);
			holder.comment.setText(StringsModel.getValue(StringsModel.comment));
			holder.likeCount = (TextView) view.findViewById(R.id.likeCount);
			holder.commentCount = (TextView) view.findViewById(R.id.commentCount);
			holder.icon = (ImageView) view.findViewById(R.id.viewedimage);

			view.findViewById(R.id.more_options).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.share_txt).setVisibility(View.INVISIBLE);

			holder.deleteText = (TextView) view.findViewById(R.id.follow_txt);
			holder.deleteText.setText(StringsModel.getStrings().optString(StringsModel.delete));
			holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

			holder.dotIcon = (ImageView) view.findViewById(R.id.dotIcon);
			holder.thumbimagelarge = (ImageView) view.findViewById(R.id.thumbimageViewlarge);
			holder.playicon = (ImageView) view.findViewById(R.id.playicon);
			holder.imagesLayout = (RelativeLayout) view.findViewById(R.id.thumblarge_layout);

			holder.comment.setVisibility(View.VISIBLE);
			holder.likeCount.setVisibility(View.VISIBLE);
			holder.like.setVisibility(View.VISIBLE);
			holder.deleteText.setVisibility(View.VISIBLE);
			holder.commentCount.setVisibility(View.VISIBLE);

			holder.thumbimagelarge.setVisibility(View.VISIBLE);
			holder.imagesLayout.setVisibility(View.VISIBLE);

			holder.text.setTypeface(StaticData.typeface_regular);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.likeCount.setTypeface(StaticData.typeface_regular);
			holder.commentCount.setTypeface(StaticData.typeface_regular);
			holder.videojams.setTypeface(StaticData.typeface_regular);
			holder.daysago.setTypeface(StaticData.typeface_regular);
			holder.deleteText.setTypeface(StaticData.typeface_regular);
			holder.like.setTypeface(StaticData.typeface_regular);
			holder.comment.setTypeface(StaticData.typeface_regular);
			holder.deleteText.setTypeface(StaticData.typeface_regular);
			holder.videojams.setTextColor(getResources().getColor(R.color.black));

			view.setTag(holder);

			try {
				// Like, comment and delete controls appear only for members allowed to post.
				if (canpostDiscussion) {
					view.findViewById(R.id.iconLay_divider).setVisibility(View.VISIBLE);
					view.findViewById(R.id.iconLayout).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.iconLay_divider).setVisibility(View.GONE);
					view.findViewById(R.id.iconLayout).setVisibility(View.GONE);
				}

				// Shows the avatar when a photo id exists, otherwise the PhotoGuidText label on a
				// colored background.
				if (mGDiscussions.get(position).getPhotoGuid().length() > 0) {

					MyImageUtils.loadPeopleCircleImage(getActivity(), mGDiscussions.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);

					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);

				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mGDiscussions.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
				String name = "<font color=\"#046fbf\">" + mGDiscussions.get(position).getPersonName() + "</font>";
				if (!Utils.checkNUll(mGDiscussions.get(position).getPersonName())) {
					// Person id 0 marks an admin post and adds the localized admin tag after the
					// bold name.
					if (mGDiscussions.get(position).getPersonId().equals("0")) {
						holder.text.setText(Html.fromHtml("<b>" + name + "</b>(" + StringsModel.getValue(StringsModel.admin) + ") "));
					} else {
						holder.text.setText(Html.fromHtml("<b>" + name + "</b>"));
					}
				}

				// Photo and document notices read as a sentence after the name, and the caption
				// view is hidden. Other posts show the bold title and, when a message exists, the
				// message turned from HTML into plain text and localized.
				if (mGDiscussions.get(position).getTitle().equalsIgnoreCase("has added a new photo") || mGDiscussions.get(position).getTitle().equalsIgnoreCase("has added a new document")) {
					holder.number.setVisibility(View.GONE);
					holder.text.setText(Html.fromHtml("<b>" + name + "</b> " + mGDiscussions.get(position).getTitle()));
				} else {
					holder.number.setVisibility(View.VISIBLE);
					String str = mGDiscussions.get(position).getMessage().trim();
					if (str.length() > 0) {
						Spanned spanned = Utils.convertHTMLTEXT(mGDiscussions.get(position).getMessage());
						holder.number.setText(Utils.convertHTMLTEXT("<font color=#000000><b>" + Utils.getLocalizedStatusUpdates(mGDiscussions.get(position).getTitle()) + "</b></font><br/>" + Utils.getLocalizedStatusUpdates(spanned.toString())));
					} else {
						holder.number.setText(Utils.convertHTMLTEXT("<font color=#000000><b>" + Utils.getLocalizedStatusUpdates(mGDiscussions.get(position).getTitle()) + "</b></font>"));
					}

				}

				// Replaces the Linkify.ALL mask set when the row was built, limiting it to web
				// URLs.
				holder.number.setAutoLinkMask(Linkify.WEB_URLS);

				// The image area shows only when a thumbnail exists. Videos load the thumbnail and
				// show a play icon; other rows load the original path, or the placeholder when
				// that is empty.
				if (mGDiscussions.get(position).getThumbImage().trim().length() > 0) {
					holder.thumbimagelarge.setVisibility(View.VISIBLE);
					holder.imagesLayout.setVisibility(View.VISIBLE);

					if (mGDiscussions.get(position).getVideoPath().trim().length() > 0) {
						holder.playicon.setVisibility(View.VISIBLE);
						MyImageUtils.loadImage(getActivity(), mGDiscussions.get(position).getThumbImage(), R.drawable.empty_photo_jams, holder.thumbimagelarge);
					} else {
						holder.playicon.setVisibility(View.GONE);

						if (mGDiscussions.get(position).getOrginalImage().trim().length() > 0)
							MyImageUtils.loadImage(getActivity(), mGDiscussions.get(position).getOrginalImage(), R.drawable.empty_photo_jams, holder.thumbimagelarge);
						else
							holder.thumbimagelarge.setImageResource(R.drawable.empty_photo_jams);
					}

				} else {
					holder.imagesLayout.setVisibility(View.GONE);
				}

				// Documents hide the image but keep its space (INVISIBLE) and show the file name
				// with an attachment icon. The name's font color comes from the stored top color.
				if (mGDiscussions.get(position).getVideoType().trim().equalsIgnoreCase("Document")) {
					holder.thumbimagelarge.setVisibility(View.INVISIBLE);
					if (mGDiscussions.get(position).getDocName().trim().length() > 0) {
						String name1 = "<font color=\"" + Color.parseColor(ConfPrefData.getTopColor(getActivity())) + "\">" + mGDiscussions.get(position).getDocName() + "</font>";
						holder.videojams.setText(Html.fromHtml(name1));
						holder.videojams.setVisibility(View.VISIBLE);
					} else
						holder.videojams.setVisibility(View.GONE);

					holder.videojams.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
					holder.videojams.setTextColor(getResources().getColor(R.color.blue));
				} else
					holder.videojams.setVisibility(View.GONE);

				// Delete is shown only on the user's own posts; INVISIBLE keeps the row layout
				// fixed.
				if (mGDiscussions.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					holder.deleteText.setVisibility(View.VISIBLE);
				} else {
					holder.deleteText.setVisibility(View.INVISIBLE);
				}

				if (mGDiscussions.get(position).getIsLiked().equals("0")) {
					holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
					holder.like.setText(StringsModel.getValue(StringsModel.like));
				} else {
					holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
					holder.like.setText(StringsModel.getValue(StringsModel.like));
				}

				// Example: 1 gives "1 <comment> " and 3 gives "3 <comments>", while 0 or the -1
				// default hides the count. Likes follow the same singular and plural rule below.
				if (mGDiscussions.get(position).getCommentCount() == 1) {
					holder.commentCount.setText(mGDiscussions.get(position).getCommentCount() + " " + StringsModel.getStrings().optString(StringsModel.comment) + " ");
					holder.commentCount.setVisibility(View.VISIBLE);
					holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
				} else if (mGDiscussions.get(position).getCommentCount() > 1) {
					holder.commentCount.setText(mGDiscussions.get(position).getCommentCount() + " " + StringsModel.getStrings().optString(StringsModel.comments));
					holder.commentCount.setVisibility(View.VISIBLE);
					holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
				} else {
					holder.commentCount.setVisibility(View.GONE);
				}

				if (mGDiscussions.get(position).getLikeCount() <= 0) {
					holder.likeCount.setVisibility(View.GONE);
				} else {
					if (mGDiscussions.get(position).getLikeCount() == 1) {
						holder.likeCount.setText(mGDiscussions.get(position).getLikeCount() + " " + StringsModel.getStrings().optString(StringsModel.like) + " ");
					} else
						holder.likeCount.setText(mGDiscussions.get(position).getLikeCount() + " " + StringsModel.getStrings().optString(StringsModel.likes));
					holder.likeCount.setVisibility(View.VISIBLE);
				}

				// The dot between the counts appears only when both counts are positive, i.e. when
				// both are shown.
				if (mGDiscussions.get(position).getLikeCount() > 0 && mGDiscussions.get(position).getCommentCount() > 0)
					holder.dotIcon.setVisibility(View.VISIBLE);
				else
					holder.dotIcon.setVisibility(View.GONE);

				holder.daysago.setText(mGDiscussions.get(position).getTime());

				holder.thumbimagelarge.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						callThumbLargeClick(position);
					}
				});

				holder.videojams.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						selectedPosition = position;

						Utils.callReadDoc(getActivity(), mGDiscussions.get(position).getDocPath(), 5, mGDiscussions.get(position).getDocName(), false, mGDiscussions.get(position).getDocName());
					}
				});

				holder.likeCount.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the list of people who liked the post only when the list is idle
						// and there is at least one like.
						if (isIdleState && mGDiscussions.get(position).getLikeCount() > 0)
							Utils.callPersonLikes((AppCompatActivity) getActivity(), mGDiscussions.get(position).getId(), "groupdiscussion");
					}
				});

				holder.like.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							// Liking needs posting rights. The current state picks LIKE or UNLIKE,
							// and statusId is set first because the request reads it.
							if (canpostDiscussion) {
								statusId = mGDiscussions.get(position).getId();
								selectedPosition = 0;
								if (mGDiscussions.get(position).getIsLiked().equals("0")) {
									callLikeOrUnlikeDiscussion(position, "LIKE");
								} else {
									callLikeOrUnlikeDiscussion(position, "UNLIKE");
								}
							}
						} else
							Utils.showNetworkOfFAlert(getActivity());

					}
				});

				holder.comment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						callComments(position);
					}
				});

				holder.commentCount.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						callComments(position);
					}
				});

				holder.deleteText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						callDelete(position);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		/**
		 * Checks ownership again, asks for confirmation, then sets statusId and deletes.
		 * Cancelling does nothing.
		 */
		void callDelete(final int position) {

			if (mGDiscussions.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_delete_discussion), null, null, 0, new MyAlertListener() {

					@Override
					public void posBtnClicked() {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							statusId = mGDiscussions.get(position).getId();
							selectedPosition = 0;
							callDeleteDiscussionOrComment(position);
						} else
							Utils.showNetworkOfFAlert(getActivity());

					}

					@Override
					public void negBtnClicked() {

					}
				});
			}
		}

		/**
		 * A row with a video path plays its video; it needs a non-empty OriginalPath1, and
		 * isYoutubeId is true only for type Video. Any other row opens its original image in the
		 * detail screen through static fields. The title is used as the caption unless it is the
		 * stock photo notice, in which case the caption is null.
		 */
		void callThumbLargeClick(final int position) {
			if (mGDiscussions.get(position).getVideoPath().trim().length() > 0) {

					if (NetworkCheck.CheckNetwork(getActivity())) {
						if (mGDiscussions.get(position).getYoutubeId().length() > 0) {
							boolean isYoutubeId = mGDiscussions.get(position).getVideoType().trim().equalsIgnoreCase("Video");
							new LaunchVideoPlayer(getActivity()).launchPlayer(mGDiscussions.get(position).getYoutubeId(), "", mGDiscussions.get(position).getDocName(), mGDiscussions.get(position).getVideoPath(), isYoutubeId, true, false, false);
						} else {
							Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
						}
					} else
						Utils.showNetworkOfFAlert(getActivity());

			} else {
				ImageDetailFragment.isFromJams = true;
				JamsImageDetailActivity.url = mGDiscussions.get(position).getOrginalImage();

				if (!mGDiscussions.get(position).getTitle().trim().equalsIgnoreCase("has added a new photo"))
					JamsImageDetailActivity.caption = mGDiscussions.get(position).getTitle().trim();
				else
					JamsImageDetailActivity.caption = null;

				startActivity(new Intent(getActivity(), JamsImageDetailActivity.class));
			}
		}

		/**
		 * Builds an HTML header from the name, the title and the message cut at its first <br/>,
		 * e.g. "a<br/>b" gives "a". It then adds the inner comments fragment over
		 * R.id.dialogContainer on the back stack. Taps are ignored while the list scrolls.
		 */
		void callComments(int position) {
			if (isIdleState) {
				String message = "";
				if (mGDiscussions.get(position).getMessage().contains("<br/>"))
					message = "<font color=000><b>" + mGDiscussions.get(position).getPersonName() + "</b></font><br/>" + mGDiscussions.get(position).getTitle() + "<br/>" + mGDiscussions.get(position).getMessage().substring(0, mGDiscussions.get(position).getMessage().indexOf("<br/>"));
				else
					message = "<font color=000><b>" + mGDiscussions.get(position).getPersonName() + "</b></font><br/>" + mGDiscussions.get(position).getTitle() + "<br/>" + mGDiscussions.get(position).getMessage();

				GroupDiscussionInnerCommentsFragment fragment = GroupDiscussionInnerCommentsFragment.newInstance(mGDiscussions.get(position),message,canpostDiscussion,groupDisObj);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.dialogContainer, fragment, "GrpDiscInnerCommentsTAG");
				transaction.addToBackStack("GrpDiscInnerCommentsTAG");
				transaction.commit();

				selectedPosition = position;
			}

		}

		class ViewHolder {
			TextView text, daysago;
			TextView number;
			ImageView icon, dotIcon, playicon;
			TextView nophoto_label;
			TextView videojams, deleteText;
			ImageView thumbimagelarge;
			TextView likeCount, commentCount;
			TextView like, comment;
			RelativeLayout imagesLayout;
		}

	}

	/**
	 * Sends a membership change: action join with Approved or Pending, or an empty action with
	 * Approved or Declined for an invitation. On success it turns posting on, copies the new
	 * status and member count into GroupDetails.groups_BO, clears the list and refetches from
	 * index 0.
	 */
	private void callJoinOrAcceptGroup(final String action, final String status) {
		try {
			// This flag is raised before the request, so it stays set even when the call fails.
			GroupsMain.anyChangeOccurs = true;
			Utils.showProgessBar(getActivity(), true);
			JSONObject parameters = new JSONObject();
			parameters.put("GroupId", groupId);

			parameters.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			parameters.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			parameters.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
			parameters.put("action", action);
			parameters.put("Status", status);
			RESTServiceCall.callPostMethod(getActivity(), "Group/JoinOrAcceptGroup", parameters, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject json) {

					if (errorMsg != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					} else {
						Utils.showProgessBar(getActivity(), false);

						if (json != null) {
							if (json.optJSONObject("ResultData") != null) {

								JSONObject result = json.optJSONObject("ResultData");

								if (result.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), result.optString("DisplayMessage"));

									// Local state is updated only if the device is still online at
									// this point. Otherwise the server change stands but the
									// screen shows only the network alert.
									if (NetworkCheck.CheckNetwork(getActivity())) {
										actionlayView.setVisibility(View.VISIBLE);
										canpostDiscussion = true;
										clearAllValues();

										firstindex = 0;
										lastindex = 15;

										if (action.trim().equalsIgnoreCase("join")) {
											if (isAutoJoin)
												GroupDetails.groups_BO.setPersonStatus("Approved");
											else
												GroupDetails.groups_BO.setPersonStatus("Pending");
											int count = 0;
											// The member count is stored as text, and blank or
											// null counts as 0. For example "12" becomes "13" and
											// blank becomes "1".
											if (GroupDetails.groups_BO.getMemeberCount() != null && GroupDetails.groups_BO.getMemeberCount().trim().length() > 0)
												count = Integer.parseInt(GroupDetails.groups_BO.getMemeberCount().trim());

											count = count + 1;
											GroupDetails.groups_BO.setMemeberCount(String.valueOf(count));
										} else if (action.trim().length() == 0) {

											// Accepting an invite also raises the member count;
											// declining only records the status and who edited it.
											if (status.trim().equalsIgnoreCase("Approved")) {
												GroupDetails.groups_BO.setPersonStatus("Approved");
												GroupDetails.groups_BO.setEditedBy(UservaluesModel.getLoginUserValues().getUserId());

												int count = 0;
												if (GroupDetails.groups_BO.getMemeberCount() != null && GroupDetails.groups_BO.getMemeberCount().trim().length() > 0)
													count = Integer.parseInt(GroupDetails.groups_BO.getMemeberCount().trim());

												count = count + 1;
												GroupDetails.groups_BO.setMemeberCount(String.valueOf(count));

											} else if (status.trim().equalsIgnoreCase("Declined")) {
												GroupDetails.groups_BO.setPersonStatus("Declined");
												GroupDetails.groups_BO.setEditedBy(UservaluesModel.getLoginUserValues().getUserId());

											}

										}

										if (NetworkCheck.CheckNetwork(getActivity())) {
											callGetAllDiscussionsOfGroup();
										} else
											Utils.showNetworkOfFAlert(getActivity());

										if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity"))
											MyActivity.hasDataChange = true;

									} else
										Utils.showNetworkOfFAlert(getActivity());

								} else
									Utils.showAlertDialog(getActivity(), result.optString("DisplayMessage"));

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
	 * Sends LIKE or UNLIKE for statusId. On any non-null reply it flips IsLiked at listposition
	 * and moves the count by one, e.g. 4 becomes 5 on LIKE, then redraws. ResultData is not read.
	 */
	private void callLikeOrUnlikeDiscussion(final int listposition, final String action) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject parameters = new JSONObject();
			parameters.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			parameters.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			parameters.put("DiscussionID", statusId);
			parameters.put("Action", action);
			RESTServiceCall.callPostMethod(getActivity(), "Group/LikeOrUnlikeDiscussion", parameters, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject json) {

					if (errorMsg != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					} else {
						Utils.showProgessBar(getActivity(), false);

						if (json != null) {

							int likeCount = mGDiscussions.get(listposition).getLikeCount();
							if (action.equals("LIKE")) {
								mGDiscussions.get(listposition).setIsLiked("1");
								int count = likeCount + 1;
								mGDiscussions.get(listposition).setLikeCount(count);
							} else {
								mGDiscussions.get(listposition).setIsLiked("0");
								int count = likeCount - 1;
								mGDiscussions.get(listposition).setLikeCount(count);
							}

							adapter.notifyDataSetChanged();

							if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity"))
								MyActivity.hasDataChange = true;

						}

					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts a video URL to the group. On success the list is cleared and refetched from index 1,
	 * as after a text post.
	 */
	private void callUploadVideo(final String url) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject parameters = new JSONObject();
			parameters.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			parameters.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			parameters.put("GroupId", groupId);
			parameters.put("Url", url);

			RESTServiceCall.callPostMethod(getActivity(), "Group/UploadVideo", parameters, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject json) {

					if (errorMsg != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					} else {
						Utils.showProgessBar(getActivity(), false);

						if (json != null) {
							if (json.optJSONObject("ResultData") != null) {

								JSONObject result = json.optJSONObject("ResultData");
								if (result.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));

									clearAllValues();

									firstindex = 1;
									lastindex = 15;
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetAllDiscussionsOfGroup();
									} else
										Utils.showNetworkOfFAlert(getActivity());

									if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity"))
										MyActivity.hasDataChange = true;

								} else
									Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));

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
	 * Either upload screen returning RESULT_OK means a new item exists, so the list is cleared and
	 * refetched from index 1. Other results change nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if ((requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_DOC_UPLOAD) && resultCode == Activity.RESULT_OK) {
			clearAllValues();

			firstindex = 1;
			lastindex = 15;

			if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetAllDiscussionsOfGroup();

				if (actionsView != null)
					actionsView.setVisibility(View.GONE);

			} else
				Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Asks for the next 15 rows once the last row is visible, while firstindex is at least 1, the
	 * total exceeds lastindex and no page is pending. Example: window 1–15 with TotalCount 40 asks
	 * for 16–30, then 31–45, and stops there because 40 > 45 fails. With firstindex 0, as on a
	 * first load or after a join, this never fires.
	 */
	@Override
	public void onScroll(AbsListView view, int currentFirstVisibleItem, int currentVisibleItemCount, int totalItemCount) {

		// load the next page once the end of the list is reached
		if (view.getAdapter() != null && ((currentFirstVisibleItem + currentVisibleItemCount) >= totalItemCount)) {
			if (firstindex >= 1) {
				if ((lastindex > 1) && (jamstotal_count > (lastindex))) {
					if (scrollList) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							firstindex = lastindex + 1;
							lastindex = lastindex + 15;
							selectedPosition = firstindex;
							scrollList = false;
							callGetAllDiscussionsOfGroup();
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			}
		}

	}

	/**
	 * Static, so it resets state shared by all instances. Each caller follows it with an index
	 * reset and a refetch, and that refetch restores the membership fields.
	 */
	public static void clearAllValues() {
		mGDiscussions.clear();
		personStatus = "";
		groupType = "";
		isAutoJoin = false;
	}

	public boolean isYoutubeURLvalidated(String youtubeURL) {
		String pattern = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";

		Pattern compliedPattern = Pattern.compile(pattern);
		Matcher matcher = compliedPattern.matcher(youtubeURL);
		return matcher.matches();

	}

	public boolean isvimeoURLvalidated(String vimeoURL) {
		String pattern = "((http://|https://){0,1}vimeo.com/(m/){0,1}){0,1}(\\d+)[^0-9]*";

		Pattern compliedPattern = Pattern.compile(pattern);
		Matcher matcher = compliedPattern.matcher(vimeoURL);
		return matcher.matches();

	}

	/**
	 * State 0 is SCROLL_STATE_IDLE. Any scroll or fling clears the idle flag that the like-count
	 * and comment taps check.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == 0) {
			isIdleState = true;
		} else {
			isIdleState = false;
		}
	}

	/**
	 * Lists doc_names in a dialog. Picking one reads the whole file into memory in 8 KB chunks and
	 * hands name, extension, size and bytes to UploadDocumentDialog, whose success reply clears
	 * and refetches the feed from index 1.
	 */
	void showAlertForDocuments() {
		final com.alrira.dialog.MyDialog dialog = new com.alrira.dialog.MyDialog(getActivity());
		dialog.setTitle(StringsModel.getStrings().optString(StringsModel.select_document));
		dialog.setContentView(R.layout.alertdialoglist);
		dialog.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		final ListView View = (ListView) dialog.findViewById(R.id.listView1);

		View.setAdapter(new DocumentsViewadapter(getActivity()));

		View.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, final int pos, long arg3) {

				dialog.dismiss();
				// The tapped index is used for both parallel lists, so doc_paths and doc_names
				// must still line up here.
				String path = doc_paths.get(pos);

				File file = new File(path);
				try {
					InputStream is;
					is = new FileInputStream(file);

					byte buffer[] = new byte[8192];
					int read = 0;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try {
						while ((read = is.read(buffer)) != -1) {
							baos.write(buffer, 0, read);
						}
					} finally {
						is.close();
					}
					baos.close();

					String docName = doc_names.get(pos).toString().trim();
					// The extension keeps its dot, e.g. report.final.pdf gives .pdf.
					String extension = docName.substring(docName.lastIndexOf("."));
					long length = file.length();
					byte[] bytes = baos.toByteArray();

					UploadDocumentDialog uploadDoc = new UploadDocumentDialog(getActivity(), "groupdiscussion", groupId, docName, extension, length, bytes, new AsyncDoneListener() {

						@Override
						public void onComplete(String strRes) {
							// Only a reply containing success, in any letter case, refreshes the
							// list; any other reply leaves it as it is.
							if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
								
								clearAllValues();

								firstindex = 1;
								lastindex = 15;
								if (NetworkCheck.CheckNetwork(getActivity())) {
									callGetAllDiscussionsOfGroup();

								} else
									Utils.showNetworkOfFAlert(getActivity());
							}

						}
					});
					uploadDoc.show();
					Window dialogWindow = uploadDoc.getWindow();
					dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		// Returns true for every key, so the dialog consumes all key events; only Back closes it.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return true;
			}
		});

		Button btnok = (Button) dialog.findViewById(R.id.cancel);
		btnok.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		btnok.setVisibility(View.VISIBLE);
		btnok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		CustomFont customFont = new CustomFont();
		customFont.overrideFonts(dialog.findViewById(android.R.id.content));

		dialog.show();
		dialog.getWindow().setAttributes(lp);

	}

	/**
	 * Single-line rows over doc_names. Rows are recycled through the holder, and the icons and
	 * divider are hidden once, when a row is first inflated.
	 */
	class DocumentsViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;

		public DocumentsViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return doc_names.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Only a new row sets up the holder and hides the extra views; a reused row keeps them
			// hidden and just gets new text below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);

				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				ImageView num = (ImageView) convertView.findViewById(R.id.listicon);
				num.setVisibility(View.GONE);
				ImageView groupIcon = (ImageView) convertView.findViewById(R.id.icon);
				groupIcon.setVisibility(View.GONE);
				View divider = convertView.findViewById(R.id.divider);
				divider.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.text.setText(doc_names.get(position));

			return convertView;
		}

		class ViewHolder {
			TextView text;
		}

	}
}
