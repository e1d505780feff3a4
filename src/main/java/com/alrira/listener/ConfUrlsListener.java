/*
 * Single callback, onComplete, that receives an ArrayList of Socialmedia_BO items named confUrls.
 */
package com.alrira.listener;

import com.alrira.bo.Socialmedia_BO;

import java.util.ArrayList;

public interface ConfUrlsListener {
    void onComplete(ArrayList<Socialmedia_BO> confUrls);
}
