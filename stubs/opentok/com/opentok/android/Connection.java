// Stand-in for the OpenTok Android SDK's com.opentok.android.Connection: one client's connection to a session,
// with the data its token carries.
package com.opentok.android;

public final class Connection {

    private final String data;

    Connection(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
