/*
 * Single callback, onComplete, that receives two strings, strRes and message.
 */
package com.alrira.listener;

public interface MessageSendDoneListener {
    void onComplete(String strRes, String message);
}
