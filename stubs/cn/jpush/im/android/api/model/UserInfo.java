/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): one IM account. */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

import java.io.File;

public class UserInfo {
    public enum Field { nickname, signature, all }

    final String userName;
    final String appKey;
    String password;
    String nickname;
    String signature;
    File avatar;
    int noDisturb;

    UserInfo(String userName, String appKey, String password) {
        this.userName = userName;
        this.appKey = appKey;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The nick name, or the user name when none is set. */
    public String getNickname() {
        return nickname == null ? userName : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        // The value is only kept in this object, and success is always posted; JMessage sends the
        // setting to its server and can report a failure.
        this.noDisturb = noDisturb;
        Store.MAIN.post(() -> callback.gotResult(0, "Success"));
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        Bitmap bitmap = avatar == null ? null : BitmapFactory.decodeFile(avatar.getPath());
        Store.MAIN.post(() -> {
            if (bitmap == null) {
                callback.gotResult(871300, "no avatar", null);
            } else {
                callback.gotResult(0, "Success", bitmap);
            }
        });
    }
}
