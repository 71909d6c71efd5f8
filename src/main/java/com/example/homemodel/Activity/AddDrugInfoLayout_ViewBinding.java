/*
 * Connects AddDrugInfoLayout's annotated view fields to the views under a root view, and releases
 * them on unbind. Eleven fields are bound. recyclerView is not among them, because it has no
 * @BindView and initViews finds it itself. unbind can run only once: it clears target first, so a
 * second call throws, and then it nulls every bound field.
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

public class AddDrugInfoLayout_ViewBinding implements Unbinder {
  private AddDrugInfoLayout target;

  @UiThread
  public AddDrugInfoLayout_ViewBinding(AddDrugInfoLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.timechoose = Utils.findRequiredViewAsType(source, R.id.timechoose, "field 'timechoose'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.add_drug_type = Utils.findRequiredViewAsType(source, R.id.add_drug_type, "field 'add_drug_type'", Button.class);
    target.add_drug_name = Utils.findRequiredViewAsType(source, R.id.add_drug_name, "field 'add_drug_name'", LinearLayout.class);
    target.add_drug_num = Utils.findRequiredViewAsType(source, R.id.add_drug_num, "field 'add_drug_num'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.edt_order_note_text = Utils.findRequiredViewAsType(source, R.id.edt_order_note_text, "field 'edt_order_note_text'", EditText.class);
    target.drug_type = Utils.findRequiredViewAsType(source, R.id.drug_type, "field 'drug_type'", TextView.class);
    target.use_drug_name = Utils.findRequiredViewAsType(source, R.id.use_drug_name, "field 'use_drug_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDrugInfoLayout target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.timechoose = null;
    target.time = null;
    target.add_drug_type = null;
    target.add_drug_name = null;
    target.add_drug_num = null;
    target.login = null;
    target.edt_order_note_text = null;
    target.drug_type = null;
    target.use_drug_name = null;
  }
}
