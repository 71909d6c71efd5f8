/*
 * Binds the five views of FriendmomentsFragment by id when it is constructed and clears them on
 * unbind, so the fragment's fields are non-null only between the two calls.
 */
package com.example.friendmoments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;

public class FriendmomentsFragment_ViewBinding implements Unbinder {
  private FriendmomentsFragment target;

  @UiThread
  public FriendmomentsFragment_ViewBinding(FriendmomentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type.
    target.news_all = Utils.findRequiredViewAsType(source, R.id.news_all, "field 'news_all'", TextView.class);
    target.news_type1 = Utils.findRequiredViewAsType(source, R.id.news_type1, "field 'news_type1'", TextView.class);
    target.news_type2 = Utils.findRequiredViewAsType(source, R.id.news_type2, "field 'news_type2'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendmomentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.news_all = null;
    target.news_type1 = null;
    target.news_type2 = null;
    target.search = null;
    target.iRecyclerView = null;
  }
}
