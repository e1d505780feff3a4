package com.alrira.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class HeaderActionIconLayout extends LinearLayout {

    /**
     * A layout with a top-to-bottom gradient background
     * made from the saved top color and bottom color.
     * @param context
     */
    public HeaderActionIconLayout(Context context) {
        super(context);
        setBG(context);
    }

    public HeaderActionIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBG(context);
    }

    public HeaderActionIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBG(context);
    }

    public HeaderActionIconLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBG(context);
    }

    /**
     * Set the background of the Layout to a gradient from the saved top color to the saved bottom color.
     * If a color can't be parsed it will use the default colors from resources.
     * @param context
     */
    void setBG(Context context) {

        GradientDrawable gradient = null;
        try {
            // Both colors are parsed before the gradient is built. If either one fails, both come
            // from resources, so a saved color is never paired with a resource color.
            int[] colors = {Color.parseColor(ConfPrefData.getTopColor(context)), Color.parseColor(ConfPrefData.getBottomColor(context))};
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        } catch (IllegalArgumentException iae) {
            int[] colors = {ContextCompat.getColor(context, R.color.tab_top_color), ContextCompat.getColor(context, R.color.tab_bottom_color)};
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        }

        // gradient is not null here because both the try branch and the catch branch assign it.
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // setBackground was added in API 16 (Jelly Bean). Below that, only setBackgroundDrawable
        // is available.
        if (Utils.hasJellyBean()) {
            setBackground(gradient);
        } else {
            setBackgroundDrawable(gradient);
        }
    }

}
