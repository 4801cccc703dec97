/*
 * Listens for IM login-state changes and, when the account is forced offline, clears the local
 * session and returns the user to the login screen. The constructor registers the instance with
 * JMessageClient, which delivers LoginStateChangeEvent to onEventMainThread on the main thread.
 * Each handled reason repeats the same steps in the same order.
 */
package com.quatalia.xinushop.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.AppManager;
import com.quatalia.xinushop.utils.SPUtil;
import com.quatalia.xinushop.utils.ToastUtil;

/**
 * 极光推送
 */

public class LogoutEventReceiver {
    /**
     * Used for the toasts and the SPUtil writes; the Intent and the alias removal use the current
     * activity instead.
     */
    private Context mContext;

    public LogoutEventReceiver(Context context){
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEventMainThread(LoginStateChangeEvent event) {
        //处理登录状态变化事件
        LoginStateChangeEvent.Reason reason = event.getReason();//获取变化原因
        event.getMyInfo();//获取当前被登出账号的信息
        // 退出登录
        final Activity activity = AppManager.getAppManager().currentActivity();
        // Built from the foreground activity captured before finishAllActivity runs; that same
        // reference then starts LoginActivity once the stack is finished.
        final Intent intent = new Intent(activity , LoginActivity.class);
        // Only these three reasons are handled; any other reason matches no case, so the session
        // stays as it is.
        switch (reason) {
            case user_password_change:
                ToastUtil.shortToast(mContext, "用户密码在服务器端被修改");
                // The alias is removed with the user id from UserManager before the stored userId
                // is reset to 0 on the next lines.
                JPushInterface.deleteAlias(activity , UserManager.getInstance().getUserId());
                SPUtil.putString(mContext, "token","");
                SPUtil.putInt(mContext , "userId" , 0);
                JMessageManager.logout();
                // The existing activities are finished before LoginActivity is started, so that
                // the login screen is opened last.
                AppManager.getAppManager().finishAllActivity();
                activity.startActivity(intent);
                break;
            case user_logout:
                ToastUtil.shortToast(mContext, "用户换设备登录");
                JPushInterface.deleteAlias(activity , UserManager.getInstance().getUserId());
                SPUtil.putString(mContext, "token","");
                SPUtil.putInt(mContext , "userId" , 0);
                JMessageManager.logout();
                AppManager.getAppManager().finishAllActivity();
                activity.startActivity(intent);
                break;
            case user_deleted:
                ToastUtil.shortToast(mContext, "用户被删除");
                JPushInterface.deleteAlias(activity , UserManager.getInstance().getUserId());
                SPUtil.putString(mContext, "token","");
                SPUtil.putInt(mContext , "userId" , 0);
                JMessageManager.logout();
                AppManager.getAppManager().finishAllActivity();
                activity.startActivity(intent);
                break;

        }

    }


}
