/*
 * A Serializable login identity. Every field is read-only except identifier, the only one with a
 * setter.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 登录身份（手机号、密码或微信）
 */
public class BgmAccountDto implements Serializable {
    private Long id;
    private Long accid;
    private String identifier;
    private String identityType;
    /**
     * accessToken has no setter, so it keeps whatever value the object was built or parsed with.
     */
    private String accessToken;

    public Long getId() {
        return id;
    }

    public Long getAccid() {
        return accid;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
