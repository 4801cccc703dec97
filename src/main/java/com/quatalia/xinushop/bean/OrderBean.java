/*
 * Carries one item of the order confirmation screen between Android components as a Parcelable,
 * with getters and setters for editing its fields. writeToParcel and the Parcel constructor form a
 * pair: they must write and read the same eight fields in the same order and types, or every field
 * after the first mismatch is read wrongly. The only constructor takes a Parcel, so instances are
 * built from one and then changed through the setters.
 */
package com.quatalia.xinushop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认订单页的一条待支付商品
 */
public class OrderBean implements Parcelable {

    private String orderImg;
    private String orderName;
    private String orderStyle;
    private double orderExpress;
    private double orderPrice;
    private int orderNum;
    private int goodsId;
    private int cartId;

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, two doubles,
     * three ints. A new field must go at the same position in both methods.
     */
    public OrderBean(Parcel in) {
        orderImg = in.readString();
        orderName = in.readString();
        orderStyle = in.readString();
        orderExpress = in.readDouble();
        orderPrice = in.readDouble();
        orderNum = in.readInt();
        goodsId = in.readInt();
        cartId = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances when unparceling, and newArray to
     * build typed OrderBean arrays.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings, doubles and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderImg);
        dest.writeString(orderName);
        dest.writeString(orderStyle);
        dest.writeDouble(orderExpress);
        dest.writeDouble(orderPrice);
        dest.writeInt(orderNum);
        dest.writeInt(goodsId);
        dest.writeInt(cartId);
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(String orderStyle) {
        this.orderStyle = orderStyle;
    }

    public double getOrderExpress() {
        return orderExpress;
    }

    public void setOrderExpress(double orderExpress) {
        this.orderExpress = orderExpress;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }
}
