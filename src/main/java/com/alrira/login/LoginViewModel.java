/*
 * Runs the login screen's network and local-database work and reports nearly every outcome by
 * posting a MyError, carrying a numeric code and optional text, to loginEventObserve; theme
 * timestamps and language lists go to their own LiveData. callAuthentication either checks
 * credentials offline through LoginRepository or posts them to the server and hands the JSON to
 * checkAndParseLoginResponse. That method applies the conference and access rules, then caches the
 * user in UservaluesModel and the repository. Splash, theme, localization, terms-email and
 * agreement calls each hit a REST endpoint and write into shared static models such as
 * UservaluesModel, StringsModel and ConfPrefData. setDependecy has to run before the methods that
 * pass mActivity on, because the field is null until then.
 */
package com.alrira.login;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Lang_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.MyError;
import com.alrira.bo.SplashBo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.db.DatabaseHandler;
import com.alrira.db.LoginDatabase;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.ltw.LTWLoginData;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends AndroidViewModel {
    private LoginRepository loginRepository;
    /**
     * Main result channel: observers tell outcomes apart by the MyError code. Code 3 carries a
     * message to show, 5 follows an accepted online login, 7 follows a splash decision with the
     * URL or null, and 11 is posted when there is no network or the offline login cannot be
     * completed. setValue is only allowed on the main thread, so every callback that posts here
     * depends on being run there.
     */
    public final MutableLiveData<MyError> loginEventObserve = new MutableLiveData<>();
    /**
     * Filled only by callThemeLastUpdated, and only when its listener delivers a
     * ThemeLastUpdatedBo.
     */
    public final MutableLiveData<ThemeLastUpdatedBo> themeLastUpdateObserve = new MutableLiveData<>();
    /**
     * Filled by callLanguagesList with the server's languages, with English placed first when that
     * list is non-empty.
     */
    public final MutableLiveData<ArrayList<Lang_Bo>> mLangsObserve = new MutableLiveData<>();

    /**
     * Context handed to REST calls, preferences and progress dialogs; it stays null until
     * setDependecy is called.
     */
    private Activity mActivity;
    private Application mApplication;
    int fsize = 0;
    /**
     * The repository is built over the DAO of the shared LoginDatabase instance, so offline login,
     * settings, menus and splash rows all come from the same database.
     */
    public LoginViewModel(Application application) {
        super(application);
        mApplication = application;
        loginRepository = new LoginRepository(LoginDatabase.getInstance(application).loginDao());
    }

    /**
     * Has to be called by the screen before any network or preference method, since those read
     * mActivity directly.
     */
    public void setDependecy(Activity mActivity) {
        this.mActivity= mActivity;
    }

    /**
     * Chooses the path by connectivity. Offline, the credentials are matched against stored values
     * and the session is rebuilt from the database. Online, they are posted to a build-specific
     * endpoint and the reply goes to checkAndParseLoginResponse.
     */
    public void callAuthentication(String userName, final String password){
        try {
            if (!NetworkCheck.CheckNetwork(mApplication.getApplicationContext())){

                // retrieve values from localDB when offline

                LoginUserValues loginUserValues = loginRepository.isAuthenticatedFromOffline(userName.toLowerCase(), password);
                if (loginUserValues != null && loginUserValues.getUserIdInt() > 0) {
                    // success
                    UservaluesModel.clearAllUserValues();
                    UservaluesModel.setLoginUserValues(loginUserValues);
                    AppSettings_Bo appSettings_bo = loginRepository.getAppSettingsFromDB(loginUserValues.getUserIdInt(), loginUserValues.getConfId());
                    if (appSettings_bo != null) {
                        UservaluesModel.setAppSettings(appSettings_bo);
                        List<Menu_BO> menu_bos = null;
                        // The submenu preference decides whether only the menus from
                        // getAppMenusFromDB or the full set from getAllAppMenusFromDB are loaded
                        // for the conference.
                        if (ConfPrefData.hasSubMenus(mActivity)) {
                            menu_bos = loginRepository.getAppMenusFromDB(loginUserValues.getConfId());
                        } else {
                            menu_bos = loginRepository.getAllAppMenusFromDB(loginUserValues.getConfId());
                        }
                        if (menu_bos != null) {
                            UservaluesModel.setMenuItems((ArrayList<Menu_BO>) menu_bos);

                            // A splash URL is reported only when the user row flags a splash and a
                            // stored splash with a non-empty URL exists; every other case still
                            // posts code 7 with null so the flow continues.
                            if (loginUserValues.getIsSplashAvailable() > 0) {
                                SplashBo splashBo = loginRepository.getSplashFromDB(loginUserValues.getConfId());
                                if (splashBo != null && splashBo.url != null && splashBo.url.length() > 0) {
                                    UservaluesModel.setSplashUrl(splashBo.url, splashBo.clickUrl, splashBo.type);
                                    loginEventObserve.setValue(new MyError(7, splashBo.url));
                                } else {
                                    loginEventObserve.setValue(new MyError(7, null));
                                }
                            } else {
                                loginEventObserve.setValue(new MyError(7, null));
                            }
                        } else {
                            // Missing menus, missing settings or a failed credential match all
                            // post code 11, the same code used for the no-network cases elsewhere.
                            loginEventObserve.setValue(new MyError(11, null));
                        }
                    } else {
                        loginEventObserve.setValue(new MyError(11, null));
                    }

                } else {
                    loginEventObserve.setValue(new MyError(11, null));
                }

            } else {

                // The token is blanked before the login request so the previous session's token is
                // not left in HeaderValuesModel while the new login is in flight.
                HeaderValuesModel.getInstance().AUTH_TOKEN = "";
                JSONObject parameters = new JSONObject();
                parameters.put("Username", userName);
                parameters.put("Password", password);

                // Endpoint by build type: LTW and MILKEN each use their own login method, and
                // every other build uses the plain AuthenticateUser call.
                RESTServiceCall.callPostMethod(mActivity,
                        (BuildConfig.BUILDTYPE == BuildType.LTW ? "Login/LTW_AuthenticateUser" :
                                (BuildConfig.BUILDTYPE == BuildType.MILKEN ?
                                        "Login/AuthenticateRegistrant_Milken_V2" : "Login/AuthenticateUser")), parameters,
                        new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String result, JSONObject json) {

                                // A non-blank result string means the call failed. The generic
                                // fetch-failure text is swapped for a login-specific message, and
                                // any other text is shown as it is.
                                if (result != null && result.trim().length() > 0) {
                                    if (result.equalsIgnoreCase("Error while fetching the data.")) {
                                        loginEventObserve.setValue(new MyError(3, "Error while login. Please try again."));
                                    } else {
                                        loginEventObserve.setValue(new MyError(3, result));
                                    }
                                } else if (json != null) {
                                    try {
                                        // The useful payload sits under ResultData; everything
                                        // below reads from that object only.
                                        json = json.optJSONObject("ResultData");

                                        // MILKEN replies put a status before a tilde in
                                        // ReturnMessage. For "1~Welcome", data[0] is "1", so
                                        // parsing goes on and the whole message travels as
                                        // successMsg. For "0~..." or a message with no tilde, the
                                        // invalid-credentials text is shown.
                                        if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {

                                                    String message = json.optString("ReturnMessage");
                                                    if (message.length() > 0 && message.contains("~")) {
                                                        String[] data = message.split("~");
                                                        String success = data[0];
                                                        if (success.equalsIgnoreCase("0")) {
                                                            loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_invalid_credentials)));
                                                        } else {
                                                            checkAndParseLoginResponse(json, message, password);
                                                        }

                                                    } else {
                                                        loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_invalid_credentials)));
                                                    }

                                        } else {
                                            checkAndParseLoginResponse(json, null, password);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // JSON errors get a retry message, while any other
                                        // exception posts code 3 with an empty message.
                                        if (e instanceof JSONException) {
                                            loginEventObserve.setValue(new MyError(3, "Something went wrong. Please try again."));
                                        } else {
                                            loginEventObserve.setValue(new MyError(3, ""));
                                        }
                                    }

                                }

                            }
                        });
            }

        } catch (Exception e) {
            // Errors thrown before the request is sent, for example while building the parameters,
            // are only logged and no event is posted.
            e.printStackTrace();
        }
    }

    /**
     * Turns an authentication reply into session state. Authentication is checked first, then the
     * user's conference, then the key-contact and access flags. Only a user who passes every check
     * is parsed, stored and announced with code 5. Each rejection clears the login values and
     * posts code 3 with the matching alert.
     */
    void checkAndParseLoginResponse(JSONObject json, String successMsg, String password) {
        try {
            if (json != null && json.optBoolean("IsAuthenticated")) {
                // success
                // get authToken

                HeaderValuesModel.getInstance().AUTH_TOKEN = json.optString("UserToken");
                AppData.setAuthToken(mActivity , HeaderValuesModel.getInstance().AUTH_TOKEN);
                // LTW builds also persist the extra cookie, token and API id returned with the
                // login.
                if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                    LTWLoginData.setCookie(mActivity, json.optString("LTWcookie"));
                    LTWLoginData.setToken(mActivity, json.optString("LTWtoken"));
                    LTWLoginData.setAPIId(mActivity, json.optString("LTWAPIId"));
                }

                    // get user login details

                if (json.optJSONObject("Data") != null && json.optJSONObject("Data").optJSONArray("User") != null) {

                    // Only the first entry of the Data.User array is used as the logged-in user.
                    JSONObject loginData = json.optJSONObject("Data").optJSONArray("User").optJSONObject(0);

                    if (loginData != null) {
                        // CNSSummit and DTRA builds each accept exactly two fixed conference ids.
                        // Every other build requires the user's FKConferenceId to equal the
                        // currently selected conference, compared as strings without regard to
                        // case.
                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                            if (!(loginData.optString("FKConferenceId").equalsIgnoreCase("4258") || loginData.optString("FKConferenceId").equalsIgnoreCase("4443"))) {
                                // not success
                                UservaluesModel.clearLoginvalues(mActivity);
                                loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_not_authorized_to_access_conf)));
                                return;
                            }
                        }else if(BuildConfig.BUILDTYPE == BuildType.DTRA){
                            if (!(loginData.optString("FKConferenceId").equalsIgnoreCase("4188") || loginData.optString("FKConferenceId").equalsIgnoreCase("4345"))) {
                                // not success
                                UservaluesModel.clearLoginvalues(mActivity);
                                loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_not_authorized_to_access_conf)));
                                return;
                            }
                        }
                        else {
                            if (!loginData.optString("FKConferenceId").equalsIgnoreCase(SelectedEventModel.getConfId())) {
                                // not success
                                UservaluesModel.clearLoginvalues(mActivity);
                                loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_not_authorized_to_access_conf)));
                                return;
                            }
                        }

                        // For CNSSummit and DTRA, a user who is not a key contact is refused with
                        // the server-supplied CNSAppRestriction text instead of a local string.
                        if((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA)&& !loginData.optBoolean("IsKeyContact")){
                            loginEventObserve.setValue(new MyError(3, loginData.optString("CNSAppRestriction")));
                            UservaluesModel.clearLoginvalues(mActivity);
                            return;
                        }

                        // optInt yields 0 when IsUserAccess is absent, so a missing flag is
                        // treated the same as expired access.
                        if (loginData.optInt("IsUserAccess") != 1) {
                            // access expired
                            loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_access_expired)));
                            UservaluesModel.clearLoginvalues(mActivity);
                            return;
                        }

                        // success
                        LoginUserValues loginValues = new Gson().fromJson(String.valueOf(loginData), LoginUserValues.class);
                        if (loginValues.getTimeZone()!=null) {
                            // "UTC+05:30" becomes "GMT+05:30", the custom-offset form that
                            // java.util.TimeZone parses.
                            loginValues.setTimeZone(loginValues.getTimeZone().replace("UTC", "GMT"));
                        }
                        if (loginValues.getServerDateTime()!=null && loginValues.getServerDateTime().contains("T")) {
                            // Everything from the first 'T' on is dropped, leaving only the date
                            // part before the format is converted.
                            String modifiedDate = loginValues.getServerDateTime().substring(0, loginValues.getServerDateTime().indexOf('T'));
                            loginValues.setServerDateTime(MyDateUtils.changeDateFormat(modifiedDate));
                        }
                        if(loginValues.getMeetingStartDate()!=null && loginValues.getMeetingStartDate().length()>0){
                            loginValues.setMeetingStartDate(MyDateUtils.changeDateFormat(loginValues.getMeetingStartDate()));
                        }

                        // The password, token and TimeZoneCode come from the top-level reply and
                        // the form, not the user object. Storing the password here is what lets
                        // the offline branch of callAuthentication match it later.
                        loginValues.password = password;
                        loginValues.UserToken = json.optString("UserToken");
                        loginValues.timeZoneCode = json.optString("TimeZoneCode");

                        UservaluesModel.setLoginUserValues(loginValues);

                        loginRepository.insertLoginValues(loginValues);
                        // proceed..
                        loginEventObserve.setValue(new MyError(5, successMsg));
                    }

                }


            } else {
                String displayMessage = json.optString("DisplayMessage");
                if (displayMessage.length() <= 0) {
                    displayMessage = StringsModel.getValue(StringsModel.alert_invalid_credentials);
                }
                loginEventObserve.setValue(new MyError(3, displayMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only JSON errors reach the user here; any other exception is just logged and the
            // screen gets no event.
            if (e instanceof JSONException) {
                loginEventObserve.setValue(new MyError(3, "Something went wrong. Please try again."));
            }
        }
    }

    /**
     * Code 6 is posted only when the helper reports "success", compared without regard to case;
     * any other outcome posts nothing.
     */
    public void callAppSettings() {
        LoginMethods.callAppSettings(mActivity, SelectedEventModel.getConfId() , s -> {
            if (s.equalsIgnoreCase("success")) {
                loginEventObserve.setValue(new MyError(6, null));
            }
        });
    }

    /**
     * Asks the server to email the terms for the logged-in user and conference. The language id
     * comes from a preferences file named per conference and defaults to "0" when unset.
     */
    public void callEmailTermsAndConditions() {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            try {
                JSONObject parameters = new JSONObject();
                parameters.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                parameters.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                parameters.put("languageId", mActivity.getSharedPreferences("localization_pref"+getConfId(), 0).getString("language_id", "0"));
                RESTServiceCall.callPostMethod(mActivity,
                        "Login/SendTermsAndConditionsAsEmail",
                        parameters, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String result, JSONObject json) {
                                // Unlike the login callback, any non-null result string is
                                // reported here, even a blank one.
                                if (result != null) {
                                    loginEventObserve.setValue(new MyError(3, result));
                                } else if (json != null) {
                                    // Success requires Message to equal "Success" exactly, case
                                    // included. Anything else shows the retry alert.
                                    if (json.optString("Message") != null && json.optString("Message").equals("Success")) {
                                        // success
                                        loginEventObserve.setValue(new MyError(4, StringsModel.getValue(StringsModel.alert_email_send_success)));
                                    } else {
                                        loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_error_while_email_tryagain)));
                                    }

                                }

                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            loginEventObserve.setValue(new MyError(11, null));
        }
    }

    /**
     * Sends the user's choice with no connectivity check. The callback ignores the server reply
     * and marks the terms as agreed locally whenever isAgreed is 1.
     */
    public void updateUserAgreementResponse(final int isAgreed) {

        try {

            JSONObject parameters = new JSONObject();
            parameters.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            parameters.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            parameters.put("IsUserAgreed", isAgreed);
            parameters.put("isLoginActivation", ConfPrefData.getLoginActivation(mActivity));
            RESTServiceCall.callPostMethod(mActivity,
                    "Login/UpdateUserAgreement",
                    parameters, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String result, JSONObject json) {

                            if (isAgreed == 1) {
                                ConfPrefData.setTermsConditionsAgreed(mActivity, true);
                            }

                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held as fields so the nested download listeners can read them. By then splashUrl already has
     * its spaces encoded.
     */
    String splashUrl, clickUrl, splashType;

    /**
     * Fetches the conference's AndroidSplash entry, stores it, and decides how to present it.
     * Videos and Html are reported straight away. Images are reported after a cached copy is found
     * or a download finishes, and every branch ends in code 7.
     */
    public void getSplashUrlandDownload() {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            try {
                Utils.showProgessBar(mActivity, true);

                RESTServiceCall.callGETMethod(mActivity,
                        "MobileConferenceUrl/GetConferenceUrls_V2?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&deviceType=Android&KeyName=AndroidSplash",
                        null, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String result, JSONObject json) {


                                if (result != null) {
                                    loginEventObserve.setValue(new MyError(3, result));
                                } else if (json != null) {
                                    try {
                                        // The splash is reset to empty strings first, so a reply
                                        // without a matching row leaves no stale splash in memory.
                                        UservaluesModel.setSplashUrl("", "", "");
                                        json = json.optJSONObject("ResultData");
                                        if (json != null) {
                                            json = json.optJSONObject("Data");
                                            if (json != null) {

                                                JSONArray jsonArray = json.optJSONArray("Table");

                                                if (jsonArray != null) {


                                                    // Every row is scanned, and if several rows are
                                                    // named AndroidSplash the last one wins.
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject object = ((JSONObject) jsonArray.get(i));
                                                        if (object.optString("KeyName").equalsIgnoreCase("AndroidSplash")) {
                                                            splashUrl = jsonArray.optJSONObject(i).optString("Value");
                                                            clickUrl = jsonArray.optJSONObject(i).optString("DisplayTitle");
                                                            // A null Title becomes an empty type, which later
                                                            // sends the splash down the image-download path.
                                                            splashType = jsonArray.optJSONObject(i).isNull("Title") ? "" : jsonArray.optJSONObject(i).optString("Title");

                                                        }
                                                    }

                                                }

                                            }
                                        }


                                        // The result is saved in memory and in the repository even
                                        // when no URL was found, so later offline logins see the
                                        // same state.
                                        UservaluesModel.setSplashUrl(splashUrl, clickUrl, splashType);
                                        loginRepository.insertSplash(new SplashBo(splashUrl, clickUrl, splashType));

                                        if (splashUrl == null || splashUrl.length() <= 0) {

                                            loginEventObserve.setValue(new MyError(7, null));

                                        } else if (splashType != null && splashType.trim().length() > 0 && (splashType.contains("Video") || splashType.equals("Html"))) {

                                            loginEventObserve.setValue(new MyError(7, splashUrl));

                                        } else {

                                            // Spaces are encoded before the file name is taken.
                                            // "img/my logo.png" is stored as "my%20logo.png" in
                                            // the Theme folder.
                                            splashUrl = splashUrl.replaceAll(" ", "%20");
                                            File cnsThemeImgDir = new File(NetworkCheck.getRootDirectory(mActivity)
                                                    + "Theme/");

                                            if (!cnsThemeImgDir.exists()) {
                                                cnsThemeImgDir.mkdirs();
                                            }

                                            final File themeImageFile = new File(cnsThemeImgDir, splashUrl.substring((splashUrl.lastIndexOf("/") + 1)));

                                            // A zero-length file left by an earlier failed
                                            // download is deleted so it is fetched again instead
                                            // of counting as cached.
                                            if (themeImageFile.exists() && themeImageFile.length() == 0) {
                                                themeImageFile.delete();
                                            }

                                            if (themeImageFile.exists()) {
                                                loginEventObserve.setValue(new MyError(7, splashUrl));
                                            } else {
                                                // GIFs are saved as raw files by
                                                // DownloadPresentationFilesTask, and other images go
                                                // through the bitmap downloader. Both listeners post
                                                // code 7 with the URL when they complete, whatever
                                                // the download result.
                                                if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                                                    DownloadPresentationFilesTask dpft = new DownloadPresentationFilesTask(null,
                                                            splashUrl, themeImageFile, new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String strRes) {
                                                            loginEventObserve.setValue(new MyError(7, splashUrl));

                                                        }
                                                    });
                                                    dpft.execute();
                                                } else {

                                                    try {
                                                        // The conference id has to parse as an int for the
                                                        // bitmap download.
                                                        LoginMethods.downloadThemeImage(mActivity, splashUrl, Integer.parseInt(getConfId()), new BitmapAsyncDoneListener() {
                                                            @Override
                                                            public void onComplete(Bitmap bitmap) {
                                                                loginEventObserve.setValue(new MyError(7, splashUrl));
                                                            }
                                                        });
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                        }




                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        // A parse failure anywhere in the reply posts code 4 with
                                        // the login-error alert instead of code 3.
                                        loginEventObserve.setValue(new MyError(4, StringsModel.getValue(StringsModel.alert_login_error)));
                                    }

                                }
                            }

                        });

            } catch (Exception e) {
                e.printStackTrace();
                loginEventObserve.setValue(new MyError(4, StringsModel.getValue(StringsModel.alert_login_error)));
            }
        } else {
            loginEventObserve.setValue(new MyError(11, null));
        }
    }


    /**
     * Offline, or when the listener does not return a ThemeLastUpdatedBo, nothing is posted, so
     * observers must not wait on this value.
     */
    void callThemeLastUpdated(){

        if(NetworkCheck.CheckNetwork(mActivity)){
            LoginMethods.callGetThemeLastUpdated(mActivity, getConfId(), o -> {
                if(o!=null && o instanceof ThemeLastUpdatedBo){
                    themeLastUpdateObserve.setValue((ThemeLastUpdatedBo)o);
                }
            });
        }
    }

    /**
     * Code 8 is posted once the theme-settings call returns, whatever its result; offline nothing
     * happens.
     */
    void downloadLatestTheme(){
        if(NetworkCheck.CheckNetwork(mActivity)){
            LoginMethods.callGetMobileAppThemeSettings(mActivity, s -> {
                loginEventObserve.setValue(new MyError(8, null));
            });
        }
    }

    /**
     * Downloads the string table for a language, stores it in DatabaseHandler, and installs it in
     * StringsModel before posting code 9. The progress bar is hidden first in the callback so
     * every outcome dismisses it.
     */
    void getLanguageJsonFromServer(String languageId) {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            RESTServiceCall.callGETMethod(mActivity,
                    "Login/GetLocalizationData_V2?LanguageId=" + languageId + "&DeviceType=Android", null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String response, JSONObject result) {

                            Utils.showProgessBar(mActivity, false);
                            try {
                                if (response != null && response.trim().length() > 0) {
                                    loginEventObserve.setValue(new MyError(3, response));

                                } else if (result != null) {
                                    JSONObject resultData = null;
                                    resultData = result.optJSONObject("ResultData");
                                    // The strings must sit at ResultData.Data.AndroidTags; any
                                    // missing level shows the language-configuration error and
                                    // stops.
                                    if (resultData == null || resultData.optJSONObject("Data") == null || resultData.optJSONObject("Data").optJSONObject("AndroidTags") == null) {
                                        loginEventObserve.setValue(new MyError(3, "Error while configuring the language.Please try again."));
                                        return;
                                    }

                                    JSONObject jsonObject = resultData.optJSONObject("Data").optJSONObject("AndroidTags");
                                    if (jsonObject != null) {

                                        DatabaseHandler db = new DatabaseHandler(mActivity, null);
                                        db.insertLocalizationData(jsonObject.toString());

                                        StringsModel.setJSONObject(jsonObject);
                                        loginEventObserve.setValue(new MyError(9, null));

                                    } else {

                                        loginEventObserve.setValue(new MyError(3, "Error while configuring the language.Please try again."));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    });
        }else{
            loginEventObserve.setValue(new MyError(11, null));
        }
    }


    /**
     * Loads the conference's available languages into mLangsObserve. Offline, nothing is posted to
     * either LiveData.
     */
    void callLanguagesList() {

        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);

            RESTServiceCall.callGETMethod(mActivity,
                    "Login/GetLocalizationLanguages?conferenceId=" + getConfId() + "&clientId=0",
                    null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String response, JSONObject result) {

                            Utils.showProgessBar(mActivity, false);
                            try {
                                if (response != null && response.trim().length() > 0) {
                                    loginEventObserve.setValue(new MyError(3, response));

                                } else if (result != null) {

                                    ArrayList<Lang_Bo> languagesData = new ArrayList<>();
                                    JSONObject jsonObject = result.optJSONObject("ResultData");
                                    if (jsonObject != null) {
                                        jsonObject = jsonObject.optJSONObject("Data");
                                        if (jsonObject != null) {
                                            JSONArray jsonObjectInner = jsonObject.optJSONArray("Table");
                                            // A built-in English entry with id "0", the same
                                            // default the terms email uses, is put at index 0 only
                                            // when the server returns at least one language. An
                                            // empty table leads to an empty list being posted.
                                            if (jsonObjectInner.length() > 0) {
                                                Lang_Bo engObj = new Lang_Bo();
                                                engObj.lId = "0";
                                                engObj.lCode = "en-Us";
                                                engObj.lName = "English";
                                                languagesData = new Gson().fromJson(jsonObjectInner.toString(), new TypeToken<ArrayList<Lang_Bo>>() {
                                                }.getType());
                                                if (languagesData != null && languagesData.size() > 0) {
                                                    languagesData.add(0, engObj);
                                                }
                                            }
                                        }
                                    }

                                    mLangsObserve.setValue(languagesData);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

        }
        
    }

    /**
     * The conference id always comes from the shared SelectedEventModel, not from the logged-in
     * user.
     */
    private String getConfId(){
        return SelectedEventModel.getConfId();
    }


    /**
     * Reads the first stored login-splash row for the selected conference. If it has a logo, the
     * splash is cached in memory and in the repository, and its count, close colour and time go to
     * ConfPrefData; otherwise code 7 is posted with null.
     */
    public void checkSplashFromAppSettings(){
        List<KeyValues_BO> appsplashDetails =loginRepository.getLoginSplash(SelectedEventModel.getIntConfId());

        if (appsplashDetails != null && appsplashDetails.size() > 0 && appsplashDetails.get(0).logo != null && appsplashDetails.get(0).logo.trim().length() > 0) {

            KeyValues_BO appsplash=  appsplashDetails.get(0);
            UservaluesModel.setSplashUrl(appsplash.logo,appsplash.websiteUrl,appsplash.splashType);
            loginRepository.insertSplash(new SplashBo(appsplash.logo,appsplash.websiteUrl,appsplash.splashType));

               // An empty or "NA" display count is stored as -1. Any other value is parsed as an
               // integer, so "3" gives 3.
               if(appsplash.displayCount != null && appsplash.displayCount.length() > 0 && !appsplash.displayCount.equalsIgnoreCase("NA")){
                    ConfPrefData.setSplashMaxCount(mActivity, Integer.parseInt(appsplash.displayCount));
                }else{
                    ConfPrefData.setSplashMaxCount(mActivity, -1);
                }
            ConfPrefData.setSplashCloseColor(mActivity, appsplash.closeButtonColor);
            ConfPrefData.setSplashTime(mActivity, appsplash.displayTime);

            loginEventObserve.setValue(new MyError(7, appsplash.logo));
        }else{
            loginEventObserve.setValue(new MyError(7, null));
        }
    }

    /**
     * Works like checkSplashFromAppSettings for the welcome splash and reports with code 12. The
     * welcome splash is kept in memory and in preferences only and is not written to the
     * repository.
     */
    public void checkWelcomeSplashFromAppSettings(){
        List<KeyValues_BO> welcomesplashDetails =loginRepository.getWelcomeSplash(SelectedEventModel.getIntConfId());

        if (welcomesplashDetails != null && welcomesplashDetails.size() > 0 && welcomesplashDetails.get(0).logo != null && welcomesplashDetails.get(0).logo.trim().length() > 0) {

            KeyValues_BO welcomeSplash=  welcomesplashDetails.get(0);
            UservaluesModel.setWelcomeMsgSplashUrl(welcomeSplash.logo,welcomeSplash.websiteUrl,welcomeSplash.splashType);

            ConfPrefData.setWelcomeSplashCloseColor(mActivity, welcomeSplash.closeButtonColor);
            ConfPrefData.setWelcomeSplashTime(mActivity,welcomeSplash.displayTime);
            loginEventObserve.setValue(new MyError(12, welcomeSplash.logo));
        }else{
            loginEventObserve.setValue(new MyError(12, null));
        }



    }

}
