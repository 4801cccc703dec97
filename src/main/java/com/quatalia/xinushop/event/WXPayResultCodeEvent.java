/*
 * Immutable carrier of one integer result code.
 */
package com.quatalia.xinushop.event;

public class WXPayResultCodeEvent {
    private int code;
    public WXPayResultCodeEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
