/*
 * Binds the seven view fields of a Use_drug_line from a view tree and nulls the same seven on
 * unbind, so both lists must be kept matching.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class Use_drug_line_ViewBinding implements Unbinder {
  private Use_drug_line target;

  @UiThread
  public Use_drug_line_ViewBinding(Use_drug_line target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or holds a view of another class; the quoted text
    // names the field in that failure.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.mine_drug_line = Utils.findRequiredViewAsType(source, R.id.mine_drug_line, "field 'mine_drug_line'", ListView.class);
    target.add_drug_btn = Utils.findRequiredViewAsType(source, R.id.add_drug_btn, "field 'add_drug_btn'", LinearLayout.class);
    target.delete_drug_btn = Utils.findRequiredViewAsType(source, R.id.delete_drug_btn, "field 'delete_drug_btn'", LinearLayout.class);
    target.delete_drug_text = Utils.findRequiredViewAsType(source, R.id.delete_drug_text, "field 'delete_drug_text'", TextView.class);
    target.drug_save = Utils.findRequiredViewAsType(source, R.id.drug_save, "field 'drug_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Use_drug_line target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.title_tv = null;
    target.mine_drug_line = null;
    target.add_drug_btn = null;
    target.delete_drug_btn = null;
    target.delete_drug_text = null;
    target.drug_save = null;
  }
}
