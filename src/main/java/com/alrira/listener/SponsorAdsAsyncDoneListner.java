/*
 * Callback that delivers a completed list of sponsor ad objects to its implementer.
 */
package com.alrira.listener;

import com.alrira.bo.SponsorAdsBO;

import java.util.ArrayList;

public interface SponsorAdsAsyncDoneListner {
    void onCompleted(ArrayList<SponsorAdsBO> sponsorAdsBOS);
}
