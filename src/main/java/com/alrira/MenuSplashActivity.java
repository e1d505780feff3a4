/*
 * Shows a menu splash described by the KeyValues_BO in the intent, then opens the menu target
 * through Utils.menuItemsClick. The splash can be an HTML page, an embedded YouTube or Vimeo
 * video, a played video or an image or GIF. A delayed STOPSPLASH message posted in onResume ends
 * the splash after displayTime seconds; onPause removes it, and the skip controls and video
 * completion remove it before opening the target early. Tapping the background opens the sponsor
 * website when one is set and the network is up, and each creation raises the stored splash count
 * for this user and menu.
 */
package com.alrira;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alrira.bo.KeyValues_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class MenuSplashActivity extends BaseActivityForNoMenu{

	/**
	 * Delay in milliseconds, taken from keyValuesBo.displayTime in seconds; for example 2.5 gives
	 * 2500.
	 */
	private  long SPLASHTIME;
	private KeyValues_BO keyValuesBo;
	private int menuId;
	private String splashUrl, menuTitle;
	private boolean isFromLogin;
	private boolean checkProfileVisibility;
	private static final int STOPSPLASH = 0;
	private String splashType;
	private ImageView skipSplash;
	private Button skipVideo;
	private WebView mWebView;
	private VideoView videoView;
	private LinearLayout bg;
	MediaController mediaControls;
	//handler for splash screen
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				/**start the activity when splash finished**/
				callStartActivity();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before any content is set, which is why it precedes super.onCreate and
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			readExtendedDataFromIntent();
			setContentView(R.layout.splashscreen);

			if (Utils.hasLollipop()) {
				getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(MenuSplashActivity.this)));
			}
			bg = (LinearLayout) findViewById(R.id.splashscreen);
			
			skipSplash = (ImageView)findViewById(R.id.skip_splash);
			skipVideo = (Button)findViewById(R.id.skip_splash_btn);
			videoView = (VideoView)findViewById(R.id.videoView);
			mWebView = (WebView)findViewById(R.id.web_view);
			skipVideo.setTypeface(StaticData.typeface_bold);
			
			// With no logo URL there is nothing to show, so the target opens at once.
			if(splashUrl!=null)
				showSplash();
			else
				callStartActivity();
			
			// closeButtonColor must parse as a color such as "#FF0000". Otherwise no color filter
			// is applied.
			try {
				skipSplash.setColorFilter( Color.parseColor(keyValuesBo.closeButtonColor.trim()), PorterDuff.Mode.MULTIPLY);
			} catch (Exception e) {
				e.printStackTrace();
			}
			skipSplash.setVisibility(View.VISIBLE);
			callClickListeners();
			
			//increase splash count
			ConfPrefData.increaseMenuSplashCount(MenuSplashActivity.this, UservaluesModel.getLoginUserValues().getUserId(), menuId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void callClickListeners() {
		skipSplash.setOnClickListener( view -> {
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();	
		});
		
		skipVideo.setOnClickListener( view -> {
			videoView.stopPlayback();
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();	
		});
		
		bg.setOnClickListener( view -> {
			// A missing or blank websiteUrl makes background taps do nothing.
			if(keyValuesBo.websiteUrl != null && keyValuesBo.websiteUrl.trim().length() > 0 ){
				if (NetworkCheck.CheckNetwork(MenuSplashActivity.this)){
					// The pending end message is removed so the timer does not open the menu
					// target while the sponsor link is shown.
					splashHandler.removeMessages(STOPSPLASH);
					Utils.openAndTrackSponsorLink(MenuSplashActivity.this, keyValuesBo.websiteUrl, keyValuesBo.websiteUrl);
				}
				else
					Utils.showNetworkOfFAlert(MenuSplashActivity.this);
			}
		});
	}
	
	private void readExtendedDataFromIntent() {
		keyValuesBo=(KeyValues_BO) getIntent().getSerializableExtra("KEYVALUES_BO");
		// The cast comes after multiplying, so fractions survive: 1.5 seconds becomes 1500 ms; a
		// missing KEYVALUES_BO extra throws here, and onCreate catches it.
		SPLASHTIME=(long) (keyValuesBo.displayTime*1000);
		splashUrl = keyValuesBo.logo;
		splashType = keyValuesBo.splashType;
		menuId = getIntent().getIntExtra("MENU_ID", 0);
		menuTitle = getIntent().getStringExtra("MENU_TITLE");
		isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
		// When the extras are absent, isFromLogin defaults to false and the profile visibility
		// check to true.
		checkProfileVisibility = getIntent().getBooleanExtra("CHECK_PROFILE_VISIBILITY", true);
	}
	
	void showSplash(){
		// "Html", "VVideo" and "YVideo" render in the web view and "Video" in the VideoView; any
		// other value, including null, is treated as an image URL.
		if (splashType != null && (splashType.equals("Html")||splashType.equals("VVideo")|| splashType.equals("YVideo"))) {
			loadWebView();
		}else if(splashType != null && (splashType.equals("Video"))) {
			loadVideoView();
		}else{
			// Looks for a cached copy under banners/ named by the URL's last path segment, e.g.
			// ".../img/a.png" gives banners/a.png; a missing or empty file makes the image load
			// from the URL instead.
			File rootPath = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/");
			File file = new File(rootPath, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
			if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {


				ImageView myGifView = new ImageView(this);
				myGifView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				if(file.exists() && file.length()>0)
					MyImageUtils.loadImage(this,file, 0, myGifView);
				else
					MyImageUtils.loadImage(this,  splashUrl, 0, myGifView);
				bg.addView(myGifView);
			}else {

				ImageView imageView = new ImageView(this);
				int softButtonHeight = Utils.getSoftbuttonsbarHeight(this);
				// With no soft-button bar, the image is inset below the status bar and stretched
				// with FIT_XY; otherwise it fills the layout with CENTER_CROP.
				if(softButtonHeight <= 0) {
					LayoutParams lpImg = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					lpImg.setMargins(0, Utils.getStatusBarHeight(this),0, softButtonHeight);
					imageView.setLayoutParams(lpImg);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}else{
					imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				if(file.exists() && file.length()>0)
					MyImageUtils.loadImage(this,file, 0, imageView);
				else
					MyImageUtils.loadImage(this,  splashUrl, 0, imageView);
				bg.addView(imageView);
			}
		}
			
	}
	
	private void loadVideoView() {
		videoView.setVisibility(View.VISIBLE);
		// The controller is built once and reused if this runs again.
		if(mediaControls==null){
			mediaControls = new MediaController(this);
			mediaControls.setAnchorView(videoView);
		}
		videoView.setMediaController(mediaControls);
		Utils.showProgessBar(this, true);
		// The progress bar stays visible until the player is prepared.
		videoView.setOnPreparedListener( mediaPlayer -> {
				Utils.showProgessBar(MenuSplashActivity.this, false);
		});
		videoView.setVideoPath(splashUrl);
		videoView.start();
		// When the video ends, the rest of the timer is skipped and the target opens at once.
		videoView.setOnCompletionListener( mp -> {
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();	
		});
	}

	void loadWebView(){

		mWebView.setVisibility(View.VISIBLE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Utils.showProgessBar(MenuSplashActivity.this, true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils.showProgessBar(MenuSplashActivity.this, false);
			}
		});

		// For YVideo the video id is pulled from the URL and loaded as an embed URL; for VVideo
		// the URL is wrapped for Vimeo embedding.
		if (splashType.equals("YVideo")) {
			String videoId = YouTubeHelper.extractVideoIdFromUrl(splashUrl);
			mWebView.loadUrl(Utils.getEmbededyoutubeUrl(videoId));
		} else if (splashType.equals("VVideo")) {
			mWebView.loadUrl(Utils.getVimeoEmbededWithUrl(splashUrl));
		} else if (splashType.equals("Html")) {
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			// For Html, splashUrl holds the markup itself, not a URL, and loads with a null base
			// URL.
			mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//sending the start message to handler
		Message msg = new Message();
		msg.what = STOPSPLASH;
		// Posted on every resume, so the full display time starts again when the activity returns
		// to the foreground.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try
		{
			//removing the messages for handler
			splashHandler.removeMessages(STOPSPLASH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * call the internal activities from splash based id
	 */
	void callStartActivity() {
		// Reached from the timer, the skip controls, video completion, or directly from onCreate
		// when there is no splash URL.
		Utils.menuItemsClick(MenuSplashActivity.this, menuId, menuTitle, checkProfileVisibility, isFromLogin);
	}
	
	// back is ignored while the splash is shown
	@Override
	public void onBackPressed() {
		
	}
}
