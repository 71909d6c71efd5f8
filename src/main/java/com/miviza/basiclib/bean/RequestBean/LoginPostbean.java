/*
 * Login body that RequestBuilder.login posts. UpLogin fills all three fields from its own
 * arguments, and only identifier can be read back.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 登录参数
 */
public class LoginPostbean {
    private String identifier;
    private String identityType;
    private String credential;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }
}
