/*
 * Resolves the eight view fields of a Setting from a view tree and releases them on unbind. Each
 * field set in the constructor is nulled again in unbind, so the two member lists must change
 * together.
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

public class Setting_ViewBinding implements Unbinder {
    private Setting target;

    @UiThread
    public Setting_ViewBinding(Setting target, View source) {
        this.target = target;

        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.accountnumberandsecurity = Utils.findRequiredViewAsType(source, R.id.account_number_and_security, "field 'accountnumberandsecurity'", LinearLayout.class);
        target.aboutme = Utils.findRequiredViewAsType(source, R.id.aboutme, "field 'aboutme'", LinearLayout.class);
        target.regards = Utils.findRequiredViewAsType(source, R.id.regards, "field 'regards'", LinearLayout.class);
        target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", LinearLayout.class);
        // The field help1 is looked up by the id helplayout, so field name and resource id differ
        // here; as with every lookup, a missing or mistyped view makes the call fail with a
        // message naming the field.
        target.help1 = Utils.findRequiredViewAsType(source, R.id.helplayout, "field 'help1'", LinearLayout.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Setting target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageback = null;
        target.titletv = null;
        target.accountnumberandsecurity = null;
        target.aboutme = null;
        target.regards = null;
        target.feedback = null;
        target.help1 = null;
        target.logout = null;
    }
}
