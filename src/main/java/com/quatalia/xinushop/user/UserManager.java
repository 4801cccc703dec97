/*
 * Holds the logged-in user's details in one process-wide instance that other classes read through
 * getInstance; NoteMsgFragment, for example, sends the token and user id with its requests. Fields
 * start as null or 0 and change only through the setters. Nothing here writes them to disk, and no
 * access is synchronized.
 */
package com.quatalia.xinushop.user;

/**
 * 当前登录用户，进程内共享
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private String loginToken;
    /**
     * 0 until setUserId runs.
     */
    private int userId;
    private String password;
    private String userPhone;
    private String headPortrait;
    private String signature;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
