/*
 * Single no-argument callback that signals an update to implementers through onUpdate.
 */
package com.alrira.listener;

public interface ExhibitorSettingUpdateListener {
    void onUpdate();
}
