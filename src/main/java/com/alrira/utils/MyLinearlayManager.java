package com.alrira.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for lists whose data is replaced while the list lays out.
 * RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected") from its layout
 * pass; like the WrapContentLinearLayoutManager classes, that pass is dropped and the next one
 * shows the new data.
 */
public class MyLinearlayManager extends LinearLayoutManager {

    public MyLinearlayManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
