/*
 * Body that RequestBuilder.bind posts to the bind path, expecting BgmAccountInfo as the reply
 * data. It pairs an account id with an identity and its type, plus a phone number and its
 * verification code.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 账号绑定参数
 */
public class BindParam {
    private Long id;
    private String identifier;
    private String identityType;
    private String phoneNumber;
    private String code;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
