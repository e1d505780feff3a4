package com.opentok.message;

/**
 * One chat line of a call: the text sent or received as a session signal, and whether it came
 * from another participant.
 */
public class SignalMessage {

    private final String messageText;
    private final boolean remote;

    /**
     * A message written on this device.
     */
    public SignalMessage(String messageText) {
        this(messageText, false);
    }

    public SignalMessage(String messageText, boolean remote) {
        this.messageText = messageText;
        this.remote = remote;
    }

    public String getMessageText() {
        return messageText;
    }

    public boolean isRemote() {
        return remote;
    }
}
