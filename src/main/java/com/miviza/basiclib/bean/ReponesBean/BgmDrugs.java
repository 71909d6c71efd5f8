/*
 * Holds one drug from the drug catalogue as a serializable bean: id, name, picture path, drug
 * type, usage type, pinyin spelling and unit. HttpDrug caches, searches and matches lists of it.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;

/**
 * 药品数据
 */
public class BgmDrugs implements Serializable {

    /**
     * HttpDrug.get_drug_for_recodrd unboxes this value, so there a null id throws
     * NullPointerException. checkRepetDrug compares it with Objects.equals instead.
     */
    private Integer id;

    private String drugName;//药名
    private String pictureUrl;//图
    private Integer drugType;//药品类型
    private Integer usedType;//用药类型
    /**
     * HttpDrug.getDrugByPinYin searches this field, along with drugName, by substring.
     */
    private String pinyin;//药品拼音
    private Integer unit;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getDrugName() {
        return drugName;
    }

    /**
     * The only method that writes drugName.
     */
    public void setDrgNameu(String drugName) {
        this.drugName = drugName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getDrugType() {
        return drugType;
    }

    public void setDrugType(Integer drugType) {
        this.drugType = drugType;
    }

    public Integer getUsedType() {
        return usedType;
    }

    public void setUsedType(Integer usedType) {
        this.usedType = usedType;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }
}
