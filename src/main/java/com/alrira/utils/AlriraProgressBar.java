/*
 * Builds an indeterminate spinner inside a full-size RelativeLayout overlay and adds it to a given
 * ViewGroup, or to the activity's root view. Both constructors lead to initAlriraProgressBar,
 * which tints the spinner from stored settings and places it either centred or near the bottom.
 * New views start visible, so the spinner shows as soon as it is built. show and hide only change
 * its visibility and never detach the overlay.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class AlriraProgressBar {
    private Context mContext;
    private ProgressBar mProgressBar;
    public RelativeLayout rl;
    public ViewGroup layout;
    /**
     * Fallback tint used whenever reading a configured colour fails.
     */
    private String color__="#FF4081";

    public AlriraProgressBar(@NonNull Context context, boolean showCenterProgress, @Nullable ViewGroup viewGroup) {
        initAlriraProgressBar(context, showCenterProgress, viewGroup);
    }

    public AlriraProgressBar(@NonNull Context context, boolean showCenterProgress) {
        ViewGroup viewGroup = null;
        try {
            // This cast works only when the context is an Activity. For any other context the
            // exception is logged and viewGroup stays null, so no spinner is built and show, hide
            // and isShowing do nothing or report false.
            viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout=viewGroup;
        initAlriraProgressBar(context, showCenterProgress, viewGroup);
    }

    /**
     * Weighted luminance, with green counted most and blue least, decides between black and white.
     * Example: white (255,255,255) gives a = 1 − 255/255 = 0, which is under 0.5, so the result is
     * black. Pure blue (0,0,255) gives a = 1 − 0.114 = 0.886, so the result is white.
     */
    public static int getContrastColor(int color) {
        // Counting the perceptive luminance - human eye favors green color...
        double a = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;

        int d;
        if (a < 0.5) {
            d = 0; // bright colors - black font
        } else {
            d = 255; // dark colors - white font
        }

        return Color.rgb(d, d, d);
    }

    /**
     * Each call adds another overlay to the ViewGroup.
     */
    void initAlriraProgressBar(@NonNull Context context, boolean showCenterProgress, @Nullable ViewGroup viewGroup) {
        mContext = context;
        layout=viewGroup;
        if (viewGroup != null) {
            int _margin;
            // Both branches set the same padding and spinner style, so the mode only changes
            // placement and touch handling below.
            if (showCenterProgress) {
                _margin = context.getResources().getDimensionPixelOffset(R.dimen.padding);
                mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            } else {
                _margin = context.getResources().getDimensionPixelOffset(R.dimen.padding);
                mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            }
            mProgressBar.setPadding(_margin, _margin, _margin, _margin);
            mProgressBar.setBackgroundResource(R.drawable.pg_back);
            mProgressBar.setIndeterminate(true);


            // In hybrid or offline mode the tint is the stored top colour. Otherwise it is the
            // selected colour in the app settings, or the colorAccent resource when none is set.
            // Failures fall back to the default hex string.
            if(com.renveLia.Utils.checkHybrid() || com.renveLia.Utils.checkOffline()){
                try {
                    color__=ConfPrefData.getTopColor(context);
                } catch (Exception e) {
                    color__ = "#FF4081";
                }
                int colorid=Color.parseColor(color__);
                mProgressBar.getIndeterminateDrawable().setColorFilter(colorid, PorterDuff.Mode.SRC_ATOP);
            }else {
                try {
                    if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getSelectedColor() != null)
                        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getSelectedColor()), PorterDuff.Mode.SRC_ATOP);
                    else
                        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                    color__ = "#FF4081";
                    int colorid=Color.parseColor(color__);
                    mProgressBar.getIndeterminateDrawable().setColorFilter(colorid, PorterDuff.Mode.SRC_ATOP);
                }
            }
            RelativeLayout.LayoutParams rle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rl = new RelativeLayout(context);
            // Bottom mode lifts the spinner above the bottom keys by the padding plus their
            // reported height. It also leaves the overlay non-clickable, so touches reach the
            // views beneath. Centre mode makes the overlay clickable, so it consumes touches and
            // blocks the screen underneath.
            if (!showCenterProgress) {
                params.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.padding)+AppData.getBottomKeysHeight(mContext));
                rl.setClickable(false);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                rl.setGravity(Gravity.CENTER);
                rl.setClickable(true);
            }
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Scaling enlarges only the drawn spinner by 55%; its measured size is unchanged.
            mProgressBar.setScaleY(1.55f);
            mProgressBar.setScaleX(1.55f);
            mProgressBar.setLayoutParams(params);
            rl.addView(mProgressBar);

            layout.addView(rl, rle);
        }
    }

    public void show() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the overlay's clickability so centre mode stops blocking touches, but the overlay
     * stays in the hierarchy. show does not make it clickable again.
     */
    public void hide() {
        if (mProgressBar != null) {
            rl.setClickable(false);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
