/*
 * Mutable holder for one attribute row. Price and count are strings, so nothing here checks that
 * they are numbers; callers must parse them and handle bad text.
 */
package com.quatalia.xinushop.bean;

/**
 * 添加商品时的一条属性类别：名称、价格、库存
 */
public class AddGoodsAttrsBean {

    private String name;
    private String price;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
