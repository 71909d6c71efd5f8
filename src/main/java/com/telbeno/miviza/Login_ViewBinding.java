/*
 * Binds the nine views of the Login layout to Login's fields by id and releases them on unbind.
 * Each lookup is required: a missing id, or a view of another type, makes
 * Utils.findRequiredViewAsType throw an error that names the field.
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

public class Login_ViewBinding implements Unbinder {
    private Login target;

    @UiThread
    public Login_ViewBinding(Login target, View source) {
        this.target = target;

        target.getcodebt = Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'getcodebt'", Button.class);
        // The view is checked only as a TextView, so any subclass, such as EditText, passes.
        target.codelogininputphone = Utils.findRequiredViewAsType(source, R.id.code_login_input_phone, "field 'codelogininputphone'", TextView.class);
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
        target.choosecuntry = Utils.findRequiredViewAsType(source, R.id.choosecuntry, "field 'choosecuntry'", Button.class);
        target.firstnumber = Utils.findRequiredViewAsType(source, R.id.firstnumber, "field 'firstnumber'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", Button.class);
        target.loginAGRDAgreed3 = Utils.findRequiredViewAsType(source, R.id.loginAGRDAgreed3, "field 'loginAGRDAgreed3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Login target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulled fields must match the constructor's list, so a field bound there must also be
        // cleared here.
        target.getcodebt = null;
        target.codelogininputphone = null;
        target.imageback = null;
        target.titletv = null;
        target.help = null;
        target.choosecuntry = null;
        target.firstnumber = null;
        target.wechat = null;
        target.loginAGRDAgreed3 = null;
    }
}
