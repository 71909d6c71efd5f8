package com.example.homemodel;

import android.app.Dialog;

import com.google.gson.Gson;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendTest;

/** A logged-in user whose account info (as MyHome caches it) and user info (as MyInfo does) are cached. */
public abstract class HomeBackendTest extends BackendTest {
    protected BgmAccountInfo account;

    @Before
    public void loggedIn() {
        long accid = login().getAccid();
        account = (BgmAccountInfo) call(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/").getAccountInfo(accid)).getData();
        ObjectCache.save(account);
        ObjectCache.save(new Gson().fromJson("{\"userId\":" + account.getUserInfoId() + "}", UserInfo.class));
    }

    /** Taps "sure" in the confirmation popup on screen. */
    protected static void confirmPopup() {
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.amend_sure).performClick();
    }
}
