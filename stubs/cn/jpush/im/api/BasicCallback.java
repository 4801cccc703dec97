/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient). */
package cn.jpush.im.api;

public abstract class BasicCallback {
    /** status 0 is success; desc says what went wrong otherwise. */
    public abstract void gotResult(int status, String desc);
}
