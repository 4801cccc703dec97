/*
 * Read-only wrapper whose only value is extend.sdk; Gson leaves it null if the key is absent.
 */
package com.quatalia.xinushop.bean;

/**
 * 支付宝支付下单结果：签名后的订单信息串
 */
public class AliPayOrderPayBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private String sdk;

        public String getSdk() {
            return sdk;
        }
    }
}
