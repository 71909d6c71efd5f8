package com.aspsine.irecyclerview;

/** Stand-in for com.aspsine:irecyclerview (not served): pull-to-refresh callback. */
public interface OnRefreshListener {
    void onRefresh();
}
