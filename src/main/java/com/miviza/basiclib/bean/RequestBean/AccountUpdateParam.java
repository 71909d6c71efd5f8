/*
 * Serializable request body for account updates: an account id plus two string values. HttpPhone
 * sends it when asking for a new-phone code and when changing the phone number.
 */
package com.miviza.basiclib.bean.RequestBean;

import java.io.Serializable;

/**
 * 账号更新参数
 */
public class AccountUpdateParam implements Serializable {
    private Long id;
    private String updateValue;
    /**
     * Second value sent with updateValue; the request that sends it decides what each one holds.
     */
    private String updateValue1;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public void setUpdateValue(String updateValue) {
        this.updateValue = updateValue;
    }

    public String getUpdateValue1() {
        return updateValue1;
    }

    public void setUpdateValue1(String updateValue1) {
        this.updateValue1 = updateValue1;
    }
}
