package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for com.youth:banner's Transformer (not served): the page transformers; DepthPage is a depth-like fade. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = Depth.class;

    public static class Depth implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Fades only, unlike the library's scaling.
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
