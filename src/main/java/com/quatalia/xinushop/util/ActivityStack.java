/*
 * Closes the activities recorded in AppManager, newest first, by passing the call on to it.
 */
package com.quatalia.xinushop.util;

import com.quatalia.xinushop.utils.AppManager;

/**
 * 界面栈（旧版）：主程序的界面都记在 AppManager 里
 */
public class ActivityStack {

    /** 关闭全部界面 */
    public static void finishAll() {
        AppManager.getAppManager().finishAllActivity();
    }
}
