package com.alrira.sponsors_ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * "Scale" sponsor ad transition: the pages open like the two leaves of a gate. Each page stays in
 * place, turns on its outer edge and shrinks towards it as it leaves the centre.
 */
public class GateScalingAnimation implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Cancels the pager's own slide so the leaves open in place.
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(12000);

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1 - Math.abs(position));
            view.setPivotX(0);
            view.setRotationY(90 * Math.abs(position));
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - Math.abs(position));
            view.setPivotX(view.getWidth());
            view.setRotationY(-90 * Math.abs(position));
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
