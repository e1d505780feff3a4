// Stand-in for the OpenTok Android SDK's com.opentok.android.PublisherKit: the publishing side of a call,
// which keeps whether audio and video are sent. There is no camera or microphone here: its view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    private final String name;
    private final BaseVideoRenderer renderer;
    private boolean publishVideo = true;
    private boolean publishAudio = true;
    PublisherListener publisherListener;
    Stream stream;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.renderer = new ViewRenderer(context);
    }

    public String getName() {
        return name;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public void setStyle(String key, String value) {
        renderer.setStyle(key, value);
    }

    public View getView() {
        return renderer.getView();
    }

    public interface PublisherListener {

        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }
}
