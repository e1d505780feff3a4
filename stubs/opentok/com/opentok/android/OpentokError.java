// Stand-in for the OpenTok Android SDK's com.opentok.android.OpentokError: an error a session or publisher reports
// (this stand-in raises none).
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
