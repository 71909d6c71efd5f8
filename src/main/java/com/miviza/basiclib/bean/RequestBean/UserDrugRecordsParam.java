/*
 * Body that addDrugRecord sends with PUT, expecting a Double as the reply data. Every field is
 * boxed, so unset ones stay null and Gson leaves them out of the JSON. setTime still takes a
 * primitive long and boxes it.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 用药记录新增参数
 */
public class UserDrugRecordsParam {
    private Long id;
    private Long userId;
    private Long time;
    private Integer type;
    private String remarks;
    private String usedDrugs;

    public String getUsedDrugs() {
        return usedDrugs;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUsedDrugs(String usedDrugs) {
        this.usedDrugs = usedDrugs;
    }
}
