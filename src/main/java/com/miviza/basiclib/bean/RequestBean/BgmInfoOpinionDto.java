/*
 * Feedback from one account: the account id, the sender's name and the content, each set through a
 * setter that has no getter.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 意见反馈
 */
public class BgmInfoOpinionDto {
    private Long accId;
    private String name;
    private String content;

    public void setAccId(Long accId) {
        this.accId = accId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
