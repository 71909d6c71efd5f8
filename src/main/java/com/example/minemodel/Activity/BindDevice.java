/*
 * Sets the screen title, shows the help view and routes taps. The back arrow finishes the activity
 * and the help view calls BindDevicePreseneter.bindDevice. The views must be bound before the
 * listeners are attached.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.BindDevicePreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

/**
 * Device binding screen; the help view is revealed here and starts binding through the presenter.
 */
public class BindDevice extends BaseActivity implements View.OnClickListener {
    private static Context appContext;
    private Unbinder unbinder;
    private  BindDevicePreseneter presenter ;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.help)
    TextView help;
    @Override
    public int getLayoutId() {
        return R.layout.bind_device;
    }

    @Override
    public void initViews() {
        appContext=this;
        // Fills imageback, titletv and help through BindDevice_ViewBinding; they are null before
        // this.
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.myorderext);
        presenter = new BindDevicePreseneter(this, this, this);
        imageback.setOnClickListener(this);
        // help is forced visible whatever its layout visibility is, because tapping it is the only
        // way this screen starts binding.
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow and help have cases; other ids are ignored.
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.help:
                presenter.bindDevice();
                break;
        }
    }
}
