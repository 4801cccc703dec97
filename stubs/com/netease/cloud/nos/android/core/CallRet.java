/* Part of the NetEase upload stand-in (see vcloudnosupload.NOSUpload): how an upload ended. */
package com.netease.cloud.nos.android.core;

public class CallRet {
    public final String object;
    public final String message;

    public CallRet(String object, String message) {
        this.object = object;
        this.message = message;
    }
}
