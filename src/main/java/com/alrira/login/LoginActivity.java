/*
 * Runs the login screen. It works out which conference the user is signing into: from resources in
 * single-event builds, or from the selected event or a push notification's conference id
 * otherwise. It then lays out and themes the form and sends the credentials through
 * LoginViewModel. The view model reports progress on loginEventObserve with numeric codes, and
 * listenLiveDataEvents turns each code into the next step. Login therefore runs as a chain:
 * authentication, optional per-build dialogs, app settings, terms or privacy acceptance, one-time
 * password, time zone, welcome or regular splash, then launchHomeScreen. State is shared through
 * static models such as HeaderValuesModel, SelectedEventModel and UservaluesModel, so each must be
 * filled before the view model calls that read it.
 */
package com.alrira.login;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.ContentDetailActivity;
import com.alrira.CustomFont;
import com.alrira.ManageInterests;
import com.alrira.MyLocation;
import com.alrira.NetworkCheck;
import com.alrira.OneTimePWD;
import com.alrira.RetrieveLoginCredentials;
import com.alrira.SplashScreen;
import com.alrira.StaticData;
import com.alrira.SupportActivity;
import com.alrira.SurveyQuestions;
import com.alrira.WelcomeSplashScreen;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.Lang_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.bo.Videos_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.ADAFirstTimePopupDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.MilkenOptInDialog;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.dialog.UpdateTimeZoneDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.NotifyPref;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.fcm.ServerUtilities;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.ltw.WebviewLTW;
import com.alrira.matchmaking.ManageMatches;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.AttendeePartPref;
import com.alrira.pref.LoginPref;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLocationUtils;
import com.renveLia.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Activity class for login screen
 */
