/*
 * Assigns Feedback's four view fields from a source view by id and widget type, and nulls them in
 * unbind.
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

public class Feedback_ViewBinding implements Unbinder {
  private Feedback target;

  @UiThread
  public Feedback_ViewBinding(Feedback target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the quoted string
    // only names the field in that error.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.edt_order_note_text = Utils.findRequiredViewAsType(source, R.id.edt_order_note_text, "field 'edt_order_note_text'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Feedback target = this.target;
    // Only the first unbind works; target is cleared before the fields, so any later call hits
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.edt_order_note_text = null;
    target.login = null;
  }
}
