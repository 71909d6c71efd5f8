/*
 * An immutable shop item whose five values are fixed by the constructor and only read back.
 */
package com.miviza.basiclib.bean;

/**
 * 商品
 */
public class Commodity {
    private String name;
    /**
     * Price and sales are held as display strings, not numbers.
     */
    private String price;
    private String sales;
    private String shop;
    /**
     * A drawable resource id, not a URL; CommodityAdapter passes it to setImageResource.
     */
    private int image;

    public Commodity(String name, String price, String sales, String shop, int image) {
        this.name = name;
        this.price = price;
        this.sales = sales;
        this.shop = shop;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getShop() {
        return shop;
    }

    public int getImage() {
        return image;
    }
}
