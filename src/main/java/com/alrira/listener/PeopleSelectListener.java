/*
 * Single callback, onSelected, that receives an ArrayList of People_BO items.
 */
package com.alrira.listener;

import com.alrira.bo.People_BO;

import java.util.ArrayList;

public interface PeopleSelectListener {
    void onSelected(ArrayList<People_BO> people);
}
