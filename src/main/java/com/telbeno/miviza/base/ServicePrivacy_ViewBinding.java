/*
 * Binds the views of a ServicePrivacy instance to its fields and later clears them, following
 * Butter Knife's Unbinder contract. The constructor fills eight fields of the target from the
 * source view hierarchy. unbind nulls the same eight fields. The stored target reference is the
 * only shared state, and it records whether the bindings are still live.
 */
package com.telbeno.miviza.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbeno.miviza.R;

public class ServicePrivacy_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind; unbind relies on it being null to
   * detect a repeated call.
   */
  private ServicePrivacy target;

  @UiThread
  public ServicePrivacy_ViewBinding(ServicePrivacy target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the field name if the id is absent from the
    // source hierarchy or the view is not of the given class.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.service_content = Utils.findRequiredViewAsType(source, R.id.server_content, "field 'service_content'", TextView.class);
    target.no_use = Utils.findRequiredViewAsType(source, R.id.no_use, "field 'no_use'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.service_all = Utils.findRequiredViewAsType(source, R.id.service_all, "field 'service_all'", LinearLayout.class);
    target.service_web = Utils.findRequiredViewAsType(source, R.id.service_web, "field 'service_web'", WebView.class);
    target.service_web_all = Utils.findRequiredViewAsType(source, R.id.service_web_all, "field 'service_web_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePrivacy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind throws instead of touching a
    // target that was already released.
    this.target = null;

    target.imageback = null;
    target.title_tv = null;
    target.service_content = null;
    target.no_use = null;
    target.agreement = null;
    target.service_all = null;
    target.service_web = null;
    target.service_web_all = null;
  }
}
