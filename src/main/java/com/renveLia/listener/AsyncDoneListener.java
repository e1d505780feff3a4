/*
 * Callback with a single no-argument method that signals completion.
 */
package com.renveLia.listener;

public interface AsyncDoneListener {
    void onComplete();
}
