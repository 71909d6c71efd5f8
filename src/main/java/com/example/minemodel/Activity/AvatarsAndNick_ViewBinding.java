/*
 * Links AvatarsAndNick's nine @BindView fields to views found in a source view, and clears them
 * again. The constructor looks up each id and casts it to the field's type; unbind sets every
 * field to null. Each instance can be unbound only once.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class AvatarsAndNick_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private AvatarsAndNick target;

  /**
   * Must run on the UI thread. source is the view tree searched for every id.
   */
  @UiThread
  public AvatarsAndNick_ViewBinding(AvatarsAndNick target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the view is not of the given class.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'head1'", RelativeLayout.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", RelativeLayout.class);
    target.nicknamevalue = Utils.findRequiredViewAsType(source, R.id.nicknamevalue, "field 'nicknamevalue'", TextView.class);
    target.phoneedit = Utils.findRequiredViewAsType(source, R.id.phoneedit, "field 'phoneedit'", RelativeLayout.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.modifypwd = Utils.findRequiredViewAsType(source, R.id.modifypwd, "field 'modifypwd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarsAndNick target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imageback = null;
    target.titletv = null;
    target.head1 = null;
    target.head_image = null;
    target.nickname = null;
    target.nicknamevalue = null;
    target.phoneedit = null;
    target.phonenumber = null;
    target.modifypwd = null;
  }
}
