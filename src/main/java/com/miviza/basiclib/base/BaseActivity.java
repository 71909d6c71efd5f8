package com.miviza.basiclib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: shows the layout the screen names (none for 0), binds its views
 * through the checked-in _ViewBinding class, keeps it in ActivityCollector and calls initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 skips setContentView for screens that set their own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binds after setContentView so the views exist.
        unbinder = ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        // Runs last, once the views are bound and the screen is registered.
        initViews();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        // unbinder is set in onCreate, so this relies on onCreate having run.
        unbinder.unbind();
        super.onDestroy();
    }
}
