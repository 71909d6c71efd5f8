/*
 * Carries one user's test result record. It holds who and when, the meal context, body measures,
 * drug and alcohol intake, the measured value and state, and a group of blood and pulse-wave
 * readings. compareTo orders records by testTime, so Collections.sort puts a list of them oldest
 * first. The decimal readings are BigDecimal, which keeps their exact digits. Most fields are
 * wrapper types that stay null until set, except clientType and mealType, which are primitive ints
 * defaulting to 0.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 测试结果
 */
public class UserTestResultRecordsDto implements Serializable,Comparable<UserTestResultRecordsDto> {
    /**
     * Long wrapper, so it stays null until set.
     */
    private Long id; //(主键)
    private Long userId; //(用户ID)

    /**
     * Read and written only through getRemarks and setRemarks.
     */
    private String remark; //(备注）
    /**
     * Primitive int, so it reads 0 when never set. Its only accessors are getClient_type and
     * setClient_type.
     */
    private int clientType;//(客户端类型）

    private Long mealTime;//用餐时间
    /**
     * Sort key for compareTo. Every record that takes part in a comparison must have it set.
     */
    private Long testTime;//检测时间
    /**
     * Primitive int that defaults to 0, although its setter takes an Integer.
     */
    private int mealType;//用餐类型
    private Integer testType;//检测类型
    private BigDecimal userHeight; //(身高)
    private BigDecimal userWeight; //(体重)
    private BigDecimal userFpt; //(腰臀比)
    private BigDecimal fingerGlu; //(空腹GLU)
    private BigDecimal userDiabetesType;//(糖尿病类型)
    private String usedDrug;//( 使用药物)
    /**
     * Integer wrapper, so an unset value is null rather than 0.
     */
    private Integer drinkAclVol; //(饮酒量)
    private String aclType;// (酒的种类)
    private Integer isFever; //(发热)
    private String testState;  //测量状态
    private BigDecimal testValue;//测量值
    private String checkcode; //用于数据比较

    private BigDecimal valHgb; //(血红蛋白)
    private BigDecimal valBv;  //(血粘度)
    private BigDecimal valPulse; //( 脉搏)
    private BigDecimal valSoa2; //( 加速度指数)
    private BigDecimal valSt; //(收缩时间)
    private BigDecimal valSh;  //(收缩高度)
    private BigDecimal valEt;  //(舒张时间)
    private BigDecimal valEh; //( 舒张高度)

    /**
     * Returns clientType, which is 0 when it was never set.
     */
    public int getClient_type(){
        return clientType;
    }

    public void setClient_type(int clientType){
        this.clientType = clientType;
    }

    public String getRemarks() {
        return remark;
    }

    public void setRemarks(String remark) {
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMealTime() {
        return mealTime;
    }

    public void setMealTime(Long mealTime) {
        this.mealTime = mealTime;
    }

    public Long getTestTime() {
        return testTime;
    }

    public void setTestTime(Long testTime) {
        this.testTime = testTime;
    }

    public int getMealType() {
        return mealType;
    }

    /**
     * The Integer is unboxed on assignment, so passing null throws NullPointerException. As a
     * result getMealType never returns null.
     */
    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public Integer getTestType() {
        return testType;
    }

    public void setTestType(Integer testType) {
        this.testType = testType;
    }

    public BigDecimal getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(BigDecimal userHeight) {
        this.userHeight = userHeight;
    }

    public BigDecimal getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(BigDecimal userWeight) {
        this.userWeight = userWeight;
    }

    public BigDecimal getUserFpt() {
        return userFpt;
    }

    public void setUserFpt(BigDecimal userFpt) {
        this.userFpt = userFpt;
    }

    public BigDecimal getFingerGlu() {
        return fingerGlu;
    }

    public void setFingerGlu(BigDecimal fingerGlu) {
        this.fingerGlu = fingerGlu;
    }

    public BigDecimal getUserDiabetesType() {
        return userDiabetesType;
    }

    public void setUserDiabetesType(BigDecimal userDiabetesType) {
        this.userDiabetesType = userDiabetesType;
    }

    public String getUsedDrug() {
        return usedDrug;
    }

    public void setUsedDrug(String usedDrug) {
        this.usedDrug = usedDrug;
    }

    public Integer getDrinkAclVol() {
        return drinkAclVol;
    }

    public void setDrinkAclVol(Integer drinkAclVol) {
        this.drinkAclVol = drinkAclVol;
    }

    public String getAclType() {
        return aclType;
    }

    public void setAclType(String aclType) {
        this.aclType = aclType;
    }

    public Integer getIsFever() {
        return isFever;
    }

    public void setIsFever(Integer isFever) {
        this.isFever = isFever;
    }

    public String  getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public BigDecimal getTestValue() {
        return testValue;
    }

    public void setTestValue(BigDecimal testValue) {
        this.testValue = testValue;
    }

    public BigDecimal getValHgb() {
        return valHgb;
    }

    public void setValHgb(BigDecimal valHgb) {
        this.valHgb = valHgb;
    }

    public BigDecimal getValBv() {
        return valBv;
    }

    public void setValBv(BigDecimal valBv) {
        this.valBv = valBv;
    }

    public BigDecimal getValPulse() {
        return valPulse;
    }

    public void setValPulse(BigDecimal valPulse) {
        this.valPulse = valPulse;
    }

    public BigDecimal getValSoa2() {
        return valSoa2;
    }

    public void setValSoa2(BigDecimal valSoa2) {
        this.valSoa2 = valSoa2;
    }

    public BigDecimal getValSt() {
        return valSt;
    }

    public void setValSt(BigDecimal valSt) {
        this.valSt = valSt;
    }

    public BigDecimal getValSh() {
        return valSh;
    }

    public void setValSh(BigDecimal valSh) {
        this.valSh = valSh;
    }

    public BigDecimal getValEt() {
        return valEt;
    }

    public void setValEt(BigDecimal valEt) {
        this.valEt = valEt;
    }

    public BigDecimal getValEh() {
        return valEh;
    }

    public void setValEh(BigDecimal valEh) {
        this.valEh = valEh;
    }

    public  String getCheckcode(){
        return checkcode;
    }

    public void setCheckcode(String checkcode){
        this.checkcode = checkcode;
    }

    /**
     * Two different records with the same testTime compare as 0, so a sorted set or map keyed on
     * this order keeps only one of them.
     */
    @Override
    public int compareTo(UserTestResultRecordsDto userTestResultRecordsDto) {
        // Delegates to Long.compareTo, which gives ascending order. A record with testTime 1000
        // sorts before one with 2000, and equal times return 0. A null testTime on either side
        // throws NullPointerException.
        return this.getTestTime().compareTo(userTestResultRecordsDto.getTestTime());
    }
}
