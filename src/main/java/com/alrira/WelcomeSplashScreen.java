/*
 * Shows a welcome splash after login (an image, a GIF, HTML, an embedded online video or a played
 * video file) and then routes the user to the next screen. onCreate picks the display mode from
 * UservaluesModel.welcomeMsgSplashType and welcomeMsgSplashUrl, and starts an app-settings request
 * if the settings are not loaded yet. For non-video types, navigation waits until both the
 * settings call has completed and the timer posted in onResume has fired. Video types move on when
 * the user taps skip or when a video file finishes. callStartActivity either defers to the view
 * model, whose error-type-7 result is observed in onCreate, or runs checkAndLaunchNextScreen,
 * which tries the survey, interests, notification, default screen, hybrid menu and dashboard in
 * that order.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.login.LoginActivity;
import com.alrira.login.LoginViewModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

public class WelcomeSplashScreen extends BaseActivityForNoMenu {

	/**
	 * Timer message code; the skip and completion handlers call removeMessages(0), which is this
	 * same value.
	 */
	private static final int STOPSPLASH = 0;
	/**
	 * Delay in milliseconds read from preferences; it is forced to 1 when there is no splash URL,
	 * so the timer fires almost at once.
	 */
	private long SPLASHTIME;
	/**
	 * Both flags must be true before callHomeScreen navigates; they can become true in either
	 * order, and each path calls callHomeScreen.
	 */
	private boolean isServiceCallCompleted=false,isSplashStopped=false;
	private  ImageView skipSplash;
	private Button skipVideo;
	private LinearLayout bg;
	private VideoView videoView;
	private String splashUrl;
	private LoginViewModel loginViewModel;

	// Fires once the splash display time has elapsed
	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new Handler() {

		// Marks the timer as elapsed; callHomeScreen still does nothing until the settings call
		// has also completed.
		public void handleMessage(Message msg) {
			if (msg.what == STOPSPLASH) {
				isSplashStopped=true;
				callHomeScreen();
			}
			super.handleMessage(msg);
		}
	};
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set. Portrait is
		// locked only for non-video types, so a video splash can rotate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);;
		if(UservaluesModel.getLoginUserValues()!=null&&(UservaluesModel.welcomeMsgSplashType==null||!UservaluesModel.welcomeMsgSplashType.contains("Video"))) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		try{
			// The view model gets this activity as its dependency before the observer below is
			// registered.
			loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
			loginViewModel.setDependecy(this);
			setContentView(R.layout.splashscreen);
			if (Utils.hasLollipop()) {
				getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(WelcomeSplashScreen.this)));
			}

			// With no logged-in user, the code goes to login and returns early. onResume still
			// posts the stop message with SPLASHTIME at 0, but isServiceCallCompleted stays false,
			// so callHomeScreen does nothing.
			if(UservaluesModel.getLoginUserValues()==null) {
				Intent intent = new Intent(WelcomeSplashScreen.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return;
			}

			SPLASHTIME = ConfPrefData.getWelcomeSplashTimeInMillies(this);
			bg=(LinearLayout) findViewById(R.id.splashscreen);
			skipSplash = (ImageView) findViewById(R.id.skip_splash);
			skipVideo = (Button) findViewById(R.id.skip_splash_btn);
			videoView = (VideoView) findViewById(R.id.videoView);
			mWebView = (WebView) findViewById(R.id.web_view);
			splashUrl=UservaluesModel.welcomeMsgSplashUrl;
			// Html, VVideo and YVideo use the web view, Video uses the VideoView, and any other
			// type, including null, is treated as an image URL.
			if (splashUrl != null) {
				if(UservaluesModel.welcomeMsgSplashType!=null&&(UservaluesModel.welcomeMsgSplashType.equals("Html")
						||UservaluesModel.welcomeMsgSplashType.equals("VVideo")||UservaluesModel.welcomeMsgSplashType.equals("YVideo"))){
					loadWebView();
				}
				else if(UservaluesModel.welcomeMsgSplashType!=null&&UservaluesModel.welcomeMsgSplashType.equals("Video")) {
					loadVideoView();
				}
				else{
					// A local copy is looked up under the root directory in "banners/" or
					// "Theme/", named after the last URL segment; for example, ".../img/a.png"
					// becomes "a.png".
					String imgPath = NetworkCheck.getRootDirectory(getApplicationContext()) +
							(!com.renveLia.Utils.checkLite()?"banners/":"Theme/");
					File splashFilePath = new File(imgPath);
					File splashImgPath = new File(splashFilePath, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));

					// GIFs are loaded with Glide so they animate; other images go through Picasso.
					if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
						// Prefer the locally downloaded copy when present
						if (splashImgPath.exists() && splashImgPath.length() > 0) {
							Glide.with(this).load(splashImgPath).into(imageView);
						} else {
							Glide.with(this).load(splashUrl).into(imageView);
						}
						bg.addView(imageView);
					} else {
						ImageView imageView = new ImageView(this);
						int softbarheight = Utils.getSoftbuttonsbarHeight(this);
						// With no soft button bar (height 0 or less), the image is inset from the
						// status bar and stretched with FIT_XY; otherwise CENTER_CROP fills the
						// whole layout.
						if (softbarheight <= 0) {
							LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							imgparams.setMargins(0, Utils.getStatusBarHeight(this), 0, softbarheight);
							imageView.setLayoutParams(imgparams);
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						} else {
							imageView.setLayoutParams(new LinearLayout.LayoutParams
									(ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
						if (splashImgPath.exists() && splashImgPath.length() > 0) {
							// NO_CACHE and NO_STORE keep Picasso from reading or writing its
							// memory cache, so a file rewritten at the same path shows its current
							// content.
							Picasso.with(this).load(splashImgPath)
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
									.into(imageView);
						} else {
							Picasso.with(this).load(splashUrl).into(imageView);
						}
						bg.addView(imageView);

					}
				}
			}else{
				// With no splash URL, a white background is used, replaced by the event's custom
				// theme image if that file exists.
				bg.setBackgroundColor(Color.WHITE);
				// set custom theme image as background
				ThemeBo themeBo = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
				if(SelectedEventModel.getSelEvent()!=null&&SelectedEventModel.getSelEvent().isCustomTheme&&themeBo!=null){
					// The theme file name is the trimmed last segment of themeBo.loginUrl.
					File customThemeMenuFile = new File(NetworkCheck.getRootDirectory(getApplicationContext())
							+ "Theme/" + themeBo.loginUrl.substring(themeBo.loginUrl.lastIndexOf("/") + 1).trim());
					if(customThemeMenuFile.exists()){
						bg.setBackground(new BitmapDrawable(getResources(), customThemeMenuFile.getAbsolutePath()));
					}
				}
				SPLASHTIME=1;
			}

			// With settings missing, skip controls and the completion flag wait for the request's
			// success callback; otherwise both are ready right away.
			if (UservaluesModel.getAppSettings() == null) {
				callAppSettings();
			}else {
				showSkip();
				isServiceCallCompleted=true;
			}

			skipSplash.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling the pending timer keeps callHomeScreen from starting navigation a
					// second time.
					splashHandler.removeMessages(0);
					callStartActivity();
				}
			});

			skipVideo.setTypeface(StaticData.typeface_bold);
			skipVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the VideoView playback is stopped here; web content stays loaded until
					// the activity leaves.
					if(UservaluesModel.welcomeMsgSplashType!=null&&UservaluesModel.welcomeMsgSplashType.equals("Video")) {
						videoView.stopPlayback();
					}
					splashHandler.removeMessages(0);
					callStartActivity();
				}
			});

			bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap opens the click URL only if it is non-blank and the network is up. The
					// timer is cancelled first, so automatic navigation does not fire while the
					// link is open.
					if(UservaluesModel.welcomeMsgSplashClickUrl!=null&&UservaluesModel.welcomeMsgSplashClickUrl.trim().length()>0) {
						if (NetworkCheck.CheckNetwork(WelcomeSplashScreen.this)) {
							splashHandler.removeMessages(0);
							Utils.openAndTrackSponsorLink(WelcomeSplashScreen.this, UservaluesModel.welcomeMsgSplashClickUrl, UservaluesModel.welcomeMsgSplashClickUrl);
						} else {
							Utils.showNetworkOfFAlert(WelcomeSplashScreen.this);
						}
					}
				}
			});
			ConfPrefData.setWelcomeSplashShown(this,true,UservaluesModel.getLoginUserValues().getUserId());

			// Only errorType 7 is acted on. With a message present and the splash enabled for this
			// user, SplashScreen opens with the push alert and all original extras; otherwise the
			// normal next-screen chain runs.
			loginViewModel.loginEventObserve.observe(this,(errorBO)->{
				if (errorBO != null) {
					if (errorBO.errorType == 7) {
						if (errorBO.errorMessage != null && ConfPrefData.isDisplaySplashScreen(WelcomeSplashScreen.this,
								UservaluesModel.getLoginUserValues().getUserId())) {
							Intent openSplash = new Intent(this, SplashScreen.class);
							openSplash.putExtra("PUSH_ALERT_BO", getIntent().getSerializableExtra("PUSH_ALERT_BO"));
							if (getIntent() != null && getIntent().getExtras() != null) {
								openSplash.putExtras(getIntent().getExtras());
							}
							startActivity(openSplash);
							Utils.showProgessBar(this, false);
						} else {
							checkAndLaunchNextScreen();
						}
					}
				}
			});

		}catch (Exception e){
			// Any exception during setup is only printed, and the activity keeps whatever views
			// were built before it.
			e.printStackTrace();
		}
	}

	/**
	 * Created once and reused, anchored to the video view for its playback controls.
	 */
	MediaController mediaControls;
	private void loadVideoView(){
		videoView.setVisibility(View.VISIBLE);
		if (mediaControls == null) {
			mediaControls = new MediaController(WelcomeSplashScreen.this);
			mediaControls.setAnchorView(videoView);
		}
		videoView.setMediaController(mediaControls);
		// The progress bar stays up until the video is prepared.
		Utils.showProgessBar(this,true);
		videoView.setOnPreparedListener(mp -> {
			Utils.showProgessBar(this,false);
		});
		videoView.setVideoPath(splashUrl);
		videoView.start();
		// Completion acts like the skip button, because callHomeScreen ignores video types.
		videoView.setOnCompletionListener(mp -> {
			splashHandler.removeMessages(0);
			callStartActivity();
		});
	}

	/**
	 * Called only when the type is Html, VVideo or YVideo, so the switch below always gets a
	 * non-null value. JavaScript and DOM storage are enabled for the embedded players.
	 */
	void loadWebView() {
		mWebView.setVisibility(View.VISIBLE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Utils.showProgessBar(WelcomeSplashScreen.this,true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils.showProgessBar(WelcomeSplashScreen.this,false);
			}
		});
		switch (UservaluesModel.welcomeMsgSplashType){
			case "Html":
				mWebView.getSettings().setBuiltInZoomControls(true);
				mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
				// For Html, splashUrl holds the markup itself rather than an address, loaded with
				// a null base URL.
				mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
				break;
			case "YVideo":
				// The YouTube video id is pulled from the URL and turned into an embed URL.
				mWebView.loadUrl(Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
				break;
			case "VVideo":
				mWebView.loadUrl(Utils.getVimeoEmbededWithUrl(splashUrl));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new delay is posted on every resume and removed on pause, so returning from a sponsor
		// link restarts the full SPLASHTIME wait.
		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			splashHandler.removeMessages(STOPSPLASH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void callHomeScreen() {
		// Types containing "Video" (Video, VVideo, YVideo) never navigate on the timer; they wait
		// for skip or, for Video, for playback to end.
		if(isServiceCallCompleted && isSplashStopped&&(UservaluesModel.welcomeMsgSplashType==null||!UservaluesModel.welcomeMsgSplashType.contains("Video"))) {
			callStartActivity();
		}
	}

	void callStartActivity() {
		// A positive isSplashAvailable hands the decision to the view model; its result arrives
		// through the observer set up in onCreate.
		if (UservaluesModel.getLoginUserValues().getIsSplashAvailable() > 0) {
			loginViewModel.checkSplashFromAppSettings();
		}else {
			checkAndLaunchNextScreen();
		}
	}

	private void checkAndLaunchNextScreen(){
		Push_alert_BO push_alert_bo =  (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
		// The post-login survey comes first when its id is present, is not "NA" and has not
		// already been taken.
		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId() != null
				&& UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0
				&& !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA")
				&& !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
			// The survey is configured through static fields, so these must be set before
			// startActivity.
			SurveyQuestions.title = "";
			SurveyQuestions.sessiontitle = "";
			// An id other than NA that is not a number throws NumberFormatException here.
			SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
			SurveyQuestions.cmgFrom = "login";
			SurveyQuestions.personQRCodeId = "0";
			SurveyQuestions.LeadType = "";
			Intent openSurvey = new Intent(this, SurveyQuestions.class);
			openSurvey.putExtra("PUSH_ALERT_BO",push_alert_bo);
			if(getIntent()!=null&&getIntent().getExtras()!=null){
				openSurvey.putExtras(getIntent().getExtras());
			}
			startActivity(openSurvey);
		} else if(UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isHasIntrestEditableCount()
				&&UservaluesModel.getAppSettings().isInterestsMatching()
				&&!UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()){
			// Next is interest editing, when settings allow it, interests matching is on and the
			// user has not updated their interests.
			ManageInterests.cmgFrom = "login";
			Intent manage_interests = new Intent(this, ManageInterests.class);
			manage_interests.putExtra("PUSH_ALERT_BO",push_alert_bo);
			if(getIntent()!=null&&getIntent().getExtras()!=null){
				manage_interests.putExtras(getIntent().getExtras());
			}
			startActivity(manage_interests);
		}else if (push_alert_bo != null) {
			// A pending notification comes before the default screen.
			Utils.handleNotificationClick(this,push_alert_bo,true);
		} else if (UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
				&& !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
			// The default screen is looked up by menu title unless it is blank or "NA".
			Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
		} else {
			// The last fallback opens the hybrid menu named in the extras, or else the dashboard.
			String menuId=getIntent().getStringExtra("FROM_MENU_ID");
			String menuTitle=getIntent().getStringExtra("FROM_MENU_TITLE");
			if(menuTitle!=null&&menuTitle.length()>0){
				Utils.fromHybridLogin(this,menuId,menuTitle);
			} else{
				Intent dashboard = new Intent(this, DashboardActivity.class);
				dashboard.putExtra("isFromLogin",true);
				startActivity(dashboard);
			}
		}
	}

	private void callAppSettings(){
		Utils.showProgessBar(this, true);
		// Only a "success" result sets the flag and shows the skip controls. Any other result
		// hides the progress bar but leaves the flag false, so the timer alone never navigates.
		LoginMethods.callAppSettings(this, SelectedEventModel.getConfId(), new LoginMethods.LoginInterface() {
			@Override
			public void onSucceess(String condition) {
				Utils.showProgessBar(WelcomeSplashScreen.this, false);
				if(!Utils.checkNUll(condition)&&condition.equalsIgnoreCase("success")){
					showSkip();
					isServiceCallCompleted=true;
					callHomeScreen();
				}
			}
		});
	}

	void showSkip(){
		// The CNSSummit build shows a Continue button instead of the close icon. Other builds show
		// the button for VVideo and otherwise the close icon, tinted with the preference colour.
		if(BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
			skipVideo.setVisibility(View.VISIBLE);
			skipSplash.setVisibility(View.GONE);
			skipVideo.setText("Continue");
			skipVideo.setBackground(getDrawable(R.drawable.blue_button));
		}else {
			if(UservaluesModel.welcomeMsgSplashType!=null&&UservaluesModel.welcomeMsgSplashType.equals("VVideo")){
				skipVideo.setVisibility(View.VISIBLE);
			}else {
				skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getWelcomeSplashCloseColor(this).trim()), PorterDuff.Mode.MULTIPLY);
				skipSplash.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Back presses are ignored, so the splash cannot be dismissed with the back key.
	 */
	@Override
	public void onBackPressed() {

	}



}
