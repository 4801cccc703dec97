/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): one IM account. */
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Field { nickname, signature, all }

    final String userName;
    final String appKey;
    String password;
    String nickname;
    String signature;
    File avatar;
    int noDisturb;

    UserInfo(String userName, String appKey, String password) {
        this.userName = userName;
        this.appKey = appKey;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
