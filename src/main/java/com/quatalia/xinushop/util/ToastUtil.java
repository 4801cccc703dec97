/*
 * Passes the message straight to the short toast in the utils package.
 */
package com.quatalia.xinushop.util;

import android.content.Context;

/**
 * Toast 工具类（旧版），与 utils.ToastUtil 同一件事
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        com.quatalia.xinushop.utils.ToastUtil.shortToast(context, msg);
    }
}
