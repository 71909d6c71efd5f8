/*
 * Contact screen whose only control is the back arrow. The title is set from R.string.setting, and
 * a tap on the arrow finishes the activity.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class ContantUs extends BaseActivity implements View.OnClickListener {
    private static Context appContext;
    private Unbinder unbinder;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @Override
    public int getLayoutId() {
        return R.layout.contact_us;
    }

    @Override
    public void initViews() {
        appContext=this;
        // Must run before imageback and titletv are used below; they are null until bound.
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.setting);
        imageback.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow has a case; other ids are ignored.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
