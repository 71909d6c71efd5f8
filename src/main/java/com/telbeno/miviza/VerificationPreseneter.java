/*
 * Handles the network side of the verification screen: resending a code and turning the typed code
 * into a signed-in account. bindAccount chooses the path. If the cached account's identity type is
 * wechat, it posts a bind request with the phone and code; otherwise it calls login with type
 * "phone". Both paths cache the returned account data and navigate to MyHome. The typed code is
 * read from the Verification view at the moment of the call.
 */
package com.telbeno.miviza;

import android.app.Activity;
import android.content.Context;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.BindParam;
import com.miviza.basiclib.bean.UpLogin;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.tool.ToastUtils;
import com.miviza.basiclib.tool.PreferenceStore;
import com.miviza.basiclib.tool.ObjectCache;
import com.telbeno.miviza.base.MyHome;

public class VerificationPreseneter extends BasePreseneter {

    private Verification verification;
    private Activity activity;
    private Context context;
    /**
     * Number used by login's fallback path. It is set at construction and replaced by resendCode.
     */
    String phone;

    /**
     * 验证码页逻辑处理 初始化
     *
     * @param verification 验证码界面实例
     * @param activity     当前activity
     * @param context      当前上下文
     */
    public VerificationPreseneter(Verification verification, Activity activity, Context context, String phone) {
        this.verification = verification;
        this.activity = activity;
        this.context = context;
        this.phone = phone;
    }


    /**
     * 保存手机号并重新获取验证码
     */
    public void resendCode(String phone) {
        // Keeping the number here means a later fallback login in bindAccount uses the number the
        // code was last requested for.
        this.phone = phone;
        // Uses a default HttpCallback, so the toast below is shown right after subscribing,
        // whatever the response turns out to be.
        HttpClient.getInstance().withContext(context).request(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getVerifyCode(phone)).subscribe(new HttpCallback());
        ToastUtils.show("重新获取验证码");
        verification.getInputCode();
    }


    /**
     * 登录操作 根据登录方式与 输入的验证码 登录账号信息
     *
     * @param phone     电话
     * @param loginType 类型
     * @param code      验证码
     */
    public void login(String phone, String loginType, String code) {
        // Exceptions thrown while starting the call are printed and swallowed, so the caller gets
        // no signal of failure.
        try {
            AppCache.getLoginApi().upLogin(phone, loginType, code, context, new UpLogin.BackCallBack() {
                @Override
                public void onCallback(ReponesResult body) {

                    // A null body does nothing: the login flag stays unset and the screen stays
                    // open. Otherwise the flag is set before the account is cached and navigation
                    // happens.
                    if (body != null) {
                        AppCache.setLoggedIn(true);
                        saveAccount(body);//保存缓存
                        navigateTo(activity, MyHome.class, context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 微信账号绑定手机号，无第三方账号时用验证码登录
     */
    public void bindAccount() {

        // This number, read fresh from preferences, is used only for the bind request. The
        // fallback login uses the field this.phone instead.
        String phone=PreferenceStore.getString("phone");
        BgmAccountDto accountDto = AppCache.getAccount();

        // Putting the constant first in equals means a null identity type simply selects the login
        // branch.
        if (accountDto != null && "wechat".equals(accountDto.getIdentityType())) {

            BindParam bindParam = new BindParam();
            bindParam.setId(accountDto.getId());
            bindParam.setIdentifier(accountDto.getIdentifier());
            bindParam.setIdentityType(accountDto.getIdentityType());
            bindParam.setPhoneNumber(phone);
            bindParam.setCode(verification.getInputCode());
            HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/account/").bind(bindParam)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult body) {
                    super.onSuccess(body);
                    // The bind response data is cast to BgmAccountInfo, unlike the login path,
                    // which casts to BgmAccountDto.
                    ObjectCache.saveAccountInfo((BgmAccountInfo) body.getData());
                    navigateTo(activity, MyHome.class, context);
                }
            });

        } else {
            login(this.phone, "phone", verification.getInputCode());
        }
    }


    /**
     * 网络请求返回码转 对象 保存
     *
     * @param body 返回码
     */
    private void saveAccount(ReponesResult body) {

        // If the data payload is null, the method returns early and nothing is cached.
        BgmAccountDto account = (BgmAccountDto) body.getData();
        if (account == null) {
            return;
        }
        ObjectCache.saveAccount(account);
        if (account == null) {
            ToastUtils.show("储存Account登陆信息失败");
        }
    }

}
