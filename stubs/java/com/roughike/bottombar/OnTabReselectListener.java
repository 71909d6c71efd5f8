package com.roughike.bottombar;

/** Stand-in for com.roughike.bottombar.OnTabReselectListener (not served). */
public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
