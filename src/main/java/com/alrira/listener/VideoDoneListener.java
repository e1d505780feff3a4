/*
 * Single callback, onComplete, that receives one Videos_BO object from the caller.
 */
package com.alrira.listener;

import com.alrira.bo.Videos_BO;

public interface VideoDoneListener {
    void onComplete(Videos_BO videos_bo);
}
