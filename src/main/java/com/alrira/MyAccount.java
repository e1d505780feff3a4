/*
 * Shows the signed-in user's account screen: a header with name, job title, company, photo and a
 * profile-completeness bar, above a list of account actions. The list is built once, when the
 * adapter is created, into two parallel lists of labels and icons. A tap is routed by comparing
 * the tapped label with the same localized strings, so the builder and the click handler must stay
 * in step. Header values are reread from the shared login-user model on each resume. Photo and
 * password changes go to the server through onActivityResult and a full-screen dialog.
 */
package com.alrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alrira.Jamsdependices.GatheredInfiActivity;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.AbtAppDialog;
import com.alrira.dialog.ExhibitorSettingsDialog;
import com.alrira.dialog.FollowUsDialog;
import com.alrira.dialog.GatherLeadsSettingsDialog;
import com.alrira.dialog.ManageAccountsDialog;
import com.alrira.dialog.MilkenTaglineDialog;
import com.alrira.dialog.MyDocumentsDialog;
import com.alrira.dialog.MyImagesDialog;
import com.alrira.dialog.MyScheduleDialog;
import com.alrira.dialog.MyVideosDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class MyAccount extends BaseActivity {
	private TextView person_name;
	private TextView designation;
	private TextView pcText;
	private ImageView icon;
	private TextView companyName;
	public String name;
	public String id;
	public String URL;
	private ListView lv;
	/**
	 * Labels shown in the list, filled by loadMyAccountTabs. They stay index-aligned with images
	 * because getView reads both at the same position.
	 */
	private ArrayList<String> profileItems = new ArrayList<String>();
	/**
	 * Drawable id for each label, one entry per entry in profileItems.
	 */
	private ArrayList<Integer> images = new ArrayList<Integer>();
	/**
	 * Spinner handed to the photo download started in onResume.
	 */
	private ProgressBar progressBar;
	/**
	 * Horizontal bar for profile completeness, from 0 to 100.
	 */
	private ProgressBar progressBar2;
	private ImageView helpIcon;
	/**
	 * Results that carry this code are handed on to the open exhibitor settings dialog in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_IMAGE_UPLOAD_EXHIBITOR = 999;
	/**
	 * Request code for this screen's own profile photo picker, used by both the upload button and
	 * the photo tap.
	 */
	private final int REQUEST_CODE_IMAGE_UPLOAD = 2222;
	/**
	 * Null until the exhibitor entry is first tapped, and replaced on each later tap. Image
	 * results can only reach the dialog through this field.
	 */
	private ExhibitorSettingsDialog exhibitorSettingsDialog;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared header menu but hides home and search, so back is the item handled
		// below.
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.h_menu, menu); 
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The back item goes through onBackPressed, so it gets the same first-level-screen
		// handling as the hardware back key. The event is still passed on to the superclass.
		if(item.getItemId() == R.id.backButton){
			onBackPressed();
		}
		return super.onOptionsItemSelected(item); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Called first with the account layout. Every findViewById below relies on that layout
			// being in place.
			new MenudrawerSupport().intializeMenudrawer(MyAccount.this,
					R.layout.myaccount);

			// On API levels above 9 the thread policy is replaced with one that permits
			// everything, so calls made on the main thread from this screen are not flagged.
			if( android.os.Build.VERSION.SDK_INT>9 )
			{
				android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			new TrackDetails(this, "My Account"); 

			// A configured display name for this tab takes priority over the default localized
			// title. Null means no name is configured.
			String tabname = Utils.getTabDPNameById(16);
			if(tabname != null){
				setTitle(tabname);
			}else{
				setTitle(StringsModel.getStrings().optString(StringsModel.myaccount_title));
			}
			icon=(ImageView)findViewById(R.id.icon);

			progressBar = (ProgressBar)findViewById(R.id.progressBar);
			progressBar2 = (ProgressBar)findViewById(R.id.progressBar2);
			helpIcon = (ImageView)findViewById(R.id.help);
			// The bar gets a custom drawable tinted with the conference top color. SRC_IN keeps
			// the drawable's shape and replaces its color.
			progressBar2.setProgressDrawable(ContextCompat.getDrawable(MyAccount.this, R.drawable.custom_progressbar_horz));
			progressBar2 .getProgressDrawable().setColorFilter(
					Color.parseColor(ConfPrefData.getTopColor(this)), android.graphics.PorterDuff.Mode.SRC_IN);

			person_name=(TextView)findViewById(R.id.name);

			person_name.setTypeface(StaticData.typeface_bold );

			person_name.setText(UservaluesModel.getLoginUserValues().getName());
			designation=(TextView)findViewById(R.id.designation);
			designation.setTypeface(StaticData.typeface_italic );
			pcText=(TextView)findViewById(R.id.pcText);
			pcText.setTypeface(StaticData.typeface_regular );

			companyName = (TextView)findViewById(R.id.company);
			// The company line is shown only for a non-blank name. A null or whitespace-only value
			// hides it with GONE, so it takes no space.
			if(UservaluesModel.getLoginUserValues().getCompanyName() != null && UservaluesModel.getLoginUserValues().getCompanyName().trim().length() > 0){
				companyName.setText(UservaluesModel.getLoginUserValues().getCompanyName());
				companyName.setVisibility(View.VISIBLE);
			}else{
				companyName.setVisibility(View.GONE);
			}

			Button editProfileBtn = (Button)findViewById(R.id.editProfileBtn);
			editProfileBtn.setText(StringsModel.getStrings().optString(StringsModel.edit_profile));
			editProfileBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the user's own profile details. The list's profile entry makes the
					// same call, so both paths behave alike.
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						PeopleMethods.callPersonDetails(MyAccount.this, UservaluesModel.getLoginUserValues().getUserId(),
								UservaluesModel.getLoginUserValues().getFkCompanyId(), 26, null);
					} else {
						Utils.showNetworkOfFAlert(MyAccount.this);
					}	
				}
			});

			Button uploadPhotoBtn = (Button)findViewById(R.id.uploadPhotoBtn);
			uploadPhotoBtn.setText(StringsModel.getStrings().optString(StringsModel.upload_profile_photo));

			uploadPhotoBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A static hint is set on the upload screen's class before it is started.
					// SHOW_DELETE is added only when a photo is cached in the dashboard's static
					// field.
					ImageUploadActivity.comingFrom = "my_profile";
					Intent intent=new Intent(getApplicationContext(),ImageUploadActivity.class);
					if(DashboardActivity.userPhoto != null) { 
						intent.putExtra("SHOW_DELETE", true);
					} 
					startActivityForResult(intent,REQUEST_CODE_IMAGE_UPLOAD);
				}
			});

			// Tapping the photo does the same as the upload button, but only when personal profile
			// editing is allowed. Otherwise the tap does nothing.
			icon.setOnClickListener(view -> {
				if (ConfPrefData.isUsersCanEditPersonalProfile(MyAccount.this)) {
					ImageUploadActivity.comingFrom = "my_profile";
					Intent intent = new Intent(getApplicationContext(), ImageUploadActivity.class);
					if (DashboardActivity.userPhoto != null) {
						intent.putExtra("SHOW_DELETE", true);
					}
					startActivityForResult(intent, REQUEST_CODE_IMAGE_UPLOAD);
				}
			});

			// When editing is not allowed, the whole actions row, both buttons included, is
			// hidden.
			if(!ConfPrefData.isUsersCanEditPersonalProfile(this)){
				findViewById(R.id.actionslayout).setVisibility(View.GONE);
			}

			lv = (ListView) findViewById(R.id.list);
			lv.setSmoothScrollbarEnabled(true);
			lv.requestLayout();
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// Padding equal to the divider height is added above and below the list. The
			// transparent selector means pressed rows show no highlight.
			lv.setPadding(0, getResources().getDimensionPixelSize(
					R.dimen.divider_height), 0, getResources()
					.getDimensionPixelSize(R.dimen.divider_height));
			lv.setSelector(android.R.color.transparent);

			// Creating the adapter runs loadMyAccountTabs, so this is where profileItems is
			// filled. The list is not rebuilt on resume, so changed settings appear only when the
			// activity is created again.
			lv.setAdapter(new Viewadapter(getApplicationContext()));
			// Routing is by label text, not position. The tapped label is trimmed and compared,
			// ignoring case, with each localized string in turn, and the first match wins. Two
			// entries with equal text would both open the first matching branch, and a label
			// matching nothing does nothing. For example, a row reading "My Profile " matches a
			// my_profile value of "my profile".
			lv.setOnItemClickListener((arg0, arg1, position, arg3) -> {
				if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_profile))) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						PeopleMethods.callPersonDetails(MyAccount.this, UservaluesModel.getLoginUserValues().getUserId(),
								UservaluesModel.getLoginUserValues().getFkCompanyId(), 26, null);
					} else {
						Utils.showNetworkOfFAlert(MyAccount.this);
					}	
				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_org_profile))) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						CompanyMethods.callCompanyDetails(MyAccount.this, UservaluesModel.getLoginUserValues().getFkCompanyId(),
								14, null, true, "");
					} else {
						Utils.showNetworkOfFAlert(MyAccount.this);
					}	
				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getValue(StringsModel.exhibitor_settings)) || profileItems.get(position).trim()
								.equalsIgnoreCase("Exhibitor Settings")) {
					exhibitorSettingsDialog = new ExhibitorSettingsDialog(MyAccount.this);
					exhibitorSettingsDialog.show();
				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getValue(StringsModel.my_qr_code)) || profileItems.get(position).trim()
								.equalsIgnoreCase("My QR Code")) {
					callMyQRCode();
				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_pictures))) {

					// Started with FLAG_ACTIVITY_NEW_TASK, unlike the entries around it, which
					// start in the current task.
					startActivity(new Intent(MyAccount.this, MyImagesDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_documents)) || profileItems.get(position).trim()
								.equalsIgnoreCase("My Documents") ) {

					startActivity(new Intent(MyAccount.this, MyDocumentsDialog.class));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_videos))) {
					startActivity(new Intent(MyAccount.this, MyVideosDialog.class));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_activity))) {
					// The static change flag is cleared before each launch of the activity screen.
					MyActivity.hasDataChange = false;
					startActivity(new Intent(MyAccount.this, MyActivity.class));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_schedule))) {

					startActivity(new Intent(MyAccount.this, MyScheduleDialog.class));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.change_pwd))) {

					showChangePasswordDialog();
				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.contact_support))) {
					startActivity(new Intent(MyAccount.this, ContactSupport.class).putExtra("showDialog", true));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.my_stats))) {

					startActivity(new Intent(MyAccount.this,MyStatsWebView.class));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.people_i_follow))) {

					startActivity(new Intent(MyAccount.this,PeopleIamFollowing.class));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.post_i_follow))) {
					// Both feed entries reset the same static feed state before opening the same
					// screen: an empty list, a window from index 0 to 15, and the first item
					// selected. Only comingfrom differs between the two entries.
					Jams.feeds.clear();
					Jams.firstindex = 0;
					Jams.lastindex = 15;
					Jams.selectedPosition = 0;
					Jams.isjams=true;
					Jams.comingfrom="myaccount";
					startActivity(new Intent(getBaseContext(),
							GatheredInfiActivity.class));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.info_i_gathered))) {
					Jams.feeds.clear();
					Jams.firstindex = 0;
					Jams.lastindex = 15;
					Jams.selectedPosition = 0;
					Jams.isjams=true;
					Jams.comingfrom="myaccountInfo";
					startActivity(new Intent(getBaseContext(),GatheredInfiActivity.class));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.notification_settings))) {
					startActivity(new Intent(getBaseContext(), ProfileSettingsActivity.class));

				} else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.follow_us))) {
					startActivity(new Intent(getBaseContext(),FollowUsDialog.class));

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.manage_link_accounts))) {
					startActivity(new Intent(getBaseContext(),ManageAccountsDialog.class));
				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getValue(StringsModel.abt_the_app))) {
					new AbtAppDialog(MyAccount.this).show();

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase("Tagline")) {
					new MilkenTaglineDialog(MyAccount.this).show();

				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getValue(StringsModel.blocked_users)) 
						|| profileItems.get(position).trim()
						.equalsIgnoreCase("People whose posts I've blocked")) {
					startActivity(new Intent(MyAccount.this, BlockedUserActivity.class));
				}else if (profileItems.get(position).trim()
						.equalsIgnoreCase(StringsModel.getValue(StringsModel.gather_lead_settings))
						|| profileItems.get(position).trim().equalsIgnoreCase("Gather Lead Settings")) {
					new GatherLeadsSettingsDialog(MyAccount.this).show();
				}
			});

			View settings=(View)findViewById(R.id.settings);
			// The settings shortcut uses the same build-type and permission test as the
			// notification settings list entry, so it appears exactly when that entry does.
			if(BuildConfig.BUILDTYPE != BuildType.CNSSummit  && BuildConfig.BUILDTYPE != BuildType.DTRA &&
					ConfPrefData.isAllowManageNotifications(this)){
				settings.setVisibility(View.VISIBLE);
				settings.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivity(new Intent(getBaseContext(),
								ProfileSettingsActivity.class));
					}
				});
			}else{
				settings.setVisibility(View.GONE);
			}

			// Completeness is fetched only when online and editing is allowed. Offline, the bar
			// and help icon are hidden but the percent text stays. With editing off, all three are
			// hidden.
			if (NetworkCheck.CheckNetwork(this)) {
				if (ConfPrefData.isUsersCanEditPersonalProfile(this)) {
					callGetProfileCompleteness();
				} else {
					pcText.setVisibility(View.GONE);
					progressBar2.setVisibility(View.GONE);
					helpIcon.setVisibility(View.GONE);
				}
			} else {
				progressBar2.setVisibility(View.GONE);
				helpIcon.setVisibility(View.GONE);
				Utils.showNetworkOfFAlert(this);
			}
			helpIcon.setOnClickListener(view -> {
				// Requests the completeness help notes from the people endpoint.
				PeopleMethods.callGetProfileCompletenessHelpNotes(MyAccount.this, true, false);
			});
			// Runs after all views are set up, so it covers the whole content tree.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server for the completeness percentage and fills the bar and label from the Percen
	 * key. Values of 100 or more are capped at 100, and a missing key reads as 0. For example, 130
	 * gives 100 and the label ends ": 100%", while 45 gives ": 45%". The label is built from the
	 * bar's progress after it is set, so it always shows the capped value.
	 */
	void callGetProfileCompleteness() {
		PeopleMethods.callGetProfileCompleteness(this, true, strJSON -> {
			try {
				JSONObject percentageObject = new JSONObject(strJSON);
				if (percentageObject.optInt("Percen") >= 100) {
					progressBar2.setProgress(100);
				} else {
					progressBar2.setProgress(percentageObject.optInt("Percen"));
				}
				pcText.setText(StringsModel.getValue(StringsModel.profile_compltness)+": " + progressBar2.getProgress() + "%");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	@Override
	protected void onResume() {
		// Refreshes the header each time the screen returns, because the profile and upload
		// screens can change the shared login-user model. Views are looked up again if null, since
		// onCreate's try block can fail before assigning them.
		super.onResume();
		if(icon == null){
			icon=(ImageView)findViewById(R.id.icon);
		}
		icon.setVisibility(View.VISIBLE);

		// A photo cached in the dashboard's static field is shown first. Otherwise, with a
		// non-blank image URL, the photo is downloaded and cached there so later resumes skip the
		// download. With no URL, the square placeholder is used.
		if(DashboardActivity.userPhoto != null) {
			icon.setImageBitmap(DashboardActivity.userPhoto);
		}else if(UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length()>0){

			GetImageBitmapFromURL asyncTask =	new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {

				@Override
				public void onComplete(Bitmap bitmap) {
					// A failed download shows the regular placeholder, not the square one used
					// when there is no URL. It also leaves the cache empty, so the next resume
					// tries again.
					if(bitmap != null){

						DashboardActivity.userPhoto = bitmap;
						icon.setImageBitmap(DashboardActivity.userPhoto);

					} else{
						icon.setImageResource(R.drawable.nophoto);

					}
				}
			});

			asyncTask.execute();
		} else {
			icon.setImageResource(R.drawable.nophoto_square);
		}
		if(person_name == null){
			person_name=(TextView)findViewById(R.id.name);

		}

		// The name is only overwritten when present, so a null name keeps the text set in
		// onCreate.
		if(UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getName() != null){

			person_name.setText(UservaluesModel.getLoginUserValues().getName());
		}


		if(designation == null){
			designation=(TextView)findViewById(R.id.designation);
		}
		// The job title follows the same rule as the company line: a null or blank value hides the
		// view.
		if(UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getJobTitle() != null && UservaluesModel.getLoginUserValues().getJobTitle().trim().length()>0){
			designation.setText(UservaluesModel.getLoginUserValues().getJobTitle());
			designation.setVisibility(View.VISIBLE);
		}else{
			designation.setVisibility(View.GONE);
		}

	}

	/**
	 * Adapter over profileItems and images. Its constructor rebuilds both lists, so creating a new
	 * adapter is what recomputes the menu.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
			loadMyAccountTabs();
		}

		@Override
		public int getCount() {
			// The count comes from the labels. images must have at least as many entries, or
			// getView's icon lookup throws and its catch only logs it.
			return profileItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Standard view-holder reuse: a new row is inflated and its child views are cached in the
		 * tag, while a recycled row reads the tag back. The count and dash text views are hidden
		 * once at inflation and never shown for this list.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) 
		{


			try
			{

				if (convertView == null) {
					// Inflated without a parent, so the row's root layout parameters from XML are
					// not resolved against the list.
					convertView = mInflater.inflate(R.layout.listrow, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.listname);
					holder.dashtext = (TextView) convertView.findViewById(R.id.dashtext);
					holder.dashtext.setVisibility(View.GONE);
					holder.number = (TextView) convertView.findViewById(R.id.listcount);
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView.findViewById(R.id.listicon);

					holder.text.setTypeface(StaticData.typeface_regular);


					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// Label and icon are both read at the same index, which is why the two lists are
				// always filled in pairs.
				holder.text.setText(profileItems.get(position));
				holder.icon.setImageResource(images.get(position).intValue());

			}catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView date;
			TextView number;
			ImageView icon;
			RelativeLayout rLayout;
			TextView dashtext;
		}
	}
	/**
	 * Rebuilds the menu from scratch, clearing both lists first so a repeated call does not
	 * duplicate rows. Each entry adds one label and one icon together, and the order of the adds
	 * is the order on screen. Which entries appear depends on the build type, conference settings
	 * and the login user's permissions.
	 */
	void loadMyAccountTabs() {
		profileItems.clear();
		images.clear();
		// The profile and organisation entries are left out only for the ALRIRA build when the
		// participation id equals "8357". Every other build, or a missing login user, gets them.
		if(BuildConfig.BUILDTYPE != BuildType.ALRIRA || UservaluesModel.getLoginUserValues() == null || ! UservaluesModel.getLoginUserValues().getPkParticipationId().equalsIgnoreCase("8357")){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.my_profile));
			images.add(R.drawable.strip_myprofile);
			if(Utils.isAllowEditCompany(getApplicationContext())){
				profileItems.add(StringsModel.getStrings().optString(StringsModel.my_org_profile));
				images.add(R.drawable.strip_companies);
			}
			// The exhibitor entry needs the user's company to be an exhibitor. An empty localized
			// label falls back to the English literal that the click handler also accepts.
			if(UservaluesModel.getLoginUserValues().isExhibitorCompany){
				profileItems.add(StringsModel.getValue(StringsModel.exhibitor_settings).length()>0 ? StringsModel.getValue(StringsModel.exhibitor_settings)
						: "Exhibitor Settings");
				images.add(R.drawable.strip_exhibitor);
			}
		}
		// Gather-lead settings need menu 23 to exist and no lead-retrieval disabled message. A
		// null or empty message counts as enabled.
		if(Utils.getMenuById(23)!=null) {
			if(UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage()==null
					||UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage().length()==0) {
				profileItems.add(StringsModel.getValue(StringsModel.gather_lead_settings).length()>0 ? StringsModel.getValue(StringsModel.gather_lead_settings)
						: "Gather Lead Settings");
				images.add(R.drawable.strip_gatherlead_settings);
			}

		}
		// The QR entry uses the localized value with no fallback literal.
		if(ConfPrefData.isDisplayMyQRCode(getApplicationContext())) {
			profileItems.add(StringsModel.getValue(StringsModel.my_qr_code));
			images.add(R.drawable.strip_qrcode);
		}
		// Documents need both the conference setting and the user's own permission. Videos below
		// use the same two-level test.
		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument() && UservaluesModel.getLoginUserValues().isCanUploadDocument()) {
			profileItems.add(StringsModel.getValue(StringsModel.my_documents).length()>0 ? StringsModel.getValue(StringsModel.my_documents) : "My Documents");
			images.add(R.drawable.strip_documents);
		}
		profileItems.add(StringsModel.getStrings().optString(StringsModel.my_pictures));
		images.add(R.drawable.strip_mypictures);

		if(UservaluesModel.getAppSettings().isCanUploadVideo() && UservaluesModel.getLoginUserValues().isCanUploadVideo()){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.my_videos));
			images.add(R.drawable.strip_video);
		}

		profileItems.add(StringsModel.getStrings().optString(StringsModel.my_activity));
		images.add(R.drawable.strip_myactivity);

		if(BuildConfig.BUILDTYPE != BuildType.ACADEMICEXCHANGE){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.my_schedule));
			images.add(R.drawable.strip_myschedule);
		}

		// Change password needs the reset setting and is left out for three build types.
		if(ConfPrefData.allowUsersToResetPassword(this) && BuildConfig.BUILDTYPE != BuildType.MILKEN  && BuildConfig.BUILDTYPE != BuildType.ADA && BuildConfig.BUILDTYPE != BuildType.LTW){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.change_pwd));
			images.add(R.drawable.strip_changepassword);

		}

		profileItems.add(StringsModel.getStrings().optString(StringsModel.contact_support));
		images.add(R.drawable.strip_mycontactsupport);

		profileItems.add(StringsModel.getStrings().optString(StringsModel.my_stats));
		images.add(R.drawable.strip_mystats);

		// People-I-follow needs only following enabled. The two feed entries below also need the
		// social feed.
		if(UservaluesModel.getAppSettings()!= null && UservaluesModel.getAppSettings().isFollowEnabled()){

			profileItems.add(StringsModel.getStrings().optString(StringsModel.people_i_follow));
			images.add(R.drawable.strip_people);

		}
		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSocialfeedEnabled() && UservaluesModel.getAppSettings().isFollowEnabled()){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.post_i_follow));
			images.add(R.drawable.strip_statusfollows);
			profileItems.add(StringsModel.getStrings().optString(StringsModel.info_i_gathered));
			images.add(R.drawable.strip_infogathered);
		}

		if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA && ConfPrefData.isAllowManageNotifications(this)){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.notification_settings));
			images.add(R.drawable.strip_profilesettings);
		}
		// Tagline and Follow Us exclude each other: exactly one is added, depending on whether
		// this is that one build type.
		if(BuildConfig.BUILDTYPE == BuildType.MILKEN){

			profileItems.add("Tagline");
			images.add(R.drawable.strip_tagline);
		}
		if(BuildConfig.BUILDTYPE != BuildType.MILKEN){
			profileItems.add(StringsModel.getStrings().optString(StringsModel.follow_us));
			images.add(R.drawable.strip_share);
		}

		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSocialMediaSharing()){

			profileItems.add(StringsModel.getValue(StringsModel.manage_link_accounts));
			images.add(R.drawable.strip_manage_account);
		}

		if(ConfPrefData.isDisplayContentReportBlockOption(getApplicationContext())){
			// The blocked-users label falls back to the literal that the click handler also
			// accepts.
			profileItems.add(StringsModel.getValue(StringsModel.blocked_users).length()>0
					? StringsModel.getValue(StringsModel.blocked_users) : "People whose posts I've blocked");
			images.add(R.drawable.strip_block_user);

		}

		// About-the-app is added unconditionally and last, so it is always the bottom row.
		profileItems.add(StringsModel.getValue(StringsModel.abt_the_app));
		images.add(R.drawable.strip_aboutapp);
	}
	@Override
	public void onBackPressed() {
		// Back does not use the default finish. It goes to the shared first-level-screen handler.
		Utils.onBackPressedFromFirstLevelScreens(this);
	}

	/**
	 * Builds and shows the full-screen change-password dialog. The three hints double as field
	 * names in the validation messages. When complexity is required, typing in the new-password
	 * field updates a strength bar and hint; otherwise both are hidden for the life of the dialog.
	 */
	void showChangePasswordDialog(){

		final String oldpwdHint = StringsModel.getValue(StringsModel.current_pwd_colon);
		final String newpwdHint = StringsModel.getValue(StringsModel.new_pwd_colon);
		final String confirmpwdHint = StringsModel.getValue(StringsModel.cnfrm_pwd);

		final Dialog dialog = new  Dialog(MyAccount.this, R.style.full_screen_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.onetimepwd);

		((TextView)dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.change_pwd));

		final TextView helpText = (TextView)dialog.findViewById(R.id.help_text);
		final View progress_lay = dialog.findViewById(R.id.progress_lay);
		final AppCompatTextView pwdHintTxt = (AppCompatTextView)dialog.findViewById(R.id.pwd_help_text);
		final AppCompatTextView passwordStrength = (AppCompatTextView)dialog.findViewById(R.id.password_strength);
		final ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.progressBar);

		helpText.setText(StringsModel.getStrings().optString(StringsModel.note_change_pwd));
		helpText.setTextColor(ContextCompat.getColor(this, R.color.fullblack));

		final EditText oldPwd=(EditText)dialog.findViewById(R.id.oldpwd);
		oldPwd.setHint(oldpwdHint);
		oldPwd.setVisibility(View.VISIBLE);

		final EditText pwdOne=(EditText)dialog.findViewById(R.id.pwdone);
		pwdOne.setHint(newpwdHint);
		if(ConfPrefData.isPasswordComplexity(getApplicationContext())){
			pwdOne.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Emptying the field hides the hint and strength area again rather than rating
					// an empty password.
					if(s.length() == 0){

						pwdHintTxt.setVisibility(View.GONE);
						progress_lay.setVisibility(View.GONE);

					}else{
						progress_lay.setVisibility(View.VISIBLE);

						Utils.updatePasswordStrength(s.toString(), progressBar, passwordStrength, pwdHintTxt);
					}
				}
			});
		}else{
			pwdHintTxt.setVisibility(View.GONE);
			progress_lay.setVisibility(View.GONE);
		}
		final EditText confirmPwd=(EditText)dialog.findViewById(R.id.pwdconftwo);
		confirmPwd.setHint(confirmpwdHint);

		Button save=(Button)dialog.findViewById(R.id.add);
		save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
		save.setTypeface(StaticData.typeface_bold); 
		// Checks run in a fixed order and only the first failure is shown: missing fields in
		// groups, then the strength or length rule, then matching, then network. For example, with
		// old and confirm filled but new empty, the missing-field checks pass; without complexity,
		// the length test 0 < 6 then shows the length message. All values are trimmed, so spaces
		// at either end are neither counted nor sent.
		save.setOnClickListener(v -> {
			/** Hiding Keyboard **/
			InputMethodManager hideKeyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			hideKeyboard.hideSoftInputFromWindow(confirmPwd.getWindowToken(), 0);

			// please_enter is used as a format pattern, with the missing hints joined by newlines
			// as its argument.
			String msg = StringsModel.getValue(StringsModel.please_enter);
			if(oldPwd.getText().toString().trim().length() == 0 &&  pwdOne.getText().toString().trim().length() ==0 &&  confirmPwd.getText().toString().trim().length() ==0){
				Utils.showToast(MyAccount.this, String.format(msg, oldpwdHint + "\n" + newpwdHint + "\n" + confirmpwdHint));
			}else
			if(oldPwd.getText().toString().trim().length() == 0 &&  pwdOne.getText().toString().trim().length() ==0 ){
				Utils.showToast(MyAccount.this, String.format(msg, oldpwdHint + "\n" + newpwdHint ));
			}else
			if(oldPwd.getText().toString().trim().length() == 0 && confirmPwd.getText().toString().trim().length() ==0 ){
				Utils.showToast(MyAccount.this, String.format(msg, oldpwdHint + "\n" + confirmpwdHint));
			}
			else if(pwdOne.getText().toString().trim().length()==0 && confirmPwd.getText().toString().trim().length()==0){
				Utils.showToast(MyAccount.this, String.format(msg, newpwdHint + "\n" + confirmpwdHint));
			}else if(oldPwd.getText().toString().trim().length() == 0 ){
				Utils.showToast(MyAccount.this, String.format(msg, oldpwdHint ));
			}else if(ConfPrefData.isPasswordComplexity(getApplicationContext()) && !Utils.isValidPassword(pwdOne.getText().toString().trim())){
				// A localized message of one character or less falls back to the English text.
				Utils.showToast(MyAccount.this, StringsModel.getValue(StringsModel.complex_pwd_criteria_failed_msg).length()>1 ? StringsModel.getValue(StringsModel.complex_pwd_criteria_failed_msg)
						: "You must have a good or strong password to proceed.");
			}else if(!ConfPrefData.isPasswordComplexity(getApplicationContext()) && pwdOne.getText().toString().trim().length() < 6){
				Utils.showToast(MyAccount.this, StringsModel.getValue(StringsModel.pwd_lenth));

			}else if(!pwdOne.getText().toString().trim().equals(confirmPwd.getText().toString().trim())){
				Utils.showToast(MyAccount.this, StringsModel.getStrings().optString(StringsModel.alert_pwds_not_matched) );

			}else if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				callChangePwd(oldPwd.getText().toString().trim(), pwdOne.getText().toString().trim(), dialog);
			} else {
				Utils.showNetworkOfFAlert(MyAccount.this);
			}
		});

		Button Cancel=(Button)dialog.findViewById(R.id.cancel);
		Cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		Cancel.setOnClickListener(view -> {
			/** Hiding Keyboard **/
			InputMethodManager hideKeyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			hideKeyboard.hideSoftInputFromWindow(confirmPwd.getWindowToken(), 0);

			dialog.dismiss();
		});
		dialog.findViewById(R.id.closeView).setOnClickListener(view -> {
			/** Hiding Keyboard **/
			InputMethodManager hideKeyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			hideKeyboard.hideSoftInputFromWindow(confirmPwd.getWindowToken(), 0);

			dialog.dismiss();
		});
		// The attributes are copied, given full width and height, and applied after show() so the
		// dialog window fills the screen.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Posts the person id and both passwords to People/ChangePassword, with a progress indicator
	 * shown until the callback. Success means ResultMessage contains "success" in any case;
	 * DisplayMessage is then toasted, the dialog closes, and a remembered password for this
	 * conference is replaced so it matches the new one. Any other ResultMessage shows
	 * DisplayMessage in an alert and keeps the dialog open. An error or missing response only
	 * hides the progress indicator.
	 */
	void callChangePwd(String currentpwd, final String newpwd, final Dialog dialog) {

		Utils.showProgessBar(this, true);

		try {
			JSONObject json = new JSONObject();
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("currentPassword", currentpwd);
			json.put("newPassword", newpwd);

			RESTServiceCall.callPostMethod(this, "People/ChangePassword", json, (error, responseObject) -> {
				// Hidden before any result check, so it clears on every path, errors included.
				Utils.showProgessBar(MyAccount.this, false);

				if (error == null) {
					if (responseObject != null) {
						if (responseObject.optJSONObject("ResultData") != null
								&& responseObject.optJSONObject("ResultData").optString("ResultMessage") != null) {
							if (responseObject.optJSONObject("ResultData").optString("ResultMessage")
									.toLowerCase(Locale.getDefault()).contains("success")) {
								Utils.showToast(MyAccount.this, responseObject.optJSONObject("ResultData").optString("DisplayMessage"));
								if(LoginPref.isRemember(MyAccount.this, UservaluesModel.getLoginUserValues().getFkConferenceId())){
									LoginPref.setLoginPassword(MyAccount.this, UservaluesModel.getLoginUserValues().getFkConferenceId(), newpwd);
								}
								dialog.dismiss();
							} else {
								Utils.showAlertDialog(MyAccount.this,
										responseObject.optJSONObject("ResultData").optString("DisplayMessage"));

							}

						}

					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only a successful return from this screen's own upload request is handled. The exhibitor
		// request code is forwarded to the exhibitor dialog, if one is open, whatever its result code.
		if (requestCode == REQUEST_CODE_IMAGE_UPLOAD
				&& resultCode == Activity.RESULT_OK) {

			// The upload screen reports a delete choice through the delete extra. Without it, the
			// result is treated as a new image.
			final boolean deleteClicked = intent.getBooleanExtra("delete", false);
			if(deleteClicked){
				// Deletion is confirmed only when a cached photo exists. With none, a delete
				// result does nothing.
				if(DashboardActivity.userPhoto != null) {
					MyAlertUtils.showConfirmationAlert(MyAccount.this, StringsModel.getStrings().optString(StringsModel.prompt_delete_profile_pic),
							null, null, 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {

								// Delete sends an empty extension and no bytes. On completion the
								// placeholder is shown whatever the response text.
								PhotoMethods.callUploadProfilePicture(MyAccount.this, "", null, "delete", "homescreen", new AsyncDoneListener() {

									@Override
									public void onComplete(String responseString) {

										icon.setImageResource(R.drawable.nophoto);
									}
								});

							} else {
								Utils.showNetworkOfFAlert(MyAccount.this);
							}
						}

						@Override
						public void negBtnClicked() {

						}
					});
				}
			} else {

				// Image bytes are read from the result. Null or empty bytes skip the upload
				// without any message.
				final byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(intent);

				if (imageBytes != null && imageBytes.length > 0) {

					if (NetworkCheck.CheckNetwork(getApplicationContext())) {

						// Sent with a fixed .PNG extension and the my_account source tag.
						PhotoMethods.callUploadProfilePicture(MyAccount.this, ".PNG", imageBytes, "ADD","my_account", new AsyncDoneListener() {

							@Override
							public void onComplete(String responseString) {

								// The icon is decoded from the local bytes rather than downloaded
								// again.
								icon.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
							}
						});

					} else {
						Utils.showNetworkOfFAlert(MyAccount.this);
					}

				}
			}
		}else if(requestCode == REQUEST_CODE_IMAGE_UPLOAD_EXHIBITOR && exhibitorSettingsDialog != null){
			exhibitorSettingsDialog.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Fetches the QR code location. A null or blank reply shows the no-data alert; anything else
	 * is passed to the popup as an image URL.
	 */
	void callMyQRCode() {
		PeopleMethods.callGetMyQRCode(MyAccount.this, strJson -> {
			if(strJson != null && strJson.trim().length()>0){
				showQRCodePopUp(strJson);
			}else{
				Utils.showAlertDialog(MyAccount.this, StringsModel.getValue(StringsModel.nodatafound));
			}
		});
	}

	/**
	 * Full-screen popup showing the QR image loaded from url, with the noqrcode drawable passed to
	 * the loader.
	 */
	void showQRCodePopUp(String url) {
		final Dialog dialog = new  Dialog(this, R.style.full_screen_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myqrcode);

		((TextView)dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_qr_code));

		// scan_qr_code_of is used as a format pattern with the user's name. If it is empty, the
		// English sentence is built by concatenation instead.
		if(StringsModel.getValue(StringsModel.scan_qr_code_of).length()>0){
			((TextView)dialog.findViewById(R.id.help_text)).setText(String.format(StringsModel.getValue(StringsModel.scan_qr_code_of),
					UservaluesModel.getLoginUserValues().getName()));
		}else{
			((TextView)dialog.findViewById(R.id.help_text)).setText("Scan QR code of " + UservaluesModel.getLoginUserValues().getName());
		}

		final ImageView imageView = (ImageView)dialog.findViewById(R.id.imageView);

		MyImageUtils.loadImage(this, url, 
				R.drawable.noqrcode, imageView);

		dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;

		new CustomFont().overrideFonts(
				dialog.findViewById(android.R.id.content));
		// The dialog is not shown on a finishing activity, because the network callback that opens
		// it can arrive after the screen closes.
		if(!this.isFinishing()){  
			dialog.show();	
		}		
		dialog.getWindow().setAttributes(params);
	}


}
