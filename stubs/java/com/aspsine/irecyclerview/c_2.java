package com.aspsine.irecyclerview;

/**
 * Stand-in for com.aspsine:irecyclerview's refresh listener under its obfuscated name (not
 * served): b() is called when refreshing starts.
 */
public interface c_2 extends OnRefreshListener {
    void b();

    @Override
    default void onRefresh() {
        b();
    }
}
