// Stand-in for the OpenTok Android SDK's com.opentok.android.Subscriber: the playback of another participant's
// stream, which keeps whether its audio is heard. There is no video here: its view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Subscriber {

    private final Stream stream;
    private final BaseVideoRenderer renderer;
    private boolean subscribeToAudio = true;

    Subscriber(Context context, Stream stream) {
        this.stream = stream;
        this.renderer = new ViewRenderer(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return renderer.getView();
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public static class Builder {

        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }
}
