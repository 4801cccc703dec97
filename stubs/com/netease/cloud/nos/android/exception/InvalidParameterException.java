/* Part of the NetEase upload stand-in (see vcloudnosupload.NOSUpload). */
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
