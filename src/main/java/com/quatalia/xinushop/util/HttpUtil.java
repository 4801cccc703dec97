/*
 * Sends a blocking form POST through the OkHttpClient held by OkGo and returns the reply body
 * parsed as a JSON object.
 */
package com.quatalia.xinushop.util;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步网络请求（旧版），在子线程里调用；与 OkGo 共用同一个 OkHttpClient（同样的代理设置）
 */
public class HttpUtil {

    /** 以表单提交参数，返回服务器的 JSON 对象 */
    public static JSONObject postForJson(String url, Map<String, String> params) throws IOException, JSONException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty string.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response, and its body with it, on every path.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            // Any status outside 200–299 becomes an IOException, for example HTTP 500 followed by
            // the url.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // A body that is not a JSON object makes JSONException reach the caller.
            return new JSONObject(response.body().string());
        }
    }
}
