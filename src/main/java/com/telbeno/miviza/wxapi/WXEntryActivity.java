/*
 * Handles WeChat SDK callbacks and, after a successful authorization, exchanges the returned code
 * for an account through the app's login API. onCreate passes the launching intent to the shared
 * WeChat API, which reports results to onResp. onResp sends the code through upLogin. Its callback
 * stores the account with saveAccount, then opens either the phone-binding screen or MyHome. The
 * account field is written by saveAccount and read by that callback immediately afterwards.
 */
package com.telbeno.miviza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.LoginPostbean;
import com.miviza.basiclib.bean.UpLogin;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastHelper;
import com.telbeno.miviza.WechatBindPhone;
import com.telbeno.miviza.base.MyHome;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    BgmAccountDto account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent receives this activity as the event handler, so responses from WeChat
        // arrive in onReq or onResp.
        AppCache.getWxApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied and cancelled authorizations are only logged; in every branch the activity
        // finishes at the end of this method.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only an authorization response carries a code, so any other successful response
                // skips the login and goes straight to finish.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    Log.i("WXTest", "onResp code = " + code);
                    LoginPostbean model = new LoginPostbean();
                    model.setIdentityType("wechat");
                    model.setCredential(code);
                    try {
                        // The finish at the end of onResp runs as soon as this call returns,
                        // whether or not the callback has fired yet. Exceptions thrown by upLogin
                        // itself are caught and printed, and the activity still finishes.
                        AppCache.getApi().upLogin(model.getIdentifier(), "wechat", code, null, new UpLogin.BackCallBack() {
                            @Override
                            public void onCallback(ReponesResult data) {
                                // A null result or one without data starts no screen, leaving the
                                // user on whatever was under this activity.
                                if (data != null && data.getData() != null) {
                                    saveAccount(data);
                                    // An accid of 0 means the WeChat account has no linked phone,
                                    // so the bind screen opens; a null accid would throw here.
                                    if (account.getAccid().longValue() == 0) {
                                        Intent intent = new Intent(AppCache.getApp().getContext(), WechatBindPhone.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(AppCache.getApp().getContext(), MyHome.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                break;
        }
        finish();
    }

    /**
     * 保存登录账户的相关数据
     */
    private void saveAccount(ReponesResult data) {
        //先判断返回是否有数据
        account = (BgmAccountDto) data.getData();
        // The cast above throws ClassCastException when the payload is of another type, and a null
        // payload returns here before anything is saved.
        if (account == null) {
            return;
        }
        //保存当前登陆的账户数据
        ObjectCache.save(account);
        if (account == null) {
            ToastHelper.show("储存Account登陆信息失败");
        }
    }
}
