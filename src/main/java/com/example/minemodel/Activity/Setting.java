/*
 * Shows the settings menu and forwards each menu tap to SettingPresenter. initViews binds the
 * views, sets the title, creates the presenter and registers this activity as click listener on
 * the back arrow and six menu rows; onClick then maps the tapped view's id to a presenter call or,
 * for the back arrow, closes the screen.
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

import com.example.minemodel.Preseneter.SettingPresenter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class Setting extends BaseActivity implements View.OnClickListener {

    private Unbinder unbinder;
    private Context context;
    private SettingPresenter presenter;

    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.account_number_and_security)
    LinearLayout accountnumberandsecurity;
    //关于我门
    @BindView(R.id.aboutme)
    LinearLayout aboutme;
    //关于我门
    @BindView(R.id.regards)
    LinearLayout regards;
    //意见反馈
    @BindView(R.id.feedback)
    LinearLayout feedback;
    //帮助
    @BindView(R.id.helplayout)
    LinearLayout help1;

    //退出登录
    @BindView(R.id.logout)
    LinearLayout logout;

    @Override
    public int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    public void initViews() {
        context = this;
        // Fields stay null until this bind call, so the setText and listener calls below depend on
        // it running first.
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.setting);
        // The presenter is created before any listener is set, so no tap can reach onClick while
        // presenter is still null.
        presenter = new SettingPresenter(this,this,this);
        imageback.setOnClickListener(this);
        accountnumberandsecurity.setOnClickListener(this);
        regards.setOnClickListener(this);
        aboutme.setOnClickListener(this);
        feedback.setOnClickListener(this);
        help1.setOnClickListener(this);
        logout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            this.finish();
        } else if (id == R.id.account_number_and_security) {
            presenter.openAccountSecurity();
        } else if (id == R.id.aboutme) {
            presenter.openContactUs();
        } else if (id == R.id.feedback) {
            presenter.openFeedback();
        } else if (id != R.id.helplayout) {
            if (id == R.id.regards) {
                presenter.openRegard();
            } else if (id == R.id.logout) {
                presenter.clearCache();
            }
        }

    }

}
