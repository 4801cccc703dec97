/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): how far a download has come. */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
}
