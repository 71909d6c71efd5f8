/*
 * Links CommidityItem's five @BindView fields to views in a source view, one LinearLayout and four
 * TextViews, and nulls them on unbind. Each instance allows only one unbind; a second call throws.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class CommidityItem_ViewBinding implements Unbinder {
  private CommidityItem target;

  @UiThread
  public CommidityItem_ViewBinding(CommidityItem target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent from source or the view is
    // not a LinearLayout; the TextView lookups below work the same way.
    target.mycommoditylistitem = Utils.findRequiredViewAsType(source, R.id.mycommoditylistitem, "field 'mycommoditylistitem'", LinearLayout.class);
    target.history_name = Utils.findRequiredViewAsType(source, R.id.history_name, "field 'history_name'", TextView.class);
    target.buy_money = Utils.findRequiredViewAsType(source, R.id.buy_money, "field 'buy_money'", TextView.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
    target.shop_home = Utils.findRequiredViewAsType(source, R.id.shop_home, "field 'shop_home'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommidityItem target = this.target;
    // target is null only after a previous unbind, which makes repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the five fields releases the activity's references to its views.
    target.mycommoditylistitem = null;
    target.history_name = null;
    target.buy_money = null;
    target.pay_number = null;
    target.shop_home = null;
  }
}
