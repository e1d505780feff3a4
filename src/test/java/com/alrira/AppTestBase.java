package com.alrira;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.MyVollyModel;
import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the tests that run a job as the program does: the backend stand-in answers, and the main
 * looper is idled while Volley's answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        standin.StandIn.ensureStarted();
    }

    /** A device has an ANDROID_ID (the app sends it as the deviceId header); Robolectric's settings hold none. */
    @Before
    public void deviceId() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5d2c9e1a7f3b4c60");
    }

    /**
     * The app's request queues outlive a test (static fields): requests still on their way are dropped, or
     * their answers would reach the next test's screens; the frames still due are drawn while the app is there.
     */
    @After
    public void dropPendingRequests() throws ReflectiveOperationException {
        Object[][] queues = {{MyVollyModel.class, "mRequestQueue", MyVollyModel.getInstance()}, {RESTServiceCall.class, "jamsmRequestQueue", null}};
        for (Object[] queue : queues) {
            java.lang.reflect.Field field = ((Class<?>) queue[0]).getDeclaredField((String) queue[1]);
            field.setAccessible(true);
            RequestQueue pending = (RequestQueue) field.get(queue[2]);
            if (pending != null) {
                pending.cancelAll(request -> true);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The app's request queue (MyVollyModel's own field). */
    public static RequestQueue requestQueue() {
        try {
            java.lang.reflect.Field field = MyVollyModel.class.getDeclaredField("mRequestQueue");
            field.setAccessible(true);
            return (RequestQueue) field.get(MyVollyModel.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after thirty seconds (CI machines may be slow). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the given one started last, as the platform would. */
    public static <T extends Activity> T nextScreen(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Whether a visible view under root shows the text (a part of it). */
    public static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** On the upload screen (ImageUploadActivity), taps "choose photo" and has the gallery hand back a picture of that name. */
    public static void pickPhoto(Activity upload, String name) throws java.io.IOException {
        upload.findViewById(alrira.com.R.id.choosePhotoView).performClick();
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        java.io.File picked = new java.io.File(upload.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
    }
}
