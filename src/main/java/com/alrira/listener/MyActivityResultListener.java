/*
 * Forwards requestCode, resultCode and the result Intent to the implementer's
 * onActivityResultCalled.
 */
package com.alrira.listener;

import android.content.Intent;

public interface MyActivityResultListener {
    void onActivityResultCalled(int requestCode, int resultCode, Intent data);
}
