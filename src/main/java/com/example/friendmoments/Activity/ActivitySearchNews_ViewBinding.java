/*
 * ButterKnife binding for ActivitySearchNews: the constructor finds the back image and the
 * IRecyclerView by id in source and stores them in the target's fields, and unbind clears them.
 */
package com.example.friendmoments.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.friendmoments.R;

public class ActivitySearchNews_ViewBinding implements Unbinder {
  private ActivitySearchNews target;

  @UiThread
  public ActivitySearchNews_ViewBinding(ActivitySearchNews target, View source) {
    this.target = target;

    // Binding fails with the quoted field description if the id is absent or the view has another
    // type.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'imageback'", ImageView.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchNews target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.iRecyclerView = null;
  }
}
