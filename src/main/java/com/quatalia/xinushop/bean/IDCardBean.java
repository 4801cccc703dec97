/*
 * Carries identity-card verification data under extend: an int type plus a nested record with a
 * state and the two card image addresses.
 */
package com.quatalia.xinushop.bean;

/**
 * 个人身份证认证信息
 */
public class IDCardBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        /**
         * type and state are plain ints whose codes are not defined here; both read 0 when absent.
         */
        private int type;
        private UserIdCardCertificationBean userIdCardCertification;

        public int getType() {
            return type;
        }

        public UserIdCardCertificationBean getUserIdCardCertification() {
            return userIdCardCertification;
        }

        public static class UserIdCardCertificationBean {
            private int state;
            /**
             * Image addresses are null when absent.
             */
            private String idCardImagePositive;
            private String idCardImageOpposite;

            public int getState() {
                return state;
            }

            public String getIdCardImagePositive() {
                return idCardImagePositive;
            }

            public String getIdCardImageOpposite() {
                return idCardImageOpposite;
            }
        }
    }
}
