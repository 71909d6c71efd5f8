/*
 * Serializable bean for one entry of the sport catalogue: id, name, picture path and energy used.
 * HttpSport loads lists of it into its static sportList.
 */
package com.miviza.basiclib.bean.ReponesBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 运动
 */
public class BgmSports implements Serializable {
    private Long id;

    private String sportName;//名称
    private String pictureUrl;//图片路径
    /**
     * BigDecimal keeps the exact decimal digits of the value, with no binary floating-point
     * rounding.
     */
    private BigDecimal sportEnergy;//运动消耗热量

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getSportEnergy() {
        return sportEnergy;
    }

    public void setSportEnergy(BigDecimal sportEnergy) {
        this.sportEnergy = sportEnergy;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
