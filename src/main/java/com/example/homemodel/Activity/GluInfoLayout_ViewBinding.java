/*
 * ButterKnife view binding for GluInfoLayout. The constructor finds the four required views in
 * source by id and assigns them to the activity's fields. It throws if any view is missing or has
 * the wrong type. unbind nulls those fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class GluInfoLayout_ViewBinding implements Unbinder {
  private GluInfoLayout target;

  @UiThread
  public GluInfoLayout_ViewBinding(GluInfoLayout target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.alldatalist = Utils.findRequiredViewAsType(source, R.id.alldatalist, "field 'alldatalist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GluInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.time = null;
    target.alldatalist = null;
  }
}
