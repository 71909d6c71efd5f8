/*
 * Connects AccountAndSecurity's four view fields to views in a given layout and releases them
 * later. The constructor looks each one up by id and casts it, and unbind clears them.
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

public class AccountAndSecurity_ViewBinding implements Unbinder {
  private AccountAndSecurity target;

  @UiThread
  public AccountAndSecurity_ViewBinding(AccountAndSecurity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.titletv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titletv'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.accountnumberandsecurity = Utils.findRequiredViewAsType(source, R.id.account_number_and_security, "field 'accountnumberandsecurity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.titletv = null;
    target.phonenumber = null;
    target.accountnumberandsecurity = null;
  }
}
