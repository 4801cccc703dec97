/*
 * Groups the listener interfaces through which HttpCommonUtil hands parsed response values back to
 * callers: a concern state, a view count, a boolean like flag, or a like state together with its
 * count.
 */
package com.quatalia.xinushop.http;

/**
 * describe: 统一处理接口结果
 **/
public class CommonHttpCallback {
    /**
     * 关注状态回调
     */
    public interface OnAddOrCancelConcernListener {
        void concernStateCallback(int concernState);
    }

    /**
     * 浏览数量回调
     */
    public interface OnAddNumberOfViewsListener {
        void numberOfViewsCallback(int numberOfViews);
    }

    /**
     * 图文点赞回调
     */
    public interface OnNoteIsLikeListener {
        void isLikeCallback(boolean isLike);
    }

    /**
     * 视频点赞和数量
     */
    public interface OnPostIsLikeListener {
        void isLikeCallback(int isLike, int likeCount);
    }
}
