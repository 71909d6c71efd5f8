/*
 * One drug entry. updateDrugRecord Gson-encodes a list of these into the usedDrugs string, under
 * the keys id and value.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 一次用药中的一种药
 */
public class UsedDrugsParam {
    private Integer id;
    private Double value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
