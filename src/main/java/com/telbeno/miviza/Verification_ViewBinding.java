/*
 * Binds the six view fields of the Verification screen by id on creation and clears them on
 * unbind. The constructor looks up each view in the given source and requires it to exist and to
 * match the field's type. unbind clears the stored target first, so a second call throws instead
 * of clearing twice.
 */
package com.telbeno.miviza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Verification_ViewBinding implements Unbinder {
  private Verification target;

  @UiThread
  public Verification_ViewBinding(Verification target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has a
    // different type.
    target.get_code_bt = Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'get_code_bt'", Button.class);
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.login_AGRD_Agreed3 = Utils.findRequiredViewAsType(source, R.id.login_AGRD_Agreed3, "field 'login_AGRD_Agreed3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Verification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get_code_bt = null;
    target.imageback = null;
    target.titletv = null;
    target.input_code = null;
    target.login = null;
    target.login_AGRD_Agreed3 = null;
  }
}
