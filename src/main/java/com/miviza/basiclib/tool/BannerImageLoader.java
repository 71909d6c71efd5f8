package com.miviza.basiclib.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviza.basiclib.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pictures (addresses or resources) with Glide; a plain placeholder shows until one
 * loads, and stays when it cannot.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same drawable is used while loading and on error, so a failed load looks like one
        // still loading.
        RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.home_placeholder).error(R.drawable.home_placeholder);
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).apply(placeholder).into(imageView);
    }
}
