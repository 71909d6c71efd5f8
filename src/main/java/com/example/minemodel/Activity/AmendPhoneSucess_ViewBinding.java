/*
 * Binds AmendPhoneSucess's back arrow and title to views in a given layout and can clear them
 * once.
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

public class AmendPhoneSucess_ViewBinding implements Unbinder {
  private AmendPhoneSucess target;

  @UiThread
  public AmendPhoneSucess_ViewBinding(AmendPhoneSucess target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    // The title field is found under the title_tv id, the same id the other screens use for their
    // titles.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendPhoneSucess target = this.target;
    // A repeated unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.title = null;
  }
}
