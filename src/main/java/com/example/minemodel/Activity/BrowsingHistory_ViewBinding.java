/*
 * Links BrowsingHistory's five @BindView fields, including the IRecyclerView, to views in a source
 * view, and nulls them on unbind. One instance can be unbound only once.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.minemodel.R;

public class BrowsingHistory_ViewBinding implements Unbinder {
  private BrowsingHistory target;

  @UiThread
  public BrowsingHistory_ViewBinding(BrowsingHistory target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view isn't of the
    // given class.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.cleanup = Utils.findRequiredViewAsType(source, R.id.cleanup, "field 'cleanup'", TextView.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsingHistory target = this.target;
    // target is cleared by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
    target.imageback = null;
    target.titletv = null;
    target.edit = null;
    target.cleanup = null;
    target.iRecyclerView = null;
  }
}
