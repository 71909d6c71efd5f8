/*
 * Body for updateAvatar: an account id and the new avatar address, set only through setters.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 账户头像地址修改参数
 */
public class Avatars2Param {
    private Long id;
    private String avatar;

    public void setId(Long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
