/*
 * Links BindDevice's three @BindView fields to views in a source view and nulls them on unbind. A
 * single instance allows only one unbind.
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

public class BindDevice_ViewBinding implements Unbinder {
  private BindDevice target;

  @UiThread
  public BindDevice_ViewBinding(BindDevice target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDevice target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.imageback = null;
    target.titletv = null;
    target.help = null;
  }
}
