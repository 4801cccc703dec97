/* Part of the JPush stand-in (see cn.jpush.android.api.JPushInterface): the SDK's receiver base; it handles nothing itself. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
