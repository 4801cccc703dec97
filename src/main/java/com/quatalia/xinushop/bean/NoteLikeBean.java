package com.quatalia.xinushop.bean;

/**
 * 日记点赞结果
 */
public class NoteLikeBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private boolean isLike;

        public boolean isIsLike() {
            return isLike;
        }
    }
}
