/* Part of the NetEase upload stand-in (see vcloudnosupload.NOSUpload). */
package com.netease.cloud.nos.android.exception;

public class InvalidChunkSizeException extends RuntimeException {
    public InvalidChunkSizeException(String message) {
        super(message);
    }
}
