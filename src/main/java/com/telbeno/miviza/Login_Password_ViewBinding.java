/*
 * Looks up the six Login_Password views by id, assigns them to its fields and clears them on
 * unbind. Utils.findRequiredViewAsType throws with the field name in its message if a view is
 * missing or has the wrong type, so a layout that drops one of these ids fails at bind time.
 */
package com.telbeno.miviza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Login_Password_ViewBinding implements Unbinder {
    private Login_Password target;

    @UiThread
    public Login_Password_ViewBinding(Login_Password target, View source) {
        this.target = target;

        target.login_account = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'login_account'", TextView.class);
        target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", TextView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.login_app = Utils.findRequiredViewAsType(source, R.id.login_app, "field 'login_app'", Button.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Login_Password target = this.target;
        // unbind may run once; the first call drops the target, so the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set back to null here.
        target.login_account = null;
        target.login_password = null;
        target.titletv = null;
        target.image_back = null;
        target.login_app = null;
        target.wechat = null;
    }
}
