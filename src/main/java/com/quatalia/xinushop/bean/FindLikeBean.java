/*
 * Read-only pair under extend: the like state and the new like count, which a list can copy into a
 * post's isLike and numberOfLikes.
 */
package com.quatalia.xinushop.bean;

/**
 * 帖子点赞结果：state 0/1，number 点赞数
 */
public class FindLikeBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int state;
        private int number;

        public int getState() {
            return state;
        }

        public int getNumber() {
            return number;
        }
    }
}
