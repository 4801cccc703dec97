/*
 * Models a payment order response as extend, then sdk, where sdk holds seven read-only strings,
 * including timestamp, which is kept as text and not parsed here.
 */
package com.quatalia.xinushop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果：调起支付所需的签名参数
 */
public class WXPayOrderBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private SdkBean sdk;

        public SdkBean getSdk() {
            return sdk;
        }

        public static class SdkBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword and cannot name a field, so this maps the JSON key package
             * onto packageX; without the annotation Gson would look for a key named packageX and
             * leave this null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
