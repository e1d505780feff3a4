/*
 * Callback interface whose single no-argument method tells a listener to update its data.
 */
package com.alrira.Jamsdependices;

public interface UpdateJamsListListner {
    void updateData();
}
