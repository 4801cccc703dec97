/*
 * Stand-in for the NetEase video-cloud uploader (a storage service, not rebuilt). With an account
 * configured, an upload copies the file into the app's own folder nos/<bucket>/<object>, which
 * keeps it, and hands it to the storage service (PUT at the address the app plays and downloads it
 * from, which the proxy setting sends to the stand-in backend); a query finds the objects kept.
 */
package com.netease.vcloudnosupload;

import android.content.Context;

import com.netease.cloud.nos.android.core.CallRet;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NOSUpload {
    public static final String BUCKET = "vod-local";
    private static NOSUpload instance;

    public static class Config {
        public String appKey;
        public String accid;
        public String token;
    }

    public static class UploadExecutor {
        private final Thread thread;

        UploadExecutor(Thread thread) {
            this.thread = thread;
        }

        public void join() throws InterruptedException {
            thread.join();
        }
    }

    private final File store;
    private final Map<String, String> uploadContexts = new HashMap<>();
    private final OkHttpClient storage = new OkHttpClient();
    private Config config;

    private NOSUpload(Context context) {
        store = new File(context.getFilesDir(), "nos");
    }

    public static synchronized NOSUpload getInstace(Context context) {
        if (instance == null) {
            instance = new NOSUpload(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The config is ignored in this stub, so chunk size, retries and timeouts have no effect,
     * unlike the SDK, which applies them to uploads.
     */
    public void setAcceConfig(AcceleratorConfig config) {
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void fileUploadInit(String fileName, Object callbackUrl, int transcodeId, int watermarkId, Object description,
                               Object userDefInfo, int presetId, Object callbackParams,
                               NOSUploadHandler.UploadInitCallback callback) {
        if (config == null || config.token == null) {
            callback.onFail(403, "no upload account");
            return;
        }
        callback.onSuccess(UUID.randomUUID().toString(), BUCKET, UUID.randomUUID().toString().replace("-", "") + "_" + fileName);
    }

    public synchronized String getUploadContext(File file) {
        return uploadContexts.get(file.getAbsolutePath());
    }

    public synchronized void setUploadContext(File file, String context) {
        uploadContexts.put(file.getAbsolutePath(), context);
    }

    /**
     * The token and the given context are not used here: the whole file is sent at once with no
     * resume, and progress is reported once at the end rather than per chunk as in the SDK.
     */
    public UploadExecutor putFileByHttps(File file, String uploadContext, String bucket, String object, String token,
                                         NOSUploadHandler.UploadCallback callback) {
        Thread thread = new Thread(() -> {
            callback.onUploadContextCreate(uploadContext, object);
            File target = new File(new File(store, bucket), object);
            try {
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Request put = new Request.Builder().url("http://vod.example/videos/" + object)
                        .put(RequestBody.create(MediaType.parse("video/mp4"), file)).build();
                try (Response stored = storage.newCall(put).execute()) {
                    if (!stored.isSuccessful()) {
                        throw new IOException("storage answered " + stored.code());
                    }
                }
                callback.onProcess(file.length(), file.length());
                callback.onSuccess(new CallRet(object, "ok"));
            } catch (IOException e) {
                callback.onFailure(new CallRet(object, e.getMessage()));
            }
        }, "NOSUpload " + object);
        thread.start();
        return new UploadExecutor(thread);
    }

    public void videoQuery(List<String> objectNames, NOSUploadHandler.VideoQueryCallback callback) {
        List<NOSUploadHandler.VideoQueryCallback.QueryResItem> items = new ArrayList<>();
        for (String name : objectNames) {
            if (!new File(new File(store, BUCKET), name).isFile()) {
                callback.onFail(404, "no such object: " + name);
                return;
            }
            NOSUploadHandler.VideoQueryCallback.QueryResItem item = new NOSUploadHandler.VideoQueryCallback.QueryResItem();
            item.objectName = name;
            items.add(item);
        }
        callback.onSuccess(items);
    }
}
