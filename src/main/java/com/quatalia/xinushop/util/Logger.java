/*
 * Writes debug-level log lines; log and debug both pass their arguments to Log.d unchanged.
 */
package com.quatalia.xinushop.util;

import android.util.Log;

/**
 * 日志工具类（旧版）
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
