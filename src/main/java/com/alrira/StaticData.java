package com.alrira;

import android.app.Application;
import android.graphics.Typeface;
import android.provider.Settings;

import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.model.MyVollyModel;
import com.android.volley.Request;
import com.google.firebase.FirebaseApp;

/**
 * The Application of the app (named in the manifest). It owns what every screen shares: the app
 * typefaces, the Volley request queue and the offline Room database, and it tracks whether one
 * of the app's screens is in the foreground.
 */
public class StaticData extends Application {

    /**
     * Asset paths of the app font files. font_regular_file is also used as the @font-face source
     * of the html pages shown in web views ("file:///android_asset/" + font_regular_file).
     */
    public static final String font_regular_file = "fonts/DejaVuSans.ttf";
    private static final String font_bold_file = "fonts/DejaVuSans-Bold.ttf";
    private static final String font_italic_file = "fonts/DejaVuSans-Oblique.ttf";
    private static final String font_boldItalic_file = "fonts/DejaVuSans-BoldOblique.ttf";

    public static Typeface typeface_regular, typeface_bold, typeface_italic, typeface_boldItalic;

    /**
     * The device's ANDROID_ID, sent with the requests that identify the device.
     */
    public static String deviceId;

    /**
     * The running Application, also the Context of the shared Volley queue.
     */
    public static StaticData staticData;

    /**
     * true from an activity's onResume until its onPause. Nothing in the app reads it yet.
     */
    private static boolean activityVisible;

    public static StaticData getInstance() {
        return staticData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        staticData = this;
        // Crash reports and push messages; FirebaseInitProvider does the same where the platform creates providers.
        FirebaseApp.initializeApp(this);

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        typeface_regular = Typeface.createFromAsset(getAssets(), font_regular_file);
        typeface_bold = Typeface.createFromAsset(getAssets(), font_bold_file);
        typeface_italic = Typeface.createFromAsset(getAssets(), font_italic_file);
        typeface_boldItalic = Typeface.createFromAsset(getAssets(), font_boldItalic_file);

        MyVollyModel.getInstance().createRequestQueue(this);

        // The offline database is built lazily from this Application on first use.
        ROOMInstance.getRoomInstance(this);
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        MyVollyModel.getInstance().addToRequestQueue(req, tag);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, int retries) {
        MyVollyModel.getInstance().addToRequestQueue(req, tag, retries);
    }
}
