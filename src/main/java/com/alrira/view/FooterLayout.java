package com.alrira.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alrira.utils.ConfPrefData;

public class FooterLayout extends LinearLayout {

    /**
     * A footer layout whose background is the saved bottom color,
     * or #373739 when no valid color is saved.
     * @param context
     */
    public FooterLayout(Context context) {
        super(context);
        // Each constructor sets the color after super(), so views inflated from XML and views made
        // in code get the same background.
        setBG(context);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBG(context);
    }

    public FooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBG(context);
    }

    public FooterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBG(context);
    }

    /**
     * Set the background of the Footer Layout to the saved bottom color, falling back to #373739
     * @param context
     */
    void setBG(Context context) {

        // Color.parseColor throws IllegalArgumentException for an unknown or malformed color
        // string, so a bad saved value gives the #373739 background instead of failing while the
        // view is built.
        try {
            setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(context)));
        } catch (IllegalArgumentException exception) {

            setBackgroundColor(Color.parseColor("#373739"));
        }
    }

}
