/*
 * A mutable row bean. AppCache.getDrugClassifies fills classify with a class name and drugId with
 * that class's index in getDrugTypes().
 */
package com.miviza.basiclib.bean;

/**
 * 药品分类列表的一行
 */
public class DrugClassifyBean {
    private String classify;
    private Integer drugId;

    public String getClassify() {
        return classify;
    }

    public Integer getDrugId() {
        return drugId;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setDrugId(Integer drugId) {
        this.drugId = drugId;
    }
}
