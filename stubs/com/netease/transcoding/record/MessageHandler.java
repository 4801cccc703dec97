/* Part of the NetEase SDK stand-in (see MediaRecord): what the recorder reports, by code. */
package com.netease.transcoding.record;

public interface MessageHandler {
    void handleMessage(int code, Object data);
}
