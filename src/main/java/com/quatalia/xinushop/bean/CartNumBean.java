/*
 * Wrapper whose only value is the quantity returned after a cart change, at extend.number.
 */
package com.quatalia.xinushop.bean;

/**
 * 修改购物车数量结果
 */
public class CartNumBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int number;

        public int getNumber() {
            return number;
        }
    }
}
