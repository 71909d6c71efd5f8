/*
 * Links ContantUs's two @BindView fields, the back ImageView and title TextView, to views in a
 * source view and nulls them on unbind. One unbind per instance.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class ContantUs_ViewBinding implements Unbinder {
  private ContantUs target;

  @UiThread
  public ContantUs_ViewBinding(ContantUs target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContantUs target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
  }
}
