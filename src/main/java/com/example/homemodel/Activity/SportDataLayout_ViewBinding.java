/*
 * Connects the activity's view fields to views found under source, and clears them again in
 * unbind. The constructor looks up each id as a required view of the stated type, and unbind nulls
 * the same five fields. A binding can be cleared only once, since a second unbind throws.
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

public class SportDataLayout_ViewBinding implements Unbinder {
  private SportDataLayout target;

  @UiThread
  public SportDataLayout_ViewBinding(SportDataLayout target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.add_sport_record = Utils.findRequiredViewAsType(source, R.id.add_sport_record, "field 'add_sport_record'", Button.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", Button.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDataLayout target = this.target;
    // Clearing target first makes any later unbind call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.add_sport_record = null;
    target.starttime = null;
    target.endtime = null;
  }
}
