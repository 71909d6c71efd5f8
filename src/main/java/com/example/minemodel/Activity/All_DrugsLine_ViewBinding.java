/*
 * Fills All_DrugsLine's five view fields from a layout and later clears them. The constructor
 * requires each id to be present with the expected widget type, and unbind may run once.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class All_DrugsLine_ViewBinding implements Unbinder {
  private All_DrugsLine target;

  @UiThread
  public All_DrugsLine_ViewBinding(All_DrugsLine target, View source) {
    this.target = target;

    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // search_drugs must be an EditText and classifyLine a ListView, because All_DrugsLine attaches
    // a text watcher and adapters to them.
    target.search_drugs = Utils.findRequiredViewAsType(source, R.id.search_drugs, "field 'search_drugs'", EditText.class);
    target.classifyLine = Utils.findRequiredViewAsType(source, R.id.classifyLine, "field 'classifyLine'", ListView.class);
    target.drug_save = Utils.findRequiredViewAsType(source, R.id.drug_save, "field 'drug_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    All_DrugsLine target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.title_tv = null;
    target.search_drugs = null;
    target.classifyLine = null;
    target.drug_save = null;
  }
}
