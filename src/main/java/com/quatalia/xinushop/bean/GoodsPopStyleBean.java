/*
 * Plain mutable value with a getter and setter per field; nothing is checked, so a negative num or
 * price is stored as given.
 */
package com.quatalia.xinushop.bean;

/**
 * 商品详情弹窗中的一个款式：名称、价格、库存
 */
public class GoodsPopStyleBean {

    private String style;
    private double price;
    private int num;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
