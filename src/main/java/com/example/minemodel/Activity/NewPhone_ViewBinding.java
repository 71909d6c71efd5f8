/*
 * Binds the seven @BindView fields of NewPhone to views found by id and type under a root view,
 * and clears them again in unbind. Lookups fail as soon as any id is missing or mistyped, and
 * unbind may run only once.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class NewPhone_ViewBinding implements Unbinder {
    private NewPhone target;

    @UiThread
    public NewPhone_ViewBinding(NewPhone target, View source) {
        // Each field description is used in the exception message if its lookup fails.
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
        target.loginAGRDAgreed3 = Utils.findRequiredViewAsType(source, R.id.login_AGRD_Agreed3, "field 'loginAGRDAgreed3'", TextView.class);
        target.get_code_bt = Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'get_code_bt'", Button.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
        target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
        target.code_login_input_phone_new = Utils.findRequiredViewAsType(source, R.id.code_login_input_phone_new, "field 'code_login_input_phone_new'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPhone target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageback = null;
        target.title = null;
        target.loginAGRDAgreed3 = null;
        target.get_code_bt = null;
        target.login = null;
        target.input_code = null;
        target.code_login_input_phone_new = null;
    }
}
