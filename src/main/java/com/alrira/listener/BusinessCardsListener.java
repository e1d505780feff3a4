/*
 * Single callback, onComplete, that receives an ArrayList of Businesscard_BO items.
 */
package com.alrira.listener;

import com.alrira.bo.Businesscard_BO;

import java.util.ArrayList;

public interface BusinessCardsListener {
    void onComplete(ArrayList<Businesscard_BO> businesscards);
}
