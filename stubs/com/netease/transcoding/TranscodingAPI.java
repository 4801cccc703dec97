/*
 * Stand-in for the NetEase transcoder (a media processor, not rebuilt): VODProcess joins the
 * recorded segment files, in order, into the output file, reporting progress per segment, and
 * answers with the SDK's codes (0 done, 5 no input, 6 the output can't be made). Music is not
 * mixed in.
 */
package com.netease.transcoding;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class TranscodingAPI {
    private static final TranscodingAPI INSTANCE = new TranscodingAPI();

    public interface ProgressCallback {
        void onProgress(int progress, int range);
    }

    public static class TranscodePara {
        TranSource source;
        TranOut out;

        public void setSource(TranSource source) {
            this.source = source;
        }

        public void setOut(TranOut out) {
            this.out = out;
        }

        public TranOut getOut() {
            return out;
        }

        public void setMixAudio(TranMixAudio mixAudio) {
        }
    }

    public static class TranSource {
        String[] filePaths;

        public void setFilePaths(String[] filePaths) {
            this.filePaths = filePaths;
        }

        /**
         * Ignored here, as are the volume and merge size below: segments are joined byte for byte,
         * without the SDK's fade, volume or resizing.
         */
        public void setVideoFadeDuration(int duration) {
        }

        public void setAudioVolume(float volume) {
        }

        public void setMergeWidth(int width) {
        }

        public void setMergeHeight(int height) {
        }
    }

    public static class TranOut {
        String filePath;
        ProgressCallback callBack;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setCallBack(ProgressCallback callBack) {
            this.callBack = callBack;
        }
    }

    public static class TranMixAudio {
        public void setFilePath(String filePath) {
        }

        public void setMixVolume(float volume) {
        }

        public void setFadeDuration(int duration) {
        }
    }

    public static TranscodingAPI getInstance() {
        return INSTANCE;
    }

    public int VODProcess(TranscodePara para) {
        String[] inputs = para.source == null ? null : para.source.filePaths;
        if (inputs == null || inputs.length == 0) {
            return 5;
        }
        File out = new File(para.out.filePath);
        out.getParentFile().mkdirs();
        try (OutputStream stream = Files.newOutputStream(out.toPath())) {
            for (int i = 0; i < inputs.length; i++) {
                stream.write(Files.readAllBytes(new File(inputs[i]).toPath()));
                if (para.out.callBack != null) {
                    para.out.callBack.onProgress(i + 1, inputs.length);
                }
            }
            return 0;
        } catch (IOException e) {
            out.delete();
            return 6;
        }
    }

    /**
     * Does nothing in this stub, where VODProcess runs to its end on the caller's thread; the SDK
     * stops a running process.
     */
    public void stopVODProcess() {
    }

    public void unInit() {
    }
}
