/*
 * Collection screen with two tabs, commodities and shops, over a two-page ViewPager. initViews
 * binds the views and creates the presenter. It builds the fragment list, wires the tab and back
 * clicks and installs an adapter that serves fragments by index. A tab click restyles both
 * headers, moves the pager to that page and tells the presenter which tab was chosen. onCreate
 * does the same for the shop tab after super.onCreate returns. Tab state lives in the header
 * colours, the indicator visibility and the pager's current item.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.CommodityFragment;
import com.example.minemodel.MyShopFragment;
import com.example.minemodel.Preseneter.MyCollectionPreseneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.miviza.basiclib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollection extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.commoditylayout)
    LinearLayout commoditylayout;
    @BindView(R2.id.commodity)
    TextView commodity;
    @BindView(R2.id.commodityimg)
    ImageView commodityimg;
    @BindView(R2.id.shoplayout)
    LinearLayout shoplayout;
    @BindView(R2.id.shop)
    TextView shop;
    @BindView(R2.id.shopimg)
    ImageView shopimg;
    @BindView(R2.id.myView)
    ViewPager myViewPager;

    /**
     * Static and reassigned in each initViews, so it refers to the latest instance.
     */
    private static Context context;
    private MyCollectionPreseneter presenter;
    private List<Fragment> fragments;
    private Unbinder unbinder;

    @Override
    public void initViews() {
        context = this;
        unbinder = ButterKnife.bind(this);

        presenter = new MyCollectionPreseneter(this, this, this);
        fragments = new ArrayList<>();
        // The commodity page is index 0 and the shop page index 1, as the tabs expect.
        fragments.add(new CommodityFragment());
        fragments.add(new MyShopFragment());

        shoplayout.setOnClickListener(this);
        commoditylayout.setOnClickListener(this);
        imageback.setOnClickListener(this);

        // Keeps every page alive, here a limit of 2.
        myViewPager.setOffscreenPageLimit(fragments.size());
        // The adapter reads fragments on every call, so the list's order and size must stay fixed
        // after this point; getCount of 2 bounds getItem to indexes 0 and 1.
        myViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        presenter.onEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection;
    }

    /**
     * Commodity header turns blue1 with its indicator shown, and the shop header turns text_gree4
     * with its indicator gone; selectShopTab is the exact mirror, and the two must stay in step.
     */
    private void selectCommodityTab() {
        commodity.setTextColor(getResources().getColor(R.color.blue1));
        shop.setTextColor(getResources().getColor(R.color.text_gree4));
        commodityimg.setVisibility(View.VISIBLE);
        shopimg.setVisibility(View.GONE);
    }

    private void selectShopTab() {
        commodity.setTextColor(getResources().getColor(R.color.text_gree4));
        shop.setTextColor(getResources().getColor(R.color.blue1));
        commodityimg.setVisibility(View.GONE);
        shopimg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Header styling, pager page and presenter call change together, so the headers and
        // visible page agree; page 1 is the shop fragment.
        if (id == R.id.shoplayout) {
            selectShopTab();
            myViewPager.setCurrentItem(1);
            presenter.onShopTabSelected();
        } else if (id == R.id.commoditylayout) {
            // Page 0 is the commodity fragment, matching its place in fragments.
            selectCommodityTab();
            myViewPager.setCurrentItem(0);
            presenter.onCommodityTabSelected();
        } else if (id == R.id.image_back) {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This uses the presenter, the views and the pager, so it relies on initViews having
        // already run inside super.onCreate; otherwise these fields are still null.
        selectShopTab();
        myViewPager.setCurrentItem(1);
        presenter.onShopTabSelected();
    }
    /**
     * Both tab-shown hooks have empty bodies, so calling either does nothing on this screen.
     */
    public void onShopTabShown() {
    }

    public void onCommodityTabShown() {
    }
}
