/*
 * Adds the record id, which Gson sends together with the inherited fields in updateMealRecord.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 饮食记录修改参数
 */
public class UserDietRecordsParam1 extends UserDietRecordsParam {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
