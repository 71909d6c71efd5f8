/*
 * Sent by addTestResult as a PUT and by updateTestResult as a POST. Gson uses field names as JSON
 * keys, so client_type and test_data go out under exactly those underscored names. client_type is
 * a primitive int and is sent as 0 when unset.
 */
package com.miviza.basiclib.bean;

/**
 * 血糖记录的新增/修改参数
 */
public class TestResultParam {
    private Long id;
    private Long userId;
    private Long mealTime;
    private int client_type;
    private String remarks;
    private String test_data;

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setMealTime(Long mealTime) {
        this.mealTime = mealTime;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTest_data(String test_data) {
        this.test_data = test_data;
    }
}
