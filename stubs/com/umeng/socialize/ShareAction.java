/*
 * Stand-in for Umeng share (a share and sign-in service, not rebuilt): nothing is contacted. A
 * platform counts as installed when the setting umeng.account.<PLATFORM> (a system property, e.g.
 * umeng.account.WEIXIN) names an account; then a share succeeds, else it fails as Umeng reports an
 * app that is not installed. Answers come on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** The account the setting names for this platform, or null when it is "not installed". */
    static String account(SHARE_MEDIA platform) {
        return System.getProperty("umeng.account." + platform.name());
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        boolean installed = account(platform) != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (installed) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new Throwable("没有安装应用"));
            }
        });
    }
}
