/*
 * Models the user returned on login or phone binding as object, then user, whose fields include
 * loginToken, userId, phone, password, avatar and signature. All are read-only here; missing
 * strings read null and a missing userId reads 0, so callers cannot tell it apart from an id of 0.
 */
package com.quatalia.xinushop.bean;

/**
 * 登录 / 绑定手机号返回的用户信息
 */
public class UserDataBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String loginToken;
            private int userId;
            private String userPhone;
            private String password;
            private String headPortrait;
            private String signature;

            public String getLoginToken() {
                return loginToken;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getPassword() {
                return password;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getSignature() {
                return signature;
            }
        }
    }
}
