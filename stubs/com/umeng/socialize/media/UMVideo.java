/* Part of the Umeng share stand-in (see com.umeng.socialize.ShareAction): a video to share. */
package com.umeng.socialize.media;

public class UMVideo {
    public final String url;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }
}
