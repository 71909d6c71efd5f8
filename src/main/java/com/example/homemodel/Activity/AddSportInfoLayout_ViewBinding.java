/*
 * Connects each view field of AddSportInfoLayout to its view in the layout by id, and clears them
 * again. The constructor looks up each of the eleven ids in source and checks its widget type
 * before assigning the field on the target activity. unbind can succeed only once per binding,
 * after which the activity holds none of these views.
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

public class AddSportInfoLayout_ViewBinding implements Unbinder {

  private AddSportInfoLayout target;

  @UiThread
  public AddSportInfoLayout_ViewBinding(AddSportInfoLayout target, View source) {

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another widget type, and the
    // message names the field, so the layout must keep every one of these ids with these types.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.timechoose = Utils.findRequiredViewAsType(source, R.id.timechoose, "field 'timechoose'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sportchose = Utils.findRequiredViewAsType(source, R.id.sportchose, "field 'sportchose'", LinearLayout.class);
    target.sport = Utils.findRequiredViewAsType(source, R.id.sport, "field 'sport'", TextView.class);
    target.sporthot = Utils.findRequiredViewAsType(source, R.id.sporthot, "field 'sporthot'", TextView.class);
    target.sport_time = Utils.findRequiredViewAsType(source, R.id.sport_time, "field 'sport_time'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.edt_order_note_text = Utils.findRequiredViewAsType(source, R.id.edt_order_note_text, "field 'edt_order_note_text'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    // target is cleared first, so a second unbind call throws; every field is then set to null,
    // and using a view after unbind gives a NullPointerException.
    AddSportInfoLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.timechoose = null;
    target.time = null;
    target.sportchose = null;
    target.sport = null;
    target.sporthot = null;
    target.sport_time = null;
    target.login = null;
    target.edt_order_note_text = null;
    target.delete = null;
  }
}
