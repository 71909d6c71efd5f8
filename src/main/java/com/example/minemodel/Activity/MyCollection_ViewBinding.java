/*
 * Fills MyCollection's eight view fields from a source view and nulls them in unbind. These are
 * the back arrow, the pager, and for each tab its layout, label and indicator.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class MyCollection_ViewBinding implements Unbinder {
  private MyCollection target;

  @UiThread
  public MyCollection_ViewBinding(MyCollection target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another class; the quoted string
    // names the field in that message.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.commoditylayout = Utils.findRequiredViewAsType(source, R.id.commoditylayout, "field 'commoditylayout'", LinearLayout.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", TextView.class);
    target.commodityimg = Utils.findRequiredViewAsType(source, R.id.commodityimg, "field 'commodityimg'", ImageView.class);
    target.shoplayout = Utils.findRequiredViewAsType(source, R.id.shoplayout, "field 'shoplayout'", LinearLayout.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
    target.shopimg = Utils.findRequiredViewAsType(source, R.id.shopimg, "field 'shopimg'", ImageView.class);
    // The pager field is filled from the view with id myView, so the layout id and field name
    // differ here.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollection target = this.target;
    // unbind works once; after it, target is null and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.commoditylayout = null;
    target.commodity = null;
    target.commodityimg = null;
    target.shoplayout = null;
    target.shop = null;
    target.shopimg = null;
    target.myViewPager = null;
  }
}
