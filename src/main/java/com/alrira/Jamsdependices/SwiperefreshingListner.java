/*
 * Callback interface through which an implementer receives one boolean refreshing state.
 */
package com.alrira.Jamsdependices;

public interface SwiperefreshingListner {
    void isRefreshing(boolean b);
}
