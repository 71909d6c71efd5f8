/*
 * Resolves the three view fields of a User_private from a view tree and nulls them again on
 * unbind.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class User_private_ViewBinding implements Unbinder {
  private User_private target;

  @UiThread
  public User_private_ViewBinding(User_private target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    // The WebView field user_private is found under the id private_context; a missing or wrongly
    // typed view makes the lookup fail with a message naming the field.
    target.user_private = Utils.findRequiredViewAsType(source, R.id.private_context, "field 'user_private'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    User_private target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.image_back = null;
    target.user_private = null;
  }
}
