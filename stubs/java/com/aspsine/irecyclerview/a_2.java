package com.aspsine.irecyclerview;

/**
 * Stand-in for com.aspsine:irecyclerview's load-more listener under its obfuscated name (not
 * served): a() is called when the list is scrolled to its end.
 */
public interface a_2 extends OnLoadMoreListener {
    void a();

    @Override
    default void onLoadMore() {
        a();
    }
}
