/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): logs each call at the chosen level. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        // HEADERS logs only this line, just as BASIC does, and no response body is logged in this
        // stub, unlike OkGo, which also logs headers and bodies.
        StringBuilder line = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            line.append(' ').append(buffer.readUtf8());
        }
        logger.log(colorLevel, line.toString());
        Response response = chain.proceed(request);
        logger.log(colorLevel, "<-- " + response.code() + ' ' + request.url());
        return response;
    }
}
