/*
 * Page transformer that shrinks pages toward 85% size and fades them toward half opacity as they
 * leave the centre, hiding pages more than one page away.
 */
package com.alrira.sponsors_ad;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Moves the shrunken page back toward the centre by its horizontal margin minus
                // half the vertical margin, in the opposite direction on each side.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size (between MIN_ALPHA and 1)
            float alphaFactor = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            // Alpha maps scale linearly from [0.85, 1] to [0.5, 1]: at position 0.1 the scale is
            // 0.9 and alpha about 0.67, and from 0.15 outward both stay at their minimum.
            view.setAlpha(alphaFactor);

        } else { // (1,+Infinity]
            view.setAlpha(0);

        }
    }
}
