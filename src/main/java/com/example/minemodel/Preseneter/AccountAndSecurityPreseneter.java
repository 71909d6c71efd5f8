/*
 * Serves the account and security screen by opening the old-phone page: openOldPhone hands the
 * stored activity, the OldPhone class and the stored context to the inherited navigateTo.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.AccountAndSecurity;
import com.example.minemodel.Activity.OldPhone;
import com.miviza.basiclib.base.BasePreseneter;

public class AccountAndSecurityPreseneter  extends BasePreseneter {


    private AccountAndSecurity view;
    private Activity activity;
    private Context context;

    public AccountAndSecurityPreseneter(AccountAndSecurity view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void openOldPhone() {
        navigateTo(activity, OldPhone.class, context);
    }
}
