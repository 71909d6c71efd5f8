/*
 * Binds and releases the fragment's annotated view fields in the ButterKnife binder pattern. The
 * constructor looks each id up in the source view with findRequiredViewAsType, which throws an
 * exception naming the field if a view is missing or has the wrong type. unbind nulls the same
 * thirteen fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.example.minemodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;

public class CommodityFragment_ViewBinding implements Unbinder {
  private CommodityFragment target;

  @UiThread
  public CommodityFragment_ViewBinding(CommodityFragment target, View source) {
    // target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    target.chose_defaultlayout = Utils.findRequiredViewAsType(source, R.id.chose_defaultlayout, "field 'chose_defaultlayout'", LinearLayout.class);
    target.chose_default = Utils.findRequiredViewAsType(source, R.id.chose_default, "field 'chose_default'", TextView.class);
    target.price_reductionlayout = Utils.findRequiredViewAsType(source, R.id.price_reductionlayout, "field 'price_reductionlayout'", LinearLayout.class);
    target.price_reduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'price_reduction'", TextView.class);
    target.promotionlayout = Utils.findRequiredViewAsType(source, R.id.promotionlayout, "field 'promotionlayout'", LinearLayout.class);
    target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", TextView.class);
    target.classificationlayout = Utils.findRequiredViewAsType(source, R.id.classificationlayout, "field 'classificationlayout'", LinearLayout.class);
    target.classification = Utils.findRequiredViewAsType(source, R.id.classification, "field 'classification'", TextView.class);
    target.stocklayout = Utils.findRequiredViewAsType(source, R.id.stocklayout, "field 'stocklayout'", LinearLayout.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.classification_down = Utils.findRequiredViewAsType(source, R.id.classification_down, "field 'classification_down'", ImageView.class);
    target.stock_down = Utils.findRequiredViewAsType(source, R.id.stock_down, "field 'stock_down'", ImageView.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call finds null and throws
    // instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a view field added to the fragment
    // must be added to both lists.
    target.chose_defaultlayout = null;
    target.chose_default = null;
    target.price_reductionlayout = null;
    target.price_reduction = null;
    target.promotionlayout = null;
    target.promotion = null;
    target.classificationlayout = null;
    target.classification = null;
    target.stocklayout = null;
    target.stock = null;
    target.classification_down = null;
    target.stock_down = null;
    target.iRecyclerView = null;
  }
}
