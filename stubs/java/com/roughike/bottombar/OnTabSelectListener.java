package com.roughike.bottombar;

/** Stand-in for com.roughike.bottombar.OnTabSelectListener (not served). */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
