/*
 * Setter-only pair of an account id and a new nickname, with no getters.
 */
package com.miviza.basiclib.bean.ReponesBean;

/**
 * 昵称修改参数
 */
public class UserNick {
    private Long id;
    private String nickName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
