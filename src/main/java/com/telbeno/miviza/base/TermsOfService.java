/*
 * Declares an activity on BaseActivity whose layout id is 0 and whose initViews and click handler
 * do nothing.
 */
package com.telbeno.miviza.base;

import android.view.View;

import com.miviza.basiclib.base.BaseActivity;

public class TermsOfService extends BaseActivity implements View.OnClickListener {

    //region Override functions
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }
    //endregion
}
