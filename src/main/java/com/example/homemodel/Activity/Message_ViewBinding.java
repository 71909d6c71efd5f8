/*
 * Assigns the six views of the message list layout, including the IRecyclerView and the delete
 * bar, to the fields of a Message activity, and later clears them. The constructor checks each id
 * and class in the source view before assigning it. unbind drops the target and nulls those six
 * fields, and throws on a second call.
 */
package com.example.homemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.homemodel.R;

public class Message_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private Message target;

    @UiThread
    public Message_ViewBinding(Message target, View source) {
        this.target = target;
        target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
        target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
        target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
        // The list element must be the library's IRecyclerView class, or this lookup fails at bind
        // time.
        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
        target.deletelayout = Utils.findRequiredViewAsType(source, R.id.deletelayout, "field 'deletelayout'", LinearLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Message target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second call fails the check above.
        this.target = null;
        // Mirrors the six assignments in the constructor; keep the two lists in step.
        target.imageback = null;
        target.right_img = null;
        target.titletv = null;
        target.iRecyclerView = null;
        target.deletelayout = null;
        target.delete = null;
    }
}
