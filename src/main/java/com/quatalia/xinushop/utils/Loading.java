/*
 * Keeps at most one progress dialog in a static field.
 */
package com.quatalia.xinushop.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局加载框：同一时间只显示一个
 */
public class Loading {

    private static ProgressDialog dialog;

    public static void showLoading(Activity activity) {
        // Any dialog still showing is dismissed first, so only one exists at a time.
        stopLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        // The back key cannot close it; only stopLoading does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a second stop does
        // nothing.
        dialog = null;
    }
}
