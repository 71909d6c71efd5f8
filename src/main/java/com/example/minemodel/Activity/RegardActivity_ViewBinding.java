/*
 * Binds the five view fields of a RegardActivity from a view tree and clears them again on unbind,
 * so the two lists of fields must be kept in step.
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

public class RegardActivity_ViewBinding implements Unbinder {
    private RegardActivity target;

    @UiThread
    public RegardActivity_ViewBinding(RegardActivity target, View source) {
        this.target = target;

        // A lookup fails when the id is absent from source or the found view is of another class;
        // the quoted string names the field in the error.
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.cur_version = Utils.findRequiredViewAsType(source, R.id.cur_version, "field 'cur_version'", TextView.class);
        target.check_new_version = Utils.findRequiredViewAsType(source, R.id.check_new_version, "field 'check_new_version'", LinearLayout.class);
        target.private_user = Utils.findRequiredViewAsType(source, R.id.private_user, "field 'private_user'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegardActivity target = this.target;
        // Nulling target first means a repeated unbind throws rather than clearing an activity
        // whose fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titletv = null;
        target.image_back = null;
        target.cur_version = null;
        target.check_new_version = null;
        target.private_user = null;
    }
}
