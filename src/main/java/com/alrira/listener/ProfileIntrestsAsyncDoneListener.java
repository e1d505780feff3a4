/*
 * Single callback, onComplete, that receives an ArrayList of ProfileInterests_BO items.
 */
package com.alrira.listener;

import com.alrira.bo.ProfileInterests_BO;

import java.util.ArrayList;

public interface ProfileIntrestsAsyncDoneListener {
    void onComplete(ArrayList<ProfileInterests_BO> interests);
}
