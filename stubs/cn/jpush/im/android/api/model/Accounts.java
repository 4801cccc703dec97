/*
 * Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): the accounts of the
 * local IM store, shared by every client in this process.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Accounts {
    public static final String APP_KEY = "local";
    private static final Map<String, UserInfo> USERS = new LinkedHashMap<>();

    public static synchronized UserInfo register(String userName, String password) {
        if (USERS.containsKey(userName)) {
            return null;
        }
        UserInfo user = new UserInfo(userName, APP_KEY, password);
        USERS.put(userName, user);
        return user;
    }

    public static synchronized UserInfo find(String userName) {
        return USERS.get(userName);
    }

    public static boolean passwordMatches(UserInfo user, String password) {
        return user.password.equals(password);
    }

    public static void setPassword(UserInfo user, String password) {
        user.password = password;
    }

    public static void setAvatar(UserInfo user, File avatar) {
        user.avatar = avatar;
    }

    public static void copyField(UserInfo.Field field, UserInfo from, UserInfo to) {
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) {
            to.nickname = from.nickname;
        }
        if (field == UserInfo.Field.signature || field == UserInfo.Field.all) {
            to.signature = from.signature;
        }
    }
}
