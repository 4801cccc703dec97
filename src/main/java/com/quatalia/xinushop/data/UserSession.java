/*
 * Static helpers over the logged-in user, whose data the rest of the app keeps both in UserManager
 * and in SPUtil preferences. telephone is filled only by load and save and cleared by logout, so
 * it stays null until one of them has run.
 */
package com.quatalia.xinushop.data;

import android.content.Context;

import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

/**
 * 当前用户（旧版）：读写主程序保存的登录用户（UserManager 与 SPUtil 的 "userId"/"phone"/"token"）
 */
public class UserSession {

    /** 账户绑定的手机号 */
    public static String telephone;

    /** 读取主程序登录的用户，返回用户 id，未登录为 0 */
    public static int load(Context context) {
        telephone = SPUtil.getString(context, "phone", "");
        int userId = UserManager.getInstance().getUserId();
        // UserManager's id is preferred; the stored "userId" is read only when UserManager reports
        // 0, so 0 comes back only if both are 0.
        return userId != 0 ? userId : SPUtil.getInt(context, "userId", 0);
    }

    /** 保存一项用户信息（旧版只保存 "telephone"） */
    public static void save(Context context, String key, String value) {
        if ("telephone".equals(key)) {
            telephone = value;
            SPUtil.putString(context, "phone", value);
            UserManager.getInstance().setUserPhone(value);
        }
    }

    /** 退出登录：清掉主程序保存的用户 */
    public static void logout(Context context) {
        telephone = null;
        SPUtil.putString(context, "token", "");
        SPUtil.putInt(context, "userId", 0);
        UserManager.getInstance().setLoginToken("");
        UserManager.getInstance().setUserId(0);
    }
}
