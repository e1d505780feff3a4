/*
 * Adds a bottom offset to every RecyclerView item except the last adapter item, so items are
 * separated by gaps and the list ends flush.
 */
package com.alrira.view.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an empty gap of verticalSpaceHeight pixels below every item except the last one.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When there is no adapter, no offset is set. With 3 items, positions 0 and 1 get the gap
        // and position 2 gets none.
        if (parent.getAdapter() != null
                && parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
