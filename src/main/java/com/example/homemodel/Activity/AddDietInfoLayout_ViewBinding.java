/*
 * Connects AddDietInfoLayout's view fields to the views in its layout and disconnects them again.
 * The constructor looks up each id under the given root view, checks its type and stores it in the
 * activity's package-visible field. unbind reverses this once, nulling every field so the activity
 * no longer holds its views.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class AddDietInfoLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddDietInfoLayout target;

  @UiThread
  public AddDietInfoLayout_ViewBinding(AddDietInfoLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.timechoose = Utils.findRequiredViewAsType(source, R.id.timechoose, "field 'timechoose'", LinearLayout.class);
    target.typechoose = Utils.findRequiredViewAsType(source, R.id.typechoose, "field 'typechoose'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.foodhot = Utils.findRequiredViewAsType(source, R.id.foodhot, "field 'foodhot'", TextView.class);
    target.myfoodtext = Utils.findRequiredViewAsType(source, R.id.myfoodtext, "field 'myfoodtext'", TextView.class);
    target.typetext = Utils.findRequiredViewAsType(source, R.id.typetext, "field 'typetext'", TextView.class);
    target.diet_num = Utils.findRequiredViewAsType(source, R.id.diet_num, "field 'diet_num'", EditText.class);
    target.edt_order_note_text = Utils.findRequiredViewAsType(source, R.id.edt_order_note_text, "field 'edt_order_note_text'", EditText.class);
    target.diet_name_line = Utils.findRequiredViewAsType(source, R.id.diet_name_line, "field 'diet_name_line'", LinearLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDietInfoLayout target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops referring to the activity.
    this.target = null;

    // After this, any access to these fields from the activity sees null.
    target.imageback = null;
    target.titletv = null;
    target.timechoose = null;
    target.typechoose = null;
    target.time = null;
    target.foodhot = null;
    target.myfoodtext = null;
    target.typetext = null;
    target.diet_num = null;
    target.edt_order_note_text = null;
    target.diet_name_line = null;
    target.login = null;
    target.delete = null;
  }
}
