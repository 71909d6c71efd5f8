/*
 * Message-centre screen with a closable banner and two rows, private messages and system
 * notifications, whose taps are handed to a MessageLayoutPreneter. initViews binds the views,
 * builds the presenter, sets the title and registers this activity as the click listener of four
 * views. onClick then routes each tap by view id. Binding has to come first, because the annotated
 * view fields stay null until ButterKnife.bind fills them.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.MessageLayoutPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class MeaasgeLayout extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.fixed_information)
    LinearLayout fixed_information;
    @BindView(R.id.close_fixed)
    ImageView close_fixed;
    @BindView(R.id.private_message_layout)
    LinearLayout private_message_layout;
    @BindView(R.id.private_message_text)
    TextView private_message_text;
    @BindView(R.id.private_message_time)
    TextView private_message_time;
    @BindView(R.id.system_notification_layout)
    LinearLayout system_notification_layout;
    @BindView(R.id.system_notification_text)
    TextView system_notification_text;
    @BindView(R.id.system_notification_time)
    TextView system_notification_time;

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it would null the view fields again.
     */
    private Unbinder unbinder;

    /**
     * Static, so every instance overwrites it with itself in initViews.
     */
    private static Context activityContext;
    private MessageLayoutPreneter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_layout;
    }

    @Override
    public void initViews() {
        activityContext = this;
        // Must run before any use of a view field below, since those fields are null until this
        // call fills them.
        unbinder = ButterKnife.bind(this);
        // Created after binding, so the views exist when the presenter is built.
        presenter = new MessageLayoutPreneter(this, this, this);
        titletv.setText(R.string.infocenter);
        imageback.setOnClickListener(this);
        close_fixed.setOnClickListener(this);
        private_message_layout.setOnClickListener(this);
        system_notification_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // GONE rather than INVISIBLE, so the space the banner took collapses and the rows below
        // move up.
        if (id == R.id.close_fixed) {
            fixed_information.setVisibility(View.GONE);

        } else if (id == R.id.image_back) {
            // The back arrow only ends this activity; no result is set.
            finish();

        } else if (id == R.id.private_message_layout) {// 私信
            presenter.openNotifications();

        } else if (id == R.id.system_notification_layout) {// 通知提醒
            presenter.openAlerts();
        }
    }
}
