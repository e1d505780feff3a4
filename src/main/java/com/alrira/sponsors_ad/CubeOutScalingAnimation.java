package com.alrira.sponsors_ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * "Cubic" sponsor ad transition: the pages turn like the outside faces of a cube, and the page
 * leaving the centre shrinks a little while it turns away.
 */
public class CubeOutScalingAnimation implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            // The left page turns on its right edge, up to 90 degrees at -1.
            view.setPivotX(view.getWidth());
            view.setRotationY(-90 * Math.abs(position));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            // The right page turns on its left edge.
            view.setPivotX(0);
            view.setRotationY(90 * Math.abs(position));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }

        if (Math.abs(position) <= 0.5) {
            // For example, 0.25 gives 0.9 and 0.5 gives 0.8.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position) * 0.4f));
        } else if (Math.abs(position) <= 1) {
            view.setScaleY(MIN_SCALE);
        }
    }
}
