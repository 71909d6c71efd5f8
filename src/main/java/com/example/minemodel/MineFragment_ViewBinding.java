/*
 * Links sixteen view fields of MineFragment to views found by id in a layout and releases them on
 * unbind. The constructor stores the fragment and assigns each field in turn. unbind nulls the
 * stored reference first, then every field, so the fragment keeps no views once its layout is
 * gone.
 */
package com.example.minemodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the layout must
    // carry all sixteen ids with these widget types.
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    // logininfo (id logininfo) and login_info (id login_info) are two separate views; renaming one
    // id in the layout breaks only its own lookup.
    target.logininfo = Utils.findRequiredViewAsType(source, R.id.logininfo, "field 'logininfo'", LinearLayout.class);
    target.mycollection = Utils.findRequiredViewAsType(source, R.id.mycollection, "field 'mycollection'", LinearLayout.class);
    target.mycollectiontext = Utils.findRequiredViewAsType(source, R.id.mycollectiontext, "field 'mycollectiontext'", TextView.class);
    target.myequipment = Utils.findRequiredViewAsType(source, R.id.myequipment, "field 'myequipment'", LinearLayout.class);
    target.myequipmenttext = Utils.findRequiredViewAsType(source, R.id.myequipmenttext, "field 'myequipmenttext'", TextView.class);
    target.browserecord = Utils.findRequiredViewAsType(source, R.id.browserecord, "field 'browserecord'", LinearLayout.class);
    target.browserecordtext = Utils.findRequiredViewAsType(source, R.id.browserecordtext, "field 'browserecordtext'", TextView.class);
    target.myinfo = Utils.findRequiredViewAsType(source, R.id.myinfo, "field 'myinfo'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'head_portrait'", ImageView.class);
    // Both login_info and unlogin_info are required, so the layout must contain both panels even
    // when only one is meant to be visible.
    target.login_info = Utils.findRequiredViewAsType(source, R.id.login_info, "field 'login_info'", LinearLayout.class);
    target.unlogin_info = Utils.findRequiredViewAsType(source, R.id.unlogin_info, "field 'unlogin_info'", LinearLayout.class);
    target.vipimg = Utils.findRequiredViewAsType(source, R.id.vipimg, "field 'vipimg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind: target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting = null;
    target.message = null;
    target.logininfo = null;
    target.mycollection = null;
    target.mycollectiontext = null;
    target.myequipment = null;
    target.myequipmenttext = null;
    target.browserecord = null;
    target.browserecordtext = null;
    target.myinfo = null;
    target.head_portrait = null;
    target.login_info = null;
    target.unlogin_info = null;
    target.vipimg = null;
    target.username = null;
    target.userid = null;
  }
}
