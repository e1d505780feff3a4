/*
 * Draws a horizontal divider drawable under each visible RecyclerView child, spanning the parent's
 * width between its left and right padding. The divider height comes either from the drawable's
 * intrinsic height or from a value given by the caller, and is fixed once the decoration is built.
 */
package com.alrira.view.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrira.com.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    int verticalSpaceHeight ;

    public SimpleDividerItemDecoration(Context context) {
        // The default constructor sizes the divider from the drawable, so each divider is exactly
        // as tall as the drawable asks to be.
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        verticalSpaceHeight=mDivider.getIntrinsicHeight();
    }
    public SimpleDividerItemDecoration(Context context,int verticalSpace) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        // A caller-given height overrides the drawable's own height, which stretches or squeezes
        // the same drawable into that band.
        this.verticalSpaceHeight=verticalSpace;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only currently attached children are walked, so dividers are drawn for visible rows and
        // not for the whole adapter.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin; for example, a bottom of 200, a
            // margin of 4 and a height of 2 give bounds from 204 to 206.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top +verticalSpaceHeight;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
