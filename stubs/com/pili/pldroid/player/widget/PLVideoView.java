/*
 * Stand-in for the Pili (PLDroid) player, a video renderer that is not rebuilt: a plain view that
 * keeps the path it is given and whether it is playing. It decodes and draws nothing, and
 * contacts nothing; the buffering indicator is hidden once playback "starts".
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;

public class PLVideoView extends FrameLayout {
    private String videoPath;
    private boolean playing;
    private View bufferingIndicator;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setLooping(boolean looping) {
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
    }

    public void start() {
        if (videoPath != null) {
            playing = true;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
