/*
 * A plain mutable bean for one entry of the mixed record list. It holds a type code, a timestamp,
 * and slots for a glucose, a diet and a sport record, all set by the code that builds the list.
 */
package com.miviza.basiclib.bean;

import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;

/**
 * 血糖、饮食、运动记录合在一个按时间排的列表里
 */
public class AllData {
    private int data_type;
    /**
     * time is a boxed Long and stays null until setTime is called; unboxing it before then throws
     * a NullPointerException.
     */
    private Long time;
    private UserTestResultRecordsDto gludate;
    private UserDietRecords dietdate;
    private UserSportRecords sportdate;

    public int getData_type() {
        return data_type;
    }

    public Long getTime() {
        return time;
    }

    public UserTestResultRecordsDto getGludate() {
        return gludate;
    }

    public UserDietRecords getDietdate() {
        return dietdate;
    }

    public UserSportRecords getSportdate() {
        return sportdate;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setGludate(UserTestResultRecordsDto gludate) {
        this.gludate = gludate;
    }

    public void setDietdate(UserDietRecords dietdate) {
        this.dietdate = dietdate;
    }

    public void setSportdate(UserSportRecords sportdate) {
        this.sportdate = sportdate;
    }
}
