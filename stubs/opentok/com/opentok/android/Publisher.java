// Stand-in for the OpenTok Android SDK's com.opentok.android.Publisher: a publisher of this device's camera
// (none here), built with the participant's name.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    Publisher(Context context, String name) {
        super(context, name);
    }

    /**
     * Switches to the next camera; there is no camera here.
     */
    public void cycleCamera() {
    }

    /**
     * Shows the camera preview before publishing; there is no camera here.
     */
    public void startPreview() {
    }

    public static class Builder {

        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }
}
