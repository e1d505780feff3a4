// Stand-in for the OpenTok Android SDK's com.opentok.android.BaseVideoRenderer: what draws a stream's video into
// a view, and its scaling styles.
package com.opentok.android;

import android.view.View;

public abstract class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

    public abstract void setStyle(String key, String value);

    public abstract View getView();
}
