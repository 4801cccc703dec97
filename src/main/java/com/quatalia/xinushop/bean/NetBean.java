/*
 * Holds an account id and a token under ret, read through getters only; ret is null when absent.
 */
package com.quatalia.xinushop.bean;

/**
 * 网易云点播创建用户结果
 */
public class NetBean {

    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String accid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }
    }
}
