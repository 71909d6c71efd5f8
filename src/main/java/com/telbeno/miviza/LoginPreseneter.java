/*
 * Presenter behind Login: it sends the verification-code request, starts the WeChat authorization
 * request and passes privacy and help actions back to the view. A successful code request stores
 * the phone in SpUtils, navigates to Verification and then tells the view. A 100001 failure shows
 * the try-again-later text.
 */
package com.telbeno.miviza;

import android.app.Activity;
import android.content.Context;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.SpUtils;
import com.miviza.basiclib.tool.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginPreseneter extends BasePreseneter {
    private Login view;
    private Context context;
    private Activity activity;
    /**
     * When built from Login.initViews, view, activity and context are all the same Login instance.
     */
    public LoginPreseneter(Login view, Activity activity, Context context ) {
        this.view = view;
        this.activity = activity;
        this.context=context;

    }
    public void requestVerificationCode(String phone){
       HttpClient.getInstance().withContext(context).request(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getVerifyCode(phone))
               .subscribe(new HttpCallback(){

                   @Override
                   public void onSuccess(ReponesResult data) {
                       super.onSuccess(data);
                       // Only code 20000 moves on; other replies that reach onSuccess do nothing
                       // here.
                       if (data != null && data.getCode() == 20000) {
                           // Stored under the key phone before navigating away.
                           SpUtils.put("phone",phone);
                           navigateTo(activity,Verification.class,context);
                           view.onVerificationCodeSent();
                       }



                   }

                   @Override
                   public void onFail(ReponesResult data) {
                       super.onFail(data);
                       // Only code 100001 gets a message here.
                       if(data!=null && data.getCode()==100001) {
                           ToastUtils.showLong(context.getResources().getText(R.string.aftermin).toString());
                       }
                   }
               });



    }
    public void openPrivacyPolicy(){
        view.openPrivacyPolicy();
    }
    // 微信登陆
    public void  wechatLogin(){
        // Stops with a toast when the WeChat app is not installed, so no request is sent.
        if (!AppCache.getWxApi().isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user-profile scope; the SDK returns state unchanged in its
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppCache.getWxApi().sendReq(req);
    }
     //帮助问题
     public void showHelp(){
        view.showHelp();
     }
     //选择国家
    public void chooseCountry(){
        ToastUtils.showShort("选择国家");
    }
}
