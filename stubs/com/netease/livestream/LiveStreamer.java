/*
 * Stand-in for the NetEase live streamer (a camera and an uplink, not rebuilt): it keeps the
 * address it streams to and whether it is streaming; no camera is opened and nothing is sent.
 */
package com.netease.livestream;

import android.content.Context;

import com.netease.vcloud.video.render.NeteaseView;

public class LiveStreamer {
    private String pushUrl;
    private boolean flashOn;

    public LiveStreamer(Context context) {
    }

    public void startPreview(NeteaseView view) {
    }

    /** Starts sending to this address; false when there is none. */
    public boolean startStream(String url) {
        pushUrl = url == null || url.isEmpty() ? null : url;
        return pushUrl != null;
    }

    public void stopStream() {
        pushUrl = null;
    }

    public boolean isStreaming() {
        return pushUrl != null;
    }

    /** Where it streams now, or null. */
    public String getPushUrl() {
        return pushUrl;
    }

    public void switchCamera() {
    }

    public void setFlash(boolean on) {
        flashOn = on;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void release() {
        stopStream();
    }
}
