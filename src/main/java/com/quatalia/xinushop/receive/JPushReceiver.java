/*
 * Subclasses the JPush SDK's message receiver without overriding any callback.
 */
package com.quatalia.xinushop.receive;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
