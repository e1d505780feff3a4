// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the SDK entry point. Initialising
// reports success to its listener on the main thread; the meeting service then joins meetings without video.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {

    private static ZoomSDK instance;

    private boolean initialized;
    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService();

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (instance == null)
            instance = new ZoomSDK();
        return instance;
    }

    /**
     * As the SDK does, the result comes later, through the listener, on the main thread.
     */
    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                listener.onZoomSDKInitializeResult(0, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Null until initialize has succeeded, as in the SDK.
     */
    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }
}
