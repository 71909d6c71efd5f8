/*
 * Body for the PUT in addMealRecord, and the base that UserDietRecordsParam1 extends for updates.
 * userId, usedFoods and remarks stay null until set, while time and type are primitives that are
 * sent as 0 when unset.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 饮食记录新增参数
 */
public class UserDietRecordsParam {
    private Long userId;
    private String usedFoods;
    private long time;
    private int type;
    private String remarks;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUsedFoods(String usedFoods) {
        this.usedFoods = usedFoods;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
