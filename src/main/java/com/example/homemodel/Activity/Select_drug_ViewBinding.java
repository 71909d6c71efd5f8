/*
 * Fills five view fields of a Select_drug from its layout and clears them on unbind: the back
 * arrow, the title, both ListViews and the recent-drugs container. Each lookup checks that the id
 * exists and has the declared class.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class Select_drug_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private Select_drug target;

    /**
     * Runs on the UI thread. The quoted field name appears in the error raised when a view is
     * absent or has another class.
     */
    @UiThread
    public Select_drug_ViewBinding(Select_drug target, View source) {
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.drug_line = Utils.findRequiredViewAsType(source, R.id.drug_line, "field 'drug_line'", ListView.class);
        target.lately_add_drug_obj = Utils.findRequiredViewAsType(source, R.id.lately_add_drug_obj, "field 'lately_add_drug_obj'", LinearLayout.class);
        target.lately_add_drug_line = Utils.findRequiredViewAsType(source, R.id.lately_add_drug_line, "field 'lately_add_drug_line'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Select_drug target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated call fails the check above.
        this.target = null;
        // Nulls the same five fields the constructor set.
        target.imageback = null;
        target.title_tv = null;
        target.drug_line = null;
        target.lately_add_drug_obj = null;
        target.lately_add_drug_line = null;
    }
}
