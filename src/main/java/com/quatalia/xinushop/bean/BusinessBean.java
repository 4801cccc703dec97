/*
 * Holds the enterprise certification response: extend.type plus a nested record whose state and
 * enterprisePhoto describe the certification. Both numbers are plain ints whose meanings this
 * class does not define.
 */
package com.quatalia.xinushop.bean;

/**
 * 商家企业认证信息
 */
public class BusinessBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int type;
        private UserEnterpriseCertificationBean userEnterpriseCertification;

        public int getType() {
            return type;
        }

        public UserEnterpriseCertificationBean getUserEnterpriseCertification() {
            return userEnterpriseCertification;
        }

        public static class UserEnterpriseCertificationBean {
            private int state;
            private String enterprisePhoto;

            public int getState() {
                return state;
            }

            public String getEnterprisePhoto() {
                return enterprisePhoto;
            }
        }
    }
}
