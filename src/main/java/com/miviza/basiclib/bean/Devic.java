/*
 * An immutable device entry holding a name, a model and a drawable resource id for its icon, all
 * fixed at construction.
 */
package com.miviza.basiclib.bean;

/**
 * 设备
 */
public class Devic {
    private String name;
    private String model;
    private int image;

    public Devic(String name, String model, int image) {
        this.name = name;
        this.model = model;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public int getImage() {
        return image;
    }
}
