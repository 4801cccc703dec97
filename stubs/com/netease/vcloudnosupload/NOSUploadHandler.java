/* Part of the NetEase upload stand-in (see NOSUpload): its callbacks. */
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

import java.util.List;

public class NOSUploadHandler {
    public interface UploadInitCallback {
        void onSuccess(String nosToken, String bucket, String object);

        void onFail(int code, String msg);
    }

    public interface UploadCallback {
        void onUploadContextCreate(String oldContext, String newContext);

        void onProcess(long current, long total);

        void onSuccess(CallRet ret);

        void onFailure(CallRet ret);

        void onCanceled(CallRet ret);
    }

    public interface VideoQueryCallback {
        class QueryResItem {
            public String objectName;
        }

        void onSuccess(List<QueryResItem> items);

        void onFail(int code, String msg);
    }
}
