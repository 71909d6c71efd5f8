/*
 * Connects each annotated view field of GluIntelligenceList to its view in the layout, and
 * disconnects them again. The constructor looks up every id in the given source view and stores
 * the result in the target's field. unbind nulls those same fields once, and a second call throws.
 * chart and the IRecyclerView are not handled here, since the activity finds them by id itself.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

/**
 * ButterKnife.bind in the activity returns an instance of this, which the activity keeps in its
 * unbinder field.
 */
public class GluIntelligenceList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private GluIntelligenceList target;

  @UiThread
  public GluIntelligenceList_ViewBinding(GluIntelligenceList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the given class,
    // naming the field from the description string.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.graphic_resultlayout = Utils.findRequiredViewAsType(source, R.id.graphic_resultlayout, "field 'graphic_resultlayout'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.overview_result = Utils.findRequiredViewAsType(source, R.id.overview_result, "field 'overview_result'", TextView.class);
    target.overview_resultimg = Utils.findRequiredViewAsType(source, R.id.overview_resultimg, "field 'overview_resultimg'", ImageView.class);
    target.graphic_result = Utils.findRequiredViewAsType(source, R.id.graphic_result, "field 'graphic_result'", TextView.class);
    target.graphic_resultimg = Utils.findRequiredViewAsType(source, R.id.graphic_resultimg, "field 'graphic_resultimg'", ImageView.class);
    target.list_resultslayout = Utils.findRequiredViewAsType(source, R.id.list_resultslayout, "field 'list_resultslayout'", LinearLayout.class);
    target.list_results = Utils.findRequiredViewAsType(source, R.id.list_results, "field 'list_results'", TextView.class);
    target.list_resultsimg = Utils.findRequiredViewAsType(source, R.id.list_resultsimg, "field 'list_resultsimg'", ImageView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", Button.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", Button.class);
    target.addthreedataLinear1 = Utils.findRequiredViewAsType(source, R.id.addthreedataLinear1, "field 'addthreedataLinear1'", Button.class);
    target.tablist_layout = Utils.findRequiredViewAsType(source, R.id.tablist_layout, "field 'tablist_layout'", LinearLayout.class);
    target.mychart = Utils.findRequiredViewAsType(source, R.id.mychart, "field 'mychart'", LinearLayout.class);
    target.adddataLinear = Utils.findRequiredViewAsType(source, R.id.adddataLinear, "field 'adddataLinear'", LinearLayout.class);
    target.addthreedataLinear = Utils.findRequiredViewAsType(source, R.id.addthreedataLinear, "field 'addthreedataLinear'", LinearLayout.class);
    target.adddietbtnlayout = Utils.findRequiredViewAsType(source, R.id.adddietbtnlayout, "field 'adddietbtnlayout'", LinearLayout.class);
    target.addsportbtnlayout = Utils.findRequiredViewAsType(source, R.id.addsportbtnlayout, "field 'addsportbtnlayout'", LinearLayout.class);
    target.manualinputlayout = Utils.findRequiredViewAsType(source, R.id.manualinputlayout, "field 'manualinputlayout'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GluIntelligenceList target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer reaches the activity.
    this.target = null;

    // After this, every bound view field in the activity is null, so code that still uses one
    // fails with a NullPointerException.
    target.imageback = null;
    target.titletv = null;
    target.graphic_resultlayout = null;
    target.nodata = null;
    target.overview_result = null;
    target.overview_resultimg = null;
    target.graphic_result = null;
    target.graphic_resultimg = null;
    target.list_resultslayout = null;
    target.list_results = null;
    target.list_resultsimg = null;
    target.starttime = null;
    target.endtime = null;
    target.addthreedataLinear1 = null;
    target.tablist_layout = null;
    target.mychart = null;
    target.adddataLinear = null;
    target.addthreedataLinear = null;
    target.adddietbtnlayout = null;
    target.addsportbtnlayout = null;
    target.manualinputlayout = null;
    target.recycler_view = null;
  }
}
