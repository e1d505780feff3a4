package com.alrira.listener;

public interface MessageSendDoneListener {
    void onComplete(String result, String message);
}
