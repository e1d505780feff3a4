/*
 * Runs the offline-event dashboard screen. onCreate may hand off to LiteDashboardActivity;
 * otherwise it builds either a paged menu grid or a list layout, chosen by the stored dashboard
 * type, plus a rotating sponsor banner flipper. Startup then follows a chain:
 * checkTermsAndConditions (single-event builds only), then checkTokenExists, checkDataUpdates and
 * loadUpdates. Each step calls the next directly or from a network callback, once its precondition
 * holds. loadData fetches app settings, then rebuilds the banners, logo and menus and starts one
 * follow-up data fetch. A static progress bar is shown and hidden through entireLoaderShow and
 * entireLoaderHide, and onResume reselects the background image and rebuilds the banners on every
 * return.
 */
package com.renveLia;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.ServerUtilities;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Receives color-change callbacks through changeColor and exposes the loader show/hide methods;
 * which views it uses depends on the build flags and the stored dashboard type.
 */
public class AlriRaDemoActivity extends BaseActivity implements ColorChangeListenr,Entirloaderlistenr
{
	
	public static final String isAleadyInsert = "ISALREADYINSERTED";
	private ImageView blankView;
	private ImageView dashlogoView;
	private LinearLayout dotsLayout;
	private ViewFlipper bannerviewflip;
	private RelativeLayout refreshImageView;
	private SharedPreferences sharedpreferences;
	/**
	 * Assigned this instance in inits, giving static access to the most recently created
	 * dashboard.
	 */
	public static AlriRaDemoActivity entirloaderlistenr;
	/**
	 * Static, so it outlives any single activity instance; entireLoaderShow hides and replaces it,
	 * and entireLoaderHide only hides it.
	 */
	private static AlriraProgressBar mProgressBarHandler;
	private boolean isAnyUpdate = false ;
	private DatabaseHandler dbHandler;
	/**
	 * Delay in milliseconds between retries queued by callFlipperRefresh; handler_msg below is the
	 * what-code those retries carry.
	 */
	private int delayTime = 3000;
	private final static int DEFAULT_SPONCER_IMAGE_DELAY = 2500;
	private int handler_msg = 100;
	private KeyValues sponsorValue;
	private final static int MY_PERMISSIONS_REQUEST_NOTIFICATIONS = 12;
	//Dashboard GRid
	private ViewPager menuGridView;
	private LinearLayout listLayout,gridLayout;
	List<MenuTableRT> menus = new ArrayList<MenuTableRT>();
	/**
	 * Defaults to 9. For grid dashboards onCreate replaces it with the saved count, and
	 * calculateGridMenuCountPerPage recomputes it from the measured pager height.
	 */
	private int GRIDMENU_COUNT_PER_PAGE = 9;
	MyGlobalListenerClass globalListenerClass;
	MyGridListenerClass gridListenerClass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try 
		{
			// The case-insensitive substring test treats every type containing "grid" (GridLI,
			// GridLNI, GridSNI and others) as a grid. Reusing the saved count lets the first pager
			// build use the last measured value before layout runs.
			if(ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid"))
				GRIDMENU_COUNT_PER_PAGE = ConfPrefData.getOfflineGridCount(this);
			
			
			// Runs before any view is built, so finish and return leave nothing half-initialised.
			if (Utils.checkLite())
			{
				startActivity(new Intent(this,LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
				return;
			}
			
		    // Single-event builds take the conference id and app type from resources instead of
		    // from an event picked earlier.
		    if(getResources().getBoolean(R.bool.is_single_event_app))
			{				
				HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
				SelectedEventModel.setConfId(getString(R.string.confId));

			   if (getString(R.string.app_type).equalsIgnoreCase("Hybrid"))
				   SelectedEventModel.setAppType("Hybrid");
			   else
				   SelectedEventModel.setAppType("Offline");

				com.alrira.utils.Utils.getPackageVersionName(this);
				Utils.setThreadHandler(this);

			}
			
			// Tags crash reports with the conference id, which may be whatever SelectedEventModel
			// already held for multi-event builds.
			FirebaseCrashlytics.getInstance().setUserId(SelectedEventModel.getConfId());
			Utils.createView(this, R.layout.main_offline);

			// The screen aspect ratio is measured only on phones and only while it is still unset;
			// the listener removes itself after its first callback.
			if (AppData.isMobilePlusNotSet(this) && !getResources().getBoolean(R.bool.isTablet)) {
				globalListenerClass = new MyGlobalListenerClass();
				findViewById(R.id.blankView).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
			}

			// inits must come first because it assigns blankView and bannerviewflip, which later
			// steps and onResume dereference.
			inits();
			refreshData();
			// Single-event builds must clear terms and conditions before authentication;
			// multi-event builds go straight to the token check.
			if(getResources().getBoolean(R.bool.is_single_event_app))
	        	 checkTermsAndConditions();
		     else checkTokenExists();
	        
			getUserDeviceId();  
			ServerUtilities.checkAndRegisterGCM(this);
			checkNotificationPermissions();
		} 
		catch (Exception e) {
			e.printStackTrace();
			// A null blankView means the failure happened before inits set up the views, so the
			// screen cannot be shown and is closed; later failures leave the partly built screen
			// open.
			if (blankView == null) finish();
		}
		
	}


	private void checkNotificationPermissions() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older devices
		// skip the request.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, MY_PERMISSIONS_REQUEST_NOTIFICATIONS);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Multi-event builds may use a per-event theme image; single-event builds always use a
		// bundled background chosen by the flip and mobile-plus flags.
		if(!getResources().getBoolean(R.bool.is_single_event_app))
		{
			if(BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE)
			{
				if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this))
					blankView.setImageResource(R.drawable.dashboard_bg_flip);
				else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this))
					blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
				else blankView.setImageResource(R.drawable.dashboard_bg);
				// addBanner at the end of onResume rebuilds the flipper and sets its visibility
				// again.
				bannerviewflip.setVisibility(View.GONE);
			}	
			else
			{
				ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
				// A custom theme applies only when the selected event asks for it and the stored
				// theme URL has more than one character.
				if(SelectedEventModel.getSelEvent() != null && SelectedEventModel.getSelEvent().isCustomTheme && theme!=null && theme.dbUrl.length()>1)
				{
					// The cache file is named after the last URL segment, e.g. a URL ending in
					// "/img/theme.png" maps to root + "Theme/theme.png".
					File imgfile = new File(NetworkCheck.getRootDirectory(getApplicationContext())+"Theme/"+theme.dbUrl.substring(theme.dbUrl.lastIndexOf("/")+1).trim());
					// A zero-length file counts as missing, so a partly written download is
					// fetched again when online.
					if(imgfile.exists() && imgfile.length()>0)
					{
						MyImageUtils.loadImage(this,imgfile,0,blankView);						
					}
					else if(NetworkCheck.CheckNetwork(getApplicationContext()))
					{
						// The progress bar is hidden in the callback whatever the result; a null
						// bitmap leaves the previous background in place.
						com.alrira.utils.Utils.showProgessBar(this,true);
						LoginMethods.downloadThemeImage(AlriRaDemoActivity.this, theme.dbUrl, new BitmapAsyncDoneListener() {
							@Override
							public void onComplete(Bitmap value) {
								com.alrira.utils.Utils.showProgessBar(AlriRaDemoActivity.this,false);
								if (value!=null) 
									blankView.setImageBitmap(value);
							}
						});
					}					
				}
				else {
					if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this))
						blankView.setImageResource(R.drawable.dashboard_bg_flip);
					else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this))
						blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
					else blankView.setImageResource(R.drawable.dashboard_bg);
				}
				
				// Only this branch shows the dashboard logo; showDashboardLogo hides it whenever a
				// custom theme applies.
				showDashboardLogo();
			}	
		}
		else
		{
			if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this))
				blankView.setImageResource(R.drawable.dashboard_bg_flip);
			else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this))
				blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
			else blankView.setImageResource(R.drawable.dashboard_bg);
			bannerviewflip.setVisibility(View.GONE);
		}
		// Runs on every resume, so banner rows written to the database while the screen was away
		// appear without recreating the activity.
		addBanner();
	}
	
	@Override
	public void onBackPressed() {
		if(getResources().getBoolean(R.bool.is_single_event_app))
		{
			// Single-event builds have no event list to go back to, so back ends the whole
			// process.
			System.exit(0);
		}
		else
		{
			// CLEAR_TOP together with finish leaves the event list as the visible screen; the
			// extra tells it the user came back.
			startActivity(new Intent(this,EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
			finish();
		}		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Turns off the enter transition on every start, including returns from other screens.
		overridePendingTransition(0, 0);
	}
	
	private void inits()
	{
		entirloaderlistenr = this;
		// Clears the static FloorPlan reference each time the dashboard is built.
		FloorPlan.floorplan = null;
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		gridLayout = (LinearLayout) findViewById(R.id.grid_layout);
		menuGridView = (ViewPager) findViewById(R.id.menuGrid);
		dotsLayout = (LinearLayout)findViewById(R.id.dots_layout);
		// Must precede the next two lines because checkDashBoardType is what assigns
		// bannerviewflip.
		checkDashBoardType();
		bannerviewflip.setVisibility(View.VISIBLE);
		bannerviewflip.removeAllViews();
		blankView = (ImageView) findViewById(R.id.blankView);
		dashlogoView = (ImageView) findViewById(R.id.dashlogoView);
		int bottomHeight = com.alrira.utils.Utils.getSoftbuttonsbarHeight(AlriRaDemoActivity.this);
		// With no soft-button bar the background is placed below the status bar and stretched with
		// FIT_XY; otherwise it is cropped to fill with CENTER_CROP.
		if (bottomHeight <= 0) {
			CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) blankView.getLayoutParams();
			coordinatorParams.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(this), 0, bottomHeight);
			blankView.setLayoutParams(coordinatorParams);
			blankView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		if(BuildConfig.BUILDTYPE == BuildType.KNET || BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.CHOA)
			blankView.setImageResource(R.drawable.dashboard_bg);
		TextView alriraText = (TextView) findViewById(R.id.jujamafooter);
		if(BuildConfig.BUILDTYPE == BuildType.BringItBack){
			alriraText.setText("Powered by Partner Co");
		} else if(getResources().getBoolean(R.bool.is_single_event_app)) {
			alriraText.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg),"2024")));
		}

		if(alriraText!=null)
		{
			// In every build except BringItBack, a tap opens the footer page in
			// WebviewWithoutLogin when online; the static header and path must be set before the
			// activity starts.
			alriraText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(BuildConfig.BUILDTYPE != BuildType.BringItBack) {
						if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
							WebviewWithoutLogin.headerString = "Vendor Inc.,";
							WebviewWithoutLogin.path = "http://www.vendor.example/";
							startActivity(new Intent(AlriRaDemoActivity.this, WebviewWithoutLogin.class));
						} else Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
					}
				}
			});
		}
		TextView bacKToEvents = (TextView) findViewById(R.id.backtoevents);
		// A single-event app has no event list, so the back-to-events link and its spacer are
		// hidden.
		if(getResources().getBoolean(R.bool.is_single_event_app))
		{
			bacKToEvents.setVisibility(View.GONE);
			findViewById(R.id.emptyview).setVisibility(View.GONE);
		}
		
		if(bacKToEvents!=null)
		{
			// Same navigation as onBackPressed in multi-event builds.
			bacKToEvents.setOnClickListener(view -> {
				startActivity(new Intent(AlriRaDemoActivity.this,EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
				finish();
			});
		}
	}


	// Implementation of Dashboard Grid type
	void checkDashBoardType(){
		// Runs at startup and again after every loadData, so menus is cleared before it is
		// refilled to avoid duplicates.
		if(ConfPrefData.getDashboardType(this).toLowerCase(Locale.getDefault()).contains("grid")){
			// The grid and list layouts each have their own flipper, and bannerviewflip points at
			// whichever one is visible.
			bannerviewflip = (ViewFlipper) findViewById(R.id.sponsorflipper_grid);
			listLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.VISIBLE);
			if(BaseActivity.menuItems!=null && BaseActivity.menuItems.size()>0){
				menus.clear();
				for(MenuTableRT menuTable:menuItems)
					if(!menuTable.KEY_M_TITLE.equals("Home") && !menuTable.KEY_M_TITLE.equals("Back to Events")) menus.add(menuTable);
				if(menus.size()>0){
					// Built only when at least one menu remains; the constructor also draws the
					// page dots for page 0.
					PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
					menuGridView.setAdapter(adapter);
					gridListenerClass = new MyGridListenerClass();
					// The real page size is known only after layout, so the listener recalculates
					// it from the pager height once it is measured.
					menuGridView.getViewTreeObserver().addOnGlobalLayoutListener(gridListenerClass);
					menuGridView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i1) {}
						@Override
						public void onPageSelected(int i) {setDots(i);}
						@Override
						public void onPageScrollStateChanged(int i) {}
					});
				}
			}

			FrameLayout gridBannerLay = (FrameLayout) findViewById(R.id.gridBannerLay);
			if(getResources().getBoolean(R.bool.is_single_event_app)){
				ImageView gridBannerImage = (ImageView) findViewById(R.id.appBannerView);
				gridBannerImage.setVisibility(View.VISIBLE);
				gridBannerImage.setImageResource(R.drawable.eventbanner);
			}
			else{

				// Multi-event builds show the grid banner from the database; when none exists, the
				// conference name is shown on the event's bottom color instead.
				DashboardSponsorTableRT gridDashboardBanner = JRepository.getInstance().getDashboardSponsorDao().getGridDashboardBanner(SelectedEventModel.getConfId());

				if (gridDashboardBanner != null && gridDashboardBanner.KEY_IMAGEURL != null && gridDashboardBanner.KEY_IMAGEURL.length() > 0) {
					ImageView gridBannerImage = (ImageView) findViewById(R.id.appBannerView);
					gridBannerImage.setVisibility(View.VISIBLE);
					displayBannerImage(gridBannerImage,gridDashboardBanner.KEY_IMAGEURL);
				} else {
					TextView confNameTxt = (TextView) findViewById(R.id.gridConfNameTxt);
					confNameTxt.setVisibility(View.VISIBLE);
					gridBannerLay.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(getApplicationContext())));
					confNameTxt.setTypeface(StaticData.typeface_bold);
					// Needs a selected event here, because confName is read from it directly.
					confNameTxt.setText(SelectedEventModel.getSelEvent().confName);
				}
			}

		}
		else {
			bannerviewflip = (ViewFlipper) findViewById(R.id.bannerviewflip);
			listLayout.setVisibility(View.VISIBLE);
			gridLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Ceiling division of menus by page size: 20 menus at 9 per page give 20/9 = 2 with remainder
	 * 2, so 3 pages, while 18 give exactly 2 and 0 menus give 0. The page size must be non-zero.
	 */
	int getTotalPages() {
		int totalPages = 0;
		if(menus.size()%GRIDMENU_COUNT_PER_PAGE==0) totalPages = menus.size()/GRIDMENU_COUNT_PER_PAGE;
		else totalPages = (menus.size()/GRIDMENU_COUNT_PER_PAGE) + 1;
		return totalPages;
	}

	void setDots(int page) {
		// Dots are rebuilt from scratch on every page change, and nothing is drawn for a single
		// page.
		dotsLayout.removeAllViews();
		int totalPages = getTotalPages();
		if(totalPages>1)
		{
			int dotPadding = getResources().getDimensionPixelOffset(R.dimen.padding);
			ImageView dotView;
			for(int i=0;i<totalPages;i++){
				// A small spacer goes before every dot except the first: with 3 pages and page 1
				// selected the row is dot, spacer, colored dot, spacer, dot.
				if(i!=0){
					View line = new View(this);
					line.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.padding_small), getResources().getDimensionPixelOffset(R.dimen.divider_height)));
					dotsLayout.addView(line);
				}

				dotView = new ImageView(this);
				dotView.setLayoutParams(new ViewGroup.LayoutParams(dotPadding, dotPadding));
				dotView.setImageResource(R.drawable.grid_dot_circle);
				// The selected dot takes the event's bottom color and the others gray; SRC_IN
				// keeps the circle shape and replaces only its color.
				if(i==page) dotView.getDrawable().setColorFilter(Color.parseColor(ConfPrefData.getBottomColor(getApplicationContext())), PorterDuff.Mode.SRC_IN);
				else dotView.getDrawable().setColorFilter(ContextCompat.getColor(this,R.color.gray), PorterDuff.Mode.SRC_IN);
				dotsLayout.addView(dotView);
			}
		}
	}
	
	private void addBanner()
	{
		try {
			bannerviewflip.setVisibility(View.VISIBLE);
			// Children are cleared first because this runs on every resume and after every data
			// load.
			bannerviewflip.removeAllViews();
			final List<DashboardSponsorTableRT> dashboardSponsorTables = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
			if(dashboardSponsorTables!=null && dashboardSponsorTables.size()>0)
			{

				for(final DashboardSponsorTableRT dashboardSponsorTable : dashboardSponsorTables)
				{
					ImageView imageView = new ImageView(AlriRaDemoActivity.this);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					imageView.setAdjustViewBounds(true);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							// A tap opens a page only when the sponsor row has a website.
							if(!Utils.checkNUll(dashboardSponsorTable.KEY_WEBSITEE))
								callBannerWeb(dashboardSponsorTable.KEY_WEBSITEE);
						}
					});
					displayBannerImage(imageView,dashboardSponsorTable.KEY_IMAGEURL);

					addSwipeLeftAndRightGestures(imageView);
					
					bannerviewflip.addView(imageView);
				}
			}

			// Automatic flipping needs at least two images; a single image stays shown without
			// flipping, and an empty flipper is hidden.
			if (isFlipAvailable())
			{
				setBannerFlipInterVal();
				bannerviewflip.setVisibility(View.VISIBLE);
				bannerviewflip.startFlipping();
				bannerviewflip.setInAnimation(this, R.anim.slide_in_from_right);
				bannerviewflip.setOutAnimation(this, R.anim.slide_out_to_left);
			}
			else if(bannerviewflip.getChildCount() == 0)bannerviewflip.setVisibility(View.GONE);
		}
		catch (Exception e) {
			// Any failure reading sponsors hides the whole banner area instead of showing a
			// partial one.
			bannerviewflip.setVisibility(View.GONE);
		}
	}
	
	private void displayBannerImage(ImageView imageView,String imageUrl)
	{
		try
		{
			if(imageUrl!=null && imageUrl.length()>0)
			{
				// Local banner files are named after the last URL segment under the banners
				// folder, e.g. ".../x/ad1.png" maps to root + "banners/ad1.png".
				File imgfile = new File(NetworkCheck.getRootDirectory(getApplicationContext())+"banners/"+imageUrl.substring(imageUrl.lastIndexOf("/")+1));
				if(imgfile.exists())
				{
					Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
					// A file that exists but does not decode falls back to loading from the URL.
					if (myBitmap!=null) imageView.setImageBitmap(myBitmap);
					else loadBannerFromPiccaso(imageView,imageUrl);
				}
				else loadBannerFromPiccaso(imageView,imageUrl);
			}
			else imageView.setBackgroundResource(R.drawable.app_banner_place_loading);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadBannerFromPiccaso(ImageView imageView,String imageUrl)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Uses the application context, so the request is not tied to this activity's lifecycle.
		// The screen width is passed as the override width, and the same drawable serves as
		// placeholder and error image.
		Glide.with(getApplicationContext())
				.load(imageUrl)
				.placeholder(R.drawable.app_banner_place_loading)
				.error(R.drawable.app_banner_place_loading)
				.apply(RequestOptions.overrideOf(displayMetrics.widthPixels, 0))
				.into(imageView);
	}

	private void showDashboardLogo()
	{
		// Starts hidden so a previous logo does not linger once a custom theme applies or the logo
		// setting is cleared.
		dashlogoView.setVisibility(View.GONE);
		try {

			if (SelectedEventModel.getSelEvent()!=null) {
				ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
				// The reverse of onResume's custom-theme test: the logo appears only when the
				// theme background is not used.
				if (!SelectedEventModel.getSelEvent().isCustomTheme || theme == null || theme.dbUrl.length() <= 1)
				{
					String dashLogo = ConfPrefData.getDashboardLogo(this);
					if (dashLogo != null && dashLogo.length() > 0) {
						// Cached logos live under menuIcons, named after the last segment of the
						// logo URL.
						File imgfile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "menuIcons/" + dashLogo.substring(dashLogo.lastIndexOf("/") + 1));
						if (imgfile.exists()) {
							MyImageUtils.loadImage(this, imgfile, 0, dashlogoView);
						} else if (NetworkCheck.CheckNetwork(this)) {
							Glide.with(this).load(dashLogo).into(dashlogoView);
						}
						dashlogoView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBannerFlipInterVal()
	{
		if(bannerviewflip!=null){

			try
			{
				// The stored duration is in seconds: "4" becomes 4000 ms. A missing value, or one
				// that fails to parse, uses the 2500 ms default.
				if (!Utils.checkNUll(ConfPrefData.getSponcerImageDuration(this)))
					bannerviewflip.setFlipInterval(Integer.parseInt(ConfPrefData.getSponcerImageDuration(this)) * 1000);
				else
					bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
			}
			catch (Exception e) {
				e.printStackTrace();
				bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
			}
		}
	}

	private void addSwipeLeftAndRightGestures(final ImageView imageView)
	{
		// JGestureDetector turns raw touches into swipe and long-press callbacks, and the platform
		// GestureDetector feeds it.
		JGestureDetector gestureDetector = new JGestureDetector();
		final GestureDetector gesDetector = new GestureDetector(this, gestureDetector);
		gestureDetector.setHandler(new JGestureDetector.SwipeHandler() {
			
			@Override
			public void onRight() {
				// A swipe right steps back, so the slide animations are reversed for that one
				// step.
				if(isFlipAvailable()) {
					bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_left);
					bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_right);
					bannerviewflip.showPrevious();
					// Posting waits until showPrevious has started its reversed animation, then
					// restores the forward animations and restarts automatic flipping.
					imageView.post(new Runnable() {
						@Override
						public void run() {
							bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_right);
							bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_left);
							if (!bannerviewflip.isFlipping())  bannerviewflip.startFlipping();
						}
					});
				}
			}
			
			@Override
			public void onLongPressRelease() {
				// Flipping pauses while a long press is held and resumes when it is released.
				bannerviewflip.startFlipping();
			}
			
			@Override
			public void onLongPress() {
				bannerviewflip.stopFlipping();
			}
			
			@Override
			public void onLeft() {
				if(isFlipAvailable()) {
					// Flipping stops before the manual step so the timer cannot advance a second
					// time during the swipe.
					bannerviewflip.stopFlipping();
					bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_right);
					bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_left);
					bannerviewflip.showNext();
					imageView.post(new Runnable() {
						@Override
						public void run() {
							if (!bannerviewflip.isFlipping())  bannerviewflip.startFlipping();
						}
					});
				}
			}
		});

		imageView.setOnTouchListener((v, event) -> {
			// Any finger lift restarts flipping, covering lifts that no gesture callback reports.
			if(event.getAction() == MotionEvent.ACTION_UP)
				bannerviewflip.startFlipping();

			// Touches the gesture detector does not consume go on to the activity's own touch
			// handling.
			if(gesDetector.onTouchEvent(event))return true;

			else return AlriRaDemoActivity.this.onTouchEvent(event);
		});

	}

	private boolean isFlipAvailable()
	{
		// Two or more images are needed for flipping or swiping to change what is shown.
		return bannerviewflip!=null && bannerviewflip.getChildCount()>1;
	}
	
	private void callBannerWeb(String homeBanner_url)
	{
		if(NetworkCheck.CheckNetwork(this))
		{
			String redirectUrl = homeBanner_url.contains("http://") || homeBanner_url.contains("https://")? homeBanner_url :"http://"+homeBanner_url;
			WebviewWithoutLogin.headerString = "Sponsor";
			WebviewWithoutLogin.path = redirectUrl;
			startActivity(new Intent(this,WebviewWithoutLogin.class));
		}
		else Utils.showNoNetworkDialog(this);
	}
	
	private void getUserDeviceId()
	{
		// The device id is filled in only when it is still empty, so a value set elsewhere is
		// kept.
		if(ApplicationExt.deviceId ==null || ApplicationExt.deviceId.trim().length()==0)
			ApplicationExt.deviceId = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	
	private void checkTokenExists()
	{		
		// With no token, authentication runs only when online, and checkDataUpdates follows in its
		// callback; offline, the chain stops here without a message.
		if(HeaderValuesModel.getInstance().AUTH_TOKEN.length()==0)
		{
			if(NetworkCheck.CheckNetwork(getApplicationContext()))
				OfflineMethods.callAuthenticateUser(this, ()-> checkDataUpdates());
		}
		else checkDataUpdates();
	}
	
	private void checkDataUpdates()
	{
		// The flag is cleared before any work starts, so later calls in the same session skip the
		// update check.
		if(SelectedEventModel.isCallLoadData())
		{
			boolean isAllowToCallUpdates = ConfPrefData.isAllowToCallUpdates(this);
			// Updates run when online and either updates are allowed or no local data exists yet;
			// offline with no data shows a dialog, and offline with data does nothing.
			if(NetworkCheck.CheckNetwork(getApplicationContext()) && (isAllowToCallUpdates||!ActiveAndroidManager.getInstance().isDataExixts()))
			{
				SelectedEventModel.setCallLoadData(false);
				// Without a splash screen this screen shows the loader and asks the server for
				// updates first; with one, it goes straight to loadUpdates.
				if(!EventListActivity.ISSPLASHAVAILABLE)
				{
					entireLoaderShow();
					callCheckUpdates();
				}
				else loadUpdates();
			}
			else if(!NetworkCheck.CheckNetwork(this)&& !ActiveAndroidManager.getInstance().isDataExixts())
				Utils.showNoNetworkDialog(this);
		}
	}
	
	void checkTermsAndConditions() {
		// Once the user has agreed, the terms are not fetched again.
		if(ConfPrefData.getTermsConditionsAgreed(this))
			checkTokenExists(); 
		else if(NetworkCheck.CheckNetwork(this)){
			entireLoaderShow();
			OfflineMethods.callGetTermsConditions(this, new AsyncDoneListener() {
				@Override
				public void onComplete(String strRes) {
					entireLoaderHide();
					// Non-empty terms text must be accepted in the dialog; empty text is stored as
					// agreed and the chain moves on.
					if(strRes!=null && strRes.length()>0) showTermsAlertDialog(strRes);
					else {
					    ConfPrefData.setTermsConditionsAgreed(AlriRaDemoActivity.this,true);
						checkTokenExists();
					}
				}
			});
		}
		else Utils.showNoNetworkDialog(this);
	}
	
	void showTermsAlertDialog(String value) {
		(new TermsAndConditionsDialog(this,value, "Terms and Conditions",new TermsConditionsActionDoneListener() {
			@Override
			public void onAccepted() {
                // Accepting continues the startup chain, while declining or dismissing goes
                // through onBackPressed, which ends the process in single-event builds.
                checkTokenExists(); 
				}
			@Override
			public void onDeclined() {
				onBackPressed();
			}
			@Override
			public void onEmailClicked() {
			}
			@Override
			public void onDismissed() {
				onBackPressed();
			}
		})).show();
	}
	
	void callCheckUpdates() {
		OfflineMethods.callCheckDataUpdates(this, new com.renveLia.listener.AsyncDoneListener() {
			@Override
			public void onComplete() {
			  // loadUpdates runs after the server check completes, whatever its outcome.
			  loadUpdates();	
			}
		});
	}
	
	private void loadUpdates() {
		// Reset on each call; it records whether a load was started, because the loader must stay
		// up until that load's own chain finishes.
		isAnyUpdate = false;
        // With no local data a full "ENTIRE" load is needed; otherwise only the Menu table is
        // reloaded, and only when it is not marked updated.
        if(!ActiveAndroidManager.getInstance().isDataExixts()){
			isAnyUpdate = true;
			if(NetworkCheck.CheckNetwork(this)) {
				entireLoaderShow();
				loadData("ENTIRE");
			}
			else Utils.showNoNetworkDialog(this);
		}
		else{
			DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext(), null);
			if(!dbHandler.isDataUpdatedByTabName("Menu") && NetworkCheck.CheckNetwork(this)){
				isAnyUpdate = true;
				if(NetworkCheck.CheckNetwork(this)) loadData("Menu");
				else Utils.showNoNetworkDialog(this);
			}
		}
        
        // Hides the loader only when no load was started.
        if(!isAnyUpdate) entireLoaderHide();
	}

	/**
	 * Scales only the alpha channel: color 0xFF336699 with ratio 0.5 gives alpha round(255 × 0.5)
	 * = 128, so 0x80336699.
	 */
	public static int getColorWithAlpha(int color, float ratio) {
	    int newColor = 0;
	    int alpha = Math.round(Color.alpha(color) * ratio);
	    int r = Color.red(color);
	    int g = Color.green(color);
	    int b = Color.blue(color);
	    newColor = Color.argb(alpha, r, g, b);
	    return newColor;
	}
	
	private void refreshData()
	{	
	   try 
	   {
		    setRefreshImageViewColor();
			if(refreshImageView!=null)
			{
				// The refresh button always needs a network connection. Users who have not agreed
				// to the terms are sent through the terms flow instead of refreshing.
				refreshImageView.setOnClickListener(view -> {
					if(NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
						if(ConfPrefData.getTermsConditionsAgreed(AlriRaDemoActivity.this))
							MyAlertUtils.showConfirmationAlert(AlriRaDemoActivity.this,"Are you sure you want to refresh the data?", null, null,0, new MyAlertListener() {
								public void posBtnClicked()
								{
									entireLoaderShow();
									// A confirmed refresh always does a full "ENTIRE" reload,
									// whatever update flags are stored.
									loadData("ENTIRE");
								}
								public void negBtnClicked() {}
							});
						else checkTermsAndConditions();
					}
					else Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
				});
			}
	   	}
		catch (Exception e) {
		}
	}

	void loadData(final String str) {
		if(NetworkCheck.CheckNetwork(this))
		{
			// App settings load first because the logo, flip interval, banners, menus and
			// dashboard type read in the callback all come from them.
			OfflineMethods.callAppSettings(this, new com.renveLia.listener.AsyncDoneListener() {
				@Override
				public void onComplete() {
					showDashboardLogo();
					setBannerFlipInterVal();
					if (bannerviewflip != null) {
						try {
							List<DashboardSponsorTableRT> listBanners = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
							if (listBanners.size() > 0) addBanner();
							else bannerviewflip.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Options, agenda sponsors and, when filters exist, sub-conferences are
					// requested with no listener, so nothing here waits for them.
					OfflineMethods.hybridGetOptions(AlriRaDemoActivity.this, null);
					OfflineMethods.getAgendaSponcers(AlriRaDemoActivity.this, null);
					if(ConfPrefData.hasSubConferenceFilters(AlriRaDemoActivity.this))OfflineMethods.getSubConferences(AlriRaDemoActivity.this, null);

					if (dbHandler == null) dbHandler = new DatabaseHandler(AlriRaDemoActivity.this, null);
					// Marks the Menu table updated, so loadUpdates will not reload menus on its
					// own next time.
					dbHandler.updateDataTableByName("Menu");
					// When sub-menus are enabled only main menus are loaded; checkDashBoardType
					// then rebuilds the grid or list from this new list.
					BaseActivity.menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(ConfPrefData.hasSubMenus(AlriRaDemoActivity.this) ? RoomQueryConstan.getMainMenus() : RoomQueryConstan.getallmenus()));
					checkDashBoardType();
					if(!ConfPrefData.getDashboardType(AlriRaDemoActivity.this.getApplicationContext()).toLowerCase(Locale.getDefault()).contains("grid")){
						adapter = new MenuViewAdapter();
						if (baseListView != null) baseListView.setAdapter(adapter);
					}

					// A full load also starts the first matching content fetch, tried in the order
					// listed, plus user tracking; a Menu-only load ends here by hiding the loader.
					if (!str.equalsIgnoreCase("Menu")) {
						if (Utils.checkAllConditions("Speakers", dbHandler) || Utils.checkAllConditions("Agenda", dbHandler)) OfflineMethods.callGetSpeakerList(AlriRaDemoActivity.this, "", null);
						else if (Utils.checkAllConditions("Profiles", dbHandler) || Utils.checkAllConditions("Profiles", dbHandler)) OfflineMethods.callGetAttendeeList(AlriRaDemoActivity.this, "", null);
						else if (Utils.checkAllConditions("Agenda", dbHandler)) OfflineMethods.callGetConferenceAgenda(AlriRaDemoActivity.this,null,"");
						else if (Utils.checkAllConditions("Exhibitors", dbHandler)) OfflineMethods.callGetExhibitors(AlriRaDemoActivity.this, null);
						else if (Utils.checkAllConditions("Sponsors", dbHandler)) OfflineMethods.callGetSponsors(AlriRaDemoActivity.this, null);
						else if (Utils.checkAllConditions("FAQ's", dbHandler)) OfflineMethods.callGetFAQ(AlriRaDemoActivity.this, null);
						else if (Utils.checkAllConditions("Alerts", dbHandler)) OfflineMethods.callGetAnnouncements(AlriRaDemoActivity.this,null);
						else if (Utils.checkAllConditions("Abstracts", dbHandler)) OfflineMethods.callAbstracts(AlriRaDemoActivity.this,null,"");
						else OfflineMethods.callGetMiscData(AlriRaDemoActivity.this, "",null);
						TrackMobileUserMethods.callTrackMobileUserData(AlriRaDemoActivity.this, null);
					}
					else entireLoaderHide();
				}
			},this);
		}
		else
		{
			// Offline, the loader is hidden so it does not block the screen, and the user is told
			// why.
			entireLoaderHide();
			Utils.showNoNetworkDialog(this);
		}
	}
		
	private void checkAndDisplayDashboardSponsors()
	{
		if (dbHandler == null) dbHandler = new DatabaseHandler(this, null);
		// Reads the sponsor logo path from misc data and starts retrying only while its file under
		// floorplan does not decode.
		sponsorValue = dbHandler.getMiscDataByKey("SponsorLogo");
		if(sponsorValue!=null && sponsorValue.getValues()!=null && BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext())+"floorplan/"+sponsorValue.getValues().substring(sponsorValue.getValues().lastIndexOf("/")+1))==null){
			callFlipperRefresh();
		}
	}
	
	void callFlipperRefresh() {
		// Message what is 100; the handler below checks it before retrying.
		Message message = new Message();
		message.what = handler_msg;
		handler.sendMessageDelayed(message, delayTime);
	}

	// Keeps retrying while the sponsor image is not yet on disk
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Each failed decode queues another check delayTime (3000 ms) later; the chain stops
			// once the file decodes or sponsorValue has no value.
			if (msg.what == handler_msg) {
				if (sponsorValue != null && sponsorValue.getValues() != null) {
					Bitmap bm;
					if ((bm = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "floorplan/" + sponsorValue.getValues().substring(sponsorValue.getValues().lastIndexOf("/") + 1))) == null) {
						AlriRaDemoActivity.this.callFlipperRefresh();
					}
				}
			}
		};
	};	
	
	public void entireLoaderShow() 
	{
		// Runs on the UI thread so network callbacks can call it. Any current loader is hidden
		// before it is replaced, so only one is ever visible.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(mProgressBarHandler!=null) entireLoaderHide();
				mProgressBarHandler = null;
				mProgressBarHandler = new AlriraProgressBar(AlriRaDemoActivity.this, true);
				mProgressBarHandler.show();
			}
		});
	}

	public void entireLoaderHide() 
	{
		// Does nothing when no loader has been created yet.
		if(mProgressBarHandler!=null) mProgressBarHandler.hide();
	}

	@Override
	public void changeColor() {
		// Called through ColorChangeListenr when theme colors change, and re-applies them to the
		// refresh bar, toolbar and status bar.
		setRefreshImageViewColor();
	}
	
	private void setRefreshImageViewColor()
	{
		try 
		{
			// The view is looked up lazily because refreshData calls this before any other code
			// reads refreshImageView.
			if(refreshImageView==null) refreshImageView = (RelativeLayout) findViewById(R.id.refreshImageView);
			if(BuildConfig.BUILDTYPE == BuildType.MILKEN)
			 refreshImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_login_btn_color));
			else refreshImageView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
			if (findViewById(R.id.toolbar) != null)
				findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
			if (Utils.hasLollipop())  getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int calculateGridMenuCountPerPage(int height){
		int gridITemHeight = 0;
		if(ConfPrefData.getDashboardType(this).equalsIgnoreCase("GridLI")){
			gridITemHeight = getResources().getDimensionPixelSize(R.dimen.grid_new_img_bg_height) + (2*getResources().getDimensionPixelSize(R.dimen.padding));
			// Rows are the pager height divided by item height in whole items, times the column
			// count. With a height of 1200 px and an item height of 300 + 2 × 16 = 332 px, 1200 /
			// 332 = 3 rows, so 3 columns give 9 per page.
			GRIDMENU_COUNT_PER_PAGE = (Math.round(height/gridITemHeight)*getResources().getInteger(R.integer.grid_type_columns));
		}
		else if(ConfPrefData.getDashboardType(this).equalsIgnoreCase("GridLNI")){
			gridITemHeight = (int)(1.75*getResources().getDimensionPixelSize(R.dimen.grid_menu_size)) + (2*getResources().getDimensionPixelSize(R.dimen.padding));
			GRIDMENU_COUNT_PER_PAGE = (Math.round(height/gridITemHeight)*getResources().getInteger(R.integer.grid_type_columns));
		}
		else if(ConfPrefData.getDashboardType(this).equalsIgnoreCase("GridSNI")){
			gridITemHeight = (2 * getResources().getDimensionPixelSize(R.dimen.menurow_icon_size)) + getResources().getDimensionPixelSize(R.dimen.padding);
			GRIDMENU_COUNT_PER_PAGE = (Math.round(height/gridITemHeight)*getResources().getInteger(R.integer.grid_type_columns));
		}
		else {
			gridITemHeight = getResources().getDimensionPixelSize(R.dimen.grid_normal_height) + (2 * getResources().getDimensionPixelSize(R.dimen.padding));
			GRIDMENU_COUNT_PER_PAGE = (Math.round(height / gridITemHeight)*getResources().getInteger(R.integer.grid_columns));
		}
		// Clamped to at least 1 so getTotalPages never divides by zero when the pager is shorter
		// than one item.
		if(GRIDMENU_COUNT_PER_PAGE<=0) GRIDMENU_COUNT_PER_PAGE = 1;
		// The adapter is rebuilt and the count saved only when it differs from the saved value, so
		// the next launch starts with the measured size.
		if(GRIDMENU_COUNT_PER_PAGE!=ConfPrefData.getOfflineGridCount(this)) {
			PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
			menuGridView.setAdapter(adapter);
			ConfPrefData.setOfflineGridCount(this,GRIDMENU_COUNT_PER_PAGE);
		}
		return gridITemHeight;
	}

	class PagerAdapter extends FragmentStatePagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
			// The constructor draws the dots for page 0, so every newly set adapter resets the dot
			// row.
			if (menus != null) {
				setDots(0);
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Each page fragment gets its index, the page size and the full filtered menu list to
			// slice its own items from.
			return MenuGridFragment.newInstance(position, GRIDMENU_COUNT_PER_PAGE, menus);
		}

		@Override
		public int getCount() {
			return getTotalPages();
		}
	}

	class MyGridListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			// Runs once, after the pager has a real height, and then unregisters the listener held
			// in gridListenerClass.
			calculateGridMenuCountPerPage(menuGridView.getHeight());
			menuGridView.getViewTreeObserver().removeOnGlobalLayoutListener(gridListenerClass);
		}
	}

	class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			View view = findViewById(R.id.blankView);
			// Stores the height-to-width ratio, e.g. a 1000 × 2000 px view gives 2.0. AppData uses
			// it to decide the mobile-plus flag.
			AppData.setIsMobilePlus(AlriRaDemoActivity.this, ((float) view.getHeight() / view.getWidth()));
			view.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);
			// onResume may already have chosen a background before this ratio was known, so
			// single-event builds choose it again here.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {
				if (getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(AlriRaDemoActivity.this))
					blankView.setImageResource(R.drawable.dashboard_bg_flip);
				else if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(AlriRaDemoActivity.this))
					blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
				else blankView.setImageResource(R.drawable.dashboard_bg);
			}
		}
	}
}
