/*
 * Looks up Drug_classify's four view fields in a source view by id, casts each to its widget type,
 * and clears them again in unbind.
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

public class Drug_classify_ViewBinding implements Unbinder {
  private Drug_classify target;

  @UiThread
  public Drug_classify_ViewBinding(Drug_classify target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is another class; the quoted
    // field name only labels that error.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.search_drugs = Utils.findRequiredViewAsType(source, R.id.search_drugs, "field 'search_drugs'", EditText.class);
    target.classifyLine = Utils.findRequiredViewAsType(source, R.id.classifyLine, "field 'classifyLine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Drug_classify target = this.target;
    // A second unbind throws rather than repeating silently; target was nulled by the first call,
    // which keeps this check true afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.title_tv = null;
    target.search_drugs = null;
    target.classifyLine = null;
  }
}
