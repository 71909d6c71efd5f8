package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for com.youth:banner (not served): loads one banner picture into its ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
