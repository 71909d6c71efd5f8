/*
 * Connects each @BindView field of a MyInfo to its view inside a given root, and releases those
 * links again. The constructor looks up every view by id and type. unbind clears the same fields
 * in the same set and can run only once per instance.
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

public class MyInfo_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which both uses it and marks the binding as spent.
     */
    private MyInfo target;

    @UiThread
    public MyInfo_ViewBinding(MyInfo target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // absent or the view has another type. A layout missing any of these ids therefore stops
        // binding at once.
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", LinearLayout.class);
        target.mybirthday = Utils.findRequiredViewAsType(source, R.id.mybirthday, "field 'mybirthday'", TextView.class);
        target.high = Utils.findRequiredViewAsType(source, R.id.high, "field 'high'", LinearLayout.class);
        target.myheight = Utils.findRequiredViewAsType(source, R.id.myheight, "field 'myheight'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", LinearLayout.class);
        target.myweight = Utils.findRequiredViewAsType(source, R.id.myweight, "field 'myweight'", TextView.class);
        target.diagnostic_situation = Utils.findRequiredViewAsType(source, R.id.diagnostic_situation, "field 'diagnostic_situation'", LinearLayout.class);
        target.mydia = Utils.findRequiredViewAsType(source, R.id.mydia, "field 'mydia'", TextView.class);
        target.fastingblood = Utils.findRequiredViewAsType(source, R.id.fastingblood, "field 'fastingblood'", LinearLayout.class);
        target.glu = Utils.findRequiredViewAsType(source, R.id.glu, "field 'glu'", TextView.class);
        target.glu_type1_text_image = Utils.findRequiredViewAsType(source, R.id.glu_type1_text_image, "field 'glu_type1_text_image'", ImageView.class);
        target.glu_type2_text_image = Utils.findRequiredViewAsType(source, R.id.glu_type2_text_image, "field 'glu_type2_text_image'", ImageView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
        target.user_drug_line = Utils.findRequiredViewAsType(source, R.id.user_drug_line, "field 'user_drug_line'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfo target = this.target;
        // A second unbind finds target already null and throws, so each binding releases its views
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every view field drops the activity's references to the view tree after unbind.
        target.imageback = null;
        target.titletv = null;
        target.birthday = null;
        target.mybirthday = null;
        target.high = null;
        target.myheight = null;
        target.weight = null;
        target.myweight = null;
        target.diagnostic_situation = null;
        target.mydia = null;
        target.fastingblood = null;
        target.glu = null;
        target.glu_type1_text_image = null;
        target.glu_type2_text_image = null;
        target.help = null;
        target.user_drug_line = null;
    }
}
