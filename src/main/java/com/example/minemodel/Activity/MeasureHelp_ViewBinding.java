/*
 * Sets MeasureHelp's back-arrow and title fields from a source view by id and type, and clears
 * both in unbind.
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

public class MeasureHelp_ViewBinding implements Unbinder {
  private MeasureHelp target;

  @UiThread
  public MeasureHelp_ViewBinding(MeasureHelp target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not the expected widget class.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureHelp target = this.target;
    // Repeating unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
  }
}
