/*
 * Diet record that getMealRecords has Gson build, one for each element of the range reply. The
 * fields are boxed, so keys missing from the JSON leave them null.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 饮食记录
 */
public class UserDietRecords implements Serializable {
    private Long id;
    private Long userId;
    private Long time;
    private Integer type;
    private String remarks;
    private String usedFoods;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUsedFoods() {
        return usedFoods;
    }
}
