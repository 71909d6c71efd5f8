/*
 * Fills the view fields of an OldPhone from a view tree and later releases them. The constructor
 * resolves seven fields by resource id and unbind nulls the same seven, so a field added to one
 * side must be added to the other.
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

public class OldPhone_ViewBinding implements Unbinder {
    private OldPhone target;

    @UiThread
    public OldPhone_ViewBinding(OldPhone target, View source) {
        this.target = target;

        // Each lookup fails if source has no view with that id or the view is not of the given
        // class; the quoted text names the field in that failure message.
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
        target.myphone = Utils.findRequiredViewAsType(source, R.id.myphone, "field 'myphone'", TextView.class);
        target.loginAGRDAgreed3 = Utils.findRequiredViewAsType(source, R.id.login_AGRD_Agreed3, "field 'loginAGRDAgreed3'", TextView.class);
        target.get_code_bt = Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'get_code_bt'", Button.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
        target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldPhone target = this.target;
        // Clearing target before the fields makes a second unbind call throw here instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageback = null;
        target.title = null;
        target.myphone = null;
        target.loginAGRDAgreed3 = null;
        target.get_code_bt = null;
        target.login = null;
        target.input_code = null;
    }
}
