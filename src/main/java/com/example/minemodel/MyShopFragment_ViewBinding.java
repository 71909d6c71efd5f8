/*
 * Attaches MyShopFragment's nine view fields (four tab containers, four tab labels and the
 * IRecyclerView) to views found by id in a layout, and clears them on unbind. The constructor must
 * run before the fragment touches any of these fields, since they are null until assigned here,
 * and unbind works only once.
 */
package com.example.minemodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  @UiThread
  public MyShopFragment_ViewBinding(MyShopFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class; the quoted name
    // appears in that message.
    target.default_sort = Utils.findRequiredViewAsType(source, R.id.default_sort, "field 'default_sort'", LinearLayout.class);
    target.chose_default = Utils.findRequiredViewAsType(source, R.id.chose_default, "field 'chose_default'", TextView.class);
    target.promotion_first = Utils.findRequiredViewAsType(source, R.id.promotion_first, "field 'promotion_first'", LinearLayout.class);
    target.price_reduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'price_reduction'", TextView.class);
    target.voucher_first = Utils.findRequiredViewAsType(source, R.id.voucher_first, "field 'voucher_first'", LinearLayout.class);
    target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", TextView.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", LinearLayout.class);
    target.classification = Utils.findRequiredViewAsType(source, R.id.classification, "field 'classification'", TextView.class);
    // iRecyclerView must be an IRecyclerView, since the fragment calls its refresh and load-more
    // methods.
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopFragment target = this.target;
    // Fails on a second call because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.default_sort = null;
    target.chose_default = null;
    target.promotion_first = null;
    target.price_reduction = null;
    target.voucher_first = null;
    target.promotion = null;
    target.screen = null;
    target.classification = null;
    target.iRecyclerView = null;
  }
}
