package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for com.youth:banner (not served): the page transformers; g is a depth-like fade. */
public class b_2 {
    public static Class<? extends ViewPager.PageTransformer> g = Depth.class;

    public static class Depth implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
