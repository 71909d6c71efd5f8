/*
 * Lets the user switch to a new phone number. It shows the current number read from cached account
 * info, requests a verification code for the typed number, and hands submission to the presenter.
 * The presenter receives this activity and can read the typed code through getInputCode.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.Preseneter.NewPhonePreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.CountDownButtonTimer;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtils;

public class NewPhone extends BaseActivity implements View.OnClickListener {
    private static Context context;
    private NewPhonePreseneter presenter;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView title;

    @BindView(R.id.login_AGRD_Agreed3)
    TextView loginAGRDAgreed3;
    @BindView(R.id.get_code_bt)
    Button get_code_bt;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.input_code)
    EditText input_code;
    @BindView(R.id.code_login_input_phone_new)
    EditText code_login_input_phone_new;

    /**
     * Current number from the cached BgmAccountInfo, left null when nothing is cached.
     */
    String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.new_phone;
    }

    @Override
    public void initViews() {
        context = this;
        title.setText(R.string.check_new_phone);
        presenter = new NewPhonePreseneter(this, this, this);
        imageback.setOnClickListener(this);
        // Reads the account saved under the cache prefix plus "BgmAccountInfo". A missing entry
        // leaves phoneNumber unset.
        BgmAccountInfo bgmAccountInfo = (BgmAccountInfo) ObjectCache.read(AppCache.cachePrefix + "BgmAccountInfo");
        if (bgmAccountInfo != null) {
            phoneNumber = bgmAccountInfo.getPhoneNumber();
        }
        login.setText(R.string.comit);
        // The current number is shown through AppCache.formatPhone rather than raw.
        loginAGRDAgreed3.setText(AppCache.formatPhone(phoneNumber));
        get_code_bt.setText(R.string.login_get_code);
        get_code_bt.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            case R.id.get_code_bt:
                // An empty phone field only shows a toast; no code is sent and no countdown
                // starts.
                if (TextUtils.isEmpty(code_login_input_phone_new.getText().toString())) {
                    ToastUtils.show(getString(R.string.phone_not_empty));
                } else {
                    presenter.sendCode(code_login_input_phone_new.getText().toString());
                    // A new timer is built on each send with 60000 and 1000. Read as milliseconds,
                    // that is a 60-second countdown ticking once a second on the code button.
                    CountDownButtonTimer timer = new CountDownButtonTimer(get_code_bt, 60000L, 1000L);
                    timer.start();
                }
                break;
            case R.id.login:
                // Validation and the request itself are left to the presenter.
                presenter.submit();
                break;
        }
    }

    /**
     * Returns the current text of the code field, which is empty if nothing has been typed.
     */
    public String getInputCode() {
        return input_code.getText().toString();
    }
}
