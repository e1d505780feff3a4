/*
 * Callback that receives the chosen feed search values, or null when everything is cleared.
 */
package com.alrira.socialfeed;

import com.alrira.socialfeed.bo.FeedSearchValues;

public interface FeedSearchListener {
    void onComplete(FeedSearchValues selValues);
}
