/*
 * Holds a user's commonly used drugs as one string. getUserInfo parses replies into it, and
 * updateUserInfo posts it.
 */
package com.miviza.basiclib.bean.ReponesBean;

/**
 * 用户信息（含常用药）
 */
public class UserInfoParam {
    private Long userId;
    private String userUsedDurg;

    public String getUserUsedDurg() {
        return userUsedDurg;
    }

    public void setUserUsedDurg(String userUsedDurg) {
        this.userUsedDurg = userUsedDurg;
    }
}
