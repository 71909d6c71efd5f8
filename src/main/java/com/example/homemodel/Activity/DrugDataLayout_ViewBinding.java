/*
 * ButterKnife view binding for DrugDataLayout. The constructor looks up each required child of
 * source by id and assigns it to the matching package-private field of the activity.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * name appears in that error. unbind sets every bound field back to null and detaches the target.
 * After that, any further unbind call throws IllegalStateException, so bindings are cleared at
 * most once per binding instance.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class DrugDataLayout_ViewBinding implements Unbinder {
  private DrugDataLayout target;

  @UiThread
  public DrugDataLayout_ViewBinding(DrugDataLayout target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", Button.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", Button.class);
    target.no_drug = Utils.findRequiredViewAsType(source, R.id.no_drug, "field 'no_drug'", LinearLayout.class);
    target.add_drug_btn = Utils.findRequiredViewAsType(source, R.id.add_drug_btn, "field 'add_drug_btn'", Button.class);
    target.drug_show_line = Utils.findRequiredViewAsType(source, R.id.drug_show_line, "field 'drug_show_line'", LinearLayout.class);
    target.addDrugTime = Utils.findRequiredViewAsType(source, R.id.addDrugTime, "field 'addDrugTime'", TextView.class);
    target.continue_add_drug = Utils.findRequiredViewAsType(source, R.id.continue_add_drug, "field 'continue_add_drug'", Button.class);
    target.amend_drughistory = Utils.findRequiredViewAsType(source, R.id.amend_drughistory, "field 'amend_drughistory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDataLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second call hits the check above
    // instead of repeating the work.
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.starttime = null;
    target.endtime = null;
    target.no_drug = null;
    target.add_drug_btn = null;
    target.drug_show_line = null;
    target.addDrugTime = null;
    target.continue_add_drug = null;
    target.amend_drughistory = null;
  }
}
