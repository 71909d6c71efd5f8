/*
 * A user's body and diagnosis data, which the d package's getUserInfo has Gson fill from the
 * user-info reply. Decimal readings are stored as Double but set from BigDecimal, while gender and
 * diagnosis type are boxed but set from int, so they stay null until filled.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户信息（身高、体重、性别、诊断、空腹血糖、生日）
 */
public class UserInfo implements Serializable {
    private Long userId;
    private Double userHeight;
    private Double userWeight;
    private Integer userGender;
    private Integer userDiagnoseType;
    private Double userFpg;
    /**
     * Primitive, so an unset or absent birthday reads as 0 rather than null.
     */
    private long userBirthday;

    /**
     * doubleValue() converts the value on the way in, so a null argument throws
     * NullPointerException. The weight and FPG setters behave the same way.
     */
    public void setUserHeight(BigDecimal userHeight) {
        this.userHeight = userHeight.doubleValue();
    }

    public void setUserWeight(BigDecimal userWeight) {
        this.userWeight = userWeight.doubleValue();
    }

    public void setUserFpg(BigDecimal userFpg) {
        this.userFpg = userFpg.doubleValue();
    }

    public Long getUserId() {
        return userId;
    }

    public Double getUserHeight() {
        return userHeight;
    }

    public Double getUserWeight() {
        return userWeight;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public Integer getUserDiagnoseType() {
        return userDiagnoseType;
    }

    public Double getUserFpg() {
        return userFpg;
    }

    public long getUserBirthday() {
        return userBirthday;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setUserDiagnoseType(int userDiagnoseType) {
        this.userDiagnoseType = userDiagnoseType;
    }

    public void setUserBirthday(long userBirthday) {
        this.userBirthday = userBirthday;
    }
}
