package com.alrira.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alrira.utils.ConfPrefData;

public class FooterLayoutRelative extends RelativeLayout {

    /**
     * A footer layout whose background is the saved bottom color,
     * or #FFFFFF when no valid color is saved.
     * @param context
     */
    public FooterLayoutRelative(Context context) {
        super(context);
        // Every constructor sets the background after super(), so XML inflation and creation in
        // code both pick up the saved bottom color.
        setBG(context);
    }

    public FooterLayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBG(context);
    }

    public FooterLayoutRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBG(context);
    }

    public FooterLayoutRelative(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBG(context);
    }

    /**
     * Set the background of the Footer Layout to the saved bottom color, falling back to #FFFFFF
     * @param context
     */
    void setBG(Context context) {

        try {
            // Same lookup as FooterLayout. An unparseable saved color here prints the stack trace
            // and falls back to #FFFFFF instead of #373739.
            setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(context)));
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

}
