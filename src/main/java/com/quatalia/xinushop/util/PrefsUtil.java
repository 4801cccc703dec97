/*
 * Reads and writes boolean settings in a private SharedPreferences file whose name the caller
 * passes on each call.
 */
package com.quatalia.xinushop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类（旧版）：第二个参数是配置文件名
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        prefs(context, file).edit().putBoolean(key, value).apply();
    }
}
