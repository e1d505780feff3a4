/*
 * Single no-argument callback, refreshView, that an implementer supplies for callers to trigger.
 */
package com.alrira.listener;

public interface RefreshList {
    void refreshView();
}
