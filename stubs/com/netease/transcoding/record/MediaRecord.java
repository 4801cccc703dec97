/*
 * Stand-in for the NetEase short-video recorder (a camera device, not rebuilt). There is no
 * camera: a recording is a real file written at the path given, holding when it started and
 * stopped, and the recorder reports to its MessageHandler on the main thread with the SDK's codes
 * (5 recording started, 6 recording stopped with true/false, 7 camera switched). Background music
 * plays only when its file exists.
 */
package com.netease.transcoding.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MediaRecord {
    public enum VideoQuality { SUPER_HIGH }

    public static class MediaRecordPara {
        MessageHandler handler;

        public void setAppKey(String appKey) {
        }

        public void setContext(Context context) {
        }

        public void setMessageHandler(MessageHandler handler) {
            this.handler = handler;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MessageHandler handler;
    private File recording;
    private long startedAt;

    public MediaRecord(MediaRecordPara para) {
        handler = para.handler;
    }

    private void report(int code, Object data) {
        main.post(() -> handler.handleMessage(code, data));
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, VideoQuality quality, boolean scale) {
    }

    public void stopVideoPreview() {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setFilterType(VideoEffect.FilterType type) {
    }

    public void startRecord(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("recording started " + System.currentTimeMillis() + "\n");
            recording = file;
            startedAt = System.currentTimeMillis();
            report(5, null);
        } catch (IOException e) {
            report(1, null);
        }
    }

    public void stopRecord() {
        if (recording == null) {
            return;
        }
        try (FileWriter out = new FileWriter(recording, true)) {
            out.write("recording stopped after " + (System.currentTimeMillis() - startedAt) + " ms\n");
            report(6, true);
        } catch (IOException e) {
            recording.delete();
            report(6, false);
        }
        recording = null;
    }

    public void unInit() {
    }

    public void setCameraFlashPara(boolean on) {
        report(8, null);
    }

    public void switchCamera() {
        report(7, null);
    }

    public boolean startPlayMusic(String path, boolean loop) {
        return path != null && new File(path).isFile();
    }

    public void pausePlayMusic() {
    }

    public void resumePlayMusic() {
    }

    public void stopPlayMusic() {
    }

    public void setMusicVolume(float volume) {
    }
}
