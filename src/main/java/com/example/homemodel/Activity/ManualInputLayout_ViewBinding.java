/*
 * Connects the eighteen views of the entry layout to the matching fields of a ManualInputLayout,
 * and later releases them. The constructor searches the given source view for each id, checks that
 * the view found has the declared class, and stores it in the target's field. unbind then drops
 * the stored target and nulls every one of those fields. The two steps run once each and in that
 * order: bind, then unbind; a second unbind throws.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;
import com.miviza.basiclib.tool.EasySeekBar;

/**
 * 手动录入血糖
 */

public class ManualInputLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as proof that the bindings
     * were already cleared.
     */
    private ManualInputLayout target;

    /**
     * Runs on the UI thread. Each lookup finds the id inside source and casts it to the given
     * class. The quoted string names the field in the error raised when a view is absent or has
     * another type, so a layout without one of these ids fails here rather than later through a
     * null field.
     */
    @UiThread
    public ManualInputLayout_ViewBinding(ManualInputLayout target, View source) {
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.glu_num = Utils.findRequiredViewAsType(source, R.id.glu_num, "field 'glu_num'", EditText.class);
        // The view with this id must be the library's EasySeekBar class, not a plain SeekBar, or
        // this lookup fails.
        target.esb_s1 = Utils.findRequiredViewAsType(source, R.id.esb_s1, "field 'esb_s1'", EasySeekBar.class);
        target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", ImageView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
        target.unit =Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
        target.mmol =Utils.findRequiredViewAsType(source, R.id.mmol, "field 'mmol'", TextView.class);
        target.mgdl =Utils.findRequiredViewAsType(source, R.id.mgdl, "field 'mgdl'", TextView.class);
        target.unitcheck =Utils.findRequiredViewAsType(source, R.id.unitcheck, "field 'unitcheck'", CheckBox.class);
        target.detection_period_text =Utils.findRequiredViewAsType(source, R.id.detection_period_text, "field 'detection_period_text'", TextView.class);
        target.normal_range_text =Utils.findRequiredViewAsType(source, R.id.normal_range_text, "field 'normal_range_text'", TextView.class);
        target.measuring_time_test =Utils.findRequiredViewAsType(source, R.id.measuring_time_test, "field 'measuring_time_test'", TextView.class);
        target.arrow1 =Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
        target.arrow2 =Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
        target.timechoose =Utils.findRequiredViewAsType(source, R.id.timechoose, "field 'timechoose'", LinearLayout.class);
        target.get_code_bt =Utils.findRequiredViewAsType(source, R.id.get_code_bt, "field 'get_code_bt'", Button.class);
        target.edt_order_note_text =Utils.findRequiredViewAsType(source, R.id.edt_order_note_text, "field 'edt_order_note_text'", EditText.class);

    }

    /**
     * Single use: the first call nulls the activity's view fields so it no longer holds the views;
     * any later call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ManualInputLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields so that a repeated call fails the check above,
        // even though the nulling below works through the local copy.
        this.target = null;
        // Nulls the same eighteen fields the constructor set; a field added to or removed from one
        // list must change in the other too.
        target.imageback = null;
        target.titletv = null;
        target.glu_num = null;
        target.esb_s1 = null;
        target.reduce = null;
        target.add = null;
        target.unit = null;
        target.mmol = null;
        target.mgdl = null;
        target.unitcheck = null;
        target.detection_period_text = null;
        target.normal_range_text = null;
        target.measuring_time_test = null;
        target.arrow1 = null;
        target.arrow2 = null;
        target.timechoose = null;
        target.get_code_bt = null;
        target.edt_order_note_text = null;

    }
}
