/*
 * Binds the two WechatBindPhone view fields by id on creation and sets them to null on unbind. The
 * constructor requires each view to be present in source with the expected type. unbind clears its
 * target reference first, so calling it twice throws an IllegalStateException.
 */
package com.telbeno.miviza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WechatBindPhone_ViewBinding implements Unbinder {
  private WechatBindPhone target;

  @UiThread
  public WechatBindPhone_ViewBinding(WechatBindPhone target, View source) {
    this.target = target;

    target.code_login_input_phone = Utils.findRequiredViewAsType(source, R.id.code_login_input_phone, "field 'code_login_input_phone'", EditText.class);
    target.get_code_bt = Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'get_code_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatBindPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code_login_input_phone = null;
    target.get_code_bt = null;
  }
}
