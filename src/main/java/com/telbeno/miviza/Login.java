/*
 * Phone-number login screen. Button taps go to LoginPreseneter, which does the network and SDK
 * work and calls back into onVerificationCodeSent, openPrivacyPolicy and showHelp here. Each time
 * the screen resumes, it checks the cached account and closes itself once an access token is
 * stored. Touches that reach the activity hide the soft keyboard.
 */
package com.telbeno.miviza;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.PhoneUtils;
import com.miviza.basiclib.tool.StringUtils;
import com.miviza.basiclib.tool.ToastUtils;
import com.telbeno.miviza.base.ServicePrivacy;
import com.tencent.bugly.beta.Beta;

/**
 * 登陆注册
 */
public class Login extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.get_code_bt)
    Button getcodebt;//获取验证码
    @BindView(R.id.code_login_input_phone)
    TextView codelogininputphone;//用户手机号
    @BindView(R.id.image_back)
    ImageView imageback;//返回
    @BindView(R.id.title_tv)
    TextView titletv;//标题
    @BindView(R.id.help)
    TextView help;//帮助
    @BindView(R.id.choosecuntry)
    Button choosecuntry;//选择国家
    @BindView(R.id.firstnumber)
    TextView firstnumber;
    @BindView(R.id.wechat)
    Button wechat;//微信登陆
    @BindView(R.id.loginAGRDAgreed3)
    TextView loginAGRDAgreed3;//同意协议说明
    /**
     * Created in initViews; it receives this same activity as its view, its Activity and its
     * Context.
     */
    private LoginPreseneter presenter;
    private static Context currentActivity;//创建Context

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {

        return R.layout.login;
    }


    @Override
    public void initViews() {
        currentActivity=Login.this;
        presenter = new LoginPreseneter(this, this, Login.this);
        getIntent();
        help.setVisibility(View.VISIBLE);
        titletv.setVisibility(View.GONE);//title 隐藏
        getcodebt.setOnClickListener(this);
        loginAGRDAgreed3.setOnClickListener(this);
        wechat.setOnClickListener(this);
        help.setOnClickListener(this);
        choosecuntry.setOnClickListener(this);
        imageback.setOnClickListener(this);
        // The back arrow is hidden, so the image_back case in onClick runs only if it is made
        // visible again.
        imageback.setVisibility(View.GONE);

        // Asks the Bugly upgrade module to check for a newer version each time the views are set
        // up.
        Beta.checkUpgrade();
//显示软件更新提示框

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_bt:
                // An empty field only shows a toast; otherwise PhoneUtils.isPhone decides between
                // requesting a code and showing a format warning.
                if(TextUtils.isEmpty(codelogininputphone.getText())){
                    ToastUtils.showShort(getString(R.string.phone_not_empty));
                }else{
                   if(PhoneUtils.isPhone(codelogininputphone.getText())){
                       // The presenter moves on to Verification only when the server answers with
                       // success.
                       presenter.requestVerificationCode(codelogininputphone.getText().toString());
                   }else{
                       ToastUtils.showShort(getString(R.string.phone_not_format));
                   }
                }


                break;
            case R.id.loginAGRDAgreed3:
                presenter.openPrivacyPolicy();
                break;
            case R.id.wechat:
                presenter.wechatLogin();
                break;
            case R.id.help:
                presenter.showHelp();

                break;
            case R.id.choosecuntry:
                presenter.chooseCountry();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    public void onVerificationCodeSent() {
        ToastUtils.showShort("获取验证码成功");
    }

    public void openPrivacyPolicy() {
        // Clears the shared flag AppCache.showServiceAgreement before starting ServicePrivacy.
        AppCache.showServiceAgreement=false;
        startActivity(new Intent(Login.this,ServicePrivacy.class));

    }
        public void showHelp() {

    }

    @Override
    public void onResume() {

        super.onResume();

        //检查是否登录
       if (isLoggedIn()) {


            // Reached on any resume, including a return from Verification or ServicePrivacy, once
            // a token is cached.
            finish();
        }

    }

    /**
     * 检查是否已经登陆
     *
     * @return 是否已经登陆
     */
    private boolean isLoggedIn() {
        BgmAccountDto account = null;
        try {
            // The class is resolved by name from AppCache.beanPackage plus BgmAccountDto and used
            // as the cache key.
            account = (BgmAccountDto) ObjectCache.loadByClass(Class.forName(AppCache.beanPackage+ "BgmAccountDto"));

            // No cached account, or an account with an empty access token, counts as logged out.
            if (account == null || StringUtils.isEmpty(account.getAccessToken()) ) {


                return false;
            }
        } catch (ClassNotFoundException e) {
            // When the class cannot be resolved, the trace is printed and control falls through to
            // return true.
            e.printStackTrace();
        }

        return true;
    }
    /**
     * 设置屏幕的点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard for the window holding the phone field and consumes every touch that
        // reaches this method.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codelogininputphone.getWindowToken(), 0);
        return true;
    }

}
