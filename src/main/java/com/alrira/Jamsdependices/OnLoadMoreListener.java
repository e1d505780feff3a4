/*
 * A single no-argument callback, onLoadMore, supplied by an implementer.
 */
package com.alrira.Jamsdependices;

public interface OnLoadMoreListener {
    void onLoadMore();
}
