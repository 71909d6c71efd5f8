/*
 * Binds MainActivity's text_content view to its textView field and its button view to its button
 * field, and nulls both on unbind.
 */
package com.telbeno.miviza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The field name textView differs from the id text_content; the quoted field name is what
        // a lookup failure reports.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textView'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Only the first unbind succeeds; after it, target is null and any further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.button = null;
    }
}
