/*
 * Wraps JMessageClient account calls in static methods that each log the asynchronous result code
 * and message under a tag for that operation. Registration chains into login from its callback.
 * The singleton holds no state, since every operation is static.
 */
package com.quatalia.xinushop.im;

import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;

/**
 * Jiguang IM
 */

public class JMessageManager {
    private static JMessageManager jMessageManager;

    /**
     * Creates the instance on the first call and returns that same object afterwards; it carries
     * no fields, so callers can equally use the static methods directly.
     */
    public static JMessageManager getInstance(){
        if (jMessageManager == null){
            jMessageManager = new JMessageManager();
        }
        return jMessageManager;
    }

    public static void register(final String userName, final String password){
        JMessageClient.register(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.i("JMessage.register","i=" + i + "\ns==" + s);
                // Runs for every result code, including a non-zero failure, so a failed
                // registration still leads to a login attempt with the same credentials.
                JMessageManager.login(userName, password);
            }
        });
    }

    public static void login(final String userName, final String password){
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.i("JMessage.login","i=" + i + "\ns==" + s);
            }
        });
    }

    public static void logout(){
        // Called with no callback, so unlike the other operations nothing is logged here.
        JMessageClient.logout();
    }

    public static void updateMyInfo(final UserInfo.Field field, final UserInfo userInfo){
        JMessageClient.updateMyInfo(field, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.i("JMessage.updateMyInfo","i=" + i + "\ns==" + s);
            }
        });
    }

    public static void updateUserPassword(final String oldPass, String newPass){
        JMessageClient.updateUserPassword(oldPass, newPass, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.i("JMessage.updatePassword","i=" + i + "\ns==" + s);
            }
        });
    }

    public static void updateUserAvatar(File avatarFile) {
        JMessageClient.updateUserAvatar(avatarFile, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                Log.i("JMessage.updateAvatar","i=" + status + "\ns==" + desc);
            }
        });
    }

}
