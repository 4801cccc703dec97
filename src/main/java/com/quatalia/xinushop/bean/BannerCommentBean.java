/*
 * Models one page of comments on a featured post. extend.data carries hasNextPage and the list. A
 * reply carries beCommentsId and a contentOfTheComment object with the earlier comment's author
 * and text, which a row can show as a quote. Every class is read-only, so refreshing means parsing
 * a new response.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 精选帖子评论列表（分页），回复带被回复的评论
 */
public class BannerCommentBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * False means the last page has been reached.
             */
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int commentsId;
                /**
                 * Id of the comment being answered; together with contentOfTheComment it links a
                 * reply to its target.
                 */
                private int beCommentsId;
                private String userName;
                private String headPortrait;
                private String commentContent;
                /**
                 * Kept as the string the server sends; no date parsing happens here.
                 */
                private String createTime;
                /**
                 * Gson leaves this null when the key is missing, so readers need a null check
                 * before reading its fields.
                 */
                private ContentOfTheCommentBean contentOfTheComment;

                public int getCommentsId() {
                    return commentsId;
                }

                public int getBeCommentsId() {
                    return beCommentsId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public ContentOfTheCommentBean getContentOfTheComment() {
                    return contentOfTheComment;
                }

                public static class ContentOfTheCommentBean {
                    private String userName;
                    private String commentContent;

                    public String getUserName() {
                        return userName;
                    }

                    public String getCommentContent() {
                        return commentContent;
                    }
                }
            }
        }
    }
}
