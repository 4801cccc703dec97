/* Part of the NetEase upload stand-in (see NOSUpload): transfer settings; a chunk must be 4 KiB to 4 MiB. */
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;

public class AcceleratorConfig {
    public void setChunkSize(int size) {
        if (size < 4 * 1024 || size > 4 * 1024 * 1024) {
            throw new InvalidChunkSizeException("chunk size " + size);
        }
    }

    public void setChunkRetryCount(int count) {
    }

    public void setConnectionTimeout(int millis) {
    }

    public void setSoTimeout(int millis) {
    }

    public void setLbsConnectionTimeout(int millis) {
    }

    public void setLbsSoTimeout(int millis) {
    }

    public void setRefreshInterval(long interval) {
    }

    public void setMonitorInterval(long interval) {
    }

    public void setMonitorThread(boolean monitor) {
    }
}
