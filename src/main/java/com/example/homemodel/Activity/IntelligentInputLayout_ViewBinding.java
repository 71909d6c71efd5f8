/*
 * Connects IntelligentInputLayout's four view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class IntelligentInputLayout_ViewBinding implements Unbinder {
    private IntelligentInputLayout target;

    @UiThread
    public IntelligentInputLayout_ViewBinding(IntelligentInputLayout target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and type; the quoted field name identifies the
        // field in the error raised when the lookup fails.
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.binding_device = Utils.findRequiredViewAsType(source, R.id.binding_device, "field 'binding_device'", Button.class);
        target.manual_input = Utils.findRequiredViewAsType(source, R.id.manual_input, "field 'manual_input'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentInputLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a second unbind call hits the check above and
        // throws instead of running twice.
        this.target = null;

        target.imageback = null;
        target.titletv = null;
        target.binding_device = null;
        target.manual_input = null;
    }
}
