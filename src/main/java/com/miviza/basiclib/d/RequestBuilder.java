package com.miviza.basiclib.d;

import com.miviza.basiclib.bean.ReponesBean.UserInfo;

/**
 * com.miviza.basiclib.net.RequestBuilder under the name this package's callers use;
 * here getUserInfo reads the user's info (UserInfo) instead of the info/ record.
 */
public class RequestBuilder extends com.miviza.basiclib.net.RequestBuilder {

    /**
     * Protected, so instances come from create().
     */
    protected RequestBuilder(String baseUrl) {
        super(baseUrl);
    }

    public static RequestBuilder create(String baseUrl) {
        return new RequestBuilder(baseUrl);
    }

    /**
     * The path is "user-info" relative to baseUrl and data is parsed as UserInfo. getUserInfo(5L)
     * requests user-info?userId=5.
     */
    @Override
    public com.miviza.basiclib.net.RequestBuilder getUserInfo(Long userId) {
        return get("user-info", UserInfo.class, "userId", userId);
    }
}
