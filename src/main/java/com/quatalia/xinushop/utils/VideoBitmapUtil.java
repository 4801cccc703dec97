/*
 * Takes one frame of a local or remote video as a Bitmap, or returns null when that fails.
 */
package com.quatalia.xinushop.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

/**
 * 取视频第一帧作为封面：本地路径或网络地址
 */
public class VideoBitmapUtil {

    public static Bitmap getBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Addresses starting with http go through the overload that takes a header map, here
            // an empty one.
            if (videoPath.startsWith("http")) {
                retriever.setDataSource(videoPath, new HashMap<>());
            } else {
                retriever.setDataSource(videoPath);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // release runs on every path, and its own failures are ignored.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
