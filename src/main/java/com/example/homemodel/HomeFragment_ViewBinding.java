/*
 * ButterKnife binding for HomeFragment. The constructor finds each of the 21 annotated views by id
 * in source and writes it into the matching field of target, and unbind sets every one of those
 * fields back to null. findRequiredViewAsType fails if a view is absent or of another type and
 * names the field through the description string, so a layout missing any of these ids stops
 * binding at that field.
 */
package com.example.homemodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means unbind has already run.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Stored first so that unbind can reach the fields assigned below.
    this.target = target;

    // Direct assignment works only because HomeFragment declares these fields non-private.
    target.meil = Utils.findRequiredViewAsType(source, R.id.meil, "field 'meil'", Button.class);
    target.start_test = Utils.findRequiredViewAsType(source, R.id.start_test, "field 'start_test'", Button.class);
    target.diet = Utils.findRequiredViewAsType(source, R.id.diet, "field 'diet'", LinearLayout.class);
    target.sport = Utils.findRequiredViewAsType(source, R.id.sport, "field 'sport'", LinearLayout.class);
    target.gotogludata = Utils.findRequiredViewAsType(source, R.id.gotogludata, "field 'gotogludata'", ImageView.class);
    // Image, title and author views come in four sets, one per news card, and match the indices
    // that showNews fills.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.author1 = Utils.findRequiredViewAsType(source, R.id.author1, "field 'author1'", TextView.class);
    target.author2 = Utils.findRequiredViewAsType(source, R.id.author2, "field 'author2'", TextView.class);
    target.author3 = Utils.findRequiredViewAsType(source, R.id.author3, "field 'author3'", TextView.class);
    target.author4 = Utils.findRequiredViewAsType(source, R.id.author4, "field 'author4'", TextView.class);
    // The four card containers, which receive the click listeners and the visibility changes.
    target.news1 = Utils.findRequiredViewAsType(source, R.id.news1, "field 'news1'", LinearLayout.class);
    target.news2 = Utils.findRequiredViewAsType(source, R.id.news2, "field 'news2'", LinearLayout.class);
    target.news3 = Utils.findRequiredViewAsType(source, R.id.news3, "field 'news3'", LinearLayout.class);
    target.news4 = Utils.findRequiredViewAsType(source, R.id.news4, "field 'news4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the fragment.
    this.target = null;

    // Nulling every field lets the views be released while the fragment object stays alive.
    target.meil = null;
    target.start_test = null;
    target.diet = null;
    target.sport = null;
    target.gotogludata = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.author1 = null;
    target.author2 = null;
    target.author3 = null;
    target.author4 = null;
    target.news1 = null;
    target.news2 = null;
    target.news3 = null;
    target.news4 = null;
  }
}
