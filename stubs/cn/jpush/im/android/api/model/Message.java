/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): one message. */
package cn.jpush.im.android.api.model;

public class Message {
}
