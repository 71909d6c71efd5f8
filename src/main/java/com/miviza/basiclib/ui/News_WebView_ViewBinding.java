/*
 * Assigns the four News_WebView views to their fields by id and clears them again on unbind. Each
 * lookup uses Utils.findRequiredViewAsType, which throws an error naming the field when the id is
 * missing or the view has another type.
 */
package com.miviza.basiclib.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviza.basiclib.R;

public class News_WebView_ViewBinding implements Unbinder {
    private News_WebView target;

    @UiThread
    public News_WebView_ViewBinding(News_WebView target, View source) {
        this.target = target;

        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.mywebview = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'mywebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        News_WebView target = this.target;
        // Only one unbind is allowed; the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, leaving the activity without view references.
        target.imageback = null;
        target.help = null;
        target.title_tv = null;
        target.mywebview = null;
    }
}
