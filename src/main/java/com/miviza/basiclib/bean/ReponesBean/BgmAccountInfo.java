/*
 * A Serializable account profile. id and userInfoId are read-only, while the nickname, avatar and
 * phone number can be changed through setters.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 账户信息
 */
public class BgmAccountInfo implements Serializable {
    private Long id;
    private Long userInfoId;
    private String nickName;
    private String avatar;
    /**
     * The phone number is kept in full; AppCache.formatPhone can mask its middle four digits for
     * display.
     */
    private String phoneNumber;

    public Long getId() {
        return id;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
