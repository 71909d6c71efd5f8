/*
 * Drug record that getDrugRecords has Gson build, one for each element of the list reply. Boxed
 * fields stay null when their keys are missing.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 用药记录
 */
public class UserDrugRecords implements Serializable {
    private Long id;
    private Long userId;
    private Long time;
    private Integer type;
    private String remarks;
    /**
     * updateDrugRecord sends a key of the same name, holding a Gson-encoded string of a
     * UsedDrugsParam list.
     */
    private String usedDrugs;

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

    public String getUsedDrugs() {
        return usedDrugs;
    }
}
