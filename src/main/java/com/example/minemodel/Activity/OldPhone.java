/*
 * Shows the account's cached phone number, asks the presenter to send a verification code to it,
 * and hands the next step to the presenter. initViews binds the views, reads the cached account
 * record, fills both phone labels and routes taps on the back arrow, the code button and the
 * next-step button to onClick, which dispatches by view id. The phone field is set once in
 * initViews and reused by every code request.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.OldPhonePreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ButtonCountDownTimer;
import com.miviza.basiclib.tool.ObjectCache;

public class OldPhone extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    private OldPhonePreseneter presenter;
    private static Context context;
    /**
     * Null when no account record is cached; onClick passes it on when a code is requested.
     */
    String phone;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.myphone)
    TextView myphone;
    @BindView(R.id.login_AGRD_Agreed3)
    TextView loginAGRDAgreed3;
    @BindView(R.id.get_code_bt)
    Button get_code_bt;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.input_code)
    EditText input_code;


    @Override
    public int getLayoutId() {
        return R.layout.old_phone;
    }

    @Override
    public void initViews() {
        context = this;
        // The bound view fields stay null until this call, so it must stay ahead of every field
        // use below; the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.login_get_code);
        presenter = new OldPhonePreseneter(this, this, this);
        imageback.setOnClickListener(this);
        // The record is looked up under AppCache.keyPrefix followed by "BgmAccountInfo"; a missing
        // entry leaves phone null, and that null then goes to formatPhone and later to fetchCode.
        BgmAccountInfo bgmAccountInfo = (BgmAccountInfo) ObjectCache.read(AppCache.keyPrefix + "BgmAccountInfo");
        if (bgmAccountInfo != null) {
            phone = bgmAccountInfo.getPhoneNumber();
        }
        login.setText(R.string.next_step);
        myphone.setText(AppCache.formatPhone(phone));
        loginAGRDAgreed3.setText(AppCache.formatPhone(phone));
        get_code_bt.setText(R.string.login_get_code);
        get_code_bt.setOnClickListener(this);
        login.setOnClickListener(this);
        login.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            this.finish();
        } else if (id == R.id.get_code_bt) {
            presenter.fetchCode(phone);
            // 60 * 1000L = 60000 ms in total with a 1000 ms step, so the button counts down in 60
            // one-second ticks; the timer starts straight after the request is issued, without
            // waiting here on its outcome.
            ButtonCountDownTimer countDownTimer = new ButtonCountDownTimer(get_code_bt, 60 * 1000L, 1000L);
            countDownTimer.start();
        } else if (id == R.id.login) {
            presenter.goToNewPhone();
        }

    }

}
