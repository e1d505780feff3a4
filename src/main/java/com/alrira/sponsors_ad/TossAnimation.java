/*
 * Page transformer that cancels the pager's sideways slide so pages stay in place, shows only the
 * page within half a page of centre, and makes pages in [-1, 1] shrink toward 0.4 scale, spin and
 * rise as they move away.
 */
package com.alrira.sponsors_ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class TossAnimation implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.4f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Translating by -position times the width offsets the pager's own slide.
        float horizontalMargin = -position * view.getWidth();
        view.setTranslationX(horizontalMargin);
        float cameraDistance = 2000;
        view.setCameraDistance(cameraDistance);
        if ((double) position < .5 && (double) position > -.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            // At position 0 this is 2160 degrees, six full turns, so the settled page looks
            // upright; at -0.5 it is 1620 degrees, with scale 0.5 and a 500 px lift.
            float pageRotation = 1080 * (1 - Math. abs(position) + 1);
            view.setRotation(pageRotation);
            view.setTranslationY(-1000 * Math.abs(position));
        } else if (position <= 1) {
            view.setAlpha(1);
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            float pageRotation = -1080 * (1 - Math. abs(position) + 1);
            view.setRotation(pageRotation);
            view.setTranslationY(-1000 * Math.abs(position));
        } else {
            view.setAlpha(0);
        }

    }
}
