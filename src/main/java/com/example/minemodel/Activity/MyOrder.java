/*
 * Shows an order list header with four tabs: default, price reduction, promotion and
 * classification. Each tab tap goes through onClick to one select method that recolors the labels
 * and switches the image. Every select method sets all four labels and all four images, so after
 * any tap exactly one label is blue1 and one image is visible. initViews calls no select method,
 * so the layout alone decides the first state. The presenter is built here but not otherwise used
 * in this class.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.MyOrderPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class MyOrder extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned this activity in initViews.
     */
    private static Context context;
    private Unbinder unbinder;
    private MyOrderPreseneter presenter;

    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;

    /**
     * The four LinearLayout rows are tap targets, and each pairs with one TextView label and one
     * ImageView below.
     */
    @BindView(R.id.default_sort)
    LinearLayout defaultsort;
    @BindView(R.id.promotion_first)
    LinearLayout promotionfirst;
    @BindView(R.id.voucher_first)
    LinearLayout voucherfirst;
    @BindView(R.id.screen)
    LinearLayout screen;

    @BindView(R.id.chose_default)
    TextView chosedefault;
    @BindView(R.id.price_reduction)
    TextView pricereduction;
    @BindView(R.id.promotion)
    TextView promotion;
    @BindView(R.id.classification)
    TextView classification;

    @BindView(R.id.wholeimg)
    ImageView wholeimg;
    @BindView(R.id.pendingpaymentimg)
    ImageView pendingpaymentimg;
    @BindView(R.id.pendingreceivedimg)
    ImageView pendingreceivedimg;
    @BindView(R.id.completedimg)
    ImageView completedimg;

    @Override
    public int getLayoutId() {
        return R.layout.myorder;
    }

    @Override
    public void initViews() {
        // ButterKnife.bind must run before the view fields are used on the following lines.
        context=this;
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.myorderext);
        presenter = new MyOrderPreseneter(this, this, this);
        imageback.setOnClickListener(this);
        defaultsort.setOnClickListener(this);
        promotionfirst.setOnClickListener(this);
        voucherfirst.setOnClickListener(this);
        screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab mapping: default_sort selects the default label and wholeimg, promotion_first
        // selects pricereduction and pendingpaymentimg, voucher_first selects promotion and
        // pendingreceivedimg, and screen selects classification and completedimg. Other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            case R.id.default_sort:
                selectDefaultSort();
                break;
            case R.id.promotion_first:
                selectPriceReduction();
                break;
            case R.id.voucher_first:
                selectPromotion();
                break;
            case R.id.screen:
                selectClassification();
                break;
        }
    }

    /**
     * Writes all eight views rather than only the changed ones, so the result does not depend on
     * which tab was active before.
     */
    public void selectDefaultSort() {
        chosedefault.setTextColor(getResources().getColor(R.color.blue1));
        pricereduction.setTextColor(getResources().getColor(R.color.black));
        promotion.setTextColor(getResources().getColor(R.color.black));
        classification.setTextColor(getResources().getColor(R.color.black));
        wholeimg.setVisibility(View.VISIBLE);
        pendingpaymentimg.setVisibility(View.GONE);
        pendingreceivedimg.setVisibility(View.GONE);
        completedimg.setVisibility(View.GONE);
    }

    /**
     * Same full reset as selectDefaultSort, with the second label and pendingpaymentimg chosen.
     */
    public void selectPriceReduction() {
        chosedefault.setTextColor(getResources().getColor(R.color.black));
        pricereduction.setTextColor(getResources().getColor(R.color.blue1));
        promotion.setTextColor(getResources().getColor(R.color.black));
        classification.setTextColor(getResources().getColor(R.color.black));
        wholeimg.setVisibility(View.GONE);
        pendingpaymentimg.setVisibility(View.VISIBLE);
        pendingreceivedimg.setVisibility(View.GONE);
        completedimg.setVisibility(View.GONE);
    }

    /**
     * Same full reset, with the third label and pendingreceivedimg chosen.
     */
    public void selectPromotion() {
        chosedefault.setTextColor(getResources().getColor(R.color.black));
        pricereduction.setTextColor(getResources().getColor(R.color.black));
        promotion.setTextColor(getResources().getColor(R.color.blue1));
        classification.setTextColor(getResources().getColor(R.color.black));
        wholeimg.setVisibility(View.GONE);
        pendingpaymentimg.setVisibility(View.GONE);
        pendingreceivedimg.setVisibility(View.VISIBLE);
        completedimg.setVisibility(View.GONE);
    }

    /**
     * Same full reset, with the fourth label and completedimg chosen.
     */
    public void selectClassification() {
        chosedefault.setTextColor(getResources().getColor(R.color.black));
        pricereduction.setTextColor(getResources().getColor(R.color.black));
        promotion.setTextColor(getResources().getColor(R.color.black));
        classification.setTextColor(getResources().getColor(R.color.blue1));
        wholeimg.setVisibility(View.GONE);
        pendingpaymentimg.setVisibility(View.GONE);
        pendingreceivedimg.setVisibility(View.GONE);
        completedimg.setVisibility(View.VISIBLE);
    }


}
