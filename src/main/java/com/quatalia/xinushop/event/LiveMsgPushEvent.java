/*
 * Immutable carrier of two strings, an extra payload and a message, set once through the
 * constructor.
 */
package com.quatalia.xinushop.event;

public class LiveMsgPushEvent {
    private String extra;
    private String msg;

    public LiveMsgPushEvent(String extra,String msg) {
        this.extra = extra;
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }
    public String getMsg() {
        return msg;
    }
}
