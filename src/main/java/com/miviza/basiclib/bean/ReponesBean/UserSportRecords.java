/*
 * Sport record built by Gson from the range reply of getSportRecords, or by getSportData when the
 * base URL is not the sports library. Missing keys leave boxed fields null.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 运动记录
 */
public class UserSportRecords implements Serializable {
    private Long id;
    private Long userId;
    private Long time;
    private String remarks;
    private String usedSports;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getTime() {
        return time;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUsedSports() {
        return usedSports;
    }
}
