/*
 * Connects the eleven views of the message-centre layout to the fields of a MeaasgeLayout, and
 * later releases them. The constructor resolves each id in the source view, checks its class and
 * assigns it to the target. unbind clears the stored target first and then every field the
 * constructor set. Binding happens once and unbinding once; a second unbind throws
 * IllegalStateException.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class MeaasgeLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private MeaasgeLayout target;

    /**
     * Runs on the UI thread. The quoted field name appears in the error raised when an id is
     * absent or its view has a different class, so a layout mismatch fails at bind time.
     */
    @UiThread
    public MeaasgeLayout_ViewBinding(MeaasgeLayout target, View source) {
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        // right_img is bound here as well, although MeaasgeLayout registers no listener on it.
        target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.fixed_information = Utils.findRequiredViewAsType(source, R.id.fixed_information, "field 'fixed_information'", LinearLayout.class);
        target.close_fixed = Utils.findRequiredViewAsType(source, R.id.close_fixed, "field 'close_fixed'", ImageView.class);
        target.private_message_layout = Utils.findRequiredViewAsType(source, R.id.private_message_layout, "field 'private_message_layout'", LinearLayout.class);
        target.private_message_text = Utils.findRequiredViewAsType(source, R.id.private_message_text, "field 'private_message_text'", TextView.class);
        target.private_message_time = Utils.findRequiredViewAsType(source, R.id.private_message_time, "field 'private_message_time'", TextView.class);
        target.system_notification_layout = Utils.findRequiredViewAsType(source, R.id.system_notification_layout, "field 'system_notification_layout'", LinearLayout.class);
        target.system_notification_text = Utils.findRequiredViewAsType(source, R.id.system_notification_text, "field 'system_notification_text'", TextView.class);
        target.system_notification_time = Utils.findRequiredViewAsType(source, R.id.system_notification_time, "field 'system_notification_time'", TextView.class);


    }

    /**
     * Single use: it nulls the activity's view fields so they no longer hold the views, and any
     * later call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeaasgeLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any repeated call hit the check above.
        this.target = null;
        // Same eleven fields as the constructor; adding a binding means adding its nulling here
        // too.
        target.imageback = null;
        target.right_img = null;
        target.titletv = null;
        target.fixed_information = null;
        target.close_fixed = null;
        target.private_message_layout = null;
        target.private_message_text = null;
        target.private_message_time = null;
        target.system_notification_layout = null;
        target.system_notification_text = null;
        target.system_notification_time = null;

    }
}
