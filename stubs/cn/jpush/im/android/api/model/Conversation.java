/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): a single chat. */
package cn.jpush.im.android.api.model;

public class Conversation {
}
