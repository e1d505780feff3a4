// Stand-in for the OpenTok Android SDK's com.opentok.android.Stream: a published stream of a session, with the
// publisher's name and whether it carries a camera or a shared screen.
package com.opentok.android;

public final class Stream {

    private final String name;
    private final StreamVideoType videoType;

    Stream(String name, StreamVideoType videoType) {
        this.name = name;
        this.videoType = videoType;
    }

    public String getName() {
        return name;
    }

    public StreamVideoType getStreamVideoType() {
        return videoType;
    }

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }
}
