/*
 * Serializable request body that pairs an id with one bind-information string.
 */
package com.miviza.basiclib.bean.RequestBean;

import java.io.Serializable;

/**
 * 好友信息
 */
public class BindUserInfoParam implements Serializable {
    private String bindInfo;
    /**
     * Long wrapper, so an unset id stays null.
     */
    private Long id;

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
