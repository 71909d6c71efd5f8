/*
 * Attaches and detaches the fourteen @BindView fields of MyOrder: back button, title, four tab
 * rows, four tab labels and four tab images. The constructor fills each field from the given root
 * by id and expected type. unbind nulls the same fields and works only once.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class MyOrder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and used as the marker for whether unbind has
     * already run.
     */
    private MyOrder target;
    @UiThread
    public MyOrder_ViewBinding(MyOrder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view is not of
        // the listed class. Binding therefore fails fast on a mismatched layout.
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.defaultsort = Utils.findRequiredViewAsType(source, R.id.default_sort, "field 'defaultsort'", LinearLayout.class);
        target.promotionfirst = Utils.findRequiredViewAsType(source, R.id.promotion_first, "field 'promotionfirst'", LinearLayout.class);
        target.voucherfirst = Utils.findRequiredViewAsType(source, R.id.voucher_first, "field 'voucherfirst'", LinearLayout.class);
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", LinearLayout.class);
        target.chosedefault = Utils.findRequiredViewAsType(source, R.id.chose_default, "field 'chosedefault'", TextView.class);
        target.pricereduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'pricereduction'", TextView.class);
        target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", TextView.class);
        target.classification = Utils.findRequiredViewAsType(source, R.id.classification, "field 'classification'", TextView.class);
        target.wholeimg = Utils.findRequiredViewAsType(source, R.id.wholeimg, "field 'wholeimg'", ImageView.class);
        target.pendingpaymentimg = Utils.findRequiredViewAsType(source, R.id.pendingpaymentimg, "field 'pendingpaymentimg'", ImageView.class);
        target.pendingreceivedimg = Utils.findRequiredViewAsType(source, R.id.pendingreceivedimg, "field 'pendingreceivedimg'", ImageView.class);
        target.completedimg = Utils.findRequiredViewAsType(source, R.id.completedimg, "field 'completedimg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrder target = this.target;
        // Repeated unbind calls are rejected with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these assignments, the activity no longer holds any of its views.
        target.imageback = null;
        target.titletv = null;
        target.defaultsort = null;
        target.promotionfirst = null;
        target.voucherfirst = null;
        target.screen = null;
        target.chosedefault = null;
        target.pricereduction = null;
        target.promotion = null;
        target.classification = null;
        target.wholeimg = null;
        target.pendingpaymentimg = null;
        target.pendingreceivedimg = null;
        target.completedimg = null;
    }
}
