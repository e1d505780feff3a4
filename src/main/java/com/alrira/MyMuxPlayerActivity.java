package com.alrira;

import android.content.Context;
import android.content.Intent;

import com.alrira.player.MyVideoPlayerActivity;

/**
 * A session's Mux live stream or recording, played from the playback id. Watching time is tracked
 * for the session from start to close.
 */
public class MyMuxPlayerActivity extends MyVideoPlayerActivity {

    private static final String EXTRA_PLAYBACK_ID = "MUX_PLAYBACK_ID", EXTRA_SESSION_ID = "SESSION_ID";

    public static void launchMUXPlayer(Context context, String playbackId, String sessionId, String title) {
        context.startActivity(new Intent(context, MyMuxPlayerActivity.class)
                .putExtra(EXTRA_PLAYBACK_ID, playbackId)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra("title", title));
    }

    /**
     * Mux serves every playback id as an HLS stream.
     */
    @Override
    protected String getVideoUrl() {
        String playbackId = getIntent().getStringExtra(EXTRA_PLAYBACK_ID);
        return playbackId == null ? null : "https://stream.mux.com/" + playbackId.trim() + ".m3u8";
    }

    @Override
    protected void onStart() {
        super.onStart();
        new TrackDetails().callTrackingForStreamVideo_Start(getApplicationContext(), getIntent().getStringExtra(EXTRA_SESSION_ID));
    }

    @Override
    protected void onStop() {
        new TrackDetails().callTrackingForStreamVideo_End(getApplicationContext(), getIntent().getStringExtra(EXTRA_SESSION_ID));
        super.onStop();
    }
}
