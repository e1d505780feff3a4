/*
 * Base activity for screens without the menu drawer. On API levels where hasLollipop is true, it
 * colors the status bar with the conference's stored bottom color. It reports each resume and
 * pause to StaticData. It also hides the soft keyboard when a tap that started with an EditText
 * focused ends outside that field.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.StaticData;
import com.alrira.utils.ConfPrefData;

public class BaseActivityForNoMenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.hasLollipop()) {
            // Color.parseColor throws IllegalArgumentException if the stored value is not a
            // parseable color string.
            getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(BaseActivityForNoMenu.this)));
        }
    }
    // these methods report the activity state to StaticData.
    @Override
    protected void onResume() {
        super.onResume();
        StaticData.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();

    }

    // added this to close the keyboard
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // The event is dispatched first, so any focus change caused by this touch has happened
        // before the check. v is the focus from before the touch.
        boolean ret = super.dispatchTouchEvent(event);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // rawX minus the view's screen x gives the touch position inside w, and adding getLeft
            // puts it in the parent's coordinates. Example: w at screen x 100 with left 20 and
            // rawX 90 gives x = 10, which is below 20, so the touch is outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the token of whatever view holds focus after the
                // touch, and only if one does.
                if (getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
        return ret;
    }
}
