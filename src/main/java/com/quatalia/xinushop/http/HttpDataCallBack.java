/*
 * Base OkGo string callback for the app's requests: success only logs the body, so callers
 * override onSuccess to use it, while failures are logged with their exception and shown as a
 * short toast on the given activity.
 */
package com.quatalia.xinushop.http;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.utils.ToastUtil;

/**
 * 接口回调：请求失败时在当前页面提示
 */
public class HttpDataCallBack extends StringCallback {

    private final Activity activity;

    public HttpDataCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.i("HttpDataCallBack", String.valueOf(response.body()));
    }

    @Override
    public void onError(Response<String> response) {
        Log.e("HttpDataCallBack", "request failed", response.getException());
        // With a null activity the failure is only logged.
        if (activity != null) {
            ToastUtil.shortToast(activity, "网络连接失败");
        }
    }
}
