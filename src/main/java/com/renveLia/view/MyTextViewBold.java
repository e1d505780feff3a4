/*
 * Text view that sets itself to the shared bold typeface when it is built, through whichever of
 * its three constructors creates or inflates it.
 */
package com.renveLia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrira.StaticData;

/**
 * TextView in the app's bold typeface, for names in the offline list rows.
 */
public class MyTextViewBold extends AppCompatTextView {

    public MyTextViewBold(Context context) {
        super(context);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The shared typeface is read once, when each view is built, so it must be loaded before
        // any of these views is made.
        setTypeface(StaticData.typeface_bold);
    }
}
