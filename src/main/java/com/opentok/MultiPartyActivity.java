/*
 * Runs a multi-party video call for the static meeting. Once camera, microphone and internet
 * permissions are held, it builds a session, previews the local camera and publishes it after
 * connecting, and adds one tile per remote stream to a ConstraintLayout grid that calculateLayout
 * rebuilds whenever the subscriber list changes. A chat panel sends and shows "msg" signals,
 * either to everyone or to one connection picked from a spinner that connection events keep
 * current. A countdown shows the remaining time and leaves the call when it runs out. Leaving
 * records a tracking end, finishes, and returns to the caller or to the meetings list.
 */
package com.opentok;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.Utils;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.message.SignalMessage;
import com.opentok.message.SignalMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for permission results, publisher events, session events, signals and
 * connections, so every callback works on the same shared lists, maps and views declared below.
 */
public class MultiPartyActivity extends BaseAppCompatActivity
        implements EasyPermissions.PermissionCallbacks,
        PublisherKit.PublisherListener,
        Session.SessionListener, Session.SignalListener, Session.ConnectionListener {

    /**
     * Must be set before this activity starts: onCreate reads the subject at once, and the timer,
     * notes request and tracking call read it later.
     */
    public static MeetingBO meeting;
    private static final String TAG = MultiPartyActivity.class.getSimpleName();
    /**
     * Request code passed to the settings dialog shown when a permission is permanently denied.
     */
    private static final int RC_SETTINGS_SCREEN_PERM = 123;
    private static final int RC_VIDEO_APP_PERM = 124;
    ImageView cameraCloseFAB, endCallFAB, muteAudioFAB, chatBtn, cameraRotateFAB;
    private View chatCloseBtn, mChatLayout;
    private ConstraintLayout mContainer;
    /**
     * Order matters: the subscriber at index i owns the i-th id of R.array.subscriber_view_ids,
     * and calculateLayout places tiles by those indices.
     */
    private ArrayList<Subscriber> mSubscribers = new ArrayList<Subscriber>();
    /**
     * Lets onStreamDropped find the Subscriber built for a given stream.
     */
    private HashMap<Stream, Subscriber> mSubscriberStreams = new HashMap<Stream, Subscriber>();
    private Session mSession;
    private Publisher mPublisher;
    private CountDownTimer timer;
    private TextView mTimerText;

    public static final String SIGNAL_TYPE = "msg";
    /**
     * Backs the recipient spinner; index 0 is "Everyone", which has no entry in mConnections.
     */
    private ArrayList<String> mConnectionIds = new ArrayList<String>();
    /**
     * Keyed by the connection data with "name=" removed, the same string shown in the spinner.
     */
    private HashMap<String, Connection> mConnections = new HashMap<String, Connection>();
    /**
     * Null means broadcast; it stays null while "Everyone" is selected, because that label is not
     * a key in mConnections.
     */
    private Connection mSelConnection = null;
    private SignalMessageAdapter mMessageHistory;
    private ListView mMessageHistoryListView;
    private AppCompatEditText mMessageEditTextView;
    private AppCompatSpinner mConnectionSPinner;

    ConstraintSet prevConstraintSet;
    /**
     * True while one subscriber tile fills the container after a tile click; the next tile click
     * restores the grid.
     */
    private boolean isInFullScreen = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through onBackPressed, so it closes an open chat panel
        // first, just as the back key does.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiparty);
        // Throws if meeting was not set before launch.
        setTitle(meeting.getSubject());
        // Added first so the spinner defaults to a broadcast.
        mConnectionIds.add("Everyone"); // default broadcast

        mContainer = findViewById(R.id.main_container);
        mTimerText = findViewById(R.id.timer_text);
        // With permissions already held, this builds the session and adds the publisher tile
        // straight away, so mContainer has to be looked up before this call.
        requestPermissions();

        cameraCloseFAB = findViewById(R.id.camera_call_btn);
        cameraRotateFAB = findViewById(R.id.camera_rotate_btn);
        muteAudioFAB = findViewById(R.id.mute_call_btn);
        endCallFAB = findViewById(R.id.end_call_btn);
        chatBtn = findViewById(R.id.chat_btn);

        // mPublisher stays null until the permission branch of requestPermissions has run, which
        // is why each button checks for it.
        cameraRotateFAB.setOnClickListener((view) -> {
            if (null != mPublisher)
                mPublisher.cycleCamera();
        });
        cameraCloseFAB.setOnClickListener((view) -> {
            if (null != mPublisher) {
                // Flips video publishing, and the icon shows the new state.
                if(mPublisher.getPublishVideo()){
                    mPublisher.setPublishVideo(false);
                    cameraCloseFAB.setImageResource(R.drawable.ic_videocam_off_white_24dp);
                }else{
                    mPublisher.setPublishVideo(true);
                    cameraCloseFAB.setImageResource(R.drawable.ic_videocam_white_24dp);
                }
            }
        });
        muteAudioFAB.setOnClickListener((view) -> {
            if (null != mPublisher) {
                if(mPublisher.getPublishAudio()){
                    mPublisher.setPublishAudio(false);
                    muteAudioFAB.setImageResource(R.drawable.ic_mic_off_white_24dp);
                }else{
                    mPublisher.setPublishAudio(true);
                    muteAudioFAB.setImageResource(R.drawable.ic_mic_white_24dp);
                }
            }
        });

        chatBtn.setOnClickListener((view) -> {
            // The edit text is disabled in initializeMessageViews until the panel is opened here
            // or by an incoming message.
            mMessageEditTextView.setEnabled(true);
            mChatLayout.setVisibility(View.VISIBLE);
        });

        endCallFAB.setOnClickListener((view) -> {
            onBackPressed();
        });

        // Counts down from the configured remaining duration, ticking once a second; each tick
        // formats the text from the meeting duration and the milliseconds left.
        timer = new CountDownTimer(OpenTokConfig.RemainingDurationInMS, 1000) {
            @Override
            public void onTick(long l) {
                // A formatting failure is only printed, so the countdown keeps running.
                try {
                    OpenTokConfig.setTimerRemainingText(meeting.getDuration(), l, mTimerText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Ends through onBackPressed, the same path as the end-call and back buttons.
                onBackPressed();
            }
        }.start();

        // Sets mChatLayout, which onBackPressed and onSignalReceived read.
        initializeMessageViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mSession is null before permissions are granted and after onDisconnected.
        if (mSession == null) {
            return;
        }

        mSession.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mSession == null) {
            return;
        }

        mSession.onPause();

        // When the activity is finishing, the session is torn down here rather than waiting for
        // onDestroy.
        if (isFinishing()) {
            disconnectSession();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops onFinish from calling onBackPressed after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        disconnectSession();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated requestPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Some permissions have been denied

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only for permanent denial does it offer the settings screen; otherwise nothing
            // happens and no session is built.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(RC_SETTINGS_SCREEN_PERM)
                    .build()
                    .show();
        }
    }

    private void startPublisherPreview() {
        // The logged-in user's name becomes the stream name, which other participants show on
        // their tiles.
        mPublisher = new Publisher.Builder(this)
                .name(UservaluesModel.getLoginUserValues().getName())
                .build();

        mPublisher.setPublisherListener(this);
        // Fill scaling crops the camera image to cover the whole tile.
        mPublisher.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
        // Shows the local camera before the session connects; publishing waits for onConnected.
        mPublisher.startPreview();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // On a first launch without permissions, the else branch asks for them, and the library
        // calls this method again after a grant, which then takes this branch.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // initialize and connect to the session
            mSession = new Session.Builder(this, OpenTokConfig.API_KEY, OpenTokConfig.SESSION_ID)
                    .sessionOptions(new Session.SessionOptions() {
                        @Override
                        public boolean useTextureViews() {
                            // Renders video into TextureViews rather than SurfaceViews.
                            return true;
                        }
                    }).build();
            // All listeners are attached before connect, so no early callback is missed.
            mSession.setSessionListener(this);
            mSession.setSignalListener(this);
            mSession.setConnectionListener(this);

            // Connecting is asynchronous; onConnected publishes the stream later.
            mSession.connect(OpenTokConfig.TOKEN);


            // Must run before mPublisher.getView() is used below.
            startPublisherPreview();

            // Inflated without a parent; its position comes from the ConstraintSet built in
            // calculateLayout.
            View publisherHeaderView = LayoutInflater.from(this).inflate(R.layout.subscriber_header_layout, null);
            TextView subscriberName = publisherHeaderView.findViewById(R.id.subscriber_name);
            subscriberName.setText(UservaluesModel.getLoginUserValues().getName());
            FrameLayout subscriberContainer = publisherHeaderView.findViewById(R.id.subscriber_container);
            subscriberContainer.addView(mPublisher.getView());
            ImageView back = publisherHeaderView.findViewById(R.id.back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener((view) -> {
                onBackPressed();
            });

            ImageView subscriberAudio = publisherHeaderView.findViewById(R.id.subscriber_audio);
            // On the local tile, the slot used for a subscriber's audio toggle becomes an add-note
            // button.
            subscriberAudio.setImageResource(R.drawable.ic_menu_add_note);
            subscriberAudio.setVisibility(View.VISIBLE);
            subscriberAudio.setOnClickListener((view) -> {
                // Fetches the note only with a network connection; otherwise it shows the offline
                // alert.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    callGetMeetingNoteByMeetingId();
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            });

            // calculateLayout constrains the local tile by this id.
            publisherHeaderView.setId(R.id.publisher_view_id);
            mContainer.addView(publisherHeaderView);

            // With no subscribers yet, the local tile fills the container.
            calculateLayout();

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_video_app), RC_VIDEO_APP_PERM,
                    perms);
        }
    }

    @Override
    public void onConnected(Session session) {
        // mPublisher was built in the same permission branch that built the session, so it exists
        // by the time the session connects.
        mSession.publish(mPublisher);
    }

    @Override
    public void onDisconnected(Session session) {
        // Clearing it makes onResume, onPause and disconnectSession skip session calls.
        mSession = null;
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        // Any session error leaves the call.
        goBackAndFinish();
    }

    private int getResIdForSubscriberIndex(int idx) {
        // Reads the id for a subscriber index from a resource array; the TypedArray is recycled
        // right after one read, and a slot with no resource gives 0.
        TypedArray subscriberIds = getResources().obtainTypedArray(R.array.subscriber_view_ids);

        int viewId = subscriberIds.getResourceId(idx, 0);
        subscriberIds.recycle();

        return viewId;
    }

    /**
     * Returns the tile in mContainer that holds this subscriber's video view.
     */
    private View getSubscriberTile(Subscriber subscriber) {
        // Walks up from the video view until the parent is mContainer; for a subscriber view
        // inside subscriber_container, this returns the inflated header layout that holds it. A
        // view that is not attached stops at its topmost ancestor.
        View tile = subscriber.getView();
        while (tile.getParent() instanceof View && tile.getParent() != mContainer) {
            tile = (View) tile.getParent();
        }
        return tile;
    }

    //Subscription events

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // Subscribes to every stream that arrives, then records it in both the list and the map
        // before the tile is built.
        Subscriber subscriber = new Subscriber.Builder(this, stream).build();
        mSession.subscribe(subscriber);
        mSubscribers.add(subscriber);
        mSubscriberStreams.put(stream, subscriber);

        // The new subscriber is last in the list: the third stream gets index 2 and the third id
        // in the array.
        int viewId = getResIdForSubscriberIndex(mSubscribers.size() - 1);

        View subscriberContainer = LayoutInflater.from(this).inflate(R.layout.subscriber_header_layout, null);
        TextView subscriberNameView = subscriberContainer.findViewById(R.id.subscriber_name);
        // Shows the name the remote side gave its publisher.
        subscriberNameView.setText(subscriber.getStream().getName());

        FrameLayout subscriberView = subscriberContainer.findViewById(R.id.subscriber_container);
        subscriberView.addView(subscriber.getView());
        // Screen-share streams use fit instead of fill, so the whole shared screen stays visible.
        if (stream.getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
            subscriber.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT);
        }
        ImageView subscriberAudioIcon = subscriberContainer.findViewById(R.id.subscriber_audio);
        subscriberAudioIcon.setImageResource(R.drawable.ic_volume_up_white_24dp);
        // Toggles incoming audio for this subscriber only and swaps the icon to match.
        subscriberAudioIcon.setOnClickListener((view) -> {
            if (subscriber.getSubscribeToAudio()) {
                subscriber.setSubscribeToAudio(false);
                subscriberAudioIcon.setImageResource(R.drawable.ic_volume_off_white_24dp);
            } else {
                subscriber.setSubscribeToAudio(true);
                subscriberAudioIcon.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }
        });
        // The id must be set before calculateLayout runs, because the layout refers to tiles only
        // by id.
        subscriberContainer.setId(viewId);
        // In full screen, clicking any tile restores the grid; otherwise the clicked tile is laid
        // out over the whole container.
        subscriberContainer.setOnClickListener((view) -> {
            if (isInFullScreen) {
                calculateLayout();
            } else {
                ConstraintSetHelper helper = new ConstraintSetHelper(R.id.main_container, findViewById(R.id.main_container));

                helper.layoutViewFullScreen(view.getId());
                helper.applyToLayout(mContainer, true);
            }
            isInFullScreen = !isInFullScreen;
        });
        mContainer.addView(subscriberContainer);
        calculateLayout();
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {

        // Streams never received through onStreamReceived have no entry and are ignored.
        Subscriber subscriber = mSubscriberStreams.get(stream);

        if (subscriber == null) {
            return;
        }

        mSubscribers.remove(subscriber);
        mSubscriberStreams.remove(stream);

        // remove the dropped subscriber's view
        mContainer.removeView(getSubscriberTile(subscriber));


        // reassign view ids by index so the remaining subscribers fill the gap
        for (int count = 0; count < mSubscribers.size(); count++) {
            // Renumbers the remaining tiles. With tiles 0, 1 and 2, if 1 drops, the former tile 2
            // takes the second id, so calculateLayout's indices 0 to size-1 match the views again.
            View subscriberView = getSubscriberTile(mSubscribers.get(count));
            int viewId = getResIdForSubscriberIndex(count);
            subscriberView.setId(viewId);
        }

        calculateLayout();
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        // A publisher error shows the message, logs it to Crashlytics, and leaves the call.
        Utils.showToast(this, opentokError.getMessage());
        FirebaseCrashlytics.getInstance().log("Error (" + opentokError.getMessage() + ") in publisher");
        goBackAndFinish();
    }

    @Override
    public void onStreamCreated(PublisherKit
                                        publisherKit, Stream
                                        stream) {

    }

    @Override
    public void onStreamDestroyed(PublisherKit
                                          publisherKit, Stream
                                          stream) {

    }

    private void calculateLayout() {
        ConstraintSetHelper helper = new ConstraintSetHelper(R.id.main_container, findViewById(R.id.main_container));

        // Only subscribers are counted; the local tile is always placed in addition to them.
        int totalViews = mSubscribers.size();
        Log.e(TAG, "calculateLayout: mSubscribers.size()" + mSubscribers.size());
        if (totalViews == 0) {
            // Alone, the local tile takes the whole container.
            helper.layoutViewFullScreen(R.id.publisher_view_id);
        } else if (totalViews == 1) {
            // 1 above 1
            helper.layoutViewAboveView(R.id.publisher_view_id, getResIdForSubscriberIndex(0));
            // With one subscriber, the local tile sits on top and the subscriber below it, both
            // full width.
            helper.layoutViewWithTopBound(R.id.publisher_view_id, R.id.main_container);
            helper.layoutViewWithBottomBound(getResIdForSubscriberIndex(0), R.id.main_container);

            helper.layoutViewAllContainerWide(R.id.publisher_view_id, R.id.main_container);
            helper.layoutViewAllContainerWide(getResIdForSubscriberIndex(0), R.id.main_container);
        } else if (totalViews % 2 == 0) {
            // publisher spans the first row, subscribers follow 2 in every row
            helper.layoutViewWithTopBound(R.id.publisher_view_id, R.id.main_container);
            // With an even count, the local tile has the first row to itself, full width.
            helper.layoutViewAllContainerWide(R.id.publisher_view_id, R.id.main_container);
            // With 4 subscribers: at count 0, subscribers 0 and 1 sit below the local tile and
            // share a row; at count 2, subscriber 2 sits below 0 and 3 below 1, sharing the next
            // row. Subscribers 2 and 3 are then bound to the bottom.
            for (int count = 0; count < totalViews; count += 2) {
                if (count == 0) {
                    helper.layoutViewAboveView(R.id.publisher_view_id, getResIdForSubscriberIndex(count));
                    helper.layoutViewAboveView(R.id.publisher_view_id, getResIdForSubscriberIndex(count + 1));
                } else {

                    helper.layoutViewAboveView(getResIdForSubscriberIndex(count - 2), getResIdForSubscriberIndex(count));
                    helper.layoutViewAboveView(getResIdForSubscriberIndex(count - 1), getResIdForSubscriberIndex(count + 1));
                }
                helper.layoutTwoViewsOccupyingAllRow(getResIdForSubscriberIndex(count), getResIdForSubscriberIndex(count + 1));
            }
            //Fill the last two views to bottom
            helper.layoutViewWithBottomBound(getResIdForSubscriberIndex(totalViews - 2), R.id.main_container);
            helper.layoutViewWithBottomBound(getResIdForSubscriberIndex(totalViews - 1), R.id.main_container);
        } else if (totalViews > 1) {
            // publisher and first subscriber share the first row, the rest follow 2 in every row
            helper.layoutViewWithTopBound(R.id.publisher_view_id, R.id.main_container);

            // With an odd count of 3 or more, subscriber 0 shares the top row with the local tile.
            helper.layoutViewWithTopBound(getResIdForSubscriberIndex(0), R.id.main_container);
            //Two tiles in first row
            helper.layoutTwoViewsOccupyingAllRow(R.id.publisher_view_id, getResIdForSubscriberIndex(0));
            // With 3 subscribers: at count 1, subscriber 1 goes below the local tile and 2 below
            // subscriber 0; the loop ends at count 3, and subscribers 1 and 2 are bound to the
            // bottom. With 5, count 3 adds subscriber 3 below 1 and 4 below 2.
            for (int count = 1; count < totalViews; count += 2) {
                if (count == 1) {
                    helper.layoutViewAboveView(R.id.publisher_view_id, getResIdForSubscriberIndex(count));
                    helper.layoutViewAboveView(getResIdForSubscriberIndex(0), getResIdForSubscriberIndex(count + 1));

                } else {

                    helper.layoutViewAboveView(getResIdForSubscriberIndex(count - 2), getResIdForSubscriberIndex(count));
                    helper.layoutViewAboveView(getResIdForSubscriberIndex(count - 1), getResIdForSubscriberIndex(count + 1));
                }
                helper.layoutTwoViewsOccupyingAllRow(getResIdForSubscriberIndex(count), getResIdForSubscriberIndex(count + 1));
            }
            //Fill the last two views to bottom
            helper.layoutViewWithBottomBound(getResIdForSubscriberIndex(totalViews - 2), R.id.main_container);
            helper.layoutViewWithBottomBound(getResIdForSubscriberIndex(totalViews - 1), R.id.main_container);
        }

        // Applies every constraint collected above to the container in one call.
        helper.applyToLayout(mContainer, true);
    }

    private void disconnectSession() {
        if (mSession == null) {
            return;
        }

        // Unsubscribes each remote stream before unpublishing and disconnecting.
        if (mSubscribers.size() > 0) {
            for (Subscriber subscriber : mSubscribers) {
                if (subscriber != null) {
                    mSession.unsubscribe(subscriber);
                }
            }
        }

        if (mPublisher != null) {
            mSession.unpublish(mPublisher);
            mContainer.removeView(mPublisher.getView());
            // Cleared so that a second call does not unpublish again.
            mPublisher = null;
        }
        // Disconnect is asynchronous; onDisconnected clears mSession when it completes.
        mSession.disconnect();

        // The timer is cancelled here only when a session existed, because of the early return
        // above. onDestroy cancels it in any case.
        if (timer != null) {
            timer.cancel();
        }
    }

    void callGetMeetingNoteByMeetingId() {
        // The progress bar is hidden as the first step of the callback, before any parsing that
        // could throw.
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this,
                "Notes/GetMeetingNoteByMeetingId?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                        + "&meetingId=" + MultiPartyActivity.meeting.getMeetingId()
                , null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String messageFromtheServer, JSONObject JSONResult) {
                        try {
                            Utils.showProgessBar(MultiPartyActivity.this, false);
                            String noteId = "0";
                            String noteDescription = "";
                            // A server message means an error: a non-blank one is shown as an
                            // alert, and the dialog still opens with id "0" and an empty text.
                            if (messageFromtheServer != null) {
                                if (messageFromtheServer.trim().length() > 0) {
                                    Utils.showAlertDialog(MultiPartyActivity.this, messageFromtheServer);
                                }
                            } else {
                                if (JSONResult != null && JSONResult.optJSONObject("ResultData") != null
                                        && JSONResult.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    // Reads ResultData.Data.MeetingNotes; any missing level leaves
                                    // the defaults in place.
                                    JSONArray jsonResultMeetingNotes = JSONResult.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MeetingNotes");
                                    if (jsonResultMeetingNotes != null && jsonResultMeetingNotes.length() > 0) {
                                        // Each non-null entry overwrites the values, so with two
                                        // notes, the second note's Id and Message are used. A
                                        // blank Id becomes "0".
                                        for (int i = 0; i < jsonResultMeetingNotes.length(); i++) {
                                            if (jsonResultMeetingNotes.optJSONObject(i) != null) {
                                                noteId = jsonResultMeetingNotes.optJSONObject(i).optString("Id");
                                                if (noteId.trim().length() == 0)
                                                    noteId = "0";
                                                noteDescription = jsonResultMeetingNotes.optJSONObject(i).optString("Message");
                                            }
                                        }
                                    }
                                }
                            }
                            // Opens the note dialog in every case that does not throw, with the
                            // meeting id and the chosen note id and text.
                            AddOrUpdateNoteDialogFragment newNewNoteDialog = AddOrUpdateNoteDialogFragment.newInstance("", "MEETING", noteId, meeting.getMeetingId(),
                                    noteDescription, false, null);
                            newNewNoteDialog.show(MultiPartyActivity.this.getSupportFragmentManager(), "add_note");
                        } catch (Exception e) {
                            // On an exception the dialog is not shown; the progress bar was
                            // already hidden.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //Message views
    private void initializeMessageViews() {

        mChatLayout = findViewById(R.id.chat_layout);
        mMessageEditTextView = findViewById(R.id.message_edit_text);
        mMessageHistoryListView = findViewById(R.id.message_history_list_view);
        mConnectionSPinner = findViewById(R.id.connection_spinner);
        chatCloseBtn = findViewById(R.id.close_chat_btn);

        chatCloseBtn.setOnClickListener((v) -> {
            mChatLayout.setVisibility(View.GONE);
        });


        // At this point the spinner holds only "Everyone"; connection events add entries later.
        loadConnectionSpinnerAdapter();

        // Hidden until the chat button is pressed or a message arrives.
        mChatLayout.setVisibility(View.GONE);

        mMessageHistory = new SignalMessageAdapter(this);
        mMessageHistoryListView.setAdapter(mMessageHistory);

        // The IME Done action hides the keyboard and sends; returning true consumes the action,
        // and other actions fall through.
        mMessageEditTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                sendMessage();
                return true;
            }
            return false;
        });

        mMessageEditTextView.setEnabled(false);

    }

    private void loadConnectionSpinnerAdapter() {
        // Rebuilt over the same mConnectionIds list after every change, so the spinner always
        // shows the current entries.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mConnectionIds);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        mConnectionSPinner.setAdapter(arrayAdapter);
        mConnectionSPinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Looks up the selected label; "Everyone" has no mapping, so the result is null
                // and messages are broadcast.
                mSelConnection = mConnections.get(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        // A signal counts as remote when its connection differs from this session's own
        // connection.
        boolean isFromRemote = !connection.equals(mSession.getConnection());
        // Only the chat type is handled; other signal types are ignored.
        if (type != null && type.equals(SIGNAL_TYPE)) {
            showMessage(data, isFromRemote);
            // An incoming message opens the chat panel if it is closed and enables typing.
            if (mChatLayout.getVisibility() == View.GONE) {
                mChatLayout.setVisibility(View.VISIBLE);
                mMessageEditTextView.setEnabled(true);
            }
        }
    }

    private void sendMessage() {
        // Without a session nothing is sent, and the typed text is kept.
        if (mSession == null) {
            return;
        }
        // name~message
        SignalMessage smgText = new SignalMessage(UservaluesModel.getLoginUserValues().getName() + "~" + mMessageEditTextView.getText().toString());

        // A directed signal reaches only mSelConnection, so the sender's own copy is added to the
        // history here. A broadcast reaches every connection, this one included, and
        // onSignalReceived shows it.
        if (mSelConnection != null) {
            mSession.sendSignal(SIGNAL_TYPE, smgText.getMessageText(), mSelConnection);
            showMessage(smgText.getMessageText(), false);
        } else {
            mSession.sendSignal(SIGNAL_TYPE, smgText.getMessageText());
        }


        // Cleared only after the signal is handed to the session.
        mMessageEditTextView.setText("");
    }

    private void showMessage(String message, boolean isFromRemote) {
        // Encodes the text first, so message content cannot add markup; the "~" separator then
        // turns the name into bold followed by a line break. For example, "Ann~hi" becomes
        // "<b>Ann</b><br/>hi".
        String text = TextUtils.htmlEncode(message);
        SignalMessage smg = new SignalMessage("<b>" + text.replace("~", "</b><br/>"), isFromRemote);
        mMessageHistory.add(smg);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open chat panel; only a press with the panel closed ends
        // the call.
        if (mChatLayout.getVisibility() == View.VISIBLE) {
            mChatLayout.setVisibility(View.GONE);
        } else {
            callTrackingEnd();
            goBackAndFinish();
        }
    }

    private void goBackAndFinish() {
        // A caller that used startActivityForResult gets RESULT_OK; otherwise the meetings list is
        // opened, so finishing does not leave the user with nothing.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK);
        } else {
            startActivity(new Intent(this, MyMeetingsActivity.class));
        }
        finish();
    }

    private void callTrackingEnd() {
        // Reports the end of the video meeting for this meeting id.
        new TrackDetails().callTrackingForVideoMeeting_End(getApplicationContext(), meeting.getMeetingId());
    }

    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        // Connection data such as "name=Ann" becomes "Ann", which serves as both the spinner label
        // and the map key. For duplicate names, the map keeps only the latest connection, while
        // the list holds both labels.
        String connectionId = connection.getData();
        if (connectionId.contains("name="))
            connectionId = connectionId.replace("name=", "");

        mConnectionIds.add(connectionId);
        // Update the mapping hash
        mConnections.put(connectionId, connection);
        // Update the drop down
        loadConnectionSpinnerAdapter();
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
        // Derives the key the same way, so the removals below find the entries added on creation;
        // List.remove drops the first matching label.
        String connectionId = connection.getData();
        if (connectionId.contains("name="))
            connectionId = connectionId.replace("name=", "");
        mConnectionIds.remove(connectionId);
        mConnections.remove(connectionId);

        // Rebuilds the spinner so the departed connection disappears from the choices.
        loadConnectionSpinnerAdapter();
    }
}
