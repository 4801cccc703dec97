/*
 * Part of the OkGo stand-in (see com.lzy.okgo.OkGo): a request builder that runs through the
 * client given to OkGo, adds the common headers and its own, retries a failed call and answers on
 * the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    private final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.putAll(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The key is dropped in this stub, so nothing is cached or read back, unlike OkGo, which
     * stores responses under it.
     */
    @SuppressWarnings("unchecked")
    public R cacheKey(String key) {
        return (R) this;
    }

    /**
     * The mode is dropped too, so every call goes to the network whatever mode is given, unlike
     * OkGo, which may answer from its cache first.
     */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode mode) {
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build();

    public void execute(Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        Handler main = okGo.getDelivery();
        okhttp3.Request.Builder builder = build().tag(tag);
        HttpHeaders all = new HttpHeaders();
        all.putAll(okGo.getCommonHeaders());
        all.putAll(headers);
        for (Map.Entry<String, String> h : all.headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        okhttp3.Request request = builder.build();
        OkHttpClient client = okGo.getOkHttpClient();
        Object inFlight = new Object();
        okGo.pending().add(inFlight);
        main.post(() -> callback.onStart(this));
        new Thread(() -> {
            Throwable failure = null;
            for (int attempt = 0; attempt <= okGo.getRetryCount(); attempt++) {
                Call call = client.newCall(request);
                try (okhttp3.Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        failure = new IOException("HTTP " + response.code() + " " + request.url());
                        break;
                    }
                    T body = callback.convertResponse(response);
                    int code = response.code();
                    deliver(main, inFlight, callback, () -> callback.onSuccess(new Response<>(body, code, null)));
                    return;
                } catch (IOException e) {
                    failure = e;
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
            }
            Throwable error = failure;
            deliver(main, inFlight, callback, () -> callback.onError(new Response<>(null, -1, error)));
        }, "OkGo " + request.url().encodedPath()).start();
    }

    /** Runs the outcome and onFinish on the main thread; the request is then no longer pending. */
    private static void deliver(Handler main, Object inFlight, Callback<?> callback, Runnable outcome) {
        main.post(() -> {
            try {
                outcome.run();
                callback.onFinish();
            } finally {
                OkGo.getInstance().pending().remove(inFlight);
            }
        });
    }
}
