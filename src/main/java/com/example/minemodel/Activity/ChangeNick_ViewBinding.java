/*
 * Links ChangeNick's four @BindView fields, including the nickname EditText, to views in a source
 * view and nulls them on unbind. Only one unbind is allowed per instance.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class ChangeNick_ViewBinding implements Unbinder {
  private ChangeNick target;

  @UiThread
  public ChangeNick_ViewBinding(ChangeNick target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.changename = Utils.findRequiredViewAsType(source, R.id.changename, "field 'changename'", Button.class);
    target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNick target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they don't outlive unbind.
    target.imageback = null;
    target.titletv = null;
    target.changename = null;
    target.input_code = null;
  }
}
