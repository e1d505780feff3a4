/*
 * Infers keyboard visibility from changes in the height of the activity's content view and reports
 * each change to a listener. A global layout listener records the tallest height seen in the
 * current orientation and treats any smaller height as the keyboard being open.
 * addKeyboardVisibilityListener registers that one listener instance and
 * removeKeyboardVisibilityListener unregisters it.
 */
package com.alrira.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alrira.listener.KeyboardVisibilityListener;

public class KeyboardUtils {

    private View contentView;
    private KeyboardVisibilityListener keyboardVisibilityListener;
    private Activity activity;
    /**
     * Tallest content height seen since the last orientation change.
     */
    int mAppHeight;
    int currentOrientation=-1;

    public KeyboardUtils(Activity activity, KeyboardVisibilityListener keyboardVisibilityListener) {
        this.activity = activity;
        this.keyboardVisibilityListener = keyboardVisibilityListener;
        contentView = activity.findViewById(android.R.id.content);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int mPreviousHeight;

        @Override
        public void onGlobalLayout() {
            try{
                int newHeight = contentView.getHeight();
                // Repeated layouts at the same height report nothing.
                if (newHeight == mPreviousHeight) return;
                mPreviousHeight = newHeight;
                // A rotation resets the maximum, since heights from the other orientation would
                // not compare. Example: heights 1800 then 1100 report open, and a return to 1800
                // reports closed.
                if(activity.getResources().getConfiguration().orientation != currentOrientation){
                    currentOrientation = activity.getResources().getConfiguration().orientation;
                    mAppHeight=0;
                }
                if (newHeight >= mAppHeight) mAppHeight = newHeight;
                // A zero height, seen before layout, reports nothing.
                if (newHeight != 0) {
                    if (mAppHeight > newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                    } else {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    public void addKeyboardVisibilityListener() {
        try{
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void removeKeyboardVisibilityListener() {
        try{
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
