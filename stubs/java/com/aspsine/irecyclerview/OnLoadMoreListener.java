package com.aspsine.irecyclerview;

/** Stand-in for com.aspsine:irecyclerview (not served): load-more callback. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
