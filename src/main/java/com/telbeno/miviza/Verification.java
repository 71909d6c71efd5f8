/*
 * Screen where the user enters the verification code for the phone number saved in preferences
 * under "phone". initViews binds the views, builds a VerificationPreseneter with that number and
 * starts a 60-second countdown on the resend button. Resend asks the presenter for a new code and
 * restarts the countdown. Login hands off to presenter.bindAccount once a code is typed, and the
 * presenter reads the code back through getInputCode.
 */
package com.telbeno.miviza;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.CodeCountDownTimer;
import com.miviza.basiclib.tool.PreferenceStore;
import com.miviza.basiclib.tool.ToastUtils;

public class Verification extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.get_code_bt)
    Button get_code_bt;

    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;

    @BindView(R.id.input_code)
    EditText input_code;
    @BindView(R.id.login)
    Button login;
    private VerificationPreseneter presenter;
    @BindView(R.id.login_AGRD_Agreed3)
    TextView login_AGRD_Agreed3;
    private String phone;
    private static Context instance;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews() {
        instance = this;
        // Views must be bound before the listeners and texts below touch them. The returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
        // phone is null if nothing was saved under that key. onClick checks for this before
        // resending or logging in.
        phone = PreferenceStore.getString("phone");
        presenter = new VerificationPreseneter(this, this,
                this, phone);


        getIntent();

        titletv.setText(R.string.phonefirstlogin);
        login_AGRD_Agreed3.setText(AppCache.formatPhone(phone));

        get_code_bt.setOnClickListener(this);
        imageback.setOnClickListener(this);
        login.setOnClickListener(this);

        new CodeCountDownTimer(get_code_bt, 60000, 1000).start();//总时间60秒，间隔时间为1秒

    }

    @Override
    public int getLayoutId() {
        return R.layout.verification_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_bt:
                if (phone != null) {
                    //重新获取验证码
                    presenter.resendCode(phone);
                    //开始计时
                    new CodeCountDownTimer(get_code_bt, 60000, 1000).start();//总时间60秒，间隔时间为1秒
                }
                break;
            // Login needs both a stored phone and non-empty input. A null phone shows the prompt
            // to request a code again, and empty input shows the prompt to enter the code.
            case R.id.login:
                if (phone != null) {
                    if (TextUtils.isEmpty(input_code.getText())) {
                        ToastUtils.show("请输入验证码");
                    } else {
                        presenter.bindAccount();
                    }
                } else {
                    ToastUtils.show("请重新获取验证码");
                }
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_code.getWindowToken(), 0);
        return true;
    }

    /**
     * Read by the presenter when it builds the bind or login request.
     */
    public String getInputCode() {
        return input_code.getText().toString();
    }

}
