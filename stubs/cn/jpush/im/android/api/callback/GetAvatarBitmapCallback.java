/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient). */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {
    public abstract void gotResult(int status, String desc, Bitmap bitmap);
}
