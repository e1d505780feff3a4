/*
 * Single callback, onComplete, that receives one result string from the caller.
 */
package com.alrira.listener;

public interface AsyncDoneListener {
    void onComplete(String strRes);
}
