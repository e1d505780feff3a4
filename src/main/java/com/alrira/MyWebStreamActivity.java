/*
 * Plays a session's video stream in a WebView whose address comes from one of two static
 * launchers, which also store the session in a static field. On create, when a session id is
 * present, it asks the server for the session's poll chat setting. The reply rebuilds the options
 * menu, so the poll chat item shows or hides. That item opens either the comments dialog or the
 * FloorPlan screen, and a second item switches screen orientation. Start and stop report viewing
 * time through TrackDetails. An inner chrome client lays full-screen video over the window and
 * restores the earlier UI flags and orientation when it ends.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.SessionCommentsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class MyWebStreamActivity extends BaseActivity {
	/**
	 * Static, so the toggle is shared by every instance and outlives the recreation that its own
	 * orientation request causes; it starts true, so the first tap asks for portrait.
	 */
	private static Boolean isInLandscape =true;
	private WebView webView;
	private ProgressBar progressBar;
	private String url;
	/**
	 * Starts as OFF, which hides the poll chat item until the server replies; ON and Custom choose
	 * what the item opens.
	 */
	private String PollChatValue = "OFF";
	/**
	 * Filled from the server reply and handed to FloorPlan when the poll chat value is Custom.
	 */
	private String MeetingPulseURL = null;
	private String sessionId;
	/**
	 * Static so SessionCommentsDialog can be given the same session; both launchers set it before
	 * starting the activity.
	 */
	public static Agenda_BO  agendaBo;
	public static void launchMyWebStreamActivity(Context context,Agenda_BO bo){
		agendaBo = bo;
		Intent intent = new Intent(context, MyWebStreamActivity.class);

		// The location map, passed through Utils.returnValidLink, is the stream address that
		// onCreate loads.
		intent.putExtra("URL", Utils.returnValidLink(bo.getLocationMap()));
		intent.putExtra("SESSION_ID", bo.getPkNewsAndEventsId());
		context.startActivity(intent);
	}
	public static void launchMyWebStreamActivity(Context context, AgendaMySchedules_BO bo){
		// Copies the schedule fields into a new Agenda_BO so the rest of the activity works with
		// one type; the meeting id becomes the session id, and the slot time fills both time and
		// start time.
		Agenda_BO b = new Agenda_BO();
		b.setPkNewsAndEventsId(bo.getMeetingId());
		b.setTitle(bo.getEventTitle());
		b.setTime(bo.getSlotTime());
		b.setStartTime(bo.getSlotTime());
		b.setDate(bo.getMeetingDate());
		b.setFormatedDate(bo.getFormatedDate());
		b.setLocation(bo.getLocation());
		b.setLocationMap(bo.getLocationMap());
		b.setTrackName(bo.getTrackName());
		agendaBo = b;
		Intent intent = new Intent(context, MyWebStreamActivity.class);

		intent.putExtra("URL", Utils.returnValidLink(bo.getLocationMap()));
		intent.putExtra("SESSION_ID", bo.getMeetingId());
		context.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);

		// Any non-empty value other than OFF, ignoring case, shows the item; the backButton id is
		// reused for it.
		if(PollChatValue !=null &&PollChatValue.length()>0
				&&!PollChatValue.equalsIgnoreCase("OFF")){
			MenuItem item = menu.findItem(R.id.backButton);
			item.setTitle("Poll Chat")
					.setIcon(R.drawable.ic_menu_chat_poll)
					.setVisible(true);
		}else{
			menu.findItem(R.id.backButton).setVisible(false);
		}

		// The searchButton id is reused as the rotation toggle, which is always visible.
		MenuItem item = menu.findItem(R.id.searchButton);
		item.setTitle("Rotation").setIcon(R.drawable.ic_menu_rotation)
				.setVisible(true);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.backButton){
			// Values are compared ignoring case; any other value still consumes the tap.
			if(PollChatValue.equalsIgnoreCase("ON")){

				SessionCommentsDialog.agendaBo = agendaBo;
				startActivity(new Intent(this, SessionCommentsDialog.class));
			}else if(PollChatValue.equalsIgnoreCase("Custom")) {
				// FloorPlan reads these static fields, so they must be set before it starts; the
				// MeetingPulseURL goes in its pdf field.
				FloorPlan.am_count = 11;
				FloorPlan.headerString = "Video Stream";
				FloorPlan.pdf = MeetingPulseURL;
				FloorPlan.isShowHome = true;
				startActivity(new Intent(this,FloorPlan.class).putExtra("showDialog", true));
			}
			return true;
		}else if(item.getItemId() == R.id.searchButton){
			// Example: with the flag true, portrait is requested and the flag becomes false, so
			// the next tap requests landscape.
			if(isInLandscape){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			isInLandscape = !isInLandscape;
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the WebView history into the same bundle so onCreate can restore the page instead
		// of reloading the URL.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		webView.saveState(outState);
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		webView.restoreState(savedInstanceState);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Sets the layout, which must happen before the findViewById calls below.
			new MenudrawerSupport().intializeNoMenu(MyWebStreamActivity.this, R.layout.activity_my_web_stream);
			setTitle("Video Stream");
			if(getIntent()!=null){
				url= getIntent().getStringExtra("URL");
				sessionId = getIntent().getStringExtra("SESSION_ID");
			}
			// The poll chat request is made only for a non-empty session id; when offline, an
			// alert is shown and the menu keeps its OFF state.
			if(sessionId !=null && sessionId.length()>0){
				if(NetworkCheck.CheckNetwork(getApplicationContext())){
					callGetSessionCustomPollChatInformation();
				}else{
					Utils.showNetworkOfFAlert(MyWebStreamActivity.this);
				}

			}

			progressBar = (ProgressBar) findViewById(R.id.progressBar);

			webView =(WebView) findViewById(R.id.web_view);

			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

			// Allows video playback without a user gesture.
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

			// Specifies whether the DOM storage API is enabled.
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

			// Caching is off, so each load fetches the stream page again.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			webView.requestFocus(View.FOCUS_DOWN);			
			// Shows the progress bar when each page starts loading and hides it when the page
			// finishes.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);					
					progressBar.setVisibility(View.VISIBLE);

				}
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					progressBar.setVisibility(View.GONE);
				}
			});

			webView.setWebChromeClient(new MYFullScreenWebChromeClient());


			// A saved state restores the earlier page and history; otherwise the URL from the
			// intent is loaded.
			if (savedInstanceState !=null ) {
				webView.restoreState(savedInstanceState);
			}else{
				webView.loadUrl(url);
			}

		}catch(Exception e){
			// Any setup failure is only printed, and the activity stays open.
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The toolbar comes from BaseActivity and may be null.
		if(toolbar!=null){
			toolbar.setNavigationIcon(R.drawable.ic_menu_back);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Stretches the title to full width again after a configuration change such as rotation.
		if(action_bar_title!=null){
			action_bar_title.getLayoutParams().width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
		}
	}

	void callGetSessionCustomPollChatInformation(){
		Utils.showProgessBar(MyWebStreamActivity.this, true);
		// GET request built from the logged-in user's conference id and user id plus this session
		// id; the spinner stays up until the callback.
		RESTServiceCall.callGETMethod(MyWebStreamActivity.this, "Agenda/GetSessionCustomPollChatInformation?conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId() +"&personId="+UservaluesModel.getLoginUserValues().getUserId()+
				"&sessionId="+sessionId, null, 
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String strError, JSONObject jsonObject) {
						Utils.showProgessBar(MyWebStreamActivity.this, false);
						// On error only an alert is shown, and the previous menu values stay.
						if(strError !=null){
							Utils.showAlertDialog(MyWebStreamActivity.this,strError);

						}else{

							// A missing PollChatValue falls back to OFF; invalidateOptionsMenu
							// then reruns onCreateOptionsMenu with the new value.
							PollChatValue=jsonObject.optString("PollChatValue", "OFF");						
							MeetingPulseURL = jsonObject.optString("MeetingPulseURL");



							invalidateOptionsMenu();
						}
					}
				});



	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each visible period is reported as a start here and an end in onStop, both with the
		// session id.
		callTrackingStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		callTrackingEnd();
	}

	private void callTrackingStart(){
		TrackDetails traking = new TrackDetails();
		traking.callTrackingForStreamVideo_Start(getApplicationContext(), sessionId);
	}

	private void callTrackingEnd(){
		TrackDetails traking = new TrackDetails();
		traking.callTrackingForStreamVideo_End(getApplicationContext(), sessionId);
	}

	/**
	 * Handles HTML full-screen video by putting the page's custom view over the window's decor
	 * view.
	 */
	private class MYFullScreenWebChromeClient extends WebChromeClient {

		private View mCustomView;
		private CustomViewCallback mCustomViewCallback;
		protected FrameLayout mFullscreenContainer;
		private int mOriginalOrientation;
		private int mOriginalSystemUiVisibility;

		MYFullScreenWebChromeClient(){}

		@Override
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
			this.mCustomView = null;
			// Puts back the UI flags and orientation that onShowCustomView saved.
			getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
			setRequestedOrientation(this.mOriginalOrientation);
			// Tells the WebView the custom view is gone before the callback is dropped.
			this.mCustomViewCallback.onCustomViewHidden();
			this.mCustomViewCallback = null;
		}

		@Override
		@SuppressLint("InlinedApi")
		public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
			// A second show request while one view is displayed hides the current view instead of
			// adding another.
			if (this.mCustomView != null) {
				onHideCustomView();
				return;
			}
			this.mCustomView = paramView;
			// UI flags and orientation are saved before being changed so onHideCustomView can
			// restore them.
			this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			this.mOriginalOrientation = getRequestedOrientation();
			this.mCustomViewCallback = paramCustomViewCallback;
			((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// Applies a fixed set of system UI flags while the full-screen view is shown.
			getWindow().getDecorView().setSystemUiVisibility(3846);
		}
	}
}
