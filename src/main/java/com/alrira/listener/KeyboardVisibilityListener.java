/*
 * Callback that reports, through one boolean flag, whether the keyboard is now visible.
 */
package com.alrira.listener;

public interface KeyboardVisibilityListener {
    void onKeyboardVisibilityChanged(boolean keyboardVisible);
}
