/*
 * Turns touch gestures and drag events into calls on a SwipeHandler. Horizontal flings become left
 * or right, and long presses and drag start or end become press and release. SwipeHandler methods
 * do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.alrira.utils;

import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class JGestureDetector extends GestureDetector.SimpleOnGestureListener implements View.OnDragListener {
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private SwipeHandler handler;

    public SwipeHandler getHandler() {
        return handler;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        handler.onLongPress();
    }

    public void setHandler(SwipeHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings that drift more than 250 px vertically are not swipes. Example: moving from x 400
        // to x 200 at velocity 800 covers 200 px, over the 120 minimum, at a speed over 200, so
        // onLeft is called.
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
            return false;
        // right to left swipe
        if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            if(handler!=null) {
                handler.onLeft();
                return true;
            }
        }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            if(handler!=null) {
                handler.onRight();
                return true;
            }
        }
        // Unhandled flings, including those seen when no handler is set, fall through to the
        // default result.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public boolean onDrag(View v, DragEvent event) {
        event.getX();
        event.getY();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                handler.onLongPress();
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                handler.onLongPressRelease();
                break;

            default:
                break;
        }
        // Returning true keeps further drag events coming to this listener.
        return true;
    }

     public static abstract class SwipeHandler {
        public void onRight() {};
        public void onLeft() {};
        public void onLongPress() {};
        public void onLongPressRelease() {};
     }
}
