package com.alrira;

import android.content.Context;

public class MyMuxPlayerActivity extends BaseActivityForNoMenu {
    public static void launchMUXPlayer(Context context, String playbackId, String sessionId, String title) {
    }
}
