/*
 * Single callback, onComplete, that receives one android Bitmap from the caller.
 */
package com.alrira.listener;

import android.graphics.Bitmap;

public interface BitmapAsyncDoneListener {
    void onComplete(Bitmap bitmap);
}
