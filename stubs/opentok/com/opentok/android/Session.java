// Stand-in for the OpenTok Android SDK's com.opentok.android.Session (the served 2.15.3 artifact only wraps
// com.opentok.android.v3, which no registry serves): a video session with no network. Connecting, publishing,
// signalling and disconnecting report to the listeners on the main looper, as the SDK does; a broadcast signal
// comes back to this session's own connection, as the SDK echoes signals to their sender. No other
// participant joins, so no stream is ever received.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private ConnectionListener connectionListener;
    private Connection connection;

    Session() {
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /**
     * Hears other clients joining and leaving; none does here.
     */
    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    /**
     * This client's connection to the session, or null while not connected.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Joins the session with the token; the session listener hears onConnected.
     */
    public void connect(String token) {
        mainHandler.post(() -> {
            connection = new Connection("");
            if (sessionListener != null)
                sessionListener.onConnected(this);
        });
    }

    public void disconnect() {
        mainHandler.post(() -> {
            if (connection == null)
                return;
            connection = null;
            if (sessionListener != null)
                sessionListener.onDisconnected(this);
        });
    }

    /**
     * Pauses and resumes the video of the session's streams; there is no video here.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Starts the publisher's stream in this session; its listener hears onStreamCreated.
     */
    public void publish(PublisherKit publisher) {
        mainHandler.post(() -> {
            Stream stream = new Stream(publisher.getName(), Stream.StreamVideoType.StreamVideoTypeCamera);
            publisher.stream = stream;
            if (publisher.publisherListener != null)
                publisher.publisherListener.onStreamCreated(publisher, stream);
        });
    }

    public void unpublish(PublisherKit publisher) {
        Stream stream = publisher.stream;
        publisher.stream = null;
        if (stream == null)
            return;
        mainHandler.post(() -> {
            if (publisher.publisherListener != null)
                publisher.publisherListener.onStreamDestroyed(publisher, stream);
        });
    }

    /**
     * Subscribing plays another participant's stream; there is no network or video here.
     */
    public void subscribe(Subscriber subscriber) {
    }

    public void unsubscribe(Subscriber subscriber) {
    }

    /**
     * Sends a signal to every connection of the session, this one included.
     */
    public void sendSignal(String type, String data) {
        mainHandler.post(() -> {
            if (connection != null && signalListener != null)
                signalListener.onSignalReceived(this, type, data, connection);
        });
    }

    /**
     * Sends a signal to one connection only; no other participant is here to receive it.
     */
    public void sendSignal(String type, String data, Connection to) {
    }

    public static class Builder {

        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Builder sessionOptions(SessionOptions options) {
            return this;
        }

        public Session build() {
            return new Session();
        }
    }

    public abstract static class SessionOptions {

        public boolean useTextureViews() {
            return false;
        }
    }

    public interface SessionListener {

        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {

        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface ConnectionListener {

        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }
}
