/*
 * Connects the five view fields of DietDataLayout to their views by id and clears them again. The
 * constructor checks each id in source for its widget type before assigning it, and unbind nulls
 * all five fields once and refuses a second call.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class DietDataLayout_ViewBinding implements Unbinder {

  private DietDataLayout target;

  @UiThread
  public DietDataLayout_ViewBinding(DietDataLayout target, View source) {

    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has another widget type;
    // starttime and endtime must be Buttons.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.add_diet_record = Utils.findRequiredViewAsType(source, R.id.add_diet_record, "field 'add_diet_record'", Button.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", Button.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    // target is cleared first, so a repeated unbind throws; after it the activity's view fields
    // are null.
    DietDataLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.add_diet_record = null;
    target.starttime = null;
    target.endtime = null;
  }
}
