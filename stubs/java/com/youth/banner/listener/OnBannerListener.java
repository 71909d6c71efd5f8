package com.youth.banner.listener;

/** Stand-in for com.youth:banner's OnBannerListener (not served): the banner click listener, OnBannerClick(position). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
