/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): what a message holds. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();
}