public class LoginActivity extends AppCompatActivity
  implements MyLocationUtils.MyLocationListener {
  /**
   * Holds Username of type {@link EditText}
   */
  EditText username;
  /**
   * Holds Password of type {@link EditText}
   */
  EditText password;
  /**
   * Holds Remember password {@link CheckBox}
   */
  CheckBox remember_pwd;
  /**
   * Holds the privacy policy footer {@link TextView}
   */
  TextView showWeb;
  /**
   * Holds Retrieve Login Cred TextView
   */
  TextView retrievePwd;
  /**
   * Holds the event banner TextView
   */
  TextView eventbannertxt;
  /**
   * Event banner image of type {@link ImageView}
   */
  ImageView eventbannerImg;
  /**
   * Welcome banner text. It is filled from the localized welcome format string with a newline and
   * the conference name, and hidden for several build types.
   */
  TextView bannerwelcometxt;
  /**
   * Link under the form. Its label and its click action depend on the build type: the support
   * screen, an external registration page, or the event list.
   */
  TextView diff_event_txt;
  /**
   * Login background image of type {@link ImageView}
   */
  ImageView blankView;
  /**
   * Login button view
   */
  Button loginbutton;

  /**
   * Language selection spinner
   */
  AppCompatSpinner languageSpinner;
  /**
   * View for closing popup
   */
  View loginPOpCloseView;
  /**
   * Set only on phones where AppData has no mobile-plus ratio stored yet. It measures the
   * background image once, after the first layout.
   */
  MyGlobalListenerClass globalListenerClass;
  /**
   * Notification payload passed in under PUSH_ALERT_BO, null otherwise. When present it can switch
   * the selected event and forces an automatic login with saved credentials even after a logout.
   * It is also forwarded to the splash, survey, interest and matchmaking screens.
   */
  private Push_alert_BO pushAlertBo;
  /**
   * True while mHandleMessageReceiver is registered. onStop and the receiver's own positive button
   * both check it, so the receiver is unregistered at most once per registration.
   */
  private boolean isRegister = false;
  private boolean isFromOnCreate=false;
  /**
   * Shared preferences to store the selected language
   */
  private SharedPreferences languagePrefs;
  private final String TAG = "LoginActivity";
  /**
   * Static, so its value carries over to later instances of this activity. "Hybrid" makes onCreate
   * use the popup-style theme with a visible close view, and makes onBackPressed simply finish.
   * updateSelEventFromPushNotifications rewrites it from the event's app type.
   */
  public static String comingFrom = "";
  /**
   * Request code for the OneTimePWD screen. onActivityResult continues the login chain for this
   * code only when the result is RESULT_OK.
   */
  private static final int REQUESTCODE_OTP = 111;

  /**
   * Static language list received from the view model. Spinner positions index straight into it,
   * so it must stay in the same order as the names given to the adapter in assignLanguageAdapter.
   */
  public static ArrayList<Lang_Bo> mLangList = new ArrayList<>();
  /**
   * Activity-scoped view model. It performs every server call and reports the results through the
   * LiveData fields observed in listenLiveDataEvents.
   */
  private LoginViewModel loginViewModel;

  /**
   * Event being logged into in multi-event builds. In single-event builds nothing in this class
   * assigns it, so it stays null and the code falls back to bundled artwork and the default
   * colors.
   */
  private MyEventsBo event;
  /**
   * Created lazily, either in onCreate or in clearNotification, whichever runs first.
   */
  private DatabaseHandler databaseHandler;
  /**
   * Location helper. It is given this activity as its listener, so a resolved position comes back
   * through location().
   */
  private MyLocationUtils locationUtils;
  /**
   * Request code for the POST_NOTIFICATIONS prompt shown on Android 13 and above.
   */
  private static final int MY_PERMISSIONS_REQUEST_NOTIFICATIONS = 12;
  /**
   * Login result copied from UservaluesModel once authentication completes. checkIsLoginWithOTP
   * and checkUserTimezoneUpdated read it without a null check. goForNextScreen and the two splash
   * methods reload it from UservaluesModel when it is null.
   */
  private LoginUserValues userValues;

  /**
   * Single-event builds take the conference id from resources and write it to both
   * HeaderValuesModel and SelectedEventModel. The app_type resource is compared without case:
   * Hybrid and Offline map to those names, and any other value counts as online. Version name,
   * thread handler and device width are also primed. Multi-event builds instead read the event
   * chosen earlier in SelectedEventModel. onCreate calls this before anything that reads these
   * models.
   */
  private void assignValuesForSingleEvent(){
        if(getResources().getBoolean(R.bool.is_single_event_app)){
            HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
            SelectedEventModel.setConfId(getString(R.string.confId));
            if(getString(R.string.app_type).equalsIgnoreCase("Hybrid")) {
                SelectedEventModel.setAppType("Hybrid");
            } else if(getString(R.string.app_type).equalsIgnoreCase("Offline")) {
                SelectedEventModel.setAppType("Offline");
            } else {
                SelectedEventModel.setAppType(Utils.ONLINE);
            }
            com.alrira.utils.Utils.getPackageVersionName(this);
            Utils.setThreadHandler(this);
            AppData.setDeviceWidth(this);
        } else {
            event = SelectedEventModel.getSelEvent();
        }

    }

    /**
     * Switches the selected event to the one named by the notification's conference id, looked up
     * in the local events database. This happens only in multi-event builds and only when that id
     * is stored locally. A non-numeric id throws NumberFormatException; the catch prints it and
     * leaves the earlier event in place. comingFrom becomes "Hybrid" exactly when the stored
     * event's app type is hybrid, ignoring case, and is cleared otherwise.
     */
    private void updateSelEventFromPushNotifications(){
        try {
            if(pushAlertBo!=null) {
                if(!getResources().getBoolean(R.bool.is_single_event_app)){
                    if(pushAlertBo.getConfId()!=null) {
                        int intConfId = Integer.parseInt(pushAlertBo.getConfId());
                        MyEventsBo newEvent = EventsDatabase.getInstance(getApplicationContext()).eventsDao().getEventByConfId(intConfId);
                        if(newEvent!=null){
                            SelectedEventModel.setSelEvent(newEvent);
                            event = newEvent;
                            if(newEvent.appType.equalsIgnoreCase("hybrid"))
                                comingFrom = "Hybrid";
                            else
                                comingFrom="";
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
  /**
   * Order matters here. The event and comingFrom must be resolved before super.onCreate because
   * they choose the theme, window flags and layout, and requestWindowFeature has to run before any
   * content is set. Every exception thrown during setup is printed and recorded in Crashlytics,
   * leaving the screen as far as it got.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {

    try {
        DeviceOreoSetting.changeOreoOrentation(this);

        // Null unless the activity was opened from a notification that carried the payload.
        pushAlertBo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");

      // Resets the dashboard's static grid page so the next session starts on its first page.
      DashboardActivity.GRID_CURRENT_PAGE = 0;
      assignValuesForSingleEvent();


        updateSelEventFromPushNotifications();

      // Resets the static menu selection shared with BaseActivity.
      BaseActivity.menuClickPosition = 0;

      // Hybrid entry uses a popup-style window that fills the width and wraps the content height.
      // The close view is shown and acts like back.
      if (this.comingFrom!= null && this.comingFrom.equals("Hybrid")) {
          setTheme(R.style.appAlertdialogTheme);
          super.onCreate(savedInstanceState);
          setContentView(R.layout.j_login);
          getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          loginPOpCloseView = findViewById(R.id.closeViewmain);
          loginPOpCloseView.setVisibility(View.VISIBLE);
      } else {
        // Full-screen window without a title bar. Both settings must be applied before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_login);
          loginPOpCloseView = findViewById(R.id.closeViewmain);
          loginPOpCloseView.setVisibility(View.GONE);
      }

        // setDependecy hands the view model this activity before any of its calls are made.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.setDependecy(this);
        // A multi-event build with no selected event has nothing to log into. It opens the event
        // list and finishes this activity, and the return skips the rest of the setup.
        if(!getResources().getBoolean(R.bool.is_single_event_app)){
            if(event==null){
                launchEventsScreen();
                return;
            }
        }

      username = (EditText) findViewById(R.id.loginname);
      password = (EditText) findViewById(R.id.loginpassword);

      loginbutton = (Button) findViewById(R.id.homeloginbutton);
      remember_pwd = (CheckBox) findViewById(R.id.remember_pwd);
      retrievePwd = (TextView) findViewById(R.id.retriveloginbutton);
      diff_event_txt = (TextView) findViewById(R.id.diff_event_txt);
      showWeb = (TextView) findViewById(R.id.jujamafooter);
      bannerwelcometxt = (TextView) findViewById(R.id.bannerwelcometxt);
      eventbannertxt = (TextView) findViewById(R.id.eventbannertxt);
      eventbannerImg = (ImageView) findViewById(R.id.eventbannerImg);
      blankView = (ImageView) findViewById(R.id.blankView);
      languageSpinner = (AppCompatSpinner) findViewById(R.id.language_spinner);

      // Observers are attached before any view model call below, so the results of the language
      // request and of an automatic login reach this activity.
      listenLiveDataEvents();

      // Only phones without a stored mobile-plus ratio measure the background after layout;
      // tablets never do.
      if (AppData.isMobilePlusNotSet(this) && !getResources().getBoolean(R.bool.isTablet)) {
          globalListenerClass = new MyGlobalListenerClass();
          findViewById(R.id.blankView).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
      }
      // The language choice is stored per conference, in a preferences file whose name has the
      // conference id appended.
      languagePrefs = LoginActivity.this.getSharedPreferences("localization_pref" + getConfId(), Context.MODE_PRIVATE);
      isFromOnCreate = true;
      if (databaseHandler == null) {
          databaseHandler = new DatabaseHandler(this, null);
      }

      // Clears leftover notifications and their stored data whenever the login screen is created.
      clearNotification();
        //to check for the enter key to login automatically
        password.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's Done action on the password field submits the form. Returning false
            // still lets the default Done handling run.
            if(actionId == EditorInfo.IME_ACTION_DONE){
                loginForAuthentication();
            }
            return false;
        });
      //checkbox padding on checked

      float scale = getResources().getDisplayMetrics().density;
      // Converts 3 dp to pixels with rounding. With density 2.0, 3 * 2 + 0.5 = 6.5 truncates to 6.
      // With density 2.625, 8.375 truncates to 8. The extra left padding is added to the
      // checkbox's existing padding.
      int dpAsPixels = (int) (3 * scale + 0.5f);
      remember_pwd.setPadding(remember_pwd.getPaddingLeft() + dpAsPixels,

              remember_pwd.getPaddingTop(),

              remember_pwd.getPaddingRight(),

              remember_pwd.getPaddingBottom());

      // In single-event builds the other-event link stays for two build types. When the resource
      // flag asks for it, the link is made invisible but still takes space, with vertical padding.
      // Otherwise it is removed from the layout.
      if (getResources().getBoolean(R.bool.is_single_event_app)) {
          if (BuildConfig.BUILDTYPE == BuildType.AfricaCSC || BuildConfig.BUILDTYPE == BuildType.LTW) {

          } else if (getResources().getBoolean(R.bool.make_different_event_text_invisible)) {
              diff_event_txt.setVisibility(View.INVISIBLE);
              diff_event_txt.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding), 0, getResources().getDimensionPixelSize(R.dimen.padding));
          } else {
              diff_event_txt.setVisibility(View.GONE);
          }
      }

      // Typefaces are read from StaticData and must already be loaded by an earlier screen.
      loginbutton.setTypeface(StaticData.typeface_regular);
      username.setTypeface(StaticData.typeface_italic);
      password.setTypeface(StaticData.typeface_italic);
      if (BuildConfig.BUILDTYPE != BuildType.LTW) {
          blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }

      // Applies texts, background and colors before the language list is requested, so the form is
      // styled even when that request fails.
      updateThemeUI();

      checkLanguageListAvail();
      // Automatic login. When both a saved username and a saved password exist for this
      // conference, they are filled in and submitted, unless the user last logged out. After a
      // logout, only a launch from a notification submits them.
      if (LoginPref.getLoginUsername(this, getConfId()).trim().length() > 0 && LoginPref.getLoginPassword(this, getConfId()).trim().length() > 0) {
          username.setText(LoginPref.getLoginUsername(this, getConfId()));

          password.setText(LoginPref.getLoginPassword(this, getConfId()));

          if (!ConfPrefData.isFromLogout(this)) {
              loginForAuthentication();
          } else {
              if (pushAlertBo != null) {
                  loginForAuthentication();
              }
          }

      }


      // Applies the app's custom fonts to every view under the content root.
      new CustomFont().overrideFonts(findViewById(android.R.id.content));

      // Gives ChatActivity its static database handle.
      ChatActivity.dh = new DatabaseHandler(this, null);

      // The device's Android ID, stored statically for use elsewhere in the app.
      StaticData.deviceId = Settings.Secure.getString(this.getContentResolver(),
              Settings.Secure.ANDROID_ID);

      locationUtils = new MyLocationUtils(this, this);
      // On Marshmallow and above, the location permission flow runs once per install, tracked by
      // the AppData flag. Later starts, and older versions, only check the notification
      // permission. When the location prompt runs, onRequestPermissionsResult asks for
      // notifications afterwards, so the two system prompts come one after another.
      if (com.alrira.utils.Utils.hasMarshmallow() && !AppData.isLocPermissionAsked(this)) {
          locationUtils.checkMapsPermissionenabled();
          AppData.setIsLocPerm(this, true);

      } else
          checkNotificationPermissions();

      // Stores the height of the on-screen navigation keys in AppData.
      AppData.setBottomKeysHeight(this);

      // Wires the six extra event links that only the LTW layout has.
      if(BuildConfig.BUILDTYPE == BuildType.LTW)
          ltwSpecific();

      // Android also calls onItemSelected when an adapter is first set and after setSelection
      // changes the position. Building the spinner in assignLanguageAdapter can therefore itself
      // apply a language and trigger a string fetch.
      languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              onLangItemSelected(position);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {

          }
      });

      // The close view is visible only in the hybrid layout, where tapping it behaves like the
      // back key.
      loginPOpCloseView.setOnClickListener(v -> onBackPressed());
      loginbutton.setOnClickListener(v -> loginForAuthentication());

      retrievePwd.setOnClickListener(v -> retrieveLoginCredClicked());

      showWeb.setOnClickListener(v -> privacyPolicyClicked());
      diff_event_txt.setOnClickListener(v -> attendingDiffEventsClicked());

      }catch (Exception e){

          e.printStackTrace();

          FirebaseCrashlytics.getInstance().recordException(e);

      }
    }

    /**
     * Requests POST_NOTIFICATIONS only on Android 13 (Tiramisu) and above, and only when it is not
     * already granted. Older versions have no runtime prompt for it, so nothing happens there. The
     * result is delivered under MY_PERMISSIONS_REQUEST_NOTIFICATIONS.
     */
    private void checkNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        MY_PERMISSIONS_REQUEST_NOTIFICATIONS);

            }
        }
    }

    /**
     * Builds a high-importance channel whose id, name and description all come from the same
     * string resource, with lights, vibration, badges and public lock-screen visibility. It runs
     * only on Oreo and above, where channels exist, and only when the system returned a
     * NotificationManager.
     */
    private void createNotificationChannel() {
        // Create notification channel
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (com.alrira.utils.Utils.hasOreo()) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_id),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.notification_channel_id));
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }
    }

    /**
     * Applies the language at the spinner position. It sets the CULTURE request header, saves the
     * language code and id in ConfPrefData, and resets the static search filters. A position
     * outside mLangList is ignored. The preferences are opened here if the listener fires before
     * onCreate has opened them.
     */
    void onLangItemSelected(int position){
      try {
          if (mLangList != null && mLangList.size() > position) {
              if (languagePrefs == null) {
                  languagePrefs = LoginActivity.this.getSharedPreferences("localization_pref" + getConfId(), Context.MODE_PRIVATE);
              }
              HeaderValuesModel.getInstance().CULTURE = mLangList.get(position).lCode;
              ConfPrefData.setLangCode(this, mLangList.get(position).lCode);
              ConfPrefData.setLangId(this, mLangList.get(position).lId);
              clearAllStaticSearchvaluesInApp();

              // True only when the starting intent carries isLogout set to true.
              boolean isFromlogout = false;
              if (getIntent() != null && getIntent().getExtras() != null) {
                  isFromlogout = getIntent().getExtras().getBoolean("isLogout", false);
              }

              // The save and server fetch are skipped only when all three hold: the activity came
              // from logout, the saved id equals the chosen one, and strings are already loaded.
              // Example: after logout with saved id 2 and strings loaded, choosing id 2 fetches
              // nothing. Choosing id 5 saves 5 and fetches its strings.
              if (!isFromlogout || !languagePrefs.getString("language_id", "0").equals(mLangList.get(position).lId) || StringsModel.getStrings(this) == null) {
                  SharedPreferences.Editor editor = languagePrefs.edit();
                  editor.putString("language_id", mLangList.get(position).lId);
                  editor.putString("language_name", mLangList.get(position).lName);
                  // commit writes synchronously, so the new id and name are stored before the
                  // fetch starts.
                  editor.commit();

                  loginViewModel.getLanguageJsonFromServer(mLangList.get(position).lId);
              }
          }
      } catch (Exception e){
          e.printStackTrace();
      }
    }

    /**
     * Resets the static filter state held by the three advanced search dialogs so earlier searches
     * do not carry over.
     */
    void clearAllStaticSearchvaluesInApp(){
      AdvancedSearchDialog.clearStaticData();
      AgendaAdvSearchDialog.clearStaticData();
      PresentationAdvSearchDialog.clearStaticData();
    }
    /**
     * Wires the three view model streams. Every observer is tied to this activity's lifecycle, so
     * callbacks arrive only while it is at least started and stop when it is destroyed.
     */
    private void listenLiveDataEvents() {
      loginViewModel.loginEventObserve.observe(this, errorEvent -> {
        if(errorEvent!=null){
          // These numeric errorType codes are the whole contract with LoginViewModel. A null
          // event, or a code not listed here, does nothing.
          switch (errorEvent.errorType) {
            case 3: // end progress, show the error if any
              com.alrira.utils.Utils.showProgessBar(this, false);
              if(errorEvent.errorMessage!=null && errorEvent.errorMessage.length()>0)
                com.alrira.utils.Utils.showAlertDialog(this, errorEvent.errorMessage);
              break;
            case 11: // no internet
              com.alrira.utils.Utils.showProgessBar(this, false);
              // Hybrid mode uses its own no-network dialog; other modes use the general
              // network-off alert.
              if (Utils.checkHybrid()) {
                Utils.showNoNetworkDialog(this);
              } else {
                com.alrira.utils.Utils.showNetworkOfFAlert(this);
              }
              break;
            case 5: // authentication completed
              // For this code errorMessage carries the server's return text, which one build type
              // splits on '~' for its opt-in check.
              authenticationCompleted(errorEvent.errorMessage);
              break;
            case 9: // display texts loaded
              loadDisplayTexts();
              break;
            case 6: // app settings loaded
              appSettingsLoaded();
              break;
            case 7: // splash checked
              checkAndStartSplash(errorEvent.errorMessage);
              break;
              case 12: // welcome splash checked
                  checkAndStartWelcomeSplash(errorEvent.errorMessage);
                  break;
            case 8: // theme downloaded
                // The theme timestamp is taken from themeLastUpdateObserve and saved to the
                // database before the UI reloads, so the next comparison in the theme observer
                // sees the new value.
                updateEventBoInDB(loginViewModel.themeLastUpdateObserve.getValue());
                updateThemeUI();
              break;
          }
        }
      });

      // Decides how to refresh the look from the server's last-updated info. Offline events are
      // saved and the user is sent to the event list. A custom theme is downloaded when the stored
      // timestamp differs, ignoring case, or when no theme row exists locally. Example: stored "A"
      // against server "B" downloads; equal values with a local row only reload the UI. A null
      // stored timestamp is decided by the local row. Non-custom events delete any stored theme
      // and return to the default look.
      loginViewModel.themeLastUpdateObserve.observe(this, themeLastUpdatedBo -> {
        if(themeLastUpdatedBo.appType.equalsIgnoreCase("offline")){
          updateEventBoInDB(themeLastUpdatedBo);
          launchEventsScreen();
        } else if(themeLastUpdatedBo.isCustomTheme) {
          if(themeLastUpdatedBo.lastUpdatedTime!=null && themeLastUpdatedBo.lastUpdatedTime.length()>0){
            if (SelectedEventModel.getSelEvent().themeLastUpdated != null && !SelectedEventModel.getSelEvent().themeLastUpdated.equalsIgnoreCase(themeLastUpdatedBo.lastUpdatedTime)) {
              loginViewModel.downloadLatestTheme();
            } else {
              ThemeBo themeBo = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
              if (themeBo != null) {
                updateEventBoInDB(themeLastUpdatedBo);
                updateThemeUI();
              } else {
                loginViewModel.downloadLatestTheme();
              }
            }
          }
        } else {
          EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteTheme(SelectedEventModel.getSelEvent().confId);
          updateEventBoInDB(themeLastUpdatedBo);
          updateThemeUI();
        }
      });

      // Updates the shared language list; a null or empty list hides the spinner.
      loginViewModel.mLangsObserve.observe(this, new Observer<ArrayList<Lang_Bo>>() {

        @Override
        public void onChanged(ArrayList<Lang_Bo> lang_bos) {
          mLangList = lang_bos;
          if (mLangList != null && mLangList.size() > 0) {
            languageSpinner.setVisibility(View.VISIBLE);
            assignLanguageAdapter();
          } else {
            languageSpinner.setVisibility(View.GONE);
          }
        }
      });
    }

    /**
     * LTW builds open a fixed web page through WebviewLTW, whose static path and title must be set
     * before it starts. Other builds open the credential retrieval screen with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance rather than
     * stacking another copy.
     */
    void retrieveLoginCredClicked() {
        if(BuildConfig.BUILDTYPE == BuildType.LTW){
            WebviewLTW.path = "https://account-portal.example/account/forgotten-password";
            WebviewLTW.title = "Forgot password?";
            startActivity(new Intent(LoginActivity.this, WebviewLTW.class));
        }
        else
            startActivity(new Intent(LoginActivity.this, RetrieveLoginCredentials.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The privacy policy link needs a connection; without one the network-off alert is shown
     * instead.
     */
    void privacyPolicyClicked(){
        if (NetworkCheck.CheckNetwork(LoginActivity.this)) {
            com.alrira.utils.Utils.openPrivacyPolicyLink(LoginActivity.this);
        } else {
            com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
        }
    }

    /**
     * Three outcomes by build type: the support screen, an external registration page opened in a
     * browser (only when online), or the event list, which also finishes this activity.
     */
    void attendingDiffEventsClicked() {
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {
            startActivity(new Intent(LoginActivity.this, SupportActivity.class));
        } else if (BuildConfig.BUILDTYPE == BuildType.AfricaCSC) {
            if (NetworkCheck.CheckNetwork(LoginActivity.this)) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://event-registration.example/register"));
                startActivity(browserIntent);
            } else {
                com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
            }
        } else {
          launchEventsScreen();
        }
    }
  /**
   * Writes the conference and user ids to request headers, preferences and Crashlytics first, so
   * every later call carries them. Credentials are saved per conference, with an empty password
   * unless remember is checked. Example: with remember unchecked, the username and "" are stored,
   * and the next onCreate skips auto-login because its password check fails. After that, one build
   * type runs its opt-in check, another shows a first-time dialog when registrantId is null or
   * "0", and every other build requests app settings, answered as code 6.
   */
  private void authenticationCompleted(String returnMessage){
      userValues = UservaluesModel.getLoginUserValues();
        HeaderValuesModel.getInstance().CONFERENCEID = userValues.getFkConferenceId();
        HeaderValuesModel.getInstance().PERSONID = userValues.getUserId();
        ConfPrefData.setLoginUserId(this, userValues.getUserId());
        FirebaseCrashlytics.getInstance().setUserId(userValues.getUserId());

      LoginPref.setLoginPrefs(this, userValues.getFkConferenceId(), username.getText().toString().trim(),

              ((remember_pwd.isChecked()) ? password.getText().toString().trim() : ""), remember_pwd.isChecked());

        if (BuildConfig.BUILDTYPE==BuildType.MILKEN){
            checkOptoutForMilken(returnMessage);
        }else if(BuildConfig.BUILDTYPE==BuildType.ADA && (userValues.registrantId==null || userValues.registrantId.equals("0"))){
            showADAFirstTimeLoginDialog();
        } else {
            loginViewModel.callAppSettings();
        }
  }

  /**
   * The dialog reports back a string. Only "success", in any case, moves on to the next screen.
   * Anything else hides the progress bar and clears the stored login values, so the user has to
   * log in again.
   */
  private void showTimezoneDialog() {
      new UpdateTimeZoneDialog(this, strVal -> {
              if(strVal.equalsIgnoreCase("success")){
                goForNextScreen();
              } else {
                  com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                  UservaluesModel.clearLoginvalues(LoginActivity.this);
              }
      }).show();
  }
    /**
     * The return text is split on '~'. A first field of "2" together with at least three fields
     * shows the opt-in dialog; every other shape loads app settings directly. Example: "2~a~b" and
     * "2~a~b~c" show it, while "2~a" and "1~a~b~c" do not.
     */
    private void  checkOptoutForMilken(String returnMessage){
        String[] strList=returnMessage.split("~");
        if(strList[0].equalsIgnoreCase("2")){
            if(strList.length>3 && strList[3].trim().length()>0){
                showOptInDialog(strList);
            }else if(strList.length>2){
                showOptInDialog(strList);
            }else{
                loginViewModel.callAppSettings();
            }
        }else{
            loginViewModel.callAppSettings();
        }

    }

    /**
     * Same contract as the time zone dialog: "success" continues to app settings, and any other
     * answer ends the login attempt and clears the stored values.
     */
    private void showOptInDialog(String[] strList){

        new MilkenOptInDialog(LoginActivity.this, strList, strVal -> {
                if(strVal.equalsIgnoreCase("success")){
                    loginViewModel.callAppSettings();
                }  else {
                    com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                    UservaluesModel.clearLoginvalues(LoginActivity.this);
                }
        }).show();
    }

    /**
     * Continues to app settings whatever string the dialog returns.
     */
    private void showADAFirstTimeLoginDialog(){
        new ADAFirstTimePopupDialog(this, strVal -> loginViewModel.callAppSettings()).show();
    }

    /**
     * Asks for a time zone only when all of these hold: settings allow users to pick one, the
     * build is not the opt-in build type, the event is virtual, and the user has no time zone yet.
     * Otherwise it moves straight on. userValues must already be set.
     */
    private void checkUserTimezoneUpdated() {
        if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isAllowUserTimezoneSelection
            && BuildConfig.BUILDTYPE!=BuildType.MILKEN && userValues.IsVirtualEvent && (userValues.personTimeZone==null || userValues.personTimeZone.length()==0)){
          showTimezoneDialog();
        } else {
            goForNextScreen();
        }
    }

    /**
     * Terms come first when settings require them and the user has not agreed yet. Hybrid apps
     * that already stored a local agreement skip that dialog. Otherwise the ISCT build type asks
     * for privacy policy acceptance until preferences record it, and every other case goes on to
     * the OTP check. The label passed to showTermsAlertDialog also decides what acceptance leads
     * to.
     */
    private void appSettingsLoaded() {
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanCheckTermsAndConds()
          && !UservaluesModel.getLoginUserValues().isUserAgreed()) {
            if(SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid") && ConfPrefData.getTermsConditionsAgreed(this)){
              afterTermAndconditionsAccepted();
            } else {
              showTermsAlertDialog("Terms and Conditions");
            }
        } else {
            if(BuildConfig.BUILDTYPE == BuildType.ISCT && !ConfPrefData.isPrivacyPolicyAccepted(this)){
                showTermsAlertDialog("Privacy Policy");
            } else {
                checkIsLoginWithOTP();
            }
        }
    }

    /**
     * Conference id used to key the saved credentials and the language preferences file.
     */
    private String getConfId() {
        return SelectedEventModel.getConfId();
    }

    /**
     * Copies the app type, custom-theme flag and timestamp from the server info into the current
     * event. It then makes that event the selected one and writes it to the events database.
     * Nothing happens when either argument is null, which includes every single-event build, where
     * event stays null.
     */
    private void updateEventBoInDB(ThemeLastUpdatedBo lastUdpatedBo) {


        if(event!=null && lastUdpatedBo!=null){
            event.appType = lastUdpatedBo.appType;
            event.isCustomTheme = lastUdpatedBo.isCustomTheme;
            event.themeLastUpdated = lastUdpatedBo.lastUpdatedTime;
            SelectedEventModel.setSelEvent(event);
            EventsDatabase.getInstance(this).eventsDao().insert(event);
        }
    }

    /**
     * Reapplies texts, background and colors. Single-event builds use bundled artwork and the
     * default button color. Multi-event builds use the stored custom theme when the event is
     * flagged custom and a theme row exists, and the default look otherwise. With no event, only
     * the button tint is set.
     */
    private void updateThemeUI(){

        loadDisplayTexts();
      if(findViewById(R.id.foolterlay) != null && (BuildConfig.BUILDTYPE == BuildType.AIworld || BuildConfig.BUILDTYPE == BuildType.BringItBack)){
          findViewById(R.id.foolterlay).setVisibility(View.VISIBLE);
      }

        // Default tint for the remember checkbox. A theme color applied later in this method
        // overrides it.
        remember_pwd.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.remember_pwd_color)));
        if (getResources().getBoolean(R.bool.is_single_event_app)) {
            setLoginBackGroundBasedOnSize();
        loadDefaultColorForLoginButton();
            if (BuildConfig.BUILDTYPE == BuildType.MassBio || BuildConfig.BUILDTYPE == BuildType.WIGA || BuildConfig.BUILDTYPE == BuildType.Sonic || BuildConfig.BUILDTYPE == BuildType.Dunkin) {
                String confName = getResources().getString(R.string.conf_diplayname);
                bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + confName));
            }
        } else {
            if (event != null) {
                ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                if (event.isCustomTheme && theme!=null) {

                    bannerwelcometxt.setVisibility(View.GONE);
                    eventbannerImg.setVisibility(View.GONE);
                    eventbannertxt.setVisibility(View.GONE);

                    if(BuildConfig.BUILDTYPE == BuildType.TechConnect && event.confName!=null && event.confName.length()>0) {
                      bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.confName));
                      bannerwelcometxt.setVisibility(View.VISIBLE);
                    }

                    // The theme URL must be longer than one character. The cached file name is the
                    // part after the last '/'. Example: a URL ending in /img/login.png maps to the
                    // file login.png inside the Theme folder under the root directory.
                    if(theme.loginUrl!=null && theme.loginUrl.length() > 1){
                        File f = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/" + theme.loginUrl.substring(theme.loginUrl.lastIndexOf("/") + 1).trim());

                        if(BuildConfig.BUILDTYPE == BuildType.SUPERRETURN){
                            eventbannerImg.setVisibility(View.INVISIBLE);
                        }

                        // A cached file is shown directly. Otherwise the image is fetched while a
                        // progress bar is shown, and the callback hides it. A null bitmap leaves
                        // the current background in place.
                        if (f.exists()) {
                            Glide.with(this).load(f).into(blankView);
                            bannerwelcometxt.setVisibility(View.GONE);
                        } else {
                            com.alrira.utils.Utils.showProgessBar(LoginActivity.this, true);
                            LoginMethods.downloadThemeImage(this, theme.loginUrl, bitmap -> {
                                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                                if(bitmap!=null) {
                                    blankView.setImageBitmap(bitmap);
                                    bannerwelcometxt.setVisibility(View.GONE);
                                }
                            });
                        }
                        // Theme colors are strings passed to Color.parseColor. A missing or
                        // malformed value throws, which stops the remaining color updates but
                        // keeps the ones already applied.
                        try{
                          // MULTIPLY tints the button's existing background drawable rather than
                          // replacing it.
                          loginbutton.getBackground().setColorFilter(Color.parseColor(theme.loginBtnColor), PorterDuff.Mode.MULTIPLY);
                          remember_pwd.setTextColor(Color.parseColor(theme.remeberColor));
                          remember_pwd.setButtonTintList(ColorStateList.valueOf(Color.parseColor(theme.remeberColor)));

                          retrievePwd.setTextColor(Color.parseColor(theme.retrieveBtnColor));
                          diff_event_txt.setTextColor(Color.parseColor(theme.retrieveBtnColor));
                        }catch (Exception e){
                          e.printStackTrace();
                        }
                    } else {
                        loadDefaultWhenNoTheme();
                    }
                    // Theme texts are applied after the images and colors, whether or not a login
                    // image was present.
                    loadThemeTexts();
                } else {
                  loadDefaultWhenNoTheme();
                }
            } else
              loginbutton.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
        }
    }


    /**
     * The language list is requested when the build always shows the spinner, or when the event
     * lists languages other than empty or "-1". Otherwise the spinner is hidden. If a language
     * other than "0" was saved, the preference is reset to id "0" named English, and the cached
     * strings are cleared and reloaded so the screen matches.
     */
    private void checkLanguageListAvail(){
      if(getResources().getBoolean(R.bool.show_language_spinner)){
        loginViewModel.callLanguagesList();
      }else{
        if (event!=null && event.languages!=null && event.languages.length()>0 && !event.languages.equalsIgnoreCase("-1")){
          loginViewModel.callLanguagesList();
        }else{
          languageSpinner.setVisibility(View.GONE);

          if (languagePrefs == null)
            languagePrefs = LoginActivity.this.getSharedPreferences("localization_pref" + event.confId, Context.MODE_PRIVATE);
          if (!languagePrefs.getString("language_id", "0").equals("0")) {
            SharedPreferences.Editor editor = languagePrefs.edit();
            editor.putString("language_id", "0");
            editor.putString("language_name", "English");
            editor.commit();
            StringsModel.clearStrings();
            loadDisplayTexts();
          }
        }
      }
    }


    /**
     * Default look for events without a usable custom theme, and it reads event fields, so event
     * must be non-null. For most build types the welcome text and banner image show. A banner URL
     * loads from the network, and without one the per-build fallbacks apply. The listed excluded
     * build types show the banner only when the event has one, on a white background; otherwise
     * the size-based background is used. Every path ends by applying the default button color.
     */
    void loadDefaultWhenNoTheme()
    {
        if (BuildConfig.BUILDTYPE != BuildType.AUTM && BuildConfig.BUILDTYPE != BuildType.FLC
                && BuildConfig.BUILDTYPE != BuildType.CEDTech && BuildConfig.BUILDTYPE != BuildType.ACADEMICEXCHANGE
                && BuildConfig.BUILDTYPE != BuildType.FTI &&  BuildConfig.BUILDTYPE != BuildType.LSF && BuildConfig.BUILDTYPE != BuildType.CAASA
                &&  BuildConfig.BUILDTYPE != BuildType.MILKEN) {
            bannerwelcometxt.setVisibility(View.VISIBLE);
            eventbannerImg.setVisibility(View.VISIBLE);
            bannerwelcometxt.setVisibility(View.VISIBLE);

            if(BuildConfig.BUILDTYPE == BuildType.TERRAPINN)
                blankView.setImageResource(R.drawable.dashboard_bg);

            if (event.confName != null && event.confName.length() > 0)
            {
                bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.confName));
                eventbannertxt.setText(event.confName);
            }

            if (event.appBanner != null && event.appBanner.length() > 0)
            {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The error image depends on the build type. The placeholder shows while the
                // banner loads, and the width override uses the screen width.
                Glide.with(this).load(event.appBanner).placeholder(R.drawable.app_banner_place_loading).error((BuildConfig.BUILDTYPE == BuildType.ALRIRA || BuildConfig.BUILDTYPE == BuildType.SUPERRETURN)?R.drawable.app_banner_place:R.drawable.eventbanner).apply(RequestOptions.overrideOf(metrics.widthPixels, 0)).into(eventbannerImg);

            } else {
                if((BuildConfig.BUILDTYPE == BuildType.Informa_Connect || BuildConfig.BUILDTYPE == BuildType.Informa_Tech))
                    eventbannerImg.setImageResource(R.drawable.eventbanner);
                else {
                    if (getResources().getBoolean(R.bool.show_default_backs)) {
                        bannerwelcometxt.setVisibility(View.GONE);
                        eventbannerImg.setVisibility(View.GONE);
                        eventbannertxt.setVisibility(View.GONE);
                    } else {

                        if (BuildConfig.BUILDTYPE == BuildType.TechConnect){
                            bannerwelcometxt.setVisibility(View.VISIBLE);
                            eventbannerImg.setVisibility(View.GONE);
                            eventbannertxt.setVisibility(View.GONE);

                        } else {
                            eventbannerImg.setVisibility(View.GONE);
                            eventbannertxt.setVisibility(View.VISIBLE);
                            bannerwelcometxt.setVisibility(View.GONE);

                            // Without a banner image, the conference name shows on a strip colored
                            // with the event's button color, or with the default color when that
                            // string does not parse.
                            try {
                                eventbannertxt.setBackgroundColor(Color.parseColor(event.loginBtnColor));
                            } catch (Exception e) {
                                eventbannertxt.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color));
                            }
                        }
                    }
                }
            }
        }
        else if (event.appBanner != null && event.appBanner.length() > 0)
        {
            bannerwelcometxt.setVisibility(View.VISIBLE);
            eventbannerImg.setVisibility(View.VISIBLE);

            if (event.confName != null && event.confName.length() > 0)
            {
                bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.confName));
                eventbannertxt.setText(event.confName);
            }

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Glide.with(this).load(event.appBanner).placeholder(R.drawable.app_banner_place_loading).apply(RequestOptions.overrideOf(metrics.widthPixels, 0)).into(eventbannerImg);
            blankView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            eventbannerImg.setVisibility(View.GONE);
            bannerwelcometxt.setVisibility(View.GONE);
            setLoginBackGroundBasedOnSize();
        }
      loadDefaultColorForLoginButton();
    }
    /**
     * A few build types switch to a drawable before tinting. The LES build replaces the background
     * with a fixed left-to-right two-color gradient. All others multiply the background by the
     * event's color. When event is null or its color does not parse, the inner catch applies the
     * default color instead; in single-event builds event is null, so that is the color they get.
     */
    void loadDefaultColorForLoginButton()
    {
        try {
            if (BuildConfig.BUILDTYPE == BuildType.SUPERRETURN || BuildConfig.BUILDTYPE == BuildType.Upswell  || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE)
                loginbutton.setBackgroundResource(R.drawable.login_button);

            if (BuildConfig.BUILDTYPE == BuildType.LES) {
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#830095"), Color.parseColor("#3839a0")});
                loginbutton.setBackground(gd);
            }
            else {
                try {
                    loginbutton.getBackground().setColorFilter(Color.parseColor(event.loginBtnColor), PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {
                    loginbutton.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Theme texts replace the localized ones only for custom-themed events whose saved language id
     * is "0" or "27". Each theme text is used only when it is longer than one character; the login
     * and remember texts are trimmed first. Example: a button text of "Go" is used, while "X"
     * falls back to the localized label. Otherwise all three labels come from the loaded strings,
     * and the LTW build uses a fixed retrieval label.
     */
    void loadThemeTexts(){
        ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
        if(event!=null && event.isCustomTheme && theme!=null && (languagePrefs.getString("language_id", "0").equals("0") || languagePrefs.getString("language_id", "0").equals("27"))){
            if(theme.loginBtnText!=null && theme.loginBtnText.trim().length()>1)
                loginbutton.setText(theme.loginBtnText);
            else
                loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));

            if(theme.remeberText!=null && theme.remeberText.trim().length()>1)
                remember_pwd.setText(theme.remeberText);
            else
                remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));

            if(theme.retrieveBtnText!=null && theme.retrieveBtnText.length()>1)
                retrievePwd.setText(theme.retrieveBtnText);
            else
                retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));

        }else{

            remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));

            if(BuildConfig.BUILDTYPE == BuildType.LTW)
                retrievePwd.setText("Forgot password?");
            else
                retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));

            loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
        }
    }
    /**
     * Builds the spinner from the language names in list order, so spinner positions line up with
     * mLangList. The selection is chosen in this order: Russian for one fixed conference id when
     * it is offered, then the saved language name, then English when it is listed. Each selection
     * can fire onItemSelected and apply that language.
     */
    void assignLanguageAdapter(){
        if(mLangList !=null && mLangList.size()>0){
            ArrayList<String> langNames=new ArrayList<>();

            for(Lang_Bo loc: mLangList){
                langNames.add(loc.lName);
            }

            languageSpinner.setAdapter(com.alrira.utils.Utils.getArrayAdapterForSpinner(this, langNames));
            if(languagePrefs == null)
                languagePrefs = LoginActivity.this.getSharedPreferences("localization_pref" + getConfId(), Context.MODE_PRIVATE);

            if (SelectedEventModel.getConfId().equals("3794") && langNames.indexOf("Russian") != -1) {
              languageSpinner.setSelection(langNames.indexOf("Russian"));
            } else {
              if (languagePrefs.getString("language_name", "").trim().length() > 0) {
                languageSpinner.setSelection(langNames.indexOf(languagePrefs.getString("language_name", "")));
              } else if (langNames.indexOf("English") != -1) {
                languageSpinner.setSelection(langNames.indexOf("English"));
              }
            }

        }
    }

    /**
     * Sets the screen texts from the loaded language strings:
     * username and password hints, login button,
     * retrieve password and banner texts
     */
   void loadDisplayTexts()
    {
        // This call passes the activity to getStrings; the following calls use the no-argument
        // form.
        password.setHint((StringsModel.getStrings(this).optString(StringsModel.loginpass)));

        password.setImeActionLabel(StringsModel.getStrings().optString(StringsModel.imeoption_for_login), EditorInfo.IME_ACTION_DONE);

        username.setHint(StringsModel.getStrings().optString(StringsModel.loginname));
        showWeb.setText(StringsModel.getValue(StringsModel.privacy_policy));
        showWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy, 0, 0,0);
        ((TextView) findViewById(R.id.language_label)).setText(StringsModel.getStrings().optString(StringsModel.select_language) + ":");
        // LTW and AfricaCSC use fixed labels for the link; every other build uses the localized
        // text.
        if (BuildConfig.BUILDTYPE == BuildType.LTW)
            diff_event_txt.setText("Account Support");
        else if(BuildConfig.BUILDTYPE == BuildType.AfricaCSC)
            diff_event_txt.setText("New user? Register first");
        else
            diff_event_txt.setText(StringsModel.getValue(StringsModel.attend_diff_event));
        // Theme texts run after the localized hints, so a custom theme can override the button,
        // remember and retrieve labels.
        loadThemeTexts();
        // The welcome text is hidden for the listed build types. Otherwise it is filled only when
        // the event has a conference name.
        if(BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.CEDTech || BuildConfig.BUILDTYPE == BuildType.FTI ||  BuildConfig.BUILDTYPE == BuildType.LSF || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            bannerwelcometxt.setVisibility(View.GONE);
        } else if (event!=null && event.confName != null && event.confName.length() > 0){
            bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.confName));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 99 is acted on. After the result goes to the location helper, the
        // notification prompt follows, so it never overlaps the location prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // location permission request
        if (requestCode == 99) {
            if (locationUtils != null) {
                locationUtils.requestedPermissionsResultReceived(requestCode, permissions, grantResults);
            }
            checkNotificationPermissions();
        }
    }

    /**
     * Resolves the user's country only on Marshmallow and above, only when no country is saved
     * yet, and only when fine location is granted. The first geocoder match's country name goes
     * into the LOCATION header and AppData, so later calls from onResume skip the lookup. Geocoder
     * failures are printed and leave the country unset.
     */
    private void getCountryForTracking(final Context context) {
        if (com.alrira.utils.Utils.hasMarshmallow() && AppData.getLocation(this).length() == 0) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLocation myLocation = new MyLocation();

                myLocation.getLocation(context, new MyLocation.LocationResult() {

                    @Override
                    public void gotLocation(Location location) {
                        if (location != null) {
                            Geocoder gcd = new Geocoder(context, Locale.getDefault());
                            try {
                                List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location
                                        .getLongitude(), 1);
                                if (addresses.size() > 0) {
                                    HeaderValuesModel.getInstance().LOCATION = addresses.get(0).getCountryName();
                                    AppData.setLocation(LoginActivity.this, addresses.get(0).getCountryName());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the keyboard, then checks the trimmed username and password in that order and shows a
     * localized alert for the first blank one. Valid input sends the trimmed values. The progress
     * bar stays visible until an observer event or a later step hides it.
     */
    private void loginForAuthentication() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);

        if (this.username.getText().toString().trim().length() == 0) {
            com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_enter_username));
        } else if (password.getText().toString().trim().length() == 0) {

            com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_enter_pwd));

        } else {
            com.alrira.utils.Utils.showProgessBar(this, true);
            loginViewModel.callAuthentication(username.getText().toString().trim(), password.getText().toString().trim());

        }
    }

    /**
     * Refills the fields from the saved credentials each time the screen becomes visible. After
     * checkIsLoginWithOTP has cleared them, coming back to this screen restores them here, with an
     * empty password when remember was off. It also registers the chat message receiver. For
     * custom-themed events in multi-event builds, it asks for the theme timestamp, whose answer
     * reaches themeLastUpdateObserve.
     */
    @Override
    protected void onStart() {
        super.onStart();

        try {
            username.setText(LoginPref.getLoginUsername(this, getConfId()));
            password.setText(LoginPref.getLoginPassword(this, getConfId()));
            remember_pwd.setChecked(LoginPref.isRemember(this, getConfId()));

            LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"));
            isRegister = true;

            if(!getResources().getBoolean(R.bool.is_single_event_app) && event!=null && event.isCustomTheme) {
                loginViewModel.callThemeLastUpdated();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the chat receiver only if it is still registered; the receiver's positive button
     * may already have done so.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (this.mHandleMessageReceiver != null && this.isRegister) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mHandleMessageReceiver);
                this.isRegister = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * buttonText is both the key used to request the conference URL and the dialog's label. The
     * first returned URL with text is shown, and with no usable URL the dialog is skipped and the
     * OTP check runs. Accepting while online continues: "Terms and Conditions" leads to
     * afterTermAndconditionsAccepted, any other label to the OTP check. Declining sends agreement
     * 0 when online, and both declining and dismissing end the login. With no connection the login
     * is cleared before any request is made.
     */
    void showTermsAlertDialog(final String buttonText) {

        if (NetworkCheck.CheckNetwork(LoginActivity.this)) {

          MobileConfUrlMethods.callGetConferenceUrls(LoginActivity.this, buttonText, new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> confurls) {
                    if (confurls != null && confurls.size() > 0 && confurls.get(0).getValue() != null && confurls.get(0).getValue().trim().length() > 0) {
                        new TermsAndConditionsDialog(LoginActivity.this, confurls.get(0).getValue().trim(),buttonText, new TermsConditionsActionDoneListener() {
                            @Override
                            public void onAccepted() {
                                if (NetworkCheck.CheckNetwork(LoginActivity.this)) {
                                    if(buttonText.equals("Terms and Conditions")) {
                                        afterTermAndconditionsAccepted();
                                    } else {
                                        checkIsLoginWithOTP();
                                    }
                                } else{
                                    com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                                }
                            }

                            @Override
                            public void onDeclined() {
                              if (NetworkCheck.CheckNetwork(LoginActivity.this))
                                loginViewModel.updateUserAgreementResponse(0);
                              com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                              UservaluesModel.clearLoginvalues(LoginActivity.this);
                            }

                            @Override
                            public void onDismissed() {
                              com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                              UservaluesModel.clearLoginvalues(LoginActivity.this);
                            }

                            @Override
                            public void onEmailClicked() {
                              loginViewModel.callEmailTermsAndConditions();
                            }
                        }).show();
                    } else{
                        checkIsLoginWithOTP();
                    }
                }
            });
        } else{
            UservaluesModel.clearLoginvalues(this);
            com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
        }

    }

    /**
     * Records agreement 1 on the server. The ISCT build type then resets its privacy flag and
     * shows the privacy policy dialog next; every other build goes to the OTP check.
     */
    void afterTermAndconditionsAccepted(){
      loginViewModel.updateUserAgreementResponse(1);

      if(BuildType.ISCT == BuildConfig.BUILDTYPE){
        ConfPrefData.setPrivacyPolicyAccepted(this, false);
        showTermsAlertDialog("Privacy Policy");
      } else {
          checkIsLoginWithOTP();
      }
    }

    /**
     * Marks the privacy policy as accepted first. That flag is what lets the ISCT build skip the
     * privacy dialog in appSettingsLoaded on its next login. Users with a one-time or temporary
     * password go to OneTimePWD when password resets are allowed and the build is neither of the
     * two excluded types. Everyone else has the fields cleared and moves on to the time zone
     * check.
     */
    void checkIsLoginWithOTP(){
      ConfPrefData.setPrivacyPolicyAccepted(this, true);
        if(ConfPrefData.allowUsersToResetPassword(this) && (BuildConfig.BUILDTYPE!=BuildType.MILKEN && BuildConfig.BUILDTYPE!=BuildType.ADA) && (userValues.isOTP || userValues.isTempPwd)){
            Intent resetIntent = new Intent(LoginActivity.this, OneTimePWD.class);
            startActivityForResult(resetIntent, REQUESTCODE_OTP);
        } else {
            username.setText("");
            password.setText("");
            checkUserTimezoneUpdated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the OTP screen continues the login. Any other result hides the
        // progress bar and leaves the user on this screen.
        if(requestCode == REQUESTCODE_OTP ){
            if(resultCode == RESULT_OK)
                checkUserTimezoneUpdated();
            else {
                com.alrira.utils.Utils.showProgessBar(this, false);
            }
        } else if(requestCode == 9){
            // location settings request
            if (locationUtils != null)
                locationUtils.acvityResultsRecevied(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the attendee part preferences and the dashboard's static photo, then writes the ids
     * again. It then picks the next step: the welcome splash when isWelcomeMessageSplash is 1 and
     * it has not yet been marked shown for this user, else the regular splash when one is
     * available, else the home screen directly. The two splash checks answer as codes 12 and 7. A
     * null userValues ends here with nothing further.
     */
    private void goForNextScreen() {

        AttendeePartPref.clearAll(LoginActivity.this);

        DashboardActivity.userPhoto = null;
        if (userValues == null) {
            userValues = UservaluesModel.getLoginUserValues();
        }
        if (userValues != null) {

          HeaderValuesModel.getInstance().CONFERENCEID = userValues.getFkConferenceId();
          HeaderValuesModel.getInstance().PERSONID = userValues.getUserId();
          ConfPrefData.setLoginUserId(this, userValues.getUserId());
          // Clearing the logout flag makes the next start log in automatically again when
          // credentials are saved.
          ConfPrefData.setIsFromLogout(LoginActivity.this, false);

        // Removes any stored push token for this user and conference, then registers with the push
        // service again.
        NotifyPref.removeTokenForUser(LoginActivity.this, userValues.getUserId(), userValues.getFkConferenceId());
        ServerUtilities.checkAndRegisterGCM(this);

            if (userValues.isWelcomeMessageSplash == 1 && !ConfPrefData.isWelcomeSplashShown(this, userValues.getUserId())) {
                loginViewModel.checkWelcomeSplashFromAppSettings();
            } else if (userValues.getIsSplashAvailable() > 0)
                loginViewModel.checkSplashFromAppSettings();
            else {
                com.alrira.utils.Utils.showProgessBar(this, false);
                launchHomeScreen();
            }
        }
    }

    /**
     * A null url, or a welcome splash already marked shown for this user, goes straight to the
     * home screen. Otherwise the splash screen starts with the notification payload and all of
     * this activity's extras, so the screens after it can still act on the notification.
     */
    void  checkAndStartWelcomeSplash(String url) {
        try {
            if (userValues == null)
                userValues = UservaluesModel.getLoginUserValues();

            if (url!=null && !ConfPrefData.isWelcomeSplashShown(this,userValues.getUserId())) {
                Intent toSplash = new Intent(this, WelcomeSplashScreen.class);
                toSplash.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    toSplash.putExtras(getIntent().getExtras());
                startActivity(toSplash);
                com.alrira.utils.Utils.showProgessBar(this, false);
            } else {
                launchHomeScreen();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same handoff as the welcome splash, gated instead by the per-user display setting for the
     * regular splash screen.
     */
    void checkAndStartSplash(String url) {
        try {
            if (userValues == null)
                userValues = UservaluesModel.getLoginUserValues();

            if (url!=null && ConfPrefData.isDisplaySplashScreen(this,userValues.getUserId())) {
                Intent toSplash = new Intent(this, SplashScreen.class);
                toSplash.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    toSplash.putExtras(getIntent().getExtras());
                startActivity(toSplash);
                com.alrira.utils.Utils.showProgessBar(this, false);
            } else {
                launchHomeScreen();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

  /**
   * Syncs the agenda for one build type when preferences record private sessions. No listener is
   * passed, so the result is not awaited.
   */
  void checkAndSyncPrivateSessions(){
    if(BuildConfig.BUILDTYPE==BuildType.MILKEN && ConfPrefData.getHasPrivateSessions(this.getApplicationContext()))
      AgendaMethods.syncMilkenAgenda(this, null);
  }

  /**
   * When online, the steps are checked in this order. A notification naming a video opens that
   * video after the view is logged. Otherwise: the LTW event list, a pending post-login survey,
   * interest editing, topic matchmaking, then notification handling, the default navigation
   * screen, a menu passed in by a hybrid caller, or the dashboard. When offline, only the last
   * three are tried. This activity is not finished here.
   */
  void launchHomeScreen() {
      checkAndSyncPrivateSessions();
        if (NetworkCheck.CheckNetwork(this.getApplicationContext())) {

            if (pushAlertBo != null && pushAlertBo.getVideoId()!=null && pushAlertBo.getVideoId().trim().length()>0) {
              VideoMethods.callGetVideoDetailsById(this, pushAlertBo.getVideoId(), pushAlertBo.getVideoType(), new VideoDoneListener() {
                @Override
                public void onComplete(final Videos_BO videoBo) {
                  if (videoBo != null){
                    if (NetworkCheck.CheckNetwork(LoginActivity.this)) {
                      // The view is recorded first. The detail screen opens only from this
                      // callback and reads the video and its tab from static fields set just
                      // before it starts.
                      TrackMobileUserMethods.callInsertTrackViewer(LoginActivity.this, videoBo.getVideoId(), pushAlertBo.getVideoType(), "Insert", new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                          ContentDetailActivity.video = videoBo;
                          ContentDetailActivity.selectTab = "discussion";
                          startActivity(new Intent(LoginActivity.this, ContentDetailActivity.class));
                        }
                      });

                    } else
                      com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                  } else
                    com.alrira.utils.Utils.showAlertDialog(LoginActivity.this, StringsModel.getValue(StringsModel.no_data_found));
                }
              });

            } else {
              // Clears the LTW sub-conference selection before showing its event list.
              if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                SelectedSubconfModel_LTW.clearSelSubConfBo();
                startActivity(new Intent(LoginActivity.this, LtwEventsActivty.class));
              } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId()!=null && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0 && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") && !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey() ) {
                //post-login survey not taken yet, show it first
                SurveyQuestions.title = "";
                SurveyQuestions.sessiontitle = "";
                // A blank id or "NA" means there is no survey. Any other id is trimmed and parsed
                // as an integer, for example " 42 " becomes 42.
                SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
                SurveyQuestions.cmgFrom = "login";
                SurveyQuestions.personQRCodeId = "0";
                SurveyQuestions.LeadType = "";
                Intent surveyIntnet = new Intent(this, SurveyQuestions.class);
                surveyIntnet.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    surveyIntnet.putExtras(getIntent().getExtras());
                startActivity(surveyIntnet);
              } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasIntrestEditableCount()
                    && UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
                ManageInterests.cmgFrom = "login";
                Intent intrestIntent = new Intent(this, ManageInterests.class);
                intrestIntent.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    intrestIntent.putExtras(getIntent().getExtras());
                startActivity(intrestIntent);
              } else if(ConfPrefData.isTopicQuestionMatches(LoginActivity.this) && !UservaluesModel.getLoginUserValues().isUserTopicsUpdated){
                ManageMatches.cmgFrom = "login";
                Intent matchmaking = new Intent(this, ManageMatches.class);
                matchmaking.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    matchmaking.putExtras(getIntent().getExtras());
                startActivity(matchmaking);
              }  else {
                // A notification launch goes to the shared notification handler instead of the
                // dashboard.
                if (pushAlertBo != null) {
                  com.alrira.utils.Utils.handleNotificationClick(this, pushAlertBo, true);
                } else if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length()>0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                  com.alrira.utils.Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));


                } else {
                  // FROM_MENU_TITLE on the starting intent lets a hybrid caller return to a
                  // specific menu. Without it the dashboard opens with isFromLogin set.
                  String from_menu_id = getIntent().getStringExtra("FROM_MENU_ID");

                  String from_menu_title = getIntent().getStringExtra("FROM_MENU_TITLE");

                  if (from_menu_title != null && from_menu_title.length() > 0) {
                      com.alrira.utils.Utils.fromHybridLogin(this, from_menu_id, from_menu_title);
                  }
                  else {
                    startActivity(new Intent(LoginActivity.this, DashboardActivity.class).putExtra("isFromLogin", true));
                  }
                }
              }
              // Hides the progress bar once the next screen has been started, except on the video
              // path, which returns earlier.
              com.alrira.utils.Utils.showProgessBar(this, false);
            }
        } else if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length()>0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
              com.alrira.utils.Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
          String from_menu_id = getIntent().getStringExtra("FROM_MENU_ID");

          String from_menu_title = getIntent().getStringExtra("FROM_MENU_TITLE");

        if (from_menu_title != null && from_menu_title.length() > 0) {
      com.alrira.utils.Utils.fromHybridLogin(this, from_menu_id, from_menu_title);
          }
          else {
            startActivity(new Intent(LoginActivity.this, DashboardActivity.class).putExtra("isFromLogin", true));
          }
        }


    }

    @Override
    public void onResume() {
        // Marks the app as in the foreground for StaticData and retries the country lookup on
        // every resume; the lookup does nothing once a country is saved.
        super.onResume();
        try {
            StaticData.activityResumed();
            getCountryForTracking(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so StaticData can tell that this screen is no longer in the
        // foreground.
        StaticData.activityPaused();
    }

    /**
     * Hides the keyboard when a touch ends outside the focused text field. The touch is dispatched
     * first, so the bounds check uses whichever view has focus afterwards. The raw screen position
     * is moved into the parent's coordinates by adding the view's left and subtracting its screen
     * x. Example: a field at screen x 100 with left 20 and right 220 turns raw x 50 into -30,
     * which is outside, while raw x 150 gives 70, which is inside.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(getWindow().getCurrentFocus()!=null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            }
        }
        return ret;
    }

    /**
     * Cancels every notification this app has shown and deletes the stored notification data.
     */
    void clearNotification() {
        ((NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        if (databaseHandler == null)
            databaseHandler = new DatabaseHandler(this, null);
        databaseHandler.deleteNotifData();
    }

    /**
     * Back behaves by mode: the hybrid popup returns to its caller, single-event builds finish and
     * remove the whole task, and multi-event builds go back to the event list.
     */
    @Override
    public void onBackPressed() {
      if(comingFrom.equalsIgnoreCase("Hybrid"))
        finish();
        else if(getResources().getBoolean(R.bool.is_single_event_app)){
            finishAndRemoveTask();
        }
        else {
            launchEventsScreen();
        }
    }

    /**
     * Opens the event list with CLEAR_TOP and isBackClicked set, then finishes this login screen.
     */
    private void launchEventsScreen(){
        startActivity(new Intent(LoginActivity.this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
        finish();
    }

    /**
     * Receive for push notification if the app is running
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        // Expects SID, SN and Message extras. Messages sent by the logged-in user are ignored. For
        // anyone else, an alert shows the sender's name, the localized "says" text and the
        // message. Its positive button stores the sender as ChatActivity's static peer and
        // unregisters this receiver. Missing extras, or no logged-in user, throw inside the try
        // and are printed.
        @Override

        public void onReceive(final Context context, Intent intent) {

            try {
                final String sid = intent.getExtras().getString("SID");
                final String sn = intent.getExtras().getString("SN");
                String msg = intent.getExtras().getString("Message");

                if (!sid.equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    final ChatPeopleBO peopleBO = new ChatPeopleBO();
                    peopleBO.setPersonId(sid.trim());
                    peopleBO.setPersonName(sn.trim());
                    MyAlertUtils.showConfirmationAlert(LoginActivity.this, sn + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + msg, null, null, 0, new MyAlertListener() {
                      @Override
                      public void posBtnClicked() {
                        ChatActivity.peopleBOGlobal = peopleBO;
                        try {
                          if (LoginActivity.this.mHandleMessageReceiver != null && LoginActivity.this.isRegister) {
                            LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(LoginActivity.this.mHandleMessageReceiver);
                            LoginActivity.this.isRegister = false;
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }

                      @Override
                      public void negBtnClicked() {
                      }
                    });
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Chooses the flip artwork, the mobile-plus artwork or the standard background. Each special
     * variant needs both the resource flag saying the build ships it and the AppData flag measured
     * on this device.
     */
    private void setLoginBackGroundBasedOnSize(){
        if(getResources().getBoolean(R.bool.has_flip_graphics) && AppData.getIsMobileFlip(this))
            blankView.setImageResource(R.drawable.login_back_flip);
        else if(getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this))
            blankView.setImageResource(R.drawable.login_back_mobileplus);
        else {
            blankView.setImageResource(R.drawable.login_back);
        }
    }

    /**
     * Location callback from MyLocationUtils. It uses the same reverse geocoding as
     * getCountryForTracking and keeps only the first match's country name.
     */
    @Override
    public void location(Location location) {
        if (location != null) {
            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location
                        .getLongitude(), 1);
                if (addresses.size() > 0) {
                    HeaderValuesModel.getInstance().LOCATION = addresses.get(0).getCountryName();
                    AppData.setLocation(this, addresses.get(0).getCountryName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each of these six view ids must exist in the LTW layout; the shared helper attaches their
     * click actions.
     */
    private void ltwSpecific(){
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.fiveg_world));
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.tech_xlr));
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.future_of_work));
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.tech_summit));
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.mission_critical_tech));
        com.alrira.utils.Utils.addLTWClickActions(this, findViewById(R.id.ai_summit));
    }

    /**
     * Runs after the first layout. It stores the background view's height-to-width ratio in
     * AppData; for example, 2000 by 1000 pixels gives 2.0. It then removes itself so later layouts
     * do not repeat the work, and single-event builds pick their background again using the new
     * flag.
     */
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            View b = findViewById(R.id.blankView);

            float ratio = (float) b.getHeight() / (float) b.getWidth();
            AppData.setIsMobilePlus(LoginActivity.this, ratio);
            b.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);

            if (getResources().getBoolean(R.bool.is_single_event_app))
                setLoginBackGroundBasedOnSize();

        }
    }
}
