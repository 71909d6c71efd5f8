/*
 * Binds four views of the sport list layout into a SportClassify: the back arrow, title, search
 * field and list. unbind nulls them again and throws if the bindings were already cleared.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.homemodel.R;

public class SportClassify_ViewBinding implements Unbinder {
    private SportClassify target;

    /**
     * Runs on the UI thread. Each id must exist in source with the given class, or binding fails
     * with the quoted field name.
     */
    @UiThread
    public SportClassify_ViewBinding(SportClassify target, View source) {
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        target.search_drugs = Utils.findRequiredViewAsType(source, R.id.search_drugs, "field 'search_drugs'", EditText.class);
        target.classifyLine = Utils.findRequiredViewAsType(source, R.id.classifyLine, "field 'classifyLine'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportClassify target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second call fails the check above.
        this.target = null;
        target.imageback = null;
        target.titletv = null;
        target.search_drugs = null;
        target.classifyLine = null;
    }
}
