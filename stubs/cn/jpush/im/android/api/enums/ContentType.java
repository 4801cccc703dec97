/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient). */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, voice, image, video, prompt
}
