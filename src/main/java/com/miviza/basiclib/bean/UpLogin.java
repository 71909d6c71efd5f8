/*
 * Sends one login request and reports the outcome through BackCallBack, calling it once per
 * request. upLogin packs its three arguments into a LoginPostbean and subscribes through the
 * shared HttpClient. HttpClient runs both outcomes on the main thread, so the failure branch can
 * show a Toast directly.
 */
package com.miviza.basiclib.bean;

import android.content.Context;
import android.widget.Toast;

import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.LoginPostbean;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;

/**
 * 登录：手机号 + 验证码、账号 + 密码或微信授权码。成功时回调的 data 是 BgmAccountDto，失败时回调 null
 */
public class UpLogin {

    public void upLogin(String identifier, String loginType, String credential, Context context, BackCallBack backCallBack) {
        LoginPostbean loginPostbean = new LoginPostbean();
        loginPostbean.setIdentifier(identifier);
        loginPostbean.setIdentityType(loginType);
        loginPostbean.setCredential(credential);
        // This base address starts with the first FIXED_SERVERS prefix, so HttpClient.resolve
        // swaps in the configured server and the request goes to that server's account/login.
        HttpClient.getInstance().withContext(context).execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/account/")
                .login(loginPostbean)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                backCallBack.onCallback(result);
            }

            @Override
            public void onFail(ReponesResult result) {
                super.onFail(result);
                // result is null after network, HTTP or parse errors, which leaves no message to
                // show.
                if (result != null && context != null) {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                backCallBack.onCallback(null);
            }
        });
    }

    public interface BackCallBack {
        void onCallback(ReponesResult result);
    }
}
