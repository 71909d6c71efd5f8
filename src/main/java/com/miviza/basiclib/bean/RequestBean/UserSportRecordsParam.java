/*
 * Sent by addSportRecord as a PUT and by updateSportRecord as a POST. Boxed fields left unset stay
 * null and Gson omits them, while setId and setTime take primitives and box them.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 运动记录新增/修改参数（修改时只带 id、userId 和 usedSports）
 */
public class UserSportRecordsParam {
    private Long id;
    private Long userId;
    private Long time;
    private String usedSports;
    private String remarks;

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUsedSports(String usedSports) {
        this.usedSports = usedSports;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
