/*
 * Stand-in for the JMessage IM SDK, which no registry serves: a local IM store in this process
 * (accounts, the signed-in user), written from the app's calls. Nothing is contacted; callbacks
 * run on the main thread as the SDK's do.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.Accounts;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JMessageClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static UserInfo myInfo;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, boolean msgRoaming) {
    }

    private static void answer(BasicCallback callback, int status, String desc) {
        MAIN.post(() -> callback.gotResult(status, desc));
    }

    public static void register(String userName, String password, BasicCallback callback) {
        boolean created = Accounts.register(userName, password) != null;
        answer(callback, created ? 0 : 898001, created ? "Success" : "user exist");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        UserInfo user = Accounts.find(userName);
        if (user == null) {
            answer(callback, 801003, "user not exist");
        } else if (!Accounts.passwordMatches(user, password)) {
            answer(callback, 801004, "invalid password");
        } else {
            myInfo = user;
            answer(callback, 0, "Success");
        }
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (myInfo == null) {
            answer(callback, 871300, "not logged in");
            return;
        }
        Accounts.copyField(field, info, myInfo);
        answer(callback, 0, "Success");
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        if (myInfo == null || !Accounts.passwordMatches(myInfo, oldPassword)) {
            answer(callback, 801004, "invalid password");
            return;
        }
        Accounts.setPassword(myInfo, newPassword);
        answer(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (myInfo == null || avatar == null || !avatar.isFile()) {
            answer(callback, 871300, "no avatar");
            return;
        }
        Accounts.setAvatar(myInfo, avatar);
        answer(callback, 0, "Success");
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }
}
