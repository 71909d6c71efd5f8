/*
 * Connects the four view fields of DietClassify to their views by id and clears them again. The
 * constructor checks each id in source for its widget type, and unbind nulls the fields once.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class DietClassify_ViewBinding implements Unbinder {

  private DietClassify target;

  @UiThread
  public DietClassify_ViewBinding(DietClassify target, View source) {

    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has another widget type.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.search_drugs = Utils.findRequiredViewAsType(source, R.id.search_drugs, "field 'search_drugs'", EditText.class);
    target.classifyLine = Utils.findRequiredViewAsType(source, R.id.classifyLine, "field 'classifyLine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    // target is cleared first, so calling unbind twice throws instead of nulling the fields again.
    DietClassify target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.search_drugs = null;
    target.classifyLine = null;
  }
}
