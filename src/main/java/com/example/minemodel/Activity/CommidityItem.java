/*
 * Shows the commodity list item layout as an activity and binds its container and four text views.
 * initViews creates CommidityItemPreseneter, but it sets no text and attaches no listener. onClick
 * has one case, for the container id, and that case has no statements.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.CommidityItemPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class CommidityItem extends BaseActivity implements  View.OnClickListener {
    private static Context appContext;
    private  Unbinder unbinder;
    private  CommidityItemPreseneter presenter ;
    @BindView(R.id.mycommoditylistitem)
    LinearLayout mycommoditylistitem;
    @BindView(R.id.history_name)
    TextView history_name;
    @BindView(R.id.buy_money)
    TextView buy_money;
    @BindView(R.id.pay_number)
    TextView pay_number;
    @BindView(R.id.shop_home)
    TextView shop_home;
    @Override
    public int getLayoutId() {
        return R.layout.commodityfragment_list_item;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        appContext=this;
        // Fills the five @BindView fields; they are null before this call.
        unbinder = ButterKnife.bind(this);
        // As on the other screens, this activity is passed for all three constructor arguments.
        presenter = new CommidityItemPreseneter(this, this, this);
    }
    @Override
    public void onClick(View v) {
        // Only mycommoditylistitem has a case, and it just breaks.
        switch (v.getId()){
            case R.id.mycommoditylistitem:
                break;
        }
    }
}
