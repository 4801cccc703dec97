/*
 * Read-only result wrapper: the count sits at extend.dirayNumberOfComments, and Gson matches that
 * key only with this exact spelling.
 */
package com.quatalia.xinushop.bean;

/**
 * 发表 / 回复帖子评论后的评论总数
 */
public class AddCommentBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int dirayNumberOfComments;

        public int getDirayNumberOfComments() {
            return dirayNumberOfComments;
        }
    }
}
