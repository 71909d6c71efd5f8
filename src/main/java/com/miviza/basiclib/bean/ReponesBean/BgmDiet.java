/*
 * Food library entry with an id, a name and an energy value. getFoods has Gson build a list of
 * these from the reply data, and the class has only getters.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 食物库
 */
public class BgmDiet implements Serializable {
    private Integer id;
    private String foodName;
    private BigDecimal foodEnergy;

    public Integer getId() {
        return id;
    }

    public String getFoodName() {
        return foodName;
    }

    public BigDecimal getFoodEnergy() {
        return foodEnergy;
    }
}
